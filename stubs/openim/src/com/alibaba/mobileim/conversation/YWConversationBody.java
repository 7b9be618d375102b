/*
 * Stand-in for the Alibaba OpenIM SDK, which no registry serves:
 * what a conversation is held with.
 */
package com.alibaba.mobileim.conversation;

public class YWConversationBody {
}
