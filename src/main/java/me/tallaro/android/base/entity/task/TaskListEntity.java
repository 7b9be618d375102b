/*
 * Plain mutable holder for one row of a task list: a title, a creator name, an id and two long
 * time values, each exposed through a getter and a void setter. With no constructor logic, unset
 * numbers read as 0 and unset strings as null.
 */
package me.tallaro.android.base.entity.task;

public class TaskListEntity {

    private String missionTitle;
    private String createUserName;
    private long id;
    private long missEndTime;
    private long missStartTime;

    public String getMissionTitle() {
        return missionTitle;
    }

    public void setMissionTitle(String missionTitle) {
        this.missionTitle = missionTitle;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getMissEndTime() {
        return missEndTime;
    }

    public void setMissEndTime(long missEndTime) {
        this.missEndTime = missEndTime;
    }

    public long getMissStartTime() {
        return missStartTime;
    }

    public void setMissStartTime(long missStartTime) {
        this.missStartTime = missStartTime;
    }
}
