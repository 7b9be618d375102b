/*
 * Describes one user in a follower or following list: a target id, nickname, logo, company,
 * position, industry and an int attentionType. It is read-only; a missing id or attentionType
 * reads as 0, and missing strings read as null.
 */
package me.tallaro.android.base.entity.square;

/**
 * A user in a follower/following list.
 */
public class FansEntity {

    private long goalId;
    private String nickName;
    private String logo;
    private String companyName;
    private String postion;
    private String industry;
    private int attentionType;

    public long getGoalId() {
        return goalId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getLogo() {
        return logo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getPostion() {
        return postion;
    }

    public String getIndustry() {
        return industry;
    }

    public int getAttentionType() {
        return attentionType;
    }
}
