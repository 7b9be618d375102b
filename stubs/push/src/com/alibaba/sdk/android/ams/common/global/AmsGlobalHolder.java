/*
 * Stand-in for the Aliyun mobile push SDK (com.aliyun.ams:alicloud-android-push), which no registry serves:
 * holds the package name that PushServiceFactory.init took from the application.
 */
package com.alibaba.sdk.android.ams.common.global;

public class AmsGlobalHolder {

    private static String packageName;

    public static String getPackageName() {
        return packageName;
    }

    public static void setPackageName(String name) {
        packageName = name;
    }
}
