/*
 * Groups a PostEntity with its comment data: a total kept as a String, an upNum count and two
 * separate CommentsEntity lists. Getters return the stored references as they are and setters
 * replace them, so each list stays null until it is set.
 */
package me.tallaro.android.base.entity.job;

import java.util.List;

import me.tallaro.android.base.entity.comments.CommentsEntity;
import me.tallaro.android.base.entity.enterprise.PostEntity;

public class JobDetailEntity {

    private PostEntity recruitJob;
    /**
     * Kept as a String here, while JobListItemEntity stores totalComment as a long, so moving a
     * value between the two needs a conversion.
     */
    private String totalComment;
    private long upNum;
    private List<CommentsEntity> timeComments;
    private List<CommentsEntity> hotComments;

    public long getUpNum() {
        return upNum;
    }

    public void setUpNum(long upNum) {
        this.upNum = upNum;
    }
    public PostEntity getRecruitJob() {
        return recruitJob;
    }

    public void setRecruitJob(PostEntity recruitJob) {
        this.recruitJob = recruitJob;
    }

    public String getTotalComment() {
        return totalComment;
    }

    public void setTotalComment(String totalComment) {
        this.totalComment = totalComment;
    }

    public List<CommentsEntity> getTimeComments() {
        return timeComments;
    }

    public void setTimeComments(List<CommentsEntity> timeComments) {
        this.timeComments = timeComments;
    }

    public List<CommentsEntity> getHotComments() {
        return hotComments;
    }

    public void setHotComments(List<CommentsEntity> hotComments) {
        this.hotComments = hotComments;
    }
}
