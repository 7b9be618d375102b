/*
 * Represents one department as a mutable bean that can also travel between Android components as a
 * Parcelable. It carries ids, a parent id and name, leader ids and names, counts, a version and
 * two long time values. It also holds a selection flag, a total people count and a nested list of
 * MemberEntity objects. writeToParcel and the Parcel constructor handle the same eighteen fields
 * in the same order, and CREATOR is how the framework calls that constructor. Accessors do no
 * checks or copying.
 */
package me.tallaro.android.base.entity.enterprise;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DepartmentEntity implements Parcelable {

    private long gmtModified;
    private long gmtCreate;
    private boolean enable;
    private boolean isleaf;
    private int peopleNum;
    private String departmentName;
    private int version;
    private long id;
    private long parentId;
    private long modifyUserId;
    /**
     * leaderIds and leaderNames are each one plain string, not a list; this class never splits or
     * pairs them.
     */
    private String leaderIds;
    private long companyId;
    private String leaderNames;
    private String parentName;
    private long createUserId;

    /**
     * These three fields are parcelled after the descriptive ones, so the selection state, the
     * total count and the member list all survive being passed between components.
     */
    private boolean isSelect;
    private int totalPeopleNum;
    private List<MemberEntity> employees;

    public DepartmentEntity() {
    }

    /**
     * Must read in exactly the order writeToParcel writes. A mismatch shifts every later value,
     * for example reading a long where an int was written.
     */
    protected DepartmentEntity(Parcel in) {
        gmtModified = in.readLong();
        gmtCreate = in.readLong();
        enable = in.readByte() != 0;
        isleaf = in.readByte() != 0;
        peopleNum = in.readInt();
        departmentName = in.readString();
        version = in.readInt();
        id = in.readLong();
        parentId = in.readLong();
        modifyUserId = in.readLong();
        leaderIds = in.readString();
        companyId = in.readLong();
        leaderNames = in.readString();
        parentName = in.readString();
        createUserId = in.readLong();
        isSelect = in.readByte() != 0;
        totalPeopleNum = in.readInt();
        // Rebuilds the member list through MemberEntity.CREATOR. A null list written by
        // writeTypedList comes back as null, and an empty one comes back as an empty list.
        employees = in.createTypedArrayList(MemberEntity.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(gmtModified);
        dest.writeLong(gmtCreate);
        dest.writeByte((byte) (enable ? 1 : 0));
        dest.writeByte((byte) (isleaf ? 1 : 0));
        dest.writeInt(peopleNum);
        dest.writeString(departmentName);
        dest.writeInt(version);
        dest.writeLong(id);
        dest.writeLong(parentId);
        dest.writeLong(modifyUserId);
        dest.writeString(leaderIds);
        dest.writeLong(companyId);
        dest.writeString(leaderNames);
        dest.writeString(parentName);
        dest.writeLong(createUserId);
        dest.writeByte((byte) (isSelect ? 1 : 0));
        dest.writeInt(totalPeopleNum);
        // Writes the list size followed by each member's own parcel data, so members are rebuilt
        // by MemberEntity's own read logic.
        dest.writeTypedList(employees);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel data holds no file descriptors.
        return 0;
    }

    public static final Creator<DepartmentEntity> CREATOR = new Creator<DepartmentEntity>() {
        @Override
        public DepartmentEntity createFromParcel(Parcel in) {
            return new DepartmentEntity(in);
        }

        @Override
        public DepartmentEntity[] newArray(int size) {
            return new DepartmentEntity[size];
        }
    };

    public long getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(long gmtModified) {
        this.gmtModified = gmtModified;
    }

    public long getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(long gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isIsleaf() {
        return isleaf;
    }

    public void setIsleaf(boolean isleaf) {
        this.isleaf = isleaf;
    }

    public int getPeopleNum() {
        return peopleNum;
    }

    public void setPeopleNum(int peopleNum) {
        this.peopleNum = peopleNum;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public long getModifyUserId() {
        return modifyUserId;
    }

    public void setModifyUserId(long modifyUserId) {
        this.modifyUserId = modifyUserId;
    }

    public String getLeaderIds() {
        return leaderIds;
    }

    public void setLeaderIds(String leaderIds) {
        this.leaderIds = leaderIds;
    }

    public long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public String getLeaderNames() {
        return leaderNames;
    }

    public void setLeaderNames(String leaderNames) {
        this.leaderNames = leaderNames;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public long getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(long createUserId) {
        this.createUserId = createUserId;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this department's members
     * and what a later writeToParcel writes.
     */
    public List<MemberEntity> getEmployees() {
        return employees;
    }

    public void setEmployees(List<MemberEntity> employees) {
        this.employees = employees;
    }

    public int getTotalPeopleNum() {
        return totalPeopleNum;
    }

    public void setTotalPeopleNum(int totalPeopleNum) {
        this.totalPeopleNum = totalPeopleNum;
    }
}
