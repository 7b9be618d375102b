/*
 * Collects, through paired getters and setters, what sending one reply needs: the comment and
 * reply ids, the user addressed, the sender's name, the text and a name-display type. It holds no
 * logic, and each field is stored and returned as given.
 */
package me.tallaro.android.base.entity;

/**
 * What a reply being written answers: the comment, the reply or user it goes to, and its text.
 * comment is true when the reply goes to the comment itself rather than to another reply.
 */
public class SendReplyData {

    /**
     * Boxed, so it stays null until set, whereas the long ids below start at 0 and cannot tell an
     * unset id from zero.
     */
    private Integer id;
    private long commentId;
    private long replyId;
    private long toUserId;
    private String toUserName;
    private String toGoalType;
    private String fromUserName;
    private String content;
    private int realNameType;
    private boolean comment;

    /**
     * May return null, and unboxing that result into an int throws.
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public long getCommentId() {
        return commentId;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public long getReplyId() {
        return replyId;
    }

    public void setReplyId(long replyId) {
        this.replyId = replyId;
    }

    public long getToUserId() {
        return toUserId;
    }

    public void setToUserId(long toUserId) {
        this.toUserId = toUserId;
    }

    public String getToUserName() {
        return toUserName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public String getToGoalType() {
        return toGoalType;
    }

    public void setToGoalType(String toGoalType) {
        this.toGoalType = toGoalType;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getRealNameType() {
        return realNameType;
    }

    public void setRealNameType(int realNameType) {
        this.realNameType = realNameType;
    }

    public boolean isComment() {
        return comment;
    }

    public void setComment(boolean comment) {
        this.comment = comment;
    }
}
