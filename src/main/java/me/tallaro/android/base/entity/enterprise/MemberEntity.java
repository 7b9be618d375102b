/*
 * Holds member details (contact, job, company, department, several dates) plus selection and edit
 * flags, and flattens them into an Android Parcel so that instances can be passed between
 * components. writeToParcel and the Parcel constructor work as a pair and must list the same 22
 * values in the same order and with the same types, because a Parcel stores no field names.
 * CREATOR is the entry point a Parcel uses to rebuild instances, and it simply calls that
 * constructor. The remaining methods are getters and setters, some of them duplicated under two
 * names over one field.
 */
package me.tallaro.android.base.entity.enterprise;

import android.os.Parcel;
import android.os.Parcelable;

public class MemberEntity implements Parcelable {

    private String phone;
    private int state;
    private boolean isEvaluate;
    private String jobName;
    private long empUserId;
    private long id;
    private String userName;
    private long entryDate;
    private long dimissionlDate;
    private boolean isStaffSave;
    private long officialDate;
    private String companyName;
    private String departmentName;
    private boolean isDirector;
    private boolean isDlete;
    private String uuid;
    private long companyId;
    private long departmentId;
    private boolean isSelected;
    private boolean isLeader;
    /**
     * Starts true for instances built with the no-arg constructor; the Parcel constructor
     * overwrites it with the stored byte, so a parcelled copy keeps whatever value was written.
     */
    private boolean isEdit = true;

    public boolean isUnSelectAble() {
        return isUnSelectAble;
    }

    public void setUnSelectAble(boolean unSelectAble) {
        isUnSelectAble = unSelectAble;
    }

    /**
     * Declared after its accessors, but it is read and written last in the Parcel sequence; a new
     * field has to go in at the same position in both writeToParcel and the Parcel constructor.
     */
    private boolean isUnSelectAble;

    /**
     * Reads values in exactly the order writeToParcel wrote them: 6 strings, 1 int, 7 longs and 8
     * flag bytes, interleaved. Adding or dropping a single read shifts every later one; for
     * example, reading an extra string before state would consume the bytes of state and leave
     * every field after it misaligned. Flags are restored as byte != 0, matching the 1 or 0 bytes
     * that were written.
     */
    protected MemberEntity(Parcel in) {
        phone = in.readString();
        state = in.readInt();
        isEvaluate = in.readByte() != 0;
        jobName = in.readString();
        empUserId = in.readLong();
        id = in.readLong();
        userName = in.readString();
        entryDate = in.readLong();
        dimissionlDate = in.readLong();
        isStaffSave = in.readByte() != 0;
        officialDate = in.readLong();
        companyName = in.readString();
        departmentName = in.readString();
        isDirector = in.readByte() != 0;
        isDlete = in.readByte() != 0;
        uuid = in.readString();
        companyId = in.readLong();
        departmentId = in.readLong();
        isSelected = in.readByte() != 0;
        isLeader = in.readByte() != 0;
        isEdit = in.readByte() != 0;
        isUnSelectAble= in.readByte() != 0;
    }

    /**
     * Android's Parcel machinery looks up this static CREATOR field to rebuild a MemberEntity;
     * newArray returns an array of the requested size whose slots are all null.
     */
    public static final Creator<MemberEntity> CREATOR = new Creator<MemberEntity>() {
        @Override
        public MemberEntity createFromParcel(Parcel in) {
            return new MemberEntity(in);
        }

        @Override
        public MemberEntity[] newArray(int size) {
            return new MemberEntity[size];
        }
    };

    /**
     * Writes each boolean as one byte (1 or 0) because that is how the constructor decodes it;
     * strings may be null, since Parcel.writeString and readString carry null through unchanged.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(phone);
        dest.writeInt(state);
        dest.writeByte((byte) (isEvaluate ? 1 : 0));
        dest.writeString(jobName);
        dest.writeLong(empUserId);
        dest.writeLong(id);
        dest.writeString(userName);
        dest.writeLong(entryDate);
        dest.writeLong(dimissionlDate);
        dest.writeByte((byte) (isStaffSave ? 1 : 0));
        dest.writeLong(officialDate);
        dest.writeString(companyName);
        dest.writeString(departmentName);
        dest.writeByte((byte) (isDirector ? 1 : 0));
        dest.writeByte((byte) (isDlete ? 1 : 0));
        dest.writeString(uuid);
        dest.writeLong(companyId);
        dest.writeLong(departmentId);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeByte((byte) (isLeader ? 1 : 0));
        dest.writeByte((byte) (isEdit ? 1 : 0));
        dest.writeByte((byte) (isUnSelectAble ? 1 : 0));
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * No-arg constructor for direct creation; every field starts at null, 0 or false, except
     * isEdit, which its initializer sets to true.
     */
    public MemberEntity() {
    }

    /**
     * isEvaluate/setEvaluate and isIsEvaluate/setIsEvaluate both read and write the same
     * isEvaluate field, so a change made through either pair is visible through the other.
     */
    public boolean isEvaluate() {
        return isEvaluate;
    }

    public void setEvaluate(boolean evaluate) {
        isEvaluate = evaluate;
    }

    public long getDimissionlDate() {
        return dimissionlDate;
    }

    public void setDimissionlDate(long dimissionlDate) {
        this.dimissionlDate = dimissionlDate;
    }

    public boolean isStaffSave() {
        return isStaffSave;
    }

    public void setStaffSave(boolean staffSave) {
        isStaffSave = staffSave;
    }

    public long getOfficialDate() {
        return officialDate;
    }

    public void setOfficialDate(long officialDate) {
        this.officialDate = officialDate;
    }

    /**
     * isDlete/setDlete and isIsDlete/setIsDlete are two names for the same isDlete field; a value
     * set through one is returned by the other.
     */
    public boolean isDlete() {
        return isDlete;
    }

    public void setDlete(boolean dlete) {
        isDlete = dlete;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isIsEvaluate() {
        return isEvaluate;
    }

    public void setIsEvaluate(boolean isEvaluate) {
        this.isEvaluate = isEvaluate;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public long getEmpUserId() {
        return empUserId;
    }

    public void setEmpUserId(long empUserId) {
        this.empUserId = empUserId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public long getEntryDate() {
        return entryDate;
    }

    public void setEntryDate(long entryDate) {
        this.entryDate = entryDate;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public boolean isDirector() {
        return isDirector;
    }

    public void setDirector(boolean director) {
        this.isDirector = director;
    }

    public boolean isIsDlete() {
        return isDlete;
    }

    public void setIsDlete(boolean isDlete) {
        this.isDlete = isDlete;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public long getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(long departmentId) {
        this.departmentId = departmentId;
    }

    public boolean isLeader() {
        return isLeader;
    }

    public void setLeader(boolean leader) {
        isLeader = leader;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }
}
