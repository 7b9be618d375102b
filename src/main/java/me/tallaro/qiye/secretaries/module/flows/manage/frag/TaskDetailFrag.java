/*
 * Shows one task's detail screen in one of three roles, taken from the launching Intent's "type"
 * extra: 0 for sent, 1 for executed and 2 for copied. init reads the extras and calls getDetail,
 * which picks the matching repository request. Every successful response goes through setSendUI,
 * which stores the entity, fills the header and bottom bar, sets the role- and status-dependent
 * buttons and, on the first load only, builds the four tab pages. Button and popup actions call
 * the repository, set mNeedSendTaskManagerEvent and reload, so the next setSendUI posts a
 * MissionHolder. EventBus events and activity results either adjust the cached tab counters or
 * trigger another getDetail.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.frag;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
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

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.base.act.SelectFileActivity;
import me.tallaro.android.base.adapter.FragmentAdapter;
import me.tallaro.android.base.biz.user.UserMgrImpl;
import me.tallaro.android.base.dialog.CmDialogFragment;
import me.tallaro.android.base.dialog.CmRightMorePop;
import me.tallaro.android.base.entity.ActionEntity;
import me.tallaro.android.base.entity.AddFileInfo;
import me.tallaro.android.base.entity.ResultEntity;
import me.tallaro.android.base.entity.SendReplyData;
import me.tallaro.android.base.entity.enterprise.MemberEntity;
import me.tallaro.android.base.entity.inter.ICommentsCallback;
import me.tallaro.android.base.entity.task.TaskExectorDTO;
import me.tallaro.android.base.entity.task.TaskFileEntity;
import me.tallaro.android.base.entity.task.TaskMySendDetailEntity;
import me.tallaro.android.base.event.FlowEvaluateEvent;
import me.tallaro.android.base.event.LogoutEvent;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.android.base.utils.ListUtils;
import me.tallaro.android.base.utils.ViewHitTest;
import me.tallaro.android.base.widget.HeaderScrollHelper;
import me.tallaro.android.base.widget.HeaderViewPager;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.flows.evaluate.act.PersonEvaluateActivity;
import me.tallaro.qiye.secretaries.module.flows.evaluate.act.TaskEvaluateActivity;
import me.tallaro.qiye.secretaries.module.flows.manage.model.BoolFlag;
import me.tallaro.qiye.secretaries.module.flows.manage.model.BoolPair;
import me.tallaro.qiye.secretaries.module.flows.manage.model.CommentsHolder;
import me.tallaro.qiye.secretaries.module.flows.manage.model.EmptyHolder;
import me.tallaro.qiye.secretaries.module.flows.manage.model.FlagHolder;
import me.tallaro.qiye.secretaries.module.flows.manage.model.IdHolder;
import me.tallaro.qiye.secretaries.module.flows.manage.model.IndexHolder;
import me.tallaro.qiye.secretaries.module.flows.manage.model.IntHolder;
import me.tallaro.qiye.secretaries.module.flows.manage.model.LongHolder;
import me.tallaro.qiye.secretaries.module.flows.manage.model.LongPair;
import me.tallaro.qiye.secretaries.module.flows.manage.model.MissionHolder;
import me.tallaro.qiye.secretaries.module.flows.manage.model.TaskFileHolder;
import me.tallaro.qiye.secretaries.module.flows.manage.act.SelectStaffEvaluateActivity;
import me.tallaro.qiye.secretaries.module.flows.manage.act.TaskCopyListActivity;
import me.tallaro.qiye.secretaries.module.flows.manage.act.TaskDetailActivity;
import me.tallaro.qiye.secretaries.module.flows.manage.act.TaskExectorListActivity;
import me.tallaro.qiye.secretaries.module.flows.manage.act.TaskHandlerDelayActivity;
import me.tallaro.qiye.secretaries.module.flows.manage.act.TaskPublishActivity;
import me.tallaro.qiye.secretaries.module.flows.manage.helpers.TaskEntityMapper;
import me.tallaro.qiye.secretaries.module.flows.manage.data.TaskPublishEntity;
import me.tallaro.qiye.secretaries.module.flows.manage.view.TaskDetailBottomCompt;
import me.tallaro.qiye.secretaries.module.flows.manage.view.TaskDetailHeaderCompt;
import me.tallaro.qiye.secretaries.module.flows.manage.view.TaskDetailReportCompt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Hosted by TaskDetailActivity through BaseFragment's type parameter. It acts as the discussion
 * tab's ICommentsCallback, so a tapped comment can become a reply target in the bottom bar. It
 * also acts as the report tab's ReportCallback, so a tapped report entry can be answered from the
 * same bar.
 */
public class TaskDetailFrag extends BaseFragment<TaskDetailActivity> implements ICommentsCallback, TaskDetailReportCompt.ReportCallback {

    /**
     * Only the status methods toggle it. It is shown for the sender role in "CONFIRM" and for an
     * executor whose own status is "ING". A click calls overSenderMission or overExectorMission
     * depending on the role.
     */
    @BindView(R.id.imgFinish)
    ImageView imgFinish; //完成按钮

    @BindView(R.id.tvMore)
    TextView tvMore;//更多按钮

    /**
     * Shown only for a finished ("OVER") task that the current side has not yet evaluated. The
     * sender role opens TaskEvaluateActivity and the other roles open PersonEvaluateActivity.
     */
    @BindView(R.id.tvEvaluate)
    TextView tvEvaluate;//评价按钮

    /**
     * Only setExecuteTaskStatus and setCopyTaskStatus change it, and only an executor status of
     * "ACCEPT" makes it visible. setSendTaskStatus does not touch it.
     */
    @BindView(R.id.tvAccept)
    TextView tvAccept;//接受按钮(只针对被执行人)

    /**
     * Whole detail content. showUI hides it when loading fails and shows layoutEmpty instead.
     */
    @BindView(R.id.layoutContainer)
    View layoutContainer;

    @BindView(R.id.layoutEmpty)
    View layoutEmpty;

    /**
     * Receives the error message from a failed detail request, so the empty page explains why
     * nothing is shown.
     */
    @BindView(R.id.tvEmptyContent)
    TextView tvEmptyContent;

    @BindView(R.id.title_bar)
    View titleBar;

    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.taskDetailBottomCompt)
    TaskDetailBottomCompt taskDetailBottomCompt;

    /**
     * Scrolling header wrapper. It is told which tab page is the current scroll container, so
     * collapsing the header follows the list on the visible page.
     */
    @BindView(R.id.scrollableLayout)
    HeaderViewPager headerViewPager;

    /**
     * Tab positions and tab kinds share these values. initTab adds pages in exactly this order, so
     * a page index from the ViewPager is compared directly with these constants, and getTabAt uses
     * them as positions. Reordering the pages would require changing all these uses together.
     */
    public static final int TYPE_DISSCUSS = 0;
    public static final int TYPE_FILE = 1;
    public static final int TYPE_LOG = 2;
    public static final int TYPE_REPORT = 3;

    //所有的数量最多显示999
    private static final int MAX_COUNT = 999;

    @BindView(R.id.taskHeader)
    TaskDetailHeaderCompt headerCompt;

    /**
     * Task id from the launching Intent, or -1 when the extra is absent. Detail requests and
     * executor transfer use it. getMissionId instead returns the id of the loaded mission.
     */
    private long mId;
    /**
     * Recreated on every showMoreDialog call, because the listed actions depend on the current
     * status.
     */
    private CmRightMorePop mMoreDialog;
    /**
     * Built once by initTab. Its getItem results are cast to
     * HeaderScrollHelper.ScrollableContainer, so every page added must implement that interface.
     */
    private FragmentAdapter mAdapter;
    //任务类型，0-我发出的，1-我执行的,2-抄送我的
    private int mTaskType;

    /**
     * Mission part of the latest detail response, null until the first success. Its file count is
     * also changed locally by EmptyHolder and TaskFileHolder events between reloads.
     */
    private TaskMySendDetailEntity.MissionBean mMission;
    private TaskMySendDetailEntity mDetailEntity;
    /**
     * Read and cleared in setSendUI after the next successful load has posted the updated mission.
     */
    private boolean mNeedSendTaskManagerEvent;//当前页面状态修改过，需要发送通知给任务管理
    /**
     * Once true, later loads do not rebuild the adapter. setSendUI posts IndexHolder(TYPE_LOG) to the
     * existing pages instead.
     */
    private boolean mTabFragHasInited;

    /**
     * Request codes shared by onActivityResult with 200, 300 and REQUEST_WRITE_STORAGE (9). They
     * must stay distinct so each result reaches the right branch.
     */
    private static final int REQUEST_ADD_EXECTOR = 4;
    private static final int REQUEST_ADD_COPY = 5;
    private static final int REQUEST_AUTHOR_CHANGE = 6;

    @Override
    public int getLayoutRes() {
        return R.layout.frag_task_detail;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        initArgs();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Resolves the framework's "status_bar_height" dimension by name and returns it in pixels. If
     * the platform has no such resource, the identifier is 0 and getDimensionPixelSize throws
     * Resources.NotFoundException.
     */
    private static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(resourceId);
    }


    /**
     * Builds the tab pages only once. Later reloads return immediately, so tab titles after the
     * first load change only through the update*TabNum methods driven by EventBus events.
     */
    private void initTab() {
        if (!mTabFragHasInited) {
            mAdapter = new FragmentAdapter(getChildFragmentManager());
            TaskDetailTabFrag disscussTabFrag = getFrag(TYPE_DISSCUSS);
            disscussTabFrag.setCallback(this);
            // The label falls back to "0" when no detail entity has arrived yet.
            String discussCount = mDetailEntity != null ? getCountText(mDetailEntity.getCommentNum()) : "0";
            int fileCount = mMission != null ? mMission.getFileNum() : 0;
            // The mission's own attachment is not part of getFileNum, so it is added here. For
            // example, fileNum 2 with a non-empty fileUrl gives the title count 3.
            if (getTaskFileEntity() != null) {
                fileCount = fileCount + 1;
            }//任务自带的附件也计入数量
            String fileCountText = mMission != null ? getCountText(fileCount) : "0";
            // The report count comes from getCourseNum and is capped the same way as the other
            // counts.
            String reportCount = getCountText(mDetailEntity.getCourseNum());
            mAdapter.addFragment(disscussTabFrag, getString(R.string.task_detail_dicuss_num, discussCount));
            mAdapter.addFragment(getFrag(TYPE_FILE), getString(R.string.task_detail_file_num, fileCountText));
            mAdapter.addFragment(getFrag(TYPE_LOG), getString(R.string.task_detail_tab_log));
            mAdapter.addFragment(getFrag(TYPE_REPORT), getString(R.string.task_detail_tab_report, reportCount));
            viewPager.setAdapter(mAdapter);
            tabLayout.setupWithViewPager(viewPager);
            viewPager.setCurrentItem(0);
            // With four pages, a limit of 4 keeps every page alive. Each page therefore keeps its
            // state and stays attached while other tabs are shown.
            viewPager.setOffscreenPageLimit(4);
            // The first page starts as the header's scroll container. onPageSelected switches the
            // container on every page change.
            headerViewPager.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) mAdapter.getItem(0));
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // Without this switch, the header would keep following the previous page's
                    // list after the user changes tabs.
                    headerViewPager.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) mAdapter.getItem(position));
                    //底部ui变换
                    if (position == TYPE_DISSCUSS) {
                        taskDetailBottomCompt.setVisibility(View.VISIBLE);
                        taskDetailBottomCompt.setInputHint(R.string.task_detail_input_disscuss_hint);
                        taskDetailBottomCompt.getEditBottomReply().setText("");
                        taskDetailBottomCompt.switchUI(TaskDetailBottomCompt.TYPE_DISSCUSS_SHOW_DEFAULT);
                    } else if (position == TYPE_FILE) {
                        taskDetailBottomCompt.setVisibility(View.VISIBLE);
                        taskDetailBottomCompt.switchUI(TaskDetailBottomCompt.TYPE_FILE_ATTACH);
                    } else if (position == TYPE_LOG) {
                        taskDetailBottomCompt.setVisibility(View.GONE);
                    } else if (position == TYPE_REPORT) {
                        // The report input appears only for the executor role when the current
                        // user is not the mission's creator. Every other role, and a creator who
                        // also executes the task, sees no bottom bar on this tab.
                        boolean isCreator = false;
                        if (mTaskType == 1) {
                            isCreator = mMission != null ? mMission.getCreateUserId() == UserMgrImpl.getInstance().getId() : false;
                            //当前如果是执行人不是创建人的话
                            if (!isCreator) {
                                taskDetailBottomCompt.setVisibility(View.VISIBLE);
                                taskDetailBottomCompt.setInputHint(R.string.task_detail_input_report_hint);
                                taskDetailBottomCompt.getEditBottomReply().setText("");
                                taskDetailBottomCompt.switchUI(TaskDetailBottomCompt.TYPE_REPORT_DEFALUT);
                            } else {
                                taskDetailBottomCompt.setVisibility(View.GONE);
                            }
                        } else {
                            taskDetailBottomCompt.setVisibility(View.GONE);
                        }

                    }
                }
            });
            mTabFragHasInited = true;
        }
    }

    /**
     * Wraps the mission's own attachment as a file entry so the file tab can list it next to
     * uploaded files. Returns null when the mission has no fileUrl. The entry is created with
     * canDelete false, and a new instance is built on every call.
     */
    private TaskFileEntity getTaskFileEntity() {
        TaskFileEntity entity = null;
        if (mMission != null && !TextUtils.isEmpty(mMission.getFileUrl())) {
            entity = new TaskFileEntity();
            entity.setTaskId(getMissionId()).setFileName(mMission.getFileName())
                    .setCreateUser(mMission.getCreateUserName())
                    .setUploadUrl(mMission.getFileUrl())
                    .setCreateUserId(String.valueOf(mMission.getCreateUserId()))
                    .setGmtCreate(mMission.getGmtCreate())
                    .setCanDelete(false);
        }
        return entity;
    }

    /**
     * Creates one tab page whose arguments carry its type, the loaded mission id and whether the
     * viewer is the sender. Only the file page receives the mission's own attachment (possibly
     * null), and only the report page gets this fragment as its report callback.
     */
    private TaskDetailTabFrag getFrag(int type) {
        TaskDetailTabFrag tabFrag = new TaskDetailTabFrag();
        Bundle bundle = new Bundle();
        bundle.putInt("task_detail_tab_type", type);
        bundle.putLong("task_id", getMissionId());
        // Only role 0 counts as author here, even if an executor also created the task.
        bundle.putBoolean("task_is_author", mTaskType == 0);
        if (type == TYPE_FILE) {
            bundle.putParcelable("task_file_entity", getTaskFileEntity());
        }
        if (type == TYPE_REPORT) {
            tabFrag.setReportCallback(this);
        }
        tabFrag.setArguments(bundle);
        return tabFrag;
    }

    /**
     * Reads the task id and role from the host activity's Intent before requesting anything.
     * Missing extras leave the id at -1 and the role at 0.
     */
    private void initArgs() {
        Intent intent = getActivityCallback().getIntent();
        if (intent != null) {
            mId = intent.getLongExtra("task_id", -1);
            mTaskType = intent.getIntExtra("type", 0);
        }
        taskDetailBottomCompt.setInputHint(R.string.task_detail_input_disscuss_hint);
        getDetail();
    }

    /**
     * The second argument, 0, is passed as commentNum for every role. A role value other than 0, 1
     * or 2 sends no request, so the screen stays as it is.
     */
    private void getDetail() {
        if (mTaskType == 0) {
            mySendMissionDetail(mId, 0);
        } else if (mTaskType == 1) {
            myExecutorMissionDetail(mId, 0);
        } else if (mTaskType == 2) {
            myCopyMissionDetail(mId, 0);
        }
    }

    /**
     * Switches between the content and the empty page. The message is always written to
     * tvEmptyContent, even when the content is shown.
     */
    private void showUI(boolean empty, String tips) {
        layoutContainer.setVisibility(empty ? View.GONE : View.VISIBLE);
        layoutEmpty.setVisibility(!empty ? View.GONE : View.VISIBLE);
        tvEmptyContent.setText(tips);
    }

    /***
     *获取我的发起的详情
     */
    private void mySendMissionDetail(long missionId, int commentNum) {
        showLoading();
        RepoProvider.getInstance().getTaskRepo().mySendMissionDetail(missionId, commentNum)
                .subscribe(new RxSubscribe<TaskMySendDetailEntity>() {
                    @Override
                    protected void _onNext(TaskMySendDetailEntity taskMySendDetailEntity) {
                        setSendUI(taskMySendDetailEntity);
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        showUI(true, message);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }
                });
    }

    /**
     * Same flow as the sender request, but uses the executor endpoint. It returns the same entity
     * type, so setSendUI serves all three roles.
     */
    private void myExecutorMissionDetail(long missionId, int commentNum) {
        showLoading();
        RepoProvider.getInstance().getTaskRepo().myExecutorMissionDetail(missionId, commentNum)
                .subscribe(new RxSubscribe<TaskMySendDetailEntity>() {
                    @Override
                    protected void _onNext(TaskMySendDetailEntity taskMySendDetailEntity) {
                        setSendUI(taskMySendDetailEntity);
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        showUI(true, message);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }
                });
    }

    /**
     * Copy-recipient variant. setSendUI then hides every action button for this role through
     * setCopyTaskStatus.
     */
    private void myCopyMissionDetail(long missionId, int commentNum) {
        showLoading();
        RepoProvider.getInstance().getTaskRepo().myCopyMissionDetail(missionId, commentNum)
                .subscribe(new RxSubscribe<TaskMySendDetailEntity>() {
                    @Override
                    protected void _onNext(TaskMySendDetailEntity taskMySendDetailEntity) {
                        setSendUI(taskMySendDetailEntity);
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        showUI(true, message);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }
                });
    }

    /**
     * Executor accepts the task. A true result marks the state as changed and reloads, so the
     * reload can post the mission to listeners. A false result only shows a toast and leaves the
     * screen unchanged.
     */
    private void acceptExectorMission() {
        showLoading();
        RepoProvider.getInstance().getTaskRepo().acceptExectorMission(getMissionId())
                .subscribe(new RxSubscribe<ResultEntity<Boolean>>() {
                    @Override
                    protected void _onNext(ResultEntity<Boolean> resultEntity) {
                        if (resultEntity.getResult()) {
                            mNeedSendTaskManagerEvent = true;
                            getDetail();
                        } else {
                            ToastUtils.showToast(getContext(), "任务接收失败，请重试~");
                        }
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.showToast(getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }
                });
    }

    /**
     * Executor reports the task as finished. As with accepting, success sets the change flag and
     * reloads, and failure shows a toast.
     */
    private void overExectorMission() {
        showLoading();
        RepoProvider.getInstance().getTaskRepo().overExectorMission(getMissionId())
                .subscribe(new RxSubscribe<ResultEntity<Boolean>>() {
                    @Override
                    protected void _onNext(ResultEntity<Boolean> resultEntity) {
                        if (resultEntity.getResult()) {
                            mNeedSendTaskManagerEvent = true;
                            getDetail();
                        } else {
                            ToastUtils.showToast(getContext(), "任务确认完成失败，请重试~");
                        }
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.showToast(getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }
                });
    }

    /**
     * Sender confirms completion. On success, the buttons are switched to the "OVER" layout
     * immediately, before the reload brings the server state.
     */
    private void overSenderMission() {
        showLoading();
        RepoProvider.getInstance().getTaskRepo().overSenderMission(getMissionId())
                .subscribe(new RxSubscribe<ResultEntity<Boolean>>() {
                    @Override
                    protected void _onNext(ResultEntity<Boolean> resultEntity) {
                        if (resultEntity.getResult()) {
                            setSendTaskStatus("OVER");
                            mNeedSendTaskManagerEvent = true;
                            getDetail();
                        } else {
                            ToastUtils.showToast(getContext(), "任务确认完成失败，请重试~");
                        }
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.showToast(getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }
                });
    }

    /**
     * Sender closes the task. On success, the buttons show the "CLOSE" layout, with every action
     * hidden, until the reload finishes.
     */
    private void closeSenderMission() {
        showLoading();
        RepoProvider.getInstance().getTaskRepo().closeSenderMission(getMissionId())
                .subscribe(new RxSubscribe<ResultEntity<Boolean>>() {
                    @Override
                    protected void _onNext(ResultEntity<Boolean> resultEntity) {
                        if (resultEntity.getResult()) {
                            setSendTaskStatus("CLOSE");
                            mNeedSendTaskManagerEvent = true;
                            getDetail();
                        } else {
                            ToastUtils.showToast(getContext(), "任务关闭失败，请重试~");
                        }
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.showToast(getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }
                });
    }

    static final int REQUEST_WRITE_STORAGE = 9;

    /**
     * requestCode is the request code handed to the file picker, 200 or 300, and tells
     * onActivityResult which tab the file is for. Without storage permission it asks for it
     * instead of opening the picker.
     */
    @AfterPermissionGranted(REQUEST_WRITE_STORAGE)
    public void requestPermission(int requestCode) {
        if (!EasyPermissions.hasPermissions(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            EasyPermissions.requestPermissions(
                    getActivity(),
                    getString(R.string.rationale_write_stroage),
                    REQUEST_WRITE_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            Intent intent = new Intent(getContext(), SelectFileActivity.class);
            // 5 * 1024 * 1024 = 5,242,880 bytes per file, and max_number limits the picker to one
            // file. onActivityResult reads only the first entry.
            intent.putExtra("extra_single_file_size_limit", (long) (5 * 1024 * 1024));
            intent.putExtra("extra_file_size_limit_hint", getString(R.string.task_detail_attach_hint));
            intent.putExtra("max_number", 1);
            startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Picker request codes. 200 sends the chosen file into the discussion input, and 300 uploads
     * it as a task attachment from the file tab.
     */
    private final int RCODE_TAB_DISSCUSS_SELECT_FILE = 200;
    private final int RCODE_TAB_FILE_SELECT_FILE = 300;

    /**
     * Bottom bar callbacks. Both callbacks go through the storage permission check, and they
     * differ only in the request code that decides how the picked file is used.
     */
    private TaskDetailBottomCompt.OnViewClickListener mListener = new TaskDetailBottomCompt.OnViewClickListener() {
        @Override
        public void onRelayFileClick() {
            requestPermission(RCODE_TAB_DISSCUSS_SELECT_FILE);
        }

        @Override
        public void onUploadAttachClick() {
            requestPermission(RCODE_TAB_FILE_SELECT_FILE);
        }
    };

    /**
     * Header callbacks. The executor list and the copy list each open with a request code, so a
     * successful change there triggers a reload.
     */
    private TaskDetailHeaderCompt.OnViewClickListener mClickListener = new TaskDetailHeaderCompt.OnViewClickListener() {
        @Override
        public void onExecutorsClick() {
            Intent toExectorActivity = new Intent(getContext(), TaskExectorListActivity.class);
            toExectorActivity.putExtra("task_id", getMissionId());
            toExectorActivity.putExtra("type", mTaskType);
            // Adding is offered only while the mission status is "ACCEPT" or "ING" and the current
            // user created the mission.
            toExectorActivity.putExtra("task_excutors_activity_show_add",
                    mMission != null && ("ACCEPT".equals(mMission.getStatus()) || ("ING".equals(mMission.getStatus()))) && mMission.getCreateUserId() == UserMgrImpl.getInstance().getId());
            startActivityForResult(toExectorActivity, REQUEST_ADD_EXECTOR);
        }

        @Override
        public void onCopyersClick() {
            Intent toCopysActivity = new Intent(getContext(), TaskCopyListActivity.class);
            toCopysActivity.putExtra("task_id", getMissionId());
            // The copy recipients are stored as a JSON array string. Each element is parsed as a
            // People and copied into an ExectorsBean, so the list screen gets the same item type
            // as the executor list. An empty or null string sends an empty list.
            String copyJson = mMission != null ? mMission.getCopys() : null;
            if (!TextUtils.isEmpty(copyJson)) {
                JsonArray jsonArray = new JsonParser().parse(copyJson).getAsJsonArray();
                Gson gson = new Gson();
                ArrayList<TaskExectorDTO.ExectorsBean> list = new ArrayList<>();
                for (JsonElement jsonElement : jsonArray) {
                    TaskPublishEntity.People people = gson.fromJson(jsonElement, new TypeToken<TaskPublishEntity.People>() {
                    }.getType());
                    TaskExectorDTO.ExectorsBean exectorsBean = new TaskExectorDTO.ExectorsBean();
                    exectorsBean.setExecutorUserId(people.getUserId());
                    exectorsBean.setExecutorDepId(people.getDepId());
                    exectorsBean.setExecutorDepName(people.getDepName());
                    exectorsBean.setExecutorUserName(people.getName());
                    exectorsBean.setExecutorEmpId(people.getEmpId());
                    list.add(exectorsBean);
                }
                toCopysActivity.putExtra("data_list", list);
            } else {
                toCopysActivity.putExtra("data_list", new ArrayList<TaskExectorDTO.ExectorsBean>());
            }
            // Uses the same rule as the executor list: the status must be "ACCEPT" or "ING" and
            // the viewer must be the creator.
            toCopysActivity.putExtra("task_copyers_activity_show_add", mMission != null ?
                    ("ACCEPT".equals(mMission.getStatus()) || ("ING".equals(mMission.getStatus())))
                            && mMission.getCreateUserId() == UserMgrImpl.getInstance().getId() : false);
            startActivityForResult(toCopysActivity, REQUEST_ADD_COPY);
        }
    };

    @Subscribe
    public void onSubscribe(LongPair longPair) {
        if (longPair.getSecond() > 0) {
            getDetail();
        }
    }

    /**
     * The header gets the role so it can render role-specific content. The click listener is
     * re-set on every load.
     */
    private void setHeaderCompt(TaskMySendDetailEntity taskMySendDetailEntity) {
        headerCompt.setData(taskMySendDetailEntity, mTaskType);
        headerCompt.setClickListener(mClickListener);
    }

    /**
     * Applies every detail response. A null response changes nothing. Otherwise it caches the
     * entity and the mission, refreshes the bottom bar and header, and, when the mission is
     * present, posts pending changes and sets the buttons. Finally, it builds the tabs or tells
     * the existing pages to refresh.
     */
    private void setSendUI(TaskMySendDetailEntity taskMySendDetailEntity) {
        if (taskMySendDetailEntity == null) {
            return;
        }
        mDetailEntity = taskMySendDetailEntity;
        TaskMySendDetailEntity.MissionBean mission = mDetailEntity.getMission();
        mMission = mission;

        //底部操作栏
        taskDetailBottomCompt.setData(this, mDetailEntity.getUserName(), getMissionId(), TaskEntityMapper.toCommentEntity(mDetailEntity), mListener, mTaskType == 1 ? mId : 0);
        setHeaderCompt(mDetailEntity);
        if (mission != null) {
            //状态修改过时发送任务，方便任务管理中刷新
            if (mNeedSendTaskManagerEvent) {
                EventBus.getDefault().post(new MissionHolder(mission));
                mNeedSendTaskManagerEvent = false;
            }

            // The role decides which status method sets the buttons. A null mission leaves the
            // buttons as they were.
            if (mTaskType == 0) {
                setSendTaskStatus(mission.getStatus());
            } else if (mTaskType == 1) {
                setExecuteTaskStatus(mMission.getStatus(), mDetailEntity.getExecutorStatus());
            } else if (mTaskType == 2) {
                setCopyTaskStatus(mission.getStatus());
            }
        }
        // The check runs before initTab, so the first load does not post. Later loads post
        // IndexHolder(TYPE_LOG) because initTab will not recreate the pages.
        if (mTabFragHasInited) {
            EventBus.getDefault().post(new IndexHolder(TYPE_LOG));
        }
        initTab();
    }

    @Subscribe
    public void onSubscribe(CommentsHolder holder) {
        if (holder != null) {
            if (mDetailEntity != null) {
                mDetailEntity.setCommentNum(mDetailEntity.getCommentNum() + 1);
                updateDisscussTabNum();
            }
        }
    }

    @Subscribe
    public void onSubscribe(EmptyHolder holder) {
        if (holder != null) {
            if (mMission != null) {
                //删除一个附件
                mMission.setFileNum(mMission.getFileNum() - 1);
                updateFileTabNum();
            }
        }
    }

    @Subscribe
    public void onSubscribe(TaskFileHolder holder) {
        if (holder != null) {
            if (mMission != null) {
                mMission.setFileNum(mMission.getFileNum() + 1);
                updateFileTabNum();
            }
        }
    }

    @Subscribe
    public void onSubscribe(IntHolder holder) {
        if (holder != null) {
            updateReportTabNum(holder.getNumber());
        }
    }

    /**
     * Relies on initTab having created the tabs, because getTabAt looks the tab up by its TYPE
     * position.
     */
    private void updateDisscussTabNum() {
        String discussCount = mDetailEntity != null ? getCountText(mDetailEntity.getCommentNum()) : "0";
        tabLayout.getTabAt(TYPE_DISSCUSS).setText(getString(R.string.task_detail_dicuss_num, discussCount));
    }

    /**
     * Uses the same count rule as initTab: the stored file count plus one when the mission carries
     * its own attachment.
     */
    private void updateFileTabNum() {
        int fileCount = mMission.getFileNum();
        if (getTaskFileEntity() != null) {
            fileCount = fileCount + 1;
        }//任务自带的附件也计入数量
        String fileCountText = mMission != null ? getCountText(fileCount) : "0";
        tabLayout.getTabAt(TYPE_FILE).setText(getString(R.string.task_detail_file_num, fileCountText));
    }

    private void updateReportTabNum(int number) {
        String reportText = getString(R.string.task_detail_tab_report, getCountText(number));
        tabLayout.getTabAt(TYPE_REPORT).setText(reportText);
    }

    /**
     * Clamps a count for tab titles. For example, -3 gives "0", 42 gives "42" and 1000 gives
     * "999+".
     */
    private String getCountText(int count) {
        if (count < 0) {
            return "0";
        } else if (count > MAX_COUNT) {
            return MAX_COUNT + "+";
        } else {
            return String.valueOf(count);
        }
    }

    /**
     * Button layout for the sender role. "CONFIRM" adds the finish button, "OVER" and "CLOSE" hide
     * the more button, and any other status leaves all buttons as they were.
     */
    private void setSendTaskStatus(String status) {
        switch (status) {
            case "ACCEPT"://任务已发布
                imgFinish.setVisibility(View.GONE);
                tvMore.setVisibility(View.VISIBLE);
                tvEvaluate.setVisibility(View.GONE);
                break;
            case "ING"://任务执行中
                imgFinish.setVisibility(View.GONE);
                tvMore.setVisibility(View.VISIBLE);
                tvEvaluate.setVisibility(View.GONE);
                break;
            case "CONFIRM"://任务待确认
                imgFinish.setVisibility(View.VISIBLE);
                tvMore.setVisibility(View.VISIBLE);
                tvEvaluate.setVisibility(View.GONE);
                break;
            case "OVER"://任务已完成
                tvMore.setVisibility(View.GONE);
                imgFinish.setVisibility(View.GONE);
                // Evaluation is offered only when the mission has not been evaluated yet, and is
                // hidden when the mission is null.
                if (mMission != null && !mMission.isHasEvaluate()) {
                    tvEvaluate.setVisibility(View.VISIBLE);
                } else {
                    tvEvaluate.setVisibility(View.GONE);
                }
                break;
            case "CLOSE"://任务已关闭
                imgFinish.setVisibility(View.GONE);
                tvMore.setVisibility(View.GONE);
                tvEvaluate.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * Button layout for the executor role. While the mission is still open ("ACCEPT", "ING" or
     * "CONFIRM"), the executor's own status decides the buttons. After that, the mission status
     * alone decides them. Unknown mission statuses change nothing.
     */
    private void setExecuteTaskStatus(String status, String executorStatus) {
        switch (status) {
            case "ACCEPT":
            case "ING":
            case "CONFIRM"://当前的状态任务按钮（被执行人）
                // Maps the executor status to a local code. For example, "CONFIRM" gives 3, which
                // hides every button. An unknown executor status keeps -1, so no case in the next
                // switch runs and the buttons stay unchanged.
                int type = -1;
                switch (executorStatus) {
                    case "ACCEPT"://任务已发布
                        type = 0;
                        break;
                    case "ING"://任务执行中
                        type = 1;
                        break;
                    case "CONFIRM"://任务待确认
                        type = 3;
                        break;
                    case "OVER"://任务已完成
                        type = 2;
                        break;
                    case "CLOSE"://任务已关闭
                        type = 4;
                        break;
                }
                switch (type) {
                    // Only a freshly published task shows the accept button. Accepting reloads the
                    // detail, and the new status then moves the screen to case 1.
                    case 0://任务已发布
                        tvMore.setVisibility(View.GONE);
                        tvEvaluate.setVisibility(View.GONE);
                        imgFinish.setVisibility(View.GONE);
                        tvAccept.setVisibility(View.VISIBLE);
                        break;
                    case 1://任务执行中
                        tvMore.setVisibility(View.VISIBLE);
                        tvEvaluate.setVisibility(View.GONE);
                        imgFinish.setVisibility(View.VISIBLE);
                        tvAccept.setVisibility(View.GONE);
                        break;
                    case 2://任务已完成
                    case 3://任务待确认
                    case 4://任务关闭
                        tvMore.setVisibility(View.GONE);
                        tvAccept.setVisibility(View.GONE);
                        tvEvaluate.setVisibility(View.GONE);
                        imgFinish.setVisibility(View.GONE);
                        break;
                }
                break;
            // Uses the per-executor evaluation flag isHasEvaluateSelf, not the sender's
            // isHasEvaluate.
            case "OVER"://任务已完成,这种状态下默认被执行人的状态也已经完成,此时检查当前任务是否评价
                tvMore.setVisibility(View.GONE);
                tvAccept.setVisibility(View.GONE);
                if (mMission != null && !mMission.isHasEvaluateSelf()) {
                    tvEvaluate.setVisibility(View.VISIBLE);
                } else {
                    tvEvaluate.setVisibility(View.GONE);
                }
                imgFinish.setVisibility(View.GONE);
                break;
            case "CLOSE"://任务已关闭,默认执行人状态已经完成
                tvMore.setVisibility(View.GONE);
                tvAccept.setVisibility(View.GONE);
                tvEvaluate.setVisibility(View.GONE);
                imgFinish.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Copy recipients never get actions, so every button is hidden whatever the status.
     */
    private void setCopyTaskStatus(String status) {
        tvMore.setVisibility(View.GONE);
        tvAccept.setVisibility(View.GONE);
        tvEvaluate.setVisibility(View.GONE);
        imgFinish.setVisibility(View.GONE);
    }

    @OnClick({R.id.imgBack, R.id.tvMore, R.id.tvEvaluate, R.id.imgFinish, R.id.tvAccept})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                getActivityCallback().finish();
                break;
            case R.id.tvMore:
                showMoreDialog(tvMore);
                break;
            case R.id.tvEvaluate:
                // Both evaluation screens receive the same mission id extra. Only the target
                // activity depends on the role.
                Intent intent;
                if (mTaskType == 0) {
                    intent = new Intent(getContext(), TaskEvaluateActivity.class);

                } else {
                    intent = new Intent(getContext(), PersonEvaluateActivity.class);
                }
                intent.putExtra("task_parent_task_id", getMissionId());
                startActivity(intent);
                break;
            // Role 2 has no finish action, so a click on the finish button does nothing for copy
            // recipients.
            case R.id.imgFinish:
                if (mTaskType == 0) {
                    //任务完成按钮
                    overSenderMission();
                } else if (mTaskType == 1) {
                    //任务确认完成按钮，改为待确认状态
                    overExectorMission();
                }
                break;
            case R.id.tvAccept:
                acceptExectorMission();
                break;
        }
    }

    /**
     * Returns -1 until a detail response with a mission has arrived. The event handlers that
     * compare ids therefore match nothing before the first load, unless the id they carry is also
     * -1.
     */
    private long getMissionId() {
        return mMission == null ? -1 : mMission.getId();
    }

    /**
     * Builds the action list from the role and status. In "CONFIRM", the sender gets only transfer
     * and pause. Other sender statuses add edit and close. Executors get only transfer. Copy
     * recipients, or a missing mission, produce an empty list.
     */
    private void showMoreDialog(View view) {
        List<ActionEntity> list = new ArrayList<>();
        if (mMission != null) {
            if (mTaskType == 0) {
                if ("CONFIRM".equals(mMission.getStatus())) {//只能转交和暂停
                    list.add(new ActionEntity(R.mipmap.ic_task_transfer, getString(R.string.task_detail_tab_transfer)));
                    list.add(new ActionEntity(R.mipmap.ic_task_pending, getString(R.string.task_detail_tab_pending)));
                } else {
                    list.add(new ActionEntity(R.mipmap.ic_task_edit, getString(R.string.task_detail_tab_edit)));
                    list.add(new ActionEntity(R.mipmap.ic_task_transfer, getString(R.string.task_detail_tab_transfer)));
                    list.add(new ActionEntity(R.mipmap.ic_task_pending, getString(R.string.task_detail_tab_pending)));
                    list.add(new ActionEntity(R.mipmap.ic_task_cancel, getString(R.string.task_detail_tab_close)));
                }
            } else if (mTaskType == 1) {
                list.add(new ActionEntity(R.mipmap.ic_task_transfer, getString(R.string.task_detail_tab_transfer)));
            }
        }

        // The actions depend on the current status, so the popup is rebuilt with the new list.
        mMoreDialog = null;
        if (mMoreDialog == null) {
            mMoreDialog = new CmRightMorePop(getActivity(), list);
            // Actions are recognised by comparing their text with the string resources. The labels
            // must therefore stay distinct, and the popup closes after any item is clicked.
            mMoreDialog.setmOnItemClickLinstener(new CmRightMorePop.OnItemClickLinstener() {
                @Override
                public void onItemClick(View view, int potision, ActionEntity actionEntity) {
                    if (getString(R.string.task_detail_tab_edit).equals(actionEntity.getText())) {
                        //编辑--重用发布页面
                        Intent intent = new Intent(getActivityCallback(), TaskPublishActivity.class);
                        intent.putExtra("task_is_edit_mode", true);
                        intent.putExtra("task_edit_entity", TaskEntityMapper.toPublishEntity(mDetailEntity));
                        startActivity(intent);
                    } else if (getString(R.string.task_detail_tab_transfer).equals(actionEntity.getText())) {
                        //转交
                        showTaskTransferDialog();
                    } else if (getString(R.string.task_detail_tab_pending).equals(actionEntity.getText())) {
                        //暂停--任务挂起
                        startHandlerDelayActivity(true);
                    } else if (getString(R.string.task_detail_tab_close).equals(actionEntity.getText())) {
                        //关闭
                        showCloseDialog();
                    }
                    mMoreDialog.dismiss();
                }
            });
        }
        mMoreDialog.showPopupWindow(view);
    }

    //转交弹窗
    private void showTaskTransferDialog() {
        // The sender's transfer hands over the task as creator. An executor's transfer hands over
        // only that executor's part, which also changes the excluded list below.
        final boolean isCreatorTransfer = mTaskType == 0;
        String message = isCreatorTransfer ? getString(R.string.task_detail_transfer_tips_1) : getString(R.string.task_detail_transfer_tips_2);
        CmDialogFragment.getInstance(null, message, getString(R.string.cancel), getString(R.string.cm_ok))
                .setOnPrimaryListener(new CmDialogFragment.OnPrimaryClickListener() {
                    @Override
                    public void onPrimaryClick() {
                        Intent intent = new Intent(getActivity(), SelectStaffEvaluateActivity.class);
                        //设置不可选中的列表
                        ArrayList<MemberEntity> cannotSelectList = new ArrayList<>();
                        //员工不能选择自己
                        MemberEntity unSelectAbleEntity = new MemberEntity();
                        // The current user can never pick themselves as the new owner.
                        unSelectAbleEntity.setEmpUserId(UserMgrImpl.getInstance().getId());
                        cannotSelectList.add(unSelectAbleEntity);
                        //执行人转交时，其他执行人也不可选
                        if (!isCreatorTransfer) {
                            try {
                                List<TaskMySendDetailEntity.MissionBean.People> list = TaskEntityMapper.parsePeopleList(mMission.getExecutors());
                                if (!ListUtils.isEmpty(list)) {
                                    MemberEntity selfEntity = cannotSelectList.get(0);
                                    for (int i = 0; i < list.size(); i++) {
                                        // Skips the current user so they appear only once in the
                                        // list.
                                        if (selfEntity.getEmpUserId() != list.get(i).getUserId()) {
                                            MemberEntity executorEntity = new MemberEntity();
                                            executorEntity.setEmpUserId(list.get(i).getUserId());
                                            cannotSelectList.add(executorEntity);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // The list always holds at least the current user, so the extra is always
                        // sent.
                        if (!ListUtils.isEmpty(cannotSelectList)) {
                            intent.putParcelableArrayListExtra("un_select_able_list", cannotSelectList);
                        }
                        startActivityForResult(intent, REQUEST_AUTHOR_CHANGE);
                    }
                })
                .show(getFragmentManager(), "RemarkFinishDialog");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Executors or copy recipients may have changed, so the whole detail is reloaded.
            if (requestCode == REQUEST_ADD_COPY || requestCode == REQUEST_ADD_EXECTOR) {
                getDetail();
            } else if (requestCode == RCODE_TAB_DISSCUSS_SELECT_FILE && data != null) {
                ArrayList<AddFileInfo> list = data.getParcelableArrayListExtra("file_list");
                if (!ListUtils.isEmpty(list)) {
                    AddFileInfo entity = list.get(0);
                    // Only the first picked file is used, which matches the picker's one-file
                    // limit. The second argument selects the discussion target (0) or the file tab
                    // target (1).
                    taskDetailBottomCompt.uploadAttachFile(entity, 0);
                }
            } else if (requestCode == RCODE_TAB_FILE_SELECT_FILE && data != null) {
                //来自于文件tab页的文件
                ArrayList<AddFileInfo> list = data.getParcelableArrayListExtra("file_list");
                if (!ListUtils.isEmpty(list)) {
                    AddFileInfo entity = list.get(0);
                    // Puts the bar into attachment mode before uploading, so the upload appears in
                    // the file-tab layout.
                    taskDetailBottomCompt.switchUI(TaskDetailBottomCompt.TYPE_FILE_ATTACH);
                    taskDetailBottomCompt.uploadAttachFile(entity, 1);
                }
            } else if (requestCode == REQUEST_AUTHOR_CHANGE && data != null) {
                boolean isTransfer2Executors = mTaskType == 0;
                // The picked employee id defaults to 0 when the extra is missing. Only the role
                // decides whether this is a creator transfer or an executor transfer.
                long userId = data.getLongExtra("extra_emp_id", 0);
                if (isTransfer2Executors) {
                    changeCreateMissionUser(userId);
                } else {
                    changeExecutorMissionUser(userId);
                }
            }
        }
    }

    /***
     * 任务转交--创建人
     */
    private void changeCreateMissionUser(long executorUserId) {
        RepoProvider.getInstance().getTaskRepo().changeCreateMissionUser(getMissionId(), executorUserId)
                .subscribe(new RxSubscribe<Boolean>() {
                    @Override
                    protected void _onNext(Boolean aBoolean) {
                        me.tallaro.android.base.utils.ToastUtils.showToast(getContext(), aBoolean ? "转交成功" : "转交失败");
                        if (aBoolean) {
                            EventBus.getDefault().post(new BoolPair(true, true));
                            getActivityCallback().finish();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.showToast(getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {

                    }
                });
    }

    /***
     * 任务转交--执行人
     */
    private void changeExecutorMissionUser(long executorUserId) {
        RepoProvider.getInstance().getTaskRepo().changeExecutorMissionUser(mId, executorUserId)
                .subscribe(new RxSubscribe<Boolean>() {
                    @Override
                    protected void _onNext(Boolean aBoolean) {
                        me.tallaro.android.base.utils.ToastUtils.showToast(getContext(), aBoolean ? "转交成功" : "转交失败");
                        if (aBoolean) {
                            EventBus.getDefault().post(new BoolPair(true, true));
                            getActivityCallback().finish();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.showToast(getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe
    public void onSubscribe(IdHolder id) {
        if (id != null && id.getId() == getMissionId()) {
            mNeedSendTaskManagerEvent = true;
            getDetail();
        }
    }

    @Subscribe
    public void onSubscribe(BoolPair pair) {
        if (pair != null && pair.getFirst() && !pair.getSecond()) {
            getDetail();
        }
    }

    @Subscribe
    public void onSubscribe(FlagHolder holder) {
        if (holder != null && holder.getFlag()) {
            getDetail();
        }
    }

    @Subscribe
    public void onSubscribe(BoolFlag boolFlag) {
        if (boolFlag != null) {
            //刷新任务详情
            getDetail();
        }
    }

    @Subscribe
    public void onSubscribe(FlowEvaluateEvent event) {
        getDetail();
    }

    @Subscribe
    public void onSubscribe(LongHolder holder) {
        if (holder != null && holder.getValue() == getMissionId()) {
            //刷新任务详情
            getDetail();
        }
    }

    /**
     * Compares the touch point with the bottom bar. A touch outside the bar resets it to the
     * default input of the discussion or report tab. On the file and log tabs it does nothing.
     */
    public void dispatchTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        int type = viewPager.getCurrentItem();
        if (!ViewHitTest.isPointInView(x, y, taskDetailBottomCompt)) {
            if (type == TYPE_DISSCUSS) {
                taskDetailBottomCompt.setInputHint(R.string.task_detail_input_disscuss_hint);
                taskDetailBottomCompt.switchUI(TaskDetailBottomCompt.TYPE_DISSCUSS_SHOW_DEFAULT);
            } else if (type == TYPE_REPORT) {
                taskDetailBottomCompt.setInputHint(R.string.task_detail_input_report_hint);
                taskDetailBottomCompt.switchUI(TaskDetailBottomCompt.TYPE_REPORT_DEFALUT);
            }
        }
    }

    @Override
    public void onScroll(RecyclerView recyclerView, int dx, int dy) {

    }

    @Override
    public void reply(SendReplyData sendReplyData, int position, boolean child) {
        if (sendReplyData != null) {
            taskDetailBottomCompt.setReplyData(sendReplyData);
        }
    }

    @Override
    public void collect(boolean isCollect) {

    }

    @Override
    public void onFabulous(boolean isFabulous) {

    }

    @Override
    public void onCommentsNumber(long commentsNumber) {

    }

    @Override
    public void dataExistOrNot(boolean b) {

    }

    @Override
    public void onLogin() {
        //刷新当前数据
        getDetail();
    }

    @Override
    public void onEmptyViewClick() {

    }

    /**
     * Closing needs confirmation. Only the primary button calls closeSenderMission, and the dialog
     * is tagged with the package name.
     */
    private void showCloseDialog() {
        CmDialogFragment.getInstance(null, "确定关闭该任务？\n关闭后将无法重新开启", "再看看", "确定")
                .setOnPrimaryListener(new CmDialogFragment.OnPrimaryClickListener() {
                    @Override
                    public void onPrimaryClick() {
                        closeSenderMission();
                    }
                })
                .show(getFragmentManager(), getContext().getPackageName());
    }

    @Subscribe
    public void logoutEvent(LogoutEvent logoutEvent) {
        getActivity().finish();
    }

    /***
     * 跳转到挂起任务
     *
     * @param isAuthor
     */
    private void startHandlerDelayActivity(boolean isAuthor) {
        Intent intent = new Intent(getActivityCallback(), TaskHandlerDelayActivity.class);
        intent.putExtra("task_is_author", isAuthor);
        intent.putExtra("task_id", getMissionId());
        startActivity(intent);
    }

    @Override
    public void onReportReply(long replyId, String content) {
        taskDetailBottomCompt.setVisibility(View.VISIBLE);
        taskDetailBottomCompt.switchUI(TaskDetailBottomCompt.TYPE_REPORT_DEFALUT);
        taskDetailBottomCompt.setCheckReplyData(replyId, content);
    }

    @Override
    public void onReportDelete(long replyId) {
    }
}
