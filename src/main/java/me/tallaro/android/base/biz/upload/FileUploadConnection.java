package me.tallaro.android.base.biz.upload;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import me.tallaro.android.base.biz.upload.bdai.AuthService;
import me.tallaro.android.base.biz.upload.bdai.Detect;
import me.tallaro.android.base.biz.upload.domain.UploadBaseInfo;
import me.tallaro.android.base.biz.upload.domain.UploadFileInfo;
import me.tallaro.android.base.biz.upload.util.FileUtil;
import me.tallaro.android.base.biz.upload.util.HuHaSdkLog;
import me.tallaro.android.base.entity.DetachEntity;
import me.tallaro.android.base.entity.UploadTokenEntity;
import me.tallaro.android.base.network.ApiService;
import me.tallaro.android.base.network.RxHelper;
import me.tallaro.android.base.network.RxSubscribe;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class FileUploadConnection implements Runnable {
    private static final String TAG = "mtopsdk.FileUploadConnection";

    private UploadFileInfo fileInfo;
    /**
     * Chooses the token endpoint in run(): true, the default kept by the three-argument
     * constructor, calls anonymousGetUploadToken, while false calls getUploadToken.
     */
    private boolean needLogin = true;

    /**
     * When true, check() sends local files to Detect before upload; FileUploadMgr changes it only
     * through setNeedCheck.
     */
    private boolean needCheck = true;

    /**
     * Receives every callback from check(), run() and doUpload(); upload() refuses to start
     * without it.
     */
    private DefaultFileUploadListenerWrapper listener; // 文件上传的监听器

    /**
     * Passed to AuthService.getAuth in check(); it is whatever FileUploadMgr held from init() when
     * the connection was built.
     */
    private Context context;

    FileUploadConnection(Context context, UploadFileInfo fileInfo, DefaultFileUploadListenerWrapper listener) {
        this.context = context;
        this.fileInfo = fileInfo;
        this.listener = listener;
    }

    FileUploadConnection(Context context, UploadFileInfo fileInfo,
                         DefaultFileUploadListenerWrapper listener, boolean needLogin) {
        this.fileInfo = fileInfo;
        this.listener = listener;
        this.needLogin = needLogin;
        this.context = context;
    }

    /**
     * Invalid input is only logged, with no listener callback. If the pool rejects the task
     * (AbortPolicy once all threads are busy and the 128-slot queue is full), the listener gets an
     * error and the task is removed from FileUploadMgr.
     */
    public void upload() {
        if (fileInfo == null || !fileInfo.isValid() || listener == null) {
            HuHaSdkLog.e(TAG, "fileInfo or listener is invalid");
            return;
        }
        try {
            ThreadPoolExecutor taskExecutorPool = UploadThreadPoolExecutorFactory.getDefaulThreadPoolExecutor();
            taskExecutorPool.submit(this);
            HuHaSdkLog.d(TAG, "add FileUploadConnection to taskExecutorPool succeed.");
        } catch (Exception e) {
            HuHaSdkLog.e(TAG, "add FileUploadConnection to taskExecutorPool error", e);
            listener.onError("OTHER_UPLOAD_ERROR", "ANDROID_SYS_FILE_ADD_TASK_FAIL",
                    "添加文件上传任务失败");
            FileUploadMgr.getInstance().removeTask(fileInfo);
        }
    }

    /**
     * Returns false only when Detect flags the file as illegal, after reporting the error itself.
     * It returns true without detection when needCheck is false, no auth string is available or
     * the path is a remote URL.
     */
    private boolean check() {
        boolean ret = true;
        if (needCheck) {//图片必须检测
            String auth = AuthService.getAuth(this.context);
            if (!TextUtils.isEmpty(auth)) {
                String filePath = fileInfo.getFilePath();
                if (!filePath.contains("http://") && !filePath.contains("https://")) {
                    DetachEntity detach = Detect.detact(fileInfo.getFilePath(), auth);

                    if (detach != null && detach.isIllegal()) {
                        // With a positive error code, the codes listed below all map to one
                        // PIC_UPLOAD_ERROR, and any other code passes the detector's error message
                        // as both subCode and subMsg.
                        if (detach.getError_code() > 0) {
                            ret = false;
                            if (detach.getError_code() > 0 && listener != null) {
                                switch (detach.getError_code()) {
                                    case 4:
                                    case 17:
                                    case 18:
                                    case 19:
                                    case 216500:
                                    case 282000:
                                    case 282202:
                                        listener.onError("OTHER_UPLOAD_ERROR", "PIC_UPLOAD_ERROR",
                                                "网络异常,操作失败");
                                        break;
                                    default:
                                        listener.onError("OTHER_UPLOAD_ERROR", detach.getError_msg(),
                                                detach.getError_msg());
                                }

                            }
                        } else {
                            // An illegal result with no positive error code is reported as
                            // PIC_WITH_ILLEGAL.
                            ret = false;
                            listener.onError("OTHER_UPLOAD_ERROR", "PIC_WITH_ILLEGAL",
                                    "图片涉黄");
                        }
                    }
                }
            }
        }
        return ret;
    }

    @Override
    public void run() {
        // A failed check has already called listener.onError, so nothing more happens here.
        boolean checked = check();
        if (checked) {
            UploadTokenService service = ApiService.getInstance()
                    .getRetrofit()
                    .create(UploadTokenService.class);
            String filePath = fileInfo.getFilePath();
            //如果是网络图片、直接当做上传成功
            if (!filePath.contains("http://") && !filePath.contains("https://")) {
                try {
                    final File finalFile = new File(filePath);
                    // Length and CRC32 go to the token service as size and crc; reading the file
                    // for the CRC can throw, which lands in the catch below.
                    long fileLength = finalFile.length();
                    long fileCRC32 = FileUtil.getFileCRC32(finalFile);
                    // Both branches send the same fields, with net type fixed to WIFI and bizCode
                    // -1; only the endpoint differs.
                    if (needLogin) {
                        service.anonymousGetUploadToken(finalFile.getName(), "WIFI", fileLength,
                                fileCRC32, fileInfo.getType(), "-1")
                                .compose(RxHelper.<UploadTokenEntity>handleResult())
                                .subscribe(new RxSubscribe<UploadTokenEntity>() {
                                    @Override
                                    protected void _onNext(UploadTokenEntity entity) {
                                        // The token entity supplies the server address and token
                                        // that doUpload builds its URL from.
                                        doUpload(entity, finalFile);
                                    }

                                    @Override
                                    public void onSubscribe(Disposable d) {
                                    }

                                    @Override
                                    protected void _onError(String code, String message) {
                                        // Token request failures reuse the add-task error code and
                                        // pass the server's message as subMsg.
                                        listener.onError("OTHER_UPLOAD_ERROR", "ANDROID_SYS_FILE_ADD_TASK_FAIL",
                                                message);
                                    }

                                    @Override
                                    protected void _onComplete() {
                                    }
                                });
                    } else {
                        service.getUploadToken(finalFile.getName(), "WIFI", fileLength, fileCRC32,
                                fileInfo.getType(), "-1")
                                .compose(RxHelper.<UploadTokenEntity>handleResult())
                                .subscribe(new RxSubscribe<UploadTokenEntity>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    protected void _onNext(UploadTokenEntity entity) {
                                        doUpload(entity, finalFile);
                                    }

                                    @Override
                                    protected void _onError(String code, String message) {
                                        listener.onError("OTHER_UPLOAD_ERROR", "ANDROID_SYS_FILE_ADD_TASK_FAIL",
                                                message);
                                    }

                                    @Override
                                    protected void _onComplete() {
                                    }
                                });
                    }
                } catch (Exception e) {
                    // Synchronous failures while preparing or subscribing, such as an unreadable
                    // file, end here.
                    HuHaSdkLog.e(TAG, "get BaseFileInfo error.check filePath=" + filePath + "; ---" + e.toString());
                    listener.onError("OTHER_UPLOAD_ERROR", "ANDROID_SYS_FILE_ADD_TASK_FAIL",
                            "添加文件上传任务失败");
                }
            } else {
                listener.onFinish(fileInfo, filePath);
            }
        }
    }

    private void doUpload(UploadTokenEntity entity, File file) {
        MediaType mediaType = MediaType.parse("application/octet-stream");
        RequestBody requestBody = RequestBody.create(mediaType, file);
        String url = "http://".concat(entity.getServerAddress()).concat("/mc/post/")
                .concat(entity.getToken()).concat("?ttid=secretaries&appKey=null&fileName=")
                .concat(file.getName());

        // Entity-Length carries the file size in bytes, the same value sent as size in the token
        // request.
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .addHeader("Entity-Length", String.valueOf(file.length()))
                .build();
        // A new client is built for each upload, with 10 s connect and 15 s read timeouts.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // Network failures and timeouts pass the IOException message as subMsg.
                listener.onError("OTHER_UPLOAD_ERROR", "ANDROID_SYS_FILE_ADD_TASK_FAIL",
                        e.getMessage());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // The HTTP status code is not examined; a present body is parsed as UploadBaseInfo
                // JSON and its success flag alone decides the outcome.
                ResponseBody body = response.body();
                if (body != null) {
                    String result = body.string();
                    UploadBaseInfo uploadBaseInfo = new Gson().fromJson(result, UploadBaseInfo.class);
                    if (uploadBaseInfo.isSuccess()) {
                        // On success the first entry of the returned domain list becomes the
                        // finish result.
                        listener.onFinish(fileInfo, uploadBaseInfo.getDomain().get(0));
                    } else {
                        listener.onError("OTHER_UPLOAD_ERROR", "ANDROID_SYS_FILE_ADD_TASK_FAIL",
                                "文件上传任务失败");
                    }
                } else {
                    listener.onError("OTHER_UPLOAD_ERROR", "ANDROID_SYS_FILE_ADD_TASK_FAIL",
                            "文件上传任务失败");
                }
            }
        });
    }

    /**
     * Takes effect only if set before upload() submits the task, since run() reads the flag on a
     * pool thread.
     */
    public void setNeedCheck(boolean needCheck) {
        this.needCheck = needCheck;
    }

}
