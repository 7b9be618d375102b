/*
 * Holds one topic together with two separate comment lists, an ordinary one and a hot one, in a
 * plain mutable holder. Each getter hands back the exact reference last passed to its setter, and
 * any field never set stays null.
 */
package me.tallaro.android.base.entity.square;

import java.util.List;

import me.tallaro.android.base.entity.comments.CommentsEntity;
import me.tallaro.android.base.entity.zhi.zhishuo.ZhishuoListEntity;

public class TopicDetailEntity {
    private ZhishuoListEntity.TopicsBean topic;
    private List<CommentsEntity> comments;
    private List<CommentsEntity> hotComments;

    public ZhishuoListEntity.TopicsBean getTopic() {
        return topic;
    }

    public void setTopic(ZhishuoListEntity.TopicsBean topic) {
        this.topic = topic;
    }

    public List<CommentsEntity> getComments() {
        return comments;
    }

    public void setComments(List<CommentsEntity> comments) {
        this.comments = comments;
    }

    public List<CommentsEntity> getHotComments() {
        return hotComments;
    }

    public void setHotComments(List<CommentsEntity> hotComments) {
        this.hotComments = hotComments;
    }
}
