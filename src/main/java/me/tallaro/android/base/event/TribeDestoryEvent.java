package me.tallaro.android.base.event;

/**
 * 部落销毁事件
 */

public class TribeDestoryEvent {
}
