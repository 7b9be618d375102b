/*
 * Declares company department and employee management as RxJava Observables. These cover listing
 * and searching departments and members, adding, editing and deleting departments, moving or
 * removing employees in batches, pre-registering a new hire and updating an employee. Batch calls
 * take their ids as one String argument.
 */
package me.tallaro.android.base.repo;

import io.reactivex.Observable;

import java.util.List;

import me.tallaro.android.base.entity.enterprise.ChildDepartmentDTO;
import me.tallaro.android.base.entity.enterprise.DepartmentEntity;
import me.tallaro.android.base.entity.enterprise.MemberEntity;
import me.tallaro.android.base.entity.enterprise.PreResultEntry;

public interface ICompanyDepartmentRepo {

    /**
     * key filters the member list of the given department.
     */
    Observable<List<MemberEntity>> empList(long departmentId, String key);

    Observable<List<DepartmentEntity>> allCompanyDepartment();

    /**
     * The top-level, search and child department queries all emit ChildDepartmentDTO, so one
     * result shape serves each level.
     */
    Observable<ChildDepartmentDTO> stairCompanyDepartment();

    Observable<ChildDepartmentDTO> searchCompanyDepartment(String searchKeyword);

    Observable<ChildDepartmentDTO> childDepartments(long departmentId);

    /**
     * Three long arguments, departmentId, jobId and entryDate, are spread through the list, so their
     * order must match exactly.
     */
    Observable<PreResultEntry> preEntry(String contacts, String phone, long departmentId, String departmentName, long jobId, String jobName, String jobLevel, long entryDate);

    Observable<DepartmentEntity> departmentDetail(long departmentId);

    /**
     * empIds, like userInfoIds and leaderIds elsewhere, carries several ids in a single String.
     */
    Observable<Boolean> batchMovingDept(String departmentName, long updateDepartmentId, String empIds);

    Observable<Boolean> batchDelEmp(String userInfoIds);

    /**
     * This emits the created DepartmentEntity rather than a Boolean.
     */
    Observable<DepartmentEntity> addCompanyDepartment(long parentId, String departmentName, String leaderIds, String leaderNames, String empIds);

    Observable<Boolean> delCompanyDepartment(long departmentId);

    /**
     * departmentId and parentId are both longs. Swapping them still compiles.
     */
    Observable<Boolean> editCompanyDepartment(long departmentId, long parentId, String departmentName, String leaderIds, String leaderNames);

    /**
     * The trailing arguments follow the same order as preEntry: departmentId, departmentName,
     * jobId, jobName, jobLevel, then entryDate as a long.
     */
    Observable<Boolean> updateEmployee(long empId, String fullName, String phone, long departmentId, String departmentName, long jobId, String jobName, String jobLevel, long entryDate);

}
