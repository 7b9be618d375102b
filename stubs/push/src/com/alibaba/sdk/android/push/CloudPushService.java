/*
 * Stand-in for the Aliyun mobile push SDK (com.aliyun.ams:alicloud-android-push), which no registry serves:
 * the push channel the app registers with and binds its account to.
 */
package com.alibaba.sdk.android.push;

import android.content.Context;

public interface CloudPushService {

    void register(Context context, CommonCallback callback);

    void bindAccount(String account, CommonCallback callback);

    void unbindAccount(CommonCallback callback);

    String getDeviceId();
}
