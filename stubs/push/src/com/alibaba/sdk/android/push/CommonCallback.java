/*
 * Stand-in for the Aliyun mobile push SDK (com.aliyun.ams:alicloud-android-push), which no registry serves:
 * the answer to a push call.
 */
package com.alibaba.sdk.android.push;

public interface CommonCallback {

    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
