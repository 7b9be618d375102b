/*
 * Holds the fields of a comment to send for a project: text, pictures, a file, a location and the
 * sender's name and logo, with getters and setters that return the same instance for chaining. It
 * is a plain object that is not Parcelable, and it does no validation or conversion.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.data;

public class TaskSendCommentEntity {
    /**
     * The only numeric field. Everything else, including the coordinates, is stored as a String.
     */
    private long projectId;
    private String projectType;
    private String content;
    /**
     * A single String, so any list of pictures must be packed into it by the caller; nothing here
     * splits or checks it.
     */
    private String pics;
    private String fileName;
    private String fileUrl;
    private String fileInfo;
    /**
     * Kept as text, not as a number, so nothing here parses it or checks its range; latitude and
     * longitude each keep whatever string the caller sets.
     */
    private String latitude;
    private String longitude;
    private String locationName;
    private String userName;
    private String logo;

    public long getProjectId() {
        return projectId;
    }

    /**
     * Like every setter in this class, it stores the value as given and returns this, so calls can
     * be chained.
     */
    public TaskSendCommentEntity setProjectId(long projectId) {
        this.projectId = projectId;
        return this;
    }

    public String getProjectType() {
        return projectType;
    }

    public TaskSendCommentEntity setProjectType(String projectType) {
        this.projectType = projectType;
        return this;
    }

    public String getContent() {
        return content;
    }

    public TaskSendCommentEntity setContent(String content) {
        this.content = content;
        return this;
    }

    public String getPics() {
        return pics;
    }

    public TaskSendCommentEntity setPics(String pics) {
        this.pics = pics;
        return this;
    }

    public String getFileName() {
        return fileName;
    }

    public TaskSendCommentEntity setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public TaskSendCommentEntity setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
        return this;
    }

    public String getFileInfo() {
        return fileInfo;
    }

    public TaskSendCommentEntity setFileInfo(String fileInfo) {
        this.fileInfo = fileInfo;
        return this;
    }

    public String getLatitude() {
        return latitude;
    }

    public TaskSendCommentEntity setLatitude(String latitude) {
        this.latitude = latitude;
        return this;
    }

    public String getLongitude() {
        return longitude;
    }

    public TaskSendCommentEntity setLongitude(String longitude) {
        this.longitude = longitude;
        return this;
    }

    public String getLocationName() {
        return locationName;
    }

    public TaskSendCommentEntity setLocationName(String locationName) {
        this.locationName = locationName;
        return this;
    }

    public String getUserName() {
        return userName;
    }

    public TaskSendCommentEntity setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public String getLogo() {
        return logo;
    }

    public TaskSendCommentEntity setLogo(String logo) {
        this.logo = logo;
        return this;
    }
}
