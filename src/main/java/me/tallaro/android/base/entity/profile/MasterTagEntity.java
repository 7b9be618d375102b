/*
 * Holds one tag's title, read-only and assigned only by reflection.
 */
package me.tallaro.android.base.entity.profile;

/**
 * An article tag.
 */
public class MasterTagEntity {

    private String title;

    public String getTitle() {
        return title;
    }
}
