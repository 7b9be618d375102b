/*
 * Stand-in for the Alibaba OpenIM SDK, which no registry serves:
 * the emoji manager. The stand-in has no emoji set to load, so the notify is only kept and never
 * called.
 */
package com.alibaba.mobileim.ui.chat.widget;

public class YWSmilyMgr {

    private static SmilyInitNotify smilyInitNotify;

    public interface SmilyInitNotify {
        void onDefaultSmilyInitOk();
    }

    public static void setSmilyInitNotify(SmilyInitNotify notify) {
        smilyInitNotify = notify;
    }
}
