/*
 * Read-only model of one article with its author's profile, the viewer's follow, favorite and like
 * state, two counters and two nested lists: the leading comments and the recommended articles. No
 * setter exists, so values are assigned only by reflection; absent numbers read as 0, flags as
 * false and lists as null.
 */
package me.tallaro.android.base.entity.index;

import me.tallaro.android.base.entity.comments.CommentsEntity;

import java.util.List;

/**
 * An article with its author, the first comments and recommended articles.
 * attentionType: 0 not followed, 1 followed by both.
 */
public class MasterNewsEntity {

    private long newsId;
    private String title;
    private String content;
    private long userId;
    private String userName;
    private String headUrl;
    private String intro;
    private long createTime;
    private int attentionType;
    private boolean master;
    private boolean favoriteFlag;
    private boolean up;
    /**
     * upNum and commentNum are plain counts; nothing here ties commentNum to the size of the
     * comment list, so the list can hold fewer entries than the count says.
     */
    private int upNum;
    private int commentNum;
    /**
     * Either list is null when it was not filled, so callers must check before iterating or
     * reading its size.
     */
    private List<CommentsEntity> comment;
    private List<RecommendNewsBean> recommendNews;

    public long getNewsId() {
        return newsId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getIntro() {
        return intro;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getAttentionType() {
        return attentionType;
    }

    public boolean isMaster() {
        return master;
    }

    public boolean isFavoriteFlag() {
        return favoriteFlag;
    }

    public boolean isUp() {
        return up;
    }

    public int getUpNum() {
        return upNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public List<CommentsEntity> getComment() {
        return comment;
    }

    public List<RecommendNewsBean> getRecommendNews() {
        return recommendNews;
    }

    /**
     * Compact article reference for the recommendation list: only an id, two titles and one image
     * string, with no author or counters.
     */
    public static class RecommendNewsBean {

        private long newsId;
        private String title;
        private String typeTitle;
        private String image;

        public long getNewsId() {
            return newsId;
        }

        public String getTitle() {
            return title;
        }

        public String getTypeTitle() {
            return typeTitle;
        }

        public String getImage() {
            return image;
        }
    }
}
