/*
 * Holds a reason's title plus two icon strings named for 2x and 3x screens, readable only through
 * getters.
 */
package me.tallaro.android.base.entity;

/**
 * One reason offered in the complaint/report menu.
 */
public class ComplainReportEntity {

    private String title;
    private String icon2X;
    private String icon3X;

    public String getTitle() {
        return title;
    }

    public String getIcon2X() {
        return icon2X;
    }

    public String getIcon3X() {
        return icon3X;
    }
}
