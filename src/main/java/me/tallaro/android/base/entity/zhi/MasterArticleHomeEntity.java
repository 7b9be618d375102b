/*
 * Pairs a count of news items with a list of MasterNewsEntity entries. The two are set separately,
 * so newsTotal may differ from the list size, and newsList is null until set.
 */
package me.tallaro.android.base.entity.zhi;

import java.util.List;

import me.tallaro.android.base.entity.index.MasterNewsEntity;

public class MasterArticleHomeEntity {

    //个人名片上的头条数
    private long newsTotal;
    //个人头条列表
    private List<MasterNewsEntity> newsList;

    public long getNewsTotal() {
        return newsTotal;
    }

    public void setNewsTotal(long newsTotal) {
        this.newsTotal = newsTotal;
    }

    public List<MasterNewsEntity> getNewsList() {
        return newsList;
    }

    public void setNewsList(List<MasterNewsEntity> newsList) {
        this.newsList = newsList;
    }
}
