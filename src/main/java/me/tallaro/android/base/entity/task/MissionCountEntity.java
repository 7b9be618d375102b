/*
 * Collects mission tallies in two parallel groups: missions a user issued and missions the user
 * took on to execute. Each group is split into the same five states plus a total, and the class
 * also carries a degree string and six mission lists. Every value lives in its own field behind a
 * getter and setter pair, and nothing derives one value from another. The int counters default to
 * 0 and the lists to null until a caller sets them.
 */
package me.tallaro.android.base.entity.task;

import java.util.List;

public class MissionCountEntity {
    /**
     * The total is stored, not computed, so nothing here keeps it equal to the sum of the five
     * state counters that follow; for example, setting acceptMission to 2 leaves totalMission at
     * 0.
     */
    private int totalMission;
//    下达的总任务数
    private int acceptMission;
//    待领取
    private int ingMission;
//    执行中
    private int confirmMission;
//    待确认
    private int overMission;
//    已完成
    private int closeMission;
//    已关闭
    private int totalExecutorMission;
//    领取的总任务数
    private int acceptExecutorMission;
//    待领取
    private int ingExecutorMission;
//    执行中
    private int confirmExecutorMission;
//    待确认
    private int overExecutorMission;
//    已完成
    private int closeExecutorMission;
//    已关闭
    private String degree;
//    职务

    private List<MissionsListEntity> totalMissionList;
    /**
     * These lists line up with the issued-side counters state by state, but list contents and
     * counters are set separately and can disagree; nothing here checks a list's size against its
     * counter.
     */
    private List<MissionsListEntity> acceptMissionList;
    private List<MissionsListEntity> ingMissionList;
    private List<MissionsListEntity> confirmMissionList;
    private List<MissionsListEntity> overMissionList;
    private List<MissionsListEntity> closeMissionList;
//    任务列表

    public String getDegree() {
        return degree;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public int getTotalMission() {
        return totalMission;
    }

    public void setTotalMission(int totalMission) {
        this.totalMission = totalMission;
    }

    public int getAcceptMission() {
        return acceptMission;
    }

    public void setAcceptMission(int acceptMission) {
        this.acceptMission = acceptMission;
    }

    public int getIngMission() {
        return ingMission;
    }

    public void setIngMission(int ingMission) {
        this.ingMission = ingMission;
    }

    public int getConfirmMission() {
        return confirmMission;
    }

    public void setConfirmMission(int confirmMission) {
        this.confirmMission = confirmMission;
    }

    public int getOverMission() {
        return overMission;
    }

    public void setOverMission(int overMission) {
        this.overMission = overMission;
    }

    public int getCloseMission() {
        return closeMission;
    }

    public void setCloseMission(int closeMission) {
        this.closeMission = closeMission;
    }

    /**
     * The executor-side counters follow the same getter and setter pattern as the issued side but
     * use their own fields, so calling setTotalMission does not change getTotalExecutorMission.
     */
    public int getTotalExecutorMission() {
        return totalExecutorMission;
    }

    public void setTotalExecutorMission(int totalExecutorMission) {
        this.totalExecutorMission = totalExecutorMission;
    }

    public int getAcceptExecutorMission() {
        return acceptExecutorMission;
    }

    public void setAcceptExecutorMission(int acceptExecutorMission) {
        this.acceptExecutorMission = acceptExecutorMission;
    }

    public int getIngExecutorMission() {
        return ingExecutorMission;
    }

    public void setIngExecutorMission(int ingExecutorMission) {
        this.ingExecutorMission = ingExecutorMission;
    }

    public int getOverExecutorMission() {
        return overExecutorMission;
    }

    public void setOverExecutorMission(int overExecutorMission) {
        this.overExecutorMission = overExecutorMission;
    }

    /**
     * Each list getter returns the stored reference itself, or null if the matching setter was
     * never called, so code that iterates should check for null first.
     */
    public List<MissionsListEntity> getTotalMissionList() {
        return totalMissionList;
    }

    public void setTotalMissionList(List<MissionsListEntity> totalMissionList) {
        this.totalMissionList = totalMissionList;
    }

    public List<MissionsListEntity> getAcceptMissionList() {
        return acceptMissionList;
    }

    public void setAcceptMissionList(List<MissionsListEntity> acceptMissionList) {
        this.acceptMissionList = acceptMissionList;
    }

    public List<MissionsListEntity> getIngMissionList() {
        return ingMissionList;
    }

    public void setIngMissionList(List<MissionsListEntity> ingMissionList) {
        this.ingMissionList = ingMissionList;
    }

    public List<MissionsListEntity> getConfirmMissionList() {
        return confirmMissionList;
    }

    public void setConfirmMissionList(List<MissionsListEntity> confirmMissionList) {
        this.confirmMissionList = confirmMissionList;
    }

    public List<MissionsListEntity> getOverMissionList() {
        return overMissionList;
    }

    public void setOverMissionList(List<MissionsListEntity> overMissionList) {
        this.overMissionList = overMissionList;
    }

    public List<MissionsListEntity> getCloseMissionList() {
        return closeMissionList;
    }

    public void setCloseMissionList(List<MissionsListEntity> closeMissionList) {
        this.closeMissionList = closeMissionList;
    }

    public int getConfirmExecutorMission() {
        return confirmExecutorMission;
    }

    public void setConfirmExecutorMission(int confirmExecutorMission) {
        this.confirmExecutorMission = confirmExecutorMission;
    }

    public int getCloseExecutorMission() {
        return closeExecutorMission;
    }

    public void setCloseExecutorMission(int closeExecutorMission) {
        this.closeExecutorMission = closeExecutorMission;
    }
}
