/*
 * Holds one full letter record with these parts: the person and company involved, the department,
 * and a three-level place split into province, city and county id/name pairs. It also holds
 * free-text content and assessment, a time range, gmt stamps and several yes/no flags. Setters
 * return void, so fields are assigned one statement at a time. Nothing is validated or kept
 * consistent across fields; for example, cityName is never looked up from cityId. Every field
 * starts at null, 0 or false.
 */
package me.tallaro.android.base.entity.recommendletter;

public class RecommendLetterRecodeEntity {

    private long gmtModified;
    /**
     * recommenUserId, createUserId and empId are distinct longs, and no setter copies one into
     * another.
     */
    private long recommenUserId;
    private long createUserId;
    /**
     * recommendationUserCertification has no is prefix in its field name, so its getter takes a
     * single is, unlike the isX flags below.
     */
    private boolean recommendationUserCertification;
    /**
     * recommentType and recommendationType are two separate String fields with their own
     * accessors. Writing one leaves the other unchanged, so callers must read the one they filled.
     */
    private String recommentType;
    /**
     * uuid is a String kept apart from the numeric id, and neither is derived from the other.
     */
    private String uuid;
    private String address;
    /**
     * cityId, provinceId and countyId are ints, while id and empId are longs, so place ids above
     * the int range cannot be held here.
     */
    private int cityId;
    private long gmtCreate;
    private String departmentName;
    private long empId;
    /**
     * endTime, startTime and recommenTime are plain longs that default to 0, and no order among
     * them is enforced.
     */
    private long endTime;
    /**
     * departmentId is an int paired with departmentName. The two are set independently, so a stale
     * name can remain after the id changes.
     */
    private int departmentId;
    private int countyId;
    private String provinceName;
    private String realName;
    private String companyName;
    private String identity;
    private String recommendationType;
    private long id;
    /**
     * content and assess are free-text Strings stored without length or null checks.
     */
    private String content;
    private String assess;
    /**
     * isClose, isAccept, isCompanyDelete and isPersonDelete keep their is prefix, so their getters
     * take the doubled form, such as isIsClose() and isIsAccept(). Renaming one of these fields
     * changes which accessor names callers must use.
     */
    private boolean isClose;
    private String userPhone;
    private boolean isAccept;
    private boolean isCompanyDelete;
    private long recommenTime;
    private boolean isPersonDelete;
    /**
     * companyId is an int here, while GetRecordListItemEntity stores companyId as a long. Moving a
     * value from that class to this one needs a cast, which drops the high bits of numbers above
     * the int range.
     */
    private int companyId;
    private long startTime;
    private String cityName;
    private int provinceId;
    private String countyName;

    public boolean isIsCompanyDelete() {
        return isCompanyDelete;
    }

    public void setIsCompanyDelete(boolean isCompanyDelete) {
        this.isCompanyDelete = isCompanyDelete;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getRecommendationType() {
        return recommendationType;
    }

    public void setRecommendationType(String recommendationType) {
        this.recommendationType = recommendationType;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public long getEmpId() {
        return empId;
    }

    public void setEmpId(long empId) {
        this.empId = empId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public long getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(long createUserId) {
        this.createUserId = createUserId;
    }

    public long getRecommenUserId() {
        return recommenUserId;
    }

    public void setRecommenUserId(long recommenUserId) {
        this.recommenUserId = recommenUserId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public boolean isRecommendationUserCertification() {
        return recommendationUserCertification;
    }

    public void setRecommendationUserCertification(boolean recommendationUserCertification) {
        this.recommendationUserCertification = recommendationUserCertification;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public boolean isIsClose() {
        return isClose;
    }

    public void setIsClose(boolean isClose) {
        this.isClose = isClose;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public long getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(long gmtModified) {
        this.gmtModified = gmtModified;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getCountyName() {
        return countyName;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }

    public boolean isIsPersonDelete() {
        return isPersonDelete;
    }

    public void setIsPersonDelete(boolean isPersonDelete) {
        this.isPersonDelete = isPersonDelete;
    }

    public String getAssess() {
        return assess;
    }

    public void setAssess(String assess) {
        this.assess = assess;
    }

    public long getRecommenTime() {
        return recommenTime;
    }

    public void setRecommenTime(long recommenTime) {
        this.recommenTime = recommenTime;
    }

    public int getCountyId() {
        return countyId;
    }

    public void setCountyId(int countyId) {
        this.countyId = countyId;
    }

    public long getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(long gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRecommentType() {
        return recommentType;
    }

    public void setRecommentType(String recommentType) {
        this.recommentType = recommentType;
    }

    public boolean isIsAccept() {
        return isAccept;
    }

    public void setIsAccept(boolean isAccept) {
        this.isAccept = isAccept;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public int getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(int departmentId) {
        this.departmentId = departmentId;
    }
}
