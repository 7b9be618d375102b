/*
 * Holds one invitation-registration record: the invitee's user id, certification flag, identity,
 * acceptance flag, evaluation content, phone, name, relationship, company id and company name. It
 * also carries a nested InviteRefferEntity with share data. Every accessor stores or returns a
 * field as it is; nothing is validated or derived.
 */
package me.tallaro.android.base.entity.profile;

/**
 * 描述: 邀请注册记录
 */

public class InviteRecordEntity{
    /**
     * Record id. It is a separate value from recommendationUserId and companyId, and all three
     * read 0 when unset.
     */
    private long id;
    private long recommendationUserId;//用户id
    private boolean recommendationUserCertification;//是否认证
    private String identity;//身份
    private boolean isAccept;//是否接收注册
    private String content;//评价内容
    /**
     * The phone is kept and returned as given here, unlike PersonEntity, which decodes its phone
     * on read.
     */
    private String recommendationPhone;//手机号
    private String recommendationName;//姓名
    private String relationShip;//关系
    /**
     * companyId and companyName are set independently and nothing ties them together, so a caller
     * changing one must update the other itself.
     */
    private long companyId;//所在企业id
    private String companyName;//所在企业名称
    /**
     * Nested share data. It stays null unless setShareData is called, so callers reading it must
     * handle null.
     */
    private InviteRefferEntity shareData;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getRecommendationUserId() {
        return recommendationUserId;
    }

    public void setRecommendationUserId(long recommendationUserId) {
        this.recommendationUserId = recommendationUserId;
    }

    /**
     * This getter and isRecommendationUserCertification further down both read the same field, so
     * either name gives the same answer.
     */
    public boolean getRecommendationUserCertification() {
        return recommendationUserCertification;
    }

    public void setRecommendationUserCertification(boolean recommendationUserCertification) {
        this.recommendationUserCertification = recommendationUserCertification;
    }

    public String getRecommendationName() {
        return recommendationName;
    }

    public void setRecommendationName(String recommendationName) {
        this.recommendationName = recommendationName;
    }

    public String getRecommendationPhone() {
        return recommendationPhone;
    }

    public void setRecommendationPhone(String recommendationPhone) {
        this.recommendationPhone = recommendationPhone;
    }

    public String getRelationShip() {
        return relationShip;
    }

    public void setRelationShip(String relationShip) {
        this.relationShip = relationShip;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public boolean isAccept() {
        return isAccept;
    }

    public void setAccept(boolean accept) {
        isAccept = accept;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isRecommendationUserCertification() {
        return recommendationUserCertification;
    }

    public InviteRefferEntity getShareData() {
        return shareData;
    }

    public void setShareData(InviteRefferEntity shareData) {
        this.shareData = shareData;
    }
}
