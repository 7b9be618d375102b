/*
 * Collects the data for publishing a new task and carries it between screens as a Parcelable. It
 * includes optional parent-task details in the pMission* fields. The nested People type describes
 * one executor or copy recipient and is parcelled element by element inside the four lists. The
 * two Date fields go through writeSerializable while everything else uses primitive Parcel calls,
 * and every setter returns this for chaining.
 */
package me.tallaro.android.enterprise.flows.manage.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 任务发布提交数据
 */
public class TaskPublishEntity implements Parcelable {


    private String missionTitle;//任务标题
    private String missionDesc;//任务描述
    /**
     * A mutable Date held by reference. setMissEndTime stores the caller's instance, so later
     * changes to that Date show here.
     */
    private Date missEndTime;//完成日期
    private String fileName;//附件名字
    private String fileUrl;//附件地址
    /**
     * This list and the other three lists start empty, so a new instance hands out non-null lists
     * until a setter or the Parcel constructor replaces them.
     */
    private List<People> executors = new ArrayList<People>();//执行人列表
    private List<People> copys = new ArrayList<People>();//抄送人
    private List<People> oriExecutors = new ArrayList<People>();//临时存放的执行人列表
    private List<People> oriCopys = new ArrayList<People>();//临时存放的抄送人列表
    /**
     * Unlike the long callTime in TaskEditEntity, this is a Date and is parcelled through
     * Serializable.
     */
    private Date callTime;
    private String callType; //调用来源
    private String rank;//排名
    private boolean mainMission;  //是否是主任务
    private long pMissionEndTime;//父任务的结束时间
    private long pMissionId;//父任务的id
    private String pMissionTitle;//父任务的标题

    public TaskPublishEntity() {
    }

    /**
     * Parcel layout: four strings, four People lists, callType, rank, the mainMission byte, two
     * longs, pMissionTitle, then missEndTime and callTime. This constructor and writeToParcel must
     * keep the same order and types.
     */
    protected TaskPublishEntity(Parcel in) {
        missionTitle = in.readString();
        missionDesc = in.readString();
        fileName = in.readString();
        fileUrl = in.readString();
        // createTypedArrayList returns null if a null list was written, so null survives the round
        // trip instead of becoming empty.
        executors = in.createTypedArrayList(People.CREATOR);
        copys = in.createTypedArrayList(People.CREATOR);
        oriExecutors = in.createTypedArrayList(People.CREATOR);
        oriCopys = in.createTypedArrayList(People.CREATOR);
        callType = in.readString();
        rank = in.readString();
        // Any non-zero byte reads back as true, and writeToParcel only writes 1 or 0.
        mainMission = in.readByte() != 0;
        pMissionEndTime = in.readLong();
        pMissionId = in.readLong();
        pMissionTitle = in.readString();
        // readSerializable gives null back for a null written value, so an unset date round-trips
        // as null. The cast relies on writeToParcel having written a Date in this slot.
        missEndTime = (Date) in.readSerializable();
        callTime = (Date) in.readSerializable();
    }

    public String getMissionTitle() {
        return missionTitle;
    }

    /**
     * Returns this, as every setter in this class and in People does, so a chain such as
     * setMissionTitle(t).setMissionDesc(d) works.
     */
    public TaskPublishEntity setMissionTitle(String missionTitle) {
        this.missionTitle = missionTitle;
        return this;
    }

    public String getMissionDesc() {
        return missionDesc;
    }

    public TaskPublishEntity setMissionDesc(String missionDesc) {
        this.missionDesc = missionDesc;
        return this;
    }

    public Date getMissEndTime() {
        return missEndTime;
    }

    public TaskPublishEntity setMissEndTime(Date missEndTime) {
        this.missEndTime = missEndTime;
        return this;
    }

    public String getFileName() {
        return fileName;
    }

    public TaskPublishEntity setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public TaskPublishEntity setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
        return this;
    }

    public List<People> getExecutors() {
        return executors;
    }

    /**
     * Keeps the caller's list rather than a copy. getExecutors then returns that same live list,
     * and the other list setters behave alike.
     */
    public TaskPublishEntity setExecutors(List<People> executors) {
        this.executors = executors;
        return this;
    }

    public List<People> getCopys() {
        return copys;
    }

    public TaskPublishEntity setCopys(List<People> copys) {
        this.copys = copys;
        return this;
    }

    public List<People> getOriExecutors() {
        return oriExecutors;
    }

    public TaskPublishEntity setOriExecutors(List<People> oriExecutors) {
        this.oriExecutors = oriExecutors;
        return this;
    }

    public List<People> getOriCopys() {
        return oriCopys;
    }

    public TaskPublishEntity setOriCopys(List<People> oriCopys) {
        this.oriCopys = oriCopys;
        return this;
    }

    public Date getCallTime() {
        return callTime;
    }

    public TaskPublishEntity setCallTime(Date callTime) {
        this.callTime = callTime;
        return this;
    }

    public String getCallType() {
        return callType;
    }

    public TaskPublishEntity setCallType(String callType) {
        this.callType = callType;
        return this;
    }

    public String getRank() {
        return rank;
    }

    public TaskPublishEntity setRank(String rank) {
        this.rank = rank;
        return this;
    }

    public boolean isMainMission() {
        return mainMission;
    }

    /**
     * Only stores the flag. Nothing here checks it against the pMission* fields.
     */
    public TaskPublishEntity setMainMission(boolean mainMission) {
        this.mainMission = mainMission;
        return this;
    }


    public long getpMissionEndTime() {
        return pMissionEndTime;
    }

    public TaskPublishEntity setpMissionEndTime(long pMissionEndTime) {
        this.pMissionEndTime = pMissionEndTime;
        return this;
    }

    public long getpMissionId() {
        return pMissionId;
    }

    public TaskPublishEntity setpMissionId(long pMissionId) {
        this.pMissionId = pMissionId;
        return this;
    }

    public String getpMissionTitle() {
        return pMissionTitle;
    }

    public TaskPublishEntity setpMissionTitle(String pMissionTitle) {
        this.pMissionTitle = pMissionTitle;
        return this;
    }
  /**
   * Returns 0 because no field holds a file descriptor.
   */
  @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in the order the Parcel constructor reads them, with both Dates last. A Date
     * goes through Java serialization and a null one is written as null. flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(missionTitle);
        dest.writeString(missionDesc);
        dest.writeString(fileName);
        dest.writeString(fileUrl);
        dest.writeTypedList(executors);
        dest.writeTypedList(copys);
        dest.writeTypedList(oriExecutors);
        dest.writeTypedList(oriCopys);
        dest.writeString(callType);
        dest.writeString(rank);
        dest.writeByte((byte) (mainMission ? 1 : 0));
        dest.writeLong(pMissionEndTime);
        dest.writeLong(pMissionId);
        dest.writeString(pMissionTitle);
        dest.writeSerializable(missEndTime);
        dest.writeSerializable(callTime);
    }
    /**
     * Android's Parcelable mechanism uses this CREATOR to rebuild instances from a Parcel. It
     * delegates to the Parcel constructor.
     */
    public static final Creator<TaskPublishEntity> CREATOR = new Creator<TaskPublishEntity>() {
        @Override
        public TaskPublishEntity createFromParcel(Parcel in) {
            return new TaskPublishEntity(in);
        }

        @Override
        public TaskPublishEntity[] newArray(int size) {
            return new TaskPublishEntity[size];
        }
    };

    /**
     * 执行人及抄送人
     */
    public static class People implements Parcelable {
        /**
         * Three long ids and two strings are parcelled in declaration order.
         */
        private long userId;
        private String name;
        private long depId;
        private String depName;
        private long empId;


        public People() {
        }

        /**
         * Reads userId, name, depId, depName and empId, the exact order People.writeToParcel
         * writes them. Every list element in both entity classes relies on this match.
         */
        protected People(Parcel in) {
            userId = in.readLong();
            name = in.readString();
            depId = in.readLong();
            depName = in.readString();
            empId = in.readLong();
        }

        /**
         * Writes the five fields as three longs and two strings, matching the Parcel constructor.
         * flags is not used.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(userId);
            dest.writeString(name);
            dest.writeLong(depId);
            dest.writeString(depName);
            dest.writeLong(empId);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Both TaskEditEntity and TaskPublishEntity pass this CREATOR to createTypedArrayList to
         * rebuild each People in their lists.
         */
        public static final Creator<People> CREATOR = new Creator<People>() {
            @Override
            public People createFromParcel(Parcel in) {
                return new People(in);
            }

            @Override
            public People[] newArray(int size) {
                return new People[size];
            }
        };

        public long getUserId() {
            return userId;
        }

        /**
         * Returns this so a person can be built in one chain, for example new
         * People().setUserId(7).setName(n).
         */
        public People setUserId(long userId) {
            this.userId = userId;
            return this;
        }

        public String getName() {
            return name;
        }

        public People setName(String name) {
            this.name = name;
            return this;
        }

        public long getDepId() {
            return depId;
        }

        public People setDepId(long depId) {
            this.depId = depId;
            return this;
        }

        public String getDepName() {
            return depName;
        }

        public People setDepName(String depName) {
            this.depName = depName;
            return this;
        }

        public long getEmpId() {
            return empId;
        }

        /**
         * Stores the value as given. Nothing here ties empId to userId or depId.
         */
        public People setEmpId(long empId) {
            this.empId = empId;
            return this;
        }

    }


}
