/*
 * Holds one comment with its author display data, attachments, counters and replies. Most fields
 * have setters so a shown comment can be updated in place, while locationName, replaceNum and the
 * favour flag are read-only. realNameType is a plain int, and this class attaches no behaviour to
 * it.
 */
package me.tallaro.android.base.entity.comments;

import java.util.List;

/**
 * A comment (also a task discussion entry) with its replies. realNameType 1 shows the real name.
 */
public class CommentsEntity {

    /**
     * Boxed and null until set, unlike goalId and the counters, which start at 0.
     */
    private Integer id;
    private int goalId;
    private String goalType;
    private String userName;
    private String logo;
    private int realNameType;
    private String content;
    /**
     * The pictures arrive as one string, not a list, and this class does no splitting.
     */
    private String pics;
    private String fileName;
    private String fileUrl;
    /**
     * The date stays text; no parsing or format is applied here.
     */
    private String commentDate;
    private String locationName;
    private int upNum;
    private int replaceNum;
    /**
     * Read through isIsFavor and has no setter.
     */
    private boolean isFavor;
    private List<ReplayEntity> replays;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public int getGoalId() {
        return goalId;
    }

    public void setGoalId(int goalId) {
        this.goalId = goalId;
    }

    public String getGoalType() {
        return goalType;
    }

    public void setGoalType(String goalType) {
        this.goalType = goalType;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getRealNameType() {
        return realNameType;
    }

    public void setRealNameType(int realNameType) {
        this.realNameType = realNameType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPics() {
        return pics;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getCommentDate() {
        return commentDate;
    }

    public void setCommentDate(String commentDate) {
        this.commentDate = commentDate;
    }

    public String getLocationName() {
        return locationName;
    }

    public int getUpNum() {
        return upNum;
    }

    public void setUpNum(int upNum) {
        this.upNum = upNum;
    }

    public int getReplaceNum() {
        return replaceNum;
    }

    public List<ReplayEntity> getReplays() {
        return replays;
    }

    /**
     * Stores the given list itself, so later changes to that list show through getReplays.
     */
    public void setReplays(List<ReplayEntity> replays) {
        this.replays = replays;
    }

    public boolean isIsFavor() {
        return isFavor;
    }
}
