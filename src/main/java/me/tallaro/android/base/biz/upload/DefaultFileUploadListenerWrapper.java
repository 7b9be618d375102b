/*
 * Decorates an upload listener so that each callback is posted to the main looper instead of
 * running on the calling thread.
 */
package me.tallaro.android.base.biz.upload;

import android.os.Handler;
import android.os.Looper;

import me.tallaro.android.base.biz.upload.domain.UploadFileInfo;

/**
 * 包装调用方的上传监听器: 回调转到主线程；任务被取消 (cancel) 后不再回调。
 */
public class DefaultFileUploadListenerWrapper implements FileUploadBaseListener {

    /**
     * One main-thread handler shared by all wrappers.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final FileUploadBaseListener listener;
    /**
     * volatile because cancel may be called on another thread than the main thread that reads the
     * flag.
     */
    private volatile boolean cancelled;

    public DefaultFileUploadListenerWrapper(FileUploadBaseListener listener) {
        this.listener = listener;
    }

    public void cancel() {
        cancelled = true;
    }

    @Override
    public void onStart() {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                // The flag is checked when the posted runnable runs, not when it is posted, so
                // callbacks already queued before cancel are dropped too.
                if (!cancelled) {
                    listener.onStart();
                }
            }
        });
    }

    @Override
    public void onFinish(final UploadFileInfo fileInfo, final String ret) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (!cancelled) {
                    listener.onFinish(fileInfo, ret);
                }
            }
        });
    }

    @Override
    public void onError(final String errorMainCode, final String subCode, final String subMsg) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (!cancelled) {
                    listener.onError(errorMainCode, subCode, subMsg);
                }
            }
        });
    }
}
