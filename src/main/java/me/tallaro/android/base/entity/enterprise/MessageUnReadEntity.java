/*
 * Holds four unread counts as plain ints, with getters and setters and no other logic.
 */
package me.tallaro.android.base.entity.enterprise;

public class MessageUnReadEntity {

    private int jobCount;
    private int missionCount;
    private int sysCount;
    private int allCount;


    public int getJobCount() {
        return jobCount;
    }

    public void setJobCount(int jobCount) {
        this.jobCount = jobCount;
    }

    public int getMissionCount() {
        return missionCount;
    }

    public void setMissionCount(int missionCount) {
        this.missionCount = missionCount;
    }

    public int getSysCount() {
        return sysCount;
    }

    public void setSysCount(int sysCount) {
        this.sysCount = sysCount;
    }

    /**
     * Returns the stored allCount; it is not computed from jobCount, missionCount and sysCount,
     * and the setters do not keep it equal to their sum.
     */
    public int getAllCount() {
        return allCount;
    }

    public void setAllCount(int allCount) {
        this.allCount = allCount;
    }
}
