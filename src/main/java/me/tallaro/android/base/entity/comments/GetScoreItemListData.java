/*
 * Describes one scoring item with a title, a score value, coloured and grey icons at two sizes,
 * and a selection flag, all reached through plain getters and setters.
 */
package me.tallaro.android.base.entity.comments;

public class GetScoreItemListData {

    /**
     * Defaults to false, and only setSelect changes it. Its accessors are named isSelect and
     * setSelect rather than after the field.
     */
    private boolean isSelect;
    private long id;//id
    private String title;// 事物
    /**
     * Stored as text, so numeric use needs parsing, and a null or non-numeric value fails at that
     * step.
     */
    private String scoreValue;//需要打的分 评分分值
    private String icon2X;//下载图标(2倍)
    private String icon3X;//下载图标(3倍)
    private String grayIcon2X;//灰色图标(2倍)
    private String grayIcon3X;//灰色图标(3倍)

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getScoreValue() {
        return scoreValue;
    }

    public void setScoreValue(String scoreValue) {
        this.scoreValue = scoreValue;
    }

    public String getIcon2X() {
        return icon2X;
    }

    public void setIcon2X(String icon2X) {
        this.icon2X = icon2X;
    }

    public String getIcon3X() {
        return icon3X;
    }

    public void setIcon3X(String icon3X) {
        this.icon3X = icon3X;
    }

    public String getGrayIcon2X() {
        return grayIcon2X;
    }

    public void setGrayIcon2X(String grayIcon2X) {
        this.grayIcon2X = grayIcon2X;
    }

    public String getGrayIcon3X() {
        return grayIcon3X;
    }

    public void setGrayIcon3X(String grayIcon3X) {
        this.grayIcon3X = grayIcon3X;
    }

}
