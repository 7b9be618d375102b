package me.tallaro.android.base.entity.zhi.zhishuo;

/**
 * Data of the server call hotTopics; the app reads none of its members.
 */
public class ZhishuoHotTopicItemEntity {
}
