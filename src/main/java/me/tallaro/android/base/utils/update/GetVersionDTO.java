package me.tallaro.android.base.utils.update;

import java.io.Serializable;

/**
 * The newest version of the app: its code and name, where to download it and what changed.
 */
public class GetVersionDTO implements Serializable {

    private int versionCode;
    private String versionName;
    private String downloadUrl;
    private String content;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getContent() {
        return content;
    }
}
