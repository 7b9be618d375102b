/*
 * Stand-in for the Alibaba OpenIM SDK, which no registry serves:
 * the conversation service of an IM core.
 */
package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.IYWP2PPushListener;
import com.alibaba.mobileim.IYWTribePushListener;

public interface IYWConversationService {

    void addP2PPushListener(IYWP2PPushListener listener);

    void removeP2PPushListener(IYWP2PPushListener listener);

    void addTribePushListener(IYWTribePushListener listener);

    void removeTribePushListener(IYWTribePushListener listener);

    void addTotalUnreadChangeListener(IYWConversationUnreadChangeListener listener);

    int getAllUnreadCount();
}
