/*
 * Answers NetworkMonitor.isConnected from the system's active network.
 */
package me.tallaro.android.base.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import me.tallaro.android.base.network.service.NetworkMonitor;

/**
 * 通过系统的 ConnectivityManager 检测当前网络。
 */
public class LiveNetworkMonitor implements NetworkMonitor {

    private final Context context;

    public LiveNetworkMonitor(Context context) {
        // Keeps the application context, so the monitor holds no activity however long it lives.
        this.context = context.getApplicationContext();
    }

    @Override
    public boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service and no active network both count as disconnected.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
