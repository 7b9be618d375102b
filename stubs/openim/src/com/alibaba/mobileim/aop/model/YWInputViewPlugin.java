/*
 * Stand-in for the Alibaba OpenIM SDK, which no registry serves:
 * a view of the chat's input bar.
 */
package com.alibaba.mobileim.aop.model;

import android.view.View;

public class YWInputViewPlugin {

    private final View view;

    public YWInputViewPlugin(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }
}
