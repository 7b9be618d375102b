/*
 * Carries an article's id, title, user name, creation time as a long and a list of image strings,
 * all read-only through getters.
 */
package me.tallaro.android.base.entity;

import java.util.List;

/**
 * A collected article.
 */
public class NewsEntity {

    private long newsId;
    private String title;
    private String userName;
    private long createTime;
    private List<String> images;

    public long getNewsId() {
        return newsId;
    }

    public String getTitle() {
        return title;
    }

    public String getUserName() {
        return userName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public List<String> getImages() {
        return images;
    }
}
