/*
 * One history line of a task: who made it, its text and a long creation stamp; read-only and set
 * only by reflection.
 */
package me.tallaro.android.base.entity.task;

/**
 * One line of a task's history.
 */
public class TaskLogEntity {

    private String createUser;
    private String logInfo;
    private long gmtCreate;

    public String getCreateUser() {
        return createUser;
    }

    public String getLogInfo() {
        return logInfo;
    }

    public long getGmtCreate() {
        return gmtCreate;
    }
}
