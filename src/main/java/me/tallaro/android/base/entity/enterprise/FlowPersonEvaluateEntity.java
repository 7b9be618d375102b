/*
 * Holds one person's evaluation record: mission and parent mission ids and titles, the users
 * involved, two time values, counts, an average star value and a list of
 * FlowEvaluateEntity.TempBean details. Most accessors pass values straight through. Three getters
 * replace null with an empty value: getEvaluateType and getPMissionTitle return an empty string,
 * and getEstimateDetail returns a new empty list. The other string getters, such as getName or
 * getMissionTitle, still return null when unset.
 */
package me.tallaro.android.base.entity.enterprise;

import java.util.ArrayList;
import java.util.List;

public class FlowPersonEvaluateEntity {

    private long id;
    private long missionId;
    private long missStartTime;
    private boolean mainMission;
    private String createUserName;
    private long toUserId;
    private long evaluateTime;
    private long userId;
    private String name;
    private String selfDescription;
    private long createUserId;
    private int totalNum;
    /**
     * avgStart is an int, and this class never computes it from totalNum or estimateDetail; it
     * only stores what is set.
     */
    private int avgStart;
    private List<FlowEvaluateEntity.TempBean> estimateDetail;
    private String evaluateType;
    private String sourceType;
    private long executorId;
    private long pMissionId;
    private String pMissionTitle;
    private String missionTitle;

    public String getEvaluateType() {
        // A null evaluateType becomes "", so callers can use equals or length on the result
        // without a null check. An unset type and an empty one look the same.
        return evaluateType==null?"":evaluateType;
    }

    public void setEvaluateType(String evaluateType) {
        this.evaluateType = evaluateType;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getExecutorId() {
        return executorId;
    }

    public void setExecutorId(long executorId) {
        this.executorId = executorId;
    }

    public long getPMissionId() {
        return pMissionId;
    }

    public void setPMissionId(long pMissionId) {
        this.pMissionId = pMissionId;
    }

    public String getPMissionTitle() {
        // Same null-to-empty rule as getEvaluateType, applied to pMissionTitle.
        return pMissionTitle==null?"":pMissionTitle;
    }

    public void setPMissionTitle(String pMissionTitle) {
        this.pMissionTitle = pMissionTitle;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getMissionTitle() {
        return missionTitle;
    }

    public void setMissionTitle(String missionTitle) {
        this.missionTitle = missionTitle;
    }

    public long getMissionId() {
        return missionId;
    }

    public void setMissionId(long missionId) {
        this.missionId = missionId;
    }

    public long getMissStartTime() {
        return missStartTime;
    }

    public void setMissStartTime(long missStartTime) {
        this.missStartTime = missStartTime;
    }

    public boolean isMainMission() {
        return mainMission;
    }

    public void setMainMission(boolean mainMission) {
        this.mainMission = mainMission;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public long getToUserId() {
        return toUserId;
    }

    public void setToUserId(long toUserId) {
        this.toUserId = toUserId;
    }

    public long getEvaluateTime() {
        return evaluateTime;
    }

    public void setEvaluateTime(long evaluateTime) {
        this.evaluateTime = evaluateTime;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSelfDescription() {
        return selfDescription;
    }

    public void setSelfDescription(String selfDescription) {
        this.selfDescription = selfDescription;
    }

    public long getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(long createUserId) {
        this.createUserId = createUserId;
    }

    public List<FlowEvaluateEntity.TempBean> getEstimateDetail() {
        // When the field is null, each call returns a fresh ArrayList that is not stored. Items
        // added to it are lost and the field stays null, so store a list through
        // setEstimateDetail.
        return estimateDetail==null?new ArrayList<>():estimateDetail;
    }

    public void setEstimateDetail(List<FlowEvaluateEntity.TempBean> estimateDetail) {
        this.estimateDetail = estimateDetail;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getAvgStart() {
        return avgStart;
    }

    public void setAvgStart(int avgStart) {
        this.avgStart = avgStart;
    }


}
