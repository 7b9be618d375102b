/*
 * Holds the full detail of one comment as plain mutable state: the current user's like and collect
 * flags, the company name and its province, city and county, reply, like, collect and step-on
 * counts, text, pictures and voice, the author's nickname and icon, and two lists of child comment
 * items. Each field has a getter and setter with no checks or side effects, so a getter returns
 * exactly what was last set. Until a field is set, booleans read false, numbers read zero, and
 * strings and lists read null.
 */
package me.tallaro.android.base.entity.comments;

import java.util.List;

/**
 * Implements no interface and overrides neither equals nor hashCode, so two instances holding the
 * same values still compare unequal.
 */
public class CommentsDetailData {
    private boolean makeFabulous;//是否点赞
    private boolean makeCollect;//是否收藏
    private int id;//评论id
    private String address;//企业地址
    private boolean card;//true已认证 false未认证
    private String cityName;
    /**
     * The only count kept as an int; the other counts here are long, so a long count assigned into
     * it needs an explicit cast.
     */
    private int collsCount;
    private long commentCount;//回复条数
    private String companyName;//企业名称
    private String content;//评论内容
    private String countyName;
    private long fabulousCount;//赞数量
    private String provinceName;//省
    /**
     * Shares its item type with ratingCommentVOs, so code that handles items from one list handles
     * items from the other. Either list may be null or empty on its own.
     */
    private List<RatingCommentVOsBean> marvellousCommentVOs;
    private List<RatingCommentVOsBean> ratingCommentVOs;

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through the result
     * changes this object.
     */
    public List<RatingCommentVOsBean> getMarvellousCommentVOs() {
        return marvellousCommentVOs;
    }

    public void setMarvellousCommentVOs(List<RatingCommentVOsBean> marvellousCommentVOs) {
        this.marvellousCommentVOs = marvellousCommentVOs;
    }

    public boolean isMakeFabulous() {
        return makeFabulous;
    }

    public void setMakeFabulous(boolean makeFabulous) {
        this.makeFabulous = makeFabulous;
    }

    public boolean isMakeCollect() {
        return makeCollect;
    }

    public void setMakeCollect(boolean makeCollect) {
        this.makeCollect = makeCollect;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isCard() {
        return card;
    }

    public void setCard(boolean card) {
        this.card = card;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public long getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(long commentCount) {
        this.commentCount = commentCount;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCountyName() {
        return countyName;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }

    public long getFabulousCount() {
        return fabulousCount;
    }

    public void setFabulousCount(long fabulousCount) {
        this.fabulousCount = fabulousCount;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getRatingPics() {
        return ratingPics;
    }

    public void setRatingPics(String ratingPics) {
        this.ratingPics = ratingPics;
    }

    public int getRatingType() {
        return ratingType;
    }

    public void setRatingType(int ratingType) {
        this.ratingType = ratingType;
    }

    public int getRatingUserId() {
        return ratingUserId;
    }

    public void setRatingUserId(int ratingUserId) {
        this.ratingUserId = ratingUserId;
    }

    public long getSteponCount() {
        return steponCount;
    }

    public void setSteponCount(long steponCount) {
        this.steponCount = steponCount;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVoices() {
        return voices;
    }

    public void setVoices(String voices) {
        this.voices = voices;
    }

    public long getWriteTime() {
        return writeTime;
    }

    public void setWriteTime(long writeTime) {
        this.writeTime = writeTime;
    }

    public long getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(long gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public String getRatingNickName() {
        return ratingNickName;
    }

    public void setRatingNickName(String ratingNickName) {
        this.ratingNickName = ratingNickName;
    }

    public String getRatingNickIcon() {
        return ratingNickIcon;
    }

    public void setRatingNickIcon(String ratingNickIcon) {
        this.ratingNickIcon = ratingNickIcon;
    }

    public String getCurrentLocation() {
        return currentLocation;
    }

    public void setCurrentLocation(String currentLocation) {
        this.currentLocation = currentLocation;
    }

    public long getVoicesTime() {
        return voicesTime;
    }

    public void setVoicesTime(long voicesTime) {
        this.voicesTime = voicesTime;
    }

    public int getCollsCount() {
        return collsCount;
    }

    public void setCollsCount(int collsCount) {
        this.collsCount = collsCount;
    }

    /**
     * These fields are declared after the accessors that read them. Java resolves fields by name
     * whatever their order, so moving them changes nothing.
     */
    private String ratingPics;//评论图片
    private int ratingType;
    private int ratingUserId;
    private long steponCount;//踩数量
    private String type;//ty类型
    private String voices;//语音评论
    private long writeTime;//写评论时间
    private long gmtCreate;//创建时间
    private String ratingNickName;//昵称
    private String ratingNickIcon;//图像
    private String currentLocation;//当前地址
    /**
     * Kept as a long here but as a float in FindRatingsData and RatingCommentVOsBean, so copying
     * it between those classes converts the type.
     */
    private long voicesTime;//语音时长

    public List<RatingCommentVOsBean> getRatingCommentVOs() {
        return ratingCommentVOs;
    }

    /**
     * Stores the reference as given, null included, and makes no copy.
     */
    public void setRatingCommentVOs(List<RatingCommentVOsBean> ratingCommentVOs) {
        this.ratingCommentVOs = ratingCommentVOs;
    }

}
