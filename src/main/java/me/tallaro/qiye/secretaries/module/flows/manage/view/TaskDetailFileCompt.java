/*
 * Shows one task attachment as a row with its icon, name, uploader and upload time, and turns a
 * tap on the row into either opening a local copy or downloading the file through the system
 * DownloadManager. setData must run first. It stores the entity and task id that the click handler
 * later uses to rebuild the same local path, and it picks the download or view label from whether
 * that file exists. On a tap with no local file, the handler checks storage write permission, then
 * downloadFile enqueues the download and registers DownloadReceiver, which relabels the row when
 * that download succeeds. The receiver's registration follows the view's attach and detach,
 * tracked through receiverContext.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.view;

import android.Manifest;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import framework.utils.FileChecker;
import me.tallaro.android.base.entity.task.TaskFileEntity;
import me.tallaro.android.base.utils.FileOpener;
import me.tallaro.android.base.utils.PathUtils;
import me.tallaro.android.base.utils.image.ImageLoader;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.android.base.widget.autolayout.utils.AutoLayoutUtils;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.flows.manage.frag.TaskDetailTabFrag;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 任务详情关联的文件
 */
public class TaskDetailFileCompt extends AutoLinearLayout {

    /**
     * Request code sent with the storage permission request, so the hosting fragment can tell this
     * request's result apart from others.
     */
    public static final int REQUEST_WRITE_EX_STORAGE = 1;

    @BindView(R.id.imgFile)
    ImageView imgFile;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvFileName)
    TextView tvFileName;
    @BindView(R.id.tvAuthor)
    TextView tvAuthor;

    @BindView(R.id.tv_download)
    TextView tvDownload;

    /**
     * Task id set by setData; it goes into the local file name prefix, so the same file name under
     * two tasks maps to two separate local files.
     */
    private long taskId;
    /**
     * Attachment shown by this row; null until setData receives a non-null entity, and the click
     * handler reads it with no null check.
     */
    private TaskFileEntity fileEntity;

    /**
     * Looked up on the first download and reused by DownloadReceiver to query download status.
     */
    private DownloadManager downloadManager;
    /**
     * Created on the first tap that starts a download; onAttachedToWindow registers it only once
     * it exists.
     */
    private DownloadReceiver receiver;
    /**
     * Id of the most recently enqueued download, -1 before any; each new download replaces it, so
     * the receiver reports only the latest one.
     */
    private long downloadId = -1;
    /**
     * Non-null exactly while the receiver is registered, and holds the context it was registered
     * with so onDetachedFromWindow unregisters through that same context.
     */
    private Context receiverContext;
    /**
     * Fragment that hosts the permission request when storage write access is missing.
     */
    private TaskDetailTabFrag taskDetailTabFrag;

    /**
     * Both shorter constructors funnel into the three-argument one, so init runs once whichever
     * constructor is used.
     */
    public TaskDetailFileCompt(Context context) {
        this(context, null);
    }

    public TaskDetailFileCompt(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaskDetailFileCompt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Top padding of 30, scaled through AutoLayoutUtils.scaleHeight, sits above the row's
        // content.
        setPadding(0, AutoLayoutUtils.scaleHeight(30), 0, 0);
        setOrientation(HORIZONTAL);
        inflate(getContext(), R.layout.compt_layout_task_detail_file, this);
        // Binding must follow the inflate call, because the bound ids only exist in the layout it
        // adds to this view.
        ButterKnife.bind(this);

        tvDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion is left entirely to the callback; with none set, tapping delete does
                // nothing.
                if (callback != null) {
                    callback.delete();
                }
            }
        });

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rebuilds the same path as setData: with taskId 42 and file name
                // "docs/report.pdf", getName keeps "report.pdf" and the target becomes <task
                // dir>/id_42_task_report.pdf.
                String prefix = String.format(Locale.getDefault(), "id_%d_task_", taskId);
                File targetFile = new File(PathUtils.getTaskDir() + File.separator
                        + prefix + new File(fileEntity.getFileName()).getName());
                String filePath = targetFile.getPath();
                if (!FileChecker.exists(filePath)) {
                    if (EasyPermissions.hasPermissions(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        // The receiver is only created here; downloadFile registers it after the
                        // download is enqueued.
                        if (receiver == null) {
                            receiver = new DownloadReceiver();
                        }
                        downloadFile(getContext(), fileEntity.getUploadUrl(), targetFile.getAbsolutePath());
                    } else {
                        // Without write permission this tap only asks for it; no download is
                        // queued on this path.
                        EasyPermissions.requestPermissions(taskDetailTabFrag, getResources().getString(R.string.rationale_write_stroage),
                                REQUEST_WRITE_EX_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                } else {
                    // An existing local copy is opened directly rather than downloaded again.
                    FileOpener.open(TaskDetailFileCompt.this.getContext(), targetFile);
                }
            }
        });
    }

    /**
     * Optional listener for delete taps.
     */
    private Callback callback;

    public Callback getCallback() {
        return callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * A null entity leaves the row and every stored field unchanged, so a later tap still uses the
     * previous entity, if any.
     */
    public void setData(TaskFileEntity fileEntity, long taskId, TaskDetailTabFrag taskDetailTabFrag) {
        if (fileEntity != null) {
            this.fileEntity = fileEntity;
            this.taskId = taskId;
            this.taskDetailTabFrag = taskDetailTabFrag;
            tvDelete.setVisibility(fileEntity.isCanDelete() ? VISIBLE : GONE);
            tvAuthor.setText(getResources().getString(R.string.task_detail_from, fileEntity.getCreateUser()));
            String fileName = fileEntity.getFileName();
            tvFileName.setText(fileName);
            // Formats gmtCreate, read by Date as epoch milliseconds, in the device's default time
            // zone with a 24-hour yyyy-MM-dd HH:mm:ss pattern.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            String createTime = format.format(new Date(fileEntity.getGmtCreate()));
            tvTime.setText(createTime);

            // Extension matching ignores case: "Plan.DOCX" becomes "plan.docx" and gets the Word
            // icon, and names with no listed extension fall through to the generic file icon.
            String name = fileName.toLowerCase();
            if (name.endsWith(".docx") || name.endsWith(".doc")) {
                imgFile.setImageResource(R.mipmap.ic_task_word);
            } else if (name.endsWith(".ppt") || name.endsWith(".pptx")) {
                imgFile.setImageResource(R.mipmap.ic_task_ppt);
            } else if (name.endsWith(".xls") || name.endsWith(".xlsx")) {
                imgFile.setImageResource(R.mipmap.ic_task_excel);
            } else if (name.endsWith(".jpg") || name.endsWith(".png") || name.endsWith(".jpeg") || name.endsWith(".heic")) {
                // Image attachments show a preview loaded from the upload URL instead of a fixed
                // icon.
                ImageLoader.load(imgFile, fileEntity.getUploadUrl());
            } else if (name.endsWith(".txt")) {
                imgFile.setImageResource(R.mipmap.ic_task_txt);
            } else if (name.endsWith(".pdf")) {
                imgFile.setImageResource(R.mipmap.ic_task_pdf);
            } else if (name.endsWith(".rar") || name.endsWith(".zip") || name.endsWith(".aar")) {
                imgFile.setImageResource(R.mipmap.ic_task_zip);
            } else {
                imgFile.setImageResource(R.mipmap.ic_task_file);
            }

            // Same path rule as the click handler; the two must stay identical, or the label and
            // the tap would disagree about whether the file is stored locally.
            String prefix = String.format(Locale.getDefault(), "id_%d_task_", taskId);
            File targetFile = new File(PathUtils.getTaskDir() + File.separator
                    + prefix + new File(fileEntity.getFileName()).getName());
            String filePath = targetFile.getPath();
            if (FileChecker.exists(filePath)) {
                tvDownload.setText("查看");
            } else {
                tvDownload.setText("下载");
            }
        }
    }

    /**
     * Runs on a download-complete broadcast. It reads the status of the download this view last
     * queued. Failure shows a toast and success switches the label to "view"; any other
     * status leaves the label unchanged. Exceptions are reported to analytics and swallowed.
     */
    private class DownloadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downloadId);
                Cursor c = downloadManager.query(query);
                // An empty cursor, as for an id the DownloadManager no longer knows, leaves the
                // label unchanged.
                if (c.moveToFirst()) {
                    int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    switch (status) {
                        case DownloadManager.STATUS_FAILED:
                            ToastUtils.show(getContext(), "下载失败~");
                            break;
                        case DownloadManager.STATUS_SUCCESSFUL:
                            tvDownload.setText("查看");
                            break;
                    }
                }
                // Closed outside the moveToFirst branch, so the cursor is released whether or not
                // a row came back.
                c.close();
            } catch (Exception e) {
                MobclickAgent.reportError(getContext(), e);
                e.printStackTrace();
            }
        }
    }


    private void downloadFile(Context mContext, String urlString,
                              String fullPathFileName) {
        // A missing URL or path returns before the label changes, so the row keeps showing
        // download.
        if (TextUtils.isEmpty(urlString) || TextUtils.isEmpty(fullPathFileName)) {
            return;
        }

        // Set before enqueueing; the catch below puts back the download label if enqueueing
        // throws.
        tvDownload.setText("下载中...");

        Logger.d("url=" + urlString + "，fullPathFileName=" + fullPathFileName);

        File targetFile = new File(fullPathFileName);
        // A failed delete only shows a toast, and the download is still queued.
        if (targetFile.exists()) {
            boolean deleteSucceeded = targetFile.delete();
            if (!deleteSucceeded) {
                ToastUtils.show(getContext(), "删除失败~");
            }
        }

        try {
            if (downloadManager == null) {
                downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
            }

            // The notification title is the prefixed local file name, the destination is that
            // file's file URI, and the notification stays visible after completion.
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(urlString))
                    .setTitle(targetFile.getName())
                    .setDestinationUri(Uri.fromFile(new File(fullPathFileName)))
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // Overwrites any earlier id, so a second download started before the first finishes
            // leaves the first one unreported by the receiver.
            downloadId = downloadManager.enqueue(request);

            // Registers only when not already registered, so repeated downloads share one
            // registration.
            if (receiverContext == null) {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
                mContext.registerReceiver(receiver, intentFilter);
                receiverContext = mContext;
            }
        } catch (Exception e) {
            e.printStackTrace();
            tvDownload.setText("下载");
            ToastUtils.show(getContext(), "下载失败~");
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restores a registration removed by an earlier detach, but only for a row that has
        // already started a download.
        if (receiver != null && receiverContext == null) {
            getContext().registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            receiverContext = getContext();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (receiverContext != null) {
            // Unregisters through the context used for registration; clearing receiverContext lets
            // a later attach or download register again.
            receiverContext.unregisterReceiver(receiver);
            receiverContext = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * Implemented by the row's owner to handle deleting this attachment.
     */
    public interface Callback {
        void delete();
    }
}
