/*
 * Holds the details of one activity as plain fields with getters and void setters: identity and
 * cover, organiser, a date range, contact and location strings, a schedule kept as strings,
 * counters and several status flags. Nothing here derives or validates one field from another, so
 * pairs such as joinNum and joinIcons, or hasClock and canClock, are only as consistent as whoever
 * sets them. Unset numbers read as 0, flags as false and strings as null.
 */
package me.tallaro.android.base.entity.zhi.zhiqu;

public class ZhiQuDetailEntity {

    private long id;
    private String coverPic;
    private String activityType;
    private String title;
    private String nickName;
    private long userId;
    /**
     * starDay and endDay are longs while starTime and endTime are strings, so the date range and
     * the times are kept in different forms, and no parsing or ordering check is done here.
     */
    private long starDay;
    private long endDay;
    private String phone;
    private String proviceName;
    private String cityName;
    private String countryName;
    private String address;
    /**
     * Kept as one raw string; this class does not split or parse it.
     */
    private String weekDays;
    private String starTime;
    private String endTime;
    private boolean hasClock;
    private boolean hasOver;
    /**
     * A single string, not a list; its relation to joinNum is not checked here.
     */
    private String joinIcons;
    private int joinNum;
    private String detail;
    private int attentionNum;
    private boolean hasAttention;
    private boolean hasJoin;
    // 0 -不是好友 1 双向悄悄 2零向悄悄
    private int isFriend;

    /**
     * rankNum, clockNum and continuityNum are plain counters with no bounds; a fresh object
     * reports 0 for each.
     */
    private int rankNum;
    private int clockNum;

    private int continuityNum;

    /**
     * canClock is an int while hasClock is a boolean; nothing here converts between them.
     */
    private int canClock;

    public int getIsFriend() {
        return isFriend;
    }

    public void setIsFriend(int isFriend) {
        this.isFriend = isFriend;
    }

    public int getRankNum() {
        return rankNum;
    }

    public void setRankNum(int rankNum) {
        this.rankNum = rankNum;
    }

    public int getClockNum() {
        return clockNum;
    }

    public void setClockNum(int clockNum) {
        this.clockNum = clockNum;
    }

    public int getContinuityNum() {
        return continuityNum;
    }

    public void setContinuityNum(int continuityNum) {
        this.continuityNum = continuityNum;
    }

    public int getCanClock() {
        return canClock;
    }

    public void setCanClock(int canClock) {
        this.canClock = canClock;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getStarDay() {
        return starDay;
    }

    public void setStarDay(long starDay) {
        this.starDay = starDay;
    }

    public long getEndDay() {
        return endDay;
    }

    public void setEndDay(long endDay) {
        this.endDay = endDay;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProviceName() {
        return proviceName;
    }

    public void setProviceName(String proviceName) {
        this.proviceName = proviceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isHasOver() {
        return hasOver;
    }

    public void setHasOver(boolean hasOver) {
        this.hasOver = hasOver;
    }

    public String getWeekDays() {
        return weekDays;
    }

    public void setWeekDays(String weekDays) {
        this.weekDays = weekDays;
    }

    public String getStarTime() {
        return starTime;
    }

    public void setStarTime(String starTime) {
        this.starTime = starTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public boolean isHasClock() {
        return hasClock;
    }

    public void setHasClock(boolean hasClock) {
        this.hasClock = hasClock;
    }

    public String getJoinIcons() {
        return joinIcons;
    }

    public void setJoinIcons(String joinIcons) {
        this.joinIcons = joinIcons;
    }

    public int getJoinNum() {
        return joinNum;
    }

    public void setJoinNum(int joinNum) {
        this.joinNum = joinNum;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getAttentionNum() {
        return attentionNum;
    }

    public void setAttentionNum(int attentionNum) {
        this.attentionNum = attentionNum;
    }

    public boolean isHasAttention() {
        return hasAttention;
    }

    /**
     * Stores the flag only; attentionNum is left as it was, so the count changes only when
     * setAttentionNum is called separately.
     */
    public void setHasAttention(boolean hasAttention) {
        this.hasAttention = hasAttention;
    }

    /**
     * Like the other setters, this stores the value without touching joinNum or joinIcons, which
     * stay as they were unless set separately.
     */
    public boolean isHasJoin() {
        return hasJoin;
    }

    public void setHasJoin(boolean hasJoin) {
        this.hasJoin = hasJoin;
    }
}
