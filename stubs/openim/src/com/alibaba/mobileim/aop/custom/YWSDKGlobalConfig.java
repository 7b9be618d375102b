/*
 * Stand-in for the Alibaba OpenIM SDK, which no registry serves:
 * the SDK-wide switches an advice can override. Every switch is off by default.
 */
package com.alibaba.mobileim.aop.custom;

import com.alibaba.mobileim.aop.Pointcut;

public abstract class YWSDKGlobalConfig {

    private final Pointcut pointcut;

    public YWSDKGlobalConfig(Pointcut pointcut) {
        this.pointcut = pointcut;
    }

    public boolean enableTheTribeAtRelatedCharacteristic() {
        return false;
    }

    public boolean enableAutoLogin() {
        return false;
    }

    public boolean enableBlackList() {
        return false;
    }

    public boolean enableCompressContactHead() {
        return false;
    }

    public boolean enableInputStatus() {
        return false;
    }

    public boolean enableMsgReadStatus() {
        return false;
    }

    public boolean enableConversationDraft() {
        return false;
    }

    public boolean enableShortcutBadger() {
        return false;
    }

    public long getReadyProfileReUpdateTimeGap() {
        return 0;
    }
}
