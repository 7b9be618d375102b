/*
 * Describes one rating entry with the viewer's flags, the author and company details, counts,
 * text, pictures and voice, plus two yes-or-no checks derived from its own fields. It differs from
 * the comment detail classes in its types: the id is a long, the counts are ints, writeTime and
 * shortTime are Strings and voicesTime is a float. It implements Serializable and every field is a
 * String or a primitive, so a whole instance can be written out with Java object serialization.
 */
package me.tallaro.android.base.entity.comments;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, Java derives one from the class's shape. Adding, removing or
 * retyping a field therefore makes older serialized copies fail to load.
 */
public class FindRatingsData implements Serializable {
    private String url;
    private boolean closeRating;//投诉与建议是否关闭
    public boolean isCloseRating() {
        return closeRating;
    }

    public void setCloseRating(boolean closeRating) {
        this.closeRating = closeRating;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * These four flags are independent booleans and nothing here ties them together. For example,
     * makeFabulous and makeStepon can both be true at once.
     */
    private boolean makeOneself;//自己不能赞
    private boolean makeFabulous;//是否点赞
    private boolean makeStepon;//是否踩
    private boolean makeCollect;//是否收藏

    public boolean isMakeOneself() {
        return makeOneself;
    }

    public void setMakeOneself(boolean makeOneself) {
        this.makeOneself = makeOneself;
    }

    public boolean isMakeFabulous() {
        return makeFabulous;
    }

    public void setMakeFabulous(boolean makeFabulous) {
        this.makeFabulous = makeFabulous;
    }

    public boolean isMakeStepon() {
        return makeStepon;
    }

    public void setMakeStepon(boolean makeStepon) {
        this.makeStepon = makeStepon;
    }

    public boolean isMakeCollect() {
        return makeCollect;
    }

    public void setMakeCollect(boolean makeCollect) {
        this.makeCollect = makeCollect;
    }

    private String range;
    /**
     * A float here, so fractional lengths such as 3.5 are kept. In CommentsDetailData the
     * same-named field is a long.
     */
    private float voicesTime;

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public float getVoicesTime() {
        return voicesTime;
    }

    public void setVoicesTime(float voicesTime) {
        this.voicesTime = voicesTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * A long, whereas the comment detail classes use an int id. Moving an id from here into them
     * needs a narrowing cast.
     */
    private long id;//评论id
    private String address;//企业地址
    private boolean card;//true已认证 false未认证
    private String cityName;
    private int commentCount;//回复条数
    private String companyName;//企业名称
    private String content;//评论内容
    private String countyName;
    private int fabulousCount;//赞数量
    private String provinceName;//省
    private String ratingPics;//评论图片
    private int ratingType;
    private int ratingUserId;
    private int steponCount;//踩数量
    private String type;//ty类型
    private String voices;//语音评论
    /**
     * Held as text, unlike the long writeTime in the other comment classes, so any date arithmetic
     * needs the string parsed first.
     */
    private String writeTime;//写评论时间
    private String shortTime;//时间
    private String ratingNickName;//昵称
    private String ratingNickIcon;//图像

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

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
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

    public int getFabulousCount() {
        return fabulousCount;
    }

    public void setFabulousCount(int fabulousCount) {
        this.fabulousCount = fabulousCount;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public int getSteponCount() {
        return steponCount;
    }

    public void setSteponCount(int steponCount) {
        this.steponCount = steponCount;
    }

    public String getVoices() {
        return voices;
    }

    public void setVoices(String voices) {
        this.voices = voices;
    }

    public String getWriteTime() {
        return writeTime;
    }

    public void setWriteTime(String writeTime) {
        this.writeTime = writeTime;
    }

    public String getShortTime() {
        return shortTime;
    }

    public void setShortTime(String shortTime) {
        this.shortTime = shortTime;
    }

    public String getRatingNickIcon() {
        return ratingNickIcon;
    }

    public void setRatingNickIcon(String ratingNickIcon) {
        this.ratingNickIcon = ratingNickIcon;
    }

    public String getRatingNickName() {
        return ratingNickName;
    }

    public void setRatingNickName(String ratingNickName) {
        this.ratingNickName = ratingNickName;
    }

    /**
     * True only when ratingType is exactly 1. A value of 0, 2 or any other number gives false.
     */
    public boolean isRantingType() {
        return ratingType == 1;
    }

    /**
     * TextUtils.isEmpty returns true for both null and "", so the equals call is never reached
     * with a null type. The comparison is exact and case-sensitive: "ad" gives true, while "AD",
     * "ad " and null all give false.
     */
    public boolean isAdvice() {
        return !TextUtils.isEmpty(type) && type.equals("ad");
    }
}
