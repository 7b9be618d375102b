/*
 * Stand-in for the Alibaba OpenIM SDK, which no registry serves:
 * tells the server environment; the stand-in has only the online one.
 */
package com.alibaba.tcms.env;

import android.content.Context;

public class YWEnvManager {

    public static YWEnvType getEnv(Context context) {
        return YWEnvType.ONLINE;
    }
}
