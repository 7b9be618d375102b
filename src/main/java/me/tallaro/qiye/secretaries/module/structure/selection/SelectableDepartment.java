/*
 * Pairs a department with a selected flag set at construction; this class offers no way to change
 * either value afterwards.
 */
package me.tallaro.qiye.secretaries.module.structure.selection;

import me.tallaro.android.base.entity.enterprise.DepartmentEntity;

public class SelectableDepartment {
    private boolean selected;
    private DepartmentEntity department;

    public SelectableDepartment(boolean selected, DepartmentEntity department) {
        this.selected = selected;
        this.department = department;
    }

    public boolean isSelected() {
        return selected;
    }

    public DepartmentEntity getDepartment() {
        return department;
    }
}
