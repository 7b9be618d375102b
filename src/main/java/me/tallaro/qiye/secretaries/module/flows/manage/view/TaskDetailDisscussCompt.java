/*
 * Shows one comment on a task as a card with author, avatar initials, time, text, photo, attached
 * file and nested replies. setData fills the views and stores the comment, task id and fragment
 * that the click handlers set up in init read later. Taps on the reply button or on a reply row
 * build a SendReplyData and pass it to the callback. Tapping the file row opens a local copy
 * stored under the task directory, or, if write permission is held, queues the file with the
 * system DownloadManager, and the inner receiver updates the label when that download finishes.
 * setData must run before the photo or file row is tapped, because those handlers read the stored
 * comment.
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import framework.utils.CollectionUtil;
import framework.utils.FileChecker;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import me.tallaro.android.base.act.MultiPhotoViewActivity;
import me.tallaro.android.base.adapter.QuickRecyclerAdapter;
import me.tallaro.android.base.entity.SendReplyData;
import me.tallaro.android.base.entity.comments.CommentsEntity;
import me.tallaro.android.base.entity.comments.ReplayEntity;
import me.tallaro.android.base.entity.inter.ICommentsItemCallback;
import me.tallaro.android.base.utils.FileOpener;
import me.tallaro.android.base.utils.PathUtils;
import me.tallaro.android.base.utils.TextAbbreviation;
import me.tallaro.android.base.utils.image.ImageLoader;
import me.tallaro.android.base.view.CommentsReplyCompt;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.android.base.widget.autofittextview.AutoFitTextView;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.android.base.widget.autolayout.utils.AutoLayoutUtils;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.flows.manage.frag.TaskDetailTabFrag;

import pub.devrel.easypermissions.EasyPermissions;

public class TaskDetailDisscussCompt extends AutoLinearLayout {

    @BindView(R.id.autoFixText)
    AutoFitTextView autoFixText;
    @BindView(R.id.tvAuthor)
    TextView tvAuthor;
    @BindView(R.id.tvComment)
    TextView tvComment;
    @BindView(R.id.imgPhoto)
    ImageView imgPhoto;
    @BindView(R.id.imgFile)
    ImageView imgFile;
    @BindView(R.id.tvFileName)
    TextView tvFileName;
    @BindView(R.id.layoutFile)
    AutoLinearLayout layoutFile;
    @BindView(R.id.tvReply)
    TextView tvReply;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tv_download)
    TextView tvDownload;
    @BindView(R.id.reply_list)
    RecyclerView replyList;
    @BindView(R.id.divider)
    View divider;
    /**
     * Adapter for the nested replies; each row is inflated from compt_commentss_reply and bound as
     * a CommentsReplyCompt.
     */
    private QuickRecyclerAdapter<ReplayEntity> mAdapter;

    /**
     * Null until setData receives a non-null comment; the reply handlers check for null before
     * using it.
     */
    private CommentsEntity item;

    private ICommentsItemCallback callback;

    /**
     * Becomes part of the local file name prefix "id_<taskId>_task_", which keeps same-named
     * attachments of different tasks apart.
     */
    private long taskId;
    /**
     * Fetched lazily in downloadFile and reused by the receiver to query the status of the
     * finished download.
     */
    private DownloadManager downloadManager;
    /**
     * Used as the host for EasyPermissions.requestPermissions, so the permission result is
     * delivered to that fragment.
     */
    private TaskDetailTabFrag taskDetailTabFrag;
    /**
     * Created on the first file tap made while write permission is held; it is registered only
     * inside downloadFile.
     */
    private DownloadReceiver receiver;
    /**
     * Id of the most recent enqueue, -1 before any download starts.
     */
    private long downloadId = -1;
    /**
     * Makes sure the receiver is registered at most once at a time and is unregistered only while
     * registered.
     */
    private boolean receiverRegistered;


    public ICommentsItemCallback getCallback() {
        return callback;
    }

    public void setCallback(ICommentsItemCallback callback) {
        this.callback = callback;
    }

    public TaskDetailDisscussCompt(Context context) {
        this(context, null);
    }

    public TaskDetailDisscussCompt(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so init runs exactly once per instance, whichever constructor
     * inflation uses.
     */
    public TaskDetailDisscussCompt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        setPadding(0, AutoLayoutUtils.scale(30), 0, 0);
        inflate(getContext(), R.layout.compt_layout_task_detail_disscuss, this);
        // Must come after inflate, because binding looks up the child views that inflate just
        // added.
        ButterKnife.bind(this);
        // Both scroll checks return false, so the reply list never scrolls on its own.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.replyList.setLayoutManager(layoutManager);

        mAdapter = new QuickRecyclerAdapter<ReplayEntity>(R.layout.compt_commentss_reply) {

            @Override
            protected void onBindView(View view, int position, final ReplayEntity reply) {
                // The cast depends on compt_commentss_reply having a CommentsReplyCompt as its
                // root view.
                CommentsReplyCompt commentsReplyCompt = (CommentsReplyCompt) view;
                commentsReplyCompt.setData(reply);
                commentsReplyCompt.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Replying to a reply: setComment(false), and the target is the reply's
                        // sender, while the comment id still names the parent comment.
                        if (callback != null && item != null) {
                            SendReplyData sendReplyData = new SendReplyData();
                            sendReplyData.setCommentId(item.getId());
                            sendReplyData.setReplyId(reply.getFromGoalId());
                            sendReplyData.setToUserId(reply.getFromGoalId());
                            sendReplyData.setToUserName(reply.getFromUserName());
                            sendReplyData.setComment(false);
                            sendReplyData.setToGoalType(item.getGoalType());
                            sendReplyData.setRealNameType(item.getRealNameType());
                            callback.reply(sendReplyData);
                        }
                    }
                });
            }
        };
        this.replyList.setAdapter(mAdapter);

        tvReply.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Replying to the comment itself: setComment(true), no reply id, and the target is
                // the comment's author.
                if (callback != null && item != null) {
                    SendReplyData sendReplyData = new SendReplyData();
                    sendReplyData.setCommentId(item.getId());
                    sendReplyData.setToUserId(item.getGoalId());
                    sendReplyData.setToUserName(item.getUserName());
                    sendReplyData.setComment(true);
                    sendReplyData.setToGoalType(item.getGoalType());
                    sendReplyData.setRealNameType(item.getRealNameType());
                    callback.reply(sendReplyData);
                }
            }
        });

        imgPhoto.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The photo viewer gets a one-entry list holding the pics string, opened at index
                // 0; NEW_TASK lets a non-Activity context start it.
                ArrayList<String> urls = new ArrayList<>();
                urls.add(item.getPics());
                Intent intent = new Intent(getContext(), MultiPhotoViewActivity.class);
                intent.putStringArrayListExtra("extra_image_url", urls);
                intent.putExtra("extra_image_select_index", 0);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                getContext().startActivity(intent);
            }
        });
        layoutFile.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, taskId 42 and file name "a.pdf" give <taskDir>/id_42_task_a.pdf;
                // setData builds the same path to pick the button label.
                String idStr = String.format(Locale.getDefault(),"id_%d_task_", taskId);
                File file = new File(PathUtils.getTaskDir() + File.separator + idStr + item.getFileName());
                // Stops here if the name resolves outside the task directory, for example a file
                // name containing "../".
                if (!isInTaskDir(file)) return;

                if (FileChecker.exists(file.getPath())) {
                    FileOpener.open(getContext(), file);
                } else {
                    // Without the permission nothing is downloaded; the request uses code 0x001
                    // and the fragment receives the answer.
                    if (EasyPermissions.hasPermissions(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        if (receiver == null) receiver = new DownloadReceiver();
                        downloadFile(TaskDetailDisscussCompt.this.getContext(), item.getFileUrl(), file.getAbsolutePath(), 0);
                    } else
                        EasyPermissions.requestPermissions(taskDetailTabFrag, TaskDetailDisscussCompt.this.getResources().getString(R.string.rationale_write_stroage), 0x001, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            }
        });


    }

    /**
     * A null item leaves every view unchanged. showDivider only controls the bottom divider.
     */
    public void setData(CommentsEntity item,long taskId,TaskDetailTabFrag taskDetailTabFrag, final boolean showDivider) {
        if (item != null) {
            this.item = item;
            this.taskId = taskId;
            this.taskDetailTabFrag = taskDetailTabFrag;
            tvAuthor.setText(item.getUserName());
            tvTime.setText(item.getCommentDate());

            if (TextUtils.isEmpty(item.getContent())) {
                tvComment.setVisibility(GONE);
            } else {
                tvComment.setVisibility(VISIBLE);
                tvComment.setText(item.getContent());
            }

            TextAbbreviation.setAbbreviatedText(autoFixText, item.getUserName());

            // The photo is shown only when the pics string is non-empty.
            if (TextUtils.isEmpty(item.getPics())) {
                imgPhoto.setVisibility(GONE);
            } else {
                imgPhoto.setVisibility(VISIBLE);
            }

            ImageLoader.loadCircleImage(imgPhoto, item.getPics());

            List<ReplayEntity> replays = item.getReplays();
            // A null or empty reply list hides the list but does not replace the adapter's data.
            if (!CollectionUtil.isEmpty(replays)) {
                replyList.setVisibility(VISIBLE);
                mAdapter.setDataList(replays);
            } else {
                replyList.setVisibility(GONE);
            }
            String fileName = item.getFileName();
            if (TextUtils.isEmpty(fileName)) {
                layoutFile.setVisibility(GONE);
            } else {
                // Matching is a case-sensitive suffix check where the first match wins, so
                // "REPORT.PDF" gets the generic file icon. Image files show their own URL as a
                // thumbnail instead of an icon.
                if (fileName.endsWith(".docx") || fileName.endsWith(".doc")) {
                    imgFile.setImageResource(R.mipmap.ic_task_word);
                } else if (fileName.endsWith(".ppt") || fileName.endsWith(".pptx")) {
                    imgFile.setImageResource(R.mipmap.ic_task_ppt);
                } else if (fileName.endsWith(".xls") || fileName.endsWith(".xlsx")) {
                    imgFile.setImageResource(R.mipmap.ic_task_excel);
                } else if (fileName.endsWith(".jpg") || fileName.endsWith(".png") || fileName.endsWith(".jpeg")) {
                    ImageLoader.loadCircleImage(imgFile, item.getFileUrl());
                } else if (fileName.endsWith(".txt")) {
                    imgFile.setImageResource(R.mipmap.ic_task_txt);
                } else if (fileName.endsWith(".pdf")) {
                    imgFile.setImageResource(R.mipmap.ic_task_pdf);
                } else if (fileName.endsWith(".rar") || fileName.endsWith(".zip") || fileName.endsWith(".aar")) {
                    imgFile.setImageResource(R.mipmap.ic_task_zip);
                } else {
                    imgFile.setImageResource(R.mipmap.ic_task_file);
                }
                tvFileName.setText(fileName);
                layoutFile.setVisibility(VISIBLE);

                // Uses the same path as the file click handler: an existing file shows the "view"
                // label (查看), otherwise the "download" label (下载).
                String idStr = String.format(Locale.getDefault(),"id_%d_task_", taskId);
                File file = new File(PathUtils.getTaskDir() + File.separator +idStr + item.getFileName());

                if (FileChecker.exists(file.getPath())) {
                    tvDownload.setText("查看");
                } else {
                    tvDownload.setText("下载");
                }
            }
            divider.setVisibility(showDivider?VISIBLE:GONE);
        }
    }

    /**
     * Compares canonical paths, which resolves ".." segments. The trailing separator stops a
     * sibling such as "tasks2" from passing for a base of "tasks". An IOException counts as
     * outside.
     */
    private static boolean isInTaskDir(File file) {
        try {
            String base = new File(PathUtils.getTaskDir() + File.separator).getCanonicalPath();
            if (!base.endsWith(File.separator)) base = base + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * An empty url or path returns at once and leaves the label as it was. The customerId argument
     * is not read here.
     */
    private void downloadFile(final Context mContext, final String url, String fullPathFileName, int customerId ) {
        if (TextUtils.isEmpty(url)) return;
        if (TextUtils.isEmpty(fullPathFileName)) return;
        tvDownload.setText("下载中...");

        Logger.d("url=" + url + "，fullPathFileName=" + fullPathFileName);

        // Deletes any existing file at the destination before the download is queued.
        File f = new File(fullPathFileName);
        if (f.exists()) f.delete();
        try {
            if (downloadManager == null) downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request down = new DownloadManager.Request(Uri.parse(url)).setTitle(f.getName()).setDestinationUri(Uri.fromFile(new File(fullPathFileName))).setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // Replacing downloadId means the receiver will ignore the completion broadcast of any
            // earlier download from this card.
            downloadId = downloadManager.enqueue(down);
            // Registered on the same context that onReceive later unregisters from, because the
            // caller passes this view's getContext().
            if (!receiverRegistered) {
                IntentFilter filter = new IntentFilter();
                filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
                mContext.registerReceiver(receiver, filter);
                receiverRegistered = true;
            }

        } catch (Exception e) {
            tvDownload.setText("下载");
            ToastUtils.show(mContext, "下载失败~");
            e.printStackTrace();
        }
    }

    /**
     * Handles the download-complete broadcast. Only the latest download from this card is handled;
     * the query is filtered by its id and the receiver is unregistered once it finishes.
     */
    private class DownloadReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) return;
            // Unregistering before the query means no further broadcasts reach this card until the
            // next downloadFile call.
            if (receiverRegistered) {
                TaskDetailDisscussCompt.this.getContext().unregisterReceiver(this);
                receiverRegistered = false;
            }

            try {
                DownloadManager.Query down = new DownloadManager.Query().setFilterById(downloadId);
                Cursor cursor = downloadManager.query(down);
                // Only success and failure are handled. On failure the label stays "downloading"
                // and only a toast is shown. Any other status leaves the view unchanged.
                if (cursor.moveToFirst()) {
                    int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    switch (status) {
                        case DownloadManager.STATUS_SUCCESSFUL:
                            tvDownload.setText("查看");
                            break;
                        case DownloadManager.STATUS_FAILED:
                            ToastUtils.show(getContext(),"下载失败~");

                            break;
                    }
                }
                cursor.close();

            } catch (Exception e) {
                // Errors from the query are reported to analytics instead of being thrown out of
                // the broadcast callback.
                MobclickAgent.reportError(TaskDetailDisscussCompt.this.getContext(), e);
                e.printStackTrace();
            }


        }
    }
}
