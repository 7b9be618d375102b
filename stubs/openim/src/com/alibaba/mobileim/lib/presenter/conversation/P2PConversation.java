/*
 * Stand-in for the Alibaba OpenIM SDK, which no registry serves:
 * a conversation with one contact.
 */
package com.alibaba.mobileim.lib.presenter.conversation;

import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationBody;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;

public class P2PConversation extends YWConversation {

    private final YWP2PConversationBody body;

    public P2PConversation(String conversationId, IYWContact contact) {
        super(conversationId);
        this.body = new YWP2PConversationBody(contact);
    }

    @Override
    public YWConversationBody getConversationBody() {
        return body;
    }

    @Override
    public YWConversationType getConversationType() {
        return YWConversationType.P2P;
    }
}
