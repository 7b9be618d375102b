/*
 * Holds a flat set of string and long values with plain getters and setters. A second group of
 * setters, under form-field names, writes into these same fields instead of fields of their own. A
 * value set through that group is read back through the getter of the field it lands in, so
 * setProvinceId(12) makes getStartTime() return 12. When two setters share one field, the later
 * call replaces the earlier value.
 */
package me.tallaro.qiye.secretaries.module.extra.entity;

public class ExtraRecord {

    /**
     * Each field can be written both by its own setter and by one of the form-named setters at the
     * end of the class.
     */
    private String name;
    private String phone;
    private String email;
    private String position;
    private String department;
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
     * birthday is the only field that no form-named setter writes to.
     */
    private long birthday;
    private long joinTime;
    private String reason;
    private String salary;
    private long startTime;
    private long endTime;
    private String address;
    private String education;
    private long deadline;
    private String city;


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

    /*
     * The offer form (StartOfferFrag) and the interview form's contact e-mail (setStatus) write under
     * these names; they fill the fields that the forms read back, send and keep as the draft.
     */
    public void setProvinceId(long provinceId) {
        // The province id lands in startTime, so getStartTime returns it.
        this.startTime = provinceId;
    }

    public void setProvinceName(String provinceName) {
        // The province name lands in city, so getCity returns it.
        this.city = provinceName;
    }

    public void setCityId(long cityId) {
        // The city id is stored in endTime.
        this.endTime = cityId;
    }

    public void setCityName(String cityName) {
        // The city name is stored in address.
        this.address = cityName;
    }

    public void setCountyId(long countyId) {
        // The county id is stored in deadline.
        this.deadline = countyId;
    }

    public void setCountyName(String countyName) {
        // The county name is stored in salary, so getSalary returns it.
        this.salary = countyName;
    }

    public void setCompanyAddress(String companyAddress) {
        // The company address is kept in remark.
        this.remark = companyAddress;
    }

    public void setCompanyAddressDetail(String companyAddressDetail) {
        // The address detail is kept in education.
        this.education = companyAddressDetail;
    }

    public void setContactsName(String contactsName) {
        // The contact name is kept in note.
        this.note = contactsName;
    }

    public void setContactsPhone(String contactsPhone) {
        // The contact phone is kept in reason.
        this.reason = contactsPhone;
    }

    public void setContactsEmail(String contactsEmail) {
        // description is shared with setDescription and setStatus, so whichever of the three is
        // called last wins.
        this.description = contactsEmail;
    }

    public void setInviteName(String inviteName) {
        // The invite name, phone and email reuse name, phone and email.
        this.name = inviteName;
    }

    public void setInvitePhone(String invitePhone) {
        this.phone = invitePhone;
    }

    public void setInviteEmail(String inviteEmail) {
        this.email = inviteEmail;
    }

    public void setEnterTime(long enterTime) {
        // The entry time lands in updateTime.
        this.updateTime = enterTime;
    }

    public void setEntryRemind(String entryRemind) {
        // The entry reminder text lands in gender.
        this.gender = entryRemind;
    }

    public void setOfferDepartment(String offerDepartment) {
        // This writes the same field as setDepartment.
        this.department = offerDepartment;
    }

    public void setOfferDepartmentId(long offerDepartmentId) {
        // The department id is stored in createTime.
        this.createTime = offerDepartmentId;
    }

    public void setOfferPost(String offerPost) {
        // The post is stored in position, the same field as setPosition.
        this.position = offerPost;
    }

    public void setProbation(String probation) {
        // The probation text is kept in code, and its id below in joinTime.
        this.code = probation;
    }

    public void setProbationId(long probationId) {
        this.joinTime = probationId;
    }

    public void setSalaryBase(String salaryBase) {
        // The base salary is kept in title.
        this.title = salaryBase;
    }

    public void setSalaryPost(String salaryPost) {
        // The post salary is kept in tag.
        this.tag = salaryPost;
    }

    public void setTrySalaryBase(String trySalaryBase) {
        // The probation base salary is kept in url.
        this.url = trySalaryBase;
    }

    public void setTrySalaryPost(String trySalaryPost) {
        // The probation post salary is kept in avatar.
        this.avatar = trySalaryPost;
    }

    public void setStatus(String status) {
        // This overwrites description, the same field as setContactsEmail and setDescription.
        this.description = status;
    }
}
