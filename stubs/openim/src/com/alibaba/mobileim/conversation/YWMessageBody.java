/*
 * Stand-in for the Alibaba OpenIM SDK, which no registry serves:
 * the content of a message.
 */
package com.alibaba.mobileim.conversation;

public class YWMessageBody {

    private final String content;

    public YWMessageBody(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
