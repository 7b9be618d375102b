/*
 * Carries the editable state of an existing task between screens as a Parcelable. Current values
 * (title, end time, executors, copy recipients, attachment) sit beside their originals in the ori*
 * fields and beside new* flags that record whether the end time, executors or copy recipients
 * changed. The Parcel constructor and writeToParcel must handle the same 21 fields in the same
 * order and with the same types, and that order differs from the declaration order. Every setter
 * returns this, so an instance can be built in one chain.
 */
package me.tallaro.android.enterprise.flows.manage.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * No setter validates its input. Any mix of flags and values can be stored, including a list set
 * to null.
 */
public class TaskEditEntity implements Parcelable {
    private String missionTitle;//任务标题
    private long missionId;//任务id
    private String missionDesc;//任务描述
    private boolean newMissEndTime;//结束时间是否被修改了
    private long missEndTime;//当前结束时间 时间戳
    private String rank;//排名
    private String callType; //调用来源
    private long callTime; //调用来源id
    private boolean newExectors;  //执行人是否被修改了
    /**
     * This list and the other three lists start empty, so getters on a new instance return an
     * empty list rather than null. That holds until a setter or the Parcel constructor replaces
     * the reference.
     */
    private List<TaskPublishEntity.People> executors = new ArrayList<>();//执行人列表（调用者，排除了已上传的tag,原始执行人）
    private boolean newCopys;   //抄送人是否被修改
    private List<TaskPublishEntity.People> copys = new ArrayList<>();//抄送人（当前调用者的，排除了已存在的tag,原始抄送人）


    private String fileName;//附件名字
    private String fileUrl;//附件地址

    private List<TaskPublishEntity.People> oriExecutors = new ArrayList<>();//执行人列表（原始执行人）
    private List<TaskPublishEntity.People> oriCopys = new ArrayList<>();//抄送人（原始抄送人）

    private long oriMissEndTime;//原始任务结束时间
    private long oriPMissEndTime;//主任务原始结束时间
    private boolean isMainTask;  //是否是主任务
    private int childMissionCount;//子任务个数
    private long pMissionEndTime;//父任务的结束时间


    /**
     * Builds an empty instance: numbers are 0, booleans are false, strings are null and the lists
     * are empty.
     */
    public TaskEditEntity() {
    }

    /**
     * Parcel data carries no field names, so reads must follow writeToParcel exactly. Moving or
     * adding one read without the matching write shifts every later value, for example making the
     * long read for missEndTime consume the wrong bytes.
     */
    protected TaskEditEntity(Parcel in) {
        missionTitle = in.readString();
        missionId = in.readLong();
        missionDesc = in.readString();
        // Booleans travel as one byte, written as 1 or 0. Any non-zero byte reads back as true.
        newMissEndTime = in.readByte() != 0;
        missEndTime = in.readLong();
        rank = in.readString();
        callType = in.readString();
        callTime = in.readLong();
        newExectors = in.readByte() != 0;
        // createTypedArrayList returns null when a null list was written, so a list set to null
        // before parcelling comes back null rather than empty.
        executors = in.createTypedArrayList(TaskPublishEntity.People.CREATOR);
        copys = in.createTypedArrayList(TaskPublishEntity.People.CREATOR);
        oriExecutors = in.createTypedArrayList(TaskPublishEntity.People.CREATOR);
        oriCopys = in.createTypedArrayList(TaskPublishEntity.People.CREATOR);
        // newCopys is read after the four lists, not beside newExectors, to match where
        // writeToParcel puts it.
        newCopys = in.readByte() != 0;
        fileName = in.readString();
        fileUrl = in.readString();
        oriMissEndTime = in.readLong();
        oriPMissEndTime = in.readLong();
        isMainTask = in.readByte() != 0;
        childMissionCount = in.readInt();
        pMissionEndTime = in.readLong();
    }

    /**
     * Writes all 21 fields. Each list element is written through People.writeToParcel, and flags
     * is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(missionTitle);
        dest.writeLong(missionId);
        dest.writeString(missionDesc);
        dest.writeByte((byte) (newMissEndTime ? 1 : 0));
        dest.writeLong(missEndTime);
        dest.writeString(rank);
        dest.writeString(callType);
        dest.writeLong(callTime);
        dest.writeByte((byte) (newExectors ? 1 : 0));
        dest.writeTypedList(executors);
        dest.writeTypedList(copys);
        dest.writeTypedList(oriExecutors);
        dest.writeTypedList(oriCopys);
        dest.writeByte((byte) (newCopys ? 1 : 0));
        dest.writeString(fileName);
        dest.writeString(fileUrl);
        dest.writeLong(oriMissEndTime);
        dest.writeLong(oriPMissEndTime);
        dest.writeByte((byte) (this.isMainTask ? 1 : 0));
        dest.writeInt(this.childMissionCount);
        dest.writeLong(pMissionEndTime);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android's Parcelable mechanism uses this static CREATOR to rebuild instances. It delegates
     * to the Parcel constructor.
     */
    public static final Creator<TaskEditEntity> CREATOR = new Creator<TaskEditEntity>() {
        @Override
        public TaskEditEntity createFromParcel(Parcel in) {
            return new TaskEditEntity(in);
        }

        @Override
        public TaskEditEntity[] newArray(int size) {
            return new TaskEditEntity[size];
        }
    };

    public String getMissionTitle() {
        return missionTitle;
    }

    /**
     * Returns this like every setter here, for example new
     * TaskEditEntity().setMissionId(5).setMissionTitle(title).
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

    /**
     * Only stores the flag. Nothing in this class compares missEndTime with oriMissEndTime, so
     * callers must keep the flag in step with the value. The same holds for newExectors and
     * newCopys.
     */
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

    public List<TaskPublishEntity.People> getExecutors() {
        return executors;
    }

    /**
     * Keeps the caller's list reference rather than a copy. Later changes made through either side
     * show up in getExecutors, and the same applies to the other list setters.
     */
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
     * The setter takes mainTask but writes the isMainTask field, which isMainTask() returns.
     */
    public TaskEditEntity setMainTask(boolean mainTask) {
        isMainTask = mainTask;
        return this;
    }


    public int getChildMissionCount() {
        return childMissionCount;
    }

    /**
     * Stored as given. Nothing here checks the count against any list size.
     */
    public TaskEditEntity setChildMissionCount(int childMissionCount) {
        this.childMissionCount = childMissionCount;
        return this;
    }


    public long getpMissionEndTime() {
        return pMissionEndTime;
    }

    /**
     * The accessors keep the field's lower-case p, giving getpMissionEndTime and
     * setpMissionEndTime.
     */
    public TaskEditEntity setpMissionEndTime(long pMissionEndTime) {
        this.pMissionEndTime = pMissionEndTime;
        return this;
    }
}
