/*
 * Holds the data of the home page: a list of banner ads and a list of article summaries. Each
 * NewsListBean is read-only and carries an article's id, title, author name, creation text, image
 * list and tag id.
 */
package me.tallaro.android.base.entity.enterprise;

import me.tallaro.android.base.entity.ZMAdEntity;

import java.util.List;

/**
 * Home page: the banner and the article list.
 */
public class EnterIndexDTO {

    private List<ZMAdEntity> banner;
    private List<NewsListBean> newsList;

    public List<ZMAdEntity> getBanner() {
        return banner;
    }

    public List<NewsListBean> getNewsList() {
        return newsList;
    }

    /**
     * Static, so summaries can be created without an outer EnterIndexDTO instance.
     */
    public static class NewsListBean {

        private long newsId;
        private String title;
        private String userName;
        private String createStr;
        /**
         * A list of strings, one per image; it is null if it was never filled.
         */
        private List<String> images;
        private long tagsId;

        public long getNewsId() {
            return newsId;
        }

        public String getTitle() {
            return title;
        }

        public String getUserName() {
            return userName;
        }

        public String getCreateStr() {
            return createStr;
        }

        public List<String> getImages() {
            return images;
        }

        public long getTagsId() {
            return tagsId;
        }
    }
}
