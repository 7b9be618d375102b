/*
 * Groups three lists for one result: departments, members and a second department list. Each stays
 * null until its setter runs.
 */
package me.tallaro.android.base.entity.enterprise;

import java.util.List;

public class ChildDepartmentDTO {

    /**
     * The fields have package access, so classes in this package can read or replace the lists
     * without going through the accessors.
     */
    List<DepartmentEntity> departmentList;
    List<MemberEntity> employeeList;
    List<DepartmentEntity> deptEmplList;

    public List<DepartmentEntity> getDepartmentList() {
        return departmentList;
    }

    public void setDepartmentList(List<DepartmentEntity> departmentList) {
        this.departmentList = departmentList;
    }

    public List<MemberEntity> getEmployeeList() {
        return employeeList;
    }

    public void setEmployeeList(List<MemberEntity> employeeList) {
        this.employeeList = employeeList;
    }

    public List<DepartmentEntity> getDeptEmplList() {
        return deptEmplList;
    }

    public void setDeptEmplList(List<DepartmentEntity> deptEmplList) {
        this.deptEmplList = deptEmplList;
    }
}
