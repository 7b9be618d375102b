/*
 * Holds the data for a master's home page: nickname, avatar, follower and fan counts, topic count,
 * friend and follow state, introduction, verified name, and a list of topic beans reused from
 * ZhishuoListEntity. The accessors only store and return fields.
 */
package me.tallaro.android.base.entity.profile;

import java.util.List;

import me.tallaro.android.base.entity.zhi.zhishuo.ZhishuoListEntity;

/**
 * 描述: 大师首页entity
 */

public class MasterHomeEntity{
    private String nickName;//昵称
    private String logo;//头像
    /**
     * The counts are long, so totals larger than the int range still fit; each reads 0 when unset.
     */
    private long attentionNum;//关注人数
    private long fanNum;//粉丝人数
    private long topicNum;//话题数
    /**
     * Friend and follow state are kept as int codes rather than booleans, and an unset one reads
     * 0.
     */
    private int isFriend;//是否好友
    private int attentionType;//是否关注
    private String intro;//个人简介
    private String realName;//认证姓名
    /**
     * The list is stored by reference as given. It is null until set, so callers iterating it must
     * check for null.
     */
    private List<ZhishuoListEntity.TopicsBean> topics;//知烁列表（“传”）

    public int getIsFriend() {
        return isFriend;
    }

    public void setIsFriend(int isFriend) {
        this.isFriend = isFriend;
    }

    public List<ZhishuoListEntity.TopicsBean> getTopics() {
        return topics;
    }

    public void setTopics(List<ZhishuoListEntity.TopicsBean> topics) {
        this.topics = topics;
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

    public int getAttentionType() {
        return attentionType;
    }

    public void setAttentionType(int attentionType) {
        this.attentionType = attentionType;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
