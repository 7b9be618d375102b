/*
 * Holds a job intention: the desired city and province, each as a name plus a numeric code; the
 * expected salary as name plus id; a status as code plus name; and a self-evaluation text. The
 * accessors pass values through unchanged.
 */
package me.tallaro.android.base.entity.profile;

public class ResumeJobIntentionEntity {
    /**
     * Each location pairs a display string with a long code. Both halves are set separately, so
     * nothing keeps city matching cityCode or province matching provinceCode.
     */
    private String city;
    private long cityCode;
    private String expectSalaryName;
    private long expectSalaryId;
    /**
     * The status code is a long paired with statusName below; like the other codes, it reads 0
     * when unset.
     */
    private long statuscode;
    private String province;
    private String selfEvaluation;
    private String statusName;
    private long provinceCode;

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getSelfEvaluation() {
        return selfEvaluation;
    }

    public void setSelfEvaluation(String selfEvaluation) {
        this.selfEvaluation = selfEvaluation;
    }

    public long getCityCode() {
        return cityCode;
    }

    public void setCityCode(long cityCode) {
        this.cityCode = cityCode;
    }

    public String getExpectSalaryName() {
        return expectSalaryName;
    }

    public void setExpectSalaryName(String expectSalaryName) {
        this.expectSalaryName = expectSalaryName;
    }

    public long getExpectSalaryId() {
        return expectSalaryId;
    }

    public void setExpectSalaryId(long expectSalaryId) {
        this.expectSalaryId = expectSalaryId;
    }

    public long getStatuscode() {
        return statuscode;
    }

    public void setStatuscode(long statuscode) {
        this.statuscode = statuscode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public long getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(long provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}
