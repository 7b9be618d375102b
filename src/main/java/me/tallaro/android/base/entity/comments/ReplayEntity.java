/*
 * A mutable bean for a single reply: a sender side (numeric goal id, goal type, user name), a
 * receiver side (goal id, goal type, user name), the text, a date string and a comment flag. Each
 * field is reached only through its own getter and setter, with no checks or defaults. Unset
 * strings read as null, numbers as 0 and the flag as false.
 */
package me.tallaro.android.base.entity.comments;

public class ReplayEntity {

    private long id;
    private long fromGoalId;
    private String fromGoalType;
    private String fromUserName;
    /**
     * Held as a String while fromGoalId is a long, so code that matches a sender id against a
     * receiver id must convert one side first.
     */
    private String toGoalId;
    private String toGoalType;
    private String toUserName;
    private String content;
    private String replaceDate;
    private boolean isComment;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getFromGoalId() {
        return fromGoalId;
    }

    public void setFromGoalId(long fromGoalId) {
        this.fromGoalId = fromGoalId;
    }

    public String getFromGoalType() {
        return fromGoalType;
    }

    public void setFromGoalType(String fromGoalType) {
        this.fromGoalType = fromGoalType;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public String getToGoalId() {
        return toGoalId;
    }

    public void setToGoalId(String toGoalId) {
        this.toGoalId = toGoalId;
    }

    public String getToGoalType() {
        return toGoalType;
    }

    public void setToGoalType(String toGoalType) {
        this.toGoalType = toGoalType;
    }

    public String getToUserName() {
        return toUserName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReplaceDate() {
        return replaceDate;
    }

    public void setReplaceDate(String replaceDate) {
        this.replaceDate = replaceDate;
    }

    public boolean isIsComment() {
        return isComment;
    }

    public void setIsComment(boolean isComment) {
        this.isComment = isComment;
    }
}
