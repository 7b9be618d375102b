/*
 * Stand-in for the Alibaba OpenIM SDK, which no registry serves:
 * one conversation.
 */
package com.alibaba.mobileim.conversation;

public abstract class YWConversation {

    private final String conversationId;
    private final YWMessageSender messageSender = new YWMessageSender();

    protected YWConversation(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getConversationId() {
        return conversationId;
    }

    public YWMessageSender getMessageSender() {
        return messageSender;
    }

    public abstract YWConversationBody getConversationBody();

    public abstract YWConversationType getConversationType();
}
