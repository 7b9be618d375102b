/*
 * Holds one job post as a mutable bean and carries it between Android components as a Parcelable.
 * Most members are plain getters and setters. The getters for city, province, county and address
 * return "" in place of null or empty text, and two getters turn the salary bounds, which are
 * stored as strings, into ints with 0 as the fallback. The Parcel constructor reads the fields in
 * exactly the sequence writeToParcel writes them. The nested JobTypeBean list is written and read
 * in that same stream through its own CREATOR, so adding or moving a field means changing both
 * methods together.
 */
package me.tallaro.android.base.entity.enterprise;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

/**
 * No setter checks ranges or formats; each field keeps whatever value it is given. Field order
 * matters only in the two Parcel methods below, which must stay in step with each other.
 */
public class PostEntity implements Parcelable {
    /**
     * 工作性质名称
     */
    private String jobNatureName;
    /**
     * 工作城市id
     */
    private long cityId;
    /**
     * 工作城市名称
     */
    private String cityName;
    /**
     * 省份名称
     */
    private String provinceName;
    /**
     * 职位名称
     */
    private String jobName;
    /**
     * 查阅数量
     */
    private String checkCount;
    /**
     * 是否删除
     */
    private boolean isDelete;
    /**
     * 是否屏蔽邮件
     */
    private boolean isNotMailing;
    /**
     * 邮件接收人
     */
    private String resumeToMail;
    /**
     * 薪资区间上限
     */
    private String salaryCap;
    /**
     * 最低学历id
     */
    private long degreeId;
    /**
     * Like the other booleans, this flag goes into the Parcel as a single byte: 1 for true, 0 for
     * false.
     */
    private boolean isNotCollection;
    /**
     * Written and read directly after isNotCollection, so the two bytes must keep this relative
     * order in both Parcel methods.
     */
    private boolean isNotCheck;
    /**
     * 归属分类
     */
    private String classX;
    /**
     * 所属公司
     */
    private String companyName;
    /**
     * 工作诱惑
     */
    private String jobTemptation;
    /**
     * 修改时间
     */
    private long gmtModified;
    /**
     * 省份id
     */
    private long provinceId;
    /**
     * 工作类型
     */
    private List<JobTypeBean> jobType;

    /**
     * Set only through its setter or the Parcel. Nothing here derives it from the jobType list or
     * from jobTypeId, so the three can differ if callers set them separately.
     */
    private String jobTypeName;
    /**
     * 所属部门名称
     */
    private String department;

    /**
     * 所属部门id
     */
    private long departmentId;
    /**
     * 职位状态
     */
    private int state;
    /**
     * 最低学历名称
     */
    private String degreeName;
    /**
     * 职位描述带html标签
     */
    private String jobDescription;
    /**
     * 版本号
     */
    private long version;
    /**
     * 职位id
     */
    private long id;
    /**
     * 违规原因
     */
    private String illegalReason;
    /**
     * 驳回原因
     */
    private String rejectReason;
    /**
     * 公司logo url
     */
    private String logo;
    /**
     * 工作经验名称
     */
    private String workingName;
    /**
     * 收藏数量
     */
    private String collectionCount;
    /**
     * 创建时间
     */
    private long gmtCreate;
    /**
     * 工作类型IDS
     */
    private String jobTypeId;
    /**
     * 邮件发送数量
     */
    private String mailingCount;
    /**
     * 薪资区间下限
     */
    private String salaryLower;
    /**
     * 到岗日期
     */
    private long recruitDate;
    /**
     * 工作地址
     */
    private String address;
    /**
     * 职位描述无样式html标签
     */
    private String jobDescriptionNoStyle;
    /**
     * 工作性质id
     */
    private long jobNatureId;
    /**
     * 公司id
     */
    private long companyId;
    /**
     * 工作经验id
     */
    private long workingId;
    /**
     * 发布时间
     */
    private long releaseTime;
    /**
     * 工作市县id
     */
    private long countyId;
    /**
     * 招聘数量
     */
    private int recruitNum;
    /**
     * 最小年龄
     */
    private int lowAge;
    /**
     * 最大年龄
     */
    private int capAge;
    /**
     * 性别
     */
    private String sex;
    /**
     * 县市名称
     */
    private String countyName;

    public String getJobNatureName() {
        return jobNatureName;
    }

    public void setJobNatureName(String jobNatureName) {
        this.jobNatureName = jobNatureName;
    }

    public long getCityId() {
        return cityId;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    /**
     * Returns "" for both a null and an empty name, so callers can display or concatenate the
     * result without a null check. The stored field itself stays null.
     */
    public String getCityName() {
        return (TextUtils.isEmpty(cityName) ? "" : cityName);
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     * Same rule as getCityName: null or empty text comes back as "".
     */
    public String getProvinceName() {
        return (TextUtils.isEmpty(provinceName) ? "" : provinceName);
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getCheckCount() {
        return checkCount;
    }

    public void setCheckCount(String checkCount) {
        this.checkCount = checkCount;
    }

    /**
     * The getter keeps its doubled "is" prefix as named. It returns the same flag that
     * writeToParcel sends as a byte.
     */
    public boolean isIsDelete() {
        return isDelete;
    }

    public void setIsDelete(boolean isDelete) {
        this.isDelete = isDelete;
    }

    public boolean isIsNotMailing() {
        return isNotMailing;
    }

    public void setIsNotMailing(boolean isNotMailing) {
        this.isNotMailing = isNotMailing;
    }

    public String getResumeToMail() {
        return resumeToMail;
    }

    public void setResumeToMail(String resumeToMail) {
        this.resumeToMail = resumeToMail;
    }

    /**
     * Parses the stored cap as a base-10 int. Any failure leaves the result at 0: a null value,
     * text such as "8k", a decimal such as "8000.5", or a number outside int range. So 0 covers
     * both a real zero and unreadable text.
     */
    public int getIntSalaryCap() {
        // This default is what comes back whenever parseInt throws.
        int salaryCap = 0;
        try {
            // For example, "12000" gives 12000, while a null salaryCap makes parseInt throw
            // NumberFormatException, which the catch below absorbs.
            salaryCap = Integer.parseInt(this.salaryCap);
        } catch (Exception ex) {
        }

        return salaryCap;

    }

    /**
     * Stores the text unchanged; it is only checked when getIntSalaryCap parses it.
     */
    public void setSalaryCap(String salaryCap) {
        this.salaryCap = salaryCap;
    }

    public long getDegreeId() {
        return degreeId;
    }

    public void setDegreeId(long degreeId) {
        this.degreeId = degreeId;
    }

    public boolean isIsNotCollection() {
        return isNotCollection;
    }

    public void setIsNotCollection(boolean isNotCollection) {
        this.isNotCollection = isNotCollection;
    }

    public boolean isIsNotCheck() {
        return isNotCheck;
    }

    public void setIsNotCheck(boolean isNotCheck) {
        this.isNotCheck = isNotCheck;
    }

    public String getClassX() {
        return classX;
    }

    public void setClassX(String classX) {
        this.classX = classX;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getJobTemptation() {
        return jobTemptation;
    }

    public void setJobTemptation(String jobTemptation) {
        this.jobTemptation = jobTemptation;
    }

    public long getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(long gmtModified) {
        this.gmtModified = gmtModified;
    }

    public long getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(long provinceId) {
        this.provinceId = provinceId;
    }

    /**
     * Returns the stored list itself rather than a copy. Changes the caller makes to it show up in
     * this entity and in the next writeToParcel.
     */
    public List<JobTypeBean> getJobType() {
        return jobType;
    }

    /**
     * Keeps the given reference, which may be null. A null list is still written and read back
     * correctly by the Parcel methods.
     */
    public void setJobType(List<JobTypeBean> jobType) {
        this.jobType = jobType;
    }

    public String getJobTypeName() {
        return jobTypeName;
    }

    public void setJobTypeName(String jobTypeName) {
        this.jobTypeName = jobTypeName;
    }

    public String getDepartment() {
        return department;
    }

    public long getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(long departmentId) {
        this.departmentId = departmentId;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    /**
     * Returns the raw int code as stored; no value is checked or mapped here.
     */
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getDegreeName() {
        return degreeName;
    }

    public void setDegreeName(String degreeName) {
        this.degreeName = degreeName;
    }

    public String getJobDescription() {
        return jobDescription;
    }

    public void setJobDescription(String jobDescription) {
        this.jobDescription = jobDescription;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getIllegalReason() {
        return illegalReason;
    }

    /**
     * Unlike most setters here, this one returns this so calls can be chained, for example
     * entity.setIllegalReason(a).setRejectReason(b).
     */
    public PostEntity setIllegalReason(String illegalReason) {
        this.illegalReason = illegalReason;
        return this;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    /**
     * Returns this for chaining, like setIllegalReason.
     */
    public PostEntity setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
        return this;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getWorkingName() {
        return workingName;
    }

    public void setWorkingName(String workingName) {
        this.workingName = workingName;
    }

    public String getCollectionCount() {
        return collectionCount;
    }

    public void setCollectionCount(String collectionCount) {
        this.collectionCount = collectionCount;
    }

    public long getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(long gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public String getJobTypeId() {
        return jobTypeId;
    }

    public void setJobTypeId(String jobTypeId) {
        this.jobTypeId = jobTypeId;
    }

    public String getMailingCount() {
        return mailingCount;
    }

    public void setMailingCount(String mailingCount) {
        this.mailingCount = mailingCount;
    }

    /**
     * Follows the same parse-or-0 rule as getIntSalaryCap. With salaryLower "5000" and salaryCap
     * "8000" the two give 5000 and 8000, but nothing checks that the lower bound is at most the
     * cap.
     */
    public int getIntSalaryLower() {
        int salaryLower = 0;
        try {
            salaryLower = Integer.parseInt(this.salaryLower);
        } catch (Exception ex) {
        }

        return salaryLower;
    }

    /**
     * Returns the raw text of the cap, unparsed and possibly null, unlike getIntSalaryCap.
     */
    public String getSalaryCap() {
        return salaryCap;
    }

    public String getSalaryLower() {
        return salaryLower;
    }

    public void setSalaryLower(String salaryLower) {
        this.salaryLower = salaryLower;
    }

    public long getRecruitDate() {
        return recruitDate;
    }

    public void setRecruitDate(long recruitDate) {
        this.recruitDate = recruitDate;
    }

    /**
     * Turns a null or empty address into "", like getCityName.
     */
    public String getAddress() {
        return (TextUtils.isEmpty(address) ? "" : address);
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getJobDescriptionNoStyle() {
        return jobDescriptionNoStyle;
    }

    public void setJobDescriptionNoStyle(String jobDescriptionNoStyle) {
        this.jobDescriptionNoStyle = jobDescriptionNoStyle;
    }

    public long getJobNatureId() {
        return jobNatureId;
    }

    public void setJobNatureId(long jobNatureId) {
        this.jobNatureId = jobNatureId;
    }

    public long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public long getWorkingId() {
        return workingId;
    }

    public void setWorkingId(long workingId) {
        this.workingId = workingId;
    }

    public long getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(long releaseTime) {
        this.releaseTime = releaseTime;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public long getCountyId() {
        return countyId;
    }

    public void setCountyId(long countyId) {
        this.countyId = countyId;
    }

    /**
     * Turns a null or empty county name into "", like the other location getters.
     */
    public String getCountyName() {
        return (TextUtils.isEmpty(countyName) ? "" : countyName);
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }

    public int getRecruitNum() {
        return recruitNum;
    }

    public void setRecruitNum(int recruitNum) {
        this.recruitNum = recruitNum;
    }

    public int getLowAge() {
        return lowAge;
    }

    public void setLowAge(int lowAge) {
        this.lowAge = lowAge;
    }

    public int getCapAge() {
        return capAge;
    }

    public void setCapAge(int capAge) {
        this.capAge = capAge;
    }


    /**
     * Leaves every field at its Java default: null strings and list, 0 for numbers, false for
     * flags.
     */
    public PostEntity() {
    }


    /**
     * Rebuilds an entity from a Parcel filled by writeToParcel. A Parcel carries no field names,
     * so each read must match the type and position of its write; one misplaced read shifts every
     * value after it.
     */
    protected PostEntity(Parcel in) {
        jobNatureName = in.readString();
        cityId = in.readLong();
        cityName = in.readString();
        provinceName = in.readString();
        jobName = in.readString();
        checkCount = in.readString();
        // A byte of 0 becomes false and any other value becomes true.
        isDelete = in.readByte() != 0;
        isNotMailing = in.readByte() != 0;
        resumeToMail = in.readString();
        salaryCap = in.readString();
        degreeId = in.readLong();
        isNotCollection = in.readByte() != 0;
        isNotCheck = in.readByte() != 0;
        classX = in.readString();
        companyName = in.readString();
        jobTemptation = in.readString();
        gmtModified = in.readLong();
        provinceId = in.readLong();
        // Builds the list with JobTypeBean.CREATOR. A list written as null by writeTypedList comes
        // back as null; otherwise the result is a new ArrayList.
        jobType = in.createTypedArrayList(JobTypeBean.CREATOR);
        jobTypeName = in.readString();
        department = in.readString();
        departmentId = in.readLong();
        state = in.readInt();
        degreeName = in.readString();
        jobDescription = in.readString();
        version = in.readLong();
        id = in.readLong();
        illegalReason = in.readString();
        rejectReason = in.readString();
        logo = in.readString();
        workingName = in.readString();
        collectionCount = in.readString();
        gmtCreate = in.readLong();
        jobTypeId = in.readString();
        mailingCount = in.readString();
        salaryLower = in.readString();
        recruitDate = in.readLong();
        address = in.readString();
        jobDescriptionNoStyle = in.readString();
        jobNatureId = in.readLong();
        companyId = in.readLong();
        workingId = in.readLong();
        releaseTime = in.readLong();
        countyId = in.readLong();
        recruitNum = in.readInt();
        lowAge = in.readInt();
        capAge = in.readInt();
        sex = in.readString();
        countyName = in.readString();
        // The four values that writeToParcel writes a second time at its end are read again here
        // in the same sequence, assigning recruitNum, sex, lowAge and capAge once more. These
        // reads and the matching writes have to be kept or removed together.
        recruitNum = in.readInt();
        sex = in.readString();
        lowAge = in.readInt();
        capAge = in.readInt();
    }

    /**
     * Writes every field in a fixed sequence that the Parcel constructor mirrors. The flags
     * argument is not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(jobNatureName);
        dest.writeLong(cityId);
        dest.writeString(cityName);
        dest.writeString(provinceName);
        dest.writeString(jobName);
        dest.writeString(checkCount);
        // Each boolean is sent as one byte, 1 or 0.
        dest.writeByte((byte) (isDelete ? 1 : 0));
        dest.writeByte((byte) (isNotMailing ? 1 : 0));
        dest.writeString(resumeToMail);
        dest.writeString(salaryCap);
        dest.writeLong(degreeId);
        dest.writeByte((byte) (isNotCollection ? 1 : 0));
        dest.writeByte((byte) (isNotCheck ? 1 : 0));
        dest.writeString(classX);
        dest.writeString(companyName);
        dest.writeString(jobTemptation);
        dest.writeLong(gmtModified);
        dest.writeLong(provinceId);
        // Writes the list size, or -1 when jobType is null, followed by each JobTypeBean's own
        // writeToParcel output.
        dest.writeTypedList(jobType);
        dest.writeString(jobTypeName);
        dest.writeString(department);
        dest.writeLong(departmentId);
        dest.writeInt(state);
        dest.writeString(degreeName);
        dest.writeString(jobDescription);
        dest.writeLong(version);
        dest.writeLong(id);
        dest.writeString(illegalReason);
        dest.writeString(rejectReason);
        dest.writeString(logo);
        dest.writeString(workingName);
        dest.writeString(collectionCount);
        dest.writeLong(gmtCreate);
        dest.writeString(jobTypeId);
        dest.writeString(mailingCount);
        dest.writeString(salaryLower);
        dest.writeLong(recruitDate);
        dest.writeString(address);
        dest.writeString(jobDescriptionNoStyle);
        dest.writeLong(jobNatureId);
        dest.writeLong(companyId);
        dest.writeLong(workingId);
        dest.writeLong(releaseTime);
        dest.writeLong(countyId);
        dest.writeInt(recruitNum);
        dest.writeInt(lowAge);
        dest.writeInt(capAge);
        dest.writeString(sex);
        dest.writeString(countyName);
        // Repeats recruitNum, sex, lowAge and capAge; the constructor reads them back with
        // matching calls.
        dest.writeInt(recruitNum);
        dest.writeString(sex);
        dest.writeInt(lowAge);
        dest.writeInt(capAge);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild a PostEntity from a Parcel, for example when
     * reading it back from an Intent extra. newArray supplies typed arrays when several entities
     * are read at once.
     */
    public static final Parcelable.Creator<PostEntity> CREATOR = new Parcelable.Creator<PostEntity>() {
        @Override
        public PostEntity createFromParcel(Parcel in) {
            return new PostEntity(in);
        }

        @Override
        public PostEntity[] newArray(int size) {
            return new PostEntity[size];
        }
    };


    /**
     * Holds the name and id of one job type, parcelled as a string and then a long. Its only
     * declared constructor takes a Parcel, so Java generates no no-argument constructor for it.
     */
    public static class JobTypeBean implements Parcelable {

        private String name;
        private long id;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes name then id; this order must match the reads in the Parcel constructor
            // below.
            dest.writeString(this.name);
            dest.writeLong(this.id);
        }

        /**
         * Reads the two fields back in the order writeToParcel wrote them.
         */
        protected JobTypeBean(Parcel in) {
            this.name = in.readString();
            this.id = in.readLong();
        }

        /**
         * PostEntity's constructor passes this CREATOR to createTypedArrayList to rebuild each
         * list element.
         */
        public static final Creator<JobTypeBean> CREATOR = new Creator<JobTypeBean>() {
            @Override
            public JobTypeBean createFromParcel(Parcel source) {
                return new JobTypeBean(source);
            }

            @Override
            public JobTypeBean[] newArray(int size) {
                return new JobTypeBean[size];
            }
        };
    }
}
