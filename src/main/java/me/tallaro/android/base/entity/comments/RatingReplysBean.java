package me.tallaro.android.base.entity.comments;

/**
 * A reply to a rating comment (element of RatingCommentVOsBean.ratingReplys).
 */
public class RatingReplysBean {
}
