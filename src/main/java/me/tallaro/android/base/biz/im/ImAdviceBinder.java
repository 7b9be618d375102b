/*
 * Binds each custom class to its SDK pointcut by class, covering chat UI, chat operations,
 * notifications and global config; ImSdkInitializer runs this before ImManager.init.
 */
package me.tallaro.android.base.biz.im;

import com.alibaba.mobileim.aop.AdviceBinder;
import com.alibaba.mobileim.aop.PointCutEnum;

public class ImAdviceBinder {

    public static void bindAdvices() {
        //绑定聊天界面UI
        AdviceBinder.bindAdvice(PointCutEnum.CHATTING_FRAGMENT_UI_POINTCUT, CustomChattingUi.class);
        //绑定聊天Fragment操作
        AdviceBinder.bindAdvice(PointCutEnum.CHATTING_FRAGMENT_OPERATION_POINTCUT, CustomChattingOperationUI.class);
        //绑定通知栏 Advice
        AdviceBinder.bindAdvice(PointCutEnum.NOTIFICATION_POINTCUT, NotificationInitSampleHelper.class);

        AdviceBinder.bindAdvice(PointCutEnum.YWSDK_GLOBAL_CONFIG_POINTCUT, CustomYWSDKGlobalConfig.class);
    }

}
