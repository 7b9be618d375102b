/*
 * Stand-in for the Alibaba OpenIM SDK, which no registry serves:
 * the point of the SDK's UI that an advice customises; handed to the advice's constructor.
 */
package com.alibaba.mobileim.aop;

public interface Pointcut {
}
