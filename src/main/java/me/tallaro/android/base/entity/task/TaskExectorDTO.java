/*
 * Splits a mission's executors into two groups, named unOver and over, each with a stored count
 * and a list of executor beans. The outer holder is a plain getter and setter bag. The nested bean
 * carries one executor's mission, department, call and status data and implements Parcelable, so
 * single beans can be passed between Android components. The bean's parcel constructor reads
 * fields in exactly the order writeToParcel writes them, and its no-argument constructor marks the
 * executor as on the job by default.
 */
package me.tallaro.android.base.entity.task;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TaskExectorDTO {


    /**
     * The two counts are fields separate from the lists, so they are not updated when a list is
     * replaced and may differ from its size.
     */
    private int unOverExectorsNum;
    private int overExectorsNum;
    /**
     * Elements are ExectorsBean instances; the outer class itself does not implement Parcelable,
     * so only individual beans can be written to a Parcel.
     */
    private List<ExectorsBean> unOverExectors;
    private List<ExectorsBean> overExectors;

    public int getUnOverExectorsNum() {
        return unOverExectorsNum;
    }

    public void setUnOverExectorsNum(int unOverExectorsNum) {
        this.unOverExectorsNum = unOverExectorsNum;
    }

    public int getOverExectorsNum() {
        return overExectorsNum;
    }

    public void setOverExectorsNum(int overExectorsNum) {
        this.overExectorsNum = overExectorsNum;
    }

    public List<ExectorsBean> getUnOverExectors() {
        return unOverExectors;
    }

    public void setUnOverExectors(List<ExectorsBean> unOverExectors) {
        this.unOverExectors = unOverExectors;
    }

    public List<ExectorsBean> getOverExectors() {
        return overExectors;
    }

    public void setOverExectors(List<ExectorsBean> overExectors) {
        this.overExectors = overExectors;
    }

//    执行人信息
    public static class ExectorsBean implements Parcelable {
        /**
         * Rebuilds a bean from a Parcel written by writeToParcel, reading 29 values. Each read
         * must match the write at the same position in both type and order. Swapping two lines, or
         * adding a field to only one side, shifts every later value and gives the remaining fields
         * wrong data.
         */
        protected ExectorsBean(Parcel in) {
            gmtModified = in.readLong();
            executorStatus = in.readString();
            executorPhone = in.readString();
            callTime = in.readLong();
            rankInt = in.readInt();
            missionId = in.readLong();
            id = in.readLong();
            // mainMission was written as 1 or 0, so comparing the byte with 0 restores the
            // original boolean; any non-zero byte reads as true.
            mainMission = in.readByte() != 0;
            createUserName = in.readString();
            rank = in.readString();
            isCall = in.readByte() != 0;
            pMissionId = in.readLong();
            createUserId = in.readLong();
            executorUserName = in.readString();
            gmtCreate = in.readLong();
            status = in.readString();
            missionTitle = in.readString();
            executorStatusTime = in.readLong();
            executorDepId = in.readLong();
            missionDesc = in.readString();
            statusTime = in.readLong();
            executorDepName = in.readString();
            missStartTime = in.readLong();
            executorUserId = in.readLong();
            companyId = in.readLong();
            missEndTime = in.readLong();
            callType = in.readString();
            executorEmpId = in.readLong();
            // hasOnjob is read from the parcel like every other field, so the true default from
            // the no-argument constructor does not apply here, and a bean that was false before
            // writing stays false.
            hasOnjob = in.readByte() != 0;
        }

        /**
         * Defaults hasOnjob to true so a bean built without data counts as on the job; every other
         * field keeps its Java default of 0, false or null.
         */
        public ExectorsBean() {
            hasOnjob = true;
        }

        /**
         * Android uses CREATOR to rebuild beans from a Parcel: createFromParcel delegates to the
         * protected parcel constructor, and newArray only allocates an array of nulls of the
         * requested size.
         */
        public static final Creator<ExectorsBean> CREATOR = new Creator<ExectorsBean>() {
            @Override
            public ExectorsBean createFromParcel(Parcel in) {
                return new ExectorsBean(in);
            }

            @Override
            public ExectorsBean[] newArray(int size) {
                return new ExectorsBean[size];
            }
        };

        @Override
        public int describeContents() {
            // Returns 0 because the bean writes only primitives and Strings, with no file
            // descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order here is the format shared with the parcel constructor, so any field
            // added, removed or moved must change both methods in the same way. The flags argument
            // is not consulted.
            dest.writeLong(gmtModified);
            dest.writeString(executorStatus);
            dest.writeString(executorPhone);
            dest.writeLong(callTime);
            dest.writeInt(rankInt);
            dest.writeLong(missionId);
            dest.writeLong(id);
            // Booleans go out as a single byte, 1 for true and 0 for false, because the
            // constructor reads them back with readByte.
            dest.writeByte((byte) (mainMission ? 1 : 0));
            dest.writeString(createUserName);
            dest.writeString(rank);
            dest.writeByte((byte) (isCall ? 1 : 0));
            dest.writeLong(pMissionId);
            dest.writeLong(createUserId);
            dest.writeString(executorUserName);
            dest.writeLong(gmtCreate);
            dest.writeString(status);
            dest.writeString(missionTitle);
            dest.writeLong(executorStatusTime);
            dest.writeLong(executorDepId);
            dest.writeString(missionDesc);
            dest.writeLong(statusTime);
            dest.writeString(executorDepName);
            dest.writeLong(missStartTime);
            dest.writeLong(executorUserId);
            dest.writeLong(companyId);
            dest.writeLong(missEndTime);
            dest.writeString(callType);
            dest.writeLong(executorEmpId);
            dest.writeByte((byte) (hasOnjob ? 1 : 0));
        }

        /**
         * Fields are declared in the same order the parcel methods write and read them. Only the
         * parcel order affects the format; declaration order alone has no effect on it.
         */
        private long gmtModified;
        private String executorStatus;
        private String executorPhone;
        private long callTime;
        /**
         * rankInt and rank are separate fields, an int and a String, each written to the parcel on
         * its own; setting one does not change the other.
         */
        private int rankInt;
        private long missionId;
        private long id;
        private boolean mainMission;
        private String createUserName;
        private String rank;
        private boolean isCall;
        private long pMissionId;
        private long createUserId;
        private String executorUserName;
        private long gmtCreate;
        private String status;
        private String missionTitle;
        private long executorStatusTime;
        private long executorDepId;
        private String missionDesc;
        private long statusTime;
        private String executorDepName;
        private long missStartTime;
        private long executorUserId;
        private long companyId;
        private long missEndTime;
        private String callType;
        private long executorEmpId;

        //用于记录用户是否在职
        private boolean hasOnjob;

        public long getGmtModified() {
            return gmtModified;
        }

        public void setGmtModified(long gmtModified) {
            this.gmtModified = gmtModified;
        }

        public String getExecutorStatus() {
            return executorStatus;
        }

        public void setExecutorStatus(String executorStatuse) {
            this.executorStatus = executorStatuse;
        }

        public String getExecutorPhone() {
            return executorPhone;
        }

        public void setExecutorPhone(String executorPhone) {
            this.executorPhone = executorPhone;
        }

        public long getCallTime() {
            return callTime;
        }

        public void setCallTime(long callTime) {
            this.callTime = callTime;
        }

        public int getRankInt() {
            return rankInt;
        }

        public void setRankInt(int rankInt) {
            this.rankInt = rankInt;
        }

        public long getMissionId() {
            return missionId;
        }

        public void setMissionId(long missionId) {
            this.missionId = missionId;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public boolean isMainMission() {
            return mainMission;
        }

        public void setMainMission(boolean mainMission) {
            this.mainMission = mainMission;
        }

        public String getCreateUserName() {
            return createUserName;
        }

        public void setCreateUserName(String createUserName) {
            this.createUserName = createUserName;
        }

        public String getRank() {
            return rank;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        /**
         * The accessor for isCall is named isIsCall, built from the full field name, so JavaBeans
         * introspection sees the property as isCall.
         */
        public boolean isIsCall() {
            return isCall;
        }

        public void setIsCall(boolean isCall) {
            this.isCall = isCall;
        }

        public long getPMissionId() {
            return pMissionId;
        }

        public void setPMissionId(long pMissionId) {
            this.pMissionId = pMissionId;
        }

        public long getCreateUserId() {
            return createUserId;
        }

        public void setCreateUserId(long createUserId) {
            this.createUserId = createUserId;
        }

        public String getExecutorUserName() {
            return executorUserName;
        }

        public void setExecutorUserName(String executorUserName) {
            this.executorUserName = executorUserName;
        }

        public long getGmtCreate() {
            return gmtCreate;
        }

        public void setGmtCreate(long gmtCreate) {
            this.gmtCreate = gmtCreate;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getMissionTitle() {
            return missionTitle;
        }

        public void setMissionTitle(String missionTitle) {
            this.missionTitle = missionTitle;
        }

        public long getExecutorStatusTime() {
            return executorStatusTime;
        }

        public void setExecutorStatusTime(long executorStatusTime) {
            this.executorStatusTime = executorStatusTime;
        }

        public long getExecutorDepId() {
            return executorDepId;
        }

        public void setExecutorDepId(long executorDepId) {
            this.executorDepId = executorDepId;
        }

        public String getMissionDesc() {
            return missionDesc;
        }

        public void setMissionDesc(String missionDesc) {
            this.missionDesc = missionDesc;
        }

        public long getStatusTime() {
            return statusTime;
        }

        public void setStatusTime(long statusTime) {
            this.statusTime = statusTime;
        }

        public String getExecutorDepName() {
            return executorDepName;
        }

        public void setExecutorDepName(String executorDepName) {
            this.executorDepName = executorDepName;
        }

        public long getMissStartTime() {
            return missStartTime;
        }

        public void setMissStartTime(long missStartTime) {
            this.missStartTime = missStartTime;
        }

        public long getExecutorUserId() {
            return executorUserId;
        }

        public void setExecutorUserId(long executorUserId) {
            this.executorUserId = executorUserId;
        }

        public long getCompanyId() {
            return companyId;
        }

        public void setCompanyId(long companyId) {
            this.companyId = companyId;
        }

        public long getMissEndTime() {
            return missEndTime;
        }

        public void setMissEndTime(long missEndTime) {
            this.missEndTime = missEndTime;
        }

        public String getCallType() {
            return callType;
        }

        public void setCallType(String callType) {
            this.callType = callType;
        }

        public long getExecutorEmpId() {
            return executorEmpId;
        }

        /**
         * Returns this so calls can be chained, e.g. new
         * ExectorsBean().setExecutorEmpId(5).setHasOnjob(false); the other setters return void and
         * cannot be chained.
         */
        public ExectorsBean setExecutorEmpId(long executorEmpId) {
            this.executorEmpId = executorEmpId;
            return this;
        }

        public boolean isHasOnjob() {
            return hasOnjob;
        }

        /**
         * Also returns this for chaining. Changing the value after writeToParcel does not affect
         * the bytes already written to a Parcel.
         */
        public ExectorsBean setHasOnjob(boolean hasOnjob) {
            this.hasOnjob = hasOnjob;
            return this;
        }
    }
}
