/*
 * Groups a user's profile values, three counters and three lists (followed users, followers and
 * topics) into one mutable holder with a getter and setter per field. The counters are long fields
 * set on their own, so nothing here ties attentionNum, fanNum or topicNum to the sizes of the
 * matching lists.
 */
package me.tallaro.android.base.entity.square;

import java.util.List;

import me.tallaro.android.base.entity.zhi.zhishuo.ZhishuoListEntity;

public class UserDetailEntity {
    private long attentionNum;
    private long fanNum;
    private String nickName;
    private String logo;
    private List<FansEntity> attentions;
    private List<FansEntity> fans;
    private List<ZhishuoListEntity.TopicsBean> topics;
    /**
     * The boolean field is named isFriend, but its accessors are isFriend() and
     * setFriend(boolean), so JavaBeans introspection derives the property name friend rather than
     * isFriend.
     */
    private boolean isFriend;
    private long topicNum;
    private String remark;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isFriend() {
        return isFriend;
    }

    public void setFriend(boolean friend) {
        isFriend = friend;
    }

    public List<ZhishuoListEntity.TopicsBean> getTopics() {
        return topics;
    }

    public void setTopics(List<ZhishuoListEntity.TopicsBean> topics) {
        this.topics = topics;
    }

    public List<FansEntity> getAttentions() {
        return attentions;
    }

    public void setAttentions(List<FansEntity> attentions) {
        this.attentions = attentions;
    }

    public List<FansEntity> getFans() {
        return fans;
    }

    public void setFans(List<FansEntity> fans) {
        this.fans = fans;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public long getAttentionNum() {
        return attentionNum;
    }

    public void setAttentionNum(long attentionNum) {
        this.attentionNum = attentionNum;
    }

    public long getFanNum() {
        return fanNum;
    }

    public void setFanNum(long fanNum) {
        this.fanNum = fanNum;
    }

    public long getTopicNum() {
        return topicNum;
    }

    public void setTopicNum(long topicNum) {
        this.topicNum = topicNum;
    }
}
