/*
 * Keeps one cache object per cache directory within the running process, each backed by a file
 * store that tallies the directory's total byte size and file count. getDefault and getNamed put
 * the directory under the app's cache directory, and getInstance looks it up in a static map keyed
 * by absolute path plus process id. A new instance is built only on a miss. Building one creates
 * the directory if it is missing and starts a background scan that fills the store's counters.
 */
package me.tallaro.android.base.utils;

import android.content.Context;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class DataCache {
    private static Map<String, DataCache> instances = new HashMap<>();
    private FileStore store;

    /**
     * 获取系统DataCache
     */
    public static DataCache getDefault(Context context) {
        return getNamed(context, "ACache");
    }

    /**
     * 生成一个命名缓存
     */
    public static DataCache getNamed(Context context, String name) {
        // 500 * 1000L * 1000L is 500,000,000 bytes, computed in long arithmetic because of the L
        // suffixes, and Integer.MAX_VALUE leaves the file count effectively unbounded.
        return getInstance(new File(context.getCacheDir(), name), 500 * 1000L * 1000L, Integer.MAX_VALUE);
    }

    public static DataCache getInstance(File cacheDir, long maxSize, int maxCount) {
        // The key is the absolute path followed by the pid suffix, e.g.
        // "/data/.../cache/ACache_1234", and the put below builds the same string.
        DataCache instance = instances.get(cacheDir.getAbsoluteFile() + processSuffix());
        if (instance == null) {
            instance = new DataCache(cacheDir, maxSize, maxCount);
            instances.put(cacheDir.getAbsolutePath() + processSuffix(), instance);
        }
        return instance;
    }

    private static String processSuffix() {
        return "_" + android.os.Process.myPid();
    }

    private DataCache(File cacheDir, long maxSize, int maxCount) {
        // The directory must exist before the store scans it, so a failed mkdirs aborts
        // construction with a RuntimeException.
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            throw new RuntimeException("can't make dirs in " + cacheDir.getAbsolutePath());
        }
        store = new FileStore(cacheDir, maxSize, maxCount);
    }


    public class FileStore {
        /**
         * This map is synchronized because the scan thread writes it while other threads may read
         * it.
         */
        private final Map<File, Long> lastModifiedTimes = Collections.synchronizedMap(new HashMap<File, Long>());
        protected File directory;
        private final AtomicLong totalSize;
        private final AtomicInteger fileCount;
        private final long maxSize;
        private final int maxCount;

        private FileStore(File directory, long maxSize, int maxCount) {
            this.directory = directory;
            this.maxSize = maxSize;
            this.maxCount = maxCount;
            totalSize = new AtomicLong();
            fileCount = new AtomicInteger();
            scanDirectory();
        }

        /**
         * 新线程计算缓存大小
         */
        private void scanDirectory() {
            // The scan runs asynchronously, so totalSize and fileCount read zero until it has
            // finished.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    int size = 0;
                    int count = 0;
                    File[] cachedFiles = directory.listFiles();
                    // listFiles returns null when the path is not a readable directory, and in
                    // that case both counters stay at zero.
                    if (cachedFiles != null) {
                        for (File cachedFile : cachedFiles) {
                            size += fileLength(cachedFile);
                            count += 1;
                            lastModifiedTimes.put(cachedFile, cachedFile.lastModified());
                        }
                        totalSize.set(size);
                        fileCount.set(count);
                    }

                }
            }).start();
        }

        private long fileLength(File file) {
            return file.length();
        }


    }
}
