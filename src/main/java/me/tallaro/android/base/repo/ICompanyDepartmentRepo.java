package me.tallaro.android.base.repo;

import io.reactivex.Observable;

import java.util.List;

import me.tallaro.android.base.entity.enterprise.ChildDepartmentDTO;
import me.tallaro.android.base.entity.enterprise.DepartmentEntity;
import me.tallaro.android.base.entity.enterprise.MemberEntity;
import me.tallaro.android.base.entity.enterprise.PreResultEntry;

public interface ICompanyDepartmentRepo {

    Observable<List<MemberEntity>> empList(long departmentId, String departName);

    Observable<List<DepartmentEntity>> allCompanyDepartment();

    Observable<ChildDepartmentDTO> stairCompanyDepartment();

    Observable<ChildDepartmentDTO> searchCompanyDepartment(String name);

    Observable<ChildDepartmentDTO> childDepartments(long departmentId);

    /**
     * Three long arguments, target, phone and id, are spread through the list, so their order must
     * match exactly.
     */
    Observable<PreResultEntry> preEntry(String contacts, String name, long target, String ranks, long phone, String organize, String departName, long id);

    Observable<DepartmentEntity> departmentDetail(long departmentId);

    Observable<Boolean> batchMovingDept(String departmentName, long updateDepartmentId, String source);

    /**
     * All employee ids are passed together in a single String.
     */
    Observable<Boolean> batchDelEmp(String userInfoIds);

    /**
     * Returns the created DepartmentEntity rather than a success flag.
     */
    Observable<DepartmentEntity> addCompanyDepartment(long companyId, String departmentName, String type, String targetName, String description);

    Observable<Boolean> delCompanyDepartment(long departmentId);

    /**
     * departmentId and updateDepartmentId are both longs. Swapping them still compiles.
     */
    Observable<Boolean> editCompanyDepartment(long departmentId, long updateDepartmentId, String departmentName, String type, String targetName);

    Observable<Boolean> updateEmployee(long companyId, String fullName, String gender, long phoneNo, String Interest, long birthday, String experience, String role, long headPortrait);

}
