/*
 * Mutable record of one report against a mission, carrying who made it, what it says, an optional
 * replacement of one person by another, and a creation time. Every setter returns the same
 * instance so a report can be filled in a single chain. No field is checked against or derived
 * from another.
 */
package me.tallaro.android.base.entity.task;

public class TaskReportEntity {

    /**
     * id
     */
    private long id;

    /**
     * 任务id
     */
    private long missionId;

    /**
     * 巡察人空魔法id
     */
    private long cureseUserId;

    /**
     * 巡察者实体id
     */
    private long cureseEmpId;

    /**
     * 巡察者名字
     */
    private String cureseName;

    /**
     * 巡察内容
     */
    private String cureseContent;

    /**
     * 巡察是否替换
     */
    private boolean hasReplace;

    /**
     * 被替换者空魔法id
     */
    private long replaceUserId;

    /**
     * 被替换者实体id
     */
    private long replaceEmpId;

    /**
     * 被替换人名字
     */
    private String replaceName;

    /**
     * 替换说明
     */
    private String replaceContent;

    /**
     * 创建时间
     */
    private long gmtCreate;

    public long getId() {
        return id;
    }

    /**
     * Returns this, so values chain, e.g. new TaskReportEntity().setId(1).setMissionId(7).
     */
    public TaskReportEntity setId(long id) {
        this.id = id;
        return this;
    }

    public long getMissionId() {
        return missionId;
    }

    /**
     * missionId is a plain long; nothing here checks that it matches any task, and a fresh object
     * reports 0.
     */
    public TaskReportEntity setMissionId(long missionId) {
        this.missionId = missionId;
        return this;
    }

    public long getCureseUserId() {
        return cureseUserId;
    }

    /**
     * The curese fields are set one by one with no link enforced here, so a name can be present
     * while either id still reads 0.
     */
    public TaskReportEntity setCureseUserId(long cureseUserId) {
        this.cureseUserId = cureseUserId;
        return this;
    }

    public long getCureseEmpId() {
        return cureseEmpId;
    }

    public TaskReportEntity setCureseEmpId(long cureseEmpId) {
        this.cureseEmpId = cureseEmpId;
        return this;
    }

    public String getCureseName() {
        return cureseName;
    }

    public TaskReportEntity setCureseName(String cureseName) {
        this.cureseName = cureseName;
        return this;
    }

    public String getCureseContent() {
        return cureseContent;
    }

    public TaskReportEntity setCureseContent(String cureseContent) {
        this.cureseContent = cureseContent;
        return this;
    }

    /**
     * The flag is independent of the replace fields: setting it false does not clear
     * replaceUserId, replaceEmpId, replaceName or replaceContent, which keep their last values or
     * their defaults of 0 and null.
     */
    public boolean isHasReplace() {
        return hasReplace;
    }

    public TaskReportEntity setHasReplace(boolean hasReplace) {
        this.hasReplace = hasReplace;
        return this;
    }

    public long getReplaceUserId() {
        return replaceUserId;
    }

    public TaskReportEntity setReplaceUserId(long replaceUserId) {
        this.replaceUserId = replaceUserId;
        return this;
    }

    public long getReplaceEmpId() {
        return replaceEmpId;
    }

    public TaskReportEntity setReplaceEmpId(long replaceEmpId) {
        this.replaceEmpId = replaceEmpId;
        return this;
    }

    public String getReplaceName() {
        return replaceName;
    }

    public TaskReportEntity setReplaceName(String replaceName) {
        this.replaceName = replaceName;
        return this;
    }

    public String getReplaceContent() {
        return replaceContent;
    }

    public TaskReportEntity setReplaceContent(String replaceContent) {
        this.replaceContent = replaceContent;
        return this;
    }

    public long getGmtCreate() {
        return gmtCreate;
    }

    public TaskReportEntity setGmtCreate(long gmtCreate) {
        this.gmtCreate = gmtCreate;
        return this;
    }
}
