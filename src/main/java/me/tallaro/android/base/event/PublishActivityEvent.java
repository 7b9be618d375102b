package me.tallaro.android.base.event;

/**
 * 发布活动事件
 */

public class PublishActivityEvent {
}
