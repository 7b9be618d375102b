/*
 * Stand-in for the Alibaba OpenIM SDK, which no registry serves:
 * hears the connection of an IM core go and come back.
 */
package com.alibaba.mobileim.login;

public interface IYWConnectionListener {

    void onDisconnect(int code, String info);

    void onReConnecting();

    void onReConnected();
}
