package me.tallaro.android.base.entity.index;

/**
 * A company the user belongs to.
 */
public class CompanyEntity {

    private long companyId;
    private String companyName;

    public long getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }
}
