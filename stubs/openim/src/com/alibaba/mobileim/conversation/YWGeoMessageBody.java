/*
 * Stand-in for the Alibaba OpenIM SDK, which no registry serves:
 * the content of a location message.
 */
package com.alibaba.mobileim.conversation;

public class YWGeoMessageBody extends YWMessageBody {

    private final double latitude;
    private final double longitude;
    private final String address;

    public YWGeoMessageBody(double latitude, double longitude, String address) {
        super(address);
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
    }

    public String getAddress() {
        return address;
    }
}
