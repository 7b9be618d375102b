/*
 * Shows one task's details. The intent's "type" extra (0, 1 or 2) picks which of three detail
 * endpoints is called, and every response goes through setSendUI. setSendUI fills the header,
 * picks which action buttons and status icon to show, feeds the bottom input component, and builds
 * the three tabs (discussion, files, log) on the first load only. Action buttons (accept, finish,
 * close) call their endpoints and then reload the detail. Setting mNeedSendTaskManagerEvent before
 * that reload makes the next setSendUI broadcast the refreshed mission once. EventBus
 * subscriptions either reload the detail or adjust the tab counters locally, so the EventBus
 * registration made in init must be undone in onDestroy.
 */
package me.tallaro.android.enterprise.flows.manage.frag;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.DynamicLayout;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.tallaro.android.base.act.MultiPhotoViewActivity;
import me.tallaro.android.base.act.SelectFileActivity;
import me.tallaro.android.base.adapter.FragmentAdapter;
import me.tallaro.android.base.biz.user.UserManager;
import me.tallaro.android.base.dialog.CmDialogFragment;
import me.tallaro.android.base.dialog.CmRightMorePop;
import me.tallaro.android.base.entity.ActionEntity;
import me.tallaro.android.base.entity.AddFileInfo;
import me.tallaro.android.base.entity.ResultEntity;
import me.tallaro.android.base.entity.SendReplyData;
import me.tallaro.android.base.entity.inter.ICommentsCallback;
import me.tallaro.android.base.entity.task.TaskExectorDTO;
import me.tallaro.android.base.entity.task.TaskFileEntity;
import me.tallaro.android.base.entity.task.TaskMySendDetailEntity;
import me.tallaro.android.base.event.FlowEvaluateEvent;
import me.tallaro.android.base.event.LogoutEvent;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.AppRepository;
import me.tallaro.android.base.utils.ListUtils;
import me.tallaro.android.base.utils.TextFitUtils;
import me.tallaro.android.base.utils.ViewUtils;
import me.tallaro.android.base.utils.image.ImageLoader;
import me.tallaro.android.base.widget.HeaderScrollHelper;
import me.tallaro.android.base.widget.HeaderViewPager;
import me.tallaro.android.base.widget.RoundImageView;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.android.base.widget.autofittextview.AutoFitTextView;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.android.enterprise.R;
import me.tallaro.android.enterprise.flows.evaluate.act.PersonEvaluateActivity;
import me.tallaro.android.enterprise.flows.evaluate.act.TaskEvaluateActivity;
import me.tallaro.android.enterprise.flows.manage.act.AllSubTaskActivity;
import me.tallaro.android.enterprise.flows.manage.act.TaskCopyListActivity;
import me.tallaro.android.enterprise.flows.manage.act.TaskDelayActivity;
import me.tallaro.android.enterprise.flows.manage.act.TaskDetailActivity;
import me.tallaro.android.enterprise.flows.manage.act.TaskExectorListActivity;
import me.tallaro.android.enterprise.flows.manage.act.TaskHandlerDelayActivity;
import me.tallaro.android.enterprise.flows.manage.act.TaskPublishActivity;
import me.tallaro.android.enterprise.flows.manage.data.TaskPublishEntity;
import me.tallaro.android.enterprise.flows.manage.event.CommentAddedEvent;
import me.tallaro.android.enterprise.flows.manage.event.DelayResultEvent;
import me.tallaro.android.enterprise.flows.manage.event.MissionEditEvent;
import me.tallaro.android.enterprise.flows.manage.event.MissionPublishEvent;
import me.tallaro.android.enterprise.flows.manage.event.MissionStatusEvent;
import me.tallaro.android.enterprise.flows.manage.event.TaskFileAddEvent;
import me.tallaro.android.enterprise.flows.manage.event.TaskFileRemoveEvent;
import me.tallaro.android.enterprise.flows.manage.event.TaskMissionEvent;
import me.tallaro.android.enterprise.flows.manage.event.TaskRefreshEvent;
import me.tallaro.android.enterprise.flows.manage.event.TaskTabEvent;
import me.tallaro.android.enterprise.flows.manage.util.CountdownFormatter;
import me.tallaro.android.enterprise.flows.manage.util.MemberConverter;
import me.tallaro.android.enterprise.flows.manage.view.TaskDetailBottomCompt;
import me.tallaro.android.enterprise.flows.manage.view.TaskDetailSubTaskCompt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Also serves as the comment callback for the discussion tab, which initTab wires up. Of those
 * callbacks, only reply and onLogin do anything.
 */
public class TaskDetailFrag extends BaseFragment<TaskDetailActivity> implements ICommentsCallback {

    /**
     * Tab type constants. Each is passed to a tab fragment under "task_detail_tab_type", and its
     * value minus one is that tab's index in the tab layout.
     */
    public static final int TYPE_DISSCUSS = 1;
    public static final int TYPE_FILE = 2;
    public static final int TYPE_LOG = 3;
    /**
     * Request code for the executor list. An OK result triggers a full reload in onActivityResult.
     */
    private static final int REQUEST_ADD_EXECTOR = 4;
    /**
     * Request code for the copy-recipient list, handled the same way as the executor list.
     */
    private static final int REQUEST_ADD_COPY = 5;
    static final int REQUEST_READ_PHONE_STATE = 9;
    /**
     * Line limit for the collapsed description. It decides whether the expand toggle is shown, and
     * tvExpand's click handler also uses it to tell the collapsed state from the expanded one.
     */
    private static final int MAX_DESCRIBE_LINES = 3;
    @BindView(R.id.subTaskCompt) TaskDetailSubTaskCompt subTaskCompt;
    @BindView(R.id.layoutTopAttach) AutoLinearLayout layoutTopAttach;
    @BindView(R.id.imgAttachImage) RoundImageView imgAttachImage;
    @BindView(R.id.imgAttachLogo) ImageView imgAttachLogo;
    @BindView(me.tallaro.android.enterprise.R.id.tvTopAttach) TextView tvTopAttach;
    @BindView(R.id.tvMainTask) AppCompatTextView tvMainTask;
    @BindView(R.id.layoutMainTask)   View layoutMainTask;
    @BindView(R.id.tvTopAuthor) TextView tvTopAuthor;
    @BindView(me.tallaro.android.enterprise.R.id.scrollableLayout) HeaderViewPager headerViewPager;
    @BindView(me.tallaro.android.enterprise.R.id.tabLayout) XTabLayout tabLayout;
    @BindView(me.tallaro.android.enterprise.R.id.viewPager) ViewPager viewPager;
    @BindView(me.tallaro.android.enterprise.R.id.taskDetailBottomCompt) TaskDetailBottomCompt taskDetailBottomCompt;
    @BindView(R.id.title_bar) View titleBar;
    @BindView(me.tallaro.android.enterprise.R.id.imgStatus)    ImageView imgStatus;
    @BindView(R.id.imgFinish)  ImageView imgFinish;
    @BindView(R.id.tvEvaluate) TextView tvEvaluate;
    @BindView(R.id.tvMore) TextView tvMore;
    @BindView(R.id.tvSubTaskAdd) TextView tvSubTaskAdd;
    @BindView(me.tallaro.android.enterprise.R.id.tvExpand) TextView tvExpand;
    @BindView(R.id.tvTopTitle) TextView tvTopTitle;
    @BindView(R.id.tvTopTime) TextView tvTopTime;
    @BindView(me.tallaro.android.enterprise.R.id.tvTopDescribe) TextView tvTopDescribe;
    @BindView(R.id.tvTopEndTime) TextView tvTopEndTime;
    @BindView(me.tallaro.android.enterprise.R.id.tvTopExecutors) TextView tvTopExecutors;
    @BindView(me.tallaro.android.enterprise.R.id.tvTopExecutorsStatus) TextView tvTopExecutorsStatus;
    @BindView(me.tallaro.android.enterprise.R.id.tvTopTaskCopyors) TextView tvTopTaskCopyors;
    @BindView(me.tallaro.android.enterprise.R.id.tvTopTaskLevel) TextView tvTopTaskLevel;
    @BindView(me.tallaro.android.enterprise.R.id.tvTopTaskLevelText) TextView tvTopTaskLevelText;
    @BindView(me.tallaro.android.enterprise.R.id.tvTopTaskProgress) TextView tvTopTaskProgress;
    @BindView(me.tallaro.android.enterprise.R.id.tvTopRequestDelay) TextView tvTopRequestDelay;
    @BindView(me.tallaro.android.enterprise.R.id.tvAccept) TextView tvAccept;
    @BindView(R.id.autoFixText) AutoFitTextView autoFixText;
    @BindView(R.id.progressTask) ProgressBar progressTask;
    /**
     * Pager adapter created once in initTab. It holds the three tab fragments in the order
     * discussion, files, log.
     */
    private FragmentAdapter mAdapter;
    /**
     * Task id read from the intent, or -1 if the extra is missing. It is used only to fetch the
     * detail; everything else uses the loaded mission's id via getMissionId.
     */
    private long mId;
    /**
     * View mode from the intent, defaulting to 0. The loader, the button rules, the delay row and
     * the evaluate target all branch on 0, 1 and 2; other values load nothing.
     */
    private int type;
    /**
     * Last detail response. The comment-count event handler mutates it in place, so the tab label
     * can change without a reload.
     */
    private TaskMySendDetailEntity mDetailEntity;
    /**
     * Mission part of the last response. Most methods treat null as "not loaded yet", and the
     * file-count event handlers change its file number locally.
     */
    private TaskMySendDetailEntity.MissionBean mMission;
    /**
     * Set before a reload triggered by an action or an edit event. The next setSendUI that gets a
     * non-null mission posts TaskMissionEvent once and then clears the flag.
     */
    private boolean mNeedSendTaskManagerEvent;
    /**
     * Mission title cached by setSendUI. It is passed as the parent title when opening subtask
     * screens.
     */
    private String missionTitle;
    /**
     * Set once initTab has built the tabs. It keeps later reloads from rebuilding the pager and
     * tells setSendUI to ask the log tab to refresh instead.
     */
    private boolean mTabFragHasInited;

    /**
     * Starts the first load and then registers for EventBus. The isRegistered check matters
     * because EventBus throws if the same subscriber is registered twice.
     */
    @Override protected void init(View view, Bundle savedInstanceState) {
        initArgs();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override public int getLayoutRes() {
        return R.layout.frag_task_detail;
    }


    /**
     * Looks up the platform's "status_bar_height" dimension by name and converts it to pixels for
     * the given context.
     */
    private static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(resourceId);
    }

    /**
     * Builds the tabs only on the first call, which setSendUI makes after storing the response.
     * Because of that order, getFrag already sees the real mission id and attachment. Counts go
     * through getCountText, so 1200 comments shows "999+".
     */
    private void initTab() {
        if (!mTabFragHasInited) {
            mAdapter = new FragmentAdapter(getChildFragmentManager());
            // Only the discussion tab gets this fragment as its callback, which is how reply
            // targets reach the bottom component.
            TaskDetailTabFrag frag = getFrag(TaskDetailFrag.TYPE_DISSCUSS);
            frag.setCallback(this);
            String disscuss = mDetailEntity != null ? getCountText(mDetailEntity.getCommentNum()) : "0";
            int fileCount = mMission != null ? mMission.getFileNum() : 0;
            TaskFileEntity entity = getTaskFileEntity();
            if (entity != null) {
                // The mission's own attachment is counted on top of getFileNum. For example, 4
                // uploaded files plus an attachment shows 5.
                fileCount++;
            }
            String file = mMission != null ? getCountText(fileCount) : "0";

            mAdapter.addFragment(frag, getString(R.string.task_detail_dicuss_num, disscuss));
            mAdapter.addFragment(getFrag(TYPE_FILE), getString(R.string.task_detail_file_num, file));
            mAdapter.addFragment(getFrag(TYPE_LOG), getString(R.string.task_detail_tab_log));
            viewPager.setAdapter(mAdapter);
            tabLayout.setupWithViewPager(viewPager);
            viewPager.setCurrentItem(0);
            // A limit of 3 keeps every tab page alive while switching, so each page keeps its
            // state.
            viewPager.setOffscreenPageLimit(3);
            // The header scroll helper must follow the list of the visible page. The cast requires
            // every adapter item to implement ScrollableContainer, otherwise it throws
            // ClassCastException.
            headerViewPager.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) mAdapter.getItem(0));
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                // Keeps the header scroll and the bottom component in step with the selected page.
                @Override public void onPageSelected(int position) {
                    headerViewPager.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) mAdapter.getItem(position));
                    // Discussion uses bottom mode 0 and files use mode 6, the same mode set before
                    // a file-tab upload. The log page hides the bottom component.
                    if (position == 0) {
                        taskDetailBottomCompt.setVisibility(View.VISIBLE);
                        taskDetailBottomCompt.switchUI(0);
                    } else if (position == 1) {
                        taskDetailBottomCompt.setVisibility(View.VISIBLE);
                        taskDetailBottomCompt.switchUI(6);
                    } else if (position == 2) {
                        taskDetailBottomCompt.setVisibility(View.GONE);
                    }
                }
            });
            mTabFragHasInited = true;
        }
    }

    /**
     * Wraps the mission's own attachment as a file-list entry that cannot be deleted. Returns null
     * when there is no mission or its file URL is empty.
     */
    private TaskFileEntity getTaskFileEntity() {
        TaskFileEntity entity = null;
        if (mMission != null) {
            if (!TextUtils.isEmpty(mMission.getFileUrl())) {
                entity = new TaskFileEntity();
                entity.setTaskId(getMissionId())
                      .setFileName(mMission.getFileName())
                      .setCreateUser(mMission.getCreateUserName())
                      .setUploadUrl(mMission.getFileUrl())
                      .setCreateUserId(String.valueOf(mMission.getCreateUserId()))
                      .setGmtCreate(mMission.getGmtCreate())
                      .setCanDelete(false);
            }
        }
        return entity;
    }

    /**
     * Creates a tab fragment from its type and the current mission id, which is -1 if no mission
     * is loaded. The file tab also gets the mission attachment under "task_file_entity", and that
     * value may be null.
     */
    private TaskDetailTabFrag getFrag(int type) {
        TaskDetailTabFrag frag = new TaskDetailTabFrag();
        Bundle bundle = new Bundle();
        bundle.putInt("task_detail_tab_type", type);
        bundle.putLong("task_id", getMissionId());
        if (type == TYPE_FILE) {
            TaskFileEntity entity = getTaskFileEntity();
            bundle.putParcelable("task_file_entity", entity);
        }
        frag.setArguments(bundle);
        return frag;
    }

    /**
     * Reads the id and mode from the host activity's intent and starts the load. If there is no
     * intent, the defaults (id 0, type 0) are used.
     */
    private void initArgs() {
        Intent intent = getActivityCallback().getIntent();
        if (intent != null) {
            mId = intent.getLongExtra("task_id", -1);
            type = intent.getIntExtra("type", 0);
        }
        getDetail();
    }

    /**
     * Picks the endpoint by view mode and always passes 0 as the department argument. Any type
     * other than 0, 1 or 2 sends no request.
     */
    private void getDetail() {
        if (type == 0) {//发出的任务详情
            mySendMissionDetail(mId, 0);
        } else if (type == 1) {//待执行的任务详情
            myExecutorMissionDetail(mId, 0);
        } else if (type == 2) {//抄送我的任务详情
            myCopyMissionDetail(mId, 0);
        }
    }

    /**
     * 发出任务详情
     */
    private void mySendMissionDetail(long missionId, int myDepId) {
        // Paired with dismissLoading in _onComplete.
        showLoading();
        AppRepository.getInstance().taskApi().mySendMissionDetail(missionId, myDepId)
                .subscribe(new RxSubscribe<TaskMySendDetailEntity>() {
                    @Override protected void _onNext(TaskMySendDetailEntity entity) {
                        setSendUI(entity);
                    }

                    @Override protected void _onError(String message, String msg) {
                        ToastUtils.show(getContext(), msg);
                    }

                    @Override protected void _onComplete() {
                        dismissLoading();
                    }

                    @Override public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }
                });
    }

    /**
     * 待执行任务详情
     */
    private void myExecutorMissionDetail(long missionId, int myDepId) {
        showLoading();
        AppRepository.getInstance().taskApi().myExecutorMissionDetail(missionId, myDepId)
                .subscribe(new RxSubscribe<TaskMySendDetailEntity>() {
                    @Override protected void _onNext(TaskMySendDetailEntity entity) {
                        setSendUI(entity);
                    }

                    @Override protected void _onError(String message, String msg) {
                        ToastUtils.show(getContext(), msg);
                    }

                    @Override protected void _onComplete() {
                        dismissLoading();
                    }

                    @Override public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }
                });
    }

    /**
     * 抄送我的任务详情
     */
    private void myCopyMissionDetail(long missionId, int myDepId) {
        showLoading();
        AppRepository.getInstance().taskApi().myCopyMissionDetail(missionId, myDepId)
                .subscribe(new RxSubscribe<TaskMySendDetailEntity>() {
                    @Override protected void _onNext(TaskMySendDetailEntity entity) {
                        setSendUI(entity);
                    }

                    @Override protected void _onError(String message, String msg) {
                        ToastUtils.show(getContext(), msg);
                    }

                    @Override protected void _onComplete() {
                        dismissLoading();
                    }

                    @Override public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }
                });
    }

    /**
     * 接收任务
     */
    private void acceptExectorMission() {
        showLoading();
        AppRepository.getInstance().taskApi().acceptExectorMission(getMissionId())
                .subscribe(new RxSubscribe<ResultEntity<Boolean>>() {
                    @Override protected void _onNext(ResultEntity<Boolean> entity) {
                        // getResult is unboxed here, so it has to be non-null.
                        if (entity.getResult()) {
                            mNeedSendTaskManagerEvent = true;
                            getDetail();
                        } else {
                            ToastUtils.show(getContext(), "任务接收失败，请重试~");
                        }
                    }

                    @Override protected void _onError(String message, String msg) {
                        ToastUtils.show(getContext(), msg);
                    }

                    @Override protected void _onComplete() {
                        dismissLoading();
                    }

                    @Override public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }
                });
    }

    /**
     * 确认完成执行任务
     */
    private void overExectorMission() {
        showLoading();
        AppRepository.getInstance().taskApi().overExectorMission(getMissionId())
                .subscribe(new RxSubscribe<ResultEntity<Boolean>>() {
                    @Override protected void _onNext(ResultEntity<Boolean> entity) {
                        if (entity.getResult()) {
                            mNeedSendTaskManagerEvent = true;
                            getDetail();
                        } else {
                            ToastUtils.show(getContext(), "任务确认完成失败，请重试~");
                        }
                    }

                    @Override protected void _onError(String message, String msg) {
                        ToastUtils.show(getContext(), msg);
                    }

                    @Override protected void _onComplete() {
                        dismissLoading();
                    }

                    @Override public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }
                });
    }

    /**
     * 确认任务完成
     */
    private void overSenderMission() {
        showLoading();
        AppRepository.getInstance().taskApi().overSenderMission(getMissionId())
                .subscribe(new RxSubscribe<ResultEntity<Boolean>>() {
                    @Override protected void _onNext(ResultEntity<Boolean> entity) {
                        if (entity.getResult()) {
                            setSendTaskStatus("OVER");
                            mNeedSendTaskManagerEvent = true;
                            getDetail();
                        } else {
                            ToastUtils.show(getContext(), "任务确认完成失败，请重试~");
                        }
                    }

                    @Override protected void _onError(String message, String msg) {
                        ToastUtils.show(getContext(), msg);
                    }

                    @Override protected void _onComplete() {
                        dismissLoading();
                    }

                    @Override public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }
                });
    }

    /**
     * 关闭任务
     */
    private void closeSenderMission() {
        showLoading();
        AppRepository.getInstance().taskApi().closeSenderMission(getMissionId())
                .subscribe(new RxSubscribe<ResultEntity<Boolean>>(){
                    @Override protected void _onNext(ResultEntity<Boolean> entity) {
                        if (entity.getResult()) {
                            setSendTaskStatus("CLOSE");
                            mNeedSendTaskManagerEvent = true;
                            getDetail();
                        } else {
                            ToastUtils.show(getContext(), "任务关闭失败，请重试~");
                        }
                    }

                    @Override protected void _onError(String message, String msg) {
                        ToastUtils.show(getContext(), msg);
                    }

                    @Override protected void _onComplete() {
                        dismissLoading();
                    }

                    @Override public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }
                });
    }

    /**
     * Opens the single-file picker, with the picked file returned under the caller's request code
     * (200 or 300). Without storage permission it only asks for it and returns, so the picker does
     * not open in that call. The size limit is 5 × 1024 × 1024 = 5,242,880 bytes.
     */
    @AfterPermissionGranted(REQUEST_READ_PHONE_STATE)
     public void requestPermission(int requestCode){
         if (!EasyPermissions.hasPermissions(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
             // The permission request goes through the host activity with
             // REQUEST_READ_PHONE_STATE, not with the caller's request code.
             EasyPermissions.requestPermissions(getActivity(),
                     getString(me.tallaro.android.base.R.string.rationale_write_stroage),
                     REQUEST_READ_PHONE_STATE,
                     Manifest.permission.WRITE_EXTERNAL_STORAGE);
             return;
         }
         Intent intent = new Intent(getContext(), SelectFileActivity.class);
         //size 限制
         intent.putExtra("extra_single_file_size_limit", 5 * 1024 * 1024L);
         //hint
         intent.putExtra("extra_file_size_limit_hint", getString(R.string.task_detail_attach_hint));
         //只能选择一个文件
         intent.putExtra("max_number", 1);
         startActivityForResult(intent,requestCode);
     }

    /**
     * Hides both the description and the toggle for empty text. Otherwise it lays the text out at
     * the view's current measured width to count wrapped lines. For example, text wrapping to 5
     * lines exceeds 3, so the expand toggle is shown.
     */
    private void setDescribeText(String content) {
        if (TextUtils.isEmpty(content)) {
            tvTopDescribe.setVisibility(View.GONE);
            tvExpand.setVisibility(View.GONE);
        } else {
            tvTopDescribe.setVisibility(View.VISIBLE);
            DynamicLayout dynamicLayout = new DynamicLayout(content, tvTopDescribe.getPaint(), tvTopDescribe.getMeasuredWidth(), Layout.Alignment.ALIGN_NORMAL, 1.0f, 1.0f, false);
            int count = dynamicLayout.getLineCount();
            tvExpand.setVisibility(count > MAX_DESCRIBE_LINES ? View.VISIBLE : View.GONE);
            tvTopDescribe.setText(content);
        }
    }

    /**
     * Applies a detail response. The steps run in a set order: store the entity and mission, feed
     * the bottom component, broadcast if flagged, set button states, set the status icon, fill the
     * header, and finally init or refresh the tabs. A null entity is ignored; a null mission skips
     * everything but the bottom component and the tabs.
     */
    private void setSendUI(TaskMySendDetailEntity entity) {
        if (entity != null) {
            mDetailEntity = entity;
            TaskMySendDetailEntity.MissionBean mission = entity.getMission();
            mMission = mission;
            // The bottom component receives the current user name, the mission id, converted
            // member data and the file-pick listener.
            taskDetailBottomCompt.setData(this,
                    entity.getUserName(),
                    getMissionId(),
                    MemberConverter.toBottomData(entity),
                    mListener);
            if (mission != null) {
                // Broadcasts the refreshed mission only after an action or edit, then clears the
                // flag so later plain reloads stay silent.
                if (mNeedSendTaskManagerEvent) {
                    EventBus.getDefault().post(new TaskMissionEvent(mission));
                    mNeedSendTaskManagerEvent = false;
                }
                // Button visibility depends on the view mode: sender, executor or copy recipient.
                if (type == 0) {
                    setSendTaskStatus(mission.getStatus());
                } else if (type == 1) {
                    setExecuteTaskStatus(mMission.getStatus(), mDetailEntity.getExecutorStatus());
                } else if (type == 2) {
                    setCopyTaskStatus(mission.getStatus());
                }
                // Runs after the button rules and chooses the status icon from the same statuses.
                setState(mMission.getStatus(), mDetailEntity.getExecutorStatus(),type);
                showMainTask();
                missionTitle = mission.getMissionTitle();
                setText(tvTopTitle, mission.getMissionTitle());
                String authorName = mission.getCreateUserName();
                if (!TextUtils.isEmpty(authorName)) {
                    // Names longer than 15 characters are cut to their first 15 plus "...". A
                    // 20-character name shows 15 characters and the dots.
                    if (authorName.length() > 15) {
                        authorName = authorName.substring(0, 15).concat("...");
                    }
                    setText(tvTopAuthor, authorName);
                    TextFitUtils.setText(autoFixText, authorName);
                } else {
                    setText(tvTopAuthor, "");
                    setText(autoFixText, "");
                }
                long startTime = mission.getMissStartTime();
                // Start and end times share this Chinese-locale month/day pattern with a 24-hour
                // clock.
                SimpleDateFormat sdf = new SimpleDateFormat("M月d日 HH:mm", Locale.CHINA);
                setText(tvTopTime, sdf.format(new Date(startTime)));
                setDescribeText(mission.getMissionDesc());
                setAttachFile(mission);
                setText(tvTopEndTime, getString(R.string.task_detail_end_time, sdf.format(new Date(mission.getMissEndTime()))));
                setPeoples(tvTopExecutors, mission.getExecutors(), R.string.task_detail_executors);
                tvTopExecutorsStatus.setText(getString(R.string.task_detail_executors_num, mission.getExecutorOverNum(), mission.getExecutorsNum()));
                setPeoples(tvTopTaskCopyors, mission.getCopys(), R.string.task_detail_copyors);
                setLevel(mission.getRank());
                setSubTask(mission.getCMissionOverNum(), mission.getCMissionNum(), entity.getCMission());
                // Computed after mMission is set, because it reads the mission status, end time
                // and executor status.
                tvSubTaskAdd.setVisibility(needShowSubTaskAdd() ? View.VISIBLE : View.GONE);
                setProgressTask(mission);
                setDelayRequest();
            }
            // On reloads, the tabs already exist, so the log tab is told to refresh through
            // TaskTabEvent. On the first load this is skipped and initTab builds the tabs instead.
            if (mTabFragHasInited) {
                EventBus.getDefault().post(new TaskTabEvent(TYPE_LOG));
            }
            initTab();
        }
    }

    /**
     * Increments the local comment count and relabels the discussion tab without reloading. Events
     * that arrive before the first load are ignored.
     */
    @Subscribe
    public void onSubscribe(CommentAddedEvent event) {
        if (event != null && mDetailEntity != null) {
            mDetailEntity.setCommentNum(mDetailEntity.getCommentNum() + 1);
            updateDisscussTabNum();
        }
    }

    /**
     * Lowers the local file count when a file is removed and relabels the file tab.
     */
    @Subscribe
    public void onSubscribe(TaskFileRemoveEvent event) {
        if (event != null && mMission != null) {
            mMission.setFileNum(mMission.getFileNum() - 1);
            updateFileTabNum();
        }
    }

    /**
     * Raises the local file count when a file is added and relabels the file tab.
     */
    @Subscribe
    public void onSubscribe(TaskFileAddEvent event) {
        if (event != null && mMission != null) {
            mMission.setFileNum(mMission.getFileNum() + 1);
            updateFileTabNum();
        }
    }

    /**
     * Relabels tab index 0 (TYPE_DISSCUSS − 1). It assumes initTab has already created the tabs.
     */
    private void updateDisscussTabNum() {
        String disscuss = mDetailEntity != null ? getCountText(mDetailEntity.getCommentNum()) : "0";
        tabLayout.getTabAt(TaskDetailFrag.TYPE_DISSCUSS - 1).setText(getString(R.string.task_detail_dicuss_num, disscuss));
    }

    /**
     * Recomputes the file label as in initTab: the uploaded count plus one for the mission
     * attachment. mMission is dereferenced first, so callers must have checked it, as both file
     * events do.
     */
    private void updateFileTabNum() {
        int fileCount = mMission.getFileNum();
        TaskFileEntity entity = getTaskFileEntity();
        if (entity != null) {
            fileCount++;
        }
        String file = mMission != null ? getCountText(fileCount) : "0";
        tabLayout.getTabAt(TYPE_FILE - 1).setText(getString(R.string.task_detail_file_num, file));
    }

    /**
     * Clamps a count for tab labels: negatives give "0", values above 999 give "999+". For
     * example, -1 → "0", 42 → "42", 1000 → "999+".
     */
    private String getCountText(int num) {
        return num < 0 ? "0" : (num > 999 ? "999+" : String.valueOf(num));
    }

    /**
     * Shows the parent task row only for a subtask (not a main mission) whose parent title is
     * non-empty.
     */
    private void showMainTask() {
        if (mMission != null && !mMission.isMainMission() && !TextUtils.isEmpty(mMission.getpMissionTitle())) {
            layoutMainTask.setVisibility(View.VISIBLE);
            tvMainTask.setText(mMission.getpMissionTitle());
        } else {
            layoutMainTask.setVisibility(View.GONE);
        }
    }

    /**
     * Decides whether subtasks can be added. There must be a mission whose end time has not
     * passed, the task must be a main mission in status ING or ACCEPT, and in executor mode the
     * user's own status must also be ING. Copy mode always gives false. For example, executor mode
     * with mission ING and executor status ACCEPT gives false.
     */
    private boolean needShowSubTaskAdd() {
        boolean isMain = false;
        boolean isIng = false;
        boolean isAccept = false;
        if (mMission != null) {
            isMain = mMission.isMainMission();
            // The mission status must be non-null here, since equals is called on it.
            isIng = mMission.getStatus().equals("ING");
            isAccept = mMission.getStatus().equals("ACCEPT");
            if (mMission.getMissEndTime() < System.currentTimeMillis()) {
                return false;
            }
        } else {
            return false;
        }
        if (type == 0) {//发出的任务不用判断执行者的状态
            return isMain && (isIng || isAccept);
        } else if (type == 1) {//待执行且当前用户状态为ING才能添加子任务
            boolean isExecutorIng = mDetailEntity != null && "ING".equals(mDetailEntity.getExecutorStatus());
            return isMain && (isIng || isAccept) && isExecutorIng;
        }
        return false;
    }

    /**
     * Shows the attachment row only when the mission has a file name. Image files are previewed
     * from the URL; other files show the icon and the name.
     */
    private void setAttachFile(TaskMySendDetailEntity.MissionBean detail) {
        if (TextUtils.isEmpty(detail.getFileName())) {
            layoutTopAttach.setVisibility(View.GONE);
        } else {
            layoutTopAttach.setVisibility(View.VISIBLE);
            if (isImageFile(detail.getFileName())) {
                imgAttachLogo.setVisibility(View.GONE);
                tvTopAttach.setVisibility(View.GONE);
                imgAttachImage.setVisibility(View.VISIBLE);
                ImageLoader.load(imgAttachImage, detail.getFileUrl());
            } else {
                imgAttachLogo.setVisibility(View.VISIBLE);
                tvTopAttach.setVisibility(View.VISIBLE);
                imgAttachImage.setVisibility(View.GONE);
                setText(tvTopAttach, detail.getFileName());
            }
        }
    }

    /**
     * Matches the extensions png, jpg, jpeg, bmp and gif without regard to case, so "Photo.JPG"
     * counts as an image. Empty names are not images.
     */
    private boolean isImageFile(String fileName) {
        boolean isImage = false;
        if (!TextUtils.isEmpty(fileName)) {
            String fileLowerName = fileName.toLowerCase(); //转换为小写
            if (fileLowerName.endsWith(".png")
                    || fileLowerName.endsWith(".jpg")
                    || fileLowerName.endsWith(".jpeg")
                    || fileLowerName.endsWith(".bmp")
                    || fileLowerName.endsWith(".gif")) {
                isImage = true;
            }
        }
        return isImage;
    }

    /**
     * 发出
     */
    private void setSendTaskStatus(String missionStatus) {
        switch (missionStatus) {
            case "ACCEPT":
            case "ING":
                imgFinish.setVisibility(View.GONE);
                tvMore.setVisibility(View.VISIBLE);
                tvEvaluate.setVisibility(View.GONE);
                break;
            case "CONFIRM"://显示确认完成
                imgFinish.setVisibility(View.VISIBLE);
                tvMore.setVisibility(View.VISIBLE);
                tvEvaluate.setVisibility(View.GONE);
                break;
            case "CLOSE":
                imgFinish.setVisibility(View.GONE);
                tvMore.setVisibility(View.GONE);
                tvEvaluate.setVisibility(View.GONE);
                break;
            case "OVER"://未评估时显示评估
                tvMore.setVisibility(View.GONE);
                imgFinish.setVisibility(View.GONE);
                if (mMission != null && !mMission.isHasEvaluate()) {
                    tvEvaluate.setVisibility(View.VISIBLE);
                } else {
                    tvEvaluate.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * 待执行
     */
    private void setExecuteTaskStatus(String missionStatus, String executorStatus) {
        switch (missionStatus) {
            case "ACCEPT":
            case "CONFIRM":
            case "ING"://按执行者状态处理

                // This local deliberately shadows the field type. It codes the executor status as
                // 0–4, and stays -1 for an unknown status so that no case below matches and the
                // views are left unchanged.
                int type = -1;
                switch (executorStatus) {
                    case "ACCEPT":
                        type = 0;
                        break;
                    case "ING":
                        type = 1;
                        break;
                    case "OVER":
                        type = 2;
                        break;
                    case "CONFIRM":
                        type = 3;
                        break;
                    case "CLOSE":
                        type = 4;
                        break;
                }
                switch (type) {
                    // Status 0 (executor ACCEPT) shows only the accept button. Status 1 (executor
                    // ING) shows only the finish button.
                    case 0:
                        tvMore.setVisibility(View.GONE);
                        tvEvaluate.setVisibility(View.GONE);
                        imgFinish.setVisibility(View.GONE);
                        tvAccept.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        tvMore.setVisibility(View.GONE);
                        tvEvaluate.setVisibility(View.GONE);
                        imgFinish.setVisibility(View.VISIBLE);
                        tvAccept.setVisibility(View.GONE);
                        break;
                    // Statuses 2–4 (executor OVER, CONFIRM, CLOSE) fall through to hide all four
                    // buttons.
                    case 2:
                    case 3:

                    case 4:
                        tvMore.setVisibility(View.GONE);
                        tvAccept.setVisibility(View.GONE);
                        tvEvaluate.setVisibility(View.GONE);
                        imgFinish.setVisibility(View.GONE);
                        break;
                }
                break;
            case "CLOSE"://已关闭
                tvMore.setVisibility(View.GONE);
                tvAccept.setVisibility(View.GONE);
                tvEvaluate.setVisibility(View.GONE);
                imgFinish.setVisibility(View.GONE);
                break;
            case "OVER"://已完成
                tvMore.setVisibility(View.GONE);
                tvAccept.setVisibility(View.GONE);
                if (mMission != null && !mMission.isHasEvaluateSelf()) {
                    tvEvaluate.setVisibility(View.VISIBLE);
                } else {
                    tvEvaluate.setVisibility(View.GONE);
                }
                imgFinish.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 抄送我
     */
    private void setCopyTaskStatus(String missionStatus) {
        tvMore.setVisibility(View.GONE);
        tvAccept.setVisibility(View.GONE);
        tvEvaluate.setVisibility(View.GONE);
        imgFinish.setVisibility(View.GONE);
    }


    /**
     * Picks the status icon. CONFIRM uses the "me" variant in sender mode and ACCEPT uses it in
     * executor mode. OVER and CLOSE set their icon and return at once. In executor mode, the
     * user's own status then overrides the icon: ING → in-progress, ACCEPT → accept-me, OVER →
     * confirm-other. For example, a mission in ING with executor status ACCEPT shows accept-me. An
     * unknown mission status leaves imageId at 0.
     */
    public void setState(String missionStatus,String executorStatus,int type) {
        int imageId = 0;
        imgStatus.setVisibility(View.VISIBLE);
        switch (missionStatus) {
            case "CONFIRM":
                imageId = type == 0 ? R.mipmap.ic_task_status_comfirm_me : R.mipmap.ic_task_status_comfirm_other;
                break;
            case "ACCEPT":
                imageId = 1 == type ? R.mipmap.ic_task_status_accept_me : R.mipmap.ic_task_status_accept_other;
                break;
            case "ING":
                imageId = R.mipmap.ic_task_status_ing;
                break;
            case "OVER":
                imageId = R.mipmap.ic_task_status_complete;
                imgStatus.setImageResource(imageId);
                return;
            case "CLOSE":
                imageId = R.mipmap.ic_task_status_close;
                imgStatus.setImageResource(imageId);
                return;
        }
        // Only executor mode looks at the executor status. Any other executor value keeps the icon
        // chosen from the mission status.
        if (1 == type) {
            int typeExecutor = -1;
            switch (executorStatus) {
                case "ACCEPT":
                    typeExecutor = 1;
                    break;
                case "ING":
                    typeExecutor = 0;
                    break;
                case "OVER":
                    typeExecutor = 2;
                    break;
            }
            switch (typeExecutor) {
                case 0:
                    imageId = R.mipmap.ic_task_status_ing;
                    break;
                case 1:
                    imageId = R.mipmap.ic_task_status_accept_me;
                    break;
                // Case 2 has no break, but it falls into an empty case, so the icon set here is
                // kept.
                case 2:
                    imageId = R.mipmap.ic_task_status_comfirm_other;
                case -1:
                default:
                    break;
            }
        }
        imgStatus.setImageResource(imageId);
    }

    /**
     * Writes only non-empty text. A reload with an empty value therefore keeps the previous text
     * instead of clearing it.
     */
    private void setText(TextView view, String content) {
        if (!TextUtils.isEmpty(content)) {
            view.setText(content);
        }
    }

    /**
     * Parses a JSON array of people and formats the given string resource with the first person's
     * name and the list size, for example a name and 3. Parse errors, or an empty array (where
     * get(0) throws), are swallowed and the old text stays.
     */
    private void setPeoples(TextView view, String json, int id) {
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            Type type = new TypeToken<List<TaskMySendDetailEntity.MissionBean.People>>() {
            }.getType();
            try {

                List<TaskMySendDetailEntity.MissionBean.People> peoples = gson.fromJson(json, type);
                String text = getString(id, peoples.get(0).getName(), peoples.size());
                view.setText(text);
            } catch (Exception e) {
                //解析失败时保持原文本
            }
        }

    }


    /**
     * Maps LOW, MIDDLE and TOP to an icon, a colour and a label. Empty input hides both views. An
     * unknown non-empty level shows them with whatever they held before.
     */
    private void setLevel(String level) {
        if (!TextUtils.isEmpty(level)) {
            tvTopTaskLevel.setVisibility(View.VISIBLE);
            tvTopTaskLevelText.setVisibility(View.VISIBLE);
            if ("LOW".equals(level)) {
                tvTopTaskLevel.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_task_level_low, 0, 0, 0);
                tvTopTaskLevelText.setTextColor(getResources().getColor(R.color.sc_4bcc69));
                tvTopTaskLevelText.setText(R.string.task_detail_level_low);
            } else if ("MIDDLE".equals(level)) {
                tvTopTaskLevel.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_task_level_middle, 0, 0, 0);
                tvTopTaskLevelText.setTextColor(getResources().getColor(R.color.sc_ffaf00));
                tvTopTaskLevelText.setText(R.string.task_detail_level_middle);
            } else if ("TOP".equals(level)) {
                tvTopTaskLevel.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_task_level_high, 0, 0, 0);
                tvTopTaskLevelText.setTextColor(Color.RED);
                tvTopTaskLevelText.setText(R.string.task_detail_level_top);
            }
        } else {
            tvTopTaskLevel.setVisibility(View.GONE);
            tvTopTaskLevelText.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the subtask block when the list is empty. Otherwise it passes the finished and total
     * counts to the component and handles its clicks.
     */
    private void setSubTask(int finished, int total, List<TaskMySendDetailEntity.CMissionBean> CMission) {
        if(ListUtils.isEmpty(CMission)){
            subTaskCompt.setVisibility(View.GONE);
        }else {
            subTaskCompt.setVisibility(View.VISIBLE);
            subTaskCompt.setData(finished, total, CMission, new TaskDetailSubTaskCompt.OnClickListener() {
                @Override
                public void onSubTaskClick(TaskMySendDetailEntity.CMissionBean cMissionBean) {
                    Intent intent = new Intent(getActivity(), TaskDetailActivity.class);
                    // The subtask opens in sender mode (0) if the current user created it, else in
                    // copy mode (2). Executor mode is never chosen from here.
                    if (UserManager.getInstance().getId() == cMissionBean.getCreateUserId()){
                        intent.putExtra("type", 0);
                    }else{
                        intent.putExtra("type", 2);
                    }
                    intent.putExtra("task_id", cMissionBean.getId());
                    startActivity(intent);
                }

                @Override
                public void onAllTaskClick() {
                    Intent intent = new Intent(getContext(), AllSubTaskActivity.class);
                    intent.putExtra("task_id", getMissionId());
                    intent.putExtra("task_parent_task_title", missionTitle);
                    intent.putExtra("task_parent_task_end_time", mMission.getMissEndTime());
                    intent.putExtra("task_show_add_sub_task", needShowSubTaskAdd());
                    intent.putExtra("task_publish_copy_peoples", addDefalutCopys());
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * 进度tv
     */
    private void setProgressTask(TaskMySendDetailEntity.MissionBean mission) {
        if (mission != null) {
            String text;
            if ("OVER".equals(mission.getStatus())) {
                text = getString(R.string.task_over);
                progressTask.setProgress(100);
                progressTask.setVisibility(View.VISIBLE);
            } else if ("CLOSE".equals(mission.getStatus())) {
                text = getString(R.string.task_close);
                progressTask.setVisibility(View.GONE);
            } else {
                if (mission.getMissEndTime() - System.currentTimeMillis() >= 0) {
                    // Elapsed time divided by total span, times 100. For example, start 0, end 10
                    // h and now 4 h give 40.
                    int progress = (int) (((float) (System.currentTimeMillis() - mission.getMissStartTime()) / (float) (mission.getMissEndTime() - mission.getMissStartTime())) * 100f);
                    progressTask.setProgress(progress);
                    progressTask.setVisibility(View.VISIBLE);
                } else {
                    progressTask.setVisibility(View.GONE);
                }
                text = CountdownFormatter.format(mission.getMissEndTime() - System.currentTimeMillis());
            }
            String progressText = getString(R.string.task_progress, text);
            // Once the end time has passed, the text from index 5 to the end is coloured red,
            // whatever the status. This needs the formatted string to be at least 5 characters
            // long.
            if (mission.getMissEndTime() - System.currentTimeMillis() < 0) {
                SpannableString spannableString = new SpannableString(progressText);
                ForegroundColorSpan styleSpan = new ForegroundColorSpan(Color.parseColor("#fb3939"));
                spannableString.setSpan(styleSpan, 5, progressText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvTopTaskProgress.setText(spannableString);
            } else {
                tvTopTaskProgress.setText(progressText);
            }
        }
    }

    /**
     * Delay row. In sender mode it appears only while delay applications are pending. In executor
     * mode it needs the mission to be ACCEPT or ING and the user's own status to be ING; it then
     * shows the pending text if applications exist, otherwise the apply prompt. In copy mode it is
     * hidden.
     */
    private void setDelayRequest() {
        if (mDetailEntity != null && mMission != null) {
            switch (type) {
                case 0:
                    if (mMission.getDelayApplyNum() > 0) {
                        tvTopRequestDelay.setVisibility(View.VISIBLE);
                        tvTopRequestDelay.setText(R.string.task_delay_apply);
                    } else {
                        tvTopRequestDelay.setVisibility(View.GONE);
                    }
                    break;
                case 1:
                    switch (mMission.getStatus()) {
                        case "ACCEPT":
                        case "ING":
                            if ("ING".equals(mDetailEntity.getExecutorStatus())) {
                                if (mMission.getDelayApplyNum() > 0) {
                                    tvTopRequestDelay.setVisibility(View.VISIBLE);
                                    tvTopRequestDelay.setText(R.string.task_delay_ing);
                                } else {
                                    if ("ING".equals(mDetailEntity.getExecutorStatus())) {
                                        tvTopRequestDelay.setVisibility(View.VISIBLE);
                                        tvTopRequestDelay.setText(R.string.task_delay_title);
                                    } else {
                                        tvTopRequestDelay.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                tvTopRequestDelay.setVisibility(View.GONE);
                            }
                            break;
                        default:
                            tvTopRequestDelay.setVisibility(View.GONE);
                            break;
                    }
                    break;
                default:
                    tvTopRequestDelay.setVisibility(View.GONE);
                    break;
            }
        }
    }


    /**
     * Returns -1 until a mission is loaded. Id-filtered events therefore match only after the
     * first load, unless they also carry -1.
     */
    private long getMissionId() {
        return mMission != null ? mMission.getId() : -1L;
    }

    /**
     * Builds the "more" popup. In CONFIRM only the pending-delay entry appears; otherwise edit,
     * pending and close appear. With no mission the list is empty.
     */
    private void dialog(View v) {
        List<ActionEntity> list = new ArrayList<>();
        if (mMission != null) {
            if ("CONFIRM".equals(mMission.getStatus())) {
                list.add(new ActionEntity(R.mipmap.ic_task_pending, getString(R.string.task_detail_tab_pending)));
            } else {
                list.add(new ActionEntity(R.mipmap.ic_task_edit, getString(R.string.task_detail_tab_edit)));
                list.add(new ActionEntity(R.mipmap.ic_task_pending, getString(R.string.task_detail_tab_pending)));
                list.add(new ActionEntity(R.mipmap.ic_task_cancel, getString(R.string.task_detail_tab_close)));
            }
        }
        CmRightMorePop pop = new CmRightMorePop(getActivity(), list);
        pop.setmOnItemClickLinstener(new CmRightMorePop.OnItemClickLinstener() {
            // Items are identified by comparing their text with the string resources, so the
            // labels here and in the list above must come from the same resources.
            @Override public void onItemClick(View view, int position, ActionEntity actionEntity) {
                if (getString(R.string.task_detail_tab_edit).equals(actionEntity.getText())) {
                    Intent intent = new Intent(getActivityCallback(), TaskPublishActivity.class);
                    intent.putExtra("task_is_edit_mode", true);
                    intent.putExtra("task_edit_entity", MemberConverter.toEditEntity(mDetailEntity));
                    startActivity(intent);
                } else if (getString(R.string.task_detail_tab_pending).equals(actionEntity.getText())) {
                    startHandlerDelayActivity(true);
                } else if (getString(R.string.task_detail_tab_close).equals(actionEntity.getText())) {
                    showCloseDialog();
                }
                pop.dismiss();
            }
        });
        pop.showPopupWindow(v);
    }

    /**
     * Unregisters before the superclass teardown so no events reach this fragment after it is
     * destroyed.
     */
    @Override public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Reloads only for an edit of this mission, and sets the flag so the edited mission is
     * broadcast afterwards.
     */
    @Subscribe
    public void onSubscribe(MissionEditEvent event) {
        if (event != null && event.getMissionId() == getMissionId()) {
            mNeedSendTaskManagerEvent = true;
            getDetail();
        }
    }

    /**
     * Any successful publish of a non-main mission triggers a reload, because the subtask list or
     * its counts may have changed.
     */
    @Subscribe
    public void onSubscribe(MissionPublishEvent event) {
        if (event != null && event.isSuccess()) {
            if (!event.isMainMission()) {
                getDetail();
            }
        }
    }

    /**
     * Reloads only when the event asks for a refresh.
     */
    @Subscribe
    public void onSubscribe(TaskRefreshEvent event) {
        if (event != null && event.needRefresh()) {
            getDetail();
        }
    }

    /**
     * Any delay decision event triggers a reload.
     */
    @Subscribe
    public void onSubscribe(DelayResultEvent event) {
        if (event != null) {
            getDetail();
        }
    }

    /**
     * Reloads on every evaluation event, without checking for null or for which mission it
     * concerns.
     */
    @Subscribe
    public void onSubscribe(FlowEvaluateEvent event) {
        getDetail();
    }


    /**
     * Reloads when the status of this mission changes.
     */
    @Subscribe
    public void onSubscribe(MissionStatusEvent event) {
        if (event != null && event.getMissionId() == getMissionId()) {
            getDetail();
        }
    }

    /**
     * A public method, not a Fragment override. When the current page is discussion (index 0), a
     * touch outside the bottom component resets that component to mode 0.
     */
    public void dispatchTouchEvent(MotionEvent ev) {
        int index = viewPager.getCurrentItem();
        if (!ViewUtils.isInside((int) ev.getX(), (int) ev.getY(), taskDetailBottomCompt)) {
            if (index == 0) {
                taskDetailBottomCompt.switchUI(0);
            }
        }
    }

    /**
     * ButterKnife routes the clicks of all listed views here, and the view id selects the branch.
     */
    @OnClick({R.id.tvTopRequestDelay, R.id.imgBack, R.id.tvMore, R.id.tvEvaluate, R.id.imgFinish, R.id.tvAccept, R.id.tvSubTaskAdd, R.id.layoutExecutor, R.id.tvTopTaskCopyors, R.id.imgAttachImage, R.id.tvExpand})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvTopRequestDelay) {
            handleDelayClick();
        } else if (id == R.id.imgBack) {
            getActivityCallback().finish();
        } else if (id == R.id.tvMore) {//更多
            dialog(tvMore);
        } else if (id == R.id.tvEvaluate) {//评估
            // Sender mode evaluates the task; executor and copy modes open the person evaluation
            // screen.
            Intent intent;//任务评估或人员评估
            if (type == 0) {
                intent = new Intent(getContext(), TaskEvaluateActivity.class);
            } else {
                intent = new Intent(getContext(), PersonEvaluateActivity.class);
            }
            intent.putExtra("task_parent_task_id", getMissionId());
            startActivity(intent);
        } else if (id == R.id.imgFinish) {
            // Sender and executor modes use different completion endpoints. Copy mode does
            // nothing.
            if (type == 0) {
                overSenderMission();
            } else if (type == 1) {
                overExectorMission();
            }
        } else if (id == R.id.tvAccept) {
            acceptExectorMission();
        } else if (id == R.id.tvSubTaskAdd) {//添加子任务
            // Reached only when the add button is visible, which needShowSubTaskAdd allows only
            // with a loaded mission, so mMission is non-null here.
            Intent intent = new Intent(getContext(), TaskPublishActivity.class);
            intent.putExtra("task_is_main_task", false);
            intent.putExtra("task_parent_task_id", getMissionId());
            intent.putExtra("task_parent_task_title", missionTitle);
            intent.putExtra("task_parent_task_end_time", mMission.getMissEndTime());
            intent.putExtra("task_publish_copy_peoples", addDefalutCopys());
            startActivity(intent);
        } else if (id == R.id.layoutExecutor) {//执行者列表
            Intent intent = new Intent(getContext(), TaskExectorListActivity.class);
            intent.putExtra("task_id", getMissionId());
            // Adding executors is allowed only while the task is ACCEPT or ING and the current
            // user created it.
            intent.putExtra("task_excutors_activity_show_add", mMission != null ? (("ACCEPT".equals(mMission.getStatus()) || "ING".equals(mMission.getStatus()))
                    && mMission.getCreateUserId() == UserManager.getInstance().getId()) : false);
            startActivityForResult(intent, REQUEST_ADD_EXECTOR);

        } else if (id == R.id.tvTopTaskCopyors) {//抄送人列表
            Intent intent = new Intent(getContext(), TaskCopyListActivity.class);
            intent.putExtra("task_id", getMissionId());
            TaskPublishEntity.People people;
            String json = mMission != null ? mMission.getCopys() : null;
            if (!TextUtils.isEmpty(json)) {
                // Copy recipients are parsed from the mission's JSON array one element at a time
                // and copied field by field into executor-list beans. The screen then receives
                // them as "data_list", or an empty list if there are none.
                JsonArray elements = new JsonParser().parse(json).getAsJsonArray();
                Gson gson = new Gson();
                ArrayList<TaskExectorDTO.ExectorsBean> data = new ArrayList<>();
                TaskExectorDTO.ExectorsBean exectorsBean;
                for (JsonElement element : elements) {
                    Type type = new TypeToken<TaskPublishEntity.People>() {
                    }.getType();
                    people = gson.fromJson(element, type);
                    exectorsBean = new TaskExectorDTO.ExectorsBean();
                    exectorsBean.setExecutorUserId(people.getUserId());
                    exectorsBean.setExecutorDepId(people.getDepId());
                    exectorsBean.setExecutorDepName(people.getDepName());
                    exectorsBean.setExecutorUserName(people.getName());
                    exectorsBean.setExecutorEmpId(people.getEmpId());
                    data.add(exectorsBean);
                }
                intent.putExtra("data_list", data);
            } else {
                intent.putExtra("data_list", new ArrayList<TaskExectorDTO.ExectorsBean>());
            }
            // Adding copy recipients follows the same rule as adding executors: status ACCEPT or
            // ING, and the current user is the creator.
            intent.putExtra("task_copyers_activity_show_add",
                    mMission != null ? (("ACCEPT".equals(mMission.getStatus()) || "ING".equals(mMission.getStatus()))
                            && mMission.getCreateUserId() == UserManager.getInstance().getId()) : false);
            startActivityForResult(intent, REQUEST_ADD_COPY);
        } else if (id == R.id.imgAttachImage) {//查看图片
            // Opens the viewer with a one-item URL list starting at index 0, and does nothing if
            // there is no file URL.
            if (mMission != null && !TextUtils.isEmpty(mMission.getFileUrl())) {
                ArrayList<String> list = new ArrayList<>();
                list.add(mMission.getFileUrl());
                Intent intent = new Intent(getContext(), MultiPhotoViewActivity.class);
                intent.putStringArrayListExtra("extra_image_url", list);
                intent.putExtra("extra_image_select_index", 0);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                getContext().startActivity(intent);
            }
        } else if (id == R.id.tvExpand) {//展开收起
            // Treats exactly 3 visible lines as the collapsed state and removes the limit; any
            // other count collapses back to 3. For example, at 3 lines a tap expands the text and
            // shows the shrink label.
            if (tvTopDescribe.getLineCount() == MAX_DESCRIBE_LINES) {
                tvTopDescribe.setMaxLines(Integer.MAX_VALUE);
                tvExpand.setText(R.string.task_detail_shrink);
            } else {
                tvTopDescribe.setMaxLines(MAX_DESCRIBE_LINES);
                tvExpand.setText(R.string.task_detail_view_all);
            }
        }
    }

    /**
     * Ignores results that are not OK. Executor or copy list results reload the detail. File picks
     * are uploaded using only the first file: code 200 uploads with mode 1, and code 300 first
     * switches the bottom component to mode 6, then uploads with mode 2.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode!= Activity.RESULT_OK){
            return;
        }
        if (requestCode == REQUEST_ADD_COPY || requestCode == REQUEST_ADD_EXECTOR) {
            getDetail();
        }else if(requestCode == RCODE_TAB_DISSCUSS_SELECT_FILE){
            if (data != null) {
                ArrayList<AddFileInfo> infos = data.getParcelableArrayListExtra("file_list");
                if(!ListUtils.isEmpty(infos)){
                    AddFileInfo addFileInfo = infos.get(0);
                    taskDetailBottomCompt.uploadAttachFile(addFileInfo,1);
                }
            }
        }else if(requestCode == RCODE_TAB_FILE_SELECT_FILE){
            if (data != null) {
                ArrayList<AddFileInfo> infos = data.getParcelableArrayListExtra("file_list");
                if(!ListUtils.isEmpty(infos)){
                    AddFileInfo addFileInfo = infos.get(0);
                    taskDetailBottomCompt.switchUI(6);
                    taskDetailBottomCompt.uploadAttachFile(addFileInfo,2);
                }
            }
        }
    }

    /**
     * Request codes that tell apart the two bottom-component file buttons. They are handed to
     * requestPermission and compared in onActivityResult.
     */
    private final int RCODE_TAB_DISSCUSS_SELECT_FILE =200;
    private final int RCODE_TAB_FILE_SELECT_FILE =300;
    /**
     * Connects the bottom component's two file actions to the permission check and picker, each
     * with its own request code.
     */
    private TaskDetailBottomCompt.OnViewClickListener mListener = new TaskDetailBottomCompt.OnViewClickListener() {
        @Override
        public void onRelayFileClick() {
            //选择添加文件
            requestPermission(RCODE_TAB_DISSCUSS_SELECT_FILE);
        }

        @Override
        public void onUploadAttachClick() {
            //选择添加文件
            requestPermission(RCODE_TAB_FILE_SELECT_FILE);

        }
    };

    /**
     * The scroll, collect, like, comment-count, data-presence and empty-view callbacks are
     * accepted without any action.
     */
    @Override
    public void onScroll(RecyclerView recyclerView, int scrollDirectionVertical, int offset) {

    }

    /**
     * Hands a non-null reply target to the bottom input component. The position and
     * reply-to-comment flag are not used.
     */
    @Override
    public void reply(SendReplyData data,int position,boolean isReplyComment) {
        if(data!=null){
            taskDetailBottomCompt.setReplyData(data);
        }
    }

    @Override
    public void collect(boolean isCollect) {

    }

    @Override
    public void onFabulous(boolean isFabulous) {

    }

    @Override
    public void onCommentsNumber(long number) {

    }

    @Override
    public void dataExistOrNot(boolean hasData) {

    }

    /**
     * Reloads the detail after a login.
     */
    @Override
    public void onLogin() {
        getDetail();
    }

    @Override
    public void onEmptyViewClick() {

    }
    /**
     * Delay tap. In executor mode, while the task is ING or ACCEPT, pending applications open the
     * handling screen as non-author; otherwise the apply screen opens with the end time (under
     * "task_publish_time") and the parent end time. In sender mode, only pending applications open
     * the handling screen as author. Copy mode does nothing.
     */
    private void handleDelayClick() {
        if (mMission != null) {
            if (type == 1) {
                if ("ING".equals(mMission.getStatus()) || "ACCEPT".equals(mMission.getStatus())) {
                    if (mMission.getDelayApplyNum() > 0) {
                        startHandlerDelayActivity(false);
                    } else {
                        Intent intent = new Intent(getContext(), TaskDelayActivity.class);
                        intent.putExtra("task_id", getMissionId());
                        intent.putExtra("task_author", mMission.getCreateUserName());
                        intent.putExtra("task_publish_time",mMission.getMissEndTime());
                        intent.putExtra("task_is_main_task",mMission.isMainMission());
                        intent.putExtra("task_parent_end_time",mDetailEntity.getpMissionEndTime());
                        startActivity(intent);
                    }
                }
            } else if (type == 0) {
                if (mMission.getDelayApplyNum() > 0) {
                    startHandlerDelayActivity(true);
                }
            }
        }
    }

    /**
     * Opens the delay-handling screen for this mission. The flag says whether the viewer is the
     * task's author.
     */
    private void startHandlerDelayActivity(boolean senderIsUser) {
        Intent intent = new Intent(getActivityCallback(), TaskHandlerDelayActivity.class);
        intent.putExtra("task_is_author", senderIsUser);
        intent.putExtra("task_id",getMissionId());
        startActivity(intent);
    }
    /**
     * Confirmation dialog for closing. Only the primary button calls closeSenderMission, and the
     * package name is used as the fragment tag.
     */
    private void showCloseDialog(){
        CmDialogFragment dialogFragment = CmDialogFragment.getInstance(
                null,
                "确定关闭该任务？关闭后将无法重新开启",
                "再看看",
                "确定");
        dialogFragment
                .setOnPrimaryListener(new CmDialogFragment.OnPrimaryClickListener() {
                    @Override
                    public void onPrimaryClick() {
                        closeSenderMission();
                    }
                })
                .show(getFragmentManager(),getContext().getPackageName());
    }

    /**
     * On logout, finishes the host activity.
     */
    @Subscribe
    public void logoutEvent(LogoutEvent logoutEvent) {
        getActivity().finish();
    }

    /**
     * Default copy list for a new subtask: the mission's creator with user id, name, department
     * name and department id. It is empty when no mission is loaded.
     */
    private ArrayList<TaskPublishEntity.People> addDefalutCopys(){
        ArrayList<TaskPublishEntity.People> copys =new ArrayList<>();
       if(mMission != null){
           TaskPublishEntity.People people = new TaskPublishEntity.People();
           people.setUserId(mMission.getCreateUserId())
                   .setName(mMission.getCreateUserName())
                   .setDepName(mMission.getCreateUserDepName())
                   .setDepId(mMission.getCreateUserDepId());
           copys.add(people);
       }
        return copys;
    }

}
