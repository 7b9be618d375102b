package me.tallaro.android.base.utils.update;

import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;

/**
 * Compares the server's latest version with the installed one and downloads the new package.
 */
public class UpdateManager {

    private final Context context;

    private final GetVersionDTO version;

    private UpdateManager(Context context, GetVersionDTO version) {
        this.context = context.getApplicationContext();
        this.version = version;
    }

    public static UpdateManager getInstance(Context context, GetVersionDTO version) {
        return new UpdateManager(context, version);
    }

    /**
     * True when the server reports a versionCode above the installed app's.
     */
    public boolean hasNewVersion() {
        if (version == null) {
            return false;
        }
        try {
            int installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            return version.getVersionCode() > installed;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Hands the package at downloadUrl to the system DownloadManager, which shows the progress
     * and, when done, the file in its notification.
     */
    public void download() {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(version.getDownloadUrl()));
        request.setTitle("职秘 " + version.getVersionName());
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS,
                "update_" + version.getVersionCode() + ".apk");
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        manager.enqueue(request);
    }
}
