/*
 * Plain holder for one message entry: an id, a type string with its related id, a value string and
 * a read flag, exposed through getters and setters only.
 */
package me.tallaro.android.base.entity.enterprise;

public class MessageEntity {
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getNewpointType() {
        return newpointType;
    }

    public void setNewpointType(String newpointType) {
        this.newpointType = newpointType;
    }

    public long getNewpointId() {
        return newpointId;
    }

    public void setNewpointId(long newpointId) {
        this.newpointId = newpointId;
    }

    public String getGoalValue() {
        return goalValue;
    }

    public void setGoalValue(String goalValue) {
        this.goalValue = goalValue;
    }

    /**
     * Named isIsRead/setIsRead over the isRead field, so JavaBeans naming exposes the property as
     * isRead, not read.
     */
    public boolean isIsRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    private long id;
    private String newpointType;
    private long newpointId;
    private String goalValue;
    private boolean isRead;
}
