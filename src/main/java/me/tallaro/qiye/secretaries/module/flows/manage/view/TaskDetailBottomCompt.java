/*
 * Drives the bottom input bar of a task detail screen, where the user types text, inserts emoji,
 * attaches a picture or file, and submits one of four things: a discussion comment, a reply to a
 * comment, a report, or a reply to a report. The mode stored by switchUI decides which controls
 * are visible, and isReportType reads it to route submit() to the report path or the comment path.
 * setData has to supply the comment draft, task id, executor id and host fragment before any send.
 * Picture and file uploads finish by filling fields on that draft and then sending the comment.
 * Results reach the rest of the screen through GlobalCallBackManager callbacks and EventBus holder
 * objects.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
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
import me.tallaro.android.base.biz.user.UserMgrImpl;
import me.tallaro.android.base.dialog.SelectSinglePictureDialog;
import me.tallaro.android.base.entity.AddFileInfo;
import me.tallaro.android.base.entity.ResultEntity;
import me.tallaro.android.base.entity.SendReplyData;
import me.tallaro.android.base.entity.comments.CommentsEntity;
import me.tallaro.android.base.entity.task.TaskFileEntity;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.android.base.utils.DateUtils;
import me.tallaro.android.base.utils.FileUtils;
import me.tallaro.android.base.utils.FileUtils2;
import me.tallaro.android.base.utils.ImageCompressor;
import me.tallaro.android.base.utils.KeyboardUtils;
import me.tallaro.android.base.utils.ListUtils;
import me.tallaro.android.base.utils.UploadTask;
import me.tallaro.android.base.utils.callback.CallBackType;
import me.tallaro.android.base.utils.callback.GlobalCallBackManager;
import me.tallaro.android.base.utils.callback.IGlobalCallBack;
import me.tallaro.android.base.utils.task.TaskDispatcher;
import me.tallaro.android.base.view.ExpressionView;
import me.tallaro.android.base.widget.ClearEditText;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.android.base.widget.autolayout.AutoConstraintLayout;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.flows.manage.model.CommentsHolder;
import me.tallaro.qiye.secretaries.module.flows.manage.model.IndexHolder;
import me.tallaro.qiye.secretaries.module.flows.manage.model.TaskFileHolder;
import me.tallaro.qiye.secretaries.module.flows.manage.data.TaskSendCommentEntity;
import me.tallaro.qiye.secretaries.module.flows.manage.frag.TaskDetailFrag;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements OnEditorActionListener so the keyboard's send action submits exactly like the submit
 * button.
 */
public class TaskDetailBottomCompt extends AutoLinearLayout implements TextView.OnEditorActionListener {

  /**
   * The TYPE_ constants are display modes passed to switchUI and kept in mCurrentType. Only values
   * 7 and 8 count as report modes in isReportType; every other value is treated as a discussion
   * mode.
   */
  public static final int TYPE_DISSCUSS_SHOW_DEFAULT = 0;
  public static final int TYPE_DISSCUSS_SHOW_IMAGE_FILE = 1;
  public static final int TYPE_DISSCUSS_SHOW_EMOJI = 2;
  public static final int TYPE_DISSCUSS_SELECTED_IMGAE = 3;
  public static final int TYPE_DISSCUSS_SELECTED_FILE = 4;
  public static final int TYPE_DISSCUSS_ITEM_REPLY = 5;
  public static final int TYPE_FILE_ATTACH = 6;
  public static final int TYPE_REPORT_DEFALUT = 7;
  public static final int TYPE_REPORT_SHOW_EMOJI = 8;
  @BindView(R.id.editBottomReply) ClearEditText editBottomReply;

  @BindView(R.id.tv_submit) TextView tvSubmit;

  @BindView(R.id.imgBottomEmoji) ImageView imgBottomEmoji;

  @BindView(R.id.tvBottomPic) TextView tvBottomPic;
  @BindView(R.id.tvBottomFile) TextView tvBottomFile;

  @BindView(R.id.imgPhoto) ImageView imgPhoto;
  @BindView(R.id.imgDelete) ImageView imgDelete;

  @BindView(R.id.imgFile) ImageView imgFile;
  @BindView(R.id.tvFileName) TextView tvFileName;
  @BindView(R.id.imgFileDelete) ImageView imgFileDelete;

  @BindView(R.id.tvBottomAddAttach) TextView tvBottomAddAttach;

  @BindView(R.id.imgBottomAdd) ImageView imgBottomAdd;

  @BindView(R.id.dividerBottom) View dividerBottom;
  @BindView(R.id.dividerImgFile) View dividerImgFile;

  @BindView(R.id.expressionView) ExpressionView expressionView;

  @BindView(R.id.layoutEmojiImgFile) AutoConstraintLayout layoutEmojiImgFile;
  @BindView(R.id.layoutReply) AutoLinearLayout layoutReply;
  @BindView(R.id.layoutFile) AutoLinearLayout layoutFile;
  /**
   * Starts in the discussion default mode, so isReportType() is false until switchUI is called
   * with a report mode.
   */
  private int mCurrentType = TYPE_DISSCUSS_SHOW_DEFAULT;
  /**
   * Comment draft set by setData. sendTaskComment writes the text into it, uploads write pics or
   * file fields into it, and a successful comment clears those fields so the next comment does not
   * carry them.
   */
  private TaskSendCommentEntity commentEntity;
  /**
   * While non-null, sendTaskComment sends a reply through sendReply instead of a new comment; a
   * successful reply sets it back to null.
   */
  private SendReplyData replyData;
  private long taskId;
  private UploadTask uploadFileTask;
  private UploadTask uploadImageTask;
  /**
   * Picture chosen in the picker dialog; it is cleared by imgDelete and by a successful comment.
   */
  private LocalMedia mCurImage;
  /**
   * Attachment given to uploadAttachFile; later steps read its name for the comment draft or the
   * task file record.
   */
  private AddFileInfo mCurAttach;
  private OnViewClickListener mListener;
  private TaskDetailFrag taskDetailFrag;
  private String userName;
  /**
   * Set while a comment request or image upload is running, so submit() ignores repeated presses;
   * it is reset on completion or upload failure.
   */
  private boolean mIsCommenting;
  /**
   * Report counterpart of mIsCommenting, set around sendCourse and reset in its _onComplete.
   */
  private boolean mIsReporting;
  /**
   * Passed to sendCourse when a new report is sent.
   */
  private long exectorId;

  //汇报回复参数
  private String courseName;
  /**
   * A value above 0 makes sendReportComment answer that report through sendCheckReply; 0 means a
   * new report is sent.
   */
  private long courseId;

  public TaskDetailBottomCompt(Context context) {
    this(context, null);
  }

  public TaskDetailBottomCompt(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TaskDetailBottomCompt(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  /**
   * Views are null until ButterKnife.bind runs, so the layout must be inflated into this view and
   * bound before any listener is attached.
   */
  private void init() {
    setOrientation(VERTICAL);
    setBackgroundColor(Color.WHITE);

    inflate(getContext(), R.layout.task_detail_bottom, this);
    ButterKnife.bind(this);
    editBottomReply.setOnEditorActionListener(this);
    editBottomReply.setTextWatcher(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      // The text is trimmed before the check, so input of only spaces, such as "   ", counts as
      // empty and hides submit. The add button comes back only in discussion modes, because report
      // modes never show it.
      @Override public void afterTextChanged(Editable s) {
        String content = editBottomReply.getText().toString().trim();
        if (!TextUtils.isEmpty(content)) {
          tvSubmit.setVisibility(VISIBLE);
          imgBottomAdd.setVisibility(GONE);
        } else {
          tvSubmit.setVisibility(GONE);
          if (isReportType()) {
            imgBottomAdd.setVisibility(GONE);
          } else {
            imgBottomAdd.setVisibility(VISIBLE);
          }
        }
      }
    });
    // The keyboard starts hidden; it opens only when focusAndShowKeyboard or one of the setReply
    // methods runs.
    KeyboardUtils.hideKeyboard(editBottomReply, getContext());
    expressionView.setOnClickListener(new ExpressionView.OnClickListener() {
      @Override public void click(String content) {
        // The emoji text is inserted at the selection start; if a range is selected, that text is
        // kept and the emoji goes before it.
        int index = editBottomReply.getSelectionStart();
        editBottomReply.getText().insert(index, content);
        focusAndShowKeyboard();
      }

      @Override public void delete() {
        // 点击表情中的删除按钮,清除编辑框的字符串
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
        KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL);
        editBottomReply.onKeyDown(KeyEvent.KEYCODE_DEL, down);
        editBottomReply.onKeyUp(KeyEvent.KEYCODE_DEL, up);
        focusAndShowKeyboard();
      }
    });
  }

  /**
   * Focus is requested before the keyboard is shown so the input method attaches to this field.
   */
  private void focusAndShowKeyboard() {
    editBottomReply.requestFocus();
    KeyboardUtils.showKeyboard(editBottomReply, getContext());
  }

  /**
   * Must run before any send. A null commentEntity makes sendTaskComment stop with a toast. A null
   * taskDetailFrag turns loading calls and subscription tracking into no-ops.
   */
  public void setData(TaskDetailFrag taskDetailFrag, String userName, long taskId,
      TaskSendCommentEntity commentEntity, OnViewClickListener listener, long exectorId) {
    this.taskDetailFrag = taskDetailFrag;
    this.commentEntity = commentEntity;
    this.taskId = taskId;
    this.userName = userName;
    this.exectorId = exectorId;
    mListener = listener;
  }

  /**
   * Loading is shown through the host fragment's activity callback and does nothing when no
   * fragment was set.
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
   * Writes the text into replyData first, so the TASK_REPLY callback receives the sent content.
   * The comment and reply ids are turned into strings for sendReplaceV2, and the remaining fields
   * are passed from replyData as they are.
   */
  private void sendReply(String content) {
    if (replyData == null) {
      return;
    }
    replyData.setContent(content);
    RepoProvider.getInstance()
        .getBizRepo()
        .sendReplaceV2(replyData.getCommentId()+"", replyData.getReplyId()+"", replyData.getToGoalType(), content,
            replyData.isComment(), replyData.getToUserName(), replyData.getRealNameType(),
            replyData.getFromUserName(),1)
        .subscribe(new RxSubscribe<Integer>() {
          @Override protected void _onNext(Integer data) {
            handleReplySuccess(data);
          }

          protected void handleReplySuccess(Integer data) {
            editBottomReply.setText("");
            setInputHint(R.string.task_detail_input_disscuss_hint);
            KeyboardUtils.hideKeyboard(editBottomReply, getContext());
            //执行回调函数
            IGlobalCallBack callBack =
                GlobalCallBackManager.getInstance().getCallback(CallBackType.TASK_REPLY);
            if (callBack != null) {
              callBack.executeCallback(replyData);
            }
            // Cleared only after the callback has run, because the callback is given replyData
            // itself; afterwards the next submit creates a new comment again.
            replyData = null;
            if (!isReportType()) {
              switchUI(TYPE_DISSCUSS_SHOW_DEFAULT);
            }
          }

          @Override protected void _onError(String code, String message) {
            ToastUtils.showToast(getContext(), message);
          }

          @Override protected void _onComplete() {

          }

          @Override public void onSubscribe(Disposable d) {

          }
        });
  }

  /**
   * showDiss is true when the user submits directly, which shows loading. Upload paths pass false
   * because they already showed it.
   */
  private void sendTaskComment(final boolean showDiss) {
    if (commentEntity == null) {
      ToastUtils.showToast(getContext(), "缺少数据，无法发起评论~");
      return;
    }
    String disscuss = editBottomReply.getText().toString().trim();
    // Empty text is allowed when a picture or file is already on the draft. For example, text ""
    // with pics "u1" is sent, while text "" with no pics and no file name is refused.
    boolean isEmpty =
        TextUtils.isEmpty(commentEntity.getPics()) && TextUtils.isEmpty(commentEntity.getFileName());
    if (TextUtils.isEmpty(disscuss) && isEmpty) {
      ToastUtils.showToast(getContext(), "请输入讨论内容~");
      return;
    }
    commentEntity.setContent(disscuss);
    // A pending reply takes precedence, so any pics or file on the draft are not sent along with
    // it.
    if (replyData != null) {
      sendReply(disscuss);
    } else {
      mIsCommenting = true;
      if (showDiss) {
        showLoading();
      }
      RepoProvider.getInstance()
          .getTaskRepo()
          .sendTaskComment(commentEntity.getProjectId(), commentEntity.getProjectType(),
              commentEntity.getContent(), commentEntity.getPics(), commentEntity.getFileName(),
              commentEntity.getFileUrl(), commentEntity.getFileInfo(), commentEntity.getLatitude(),
              commentEntity.getLongitude(), commentEntity.getLocationName(),
              commentEntity.getUserName(), commentEntity.getLogo())
          .subscribe(new RxSubscribe<ResultEntity<Integer>>() {
            @Override protected void _onNext(ResultEntity<Integer> data) {
              handleCommentSuccess(data);
            }

            // Builds a local CommentsEntity from the draft plus the new id in data.getResult(),
            // marked as a PERSON comment by the current user and dated relative to now, and posts
            // it as a CommentsHolder so subscribers can add it to the list.
            protected void handleCommentSuccess(ResultEntity<Integer> data) {
              editBottomReply.setText("");
              KeyboardUtils.hideKeyboard(editBottomReply, getContext());
              ToastUtils.showToast(getContext(), "讨论发起成功~");
              IGlobalCallBack callBack =
                  GlobalCallBackManager.getInstance().getCallback(CallBackType.TASK_DISCUSS);
              if (callBack != null) {
                callBack.executeCallback(commentEntity);
              }
              // Clearing the picked image and attachment here means the next comment starts with
              // no selection.
              if (mCurImage != null) {
                mCurImage = null;
              }
              if (mCurAttach != null) {
                mCurAttach = null;
              }
              if (!isReportType()) {
                switchUI(TYPE_DISSCUSS_SHOW_DEFAULT);
              }
              CommentsEntity commentsEntity = new CommentsEntity();
              commentsEntity.setContent(commentEntity.getContent());
              commentsEntity.setFileUrl(commentEntity.getFileUrl());
              commentsEntity.setRealNameType(1);
              commentsEntity.setLogo(null);
              commentsEntity.setId(data.getResult());
              commentsEntity.setPics(commentEntity.getPics());
              commentsEntity.setUserName(commentEntity.getUserName());
              commentsEntity.setFileName(commentEntity.getFileName());
              commentsEntity.setGoalId((int) UserMgrImpl.getInstance().getId());
              commentsEntity.setGoalType("PERSON");
              commentsEntity.setCommentDate(DateUtils.formatRelativeTime(System.currentTimeMillis()));
              EventBus.getDefault().post(new CommentsHolder(commentsEntity));
              // The pics and file fields are cleared only after they were copied into
              // commentsEntity; clearing them earlier would post a comment without its
              // attachments.
              commentEntity.setPics(null).setFileName(null).setFileUrl(null);
            }

            @Override protected void _onError(String code, String message) {
              ToastUtils.showToast(getContext(), message);
            }

            // Resets the double-submit guard and hides loading after the request ends.
            @Override protected void _onComplete() {
              mIsCommenting = false;
              dissLoading();
            }

            @Override public void onSubscribe(Disposable d) {
              // The disposable is handed to the fragment so the fragment can track this request.
              if (taskDetailFrag != null) taskDetailFrag.addSubscription(d);
            }
          });
    }
  }

  /**
   * Records the mode and sets the visibility of each control for that mode. Most modes set every
   * control, but TYPE_FILE_ATTACH sets only three and leaves the rest as they were. Modes that
   * don't set tvSubmit leave it as the text watcher last set it.
   */
  public void switchUI(int type) {
    mCurrentType = type;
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
        // Same rule as the text watcher: typed text, such as "hi", shows submit and hides the add
        // button, and empty text does the opposite.
        if (!TextUtils.isEmpty(editBottomReply.getText().toString().trim())){
          tvSubmit.setVisibility(VISIBLE);
          imgBottomAdd.setVisibility(GONE);
        }else {
          tvSubmit.setVisibility(GONE);
          imgBottomAdd.setVisibility(VISIBLE);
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
        if (!TextUtils.isEmpty(editBottomReply.getText().toString().trim())){
          tvSubmit.setVisibility(VISIBLE);
          imgBottomAdd.setVisibility(GONE);
        }else {
          tvSubmit.setVisibility(GONE);
          imgBottomAdd.setVisibility(VISIBLE);
        }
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
      // Hides the whole reply row and the emoji area and shows only the add-attachment button.
      case TYPE_FILE_ATTACH:
        layoutReply.setVisibility(GONE);
        layoutEmojiImgFile.setVisibility(GONE);
        tvBottomAddAttach.setVisibility(VISIBLE);
        break;
      case TYPE_REPORT_DEFALUT:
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
        // In report modes the add button stays hidden whether or not text is present; only submit
        // follows the text.
        if (!TextUtils.isEmpty(editBottomReply.getText().toString().trim())){
          tvSubmit.setVisibility(VISIBLE);
          imgBottomAdd.setVisibility(GONE);
        }else {
          tvSubmit.setVisibility(GONE);
          imgBottomAdd.setVisibility(GONE);
        }
        break;
      case TYPE_REPORT_SHOW_EMOJI:
        layoutReply.setVisibility(VISIBLE);
        imgBottomAdd.setVisibility(GONE);
        layoutEmojiImgFile.setVisibility(VISIBLE);
        tvBottomPic.setVisibility(GONE);
        tvBottomFile.setVisibility(GONE);
        imgPhoto.setVisibility(GONE);
        imgDelete.setVisibility(GONE);
        layoutFile.setVisibility(GONE);
        imgFileDelete.setVisibility(GONE);
        tvBottomAddAttach.setVisibility(GONE);
        expressionView.setVisibility(VISIBLE);
        if (!TextUtils.isEmpty(editBottomReply.getText().toString().trim())){
          tvSubmit.setVisibility(VISIBLE);
          imgBottomAdd.setVisibility(GONE);
        }else {
          tvSubmit.setVisibility(GONE);
          imgBottomAdd.setVisibility(GONE);
        }
        break;
    }
  }

  /**
   * The path falls back to the attachment url; if both are empty the method returns without
   * uploading, but mCurAttach has already been replaced. The suffix check is case sensitive. For
   * example, "/sdcard/a.png" is compressed before upload, while "a.PNG" or "plan.pdf" is uploaded
   * as is. type is passed through to uploadAttach.
   */
  public void uploadAttachFile(AddFileInfo addFileInfo, final int type) {
    mCurAttach = addFileInfo;
    String path = mCurAttach.getPath();
    if (TextUtils.isEmpty(path)) path = mCurAttach.url;
    if (TextUtils.isEmpty(path)) return;
    if (path.endsWith(".jpg")
        || path.endsWith(".png")
        || path.endsWith(".jpeg")
        || path.endsWith(".bmp")
        || path.endsWith("image")) {
      ArrayList<LocalMedia> list = new ArrayList<>();
      // The media is labelled image/jpeg whatever the real suffix is, and only the first
      // compressed result is uploaded.
      LocalMedia media = new LocalMedia(path, 0L, 0, "image/jpeg");
      list.add(media);
      ImageCompressor.compressImages(getContext(), list, new CompressInterface.CompressListener() {
        @Override public void onCompressSuccess(List<LocalMedia> data) {
          if (!ListUtils.isEmpty(data)) {
            uploadAttach(type, data.get(0).getCompressPath());
          }
        }

        @Override public void onCompressError(List<LocalMedia> images, String msg) {
          ToastUtils.showToast(getContext(), "无法压缩文件~");
        }
      });
    } else {
      uploadAttach(type, path);
    }
  }

  /**
   * type 0 puts the uploaded file on the comment draft and sends the comment. type 1 saves it as a
   * task file. Any other type uploads the file and does nothing more with the result.
   */
  private void uploadAttach(final int type, String filePath) {
    showLoading();
    UploadFileInfo uploadFileInfo = new UploadFileInfo();
    uploadFileInfo.setBizCode("-1");
    uploadFileInfo.setFilePath(filePath);
    FileUploadMgr.getInstance().addTask(false, uploadFileInfo, new FileUploadBaseListener() {
      @Override public void onStart() {

      }

      @Override public void onError(String code, String msg, final String detail) {
        // The toast and the loading dismissal are handed to TaskDispatcher.postAuto instead of
        // running directly inside the upload callback.
        TaskDispatcher.postAuto(new Runnable() {
          @Override public void run() {
            ToastUtils.showToast(getContext(), detail);
            dissLoading();
          }
        });
      }

      @Override public void onFinish(UploadFileInfo info, final String url) {
        dissLoading();
        TaskDispatcher.postAuto(new Runnable() {
          @Override public void run() {
            if (type == 0) {
              // An empty url still sends the comment, without the file fields, so any typed text
              // is not lost.
              if (!TextUtils.isEmpty(url)) {
                commentEntity.setFileName(mCurAttach.getName()).setFileUrl(url);
              }
              sendTaskComment(false);
            } else if (type == 1) {
              saveCompanyTaskFile(url);
            }
          }
        });
      }
    });
  }

  /**
   * Saves the uploaded url under the task with the attachment's name. On success it builds a
   * TaskFileEntity with the returned id, the current user and the current time, and posts it as a
   * TaskFileHolder so subscribers can show the new file.
   */
  private void saveCompanyTaskFile(final String url) {
    showLoading();
    RepoProvider.getInstance()
        .getTaskRepo()
        .saveCompanyTaskFile(taskId, url, mCurAttach.getName(), null, userName)
        .subscribe(new RxSubscribe<ResultEntity<Integer>>() {
          @Override protected void _onNext(ResultEntity<Integer> data) {
            handleSaveFileSuccess(data);
          }

          protected void handleSaveFileSuccess(ResultEntity<Integer> data) {
            ToastUtils.showToast(getContext(), "附件上传成功~");
            TaskFileEntity fileEntity = new TaskFileEntity();
            fileEntity.setCanDelete(true);
            fileEntity.setCreateUser(userName);
            fileEntity.setCreateUserId(String.valueOf(UserMgrImpl.getInstance().getId()));
            fileEntity.setFileName(mCurAttach.getName());
            fileEntity.setGmtCreate(System.currentTimeMillis());
            fileEntity.setId(data.getResult());
            fileEntity.setTaskId(taskId);
            fileEntity.setUploadUrl(url);
            EventBus.getDefault().post(new TaskFileHolder(fileEntity));
          }

          @Override protected void _onError(String code, String message) {
            ToastUtils.showToast(getContext(), message);
          }

          @Override protected void _onComplete() {
            dissLoading();
          }

          @Override public void onSubscribe(Disposable d) {

          }
        });
  }

  /**
   * Only the first picked picture is used, and its path is taken from the cropped, then
   * compressed, then original file, in that order.
   */
  private void showPicDialog() {
    SelectSinglePictureDialog.show(getContext(), new SelectSinglePictureDialog.PictureChooseCallback() {
      @Override public void onPictureSelect(List<LocalMedia> selectList) {
        if (!ListUtils.isEmpty(selectList)) {
          mCurImage = selectList.get(0);
          String path = mCurImage.getCutPath();
          if (TextUtils.isEmpty(path)) path = mCurImage.getCompressPath();
          if (TextUtils.isEmpty(path)) path = mCurImage.getPath();
          //判断图片大小是否超过指定范围
          if (FileUtils.getFileSize(path) > (5 << 20)) {
            ToastUtils.showToast(getContext(), R.string.task_detail_attach_hint);
          } else {
            uploadImages();
          }
        }
      }
    });
  }

  /**
   * Shows loading and sets the comment guard before any network work. With no picked image it
   * sends the comment directly; otherwise it runs an UploadTask for the single image, and on
   * success the comment is sent with the image urls in pics.
   */
  private void uploadImages() {
    showLoading();
    mIsCommenting = true;
    if (mCurImage == null) {
      sendTaskComment(false);
    } else {
      List<LocalMedia> imgList = new ArrayList<>();
      imgList.add(mCurImage);
      uploadImageTask = new UploadTask(getContext(), new UploadTask.UploadCallback() {

        @Override public void uploadFinish() {
          TaskDispatcher.postAuto(new Runnable() {
            @Override public void run() {
              TaskDispatcher.postAuto(new Runnable() {
                @Override public void run() {
                  // The urls are joined with commas, for example ["u1", "u2"] becomes "u1,u2";
                  // with one picture this is a single url.
                  String urls = FileUtils2.joinList(uploadImageTask.getUrls(), ",");
                  commentEntity.setPics(urls);
                  sendTaskComment(false);
                }
              });
            }
          });
        }

        // A rejected picture resets the guard, empties pics so no url from this attempt is sent,
        // and hides loading; checkError does the same.
        @Override public void pictureIllegal(List<Integer> selectImageArray) {
          TaskDispatcher.postAuto(new Runnable() {
            @Override public void run() {
              ToastUtils.showToast(getContext(), R.string.error_tip_image_porn);
              mIsCommenting = false;
              commentEntity.setPics("");
              dissLoading();
            }
          });
        }

        @Override public void checkError(int code, final String message) {
          TaskDispatcher.postAuto(new Runnable() {
            @Override public void run() {
              ToastUtils.showToast(getContext(), message);
              mIsCommenting = false;
              commentEntity.setPics("");
              dissLoading();
            }
          });
        }
      }, imgList);
      uploadImageTask.setMedias(imgList);
      TaskDispatcher.runNow(uploadImageTask);
    }
  }

  /**
   * Chooses the report path or the comment path from the current mode, and ignores the press while
   * the matching request is still running.
   */
  private void submit(){
    if (isReportType()){
      if (!mIsReporting) {
        sendReportComment(true);
      }
    }else {
      if (!mIsCommenting) {
        sendTaskComment(true);
      }
    }
  }

  /**
   * Returning false leaves the action unconsumed, so the editor's default handling still runs
   * after submit.
   */
  @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    if (actionId == EditorInfo.IME_ACTION_SEND) {
      submit();
    }
    return false;
  }

  @OnClick({
      R.id.imgBottomEmoji, R.id.imgBottomAdd, R.id.tvBottomPic, R.id.tvBottomFile, R.id.imgDelete,
      R.id.imgFileDelete, R.id.tvBottomAddAttach,R.id.tv_submit
  }) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.imgBottomEmoji:
        // The emoji panel is toggled by its current visibility; report modes toggle between the
        // two report modes so the bar stays in report mode.
        boolean isShowing = expressionView.getVisibility() == VISIBLE;
        if (isReportType()) {
          switchUI(isShowing ? TYPE_REPORT_DEFALUT : TYPE_REPORT_SHOW_EMOJI);
        } else {
          switchUI(isShowing ? TYPE_DISSCUSS_SHOW_DEFAULT : TYPE_DISSCUSS_SHOW_EMOJI);
        }
        break;
      case R.id.imgBottomAdd:
        // setCheckReplyData() leaves mCurrentType unchanged, so report types skip the picker
        // toggle below. setReplyData() switches to TYPE_DISSCUSS_ITEM_REPLY first, and that hides
        // tvBottomPic, so its visibility is read beforehand.
        boolean isPickerShowing = tvBottomPic.getVisibility() == VISIBLE;
        // In the report default mode the add button resets the report target to a new report; in
        // every other mode it clears any pending comment reply.
        if (mCurrentType == TYPE_REPORT_DEFALUT) {
          setCheckReplyData(0, null);
        } else {
          setReplyData(null);
        }
        if (!isReportType()) {
          if (isPickerShowing) {
            switchUI(TYPE_DISSCUSS_SHOW_DEFAULT);
          } else {
            switchUI(TYPE_DISSCUSS_SHOW_IMAGE_FILE);
          }
        }
        break;
      case R.id.tvBottomPic:
        showPicDialog();
        break;
      case R.id.tvBottomFile:
        if (mListener != null) mListener.onRelayFileClick();
        break;
      // Goes back to the picker mode and drops the chosen picture.
      case R.id.imgDelete:
        switchUI(TYPE_DISSCUSS_SHOW_IMAGE_FILE);
        mCurImage = null;
        break;
      // Goes back to the picker mode and drops the chosen attachment.
      case R.id.imgFileDelete:
        switchUI(TYPE_DISSCUSS_SHOW_IMAGE_FILE);
        mCurAttach = null;
        break;
      case R.id.tvBottomAddAttach:
        if (mListener != null) mListener.onUploadAttachClick();
        break;
      case R.id.tv_submit:
        submit();
        break;
      default:
        break;
    }
  }

  /**
   * null, or a target with no user name, restores the discussion hint. Otherwise the hint becomes
   * "回复" plus the target name, and the sender name comes from the draft, or from the logged-in
   * user when the draft has none; this branch reads commentEntity, so setData must have run. Every
   * call ends in TYPE_DISSCUSS_ITEM_REPLY, which hides the add button and the picker.
   */
  public void setReplyData(SendReplyData replyData) {
    this.replyData = replyData;
    if (replyData == null || TextUtils.isEmpty(replyData.getToUserName())) {
      setInputHint(R.string.task_detail_input_disscuss_hint);
    } else {
      setInputHint("回复" + replyData.getToUserName());
      String userName = commentEntity.getUserName();
      replyData.setFromUserName(TextUtils.isEmpty(userName) ? UserMgrImpl.getInstance().getUserName() : userName);
    }
    KeyboardUtils.showKeyboard(editBottomReply, getContext());
    editBottomReply.requestFocus();
    switchUI(TYPE_DISSCUSS_ITEM_REPLY);
  }

  /**
   * Only stores the report target and sets the hint; it does not change the mode. courseId 0 with
   * a null name, as passed by the add button, gives the default report hint and routes the next
   * submit to a new report.
   */
  public void setCheckReplyData(long courseId, String courseName) {
    this.courseId = courseId;
    this.courseName = courseName;
    if (TextUtils.isEmpty(courseName)) {
      setInputHint(R.string.task_detail_input_report_hint);
    } else {
      setInputHint("批复" + courseName);
    }
    editBottomReply.requestFocus();
    KeyboardUtils.showKeyboard(editBottomReply, getContext());
    editBottomReply.requestFocus();
  }

  /**
   * Reports need text, because pictures and files are not sent on this path. courseId above 0
   * sends a reply to that report; otherwise a new report is sent for exectorId. Success posts
   * IndexHolder with TaskDetailFrag.TYPE_REPORT.
   */
  private void sendReportComment(boolean showDiss) {
    String disscuss = editBottomReply.getText().toString().trim();
    if (TextUtils.isEmpty(disscuss)) {
      ToastUtils.showToast(getContext(), "请输入汇报内容~");
      return;
    }
    if (courseId > 0) {
      sendCheckReply(disscuss);
    } else {
      mIsReporting = true;
      if (showDiss) {
        showLoading();
      }
      RepoProvider.getInstance()
          .getTaskRepo()
          .sendCourse(exectorId, disscuss)
          .subscribe(new RxSubscribe<Integer>() {
            @Override protected void _onNext(Integer data) {
              handleReportSuccess(data);
            }

            @Override public void onSubscribe(Disposable d) {
              if (taskDetailFrag != null) taskDetailFrag.addSubscription(d);
            }

            protected void handleReportSuccess(Integer data) {
              editBottomReply.setText("");
              KeyboardUtils.hideKeyboard(editBottomReply, getContext());
              ToastUtils.showToast(getContext(), "汇报成功~");
              EventBus.getDefault().post(new IndexHolder(TaskDetailFrag.TYPE_REPORT));
              if (isReportType()) {
                switchUI(TYPE_REPORT_DEFALUT);
              }
            }

            @Override protected void _onError(String code, String message) {
              ToastUtils.showToast(getContext(), message);
            }

            @Override protected void _onComplete() {
              mIsReporting = false;
              dissLoading();
            }
          });
    }
  }

  /**
   * True only for TYPE_REPORT_SHOW_EMOJI and TYPE_REPORT_DEFALUT.
   */
  private boolean isReportType(){
    return mCurrentType == TYPE_REPORT_SHOW_EMOJI || mCurrentType == TYPE_REPORT_DEFALUT;
  }

  /**
   * Sends the reply to the report given by courseId. On success it clears the input, restores the
   * discussion hint, posts the report IndexHolder, and hides the whole bar when the current mode
   * is a report mode.
   */
  private void sendCheckReply(String disscuss) {
    RepoProvider.getInstance()
        .getTaskRepo()
        .sendReplace(courseId, disscuss)
        .subscribe(new RxSubscribe<Integer>() {
          @Override protected void _onNext(Integer data) {
            handleCheckReplySuccess(data);
          }

          protected void handleCheckReplySuccess(Integer data) {
            editBottomReply.setText("");
            setInputHint(R.string.task_detail_input_disscuss_hint);
            KeyboardUtils.hideKeyboard(editBottomReply, getContext());
            EventBus.getDefault().post(new IndexHolder(TaskDetailFrag.TYPE_REPORT));
            if (isReportType()) {
              setVisibility(GONE);
            }
          }

          @Override protected void _onError(String code, String message) {
            ToastUtils.showToast(getContext(), message);
          }

          @Override protected void _onComplete() {

          }

          @Override public void onSubscribe(Disposable d) {

          }
        });
  }

  public void setInputHint(int stringId) {
    editBottomReply.setHint(stringId);
  }

  public void setInputHint(String content) {
    editBottomReply.setHint(content);
  }

  /**
   * Gives callers direct access to the input field.
   */
  public ClearEditText getEditBottomReply() {
    return editBottomReply;
  }

  /**
   * onRelayFileClick fires from the file button in the picker row; onUploadAttachClick fires from
   * the add-attachment button shown in TYPE_FILE_ATTACH mode.
   */
  public interface OnViewClickListener {
    void onRelayFileClick();

    void onUploadAttachClick();
  }
}
