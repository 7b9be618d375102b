/*
 * Reports and clears the app's internal and external cache directories. Sizes are summed
 * recursively and shown in 1024-based units. clearAllCache clears the external cache, then the
 * internal cache, then the WebView cache. The context is held in a static field that every
 * construction overwrites.
 */
package me.tallaro.android.base.utils;

import android.content.Context;
import android.os.Environment;
import android.webkit.WebView;

import java.io.File;
import java.text.DecimalFormat;

import me.tallaro.android.base.widget.ToastUtils;

/**
 * <p>缓存管理类</p>
 *
 */

public class CacheManager {

    private static CacheManager instance;

    /**
     * Static and overwritten by every call to the public constructor, even though getInstance
     * keeps returning the first instance.
     */
    private static Context context;

    public DataCache cacheStore;

    public CacheManager(Context context) {
        this.context = context;
        cacheStore = DataCache.getDefault(context);
    }

    /**
     * Not synchronized. The context argument is used only when no instance exists yet; later
     * contexts are ignored.
     */
    public final static CacheManager getInstance(Context context) {
        if (instance == null) {
            instance = new CacheManager(context);
        }
        return instance;
    }

    /**
     * 获取格式化后的缓存大小
     */
    public String getCacheSizeText() {
        long cacheSize = getFileSize(context.getCacheDir()) + getFileSize(context.getExternalCacheDir());
        // A total of zero short-circuits to the same text that formatSize(0) would produce.
        return cacheSize == 0
                ? "0.00B"
                : formatSize(getFileSize(context.getCacheDir()) + getFileSize(context.getExternalCacheDir()));
    }

    /**
     * 清除内部缓存（/data/data/com.xxx.xxx/cache/）
     */
    public boolean clearInternalCache() {
        return deleteDirectory(context.getCacheDir());
    }

    /**
     * 清除外部缓存(/mnt/sdcard/android/data/com.xxx.xxx/cache/)
     */
    public boolean clearExternalCache() {
        boolean result = true;
        // The external cache is cleared only when storage is mounted; otherwise a toast is shown
        // and false is reported.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            result = deleteDirectory(context.getExternalCacheDir());
        } else {
            ToastUtils.show(context, "外部存储卡不可用");
            result = false;
        }
        return result;
    }

    /**
     * 清除所有缓存
     */
    public boolean clearAllCache() {
        boolean result = clearExternalCache();
        // clearInternalCache() sits left of the &&, so it runs even when clearing the external
        // cache failed.
        result = clearInternalCache() && result;
        // 清除webview的缓存
        new WebView(context).clearCache(true);
        return result;
    }

    /**
     * Recursively deletes every file under file, but leaves the directory entries themselves in
     * place. Returns true whenever file is an existing directory, whatever the individual deletes
     * return.
     */
    private boolean deleteDirectory(File file) {
        boolean result = false;
        if (file != null && file.exists() && file.isDirectory()) {
            for (File item : file.listFiles()) {
                if (item.isDirectory()) {
                    deleteDirectory(item);
                } else {
                    item.delete();
                }
            }
            result = true;
        }
        return result;
    }


    /**
     * Recursive byte total of the files under f. A null or unlistable directory counts as 0; any
     * other exception yields -1.
     */
    public long getFileSize(File f) {
        long size = 0;
        try {
            File flist[] = f == null ? null : f.listFiles();
            if (flist == null) {
                return 0;
            }
            for (File file : flist) {
                if (file.isDirectory()) {
                    size = size + getFileSize(file);
                } else {
                    size = size + file.length();
                }
            }
        } catch (Exception e) {
            size = -1;
        }

        return size;
    }

    /**
     * 格式化单位
     */

    public String formatSize(long size) {
        // Thresholds are 1024, 1024², and 1024³. Example: 1536 bytes gives 1536/1024.0 = "1.50K",
        // and 500 gives "500.00B".
        DecimalFormat df = new DecimalFormat("0.00");
        if (size < 1024) {
            return df.format((double) size) + "B";
        } else if (size < 1048576) {
            return df.format(size / 1024.0) + "K";
        } else if (size < 1073741824) {
            return df.format(size / 1048576.0) + "M";
        } else {
            return df.format(size / 1073741824.0) + "G";
        }
    }
}
