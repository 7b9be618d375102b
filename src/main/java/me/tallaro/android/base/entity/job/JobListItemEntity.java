/*
 * Carries one job-list row and can be passed between Android components as a Parcelable.
 * writeToParcel writes sixteen fields in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order, so the two must stay aligned field for
 * field. Most fields have setters, but companyId, workingName and degreeName are assigned only
 * when the object is read from a Parcel.
 */
package me.tallaro.android.base.entity.job;

import android.os.Parcel;
import android.os.Parcelable;

public class JobListItemEntity implements Parcelable {

    /**
     * id and collectionId are separate longs, and each stays 0 if its setter is never called.
     */
    private long id;
    private long collectionId;
    private String companyName;
    private String logo;
    private String jobName;
    private String jobTemptation;
    private String cityName;
    /**
     * The salary bounds are Strings, so nothing here checks that they are numeric or that
     * salaryLower is at most salaryCap.
     */
    private String salaryLower;
    private String salaryCap;
    /**
     * The coordinates are also Strings, with no parsing or range check in this class.
     */
    private String longitude;
    private String latitude;
    private long totalComment;
    private long upNum;
    private String workingName;
    private String degreeName;
    private long companyId;

    /**
     * Leaves every long at 0 and every String null.
     */
    public JobListItemEntity() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: two longs, nine Strings, two longs, two
     * Strings, then one long. A missing or reordered read shifts every later field; for example,
     * dropping the logo read would put the logo text into jobName.
     */
    protected JobListItemEntity(Parcel in) {
        id = in.readLong();
        collectionId = in.readLong();
        companyName = in.readString();
        logo = in.readString();
        jobName = in.readString();
        jobTemptation = in.readString();
        cityName = in.readString();
        salaryLower = in.readString();
        salaryCap = in.readString();
        longitude = in.readString();
        latitude = in.readString();
        totalComment = in.readLong();
        upNum = in.readLong();
        workingName = in.readString();
        degreeName = in.readString();
        companyId = in.readLong();
    }


    /**
     * companyId has no setter and is assigned only in the Parcel constructor, so an object built
     * with the no-arg constructor reports 0.
     */
    public long getCompanyId() {
        return companyId;
    }

    /**
     * workingName and degreeName likewise have no setters and stay null unless the object was read
     * from a Parcel.
     */
    public String getWorkingName() {
        return workingName;
    }

    public String getDegreeName() {
        return degreeName;
    }

    public long getTotalComment() {
        return totalComment;
    }

    public void setTotalComment(long totalComment) {
        this.totalComment = totalComment;
    }

    public long getUpNum() {
        return upNum;
    }

    public void setUpNum(long upNum) {
        this.upNum = upNum;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(long collectionId) {
        this.collectionId = collectionId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getJobTemptation() {
        return jobTemptation;
    }

    public void setJobTemptation(String jobTemptation) {
        this.jobTemptation = jobTemptation;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getSalaryLower() {
        return salaryLower;
    }

    public void setSalaryLower(String salaryLower) {
        this.salaryLower = salaryLower;
    }

    public String getSalaryCap() {
        return salaryCap;
    }

    public void setSalaryCap(String salaryCap) {
        this.salaryCap = salaryCap;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must mirror the Parcel constructor exactly. A new field has to be written
        // here and read there at the same position.
        dest.writeLong(id);
        dest.writeLong(collectionId);
        dest.writeString(companyName);
        dest.writeString(logo);
        dest.writeString(jobName);
        dest.writeString(jobTemptation);
        dest.writeString(cityName);
        dest.writeString(salaryLower);
        dest.writeString(salaryCap);
        dest.writeString(longitude);
        dest.writeString(latitude);
        dest.writeLong(totalComment);
        dest.writeLong(upNum);
        dest.writeString(workingName);
        dest.writeString(degreeName);
        dest.writeLong(companyId);
    }

    /**
     * The Parcelable contract requires this field so Android can rebuild instances. newArray
     * returns an array of the requested size whose slots are all null.
     */
    public static final Parcelable.Creator<JobListItemEntity> CREATOR = new Parcelable.Creator<JobListItemEntity>() {
        @Override
        public JobListItemEntity createFromParcel(Parcel in) {
            return new JobListItemEntity(in);
        }

        @Override
        public JobListItemEntity[] newArray(int size) {
            return new JobListItemEntity[size];
        }
    };

    /**
     * Lists every field except companyId.
     */
    @Override
    public String toString() {
        return "JobListItemEntity{" +
                "id=" + id +
                ", collectionId=" + collectionId +
                ", companyName='" + companyName + '\'' +
                ", logo='" + logo + '\'' +
                ", jobName='" + jobName + '\'' +
                ", jobTemptation='" + jobTemptation + '\'' +
                ", cityName='" + cityName + '\'' +
                ", salaryLower='" + salaryLower + '\'' +
                ", salaryCap='" + salaryCap + '\'' +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                ", totalComment=" + totalComment +
                ", upNum=" + upNum +
                ", workingName='" + workingName + '\'' +
                ", degreeName='" + degreeName + '\'' +
                '}';
    }
}
