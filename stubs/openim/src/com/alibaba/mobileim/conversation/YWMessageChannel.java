/*
 * Stand-in for the Alibaba OpenIM SDK, which no registry serves:
 * makes messages.
 */
package com.alibaba.mobileim.conversation;

public class YWMessageChannel {

    public static YWMessage createTextMessage(String text) {
        return new YWMessage(new YWMessageBody(text));
    }

    public static YWMessage createGeoMessage(double latitude, double longitude, String address) {
        return new YWMessage(new YWGeoMessageBody(latitude, longitude, address));
    }
}
