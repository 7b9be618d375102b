/*
 * Holds the Pointcut passed at construction in a final field and defines no other behaviour.
 */
package me.tallaro.android.base.biz.im;

import com.alibaba.mobileim.aop.Pointcut;

/**
 * 通知栏的定制 (ImAdviceBinder 绑定到 NOTIFICATION_POINTCUT)。不改变 SDK 的默认通知。
 */
public class NotificationInitSampleHelper {

    private final Pointcut pointcut;

    public NotificationInitSampleHelper(Pointcut pointcut) {
        this.pointcut = pointcut;
    }
}
