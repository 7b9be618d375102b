/*
 * Lists the server environments. Each holds the string resource ids of its API and H5 base URLs,
 * which ApiService resolves with its context.
 */
package me.tallaro.android.base.network;

import me.tallaro.android.base.R;

/**
 * 服务器环境；每个环境的地址来自随应用发布的配置 (res/values/config.xml)。
 */
public enum Env {
    DEV(R.string.api_url_dev, R.string.h5_url_dev),
    TEST(R.string.api_url_test, R.string.h5_url_test),
    ONLINE(R.string.api_url_online, R.string.h5_url_online);

    final int apiUrlRes;
    final int h5UrlRes;

    Env(int apiUrlRes, int h5UrlRes) {
        this.apiUrlRes = apiUrlRes;
        this.h5UrlRes = h5UrlRes;
    }
}
