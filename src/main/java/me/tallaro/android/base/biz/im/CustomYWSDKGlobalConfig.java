/*
 * Supplies the IM SDK's global feature switches: tribe @ features, auto login, the black list,
 * compressed contact heads, input status, read status and drafts are on, and the shortcut badge is
 * off. A single instance is created lazily with double-checked locking.
 */
package me.tallaro.android.base.biz.im;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.YWSDKGlobalConfig;

public class CustomYWSDKGlobalConfig extends YWSDKGlobalConfig {

    /**
     * volatile lets the double-checked locking publish a fully built instance to other threads.
     */
    public static volatile CustomYWSDKGlobalConfig mInstance = null;

    private CustomYWSDKGlobalConfig(Pointcut pointcut) {
        super(pointcut);
    }

    public static CustomYWSDKGlobalConfig getInstance() {
        if(mInstance == null) {
            synchronized(CustomYWSDKGlobalConfig.class) {
                if(mInstance == null) {
                    mInstance = new CustomYWSDKGlobalConfig(null);
                }
            }
        }
        return mInstance;
    }

    @Override
    public boolean enableTheTribeAtRelatedCharacteristic() {
        return true;
    }

    @Override
    public boolean enableAutoLogin() {
        return true;
    }

    @Override
    public boolean enableBlackList() {
        return true;
    }

    @Override
    public boolean enableCompressContactHead() {
        return true;
    }

    @Override
    public boolean enableInputStatus() {
        return true;
    }

    @Override
    public boolean enableMsgReadStatus() {
        return true;
    }

    @Override
    public boolean enableConversationDraft() {
        return true;
    }

    @Override
    public boolean enableShortcutBadger() {
        return false;
    };

    @Override
    public long getReadyProfileReUpdateTimeGap() {
        // 24 × 60 × 60 evaluates to 86,400.
        return 24l * 60l * 60l;
    }

}
