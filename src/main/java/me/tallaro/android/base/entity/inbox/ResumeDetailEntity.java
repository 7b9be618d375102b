/*
 * Carries the detail of one resume message. The outer ResumeDetailEntity holds an intention id, a
 * time string, offer and interview-invite flags and a department, and wraps a nested Resume that
 * in turn lists WorkExperience and EduExperience entries. ResumeDetailEntity, Resume and
 * WorkExperience implement Parcelable so they can pass between Android components. The outer
 * writeToParcel hands off to Resume's, which writes its work entries through a typed list. Each
 * reading constructor must consume values in exactly the order its writeToParcel produced them,
 * because a Parcel stores no field names. Most setters return the object itself so calls can be
 * chained.
 */
package me.tallaro.android.base.entity.inbox;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 简历消息详情
 */


public class ResumeDetailEntity implements Parcelable {

    /**
     * Written first and read first in the parcel, so it sits at the start of the serialised form.
     */
    private long intentionId;
    private String time;
    /**
     * This flag and the next are booleans in memory but travel through the parcel as one byte
     * each, 1 for true and 0 for false.
     */
    private boolean isSendOffer;
    private boolean isSendInterviewInvite;
    /**
     * May be null; writeParcelable writes a null marker in that case and readParcelable then
     * returns null.
     */
    private Resume resume;
    /**
     * Declared before department but written after it; the reading constructor follows the written
     * order, not this declaration order.
     */
    private long departmentId;
    private String department;


    /**
     * No-argument constructor for building an instance step by step through the setters.
     */
    public ResumeDetailEntity() {
    }

    /**
     * Rebuilds an instance from a parcel made by writeToParcel, reading long, string, byte, byte,
     * Resume, string, long in that sequence. A field added to one method must go in the same
     * position in the other, or every later value is read from the wrong offset.
     */
    protected ResumeDetailEntity(Parcel in) {
        intentionId = in.readLong();
        time = in.readString();
        // Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0 here.
        isSendOffer = in.readByte() != 0;
        isSendInterviewInvite = in.readByte() != 0;
        // Passing Resume's class loader lets readParcelable resolve the nested class by name and
        // find its CREATOR.
        resume = in.readParcelable(Resume.class.getClassLoader());
        department = in.readString();
        departmentId = in.readLong();
    }


    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(intentionId);
        parcel.writeString(time);
        parcel.writeByte((byte) (isSendOffer ? 1 : 0));
        parcel.writeByte((byte) (isSendInterviewInvite ? 1 : 0));
        // Writes the Resume's class name followed by its own fields; the whole Resume block must
        // come before department and departmentId so the reader meets it at the same point.
        parcel.writeParcelable(resume, i);
        parcel.writeString(department);
        parcel.writeLong(departmentId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field by name when unparcelling, so its name and
     * modifiers must stay as they are.
     */
    public static final Creator<ResumeDetailEntity> CREATOR = new Creator<ResumeDetailEntity>() {
        @Override
        public ResumeDetailEntity createFromParcel(Parcel in) {
            return new ResumeDetailEntity(in);
        }

        @Override
        public ResumeDetailEntity[] newArray(int size) {
            return new ResumeDetailEntity[size];
        }
    };

    public long getIntentionId() {
        return intentionId;
    }

    /**
     * Returns this so several setters can be chained in one expression.
     */
    public ResumeDetailEntity setIntentionId(long intentionId) {
        this.intentionId = intentionId;
        return this;
    }

    public String getTime() {
        return time;
    }

    public ResumeDetailEntity setTime(String time) {
        this.time = time;
        return this;
    }

    public boolean isSendOffer() {
        return isSendOffer;
    }

    public ResumeDetailEntity setSendOffer(boolean sendOffer) {
        isSendOffer = sendOffer;
        return this;
    }

    public boolean isSendInterviewInvite() {
        return isSendInterviewInvite;
    }

    public ResumeDetailEntity setSendInterviewInvite(boolean sendInterviewInvite) {
        isSendInterviewInvite = sendInterviewInvite;
        return this;
    }

    public Resume getResume() {
        return resume;
    }

    public ResumeDetailEntity setResume(Resume resume) {
        this.resume = resume;
        return this;
    }

    public long getDepartmentId() {
        return departmentId;
    }

    /**
     * Unlike most setters here, this returns nothing, so it cannot sit inside a setter chain.
     */
    public void setDepartmentId(long departmentId) {
        this.departmentId = departmentId;
    }

    public String getDepartment() {
        return department;
    }

    /**
     * Also returns nothing; the Resume class has its own separate department field with a chaining
     * setter.
     */
    public void setDepartment(String department) {
        this.department = department;
    }

    /**
     * Resume data nested in the detail entity. It is Parcelable so it can be written inside the
     * outer entity's parcel and rebuilt through CREATOR.
     */
    public static class Resume implements Parcelable {

        private String avatarUrl;
        private String name;
        /**
         * Kept as an int code; this class does not interpret its values.
         */
        private int gender;
        private long workYearId;
        private String workYearName;
        private long educationId;
        private String educationName;
        /**
         * Each place below is kept both as a numeric code and as a display string, and the two are
         * set independently.
         */
        private long provinceCode;
        private String province;
        private long cityCode;
        private String city;
        private String tel;
        private long statusCode;
        private String statusName;
        private String industry;
        private String jobTitle;
        private long expectSalaryId;
        private String expectSalaryName;
        private long expectProvinceCode;
        private String expectProvince;
        private long expectCityCode;
        private String expectCity;
        private String jobName;
        /**
         * An int code written near the end of the parcel; this class gives it no meaning.
         */
        private int source;

        private String idNumber;
        private long areaCode;
        private String area;
        private String address;
        private String selfDescription;
        private long userId;
        /**
         * Stored as an int and parcelled with writeInt; no range is enforced here.
         */
        private int resumeComplete;
        private String email;
        private long jobStateId;
        private String jobStateName;
        /**
         * A long parcelled with writeLong and read back fourth, right after gender, despite being
         * declared here.
         */
        private long birthday;

        /**
         * Parcelled as a typed list, so a null list comes back null and an empty list comes back
         * empty.
         */
        private List<WorkExperience> workExperienceArr;
        private List<EduExperience> educationExperienceArr;

        private String jobExplain;
        private String department;

        /**
         * No-argument constructor used when a Resume is filled through its chaining setters.
         */
        public Resume(){}

        /**
         * Reads fields in the exact sequence writeToParcel writes them, which differs from the
         * declaration order above; birthday, for example, is read fourth. Moving one line here
         * without the matching line in writeToParcel shifts every later read, corrupting the rest
         * of this Resume and the department values the outer entity reads after it.
         */
        protected Resume(Parcel in) {
            avatarUrl = in.readString();
            name = in.readString();
            gender = in.readInt();
            birthday = in.readLong();
            idNumber = in.readString();
            educationId = in.readLong();
            educationName = in.readString();
            workYearId = in.readLong();
            workYearName = in.readString();
            tel = in.readString();
            email = in.readString();
            provinceCode = in.readLong();
            province = in.readString();
            cityCode = in.readLong();
            city = in.readString();
            areaCode = in.readLong();
            area = in.readString();
            address = in.readString();
            selfDescription = in.readString();
            userId = in.readLong();
            resumeComplete = in.readInt();
            statusCode = in.readLong();
            statusName = in.readString();
            // Uses WorkExperience.CREATOR to rebuild each entry and returns a new list, or null
            // when a null list was written.
            workExperienceArr = in.createTypedArrayList(WorkExperience.CREATOR);
            industry = in.readString();
            jobTitle = in.readString();
            jobStateId = in.readLong();
            jobStateName = in.readString();
            expectSalaryId = in.readLong();
            expectSalaryName = in.readString();
            expectProvinceCode = in.readLong();
            expectProvince = in.readString();
            expectCityCode = in.readLong();
            expectCity = in.readString();
            jobName = in.readString();
            jobExplain = in.readString();
            source = in.readInt();
            department = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(avatarUrl);
            dest.writeString(name);
            dest.writeInt(gender);
            dest.writeLong(birthday);
            dest.writeString(idNumber);
            dest.writeLong(educationId);
            dest.writeString(educationName);
            dest.writeLong(workYearId);
            dest.writeString(workYearName);
            dest.writeString(tel);
            dest.writeString(email);
            dest.writeLong(provinceCode);
            dest.writeString(province);
            dest.writeLong(cityCode);
            dest.writeString(city);
            dest.writeLong(areaCode);
            dest.writeString(area);
            dest.writeString(address);
            dest.writeString(selfDescription);
            dest.writeLong(userId);
            dest.writeInt(resumeComplete);
            dest.writeLong(statusCode);
            dest.writeString(statusName);
            // Writes the list size, then each entry's fields without a class name, so the reader
            // has to name WorkExperience.CREATOR itself; a null list is written as size -1.
            dest.writeTypedList(workExperienceArr);
            dest.writeString(industry);
            dest.writeString(jobTitle);
            dest.writeLong(jobStateId);
            dest.writeString(jobStateName);
            dest.writeLong(expectSalaryId);
            dest.writeString(expectSalaryName);
            dest.writeLong(expectProvinceCode);
            dest.writeString(expectProvince);
            dest.writeLong(expectCityCode);
            dest.writeString(expectCity);
            dest.writeString(jobName);
            dest.writeString(jobExplain);
            dest.writeInt(source);
            dest.writeString(department);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Creator Android uses to rebuild a Resume, both for the outer entity's readParcelable and
         * for any direct unparcelling.
         */
        public static final Creator<Resume> CREATOR = new Creator<Resume>() {
            @Override
            public Resume createFromParcel(Parcel in) {
                return new Resume(in);
            }

            @Override
            public Resume[] newArray(int size) {
                return new Resume[size];
            }
        };

        public String getAvatarUrl() {
            return avatarUrl;
        }

        /**
         * Returns this so a whole Resume can be filled in one chained expression.
         */
        public Resume setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
            return this;
        }

        public String getName() {
            return name;
        }

        public Resume setName(String name) {
            this.name = name;
            return this;
        }

        public int getGender() {
            return gender;
        }

        public Resume setGender(int gender) {
            this.gender = gender;
            return this;
        }

        public long getBirthday() {
            return birthday;
        }

        public Resume setBirthday(long birthday) {
            this.birthday = birthday;
            return this;
        }

        public String getIdNumber() {
            return idNumber;
        }

        public Resume setIdNumber(String idNumber) {
            this.idNumber = idNumber;
            return this;
        }

        public long getEducationId() {
            return educationId;
        }

        public Resume setEducationId(long educationId) {
            this.educationId = educationId;
            return this;
        }

        public String getEducationName() {
            return educationName;
        }

        public Resume setEducationName(String educationName) {
            this.educationName = educationName;
            return this;
        }

        public long getWorkYearId() {
            return workYearId;
        }

        public Resume setWorkYearId(long workYearId) {
            this.workYearId = workYearId;
            return this;
        }

        public String getWorkYearName() {
            return workYearName;
        }

        public Resume setWorkYearName(String workYearName) {
            this.workYearName = workYearName;
            return this;
        }

        public String getTel() {
            return tel;
        }

        public Resume setTel(String tel) {
            this.tel = tel;
            return this;
        }

        public String getEmail() {
            return email;
        }

        public Resume setEmail(String email) {
            this.email = email;
            return this;
        }

        public long getProvinceCode() {
            return provinceCode;
        }

        public Resume setProvinceCode(long provinceCode) {
            this.provinceCode = provinceCode;
            return this;
        }

        public String getProvince() {
            return province;
        }

        public Resume setProvince(String province) {
            this.province = province;
            return this;
        }

        public long getCityCode() {
            return cityCode;
        }

        public Resume setCityCode(long cityCode) {
            this.cityCode = cityCode;
            return this;
        }

        public String getCity() {
            return city;
        }

        public Resume setCity(String city) {
            this.city = city;
            return this;
        }

        public long getAreaCode() {
            return areaCode;
        }

        public Resume setAreaCode(long areaCode) {
            this.areaCode = areaCode;
            return this;
        }

        public String getArea() {
            return area;
        }

        public Resume setArea(String area) {
            this.area = area;
            return this;
        }

        public String getAddress() {
            return address;
        }

        public Resume setAddress(String address) {
            this.address = address;
            return this;
        }

        public String getSelfDescription() {
            return selfDescription;
        }

        public Resume setSelfDescription(String selfDescription) {
            this.selfDescription = selfDescription;
            return this;
        }

        public long getUserId() {
            return userId;
        }

        public Resume setUserId(long userId) {
            this.userId = userId;
            return this;
        }

        public int getResumeComplete() {
            return resumeComplete;
        }

        public Resume setResumeComplete(int resumeComplete) {
            this.resumeComplete = resumeComplete;
            return this;
        }

        public long getStatusCode() {
            return statusCode;
        }

        public Resume setStatusCode(long statusCode) {
            this.statusCode = statusCode;
            return this;
        }

        public String getStatusName() {
            return statusName;
        }

        public Resume setStatusName(String statusName) {
            this.statusName = statusName;
            return this;
        }

        /**
         * Returns the stored list itself, so any change the caller makes to it also changes this
         * Resume.
         */
        public List<WorkExperience> getWorkExperienceArr() {
            return workExperienceArr;
        }

        /**
         * Keeps the caller's list reference as given rather than a copy.
         */
        public Resume setWorkExperienceArr(List<WorkExperience> workExperienceArr) {
            this.workExperienceArr = workExperienceArr;
            return this;
        }

        public List<EduExperience> getEducationExperienceArr() {
            return educationExperienceArr;
        }

        public Resume setEducationExperienceArr(List<EduExperience> educationExperienceArr) {
            this.educationExperienceArr = educationExperienceArr;
            return this;
        }

        public String getIndustry() {
            return industry;
        }

        public Resume setIndustry(String industry) {
            this.industry = industry;
            return this;
        }

        public String getJobTitle() {
            return jobTitle;
        }

        public Resume setJobTitle(String jobTitle) {
            this.jobTitle = jobTitle;
            return this;
        }


        /**
         * Job state is kept both as an id and as a display name, parcelled one after the other.
         */
        public long getJobStateId() {
            return jobStateId;
        }

        public Resume setJobStateId(long jobStateId) {
            this.jobStateId = jobStateId;
            return this;
        }

        public String getJobStateName() {
            return jobStateName;
        }

        public Resume setJobStateName(String jobStateName) {
            this.jobStateName = jobStateName;
            return this;
        }

        /**
         * The expected salary, province and city below also pair a numeric id or code with a
         * display string.
         */
        public long getExpectSalaryId() {
            return expectSalaryId;
        }

        public Resume setExpectSalaryId(long expectSalaryId) {
            this.expectSalaryId = expectSalaryId;
            return this;
        }

        public String getExpectSalaryName() {
            return expectSalaryName;
        }

        public Resume setExpectSalaryName(String expectSalaryName) {
            this.expectSalaryName = expectSalaryName;
            return this;
        }

        public long getExpectProvinceCode() {
            return expectProvinceCode;
        }

        public Resume setExpectProvinceCode(long expectProvinceCode) {
            this.expectProvinceCode = expectProvinceCode;
            return this;
        }

        public String getExpectProvince() {
            return expectProvince;
        }

        public Resume setExpectProvince(String expectProvince) {
            this.expectProvince = expectProvince;
            return this;
        }

        public long getExpectCityCode() {
            return expectCityCode;
        }

        public Resume setExpectCityCode(long expectCityCode) {
            this.expectCityCode = expectCityCode;
            return this;
        }

        public String getExpectCity() {
            return expectCity;
        }

        public Resume setExpectCity(String expectCity) {
            this.expectCity = expectCity;
            return this;
        }

        public String getJobName() {
            return jobName;
        }

        public Resume setJobName(String jobName) {
            this.jobName = jobName;
            return this;
        }

        /**
         * Written right after jobName and before source in the parcel.
         */
        public String getJobExplain() {
            return jobExplain;
        }

        public Resume setJobExplain(String jobExplain) {
            this.jobExplain = jobExplain;
            return this;
        }

        public int getSource() {
            return source;
        }

        public Resume setSource(int source) {
            this.source = source;
            return this;
        }

        /**
         * Last field in the parcel, read and written after source.
         */
        public String getDepartment() {
            return department;
        }

        public Resume setDepartment(String department) {
            this.department = department;
            return this;
        }

        /**
         * One work-history entry of five strings. It is parcelled in declaration order and travels
         * inside Resume's typed list.
         */
        public static class WorkExperience implements Parcelable {

            private String position;
            private String workContent;
            /**
             * Both times are plain strings; no format or ordering between entry and leave time is
             * checked here.
             */
            private String leaveTime;
            private String entryTime;
            private String companyName;

            public WorkExperience(){}

            /**
             * Reads the five strings in the same order writeToParcel writes them: position, work
             * content, leave time, entry time, company name.
             */
            protected WorkExperience(Parcel in) {
                position = in.readString();
                workContent = in.readString();
                leaveTime = in.readString();
                entryTime = in.readString();
                companyName = in.readString();
            }



            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeString(position);
                parcel.writeString(workContent);
                parcel.writeString(leaveTime);
                parcel.writeString(entryTime);
                parcel.writeString(companyName);
            }


            /**
             * Resume's createTypedArrayList uses this to rebuild each entry from the parcel.
             */
            public static final Creator<WorkExperience> CREATOR = new Creator<WorkExperience>() {
                @Override
                public WorkExperience createFromParcel(Parcel in) {
                    return new WorkExperience(in);
                }

                @Override
                public WorkExperience[] newArray(int size) {
                    return new WorkExperience[size];
                }
            };

            public String getPosition() {
                return position;
            }

            /**
             * Returns this so an entry can be built in one chained expression.
             */
            public WorkExperience setPosition(String position) {
                this.position = position;
                return this;
            }

            public String getWorkContent() {
                return workContent;
            }

            public WorkExperience setWorkContent(String workContent) {
                this.workContent = workContent;
                return this;
            }

            public String getLeaveTime() {
                return leaveTime;
            }

            public WorkExperience setLeaveTime(String leaveTime) {
                this.leaveTime = leaveTime;
                return this;
            }

            public String getEntryTime() {
                return entryTime;
            }

            public WorkExperience setEntryTime(String entryTime) {
                this.entryTime = entryTime;
                return this;
            }

            public String getCompanyName() {
                return companyName;
            }

            public WorkExperience setCompanyName(String companyName) {
                this.companyName = companyName;
                return this;
            }
        }

        /**
         * One education entry of five strings. It has no explicit constructor, so only the
         * implicit no-argument one exists, and unlike WorkExperience it does not implement
         * Parcelable.
         */
        public static class EduExperience {
            private String schoolName;
            private String leaveTime;
            private String entryTime;
            private String specialty;
            private String educationName;

            public String getSchoolName() {
                return schoolName;
            }

            /**
             * Returns this so an entry can be filled in one chained expression.
             */
            public EduExperience setSchoolName(String schoolName) {
                this.schoolName = schoolName;
                return this;
            }

            public String getLeaveTime() {
                return leaveTime;
            }

            public EduExperience setLeaveTime(String leaveTime) {
                this.leaveTime = leaveTime;
                return this;
            }

            public String getEntryTime() {
                return entryTime;
            }

            public EduExperience setEntryTime(String entryTime) {
                this.entryTime = entryTime;
                return this;
            }

            public String getSpecialty() {
                return specialty;
            }

            public EduExperience setSpecialty(String specialty) {
                this.specialty = specialty;
                return this;
            }

            public String getEducationName() {
                return educationName;
            }

            public EduExperience setEducationName(String educationName) {
                this.educationName = educationName;
                return this;
            }
        }
    }
}
