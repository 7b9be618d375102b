/*
 * Stand-in for the Alibaba OpenIM SDK, which no registry serves:
 * tells which of the app's processes is running, from the process name: the main process has no
 * ":" suffix, and the stand-in names the SDK's service process by the suffix ":tcms".
 */
package com.alibaba.wxlib.util;

import android.app.Application;
import android.content.Context;

public class SysUtil {

    public static boolean isMainProcess() {
        String name = Application.getProcessName();
        return name == null || !name.contains(":");
    }

    public static boolean isTCMSServiceProcess(Context context) {
        String name = Application.getProcessName();
        return name != null && name.endsWith(":tcms");
    }
}
