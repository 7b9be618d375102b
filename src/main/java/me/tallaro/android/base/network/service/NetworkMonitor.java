package me.tallaro.android.base.network.service;

/**
 *
 * 网络监控接口
 *
 */

public interface NetworkMonitor {

    /**
     *
     * 检测网络是否可用.
     *
     *
     */
    public boolean isConnected();


}
