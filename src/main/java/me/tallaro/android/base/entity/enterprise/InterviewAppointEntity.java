/*
 * Holds a sent interview invitation as a row of text and numbers. Only the evaluate flag can
 * change after the object is built.
 */
package me.tallaro.android.base.entity.enterprise;

/**
 * A sent interview invitation. interviewDate is milliseconds as text.
 */
public class InterviewAppointEntity {

    private long id;
    private String userName;
    private String phone;
    private String department;
    private String jobName;
    /**
     * Kept as text, so callers must parse it into a number before using it as a time. A null or
     * non-numeric value would make that parse fail.
     */
    private String interviewDate;
    /**
     * A plain int whose meanings are not defined in this class.
     */
    private int state;
    private boolean evaluate;

    public long getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getPhone() {
        return phone;
    }

    public String getDepartment() {
        return department;
    }

    public String getJobName() {
        return jobName;
    }

    public String getInterviewDate() {
        return interviewDate;
    }

    public int getState() {
        return state;
    }

    public boolean isEvaluate() {
        return evaluate;
    }

    /**
     * The only setter, so the evaluated flag can be updated on an existing object without building
     * a new one.
     */
    public void setEvaluate(boolean evaluate) {
        this.evaluate = evaluate;
    }
}
