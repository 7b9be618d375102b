/*
 * Holds a hasCompany flag and two unread counts (companyUnRead, treatyUnRead) with plain getters
 * and setters; nothing checks the counts, so any int, including a negative one, is stored as
 * given.
 */
package me.tallaro.android.base.entity.index;

public class HomepageNewsPointDTO {
    private boolean hasCompany;
    private int companyUnRead;
    private int treatyUnRead;

    public boolean isHasCompany() {
        return hasCompany;
    }

    public void setHasCompany(boolean hasCompany) {
        this.hasCompany = hasCompany;
    }

    public int getCompanyUnRead() {
        return companyUnRead;
    }

    public void setCompanyUnRead(int companyUnRead) {
        this.companyUnRead = companyUnRead;
    }

    public int getTreatyUnRead() {
        return treatyUnRead;
    }

    public void setTreatyUnRead(int treatyUnRead) {
        this.treatyUnRead = treatyUnRead;
    }
}
