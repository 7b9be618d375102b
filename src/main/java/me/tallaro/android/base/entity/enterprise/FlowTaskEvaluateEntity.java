/*
 * Holds one mission record together with its evaluation, as plain fields behind getters and
 * setters with no logic between them. Every String getter turns a null field into "", so callers
 * can chain string methods without null checks but cannot tell an unset value from an empty one.
 * Numeric fields stay 0 and booleans false until set. No setter validates or cross-checks its
 * input, so related fields such as counts and the id strings next to them can disagree.
 */
package me.tallaro.android.base.entity.enterprise;

public class FlowTaskEvaluateEntity {

    private long id;
    private long missStartTime;
    private long missEndTime;
    private String status;
    private long statusTime;
    private long companyId;
    private long missionId;
    private String missionTitle;
    private long createUserId;
    private String createUserName;
    private String missionDesc;
    /**
     * The id strings here and the executor counts below are stored independently; nothing in this
     * class derives a count from a string, so code that changes one must update the other itself.
     */
    private String executorIds;
    private String executors;
    private long delayApplyNum;
    private long copyNum;
    private String copyIds;
    private String copys;
    private long fileNum;
    private String  pMissionTitle;
    private long  pMissionId;
    /**
     * Kept alongside the numeric rankInt, but the two are separate fields and no setter keeps them
     * consistent; when unset, getRank returns "" while rankInt stays 0.
     */
    private String rank;
    private boolean mainMission;
    /**
     * No check keeps cMissionOverNum at or below cMissionNum; values such as 5 and 3 are stored
     * exactly as given, in either order.
     */
    private long cMissionNum;
    private long  cMissionOverNum;
    private long executorsNum;

    private long executorsIngNum;
    private long executorOverNum;
    private String callType;
    private boolean isCall;
    private long evaluateTime;
    /**
     * A plain int with no range check in setEvaluateStar, so any value, negatives included, is
     * kept as given.
     */
    private int evaluateStar;
    private String evaluateContent;
    /**
     * Set independently of evaluateTime, evaluateStar and evaluateContent; since no method links
     * them, hasEvaluate can read false while those fields hold values.
     */
    private boolean hasEvaluate;
    private long version;
    private long rankInt;
    private boolean isDelete;
    private long gmtCreate;

    public long getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(long gmtModified) {
        this.gmtModified = gmtModified;
    }

    /**
     * Declared after its accessors; Java resolves fields regardless of where they are declared, so
     * moving this line changes nothing.
     */
    private long gmtModified;

    public boolean isHasEvaluate() {
        return hasEvaluate;
    }

    public void setHasEvaluate(boolean hasEvaluate) {
        this.hasEvaluate = hasEvaluate;
    }


    /**
     * Leaves every field at its default: longs and the int at 0, booleans false and strings null,
     * which the String getters report as "".
     */
    public FlowTaskEvaluateEntity() {

    }

    public long getExecutorsIngNum() {
        return executorsIngNum;
    }

    public void setExecutorsIngNum(long executorsIngNum) {
        this.executorsIngNum = executorsIngNum;
    }

    public long getDelayApplyNum() {
        return delayApplyNum;
    }

    public void setDelayApplyNum(long delayApplyNum) {
        this.delayApplyNum = delayApplyNum;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public long getRankInt() {
        return rankInt;
    }

    public void setRankInt(long rankInt) {
        this.rankInt = rankInt;
    }

    /**
     * Because the field is named isDelete, JavaBeans naming derives the property name delete from
     * this isDelete/setDelete pair, not isDelete; the isCall/setCall pair works the same way.
     */
    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isMainMission() {
        return mainMission;
    }

    public void setMainMission(boolean mainMission) {
        this.mainMission = mainMission;
    }

    /**
     * After setCreateUserName(null) the field holds null, but this getter returns "", so null
     * never reaches callers; the other String getters follow the same pattern.
     */
    public String getCreateUserName() {
        return createUserName == null?"":createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public String getRank() {
        return rank == null ? "": rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public long getcMissionNum() {
        return cMissionNum;
    }

    public void setcMissionNum(long cMissionNum) {
        this.cMissionNum = cMissionNum;
    }

    public String getExecutors() {
        return executors==null?"":executors;
    }

    public void setExecutors(String executors) {
        this.executors = executors;
    }

    public long getExecutorOverNum() {
        return executorOverNum;
    }

    public void setExecutorOverNum(long executorOverNum) {
        this.executorOverNum = executorOverNum;
    }

    public boolean isCall() {
        return isCall;
    }

    public void setCall(boolean call) {
        isCall = call;
    }

    public long getpMissionId() {
        return pMissionId;
    }

    public void setpMissionId(long pMissionId) {
        this.pMissionId = pMissionId;
    }

    public long getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(long createUserId) {
        this.createUserId = createUserId;
    }

    public String getEvaluateContent() {
        return evaluateContent == null?"":evaluateContent;
    }

    public void setEvaluateContent(String evaluateContent) {
        this.evaluateContent = evaluateContent;
    }

    public long getCopyNum() {
        return copyNum;
    }

    public void setCopyNum(long copyNum) {
        this.copyNum = copyNum;
    }

    public String getCopyIds() {
        return copyIds == null?"":copyIds;
    }

    public void setCopyIds(String copyIds) {
        this.copyIds = copyIds;
    }

    public long getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(long gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public String getMissionTitle() {
        return missionTitle==null?"":missionTitle;
    }

    public void setMissionTitle(String missionTitle) {
        this.missionTitle = missionTitle;
    }

    /**
     * Status is kept as free text, not an enum; an unset status reads as "", so comparing it
     * against an expected value returns false instead of throwing.
     */
    public String getStatus() {
        return status==null?"":status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCopys() {
        return copys==null?"":copys;
    }

    public void setCopys(String copys) {
        this.copys = copys;
    }

    public String getMissionDesc() {
        return missionDesc==null?"":missionDesc;
    }

    public void setMissionDesc(String missionDesc) {
        this.missionDesc = missionDesc;
    }

    public long getFileNum() {
        return fileNum;
    }

    public void setFileNum(long fileNum) {
        this.fileNum = fileNum;
    }

    public long getStatusTime() {
        return statusTime;
    }

    public void setStatusTime(long statusTime) {
        this.statusTime = statusTime;
    }

    /**
     * Start and end times are independent longs; setMissEndTime does not check that the end comes
     * after missStartTime.
     */
    public long getMissStartTime() {
        return missStartTime;
    }

    public void setMissStartTime(long missStartTime) {
        this.missStartTime = missStartTime;
    }

    public long getEvaluateTime() {
        return evaluateTime;
    }

    public void setEvaluateTime(long evaluateTime) {
        this.evaluateTime = evaluateTime;
    }

    public long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public long getExecutorsNum() {
        return executorsNum;
    }

    public void setExecutorsNum(long executorsNum) {
        this.executorsNum = executorsNum;
    }

    public int getEvaluateStar() {
        return evaluateStar;
    }

    public void setEvaluateStar(int evaluateStar) {
        this.evaluateStar = evaluateStar;
    }

    public long getMissEndTime() {
        return missEndTime;
    }

    public void setMissEndTime(long missEndTime) {
        this.missEndTime = missEndTime;
    }

    public String getExecutorIds() {
        return executorIds == null? "":executorIds;
    }

    public void setExecutorIds(String executorIds) {
        this.executorIds = executorIds;
    }

    public long getcMissionOverNum() {
        return cMissionOverNum;
    }

    public void setcMissionOverNum(long cMissionOverNum) {
        this.cMissionOverNum = cMissionOverNum;
    }

    public String getCallType() {
        return callType==null?"":callType;
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }

    public String getpMissionTitle() {
        return pMissionTitle==null?"":pMissionTitle;
    }

    public void setpMissionTitle(String pMissionTitle) {
        this.pMissionTitle = pMissionTitle;
    }

    public long getMissionId() {
        return missionId;
    }

    public void setMissionId(long missionId) {
        this.missionId = missionId;
    }
}
