/*
 * Stand-in for the Alibaba OpenIM SDK, which no registry serves:
 * the base of an advice that customises what the chat screen does. The defaults leave each action
 * to the SDK: false for "handled", null or 0 for "nothing custom", and the given lists unchanged.
 */
package com.alibaba.mobileim.aop.custom;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.model.GoodsInfo;
import com.alibaba.mobileim.aop.model.ReplyBarItem;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.kit.contact.YWContactHeadLoadHelper;

import java.util.List;

/**
 * Every method is a default for an advice subclass to override; the pointcut given to the
 * constructor is stored and not read again. getCustomReplyBarItemList returns the very list it was
 * given, so a caller that changes the result changes the defaults too.
 */
public abstract class IMChattingPageOperateion {

    private final Pointcut pointcut;

    public IMChattingPageOperateion(Pointcut pointcut) {
        this.pointcut = pointcut;
    }

    public int getFastReplyResId(YWConversation conversation) {
        return 0;
    }

    public boolean onFastReplyClick(Fragment fragment, YWConversation conversation) {
        return false;
    }

    public GoodsInfo getGoodsInfoFromUrl(Fragment fragment, YWMessage message, String url,
                                         YWConversation conversation) {
        return null;
    }

    public View getCustomUrlView(Fragment fragment, YWMessage message, String url, YWConversation conversation) {
        return null;
    }

    public boolean useInCallMode(Fragment fragment, YWMessage message) {
        return false;
    }

    public String messageToSendWhenOpenChatting(Fragment fragment, YWConversation conversation) {
        return null;
    }

    public YWMessage ywMessageToSendWhenOpenChatting(Fragment fragment, YWConversation conversation,
                                                     boolean isOpenedConversation) {
        return null;
    }

    public boolean onRecordItemClick(Fragment fragment, YWConversation conversation) {
        return false;
    }

    public int getCustomViewTypeCount() {
        return 0;
    }

    public boolean onMessageLongClick(Fragment fragment, YWMessage message) {
        return false;
    }

    public View getCustomView(Fragment fragment, YWMessage message, View convertView, int type,
                              YWContactHeadLoadHelper headLoadHelper) {
        return null;
    }

    public boolean enableDoubleClickEnlargeMessageText(Fragment fragment) {
        return false;
    }

    public boolean onNumberClick(Activity activity, String number, View numView) {
        return false;
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data, List<YWMessage> messageList) {
        return false;
    }

    public List<ReplyBarItem> getCustomReplyBarItemList(Fragment fragment, YWConversation conversation,
                                                        List<ReplyBarItem> defaultReplyBarItems) {
        return defaultReplyBarItems;
    }

    public int getRecordResId(YWConversation conversation) {
        return 0;
    }
}
