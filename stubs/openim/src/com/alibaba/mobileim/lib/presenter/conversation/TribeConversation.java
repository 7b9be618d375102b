/*
 * Stand-in for the Alibaba OpenIM SDK, which no registry serves:
 * a conversation in a group (tribe).
 */
package com.alibaba.mobileim.lib.presenter.conversation;

import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationBody;
import com.alibaba.mobileim.conversation.YWConversationType;

public class TribeConversation extends YWConversation {

    private final long tribeId;
    private final YWConversationBody body = new YWConversationBody();

    public TribeConversation(String conversationId, long tribeId) {
        super(conversationId);
        this.tribeId = tribeId;
    }

    public long getTribeId() {
        return tribeId;
    }

    @Override
    public YWConversationBody getConversationBody() {
        return body;
    }

    @Override
    public YWConversationType getConversationType() {
        return YWConversationType.Tribe;
    }
}
