/*
 * A holder for share content that only exposes getters: nothing in the class assigns the four
 * strings, so each getter returns whatever was filled in from outside, or null.
 */
package me.tallaro.android.base.entity;

/**
 * What to share: title, text, link and picture.
 */
public class ShareDataEntity {

    private String title;
    private String explain;
    private String url;
    private String pic;

    public String getTitle() {
        return title;
    }

    public String getExplain() {
        return explain;
    }

    public String getUrl() {
        return url;
    }

    public String getPic() {
        return pic;
    }
}
