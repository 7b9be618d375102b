/*
 * Holds one delay application record for a mission. It covers who applied, which mission it is for
 * and who created that mission, the result, two timestamps, a version number, an application count
 * and the requested delay time. It is a flat mutable holder with one getter and setter per field
 * and no logic between them.
 */
package me.tallaro.android.base.entity.task;

public class MissionDelayEntity {
    private long id;
    private long missionId;
    private long missionCreateUserId;
    private String missionTitle;
    private String missionCreateUserName;
    private String applyResult;
    private long applyUserId;
    private String applyUserName;

    /**
     * gmtCreate and gmtModified are plain long values; this class never sets them itself and does
     * not check that the modified time is at or after the creation time.
     */
    private long gmtCreate;
    private long gmtModified;
    /**
     * The version is an int with no increment logic here; callers set it directly through
     * setVersion.
     */
    private int version;
    /**
     * applyCount is a String while the neighbouring ids and times are numeric, so any arithmetic
     * on it needs parsing first and must handle null when it was never set.
     */
    private String applyCount;
    private long delayTime;

    public long getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(long gmtModified) {
        this.gmtModified = gmtModified;
    }

    public long getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(long delayTime) {
        this.delayTime = delayTime;
    }

    public long getMissionCreateUserId() {
        return missionCreateUserId;
    }

    public void setMissionCreateUserId(long missionCreateUserId) {
        this.missionCreateUserId = missionCreateUserId;
    }

    public long getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(long gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public String getMissionTitle() {
        return missionTitle;
    }

    public void setMissionTitle(String missionTitle) {
        this.missionTitle = missionTitle;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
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

    public String getMissionCreateUserName() {
        return missionCreateUserName;
    }

    public void setMissionCreateUserName(String missionCreateUserName) {
        this.missionCreateUserName = missionCreateUserName;
    }

    public String getApplyResult() {
        return applyResult;
    }

    public void setApplyResult(String applyResult) {
        this.applyResult = applyResult;
    }

    public long getApplyUserId() {
        return applyUserId;
    }

    public void setApplyUserId(long applyUserId) {
        this.applyUserId = applyUserId;
    }

    public String getApplyUserName() {
        return applyUserName;
    }

    public void setApplyUserName(String applyUserName) {
        this.applyUserName = applyUserName;
    }

    public String getApplyCount() {
        return applyCount;
    }

    public void setApplyCount(String applyCount) {
        this.applyCount = applyCount;
    }
}
