/*
 * Describes one mission as a set of plain values behind getter and setter pairs, with no
 * validation. It holds ids, a title, the creator, two independent status strings each with its own
 * status time, the executor ids, a start and end time, and a count of delay applications.
 */
package me.tallaro.android.base.entity.task;

public class MissionsEntity {
    private long id;
    private long missionId;
    private String missionTitle;
    /**
     * status and executorStatus are set independently, each paired with its own time in statusTime
     * or executorStatusTime; changing one pair leaves the other untouched.
     */
    private String status;
    private String executorStatus;
    private long createUserId;
    private String createUserName;
    /**
     * executorIds is a single String rather than a list, so any splitting into individual ids
     * happens outside this class.
     */
    private String executorIds;
    private long statusTime;
    private long executorStatusTime;
    /**
     * missStartTime and missEndTime are separate longs, and nothing here requires the end to be at
     * or after the start.
     */
    private long missEndTime;
    private long missStartTime;
    private int delayApplyNum;

    public int getDelayApplyNum() {
        return delayApplyNum;
    }

    public void setDelayApplyNum(int delayApplyNum) {
        this.delayApplyNum = delayApplyNum;
    }

    public long getMissStartTime() {
        return missStartTime;
    }

    public void setMissStartTime(long missStartTime) {
        this.missStartTime = missStartTime;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public long getExecutorStatusTime() {
        return executorStatusTime;
    }

    public void setExecutorStatusTime(long executorStatusTime) {
        this.executorStatusTime = executorStatusTime;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getMissionId() {
        return missionId;
    }

    public void setMissionId(long missionId) {
        this.missionId = missionId;
    }

    public String getMissionTitle() {
        return missionTitle;
    }

    public void setMissionTitle(String missionTitle) {
        this.missionTitle = missionTitle;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getExecutorStatus() {
        return executorStatus;
    }

    public void setExecutorStatus(String executorStatuse) {
        this.executorStatus = executorStatuse;
    }

    public long getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(long createUserId) {
        this.createUserId = createUserId;
    }

    public String getExecutorIds() {
        return executorIds;
    }

    public void setExecutorIds(String executorIds) {
        this.executorIds = executorIds;
    }

    public long getStatusTime() {
        return statusTime;
    }

    public void setStatusTime(long statusTime) {
        this.statusTime = statusTime;
    }

    public long getMissEndTime() {
        return missEndTime;
    }

    public void setMissEndTime(long missEndTime) {
        this.missEndTime = missEndTime;
    }
}
