/*
 * Holds a comment id and a boolean flag, both set by the constructor and read through getters; the
 * fields are package-visible and not final.
 */
package me.tallaro.android.base.event;

/**
 * 点赞／取消赞 事件
 */

public class FabulousChange {

    String  commentId;
    boolean isFabousChange;

    public FabulousChange(String commentId, boolean isFabousChange) {
        this.commentId = commentId;
        this.isFabousChange = isFabousChange;
    }

    public String getCommentId() {
        return commentId;
    }

    public boolean isFabousChange() {
        return isFabousChange;
    }
}
