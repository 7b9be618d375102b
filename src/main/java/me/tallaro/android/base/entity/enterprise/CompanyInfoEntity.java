/*
 * Holds the signed-in member's company profile as plain fields read back through getters. Each
 * classification or place is kept twice, as a numeric id and its display name (category, company
 * type, scale, province, city, county). Only the product list can be replaced after the object is
 * built.
 */
package me.tallaro.android.base.entity.enterprise;

import me.tallaro.android.base.entity.profile.EnterpriseProductEntity;

import java.util.List;

/**
 * The signed-in member's company profile (kept as JSON in the preferences).
 */
public class CompanyInfoEntity {

    /**
     * A primitive long, so a missing id reads as 0 rather than null; the same holds for every
     * other id field here.
     */
    private long id;
    private String companyName;
    private String companyShortName;
    private long categoryId;
    private String categoryName;
    private long companyTypeId;
    private String companyTypeName;
    private long scaleId;
    private String scaleName;
    private long provinceId;
    private String provinceName;
    private long cityId;
    private String cityName;
    private long countyId;
    private String countyName;
    private String address;
    private String linkName;
    private String linkPhone;
    private String logo;
    private String post;
    private String introduce;
    private String website;
    private List<EnterpriseProductEntity> products;

    /**
     * The only constructor takes no arguments and leaves every field at its Java default: 0 for
     * the ids, and null for the texts and for products.
     */
    public CompanyInfoEntity() {
    }

    public long getId() {
        return id;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyShortName() {
        return companyShortName;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public long getCompanyTypeId() {
        return companyTypeId;
    }

    public String getCompanyTypeName() {
        return companyTypeName;
    }

    public long getScaleId() {
        return scaleId;
    }

    public String getScaleName() {
        return scaleName;
    }

    public long getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public long getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public long getCountyId() {
        return countyId;
    }

    public String getCountyName() {
        return countyName;
    }

    public String getAddress() {
        return address;
    }

    public String getLinkName() {
        return linkName;
    }

    public String getLinkPhone() {
        return linkPhone;
    }

    public String getLogo() {
        return logo;
    }

    public String getPost() {
        return post;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getWebsite() {
        return website;
    }

    public List<EnterpriseProductEntity> getProducts() {
        return products;
    }

    /**
     * Stores the given list reference as it is, and getProducts hands back that same reference, so
     * a change made through either is seen by both.
     */
    public void setProducts(List<EnterpriseProductEntity> products) {
        this.products = products;
    }
}
