/*
 * Holds one file record tied to a task and lets it be passed between Android components as a
 * Parcelable. writeToParcel and the protected Parcel constructor handle the nine fields in one
 * fixed order, and CREATOR hands each incoming parcel to that constructor. Setters return the same
 * instance so calls can be chained.
 */
package me.tallaro.android.base.entity.task;

import android.os.Parcel;
import android.os.Parcelable;

public class TaskFileEntity implements Parcelable {
    private long taskId;
    private long id;
    private String uploadUrl;
    private String fileName;
    private String fileJson;
    private String createUser;
    private String createUserId;
    private long gmtCreate;
    /**
     * Starts true for objects built with the no-argument constructor; the Parcel constructor
     * replaces it with whatever byte was written.
     */
    private boolean canDelete = true;


    /**
     * The Android framework calls this to rebuild instances: createFromParcel delegates to the
     * Parcel constructor, and newArray returns an array whose slots are all null.
     */
    public static final Creator<TaskFileEntity> CREATOR = new Creator<TaskFileEntity>() {
        @Override
        public TaskFileEntity createFromParcel(Parcel source) {
            return new TaskFileEntity(source);
        }

        @Override
        public TaskFileEntity[] newArray(int size) {
            return new TaskFileEntity[size];
        }
    };

    public TaskFileEntity() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: two longs, five strings, a
     * long, then one byte. Adding, removing or reordering a field on only one side shifts every
     * later read and yields wrong values.
     */
    protected TaskFileEntity(Parcel in) {
        this.taskId = in.readLong();
        this.id = in.readLong();
        this.uploadUrl = in.readString();
        this.fileName = in.readString();
        this.fileJson = in.readString();
        this.createUser = in.readString();
        this.createUserId = in.readString();
        this.gmtCreate = in.readLong();
        // Any nonzero byte reads as true, so the 1 or 0 written by writeToParcel round-trips the
        // flag.
        this.canDelete = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.taskId);
        dest.writeLong(this.id);
        dest.writeString(this.uploadUrl);
        dest.writeString(this.fileName);
        dest.writeString(this.fileJson);
        dest.writeString(this.createUser);
        dest.writeString(this.createUserId);
        dest.writeLong(this.gmtCreate);
        dest.writeByte(this.canDelete ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel carries no file descriptors.
        return 0;
    }

    public long getTaskId() {
        return taskId;
    }

    /**
     * Returns this, so values can be set in one chain, e.g. new
     * TaskFileEntity().setTaskId(5).setId(9).
     */
    public TaskFileEntity setTaskId(long taskId) {
        this.taskId = taskId;
        return this;
    }

    public long getId() {
        return id;
    }

    public TaskFileEntity setId(long id) {
        this.id = id;
        return this;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public TaskFileEntity setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
        return this;
    }

    public String getFileName() {
        return fileName;
    }

    public TaskFileEntity setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public String getFileJson() {
        return fileJson;
    }

    public TaskFileEntity setFileJson(String fileJson) {
        this.fileJson = fileJson;
        return this;
    }

    public String getCreateUser() {
        return createUser;
    }

    public TaskFileEntity setCreateUser(String createUser) {
        this.createUser = createUser;
        return this;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public TaskFileEntity setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
        return this;
    }

    public long getGmtCreate() {
        return gmtCreate;
    }

    public TaskFileEntity setGmtCreate(long gmtCreate) {
        this.gmtCreate = gmtCreate;
        return this;
    }

    public boolean isCanDelete() {
        return canDelete;
    }

    public TaskFileEntity setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
        return this;
    }
}
