/*
 * Describes one job posting with its company, location, salary bounds, degree and type names,
 * styled and unstyled descriptions, an application state, and the viewer's collection status.
 * Every field has a plain getter and setter, so values pass through unchanged and unvalidated.
 * Coordinates and salaries are held as text, so any numeric use has to parse them first.
 */
package me.tallaro.android.base.entity.comments;

public class RecruitJobEntity {
    private String address;
    private String cityName;//城市
    private String companyName;//公司
    private String countyName;//区
    private String degreeName;//学历
    private String jobName;//招聘名字
    private String jobTemptation;// 诱惑
    private String jobTypeName;//类型
    private String logo;//logo图标
    private String provinceName;//省
    /**
     * Both salary bounds are Strings. Comparing them as text orders "9000" after "10000", so a
     * numeric comparison needs them parsed first.
     */
    private String salaryCap;//工资上限
    private String salaryLower;//工资下限
    private String workingName;//工作名称
    private String jobDescription;//招聘要求
    /**
     * Latitude and longitude are Strings. Double.parseDouble throws NullPointerException on null
     * and NumberFormatException on text that is not a number.
     */
    private String latitude;//Y轴
    private String longitude;//X轴
    /**
     * setState stores any int. Nothing limits it to the codes listed beside the field, so a value
     * outside them passes through unchanged.
     */
    private int state;//state 0:可以查看 2:申请中 3:通过 4:拒绝
    private String jobDescriptionNoStyle;//招聘要求不加粗的;
    /**
     * companyId is a long while the posting's own id and collectionId are ints.
     */
    private long companyId;//公司ID
    /**
     * hasCollection and collectionId are set separately, and nothing keeps them in step. For
     * example, collectionId can stay non-zero after hasCollection is set to false.
     */
    private boolean hasCollection;//是否已经收藏
    private int collectionId;//收藏的主键id
    /**
     * Both dates are raw longs stored as given, with no formatting or ordering enforced between
     * them.
     */
    private long recruitDate;
    private long gmtCreate;
    private int id;

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCountyName() {
        return countyName;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getJobTypeName() {
        return jobTypeName;
    }

    public void setJobTypeName(String jobTypeName) {
        this.jobTypeName = jobTypeName;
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

    public String getWorkingName() {
        return workingName;
    }

    public void setWorkingName(String workingName) {
        this.workingName = workingName;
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

    public String getJobDescriptionNoStyle() {
        return jobDescriptionNoStyle;
    }

    public void setJobDescriptionNoStyle(String jobDescriptionNoStyle) {
        this.jobDescriptionNoStyle = jobDescriptionNoStyle;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public long getRecruitDate() {
        return recruitDate;
    }

    public long getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(long gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    /**
     * The recruitDate setter sits apart from its getter, after the gmtCreate pair. It behaves like
     * the other setters.
     */
    public void setRecruitDate(long recruitDate) {
        this.recruitDate = recruitDate;
    }

    /**
     * The getter is named isHasCollection because it follows the field name hasCollection.
     */
    public boolean isHasCollection() {
        return hasCollection;
    }

    public void setHasCollection(boolean hasCollection) {
        this.hasCollection = hasCollection;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(int collectionId) {
        this.collectionId = collectionId;
    }

    public long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }
}
