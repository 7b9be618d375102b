/*
 * Holds one child comment: its own id, the id of the parent rating, the author's details, text,
 * pictures and voice, like state and count, a review status, and a nested list of RatingReplysBean
 * items. Accessors store and return values unchanged, and the list getter hands out the stored
 * list itself. Booleans default to false, numbers to zero, and references to null.
 */
package me.tallaro.android.base.entity.comments;

import java.util.List;

public class RatingCommentVOsBean {
    private boolean makeFabulous;//赞是否
    private long fabulousCount;//赞次数
    private long ratingId;
    private long writeTime;
    private long id;
    private boolean marvellous;
    private String address;
    private String ratingNickIcon;
    private String ratingNickName;
    private String ratingPics;//图片
    /**
     * A float, matching FindRatingsData, so fractional durations are kept.
     */
    private float voicesTime;
    private String shortTime;
    private String content;
    private int userId;
    private boolean makeDelete;        // 当前用户是否能删除当前评论
    /**
     * Any int is accepted. Nothing here checks the value against the three codes listed beside the
     * field.
     */
    private int audite;// （0：校验中，1：校验通过，2：校验失败）
    private String userIcon;
    private String userName;
    private String voices;//语音地址

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public boolean isMakeFabulous() {
        return makeFabulous;
    }

    public void setMakeFabulous(boolean makeFabulous) {
        this.makeFabulous = makeFabulous;
    }

    public long getFabulousCount() {
        return fabulousCount;
    }

    public void setFabulousCount(long fabulousCount) {
        this.fabulousCount = fabulousCount;
    }

    /**
     * Declared partway through the class, but it is an ordinary field and stays null until
     * setRatingReplys is given a list.
     */
    private List<RatingReplysBean> ratingReplys;

    public String getShortTime() {
        return shortTime;
    }

    public void setShortTime(String shortTime) {
        this.shortTime = shortTime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public int getAudite() {
        return audite;
    }

    public void setAudite(int audite) {
        this.audite = audite;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isMakeDelete() {
        return makeDelete;
    }

    public void setMakeDelete(boolean makeDelete) {
        this.makeDelete = makeDelete;
    }

    public boolean isMarvellous() {
        return marvellous;
    }

    public void setMarvellous(boolean marvellous) {
        this.marvellous = marvellous;
    }

    public long getRatingId() {
        return ratingId;
    }

    /**
     * Takes an int that Java widens into the long field. For example, setRatingId(42) stores 42L,
     * and getRatingId then returns a long.
     */
    public void setRatingId(int ratingId) {
        this.ratingId = ratingId;
    }

    public int getUserId() {
        return userId;
    }

    /**
     * userId is an int while id and ratingId are longs, so the three cannot be swapped without
     * conversions.
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }

    public long getWriteTime() {
        return writeTime;
    }

    public void setWriteTime(long writeTime) {
        this.writeTime = writeTime;
    }

    /**
     * Returns the stored list reference. Callers that edit it change this bean, and a null result
     * means no list was set.
     */
    public List<RatingReplysBean> getRatingReplys() {
        return ratingReplys;
    }

    public void setRatingReplys(List<RatingReplysBean> ratingReplys) {
        this.ratingReplys = ratingReplys;
    }

    public String getRatingPics() {
        return ratingPics;
    }

    public void setRatingPics(String ratingPics) {
        this.ratingPics = ratingPics;
    }

    public String getVoices() {
        return voices;
    }

    public void setVoices(String voices) {
        this.voices = voices;
    }

    public float getVoicesTime() {
        return voicesTime;
    }

    public void setVoicesTime(float voicesTime) {
        this.voicesTime = voicesTime;
    }

}
