package me.tallaro.android.base.entity;

/**
 * Upload token and the upload server's host:port (no scheme).
 */
public class UploadTokenEntity {

    private String token;
    private String serverAddress;

    public String getToken() {
        return token;
    }

    public String getServerAddress() {
        return serverAddress;
    }
}
