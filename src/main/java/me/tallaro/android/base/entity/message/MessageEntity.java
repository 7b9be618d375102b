/*
 * Holds one message between two users: the sender's and receiver's ids, logos, nicknames and
 * types, a read flag, a goal type, value and id, and a time mark kept as a String. TYPE_COMPANY
 * and TYPE_PERSON are string values to compare against fromUserType and toUserType, but nothing in
 * this class enforces them. All accessors store and return values with no checks.
 */
package me.tallaro.android.base.entity.message;

public class MessageEntity {

    /**
     * Neither constant is read inside this class, and the type setters accept any string.
     */
    public static final String TYPE_COMPANY = "COMPANY";
    public static final String TYPE_PERSON = "PERSON";
    /**
     * 留言使用用户得真实类型
     */
    private int fromRealType;
    /**
     * 留言使用用户的类型
     */
    private String fromUserType;
    /**
     * 被留言用户的类型
     */
    private String toUserType;

    private String newpointType;
    private long fromUserId;
    private String fromLogo;
    private String fromNickName;
    private long toUserId;
    private String toLogo;
    private String toNickName;
    /**
     * Stays false until setIsRead is called.
     */
    private boolean isRead;
    private String goalValue;
    private String goalType;
    /**
     * goalId, goalType and goalValue are stored independently, and nothing here keeps them
     * consistent with each other.
     */
    private long goalId;
    /**
     * Because timeMark is a String, this class does no time parsing or ordering.
     */
    private String timeMark;

    /**
     * fromRealType is an int code while fromUserType is a String, so the sender's two type values
     * are held in different forms and are never cross-checked here.
     */
    public int getFromRealType() {
        return fromRealType;
    }

    public void setFromRealType(int fromRealType) {
        this.fromRealType = fromRealType;
    }

    public String getFromUserType() {
        return fromUserType;
    }

    public void setFromUserType(String fromUserType) {
        this.fromUserType = fromUserType;
    }

    public String getToUserType() {
        return toUserType;
    }

    public void setToUserType(String toUserType) {
        this.toUserType = toUserType;
    }

    public String getNewpointType() {
        return newpointType;
    }

    public void setNewpointType(String newpointType) {
        this.newpointType = newpointType;
    }

    public long getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(long fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getFromLogo() {
        return fromLogo;
    }

    public void setFromLogo(String fromLogo) {
        this.fromLogo = fromLogo;
    }

    public String getFromNickName() {
        return fromNickName;
    }

    public void setFromNickName(String fromNickName) {
        this.fromNickName = fromNickName;
    }

    public long getToUserId() {
        return toUserId;
    }

    public void setToUserId(long toUserId) {
        this.toUserId = toUserId;
    }

    public String getToLogo() {
        return toLogo;
    }

    public void setToLogo(String toLogo) {
        this.toLogo = toLogo;
    }

    public String getToNickName() {
        return toNickName;
    }

    public void setToNickName(String toNickName) {
        this.toNickName = toNickName;
    }

    public boolean isIsRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public String getGoalValue() {
        return goalValue;
    }

    public void setGoalValue(String goalValue) {
        this.goalValue = goalValue;
    }

    public String getGoalType() {
        return goalType;
    }

    public void setGoalType(String goalType) {
        this.goalType = goalType;
    }

    public long getGoalId() {
        return goalId;
    }

    public void setGoalId(long goalId) {
        this.goalId = goalId;
    }

    public String getTimeMark() {
        return timeMark;
    }

    public void setTimeMark(String timeMark) {
        this.timeMark = timeMark;
    }
}
