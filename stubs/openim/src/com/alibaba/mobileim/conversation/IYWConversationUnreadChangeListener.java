/*
 * Stand-in for the Alibaba OpenIM SDK, which no registry serves:
 * hears the total unread count change.
 */
package com.alibaba.mobileim.conversation;

public interface IYWConversationUnreadChangeListener {
    void onUnreadChange();
}
