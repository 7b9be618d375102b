/*
 * Stand-in for the Aliyun mobile push SDK (com.aliyun.ams:alicloud-android-push), which no registry serves:
 * keeps the bound account in memory and answers every call with success; no push server is reached. The
 * device id is a fixed local id.
 */
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.ams.common.global.AmsGlobalHolder;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

public class PushServiceFactory {

    private static CloudPushService service;

    public static void init(Context context) {
        AmsGlobalHolder.setPackageName(context.getPackageName());
        if (service == null) {
            service = new LocalPushService();
        }
    }

    public static CloudPushService getCloudPushService() {
        return service;
    }

    private static class LocalPushService implements CloudPushService {

        private String account;

        @Override
        public void register(Context context, CommonCallback callback) {
            callback.onSuccess(getDeviceId());
        }

        @Override
        public void bindAccount(String account, CommonCallback callback) {
            this.account = account;
            callback.onSuccess(account);
        }

        @Override
        public void unbindAccount(CommonCallback callback) {
            String old = account;
            account = null;
            callback.onSuccess(old);
        }

        @Override
        public String getDeviceId() {
            return "local-device";
        }
    }
}
