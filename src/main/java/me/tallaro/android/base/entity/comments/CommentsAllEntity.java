package me.tallaro.android.base.entity.comments;

import java.util.List;

/**
 * A page of comments and the total number.
 */
public class CommentsAllEntity {

    private int countTotal;
    private List<CommentsEntity> comments;

    public int getCountTotal() {
        return countTotal;
    }

    public List<CommentsEntity> getComments() {
        return comments;
    }
}
