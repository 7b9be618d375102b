package me.tallaro.android.base.event;

/**
 * 邀请函发送成功回调事件
 */

public class InviteLetterSuccessEvent {
}
