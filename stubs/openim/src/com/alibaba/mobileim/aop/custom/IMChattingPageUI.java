/*
 * Stand-in for the Alibaba OpenIM SDK, which no registry serves:
 * the base of an advice that customises the look of the chat screen. The defaults keep the SDK's own
 * look: no custom views, resource ids 0, and the given lists unchanged.
 */
package com.alibaba.mobileim.aop.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.model.YWInputViewPlugin;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.fundamental.widget.RecordButton;

import java.util.List;

public abstract class IMChattingPageUI {

    private final Pointcut pointcut;

    public IMChattingPageUI(Pointcut pointcut) {
        this.pointcut = pointcut;
    }

    public void onActivityCreated(Bundle savedInstanceState, Fragment fragment, YWConversation conversation) {
    }

    public List<YWInputViewPlugin> adjustCustomInputViewPlugins(Fragment fragment, YWConversation conversation,
                                                                List<YWInputViewPlugin> plugins) {
        return plugins;
    }

    public void onCustomDrawRecordButton(Canvas canvas, RecordButton recordButton) {
    }

    public View getCustomTitleView(Fragment fragment, Context context, LayoutInflater inflater,
                                   YWConversation conversation) {
        return null;
    }

    public int getChattingBackgroundResId() {
        return 0;
    }

    public int getDefaultHeadImageResId() {
        return 0;
    }

    public int getMsgBackgroundResId(YWConversation conversation, YWMessage message, boolean self) {
        return 0;
    }

    public int getCustomTextColor(YWConversation conversation, boolean self, int type) {
        return 0;
    }
}
