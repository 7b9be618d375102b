/*
 * Stand-in for the Alibaba OpenIM SDK, which no registry serves:
 * the chat's hold-to-talk button, a TextView that knows whether it is being held down.
 */
package com.alibaba.mobileim.fundamental.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class RecordButton extends TextView {

    private boolean longPress;

    public RecordButton(Context context) {
        super(context);
    }

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isLongPress() {
        return longPress;
    }

    public void setLongPress(boolean longPress) {
        this.longPress = longPress;
    }
}
