/*
 * Sets up the IM SDK only in the app's main process: advices are bound first, then ImManager is
 * initialised and SDK logging is turned off; other processes do nothing.
 */
package me.tallaro.android.base.biz.im;

import android.app.Application;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.wxlib.util.SysUtil;

/**
 * IM SDK 初始化器
 */

public class ImSdkInitializer {

    /**
     * IM SDK 初始化
     */
    public static void init(Application application) {
        if (SysUtil.isMainProcess()) {
            /**
             * 这里设置UI的定制逻辑
             */
            ImAdviceBinder.bindAdvices();

            /**
             * 这里进行SDK初始化
             */
            ImManager.getInstance().init(application);

            /**
             * 关闭SDK日志输出
             */
            YWAPI.enableSDKLogOutput(false);
        }
    }

}
