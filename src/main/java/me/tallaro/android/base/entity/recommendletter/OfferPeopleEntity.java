/*
 * Has the same shape as InterviewPeopleEntity, with name, phone, job name, user and department ids
 * and department name, but its date field is reportTime, a long and not a String. Setters return
 * this for chaining and store values without checks.
 */
package me.tallaro.android.base.entity.recommendletter;

public class OfferPeopleEntity {
    
    private String userName;
    private String phone;
    private String jobName;
    private long userId;
    /**
     * Defaults to 0 when never set; whatever unit or origin callers use, this class only stores
     * the number.
     */
    private long reportTime;
    private long depId;
    private String depName;

    public String getUserName() {
        return userName;
    }

    /**
     * Overwrites any earlier name, and a null argument is stored as it is.
     */
    public OfferPeopleEntity setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public String getPhone() {
        return phone;
    }

    public OfferPeopleEntity setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public String getJobName() {
        return jobName;
    }

    public OfferPeopleEntity setJobName(String jobName) {
        this.jobName = jobName;
        return this;
    }

    public long getUserId() {
        return userId;
    }

    public OfferPeopleEntity setUserId(long userId) {
        this.userId = userId;
        return this;
    }

    public long getReportTime() {
        return reportTime;
    }

    public OfferPeopleEntity setReportTime(long reportTime) {
        this.reportTime = reportTime;
        return this;
    }

    public long getDepId() {
        return depId;
    }

    public OfferPeopleEntity setDepId(long depId) {
        this.depId = depId;
        return this;
    }

    public String getDepName() {
        return depName;
    }

    public OfferPeopleEntity setDepName(String depName) {
        this.depName = depName;
        return this;
    }
}
