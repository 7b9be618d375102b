/*
 * Stand-in for the Alibaba OpenIM SDK, which no registry serves:
 * the IM core of one kit: login state, connection listeners and the services, held in memory. No
 * message arrives here, so the unread count stays 0 and the listener lists are only kept.
 */
package com.alibaba.mobileim;

import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.IYWConversationUnreadChangeListener;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.alibaba.mobileim.login.IYWConnectionListener;
import com.alibaba.mobileim.login.YWLoginState;
import com.alibaba.mobileim.tribe.IYWTribeService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * getTribe gives null for every id, because the tribes map is never filled, and setLoginState
 * changes the state without telling any connection listener. The listener lists are plain
 * ArrayLists, so adding one listener twice keeps both entries and a remove takes out only the
 * first.
 */
public class YWIMCore {

    private YWLoginState loginState = YWLoginState.idle;
    private final List<IYWConnectionListener> connectionListeners = new ArrayList<>();
    private final List<IYWP2PPushListener> p2pPushListeners = new ArrayList<>();
    private final List<IYWTribePushListener> tribePushListeners = new ArrayList<>();
    private final List<IYWConversationUnreadChangeListener> unreadListeners = new ArrayList<>();
    private final Map<Long, YWTribe> tribes = new HashMap<>();

    private final IYWConversationService conversationService = new IYWConversationService() {
        @Override
        public void addP2PPushListener(IYWP2PPushListener listener) {
            p2pPushListeners.add(listener);
        }

        @Override
        public void removeP2PPushListener(IYWP2PPushListener listener) {
            p2pPushListeners.remove(listener);
        }

        @Override
        public void addTribePushListener(IYWTribePushListener listener) {
            tribePushListeners.add(listener);
        }

        @Override
        public void removeTribePushListener(IYWTribePushListener listener) {
            tribePushListeners.remove(listener);
        }

        @Override
        public void addTotalUnreadChangeListener(IYWConversationUnreadChangeListener listener) {
            unreadListeners.add(listener);
        }

        @Override
        public int getAllUnreadCount() {
            return 0;
        }
    };

    private final IYWTribeService tribeService = new IYWTribeService() {
        @Override
        public YWTribe getTribe(long tribeId) {
            return tribes.get(tribeId);
        }
    };

    private final IYWContactService contactService = new IYWContactService() {
    };

    public void addConnectionListener(IYWConnectionListener listener) {
        connectionListeners.add(listener);
    }

    public void removeConnectionListener(IYWConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    public IYWConversationService getConversationService() {
        return conversationService;
    }

    public IYWContactService getContactService() {
        return contactService;
    }

    public IYWTribeService getTribeService() {
        return tribeService;
    }

    public YWLoginState getLoginState() {
        return loginState;
    }

    void setLoginState(YWLoginState state) {
        loginState = state;
    }
}
