/*
 * Holds the same comment detail fields and accessors as CommentsDetailData, with the same plain
 * get and set behaviour and the same defaults. The difference is in the nested comments: the two
 * lists of RatingCommentVOsBean are replaced by a single commentDto list of CommentsEntity items.
 * Code written against one class cannot take the other directly, because the two share no common
 * type, so a value has to be copied field by field.
 */
package me.tallaro.android.base.entity.comments;

import java.util.List;

/**
 * No supertype or interface links this class to CommentsDetailData. Fields with matching names
 * have matching types, so a copy between them needs no conversion except for the nested list.
 */
public class CommentsDetailV2Data {
    private boolean makeFabulous;//是否点赞
    private boolean makeCollect;//是否收藏
    private int id;//评论id
    private String address;//企业地址
    private boolean card;//true已认证 false未认证
    private String cityName;
    /**
     * Stored as an int while commentCount and fabulousCount are long. Sums across these counts are
     * therefore done in long.
     */
    private int collsCount;
    private long commentCount;//回复条数
    private String companyName;//企业名称
    private String content;//评论内容
    private String countyName;
    private long fabulousCount;//赞数量
    private String provinceName;//省
    /**
     * The only nested collection in this class. It stays null until setCommentDto is called, so
     * callers check for null before they iterate.
     */
    private List<CommentsEntity> commentDto;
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
     * These fields are declared below the accessors, which Java allows, and they behave exactly
     * like the fields declared at the top.
     */
    private String ratingPics;//评论图片
    private int ratingType;
    private int ratingUserId;
    private long steponCount;//踩数量
    private String type;//ty类型
    private String voices;//语音评论
    private long writeTime;//写评论时间
    /**
     * Both times are raw longs stored as given. Nothing here formats them or relates writeTime to
     * gmtCreate.
     */
    private long gmtCreate;//创建时间
    private String ratingNickName;//昵称
    private String ratingNickIcon;//图像
    private String currentLocation;//当前地址
    /**
     * Stored as a long, the same as CommentsDetailData but unlike the float used for voicesTime in
     * FindRatingsData.
     */
    private long voicesTime;//语音时长

    /**
     * Hands back the stored list reference, so changes made through it are seen by every other
     * holder of this object.
     */
    public List<CommentsEntity> getCommentDto() {
        return commentDto;
    }

    /**
     * Accepts null and keeps no copy. A list changed later by the caller changes here too.
     */
    public void setCommentDto(List<CommentsEntity> commentDto) {
        this.commentDto = commentDto;
    }

}
