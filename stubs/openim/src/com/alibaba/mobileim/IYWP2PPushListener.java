/*
 * Stand-in for the Alibaba OpenIM SDK, which no registry serves:
 * hears messages pushed from one contact.
 */
package com.alibaba.mobileim;

import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.YWMessage;

import java.util.List;

public interface IYWP2PPushListener {
    void onPushMessage(IYWContact contact, List<YWMessage> messages);
}
