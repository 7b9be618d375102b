package me.tallaro.android.base.event;

/**
 * 转发成功
 */

public class TranspondEvent {
}
