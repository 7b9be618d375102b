/*
 * Carries one person's mission summary within a department: identity fields, two mission counters,
 * two lists of marked-day strings and two mission lists, each behind a plain getter and setter.
 * Only name and degree start as empty strings, so they return "" rather than null on a fresh
 * instance; every other reference field starts null until set.
 */
package me.tallaro.android.base.entity.task;

import java.util.List;

public class DayCountMissionsEntity {
    private long depId;
//    部门id
    private String depName;
//    部门名称
    private String name = "";
//    姓名
    private String degree = "";
//    职务
    private String sendMissionNum;
//    发出任务
    private long executorMissionNum;
//    执行任务
    private List<String> executorPointDays;
//    执行任务所有标示的具体日期+条数集合
    private List<String> pointDays;
//    标示的具体日期+条数集合
    private List<MissionsEntity> sendMissions;
    private List<MissionsEntity> executorMissions;

    public String getDegree() {
        return degree;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    /**
     * The sent-mission count is kept as a String while the executed count from
     * getExecutorMissionNum is a long, so it has to be parsed before any arithmetic, and it is
     * null if never set.
     */
    public String getSendMissionNum() {
        return sendMissionNum;
    }

    public void setSendMissionNum(String sendMissionNum) {
        this.sendMissionNum = sendMissionNum;
    }

    public long getExecutorMissionNum() {
        return executorMissionNum;
    }

    public void setExecutorMissionNum(long executorMissionNum) {
        this.executorMissionNum = executorMissionNum;
    }

    /**
     * Returns the stored list itself, so changes made through it are seen by every holder of this
     * instance; null if setPointDays was never called.
     */
    public List<String> getPointDays() {
        return pointDays;
    }

    public void setPointDays(List<String> pointDays) {
        this.pointDays = pointDays;
    }

    public List<MissionsEntity> getSendMissions() {
        return sendMissions;
    }

    public void setSendMissions(List<MissionsEntity> sendMissions) {
        this.sendMissions = sendMissions;
    }

    public List<MissionsEntity> getExecutorMissions() {
        return executorMissions;
    }

    public void setExecutorMissions(List<MissionsEntity> executorMissions) {
        this.executorMissions = executorMissions;
    }

    public String getDepName() {
        return depName;
    }

    public void setDepName(String depName) {
        this.depName = depName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getDepId() {
        return depId;
    }

    public void setDepId(long depId) {
        this.depId = depId;
    }

    public List<String> getExecutorPointDays() {
        return executorPointDays;
    }

    public void setExecutorPointDays(List<String> executorPointDays) {
        this.executorPointDays = executorPointDays;
    }
}
