/*
 * Stand-in for the Alibaba OpenIM SDK, which no registry serves:
 * the SDK's log, written to logcat while YWAPI.enableSDKLogOutput is on.
 */
package com.alibaba.mobileim.channel.util;

import android.util.Log;

public class YWLog {

    private static boolean enabled = true;

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    public static void i(String tag, String msg) {
        if (enabled) {
            Log.i(tag, msg);
        }
    }
}
