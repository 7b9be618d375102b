/*
 * Groups tag entries under a titled heading; getList returns the stored list itself, which may be
 * null.
 */
package me.tallaro.android.base.entity.profile;

import java.util.List;

/**
 * A group of article tags.
 */
public class MasterTagListEntity {

    private String title;
    private List<MasterTagEntity> list;

    public String getTitle() {
        return title;
    }

    public List<MasterTagEntity> getList() {
        return list;
    }
}
