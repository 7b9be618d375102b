/*
 * Stand-in for ARouter's Postcard (com.alibaba:arouter-api): a path with the extras to open it with.
 */
package com.alibaba.android.arouter.facade;

import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;

public class Postcard {
    private final String path;
    private final Bundle extras = new Bundle();

    public Postcard(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public Bundle getExtras() {
        return extras;
    }

    public Postcard withString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public Postcard withLong(String key, long value) {
        extras.putLong(key, value);
        return this;
    }

    /** Opens the activity whose @Route has this path; null (and a log line) when none has. */
    public Object navigation() {
        return ARouter.getInstance().navigation(this);
    }
}
