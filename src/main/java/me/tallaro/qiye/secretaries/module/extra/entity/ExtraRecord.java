package me.tallaro.qiye.secretaries.module.extra.entity;

/**
 * Plain data holder with only getters and setters and no validation.
 */
public class ExtraRecord {

    private String name;
    private String phone;
    private String email;
    private String position;
    private String department;
    /**
     * Time fields are long primitives, so an unset time reads as 0 rather than null.
     */
    private long createTime;
    private long updateTime;
    private String remark;
    private String avatar;
    private String gender;
    private String title;
    private String tag;
    private String url;
    private String note;
    private String description;
    private String code;
    /**
     * A birthday or join time of 0 cannot be told apart from one that was never set.
     */
    private long birthday;
    private long joinTime;
    private String reason;
    /**
     * Salary is kept as text, so no numeric format or range is enforced here.
     */
    private String salary;
    private long startTime;
    private long endTime;
    private String address;
    private String education;
    private long deadline;
    private String city;
    private long provinceId;
    private String provinceName;
    private long cityId;
    private String cityName;
    private long countyId;
    private String countyName;
    private String companyAddress;
    private String companyAddressDetail;
    private String contactsName;
    private String contactsPhone;
    private String contactsEmail;
    private String inviteName;
    private String invitePhone;
    private String inviteEmail;
    private long enterTime;
    private String entryRemind;
    private String offerDepartment;
    private long offerDepartmentId;
    private String offerPost;
    private String probation;
    private long probationId;
    private String salaryBase;
    private String salaryPost;
    private String trySalaryBase;
    private String trySalaryPost;
    private String status;


    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getDeadline() {
        return deadline;
    }

    public void setDeadline(long deadline) {
        this.deadline = deadline;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getDepartment() {
        return department;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public long getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(long joinTime) {
        this.joinTime = joinTime;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setProvinceId(long provinceId) {
        this.provinceId = provinceId;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCountyId(long countyId) {
        this.countyId = countyId;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public void setCompanyAddressDetail(String companyAddressDetail) {
        this.companyAddressDetail = companyAddressDetail;
    }

    public void setContactsName(String contactsName) {
        this.contactsName = contactsName;
    }

    public void setContactsPhone(String contactsPhone) {
        this.contactsPhone = contactsPhone;
    }

    public void setContactsEmail(String contactsEmail) {
        this.contactsEmail = contactsEmail;
    }

    public void setInviteName(String inviteName) {
        this.inviteName = inviteName;
    }

    public void setInvitePhone(String invitePhone) {
        this.invitePhone = invitePhone;
    }

    public void setInviteEmail(String inviteEmail) {
        this.inviteEmail = inviteEmail;
    }

    public void setEnterTime(long enterTime) {
        this.enterTime = enterTime;
    }

    public void setEntryRemind(String entryRemind) {
        this.entryRemind = entryRemind;
    }

    public void setOfferDepartment(String offerDepartment) {
        this.offerDepartment = offerDepartment;
    }

    public void setOfferDepartmentId(long offerDepartmentId) {
        this.offerDepartmentId = offerDepartmentId;
    }

    public void setOfferPost(String offerPost) {
        this.offerPost = offerPost;
    }

    public void setProbation(String probation) {
        this.probation = probation;
    }

    public void setProbationId(long probationId) {
        this.probationId = probationId;
    }

    public void setSalaryBase(String salaryBase) {
        this.salaryBase = salaryBase;
    }

    public void setSalaryPost(String salaryPost) {
        this.salaryPost = salaryPost;
    }

    public void setTrySalaryBase(String trySalaryBase) {
        this.trySalaryBase = trySalaryBase;
    }

    public void setTrySalaryPost(String trySalaryPost) {
        this.trySalaryPost = trySalaryPost;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
