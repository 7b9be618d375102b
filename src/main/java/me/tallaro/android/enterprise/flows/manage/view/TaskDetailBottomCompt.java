/*
 * Implements the bottom input bar of a task detail screen, where the user can post a discussion
 * comment with text, emoji, one picture or one file, reply to an existing comment, or upload a
 * task attachment. The host calls setData first to supply the draft comment entity, task id, user
 * name and click listener, and later calls rely on those fields. Text sends go through
 * sendTaskComment, which hands off to sendReply while setReplyData has left a pending reply.
 * Picture and file uploads end by filling the draft's pics or file fields and calling
 * sendTaskComment, or, for attachment type 2, by saving the file to the task. Results reach the
 * rest of the app through CallBackManager callbacks and EventBus events, and switchUI chooses the
 * visible panels for each TYPE_* state.
 */
package me.tallaro.android.enterprise.flows.manage.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.compress.CompressInterface;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.base.biz.upload.FileUploadBaseListener;
import me.tallaro.android.base.biz.upload.FileUploadMgr;
import me.tallaro.android.base.biz.upload.domain.UploadFileInfo;
import me.tallaro.android.base.biz.user.UserManager;
import me.tallaro.android.base.dialog.SelectSinglePictureDialog;
import me.tallaro.android.base.entity.AddFileInfo;
import me.tallaro.android.base.entity.ResultEntity;
import me.tallaro.android.base.entity.SendReplyData;
import me.tallaro.android.base.entity.comments.CommentsEntity;
import me.tallaro.android.base.entity.task.TaskFileEntity;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.AppRepository;
import me.tallaro.android.base.utils.DateUtils;
import me.tallaro.android.base.utils.FileUtils;
import me.tallaro.android.base.utils.ImageCompressUtils;
import me.tallaro.android.base.utils.KeyboardUtils;
import me.tallaro.android.base.utils.ListUtils;
import me.tallaro.android.base.utils.SoftInputUtils;
import me.tallaro.android.base.utils.StringJoinUtils;
import me.tallaro.android.base.utils.UploadTask;
import me.tallaro.android.base.utils.callback.CallBackManager;
import me.tallaro.android.base.utils.callback.CallBackType;
import me.tallaro.android.base.utils.callback.IGlobalCallBack;
import me.tallaro.android.base.utils.task.TaskExecutor;
import me.tallaro.android.base.view.ExpressionView;
import me.tallaro.android.base.widget.ClearEditText;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.android.base.widget.autolayout.AutoConstraintLayout;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.android.enterprise.R;
import me.tallaro.android.enterprise.flows.manage.data.TaskSendCommentEntity;
import me.tallaro.android.enterprise.flows.manage.event.CommentAddedEvent;
import me.tallaro.android.enterprise.flows.manage.event.TaskFileAddEvent;
import me.tallaro.android.enterprise.flows.manage.frag.TaskDetailFrag;

import org.greenrobot.eventbus.EventBus;

/**
 * Compound view that inflates task_detail_bottom into itself as a vertical layout, and is also the
 * editor-action listener of its own input field.
 */
public class TaskDetailBottomCompt extends AutoLinearLayout implements TextView.OnEditorActionListener {

    /**
     * States accepted by switchUI. Values 0 to 5 keep the reply row visible and differ in which of
     * the picture/file, emoji, selected-image, selected-file and add-button views show. Value 6
     * hides the reply row and shows only the add-attachment button.
     */
    public static final int TYPE_DISSCUSS_SHOW_DEFAULT = 0;
    public static final int TYPE_DISSCUSS_SHOW_IMAGE_FILE = 1;
    public static final int TYPE_DISSCUSS_SHOW_EMOJI = 2;
    public static final int TYPE_DISSCUSS_SELECTED_IMGAE = 3;
    public static final int TYPE_DISSCUSS_SELECTED_FILE = 4;
    public static final int TYPE_DISSCUSS_ITEM_REPLY = 5;//回复评论
    public static final int TYPE_FILE_ATTACH = 6;//上传附件

    /**
     * Kept as a field because its uploadFinish callback reads the uploaded URLs back from this
     * same task instance.
     */
    private UploadTask uploadImageTask;
    private UploadTask uploadFileTask;
    private OnViewClickListener mListener;
    /**
     * Draft comment supplied by setData. Content, pics and file fields are filled before a send,
     * and pics and file fields are cleared after a successful one. setReplyData and the upload
     * callbacks dereference it without a check, so setData must run before them.
     */
    private TaskSendCommentEntity commentEntity;
    private String userName;
    /**
     * Used only when saving an attachment to the task, and copied into the TaskFileEntity that is
     * posted afterwards.
     */
    private long taskId;

    /**
     * Set when a comment send or image upload starts and cleared in the comment request's
     * _onComplete or when the image upload is rejected; while true, the keyboard's send action is
     * ignored so one comment isn't posted twice.
     */
    private boolean mIsCommenting;
    private TaskDetailFrag taskDetailFrag;
    /**
     * Non-null while a reply to an existing comment is pending. It is set by setReplyData and
     * cleared after the reply succeeds, and while it is set sendTaskComment posts a reply instead
     * of a new comment.
     */
    private SendReplyData replyData;

    /**
     * Picture chosen in showPicDialog and uploaded by uploadImages. It is cleared after a
     * successful comment or by the image delete button.
     */
    private LocalMedia mCurImage;
    /**
     * File given to uploadAttachFile. Its name is read after the upload, either as the comment's
     * file name or as the saved task file's name.
     */
    private AddFileInfo mCurAttach;

    public TaskDetailBottomCompt(Context context) {
        this(context, null);
    }

    public TaskDetailBottomCompt(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors chain here, so init runs once whether the view is built in code
     * or inflated from XML.
     */
    public TaskDetailBottomCompt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(0xffffffff);
        // Inflating with this view as root attaches the layout's children before ButterKnife.bind,
        // which needs them in place to fill the @BindView fields.
        inflate(getContext(), R.layout.task_detail_bottom, this);
        ButterKnife.bind(this);
        editBottomReply.setOnEditorActionListener(this);
        editBottomReply.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Swaps the add button for the submit button whenever the trimmed text is
                // non-empty. For example, "  " keeps the add button and " a" shows submit.
                if (!TextUtils.isEmpty(editBottomReply.getText().toString().trim())) {
                    tvSubmit.setVisibility(VISIBLE);
                    imgBottomAdd.setVisibility(GONE);
                } else {
                    tvSubmit.setVisibility(GONE);
                    imgBottomAdd.setVisibility(VISIBLE);
                }
            }
        });
        KeyboardUtils.hideKeyboard(editBottomReply, getContext());
        expressionView.setOnClickListener(new ExpressionView.OnClickListener() {
            @Override
            public void click(String expression) {
                // Inserts the chosen emoji at the caret rather than appending it, so it lands
                // where the user is editing.
                int index = editBottomReply.getSelectionStart();
                Editable editable = editBottomReply.getText();
                editable.insert(index, expression);
                getFocusHideKeyboard();
            }

            @Override
            public void delete() {
                // Simulates a backspace press with a down/up key event pair, so the field deletes
                // the same way the soft keyboard's delete key would.
                KeyEvent dowmEvent = new KeyEvent(KeyEvent.ACTION_DOWN,
                        KeyEvent.KEYCODE_DEL);
                KeyEvent upEvent = new KeyEvent(KeyEvent.ACTION_UP,
                        KeyEvent.KEYCODE_DEL);
                editBottomReply.onKeyDown(KeyEvent.KEYCODE_DEL, dowmEvent);
                editBottomReply.onKeyUp(KeyEvent.KEYCODE_DEL, upEvent);
                getFocusHideKeyboard();
            }
        });
    }


    /**
     * Keeps focus and the caret in the input so further emoji inserts land there, while keeping
     * the soft keyboard from covering the emoji panel.
     */
    private void getFocusHideKeyboard() {
        editBottomReply.requestFocus();
        SoftInputUtils.hideSoftInput(editBottomReply, getContext());
    }

    /**
     * 设置数据
     */
    public void setData(TaskDetailFrag taskDetailFrag, String username, long taskId, TaskSendCommentEntity commentEntity, OnViewClickListener listener) {
        // Stores the collaborators used by every send and upload path; nothing is sent or
        // refreshed here.
        this.taskDetailFrag = taskDetailFrag;
        this.commentEntity = commentEntity;
        this.taskId = taskId;
        this.userName = username;
        this.mListener = listener;
    }

    /**
     * Both loading helpers forward to the fragment's activity callback and do nothing until
     * setData has supplied a fragment.
     */
    private void showLoading() {
        if (taskDetailFrag != null) {
            taskDetailFrag.getActivityCallback().showLoading();
        }
    }

    private void dissLoading() {
        if (taskDetailFrag != null) {
            taskDetailFrag.getActivityCallback().dismissLoading();
        }
    }

    /**
     * 回复相关
     */
    private void sendReply(String content) {
        // Without a pending reply there is nothing to send to, so the call returns silently.
        if (replyData == null) return;

        replyData.setContent(content);
        // The comment and reply ids are turned into strings by concatenating them with an empty
        // string before the request is built.
        AppRepository.getInstance().getCommentRepo().sendReplaceV2("" + replyData.getCommentId(), "" + replyData.getReplyId(), replyData.getToGoalType(), content,
                replyData.isComment(), replyData.getToUserName(), replyData.getRealNameType(), replyData.getFromUserName(), 1)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        onReplySent((Integer) o);
                    }

                    // On success this clears the input, restores the default hint and passes the
                    // filled replyData to the TASK_REPLY callback. On error, replyData is kept, so
                    // the next send still goes out as the same reply.
                    protected void onReplySent(Integer integer) {
                        editBottomReply.setText("");
                        editBottomReply.setHint(getResources().getString(R.string.task_detail_input_hint));
                        KeyboardUtils.hideKeyboard(editBottomReply, getContext());
                        IGlobalCallBack callback = CallBackManager.getInstance().getCallBack(CallBackType.TASK_REPLY);
                        if (null != callback) {
                            callback.executeCallback(replyData);
                        }
                        // Cleared only after the callback has read it, so the next send from the
                        // input becomes a normal comment again.
                        replyData = null;
                    }

                    @Override
                    protected void _onError(String status, String errorMessage) {
                        ToastUtils.show(getContext(), errorMessage);
                    }

                    @Override
                    protected void _onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }
                });
    }

    /**
     * 任务评论相关
     */
    @SuppressWarnings("unchecked")
    private void sendTaskComment(boolean isEdtSend) {
        // A missing draft means setData has not run, so the send is refused with a message instead
        // of failing later.
        if (commentEntity == null) {
            ToastUtils.show(getContext(), "缺少数据，无法发起评论~");
            return;
        }
        String content = editBottomReply.getText().toString().trim();
        // A comment can go out with empty text when the draft already carries a picture or file.
        // For example, content "" with pics "u1" passes, while content "" with no pics and no file
        // name is rejected.
        boolean canSend = !TextUtils.isEmpty(commentEntity.getPics()) || !TextUtils.isEmpty(commentEntity.getFileName());
        if (TextUtils.isEmpty(content) && !canSend) {
            ToastUtils.show(getContext(), "请输入讨论内容~");
            return;
        }
        // Content is stored before the reply branch, so the draft also holds the text when a reply
        // is sent instead.
        commentEntity.setContent(content);
        if (replyData != null) {
            sendReply(content);
            return;
        }

        // isEdtSend is true for the keyboard and submit button. Upload paths pass false and show
        // no new loading indicator here.
        mIsCommenting = true;
        if (isEdtSend) {
            showLoading();
        }

        AppRepository.getInstance().getTaskRepo().sendTaskComment(commentEntity.getProjectId(), commentEntity.getProjectType(), commentEntity.getContent(), commentEntity.getPics(),
                commentEntity.getFileName(), commentEntity.getFileUrl(), commentEntity.getFileInfo(), commentEntity.getLatitude(), commentEntity.getLongitude(), commentEntity.getLocationName(),
                commentEntity.getUserName(), commentEntity.getLogo()).subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object o) {
                // The response is read as a ResultEntity whose Integer result becomes the new
                // comment's id below.
                onCommentSent((ResultEntity<Integer>) o);
            }

            protected void onCommentSent(ResultEntity<Integer> result) {
                editBottomReply.setText("");
                KeyboardUtils.hideKeyboard(editBottomReply, getContext());
                ToastUtils.show(getContext(), "讨论发起成功~");
                IGlobalCallBack callback = CallBackManager.getInstance().getCallBack(CallBackType.TASK_DISCUSS);
                if (null != callback) {
                    callback.executeCallback(commentEntity);
                }
                // Drops the picked image and attachment so the next comment starts without them.
                if (mCurImage != null) {
                    mCurImage = null;
                }
                if (mCurAttach != null) {
                    mCurAttach = null;
                }
                // switchUI resets the photo, file and emoji views, and then their container is
                // hidden, leaving only the reply row. Because tvBottomPic is still VISIBLE inside
                // it, the next tap on the add button toggles to the default state.
                switchUI(TYPE_DISSCUSS_SHOW_IMAGE_FILE);
                if (layoutEmojiImgFile.getVisibility() == View.VISIBLE) {
                    layoutEmojiImgFile.setVisibility(View.GONE);
                }
                // Builds a local copy of the new comment from the draft, with the server id, the
                // current user's id as goal id, goal type "PERSON" and the current time.
                // Subscribers can then show it without reloading.
                CommentsEntity commentsEntity = new CommentsEntity();
                commentsEntity.setContent(commentEntity.getContent());
                commentsEntity.setFileUrl(commentEntity.getFileUrl());
                commentsEntity.setRealNameType(1);
                commentsEntity.setLogo(null);
                commentsEntity.setId(result.getResult());
                commentsEntity.setPics(commentEntity.getPics());
                commentsEntity.setUserName(commentEntity.getUserName());
                commentsEntity.setFileName(commentEntity.getFileName());
                commentsEntity.setGoalId((int) UserManager.getInstance().getId());
                commentsEntity.setGoalType("PERSON");
                commentsEntity.setCommentDate(DateUtils.formatTime(System.currentTimeMillis()));
                EventBus.getDefault().post(new CommentAddedEvent(commentsEntity));
                // Picture and file fields are cleared only after the event copied them. The text
                // content stays until the next send overwrites it.
                commentEntity.setPics(null).setFileName(null).setFileUrl(null);
            }

            @Override
            protected void _onError(String status, String errorMessage) {
                ToastUtils.show(getContext(), errorMessage);
            }

            @Override
            protected void _onComplete() {
                // Re-enables the keyboard send action and hides any loading indicator shown by
                // this send or by the upload that led to it.
                mIsCommenting = false;
                dissLoading();
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                // The request's disposable is registered with the fragment's subscriptions when a
                // fragment is set.
                if (taskDetailFrag != null) {
                    taskDetailFrag.addSubscription(disposable);
                }
            }
        });
    }

    /**
     * 界面状态切换
     *
     * @param type 界面状态，取值见 TYPE_* 常量
     */
    public void switchUI(int type) {
        // States 0 to 5 set every panel explicitly, so the result does not depend on the previous
        // state. State 6 touches only three views and leaves the others as they were, and unknown
        // values change nothing. For example, state 5 hides the add button and all panels, leaving
        // just the reply row.
        switch (type) {
            case TYPE_DISSCUSS_SHOW_DEFAULT:
                layoutReply.setVisibility(VISIBLE);
                imgBottomAdd.setVisibility(VISIBLE);
                layoutEmojiImgFile.setVisibility(GONE);
                tvBottomPic.setVisibility(GONE);
                tvBottomFile.setVisibility(GONE);
                imgPhoto.setVisibility(GONE);
                imgDelete.setVisibility(GONE);
                layoutFile.setVisibility(GONE);
                imgFileDelete.setVisibility(GONE);
                tvBottomAddAttach.setVisibility(GONE);
                expressionView.setVisibility(GONE);
                // The default state re-checks the text because the add button was just forced
                // visible, so with text typed the submit button must win again.
                if (!TextUtils.isEmpty(editBottomReply.getText().toString().trim())) {
                    tvSubmit.setVisibility(View.VISIBLE);
                    imgBottomAdd.setVisibility(View.GONE);
                } else {
                    tvSubmit.setVisibility(View.GONE);
                    imgBottomAdd.setVisibility(View.VISIBLE);
                }
                break;
            case TYPE_DISSCUSS_SHOW_IMAGE_FILE:
                layoutReply.setVisibility(VISIBLE);
                imgBottomAdd.setVisibility(VISIBLE);
                layoutEmojiImgFile.setVisibility(VISIBLE);
                tvBottomPic.setVisibility(VISIBLE);
                tvBottomFile.setVisibility(VISIBLE);
                imgPhoto.setVisibility(GONE);
                imgDelete.setVisibility(GONE);
                layoutFile.setVisibility(GONE);
                imgFileDelete.setVisibility(GONE);
                tvBottomAddAttach.setVisibility(GONE);
                expressionView.setVisibility(GONE);
                break;
            case TYPE_DISSCUSS_SHOW_EMOJI:
                layoutReply.setVisibility(VISIBLE);
                imgBottomAdd.setVisibility(VISIBLE);
                layoutEmojiImgFile.setVisibility(VISIBLE);
                tvBottomPic.setVisibility(GONE);
                tvBottomFile.setVisibility(GONE);
                imgPhoto.setVisibility(GONE);
                imgDelete.setVisibility(GONE);
                layoutFile.setVisibility(GONE);
                imgFileDelete.setVisibility(GONE);
                tvBottomAddAttach.setVisibility(GONE);
                expressionView.setVisibility(VISIBLE);
                break;
            case TYPE_DISSCUSS_SELECTED_IMGAE:
                layoutReply.setVisibility(VISIBLE);
                imgBottomAdd.setVisibility(VISIBLE);
                layoutEmojiImgFile.setVisibility(VISIBLE);
                tvBottomPic.setVisibility(GONE);
                tvBottomFile.setVisibility(GONE);
                imgPhoto.setVisibility(VISIBLE);
                imgDelete.setVisibility(VISIBLE);
                layoutFile.setVisibility(GONE);
                imgFileDelete.setVisibility(GONE);
                tvBottomAddAttach.setVisibility(GONE);
                expressionView.setVisibility(GONE);
                break;
            case TYPE_DISSCUSS_SELECTED_FILE:
                layoutReply.setVisibility(VISIBLE);
                imgBottomAdd.setVisibility(VISIBLE);
                layoutEmojiImgFile.setVisibility(VISIBLE);
                tvBottomPic.setVisibility(GONE);
                tvBottomFile.setVisibility(GONE);
                imgPhoto.setVisibility(GONE);
                imgDelete.setVisibility(GONE);
                layoutFile.setVisibility(VISIBLE);
                imgFileDelete.setVisibility(VISIBLE);
                tvBottomAddAttach.setVisibility(GONE);
                expressionView.setVisibility(GONE);
                break;
            case TYPE_DISSCUSS_ITEM_REPLY:
                layoutReply.setVisibility(VISIBLE);
                imgBottomAdd.setVisibility(GONE);
                layoutEmojiImgFile.setVisibility(GONE);
                tvBottomPic.setVisibility(GONE);
                tvBottomFile.setVisibility(GONE);
                imgPhoto.setVisibility(GONE);
                imgDelete.setVisibility(GONE);
                layoutFile.setVisibility(GONE);
                imgFileDelete.setVisibility(GONE);
                tvBottomAddAttach.setVisibility(GONE);
                expressionView.setVisibility(GONE);
                break;
            case TYPE_FILE_ATTACH:
                layoutReply.setVisibility(GONE);
                layoutEmojiImgFile.setVisibility(GONE);
                tvBottomAddAttach.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * 附件上传
     */
    public void uploadAttachFile(AddFileInfo addFileInfo, int type) {
        // Prefers the local path and falls back to url, returning silently when both are empty.
        // type is passed through: 1 attaches the upload to a new comment and 2 saves it as a task
        // file.
        mCurAttach = addFileInfo;
        String url = mCurAttach.getPath();
        if (TextUtils.isEmpty(url)) url = mCurAttach.url;
        if (TextUtils.isEmpty(url)) return;
        // Paths ending in .jpg, .jpeg, .bmp or "image" are compressed before upload, and any other
        // path is uploaded as is. For example, "a.pdf" goes straight to uploadAttach.
        if (url.endsWith(".jpg") || url.endsWith(".jpg") || url.endsWith(".jpeg") || url.endsWith(".bmp") || url.endsWith("image")) {
            ArrayList<LocalMedia> arrayList = new ArrayList<>();
            // Wraps the path as a single LocalMedia tagged image/jpeg so it can be passed to the
            // picture compressor.
            arrayList.add(new LocalMedia(url, 0L, 0, "image/jpeg"));
            ImageCompressUtils.compress(getContext(), arrayList, new CompressInterface.CompressListener() {
                @Override
                public void onCompressSuccess(List<LocalMedia> data) {
                    // Only the first compressed item is uploaded, and an empty result uploads
                    // nothing and shows no message.
                    if (!ListUtils.isEmpty(data)) {
                        uploadAttach(type, data.get(0).getCompressPath());
                    }
                }

                @Override
                public void onCompressError(List<LocalMedia> images, String msg) {
                    ToastUtils.show(getContext(), "无法压缩文件~");
                }
            });
            return;
        } else {
            uploadAttach(type, url);
        }
    }


    /**
     * Queues the file with FileUploadMgr under biz code "-1". UI work in the error and finish
     * callbacks is posted through TaskExecutor.runOnUiThread.
     */
    private void uploadAttach(final int type, final String path) {
        showLoading();
        UploadFileInfo info = new UploadFileInfo();
        info.setBizCode("-1");
        info.setFilePath(path);
        FileUploadMgr.getInstance().addTask(false, info, new FileUploadBaseListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError(String status, String tag, final String msg) {
                TaskExecutor.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(getContext(), msg);
                        dissLoading();
                    }
                });
            }

            @Override
            public void onFinish(UploadFileInfo info, final String path) {
                dissLoading();
                TaskExecutor.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // For type 1, the file name and URL are set only when the returned path is
                        // non-empty, and the comment is sent either way. Type 2 saves the file to
                        // the task, and other types do nothing after the upload.
                        if (type == 1) {
                            if (!TextUtils.isEmpty(path)) {
                                commentEntity.setFileName(mCurAttach.getName()).setFileUrl(path);
                            }
                            sendTaskComment(false);
                        } else if (type == 2) {
                            saveCompanyTaskFile(path);
                        }
                    }
                });
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void saveCompanyTaskFile(final String url) {
        showLoading();
        AppRepository.getInstance().getTaskRepo().saveCompanyTaskFile(taskId, url, mCurAttach.getName(), null, userName)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        onFileSaved((ResultEntity<Integer>) o);
                    }

                    protected void onFileSaved(ResultEntity<Integer> result) {
                        ToastUtils.show(getContext(), "附件上传成功~");
                        TaskFileEntity fileEntity = new TaskFileEntity();
                        fileEntity.setCanDelete(true);
                        fileEntity.setCreateUser(userName);
                        fileEntity.setCreateUserId(UserManager.getInstance().getId() + "");
                        fileEntity.setFileName(mCurAttach.getName());
                        fileEntity.setGmtCreate(System.currentTimeMillis());
                        fileEntity.setId(result.getResult());
                        fileEntity.setTaskId(taskId);
                        fileEntity.setUploadUrl(url);
                        EventBus.getDefault().post(new TaskFileAddEvent(fileEntity));
                    }

                    @Override
                    protected void _onError(String status, String errorMessage) {
                        ToastUtils.show(getContext(), errorMessage);
                    }

                    @Override
                    protected void _onComplete() {
                        dissLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }
                });
    }

    /**
     * 选择图片
     */
    private void showPicDialog() {
        // Takes the first selected picture and picks a path for the size check, preferring the
        // cropped path, then the compressed path, then the original. Files over 5 * 1024 * 1024 =
        // 5,242,880 bytes are rejected with a hint; smaller ones go to uploadImages, which uploads
        // mCurImage itself.
        SelectSinglePictureDialog.show(getContext(), new SelectSinglePictureDialog.PictureChooseCallback() {
            @Override
            public void onPictureSelect(List<LocalMedia> selectList) {
                if (!ListUtils.isEmpty(selectList)) {
                    mCurImage = selectList.get(0);
                    String path = mCurImage.getCutPath();
                    if (TextUtils.isEmpty(path)) {
                        path = mCurImage.getCompressPath();
                        if (TextUtils.isEmpty(path)) {
                            path = mCurImage.getPath();
                        }
                    }
                    long size = FileUtils.getFileSize(path);
                    if (size > 5 * 1024 * 1024) {
                        ToastUtils.show(getContext(), R.string.task_detail_attach_hint);
                    } else {
                        uploadImages();
                    }
                }
            }
        });
    }

    /**
     * 发送图片
     */
    private void uploadImages() {
        // The loading indicator and the in-progress flag are set first, and with no picture the
        // comment is sent at once.
        showLoading();
        mIsCommenting = true;
        if (mCurImage == null) {
            sendTaskComment(false);
            return;
        }
        List<LocalMedia> pictureList = new ArrayList<>();
        pictureList.add(mCurImage);
        uploadImageTask = new UploadTask(getContext(), new UploadTask.UploadCallback() {
            @Override
            public void uploadFinish() {
                TaskExecutor.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TaskExecutor.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Joins the uploaded URLs with commas into the draft's pics, so
                                // ["u1", "u2"] becomes "u1,u2", and then sends the comment.
                                String urls = StringJoinUtils.join(uploadImageTask.getUploadUrls(), ",");
                                commentEntity.setPics(urls);
                                sendTaskComment(false);
                            }
                        });
                    }
                });
            }

            @Override
            public void pictureIllegal(List<Integer> errorIndex) {
                TaskExecutor.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A rejected picture clears the draft's pics, re-enables sending and hides
                        // the loading indicator, and no comment is posted.
                        ToastUtils.show(getContext(), R.string.error_tip_image_porn);
                        commentEntity.setPics("");
                        mIsCommenting = false;
                        dissLoading();
                    }
                });
            }

            @Override
            public void checkError(int errorCode, final String errorMessage) {
                TaskExecutor.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A check error is handled the same way as a rejected picture, except that
                        // the upload's own message is shown.
                        ToastUtils.show(getContext(), errorMessage);
                        commentEntity.setPics("");
                        mIsCommenting = false;
                        dissLoading();
                    }
                });
            }
        }, pictureList);
        uploadImageTask.setPictures(pictureList);
        TaskExecutor.execute(uploadImageTask);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the send action triggers a post, and only while no send or image upload is in
        // progress. Returning false leaves the action unconsumed.
        if (actionId == EditorInfo.IME_ACTION_SEND && !mIsCommenting) {
            sendTaskComment(true);
        }
        return false;
    }

    @OnClick({R.id.imgBottomEmoji, R.id.imgBottomAdd, R.id.tvBottomPic, R.id.tvBottomFile,
            R.id.imgDelete, R.id.imgFileDelete, R.id.tvBottomAddAttach, R.id.tv_submit})
    public void onClick(View v) {
        // The emoji and add buttons toggle between their panel and the default state, judged by
        // whether expressionView or tvBottomPic is currently visible. The delete buttons drop the
        // selection and return to the picture/file picker, the file and attachment buttons are
        // forwarded to the listener, and submit sends with a loading indicator.
        int i = v.getId();
        if (i == R.id.imgBottomEmoji) {
            if (expressionView.getVisibility() == View.VISIBLE) {
                switchUI(TYPE_DISSCUSS_SHOW_DEFAULT);
            } else {
                switchUI(TYPE_DISSCUSS_SHOW_EMOJI);
            }
        } else if (i == R.id.imgBottomAdd) {
            if (tvBottomPic.getVisibility() == View.VISIBLE) {
                switchUI(TYPE_DISSCUSS_SHOW_DEFAULT);
            } else {
                switchUI(TYPE_DISSCUSS_SHOW_IMAGE_FILE);
            }
        } else if (i == R.id.tvBottomPic) {
            showPicDialog();
        } else if (i == R.id.tvBottomFile) {
            if (mListener != null) mListener.onRelayFileClick();
        } else if (i == R.id.imgDelete) {
            switchUI(TYPE_DISSCUSS_SHOW_IMAGE_FILE);
            mCurImage = null;
        } else if (i == R.id.imgFileDelete) {
            switchUI(TYPE_DISSCUSS_SHOW_IMAGE_FILE);
            mCurAttach = null;
        } else if (i == R.id.tvBottomAddAttach) {
            if (mListener != null) mListener.onUploadAttachClick();
        } else if (i == R.id.tv_submit) {
            sendTaskComment(true);
        }
    }

    public void setReplyData(SendReplyData replyData) {
        // Needs a non-null argument and a prior setData, because both replyData and commentEntity
        // are dereferenced here.
        this.replyData = replyData;
        String hit = replyData.getToUserName();
        if (!TextUtils.isEmpty(hit)) {
            // The hint names the target user only when the reply has a target name; otherwise the
            // previous hint stays.
            editBottomReply.setHint("回复" + hit);
        }
        String fromName = commentEntity.getUserName();
        // The sender's name comes from the draft and falls back to the logged-in user's name when
        // the draft's name is empty.
        if (TextUtils.isEmpty(fromName)) fromName = UserManager.getInstance().getUserName();
        replyData.setFromUserName(fromName);
        KeyboardUtils.showKeyboard(editBottomReply, getContext());
        switchUI(TYPE_DISSCUSS_ITEM_REPLY);
    }

    /**
     * Views from task_detail_bottom, filled by ButterKnife.bind in init and unusable before it.
     */
    @BindView(R.id.layoutReply)
    AutoLinearLayout layoutReply;
    @BindView(R.id.dividerBottom)
    View dividerBottom;
    @BindView(R.id.imgBottomEmoji)
    ImageView imgBottomEmoji;
    @BindView(R.id.imgPhoto)
    ImageView imgPhoto;
    @BindView(R.id.tvFileName)
    TextView tvFileName;
    @BindView(me.tallaro.android.enterprise.R.id.editBottomReply)
    ClearEditText editBottomReply;
    @BindView(R.id.dividerImgFile)
    View dividerImgFile;
    @BindView(me.tallaro.android.enterprise.R.id.layoutEmojiImgFile)
    AutoConstraintLayout layoutEmojiImgFile;
    @BindView(me.tallaro.android.enterprise.R.id.tvBottomAddAttach)
    TextView tvBottomAddAttach;
    @BindView(me.tallaro.android.enterprise.R.id.imgDelete)
    ImageView imgDelete;
    @BindView(me.tallaro.android.enterprise.R.id.layoutFile)
    AutoLinearLayout layoutFile;
    @BindView(me.tallaro.android.enterprise.R.id.imgFileDelete)
    ImageView imgFileDelete;
    @BindView(me.tallaro.android.enterprise.R.id.tvBottomPic)
    TextView tvBottomPic;
    @BindView(me.tallaro.android.enterprise.R.id.imgBottomAdd)
    ImageView imgBottomAdd;
    @BindView(me.tallaro.android.enterprise.R.id.imgFile)
    ImageView imgFile;
    @BindView(me.tallaro.android.enterprise.R.id.tvBottomFile)
    TextView tvBottomFile;
    @BindView(me.tallaro.android.enterprise.R.id.expressionView)
    ExpressionView expressionView;
    @BindView(me.tallaro.android.enterprise.R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Host hooks for actions this view does not handle itself; when no listener is set, these
     * clicks are ignored.
     */
    public interface OnViewClickListener {
        /**
         * 转发文件
         */
        void onRelayFileClick();

        /**
         * 上传附件
         */
        void onUploadAttachClick();
    }
}
