package me.tallaro.android.base.entity;

/**
 * Keys of the Baidu picture check.
 */
public class BaiduAccessToken {

    private String apiKey;
    private String secretKey;

    public String getApiKey() {
        return apiKey;
    }

    public String getSecretKey() {
        return secretKey;
    }
}
