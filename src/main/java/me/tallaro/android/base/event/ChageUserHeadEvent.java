package me.tallaro.android.base.event;

/**
 * 修改头像事件
 */

public class ChageUserHeadEvent {
}
