/*
 * Stand-in for the Alibaba OpenIM SDK, which no registry serves:
 * an item of the chat's reply bar: a label and what a tap on it does.
 */
package com.alibaba.mobileim.aop.model;

import android.support.v4.app.Fragment;
import android.view.View;

import com.alibaba.mobileim.conversation.YWConversation;

public class ReplyBarItem {

    private String itemLabel;
    private OnClickListener onClickListener;

    public String getItemLabel() {
        return itemLabel;
    }

    public void setItemLabel(String itemLabel) {
        this.itemLabel = itemLabel;
    }

    public OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onClick(Fragment fragment, YWConversation conversation, View view);
    }
}
