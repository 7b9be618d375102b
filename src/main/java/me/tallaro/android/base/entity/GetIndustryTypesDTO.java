/*
 * Pairs a group name with its list of GetIndustryTypesEntity items; both fields are read-only
 * through getters.
 */
package me.tallaro.android.base.entity;

import java.util.List;

/**
 * An industry group with its industries.
 */
public class GetIndustryTypesDTO {

    private String name;
    private List<GetIndustryTypesEntity> industryTypes;

    public String getName() {
        return name;
    }

    public List<GetIndustryTypesEntity> getIndustryTypes() {
        return industryTypes;
    }
}
