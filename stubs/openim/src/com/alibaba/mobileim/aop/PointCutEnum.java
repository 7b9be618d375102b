/*
 * Stand-in for the Alibaba OpenIM SDK, which no registry serves:
 * the points of the SDK an advice class can be bound to.
 */
package com.alibaba.mobileim.aop;

public enum PointCutEnum {
    CHATTING_FRAGMENT_UI_POINTCUT,
    CHATTING_FRAGMENT_OPERATION_POINTCUT,
    NOTIFICATION_POINTCUT,
    YWSDK_GLOBAL_CONFIG_POINTCUT
}
