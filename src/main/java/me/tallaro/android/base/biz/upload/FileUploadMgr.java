/*
 * Keeps one process-wide registry of pending uploads and starts each one as a
 * FileUploadConnection. addTask validates input, wraps the caller's listener, records it under the
 * file info and submits the connection. removeTask cancels and drops an entry on a small separate
 * pool. Connections only receive the app context if init() ran before addTask. After destroy(),
 * the next getInstance() builds a fresh manager with an empty map and no context until init() is
 * called again.
 */
package me.tallaro.android.base.biz.upload;

import android.content.Context;

import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import me.tallaro.android.base.biz.upload.domain.UploadFileInfo;
import me.tallaro.android.base.biz.upload.util.HuHaSdkLog;

public class FileUploadMgr {
    private static final String TAG = "mtopsdk.FileUploadMgr";

    /**
     * Maps each file info to the wrapper of its first registered listener; Hashtable's
     * synchronized methods let the upload and removal threads share it.
     */
    private Hashtable<UploadFileInfo, DefaultFileUploadListenerWrapper> uploadTasks;

    /**
     * Runs removals off the caller's thread: one core thread, at most two, and room for 100 queued
     * removals before submit throws.
     */
    private ThreadPoolExecutor removeTaskPool;

    private Context appCtx = null;

    /**
     * 构造函数
     */
    private FileUploadMgr() {
        if (uploadTasks == null) {
            uploadTasks = new Hashtable<UploadFileInfo, DefaultFileUploadListenerWrapper>();
        }
        if (removeTaskPool == null) {
            int corePoolSize = 1;
            int maxPoolSize = 2;
            long keepAliveTime = 10;
            ArrayBlockingQueue workQueue = new ArrayBlockingQueue(100);
            removeTaskPool = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveTime,
                    TimeUnit.SECONDS, workQueue);
        }

    }

    /**
     * 初始化
     */
    public void init(Context context) {
        // Stored and handed to every connection created afterwards; connections created before
        // this call get null.
        this.appCtx = context;
    }

    private static volatile FileUploadMgr instance;

    /**
     * 单例模式
     *
     * @return FileUploadMgr的实例
     */
    public static final FileUploadMgr getInstance() {
        // Double-checked locking; the volatile field makes the fully constructed instance visible
        // to other threads.
        if (instance == null) {
            synchronized (FileUploadMgr.class) {
                if (instance == null) {
                    instance = new FileUploadMgr();
                }
            }
        }
        return instance;
    }

    /**
     * 添加文件上传任务
     *
     * @param needCheck 是否需要检测
     * @param fileInfo  待上传文件信息
     * @param listener  文件上传监听器
     */
    public void addTask(boolean needCheck, UploadFileInfo fileInfo, FileUploadBaseListener listener) {
        // A null listener is only logged, since there is nowhere to report the error.
        if (listener == null) {
            HuHaSdkLog.e(TAG, "add upload task failed,listener is invalid");
            return;
        }
        if (fileInfo == null || !fileInfo.isValid()) {
            HuHaSdkLog.e(TAG, "add upload task failed,fileInfo is invalid");
            listener.onError("ILLEGAL_FILE_ERROR", "ANDROID_SYS_FILE_INVALID",
                    "无效的上传文件");
            return;
        }

        // If an equal fileInfo is already registered, the earlier wrapper stays in the map while
        // this new wrapper drives the new connection.
        DefaultFileUploadListenerWrapper listenerWrapper = new DefaultFileUploadListenerWrapper(listener);
        if (!uploadTasks.containsKey(fileInfo)) {
            uploadTasks.put(fileInfo, listenerWrapper);
        }

        // The three-argument constructor leaves needLogin true, so the token comes from
        // anonymousGetUploadToken.
        FileUploadConnection uploadCon = new FileUploadConnection(appCtx, fileInfo, listenerWrapper);
        uploadCon.setNeedCheck(needCheck);
        uploadCon.upload();
    }

    /**
     * With needLogin true this delegates to the method above with checking on. With false it
     * repeats the same validation and uses getUploadToken, and the content check still runs
     * because needCheck keeps its default true.
     */
    public void addTask(UploadFileInfo fileInfo, FileUploadBaseListener listener, boolean needLogin) {
        if (needLogin) {
            addTask(true, fileInfo, listener);
        } else {
            if (listener == null) {
                HuHaSdkLog.e(TAG, "add upload task failed,listener is invalid");
                return;
            }
            if (fileInfo == null || !fileInfo.isValid()) {
                HuHaSdkLog.e(TAG, "add upload task failed,fileInfo is invalid");
                listener.onError("ILLEGAL_FILE_ERROR", "ANDROID_SYS_FILE_INVALID",
                        "无效的上传文件");
                return;
            }

            DefaultFileUploadListenerWrapper listenerWrapper = new DefaultFileUploadListenerWrapper(listener);
            if (!uploadTasks.containsKey(fileInfo)) {
                uploadTasks.put(fileInfo, listenerWrapper);
            }
            FileUploadConnection uploadCon = new FileUploadConnection(appCtx, fileInfo, listenerWrapper,
                    needLogin);
            uploadCon.upload();
        }
    }

    /**
     * Each non-null entry is uploaded with content checking and the listener it carries; an entry
     * whose listener is null is logged and skipped by addTask.
     */
    public void addTask(List<UploadFileInfo> fileInfoList) {
        if (fileInfoList == null || fileInfoList.size() < 1) {
            HuHaSdkLog.e(TAG, "add upload task failed,fileInfoList is invalid");
            return;
        }
        for (UploadFileInfo fileInfo : fileInfoList) {
            if (fileInfo != null) {
                addTask(true, fileInfo, fileInfo.getListener());
            }
        }
    }

    /**
     * 删除文件上传任务
     *
     * @param fileInfo 待上传的文件信息
     */
    public void removeTask(final UploadFileInfo fileInfo) {
        // Validation, cancel and removal all run on removeTaskPool, so the entry may still be
        // present when this returns; a rejected submit is only logged.
        try {
            removeTaskPool.submit(new Runnable() {
                @Override
                public void run() {
                    if (fileInfo == null || !fileInfo.isValid()) {
                        HuHaSdkLog.e(TAG, "remove upload task failed,fileInfo is invalid");
                        return;
                    }
                    if (uploadTasks.containsKey(fileInfo)) {
                        DefaultFileUploadListenerWrapper listenerWrapper = getTask(fileInfo);
                        if (listenerWrapper != null) {
                            listenerWrapper.cancel();
                        }
                        uploadTasks.remove(fileInfo);
                        HuHaSdkLog.d(TAG, "remove upload task succeed." + fileInfo.toString());
                    }
                }
            });
        } catch (Exception e) {
            HuHaSdkLog.e(TAG, "add removeTask to removeTaskPool error", e);
        }
    }

    private DefaultFileUploadListenerWrapper getTask(UploadFileInfo fileInfo) {
        return uploadTasks.get(fileInfo);
    }

    /**
     * 销毁FileUploadMgr实例释放各种资源
     */
    public void destroy() {
        // shutdown still lets queued removals finish; clearing instance makes the next
        // getInstance() build a new manager.
        uploadTasks.clear();
        removeTaskPool.shutdown();
        removeTaskPool = null;
        instance = null;
    }
}
