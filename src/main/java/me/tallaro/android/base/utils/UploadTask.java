/*
 * Runs as a background job that optionally checks each selected media file with a remote detection
 * service before uploading it. Each file's path is resolved as cut, then compressed, then
 * original. Any detection error stops the run with one error report, and any flagged file stops it
 * with a report of the flagged indexes. Otherwise every file is queued with FileUploadMgr. Upload
 * results are written into urls and, when set, into fileInfos at the file's index. Completion is
 * reported once the count of finished or failed uploads reaches the number of media entries.
 */
package me.tallaro.android.base.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import framework.utils.CollectionUtil;
import me.tallaro.android.base.biz.upload.FileUploadBaseListener;
import me.tallaro.android.base.biz.upload.FileUploadMgr;
import me.tallaro.android.base.biz.upload.bdai.AuthService;
import me.tallaro.android.base.biz.upload.bdai.Detect;
import me.tallaro.android.base.biz.upload.domain.UploadFileInfo;
import me.tallaro.android.base.entity.AddFileInfo;
import me.tallaro.android.base.entity.DetachEntity;

public class UploadTask implements Runnable {

    private final Context context;

    /**
     * Pre-filled with one empty string per media entry so that set(index, url) works whatever
     * order the uploads complete in.
     */
    private ArrayList<String> urls = new ArrayList<>();

    private List<LocalMedia> medias;

    private UploadCallback callback;

    private List<AddFileInfo> fileInfos;

    /**
     * Holds the indexes of entries flagged by detection, and the list itself is sent to the
     * callback.
     */
    private List<Integer> illegalIndexes = new ArrayList<>();

    /**
     * Counts uploads that ended in either success or error, and each count is compared against
     * medias.size().
     */
    private int finishedCount;

    private boolean detectEnabled = true;

    /**
     * Bound to the main looper so that these callbacks run on the UI thread: what 1 reports an
     * error code in arg1 with a message in obj, 2 reports illegal indexes, and 4 reports
     * completion.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (callback != null) {
                        callback.checkError(msg.arg1, (String) msg.obj);
                    }
                    break;
                case 2: {
                    if (callback != null) {
                        callback.pictureIllegal((List<Integer>) msg.obj);
                    }
                }
                break;
                case 4:
                    if (callback != null) {
                        callback.uploadFinish();
                    }
                    break;
            }
        }
    };

    /**
     * medias must be non-null because its size sets the number of url placeholders.
     */
    public UploadTask(Context context, UploadCallback callback, List<LocalMedia> medias) {
        this.context = context;
        this.medias = medias;
        urls.clear();
        for (int i = 0; i < medias.size(); i++) {
            urls.add("");
        }

        this.callback = callback;
    }

    public void setDetectEnabled(boolean detectEnabled) {
        this.detectEnabled = detectEnabled;
    }


    /**
     * A fresh access token is requested for every file before the detection call.
     */
    private DetachEntity detect(String path) {
        String accessToken = AuthService.getAuth(context);
        return Detect.detact(path, accessToken);
    }

    @Override
    public void run() {
        // Detection runs only when there are media entries and detection is enabled, so otherwise
        // the run goes straight to uploading.
        if (!CollectionUtil.isEmpty(medias)) {
            illegalIndexes.clear();
            if (detectEnabled) {
                for (int i = 0; i < medias.size(); i++) {
                    LocalMedia localMedia = medias.get(i);
                    String path = localMedia.getCutPath();
                    if (TextUtils.isEmpty(path)) {
                        path = localMedia.getCompressPath();
                        if (TextUtils.isEmpty(path)) {
                            path = localMedia.getPath();
                        }
                    }
                    // Empty paths and paths already pointing at http or https addresses are not
                    // sent to detection.
                    if (TextUtils.isEmpty(path) || path.contains("http://") || path.contains("https://")) {
                        continue;
                    }

                    DetachEntity detachEntity = detect(path);
                    if (detachEntity != null) {
                        // A positive error code ends the whole run, and no uploads are queued. The
                        // listed codes report a fixed network-failure text, while other codes
                        // report the service's own message. With a null callback the code is
                        // ignored and the entry is still checked for illegality.
                        if (detachEntity.getError_code() > 0 && callback != null) {
                            switch (detachEntity.getError_code()) {
                                case 4:
                                case 17:
                                case 18:
                                case 19:
                                case 216500:
                                case 282000:
                                case 282202:
                                    android.os.Message message1 = new android.os.Message();
                                    message1.arg1 = detachEntity.getError_code();
                                    message1.what = 1;
                                    message1.obj = "网络异常,操作失败";
                                    handler.sendMessage(message1);
                                    return;
                                default:
                                    android.os.Message message2 = new android.os.Message();
                                    message2.arg1 = detachEntity.getError_code();
                                    message2.what = 1;
                                    message2.obj = detachEntity.getError_msg();
                                    handler.sendMessage(message2);
                                    return;
                            }
                        }

                        // Flagged entries are collected rather than stopping the run, so the
                        // callback learns every offending index at once.
                        if (detachEntity.isIllegal()) {
                            illegalIndexes.add(i);
                        }
                    }
                }
            }
        }

        // A single flagged entry blocks the upload of every file.
        if (!CollectionUtil.isEmpty(illegalIndexes)) {
            android.os.Message message = new android.os.Message();
            message.what = 2;
            message.obj = illegalIndexes;
            handler.sendMessage(message);
            return;
        }

        final FileUploadMgr fileUploadMgr = FileUploadMgr.getInstance();
        for (int i = 0; i < medias.size(); i++) {
            LocalMedia localMedia = medias.get(i);
            final UploadFileInfo uploadFileInfo = new UploadFileInfo();
            uploadFileInfo.setBizCode("-1");
            String path = localMedia.getCutPath();
            if (TextUtils.isEmpty(path)) {
                path = localMedia.getCompressPath();
                if (TextUtils.isEmpty(path)) {
                    path = localMedia.getPath();
                }
            }

            if (!TextUtils.isEmpty(path)) {
                uploadFileInfo.setFilePath(path);

                // The loop index is copied into a final local so each listener writes to its own
                // slot.
                final int index = i;
                fileUploadMgr.addTask(false, uploadFileInfo, new FileUploadBaseListener() {

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg, String requestId) {
                        // fileInfos is optional and set through setFileInfos, and when present it
                        // must have at least as many elements as medias.
                        if (fileInfos != null) {
                            AddFileInfo response = fileInfos.get(index);
                            if (response != null) {
                                response.url = "";
                            }
                        }

                        // A failure still counts toward completion, so uploadFinish fires even
                        // when some uploads failed, in that case posted through the handler.
                        finishedCount++;
                        if (finishedCount == medias.size()) {
                            handler.sendEmptyMessage(4);
                        }
                    }

                    @Override
                    public void onFinish(UploadFileInfo fileInfo, String url) {
                        if (fileInfos != null) {
                            AddFileInfo response = fileInfos.get(index);
                            if (response != null) {
                                response.url = url;
                            }
                        }

                        // On success the completion callback is invoked directly on the thread
                        // FileUploadMgr calls back on, not through the main-thread handler.
                        urls.set(index, url);
                        finishedCount++;
                        if (finishedCount == medias.size()) {
                            Logger.d("upload files success~");
                            if (callback != null) {
                                callback.uploadFinish();
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Returns the live list, in which failed or still-pending uploads appear as empty strings.
     */
    public List<String> getUrls() {
        if (CollectionUtil.isEmpty(urls)) {
            return new ArrayList<>();
        }
        return urls;
    }

    public List<AddFileInfo> getFileInfos() {
        return fileInfos;
    }

    public void setFileInfos(List<AddFileInfo> fileInfos) {
        this.fileInfos = fileInfos;
    }

    /**
     * Replacing medias does not resize urls, which keeps the length set in the constructor.
     */
    public void setMedias(List<LocalMedia> medias) {
        this.medias = medias;
    }

    /**
     * pictureIllegal and checkError each end a run with nothing uploaded, while uploadFinish
     * follows the last upload result.
     */
    public interface UploadCallback {
        void checkError(int failCode, String message);

        void pictureIllegal(List<Integer> illegalIndex);

        void uploadFinish();
    }
}
