package me.tallaro.android.base.entity.comments;

import me.tallaro.android.base.dialog.NameItem;

/**
 * An entry of a constant list from the server (scale, company type, welfare, probation…).
 * custom marks an entry the user typed in; select is the state on screen.
 */
public class ClassicConstantEntity implements NameItem {

    private long id;
    private String name;
    private String title;
    private boolean custom;
    private boolean select;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isCustom() {
        return custom;
    }

    public void setCustom(boolean custom) {
        this.custom = custom;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
