package me.tallaro.qiye.secretaries.module.flows.manage.data;

import me.tallaro.android.base.dialog.NameItem;

/**
 * A reminder option of a task: type 1 none, 2 15 minutes, 3 1 hour, 4 1 day, 5 custom.
 */
public class TaskRemindEntity implements NameItem {

    private boolean select;
    private String name;
    private int type;

    public TaskRemindEntity(boolean select, String name, int type) {
        this.select = select;
        this.name = name;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    @Override
    public String getName() {
        return name;
    }
}
