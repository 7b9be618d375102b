/*
 * Carries a person's name, phone, job name, user and department ids, department name and interview
 * date. Each setter returns this, so an instance can be filled in one chained expression, and no
 * value is validated.
 */
package me.tallaro.android.base.entity.recommendletter;

public class InterviewPeopleEntity {

    private String userName;
    private String phone;
    private String jobName;
    /**
     * userId and depId default to 0 when they are never set.
     */
    private long userId;
    /**
     * Stored as a String, unlike reportTime in OfferPeopleEntity, which is a long. No parsing or
     * date check happens here, and any text is kept as given.
     */
    private String interviewDate;
    private long depId;
    private String depName;

    public String getUserName() {
        return userName;
    }

    public InterviewPeopleEntity setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public String getPhone() {
        return phone;
    }

    public InterviewPeopleEntity setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public String getJobName() {
        return jobName;
    }

    public InterviewPeopleEntity setJobName(String jobName) {
        this.jobName = jobName;
        return this;
    }

    public long getUserId() {
        return userId;
    }

    public InterviewPeopleEntity setUserId(long userId) {
        this.userId = userId;
        return this;
    }

    public String getInterviewDate() {
        return interviewDate;
    }

    public InterviewPeopleEntity setInterviewDate(String interviewDate) {
        this.interviewDate = interviewDate;
        return this;
    }

    public long getDepId() {
        return depId;
    }

    public InterviewPeopleEntity setDepId(long depId) {
        this.depId = depId;
        return this;
    }

    public String getDepName() {
        return depName;
    }

    public InterviewPeopleEntity setDepName(String depName) {
        this.depName = depName;
        return this;
    }
}
