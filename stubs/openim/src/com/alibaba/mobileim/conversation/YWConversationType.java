/*
 * Stand-in for the Alibaba OpenIM SDK, which no registry serves:
 * the kind of a conversation.
 */
package com.alibaba.mobileim.conversation;

public enum YWConversationType {
    P2P(1), SHOP(2), Tribe(3);

    private final int value;

    YWConversationType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
