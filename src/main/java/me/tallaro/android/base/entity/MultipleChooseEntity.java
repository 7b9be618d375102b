/*
 * Holds one option's title and a chosen flag that setChoose can flip; Serializable lets it go
 * through Java serialization, for example in a Bundle.
 */
package me.tallaro.android.base.entity;

import java.io.Serializable;

/**
 * An item of the multiple-choice dialog.
 */
public class MultipleChooseEntity implements Serializable {

    private String title;
    private boolean choose;

    public String getTitle() {
        return title;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
