/*
 * Carries the data of one mission (title, description, end times, attachment, parent-mission
 * fields, flags and four lists of People) and lets it travel between Android components as a
 * Parcelable. Callers fill it through setters that return the same instance, so calls can be
 * chained; setmAttachFile is the one setter that returns nothing. writeToParcel and the Parcel
 * constructor move every field in one fixed order, and each People is written as a typed-list
 * element through its own CREATOR. No method here checks fields or keeps them consistent with each
 * other; that is left to callers.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.base.entity.AddFileInfo;

public class TaskPublishEntity implements Parcelable {
    private String missionTitle;
    private String missionDesc;
    private long missEndTime;
    private String fileName;
    private String fileUrl;
    /**
     * Starts as an empty list, so a freshly built entity returns an empty list, not null, from
     * this getter and the other three list getters. A setter or the Parcel constructor can still
     * replace the list with null.
     */
    private List<People> executors = new ArrayList<>();
    private List<People> copys = new ArrayList<>();

    /**
     * The ori lists are separate fields from executors and copys. Nothing in this class copies one
     * pair into the other, so callers set each pair themselves and each is parcelled on its own.
     */
    private List<People> oriExecutors = new ArrayList<>();
    private List<People> oriCopys = new ArrayList<>();
    private long oriMissEndTime;
    private long callTime;
    private String callType;
    private String rank;
    private boolean mainMission;
    private long pMissionEndTime;
    private long pMissionId;
    private String pMissionTitle;
    private long oriPMissEndTime;
    private long missionId;
    /**
     * Like the other booleans here, these flags cross the Parcel as one byte each: 1 for true and
     * 0 for false.
     */
    private boolean newCopys;
    private boolean newExectors;
    private boolean newMissEndTime;
    private boolean mainTask;
    /**
     * Held as an int, but getChildMissionCount widens it to long, so a count of 3 comes back as
     * 3L.
     */
    private int childMissionCount;
    private String missionCourse;
    private String missionCourseRate;
    private boolean hasCoures;

    /**
     * Written as a nested Parcelable. A null attachment survives the round trip as null.
     */
    private AddFileInfo mAttachFile;

    private String KPI;
    private String standard;
    private String guide;

    /**
     * Leaves the field defaults in place: 0 for every time, id and count, false for every flag,
     * null for every string and the attachment, and empty ArrayLists for the four People lists.
     */
    public TaskPublishEntity() {

    }

    public String getMissionTitle() {
        return missionTitle;
    }

    public TaskPublishEntity setMissionTitle(String missionTitle) {
        this.missionTitle = missionTitle;
        return this;
    }

    public long getOriMissEndTime() {
        return oriMissEndTime;
    }

    public String getMissionDesc() {
        return missionDesc;
    }

    public TaskPublishEntity setMissionDesc(String missionDesc) {
        this.missionDesc = missionDesc;
        return this;
    }

    public long getMissEndTime() {
        return missEndTime;
    }

    public TaskPublishEntity setMissEndTime(long missEndTime) {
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
     * Keeps the caller's list object itself, so later changes to that list show up here and in the
     * next writeToParcel. Passing null makes getExecutors return null. The same holds for
     * setCopys, setOriExecutors and setOriCopys.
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

    public long getCallTime() {
        return callTime;
    }

    public TaskPublishEntity setCallTime(long callTime) {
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

    /**
     * A person entry stored in the executor and copy lists, with user, department and employee ids
     * plus names. Its setters chain the same way as the outer class's setters.
     */
    public static class People implements Parcelable {
        private long userId;
        private String name;
        private long depId;
        private String depName;
        private long empId;

        public long getUserId() {
            return userId;
        }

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

        public People setEmpId(long empId) {
            this.empId = empId;
            return this;
        }

        public People() {
        }

        /**
         * Reads in the same order writeToParcel writes: long, string, long, string, long. Swapping
         * any two reads would put, for example, depId into userId, or misread a string.
         */
        protected People(Parcel in) {
            userId = in.readLong();
            name = in.readString();
            depId = in.readLong();
            depName = in.readString();
            empId = in.readLong();
        }

        /**
         * Used by the outer Parcel constructor through createTypedArrayList to rebuild each list
         * element.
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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order is the wire format for one People inside the outer typed lists. Any new
            // field has to be added here and to the Parcel constructor at the same position.
            dest.writeLong(userId);
            dest.writeString(name);
            dest.writeLong(depId);
            dest.writeString(depName);
            dest.writeLong(empId);
        }
    }

    public TaskPublishEntity setpMissionTitle(String pMissionTitle) {
        this.pMissionTitle = pMissionTitle;
        return this;
    }

    public String getpMissionTitle() {
        return pMissionTitle;
    }

    public TaskPublishEntity setOriMissEndTime(long oriMissEndTime) {
        this.oriMissEndTime = oriMissEndTime;
        return this;
    }

    public TaskPublishEntity setOriPMissEndTime(long oriPMissEndTime) {
        this.oriPMissEndTime = oriPMissEndTime;
        return this;
    }

    public TaskPublishEntity setMissionId(long missionId) {
        this.missionId = missionId;
        return this;
    }

    public TaskPublishEntity setNewCopys(boolean newCopys) {
        this.newCopys = newCopys;
        return this;
    }

    public TaskPublishEntity setNewExectors(boolean newExectors) {
        this.newExectors = newExectors;
        return this;
    }

    public TaskPublishEntity setNewMissEndTime(boolean newMissEndTime) {
        this.newMissEndTime = newMissEndTime;
        return this;
    }

    public TaskPublishEntity setMainTask(boolean mainTask) {
        this.mainTask = mainTask;
        return this;
    }

    public TaskPublishEntity setChildMissionCount(int childMissionCount) {
        this.childMissionCount = childMissionCount;
        return this;
    }

    public long getOriPMissEndTime() {
        return oriPMissEndTime;
    }

    /**
     * Returns the int field widened to long, unlike its setter, which takes an int.
     */
    public long getChildMissionCount() {
        return childMissionCount;
    }

    public long getMissionId() {
        return missionId;
    }

    public boolean isNewCopys() {
        return newCopys;
    }

    public boolean isNewExectors() {
        return newExectors;
    }

    public boolean isNewMissEndTime() {
        return newMissEndTime;
    }

    public boolean isMainTask() {
        return mainTask;
    }

    /**
     * Reads fields strictly in the order writeToParcel writes them. One read of the wrong type or
     * in the wrong place shifts every later read. Field initializers run before this body, but
     * each list is then replaced by what createTypedArrayList returns, and that is null when a
     * null list was written.
     */
    protected TaskPublishEntity(Parcel in) {
        missionTitle = in.readString();
        missionDesc = in.readString();
        missEndTime = in.readLong();
        fileName = in.readString();
        fileUrl = in.readString();
        executors = in.createTypedArrayList(People.CREATOR);
        copys = in.createTypedArrayList(People.CREATOR);
        oriExecutors = in.createTypedArrayList(People.CREATOR);
        oriCopys = in.createTypedArrayList(People.CREATOR);
        callTime = in.readLong();
        callType = in.readString();
        rank = in.readString();
        // A boolean is restored as true for any nonzero byte, matching the 1/0 byte written for
        // it.
        mainMission = in.readByte() != 0;
        pMissionEndTime = in.readLong();
        pMissionId = in.readLong();
        pMissionTitle = in.readString();
        oriMissEndTime = in.readLong();
        oriPMissEndTime = in.readLong();
        missionId = in.readLong();
        newCopys = in.readByte() != 0;
        newExectors = in.readByte() != 0;
        newMissEndTime = in.readByte() != 0;
        mainTask = in.readByte() != 0;
        childMissionCount = in.readInt();
        missionCourse = in.readString();
        missionCourseRate = in.readString();
        hasCoures = in.readByte() != 0;
        // Passes AddFileInfo's class loader so the Parcel can find that class and its CREATOR when
        // it rebuilds the attachment.
        mAttachFile = in.readParcelable(AddFileInfo.class.getClassLoader());
        KPI = in.readString();
        standard = in.readString();
        guide = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(missionTitle);
        dest.writeString(missionDesc);
        dest.writeLong(missEndTime);
        dest.writeString(fileName);
        dest.writeString(fileUrl);
        // Writes the list size and then each People through its own writeToParcel. A null list is
        // written as a null marker, which reads back as a null list.
        dest.writeTypedList(executors);
        dest.writeTypedList(copys);
        dest.writeTypedList(oriExecutors);
        dest.writeTypedList(oriCopys);
        dest.writeLong(callTime);
        dest.writeString(callType);
        dest.writeString(rank);
        dest.writeByte((byte) (mainMission ? 1 : 0));
        dest.writeLong(pMissionEndTime);
        dest.writeLong(pMissionId);
        dest.writeString(pMissionTitle);
        dest.writeLong(oriMissEndTime);
        dest.writeLong(oriPMissEndTime);
        dest.writeLong(missionId);
        dest.writeByte((byte) (newCopys ? 1 : 0));
        dest.writeByte((byte) (newExectors ? 1 : 0));
        dest.writeByte((byte) (newMissEndTime ? 1 : 0));
        dest.writeByte((byte) (mainTask ? 1 : 0));
        dest.writeInt(childMissionCount);
        dest.writeString(missionCourse);
        dest.writeString(missionCourseRate);
        dest.writeByte((byte) (hasCoures ? 1 : 0));
        // Passes the caller's flags on to the attachment's own writeToParcel.
        dest.writeParcelable(mAttachFile, flags);
        dest.writeString(KPI);
        dest.writeString(standard);
        dest.writeString(guide);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcelable factory that Android uses to rebuild a TaskPublishEntity, or to size an array
     * of them, from a Parcel.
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

    public String getMissionCourse() {
        return missionCourse;
    }

    public TaskPublishEntity setMissionCourse(String missionCourse) {
        this.missionCourse = missionCourse;
        return this;
    }

    public String getMissionCourseRate() {
        return missionCourseRate;
    }

    public TaskPublishEntity setMissionCourseRate(String missionCourseRate) {
        this.missionCourseRate = missionCourseRate;
        return this;
    }

    public boolean isHasCoures() {
        return hasCoures;
    }

    public TaskPublishEntity setHasCoures(boolean hasCoures) {
        this.hasCoures = hasCoures;
        return this;
    }

    public AddFileInfo getmAttachFile() {
        return mAttachFile;
    }

    /**
     * Returns void rather than this, so it cannot sit in a chain of setter calls.
     */
    public void setmAttachFile(AddFileInfo mAttachFile) {
        this.mAttachFile = mAttachFile;
    }

    public String getKPI() {
        return KPI;
    }

    public TaskPublishEntity setKPI(String KPI) {
        this.KPI = KPI;
        return this;
    }

    public String getStandard() {
        return standard;
    }

    public TaskPublishEntity setStandard(String standard) {
        this.standard = standard;
        return this;
    }

    public String getGuide() {
        return guide;
    }

    public TaskPublishEntity setGuide(String guide) {
        this.guide = guide;
        return this;
    }
}
