/*
 * Wraps one CommentsEntity given at construction and returns the same reference through
 * getComments.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.model;

import me.tallaro.android.base.entity.comments.CommentsEntity;

public class CommentsHolder {
    private CommentsEntity comments;

    public CommentsHolder(CommentsEntity comments){
        this.comments=comments;
    }

    public CommentsEntity getComments() {
        return comments;
    }
}
