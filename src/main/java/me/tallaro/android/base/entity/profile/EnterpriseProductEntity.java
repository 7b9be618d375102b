/*
 * Describes one company product with an id and an editable name, logo and description. Being
 * Serializable, it can be put into an Intent or Bundle as a whole; id has no setter and keeps 0
 * unless it is assigned by reflection.
 */
package me.tallaro.android.base.entity.profile;

import java.io.Serializable;

/**
 * A product of the company.
 */
public class EnterpriseProductEntity implements Serializable {

    private long id;
    private String name;
    private String logo;
    private String description;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
