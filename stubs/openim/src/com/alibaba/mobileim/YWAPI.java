/*
 * Stand-in for the Alibaba OpenIM SDK, which no registry serves:
 * the entry point. It keeps the application and app key, and one kit per user id and app key, all in
 * memory; no IM server is reached.
 */
package com.alibaba.mobileim;

import android.app.Application;

import com.alibaba.mobileim.channel.util.YWLog;

import java.util.HashMap;
import java.util.Map;

public class YWAPI {

    private static Application application;
    private static String appKey;
    private static final Map<String, YWIMKit> kits = new HashMap<>();

    public static void init(Application app, String key) {
        application = app;
        appKey = key;
    }

    static Application getApplication() {
        return application;
    }

    public static synchronized YWIMKit getIMKitInstance(String userId, String key) {
        String id = userId + "/" + key;
        YWIMKit kit = kits.get(id);
        if (kit == null) {
            kit = new YWIMKit(userId, key);
            kits.put(id, kit);
        }
        return kit;
    }

    public static void enableSDKLogOutput(boolean enable) {
        YWLog.setEnabled(enable);
    }
}
