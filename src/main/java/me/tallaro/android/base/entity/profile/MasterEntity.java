/*
 * Holds the data needed to edit a custom certification and resubmit it for review. This covers
 * social account names, honours, the reason for applying, a first-level and a second-level tag
 * each stored as id and title, an approval state and a URL. Every setter and getter passes its
 * value through unchanged.
 */
package me.tallaro.android.base.entity.profile;

/**
 * 描述: 私人定制认证修改，重新提交审核所需的数据
 */

public class MasterEntity {
    private String baijia;//百家号
    private String wechat;//微信公众号
    private String weibo;//微博
    private String reason;//荣誉
    private String remark;//提交认证的理由
    /**
     * Each tag level is kept as an id plus a title. The two halves are independent fields, so
     * updating an id does not update its title.
     */
    private long secondTagsId;
    private long tagsId;
    /**
     * Approval state as an int; it reads 0 when never set.
     */
    private int approveAble;
    private String tagsTitle;
    private String secondTagsTitle;
    /**
     * URL string, stored without checks.
     */
    private String url;

    public String getTagsTitle() {
        return tagsTitle;
    }

    public void setTagsTitle(String tagsTitle) {
        this.tagsTitle = tagsTitle;
    }

    public String getSecondTagsTitle() {
        return secondTagsTitle;
    }

    public void setSecondTagsTitle(String secondTagsTitle) {
        this.secondTagsTitle = secondTagsTitle;
    }

    public int getApproveAble() {
        return approveAble;
    }

    public void setApproveAble(int approveAble) {
        this.approveAble = approveAble;
    }

    public long getTagsId() {
        return tagsId;
    }

    public void setTagsId(long tagsId) {
        this.tagsId = tagsId;
    }

    public long getSecondTagsId() {
        return secondTagsId;
    }

    public void setSecondTagsId(long secondTagsId) {
        this.secondTagsId = secondTagsId;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getWeibo() {
        return weibo;
    }

    public void setWeibo(String weibo) {
        this.weibo = weibo;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getBaijia() {
        return baijia;
    }

    public void setBaijia(String baijia) {
        this.baijia = baijia;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
