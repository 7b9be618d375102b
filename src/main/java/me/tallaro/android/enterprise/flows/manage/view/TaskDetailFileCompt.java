/*
 * Shows one attached file of a task as a row: an icon chosen by file extension, the name, the
 * uploader, the creation time, an optional delete action, and a label that reads "view" or
 * "download" depending on whether a local copy exists. setData must run before the row is tapped,
 * because the click handler reads the fileEntity and taskId it stores. A tap opens the local copy
 * if there is one. Otherwise, if storage-write permission is held, it queues the file with the
 * system DownloadManager and waits for the completion broadcast to switch the label; if not, it
 * asks the host fragment to request the permission. The broadcast receiver is registered on
 * download or on attach and unregistered on detach, and receiverRegistered keeps those paths from
 * registering it twice.
 */
package me.tallaro.android.enterprise.flows.manage.view;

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

import framework.utils.PathUtils;
import me.tallaro.android.base.entity.task.TaskFileEntity;
import me.tallaro.android.base.utils.FileUtils;
import me.tallaro.android.base.utils.StorageUtils;
import me.tallaro.android.base.utils.image.ImageLoaderUtils;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.android.base.widget.autolayout.utils.AutoLayoutUtils;
import me.tallaro.android.enterprise.flows.manage.frag.TaskDetailTabFrag;
import me.tallaro.qiye.secretaries.R;

import pub.devrel.easypermissions.EasyPermissions;

public class TaskDetailFileCompt extends AutoLinearLayout {
    /**
     * Request code handed to EasyPermissions when asking for write access; the permission result
     * arrives at the fragment given in setData under this code.
     */
    public static final int REQUEST_WRITE_EX_STORAGE = 1;
    @BindView(R.id.imgFile)
    ImageView imgFile;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(me.tallaro.android.enterprise.R.id.tvTime)
    TextView tvTime;
    @BindView(me.tallaro.android.enterprise.R.id.tvFileName)
    TextView tvFileName;
    @BindView(R.id.tvAuthor)
    TextView tvAuthor;
    @BindView(me.tallaro.android.enterprise.R.id.tv_download)
    TextView tvDownload;

    /**
     * Receives taps on the delete label; while it is null those taps do nothing.
     */
    private Callback callback;
    /**
     * Together with fileEntity, this names the local download path id_<taskId>_task_<base name>.
     */
    private long taskId;
    private TaskFileEntity fileEntity;
    private DownloadManager downloadManager;
    /**
     * Created lazily on the first download attempt, so onAttachedToWindow registers nothing until
     * a download has been started.
     */
    private DownloadReceiver receiver;
    /**
     * True while receiver is registered with the context; keeps registration and unregistration
     * paired across downloadFile, attach and detach.
     */
    private boolean receiverRegistered;
    /**
     * Id of the most recently queued download, -1 until one is queued; each new download replaces
     * the id the receiver reports on.
     */
    private long downloadId = -1;
    /**
     * Fragment passed to EasyPermissions to make the permission request; set by setData.
     */
    private TaskDetailTabFrag taskDetailTabFrag;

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
        setPadding(0, AutoLayoutUtils.scaleHeight(30), 0, 0);
        setOrientation(HORIZONTAL);
        inflate(getContext(), me.tallaro.android.enterprise.R.layout.compt_layout_task_detail_file, this);
        // Binding must follow the inflate, because it looks up the child views just added to this
        // layout.
        ButterKnife.bind(this);

        tvDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.delete();
                }
            }
        });

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same path formula as in setData; for example, taskId 42 and file name
                // "docs/plan.pdf" give <download dir>/id_42_task_plan.pdf.
                String idPrefix = String.format(Locale.getDefault(), "id_%d_task_", taskId);
                File file = new File(StorageUtils.getDownloadDir() + File.separator + idPrefix + baseName(fileEntity.getFileName()));
                if (PathUtils.exists(file.getPath())) {
                    FileUtils.openFile(getContext(), file);
                } else {
                    boolean hasPermission = EasyPermissions.hasPermissions(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (hasPermission) {
                        // The receiver is created here rather than in init; downloadFile then
                        // registers it.
                        if (receiver == null) {
                            receiver = new DownloadReceiver();
                        }
                        downloadFile(getContext(), fileEntity.getUploadUrl(), file.getAbsolutePath());
                    } else {
                        // The request goes through the fragment from setData, and this handler
                        // starts no download on this path.
                        EasyPermissions.requestPermissions(taskDetailTabFrag,
                                getResources().getString(me.tallaro.android.enterprise.R.string.rationale_write_stroage),
                                REQUEST_WRITE_EX_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                }
            }
        });
    }

    public Callback getCallback() {
        return callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers again when the view returns to a window after a detach, but only once a
        // download attempt has created the receiver.
        if (receiver != null && !receiverRegistered) {
            getContext().registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            receiverRegistered = true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering on detach means completion broadcasts sent while the row is off the window
        // are not received.
        if (receiverRegistered) {
            getContext().unregisterReceiver(receiver);
            receiverRegistered = false;
        }
        super.onDetachedFromWindow();
    }

    /**
     * 设置每个条目的信息
     */
    public void setData(TaskFileEntity fileEntity, long taskId, TaskDetailTabFrag taskDetailTabFrag) {
        // A null entity returns early, leaving the row's views and stored fields as they were.
        if (fileEntity == null) return;

        this.fileEntity = fileEntity;
        this.taskId = taskId;
        this.taskDetailTabFrag = taskDetailTabFrag;

        // The delete label is shown only when the entity allows deletion.
        tvDelete.setVisibility(fileEntity.isCanDelete() ? VISIBLE : GONE);
        tvAuthor.setText(getResources().getString(me.tallaro.android.enterprise.R.string.task_detail_from, fileEntity.getCreateUser()));

        String fileName = fileEntity.getFileName();
        tvFileName.setText(fileName);

        // getGmtCreate is used as epoch milliseconds, since that is what Date(long) takes.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(fileEntity.getGmtCreate()));
        tvTime.setText(time);

        // The icon is chosen by the lowercased extension, and the first matching branch wins; for
        // example, "Report.PDF" becomes "report.pdf" and gets the PDF icon. Image files load a
        // thumbnail from the upload URL instead of a fixed icon.
        String lowerCaseFileName = fileName.toLowerCase();
        if (lowerCaseFileName.endsWith(".docx") || lowerCaseFileName.endsWith(".doc")) {
            imgFile.setImageResource(me.tallaro.android.enterprise.R.mipmap.ic_task_word);
        } else if (lowerCaseFileName.endsWith(".ppt") || lowerCaseFileName.endsWith(".pptx")) {
            imgFile.setImageResource(me.tallaro.android.enterprise.R.mipmap.ic_task_ppt);
        } else if (lowerCaseFileName.endsWith(".xls") || lowerCaseFileName.endsWith(".xlsx")) {
            imgFile.setImageResource(me.tallaro.android.enterprise.R.mipmap.ic_task_excel);
        } else if (lowerCaseFileName.endsWith(".jpg") || lowerCaseFileName.endsWith(".png") || lowerCaseFileName.endsWith(".jpeg") || lowerCaseFileName.endsWith(".heic")) {
            ImageLoaderUtils.loadImage(imgFile, fileEntity.getUploadUrl());
        } else if (lowerCaseFileName.endsWith(".txt")) {
            imgFile.setImageResource(me.tallaro.android.enterprise.R.mipmap.ic_task_txt);
        } else if (lowerCaseFileName.endsWith(".pdf")) {
            imgFile.setImageResource(me.tallaro.android.enterprise.R.mipmap.ic_task_pdf);
        } else if (lowerCaseFileName.endsWith(".rar") || lowerCaseFileName.endsWith(".zip") || lowerCaseFileName.endsWith(".aar")) {
            imgFile.setImageResource(me.tallaro.android.enterprise.R.mipmap.ic_task_zip);
        } else {
            // Any unlisted extension, or no extension at all, gets the generic file icon.
            imgFile.setImageResource(me.tallaro.android.enterprise.R.mipmap.ic_task_file);
        }

        // Uses the same existence check the click handler uses to choose between opening and
        // downloading, so the label matches what a tap will do.
        String idPrefix = String.format(Locale.getDefault(), "id_%d_task_", taskId);
        File file = new File(StorageUtils.getDownloadDir() + File.separator + idPrefix
                + baseName(fileEntity.getFileName()));

        if (PathUtils.exists(file.getPath())) {
            tvDownload.setText("查看");
        } else {
            tvDownload.setText("下载");
        }
    }

    /**
     * Drops any directory part so the local path gets no extra folders; for example, "a/b/c.txt"
     * yields "c.txt". A null name stays null.
     */
    private static String baseName(String fileName) {
        if (fileName == null) return null;
        return new File(fileName).getName();
    }

    /**
     * Shows the downloading label, removes any old file at the target, queues the download with a
     * notification that stays after completion, remembers its id, and registers the completion
     * receiver once. An empty url or path returns before the label changes.
     */
    private void downloadFile(Context mContext, String url, String fullPathFileName) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(fullPathFileName)) return;

        tvDownload.setText("下载中...");
        Logger.d((Object) ("url=" + url + "，fullPathFileName=" + fullPathFileName));

        File pathFile = new File(fullPathFileName);
        if (pathFile.exists()) {
            boolean result = pathFile.delete();
            // A failed delete is reported with a toast but does not stop the download.
            if (!result) {
                ToastUtils.show(getContext(), "删除失败~");
            }
        }

        try {
            // The manager is fetched once and reused; the receiver queries this same instance.
            if (downloadManager == null) {
                downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
            }
            // The destination is a file URI built from the full path, and the notification title
            // is the file's own name.
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                    .setTitle(pathFile.getName())
                    .setDestinationUri(Uri.fromFile(new File(fullPathFileName)))
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            //设置状态栏中显示Notification
            downloadId = downloadManager.enqueue(request);
            IntentFilter mIntentFilter = new IntentFilter();
            mIntentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            // Skips registration if attach has already registered the receiver, so it is never
            // registered twice.
            if (!receiverRegistered) {
                mContext.registerReceiver(receiver, mIntentFilter);
                receiverRegistered = true;
            }
        } catch (Exception e) {
            // Any failure while queuing restores the download label and shows a failure toast.
            e.printStackTrace();
            tvDownload.setText("下载");
            ToastUtils.show(getContext(), "下载失败~");
        }
    }

    /**
     * Lets the owner react to delete taps; the row itself removes nothing.
     */
    public interface Callback {
        void delete();
    }

    /**
     * Handles download-complete broadcasts by looking up the status of downloadId and then
     * updating the label or showing a toast.
     */
    private class DownloadReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            try {
                // Queries by the stored downloadId, not by the id carried in the intent.
                DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
                Cursor c = downloadManager.query(query);
                // An empty cursor changes nothing.
                if (c.moveToFirst()) {
                    int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    switch (status) {
                        //下载完成
                        case DownloadManager.STATUS_SUCCESSFUL:
                            // Success only changes the label; the next tap opens the file through
                            // the existence check.
                            tvDownload.setText("查看");
                            break;
                        //下载失败
                        case DownloadManager.STATUS_FAILED:
                            ToastUtils.show(getContext(), "下载失败~");
                            break;
                        // Pending, running and paused statuses are ignored.
                        default:
                            break;
                    }
                }
                c.close();
            } catch (Exception e) {
                // Any exception is reported to the analytics service and swallowed, so it never
                // leaves onReceive.
                MobclickAgent.reportError(getContext(), e);
                e.printStackTrace();
            }
        }
    }


}
