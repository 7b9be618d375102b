/*
 * Stand-in for the Alibaba OpenIM SDK, which no registry serves:
 * one message.
 */
package com.alibaba.mobileim.conversation;

public class YWMessage {

    private final YWMessageBody messageBody;
    private boolean locallyHidden;

    public YWMessage(YWMessageBody messageBody) {
        this.messageBody = messageBody;
    }

    public YWMessageBody getMessageBody() {
        return messageBody;
    }

    public void setLocallyHideMessage(boolean hide) {
        locallyHidden = hide;
    }

    public boolean isLocallyHideMessage() {
        return locallyHidden;
    }
}
