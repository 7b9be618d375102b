/*
 * Stand-in for the Aliyun mobile push SDK (com.aliyun.ams:alicloud-android-push), which no registry serves:
 * the Huawei system push channel. There is no Huawei push service here, so registering does nothing.
 */
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public class HuaWeiRegister {

    public static void register(Context context) {
    }
}
