/*
 * Holds the editable state of one task (title, description, end times, rank, call type and time,
 * executor and copy lists, attachment, and parent and child task data) and carries it between
 * Android components as a Parcelable. Values are set through chained setters that return the same
 * instance and read through plain getters. writeToParcel writes the fields, and CREATOR rebuilds
 * them through the Parcel constructor. Those two methods share one fixed field order, which is the
 * only contract between sender and receiver.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class TaskEditEntity implements Parcelable {

    private String missionTitle;
    private long missionId;
    private String missionDesc;
    private boolean newMissEndTime;
    private long missEndTime;
    private String rank;
    private String callType;
    private long callTime;
    private boolean newExectors;
    /**
     * The four people lists start as empty ArrayLists, but setters may replace them with any list
     * or null, and unparcelling replaces them with whatever was written, so non-null holds only
     * until one of those runs.
     */
    private List<TaskPublishEntity.People> executors = new ArrayList<>();
    private List<TaskPublishEntity.People> copys = new ArrayList<>();
    /**
     * A second pair of people lists kept apart from executors and copys; each of the four is
     * parcelled as its own typed list.
     */
    private List<TaskPublishEntity.People> oriExecutors = new ArrayList<>();
    private List<TaskPublishEntity.People> oriCopys = new ArrayList<>();
    private boolean newCopys;
    private String fileName;
    private String fileUrl;
    /**
     * Two more end times kept beside missEndTime and pMissionEndTime; nothing in this class links
     * their values.
     */
    private long oriMissEndTime;
    private long oriPMissEndTime;

    private boolean isMainTask;
    private int childMissionCount;
    private long pMissionEndTime;

    /**
     * No-argument constructor for building an instance through the chained setters.
     */
    public TaskEditEntity() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; a Parcel carries no field names,
     * so adding, removing or moving a field on one side only shifts every later read and yields
     * wrong values or a failure.
     */
    protected TaskEditEntity(Parcel in) {
        missionTitle = in.readString();
        missionId = in.readLong();
        missionDesc = in.readString();
        // Booleans travel as one byte each, and any non-zero byte reads back as true.
        newMissEndTime = in.readByte() != 0;
        missEndTime = in.readLong();
        rank = in.readString();
        callType = in.readString();
        callTime = in.readLong();
        newExectors = in.readByte() != 0;
        // createTypedArrayList builds each People through its CREATOR; a list written as null
        // reads back as null rather than empty.
        executors = in.createTypedArrayList(TaskPublishEntity.People.CREATOR);
        copys = in.createTypedArrayList(TaskPublishEntity.People.CREATOR);
        oriExecutors = in.createTypedArrayList(TaskPublishEntity.People.CREATOR);
        oriCopys = in.createTypedArrayList(TaskPublishEntity.People.CREATOR);
        newCopys = in.readByte() != 0;
        fileName = in.readString();
        fileUrl = in.readString();
        oriMissEndTime = in.readLong();
        oriPMissEndTime = in.readLong();
        isMainTask = in.readByte() != 0;
        childMissionCount = in.readInt();
        pMissionEndTime = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must mirror the Parcel constructor field for field; for example, missionId is the second
        // value written here and the second value read there.
        dest.writeString(missionTitle);
        dest.writeLong(missionId);
        dest.writeString(missionDesc);
        // A boolean is written as the byte 1 or 0 so the constructor's non-zero test restores it.
        dest.writeByte((byte) (newMissEndTime ? 1 : 0));
        dest.writeLong(missEndTime);
        dest.writeString(rank);
        dest.writeString(callType);
        dest.writeLong(callTime);
        dest.writeByte((byte) (newExectors ? 1 : 0));
        // writeTypedList writes a length and then each element's own writeToParcel output, so
        // People must itself be Parcelable.
        dest.writeTypedList(executors);
        dest.writeTypedList(copys);
        dest.writeTypedList(oriExecutors);
        dest.writeTypedList(oriCopys);
        dest.writeByte((byte) (newCopys ? 1 : 0));
        dest.writeString(fileName);
        dest.writeString(fileUrl);
        dest.writeLong(oriMissEndTime);
        dest.writeLong(oriPMissEndTime);
        dest.writeByte((byte) (isMainTask ? 1 : 0));
        dest.writeInt(childMissionCount);
        dest.writeLong(pMissionEndTime);
    }

    @Override
    public int describeContents() {
        // Zero means the contents hold no file descriptors.
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel, as with
     * Intent extras or saved state.
     */
    public static final Creator<TaskEditEntity> CREATOR = new Creator<TaskEditEntity>() {
        @Override
        public TaskEditEntity createFromParcel(Parcel in) {
            return new TaskEditEntity(in);
        }

        @Override
        public TaskEditEntity[] newArray(int size) {
            // Used for typed arrays; every slot starts as null.
            return new TaskEditEntity[size];
        }
    };

    public String getMissionTitle() {
        return missionTitle;
    }

    /**
     * Each setter returns this so several fields can be set in one chained expression.
     */
    public TaskEditEntity setMissionTitle(String missionTitle) {
        this.missionTitle = missionTitle;
        return this;
    }

    public long getMissionId() {
        return missionId;
    }

    public TaskEditEntity setMissionId(long missionId) {
        this.missionId = missionId;
        return this;
    }

    public String getMissionDesc() {
        return missionDesc;
    }

    public TaskEditEntity setMissionDesc(String missionDesc) {
        this.missionDesc = missionDesc;
        return this;
    }

    public boolean isNewMissEndTime() {
        return newMissEndTime;
    }

    public TaskEditEntity setNewMissEndTime(boolean newMissEndTime) {
        this.newMissEndTime = newMissEndTime;
        return this;
    }

    public long getMissEndTime() {
        return missEndTime;
    }

    public TaskEditEntity setMissEndTime(long missEndTime) {
        this.missEndTime = missEndTime;
        return this;
    }

    public String getRank() {
        return rank;
    }

    public TaskEditEntity setRank(String rank) {
        this.rank = rank;
        return this;
    }

    public String getCallType() {
        return callType;
    }

    public TaskEditEntity setCallType(String callType) {
        this.callType = callType;
        return this;
    }

    public long getCallTime() {
        return callTime;
    }

    public TaskEditEntity setCallTime(long callTime) {
        this.callTime = callTime;
        return this;
    }

    public boolean isNewExectors() {
        return newExectors;
    }

    public TaskEditEntity setNewExectors(boolean newExectors) {
        this.newExectors = newExectors;
        return this;
    }

    /**
     * Getters hand out the stored list itself, so a caller's changes to it change this entity.
     */
    public List<TaskPublishEntity.People> getExecutors() {
        return executors;
    }

    public TaskEditEntity setExecutors(List<TaskPublishEntity.People> executors) {
        this.executors = executors;
        return this;
    }

    public boolean isNewCopys() {
        return newCopys;
    }

    public TaskEditEntity setNewCopys(boolean newCopys) {
        this.newCopys = newCopys;
        return this;
    }

    public List<TaskPublishEntity.People> getCopys() {
        return copys;
    }

    public TaskEditEntity setCopys(List<TaskPublishEntity.People> copys) {
        this.copys = copys;
        return this;
    }

    public List<TaskPublishEntity.People> getOriExecutors() {
        return oriExecutors;
    }

    public TaskEditEntity setOriExecutors(List<TaskPublishEntity.People> oriExecutors) {
        this.oriExecutors = oriExecutors;
        return this;
    }

    public List<TaskPublishEntity.People> getOriCopys() {
        return oriCopys;
    }

    public TaskEditEntity setOriCopys(List<TaskPublishEntity.People> oriCopys) {
        this.oriCopys = oriCopys;
        return this;
    }

    public String getFileName() {
        return fileName;
    }

    public TaskEditEntity setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public TaskEditEntity setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
        return this;
    }

    public long getOriMissEndTime() {
        return oriMissEndTime;
    }

    public TaskEditEntity setOriMissEndTime(long oriMissEndTime) {
        this.oriMissEndTime = oriMissEndTime;
        return this;
    }

    public long getOriPMissEndTime() {
        return oriPMissEndTime;
    }

    public TaskEditEntity setOriPMissEndTime(long oriPMissEndTime) {
        this.oriPMissEndTime = oriPMissEndTime;
        return this;
    }

    public boolean isMainTask() {
        return isMainTask;
    }

    /**
     * Setter named without the is prefix; isMainTask is the matching getter.
     */
    public TaskEditEntity setMainTask(boolean mainTask) {
        isMainTask = mainTask;
        return this;
    }

    public int getChildMissionCount() {
        return childMissionCount;
    }

    public TaskEditEntity setChildMissionCount(int childMissionCount) {
        this.childMissionCount = childMissionCount;
        return this;
    }

    /**
     * Getter and setter keep the lowercase p after get and set.
     */
    public long getpMissionEndTime() {
        return pMissionEndTime;
    }

    public TaskEditEntity setpMissionEndTime(long pMissionEndTime) {
        this.pMissionEndTime = pMissionEndTime;
        return this;
    }

}
