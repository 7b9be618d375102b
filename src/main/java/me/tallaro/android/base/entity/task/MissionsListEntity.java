package me.tallaro.android.base.entity.task;

/**
 * Task count of one department or person in the report.
 */
public class MissionsListEntity {

    private long id;
    private String name;
    private int count;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }
}
