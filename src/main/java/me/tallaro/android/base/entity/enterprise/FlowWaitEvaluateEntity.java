/*
 * Holds a read-only summary of a finished task that still awaits evaluation: its id, title,
 * creator name and two timestamps. All fields are filled from outside, and any missing number
 * reads as 0.
 */
package me.tallaro.android.base.entity.enterprise;

/**
 * A finished task still waiting for the sender's evaluation.
 */
public class FlowWaitEvaluateEntity {

    private long id;
    private String missionTitle;
    private String createUserName;
    /**
     * missStartTime and statusTime are longs kept apart, and nothing here computes one from the
     * other.
     */
    private long missStartTime;
    private long statusTime;

    public long getId() {
        return id;
    }

    public String getMissionTitle() {
        return missionTitle;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public long getMissStartTime() {
        return missStartTime;
    }

    public long getStatusTime() {
        return statusTime;
    }
}
