/*
 * Represents one selectable job in a job-picking list, holding an id, a job name and a selected
 * flag, with setters that return the object so they can be chained. It implements Parcelable:
 * writeToParcel writes id, name and flag in that order, and CREATOR rebuilds the entity by reading
 * them back in the same order.
 */
package me.tallaro.android.base.entity.inbox;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 选择发布职位
 */


public class RecruitListItemEntity implements Parcelable {

    private long id;
    private String jobName;
    /**
     * Sent through the parcel as one byte, 1 for true and 0 for false; any nonzero byte reads back
     * as true.
     */
    private boolean select;


    public RecruitListItemEntity(){}


    /**
     * Must read exactly in the order writeToParcel writes: long, then string, then byte.
     */
    protected RecruitListItemEntity(Parcel in) {
        id = in.readLong();
        jobName = in.readString();
        select = in.readByte()!=0;
    }

    public long getId() {
        return id;
    }

    public RecruitListItemEntity setId(long id) {
        this.id = id;
        return  this;
    }

    public String getJobName() {
        return jobName;
    }

    public RecruitListItemEntity setJobName(String jobName) {
        this.jobName = jobName;
        return  this;
    }

    public boolean isSelect() {
        return select;
    }

    public RecruitListItemEntity setSelect(boolean select) {
        this.select = select;
        return  this;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(jobName);
        dest.writeByte((byte) (select ? 1:0));
    }

    public static final Creator<RecruitListItemEntity> CREATOR = new Creator<RecruitListItemEntity>() {
        @Override
        public RecruitListItemEntity createFromParcel(Parcel in) {
            return new RecruitListItemEntity(in);
        }

        @Override
        public RecruitListItemEntity[] newArray(int size) {
            return new RecruitListItemEntity[size];
        }
    };
}
