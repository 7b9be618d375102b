/*
 * Pairs a news id with an int favorite flag, both set in the constructor and read through getters;
 * the flag's range isn't checked here.
 */
package me.tallaro.android.base.event;

/**
 * 广场收藏事件
 */

public class NewsChangeEvent {
    long newsId;
    int favoriteFlag;

    public NewsChangeEvent(long newsId, int favoriteFlag) {
        this.newsId = newsId;
        this.favoriteFlag = favoriteFlag;
    }

    public long getNewsId() {
        return newsId;
    }

    public int getFavoriteFlag() {
        return favoriteFlag;
    }
}
