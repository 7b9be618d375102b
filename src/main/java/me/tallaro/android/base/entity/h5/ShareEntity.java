/*
 * Holds a page's share request as three strings behind getters; with no setters the fields are
 * assigned only by reflection and otherwise stay null.
 */
package me.tallaro.android.base.entity.h5;

/**
 * Share request of a page.
 */
public class ShareEntity {

    private String shareType;
    private String goalId;
    private String articleType;

    public String getShareType() {
        return shareType;
    }

    public String getGoalId() {
        return goalId;
    }

    public String getArticleType() {
        return articleType;
    }
}
