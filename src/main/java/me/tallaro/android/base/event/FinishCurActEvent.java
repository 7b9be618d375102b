package me.tallaro.android.base.event;

/**
 * 结束当前页面
 */

public class FinishCurActEvent {
}
