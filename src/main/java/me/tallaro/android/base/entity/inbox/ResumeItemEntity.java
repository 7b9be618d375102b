/*
 * Holds one row of a resume list: an intention id, the applicant's user name, a time, and display
 * names for work years, education, expected city, expected salary and job. It is a plain holder
 * with no parcelling. Every setter returns the object itself, so all the fields can be set in one
 * chained expression.
 */
package me.tallaro.android.base.entity.inbox;

/**
 * 简历列表
 */


public class ResumeItemEntity {

    /**
     * Shares its name with the id field of the detail entity, which this row can be matched
     * against.
     */
    private long intentionId;
    private String userName;
    /**
     * Stored as a long here, whereas the detail entity keeps its time as a String; this class does
     * not convert between the two.
     */
    private long time;
    private String workYearName;
    private String educationName;
    private String expectCity;
    private String expectSalaryName;
    private String jobName;

    public long getIntentionId() {
        return intentionId;
    }

    /**
     * Returns this, like every other setter in the class, so calls can be chained.
     */
    public ResumeItemEntity setIntentionId(long intentionId) {
        this.intentionId = intentionId;
        return this;
    }

    public String getUserName() {
        return userName;
    }

    public ResumeItemEntity setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public long getTime() {
        return time;
    }

    public ResumeItemEntity setTime(long time) {
        this.time = time;
        return this;
    }

    public String getWorkYearName() {
        return workYearName;
    }

    public ResumeItemEntity setWorkYearName(String workYearName) {
        this.workYearName = workYearName;
        return this;
    }

    public String getEducationName() {
        return educationName;
    }

    public ResumeItemEntity setEducationName(String educationName) {
        this.educationName = educationName;
        return this;
    }

    public String getExpectCity() {
        return expectCity;
    }

    public ResumeItemEntity setExpectCity(String expectCity) {
        this.expectCity = expectCity;
        return this;
    }

    public String getExpectSalaryName() {
        return expectSalaryName;
    }

    public ResumeItemEntity setExpectSalaryName(String expectSalaryName) {
        this.expectSalaryName = expectSalaryName;
        return this;
    }

    public String getJobName() {
        return jobName;
    }

    public ResumeItemEntity setJobName(String jobName) {
        this.jobName = jobName;
        return this;
    }
}
