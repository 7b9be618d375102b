/*
 * Stand-in for the Alibaba OpenIM SDK, which no registry serves:
 * sends the messages of one conversation. There is no IM server: a sent message is kept in the
 * conversation's list and the callback, if any, hears success.
 */
package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.channel.event.IWxCallback;

import java.util.ArrayList;
import java.util.List;

public class YWMessageSender {

    private final List<YWMessage> sent = new ArrayList<>();

    public void sendMessage(YWMessage message, long timeoutSeconds, IWxCallback callback) {
        sent.add(message);
        if (callback != null) {
            callback.onSuccess(message);
        }
    }

    public List<YWMessage> getSentMessages() {
        return sent;
    }
}
