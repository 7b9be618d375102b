/*
 * Drives a form that creates a new task or edits an existing one. The hosting activity's intent
 * supplies the mode, the parent-task data and any preset copy recipients. init builds the working
 * TaskPublishEntity from that intent and fills the remind, report, frequency and level option
 * lists. It then either fills the views from the entity in edit mode, or applies defaults and
 * offers a saved draft. Picker dialogs, date dialogs and child activities write each choice into
 * both the views and the shared entity, while index fields remember where each picker should open.
 * publish validates fields and times, uploadAttcs optionally compresses and uploads the single
 * attachment, then publishRequest or editMission sends the request; saveCache stores a draft
 * through SecretaryCache.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.frag;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.luck.picture.lib.compress.CompressInterface;
import com.luck.picture.lib.entity.LocalMedia;

import com.orhanobut.logger.Logger;

import framework.utils.CollectionUtil;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.tallaro.android.base.act.SelectFileActivity;
import me.tallaro.android.base.dialog.CmChooseDialogFragment;
import me.tallaro.android.base.dialog.CmDialogFragment;
import me.tallaro.android.base.dialog.SelectDateTimeDialog;
import me.tallaro.android.base.dialog.StringNameItem;
import me.tallaro.android.base.entity.AddFileInfo;
import me.tallaro.android.base.entity.ResultEntity;
import me.tallaro.android.base.entity.enterprise.MemberEntity;
import me.tallaro.android.base.event.LogoutEvent;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.android.base.utils.ImageCompressor;
import me.tallaro.android.base.utils.ListUtils;
import me.tallaro.android.base.utils.UploadTask;
import me.tallaro.android.base.utils.task.TaskDispatcher;
import me.tallaro.android.base.widget.ClearEditText;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.cache.SecretaryCache;
import me.tallaro.qiye.secretaries.module.flows.manage.ManageConstants;
import me.tallaro.qiye.secretaries.module.flows.manage.model.BoolPair;
import me.tallaro.qiye.secretaries.module.flows.manage.model.IdHolder;
import me.tallaro.qiye.secretaries.module.flows.manage.act.SelectStaffActivity;
import me.tallaro.qiye.secretaries.module.flows.manage.act.TaskPersonChoiceActivity;
import me.tallaro.qiye.secretaries.module.flows.manage.act.TaskPublishActivity;
import me.tallaro.qiye.secretaries.module.flows.manage.data.TaskPublishEntity;
import me.tallaro.qiye.secretaries.module.flows.manage.data.TaskRemindEntity;
import me.tallaro.qiye.secretaries.module.flows.manage.helpers.TaskEntityMapper;
import me.tallaro.qiye.secretaries.module.flows.manage.view.TaskPublishPeopleCompt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * The generic argument is the host activity type: getActivityCallback supplies the intent read in
 * initEntity and is the object finished after a successful request.
 */
public class TaskPublishFrag extends BaseFragment<TaskPublishActivity> {

    /**
     * In edit mode setEditModeData disables this field, greys it and hides its clear icon, so the
     * title cannot change. Its trimmed text is read directly when creating a task.
     */
    @BindView(R.id.etTitle)
    ClearEditText etTitle;

    @BindView(R.id.etDescribe)
    ClearEditText etDescribe;

    @BindView(R.id.tvEndTime)
    TextView tvEndTime;

    /**
     * Shows at most MAX_EXECUTOR_NUM member avatars plus a count label; tapping it opens a member
     * picker through selectExecutors.
     */
    @BindView(R.id.comptPerformer)
    TaskPublishPeopleCompt comptPerformer;

    @BindView(R.id.comptCopyer)
    TaskPublishPeopleCompt comptCopyer;

    /**
     * Holds the attachment's display name. saveCache treats non-empty text here as draft content,
     * and setEditModeData hides the row entirely in edit mode.
     */
    @BindView(R.id.tvAttach)
    TextView tvAttach;

    @BindView(R.id.imgAttachDel)
    ImageView imgAttachDel;

    /**
     * tvRemindMsg and tvRemindApp form a pair that onClick keeps mutually exclusive; the checked
     * one becomes call type MESSAGE or APPLY when the request is built.
     */
    @BindView(R.id.tvRemindMsg)
    CheckedTextView tvRemindMsg;

    @BindView(R.id.tvRemindApp)
    CheckedTextView tvRemindApp;

    /**
     * The displayed report label is the real state: setReportEntity maps it back to a key for the
     * entity, and enableReportFrequency compares it with the "none" label to enable or disable the
     * frequency row.
     */
    @BindView(R.id.tvReport)
    TextView tvReport;

    @BindView(R.id.tvLevel)
    TextView tvLevel;

    @BindView(R.id.etKPI)
    ClearEditText etKPI;
    @BindView(R.id.etStandard)
    ClearEditText etStandard;
    @BindView(R.id.etGuide)
    ClearEditText etGuide;

    /**
     * Shows either a preset reminder label or, for a custom reminder, the chosen time in
     * yyyy.MM.dd HH:mm form.
     */
    @BindView(R.id.tvRemind)
    TextView tvRemind;
    @BindView(R.id.tvFrequency)
    TextView tvFrequency;
    /**
     * Only its text colour changes, signalling whether the frequency row is enabled.
     */
    @BindView(R.id.tvLabelFrequency)
    TextView tvLabelFrequency;

    /**
     * Request codes routed in onActivityResult. The file picker uses 200, SelectStaffActivity
     * (edit mode) uses 300 and 400, and TaskPersonChoiceActivity (create mode) uses 500 and 600;
     * all must stay distinct.
     */
    private final int RCODE_SELECT_FILE = 200;
    private final int RCODE_SELECT_PERFORMER = 300;
    private final int RCODE_SELECT_COPYER = 400;
    private static final int REQUEST_ADD_PERFORMER = 500;
    private static final int REQUEST_ADD_COPYER = 600;


    /**
     * Each date dialog is created on first use and then reused, so its confirm handler keeps
     * reading the fragment's current fields.
     */
    private SelectDateTimeDialog endTimeDialog;
    private SelectDateTimeDialog remindDialog;

    /**
     * Avatar cap for both people rows. Example: 5 selected people show the first 3 avatars, and
     * the count-format string is given 5.
     */
    private final int MAX_EXECUTOR_NUM = 3;

    /**
     * Working model shared by every handler. It is replaced wholesale by the intent's parcelable
     * in edit mode or by a chosen draft, so code must always read this field rather than keep an
     * older reference.
     */
    private TaskPublishEntity mPublishEntity;

    /**
     * Built lazily by uploadAttach and set back to null whenever a new file is picked, so the next
     * upload builds a task around the new file.
     */
    private UploadTask uploadFileTask;

    private boolean mIsEditMode;

    /* 是否需要检查编辑模式下 编辑截至时间的有效性 */
    private boolean needCheckEndTimeInEditMode = false;

    /**
     * True for a main task, which is also the default when the extra is missing. Kept separately
     * from the entity because only main-task creation offers drafts and clears the stored draft
     * after success.
     */
    private boolean isMain;

    @Override
    public int getLayoutRes() {
        return R.layout.frag_task_publish;
    }

    /**
     * initEntity must run before initData, because initData reads mIsEditMode, isMain and the
     * entity. The registration is guarded so that a repeated init cannot register twice; onDestroy
     * unregisters.
     */
    @Override
    protected void init(View v, Bundle savedInstanceState) {
        initEntity();
        initData();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void initEntity(){
        mPublishEntity = new TaskPublishEntity();
        Intent intent = getActivityCallback().getIntent();

        if (intent != null) {
            // Defaults when extras are absent: main task true, parent id -1, parent title null,
            // parent end time 0.
            isMain = intent.getBooleanExtra("task_is_main_task", true);

            mPublishEntity.setMainMission(isMain);

            long pTaskId = intent.getLongExtra("task_parent_task_id", -1);
            mPublishEntity.setpMissionId(pTaskId);

            String pTaskTitle = intent.getStringExtra("task_parent_task_title");
            mPublishEntity.setpMissionTitle(pTaskTitle);

            long pTaskEndTime = intent.getLongExtra("task_parent_task_end_time", 0);
            mPublishEntity.setpMissionEndTime(pTaskEndTime);

            // In edit mode the parcelable replaces the entity built above, so the parent fields
            // just set are discarded. From then on, every value setEditModeData reads, including
            // the original end time and people, comes from that parcel.
            mIsEditMode = intent.getBooleanExtra("task_is_edit_mode", false);
            if (mIsEditMode) {
                mPublishEntity = intent.getParcelableExtra("task_edit_entity");
            }else{
                // Preset copy recipients go into the original-copies list rather than the editable
                // one. selectCopys later marks them non-editable, and publishRequest sends them
                // merged with any copies added here.
                ArrayList<TaskPublishEntity.People> copysList = intent.getParcelableArrayListExtra("task_publish_copy_peoples");
                if(!CollectionUtil.isEmpty(copysList)){
                    mPublishEntity.getOriCopys().clear();
                    mPublishEntity.setOriCopys(copysList);
                }

                // A new subtask starts with its parent's end time, so initData can display it at
                // once. That value also meets the parent-limit rule in isEndTimeVaild.
                if(!isMain){
                    mPublishEntity.setMissEndTime(pTaskEndTime);
                }
            }
        }
    }

    /**
     * If a draft exists, one dialog button makes the entity the draft and fills the views
     * from it; the other wipes the stored draft.
     */
    private void readCacheInfo(){
        // Only reached for a new main task; when no draft is stored, nothing is shown.
        final TaskPublishEntity entity = SecretaryCache.getTask(getContext());
        if (entity != null) {
            CmDialogFragment.getInstance(null,
                    "是否使用上次保存的草稿？",
                    getString(R.string.draft_not),
                    getString(R.string.draft_yes))
                    .setOnPrimaryListener(new CmDialogFragment.OnPrimaryClickListener() {
                        @Override
                        public void onPrimaryClick() {
                            // Adopting the draft throws away the intent-built entity.
                            // setEditModeData then runs with mIsEditMode false, so the title stays
                            // editable and the draft's current executors and copies are shown
                            // instead of the original lists.
                            mPublishEntity = entity;
                            setEditModeData();
                        }
                    }).setOnAssistListener(new CmDialogFragment.OnAssistClickListener() {
                @Override
                public void onAssistClick() {
                    SecretaryCache.saveTask(getContext(), null);
                }
            })
                    .show(getChildFragmentManager(), "");
        }
    }

    /**
     * The option lists are rebuilt on each call, and their order matters to index-based code.
     * Remind index 1 is the 15-minute default and index 4 is custom. Report index 4 is "none".
     * Level indexes 0, 1 and 2 map to TOP, MIDDLE and LOW in showLevelDialog.
     */
    private void initData() {
        /* init data array */
        mRemindArrays.clear();
        mRemindArrays.add(new TaskRemindEntity(true, getString(R.string.task_publish_remind_no), ManageConstants.RemindType.NO));
        mRemindArrays.add(new TaskRemindEntity(false, getString(R.string.task_publish_remind_min15), ManageConstants.RemindType.MIN_15));
        mRemindArrays.add(new TaskRemindEntity(false, getString(R.string.task_publish_remind_hour1), ManageConstants.RemindType.HOUR_1));
        mRemindArrays.add(new TaskRemindEntity(false, getString(R.string.task_publish_remind_day1), ManageConstants.RemindType.DAY_1));
        mRemindArrays.add(new TaskRemindEntity(false, getString(R.string.task_publish_remind_custom), ManageConstants.RemindType.CUSTOM));

        mReportArrays.clear();
        mReportArrays.add(new StringNameItem(getString(R.string.task_publish_report_app)));
        mReportArrays.add(new StringNameItem(getString(R.string.task_publish_report_email)));
        mReportArrays.add(new StringNameItem(getString(R.string.task_publish_report_wechat)));
        mReportArrays.add(new StringNameItem(getString(R.string.task_publish_report_qq)));
        mReportArrays.add(new StringNameItem(getString(R.string.task_publish_report_none)));

        mReportFrequencyArrays.clear();
        mReportFrequencyArrays.add(new StringNameItem(getString(R.string.task_publish_report_day)));
        mReportFrequencyArrays.add(new StringNameItem(getString(R.string.task_publish_report_day_half)));
        mReportFrequencyArrays.add(new StringNameItem(getString(R.string.task_publish_report_task_half)));
        mReportFrequencyArrays.add(new StringNameItem(getString(R.string.task_publish_report_task_end)));


        mLevelArrays.clear();
        mLevelArrays.add(new StringNameItem(getString(R.string.task_publish_level_top)));
        mLevelArrays.add(new StringNameItem(getString(R.string.task_publish_level_middle)));
        mLevelArrays.add(new StringNameItem(getString(R.string.task_publish_level_low)));

        if (mIsEditMode) {
            setEditModeData();
        } else {
            // New-task defaults: a 15-minute reminder (matching mRemindChoosePosition 1), MIDDLE
            // rank, and the intent's preset copies shown in the copy row.
            mCurRemindEntity = mRemindArrays.get(1);
            tvRemind.setText(mCurRemindEntity.getName());
            setRank("MIDDLE");
            setMembersUI((ArrayList<MemberEntity>) TaskEntityMapper.toMemberList(mPublishEntity.getOriCopys()), comptCopyer);

            // Only a subtask has an end time this early, inherited from its parent in initEntity.
            if(mPublishEntity.getMissEndTime()>0 && !mPublishEntity.isMainMission()){
                SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA);
                tvEndTime.setText(sdf.format(mPublishEntity.getMissEndTime()));
            }

            // The report starts as "none". Given that label, enableReportFrequency(false) clears
            // the frequency text, stores the matching key and greys the row.
            setReportText("report_none");
            setReportFrequencyText("");
            enableReportFrequency(false);
        }

        // The draft prompt appears after the defaults are applied, so accepting the draft
        // overwrites them through setEditModeData.
        if(!mIsEditMode && isMain){
            readCacheInfo();
        }
    }

    /**
     * Finds the option with the given type and syncs the picker position to its index; an unknown
     * type leaves both the entity and the position unchanged.
     */
    private void setCurRemindEntity(int type){
        for (int i = 0; i < mRemindArrays.size(); i++) {
            if (type == mRemindArrays.get(i).getType()) {
                mCurRemindEntity = mRemindArrays.get(i);
                mRemindChoosePosition = i;
                return;
            }
        }
    }

    /**
     * Fills every view from mPublishEntity. It serves both edit mode and draft restore, branching
     * on mIsEditMode where they differ: original or current end time and people, a locked title,
     * and a hidden attachment row.
     */
    private void setEditModeData() {
        if (mPublishEntity != null) {
            etTitle.setText(mPublishEntity.getMissionTitle());
            if (mIsEditMode) {
                etTitle.setClearDrawableVisible(false);
                etTitle.setTextColor(getResources().getColor(R.color.sc_aaadb3));
                etTitle.setEnabled(false);
            }
            etDescribe.setText(mPublishEntity.getMissionDesc());

            etStandard.setText(mPublishEntity.getStandard());
            etKPI.setText(mPublishEntity.getKPI());
            etGuide.setText(mPublishEntity.getGuide());

            // Either a stored file name (an already uploaded file) or a local AddFileInfo counts
            // as an attachment; when both exist, the local file's name is shown.
            if (!TextUtils.isEmpty(mPublishEntity.getFileName()) || mPublishEntity.getmAttachFile() != null) {
                imgAttachDel.setVisibility(View.VISIBLE);
                if (mPublishEntity.getmAttachFile() != null) {
                    tvAttach.setText(mPublishEntity.getmAttachFile().getName());
                } else {
                    tvAttach.setText(mPublishEntity.getFileName());
                }
            }

            tvAttach.setVisibility(mIsEditMode ? View.GONE : View.VISIBLE);

            setReportText(mPublishEntity.getMissionCourse());
            setReportFrequencyText(mPublishEntity.getMissionCourseRate());
            // Passing false keeps the restored frequency text instead of filling in the everyday
            // default; the row is still cleared when the report is "none".
            enableReportFrequency(false);

            SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA);
            if (mIsEditMode) {
                Date endDate = new Date(mPublishEntity.getOriMissEndTime());
                tvEndTime.setText(sdf.format(endDate));
            } else {
                long endTime = mPublishEntity.getMissEndTime();
                if(endTime>0) {
                    Date endDate = new Date(endTime);
                    tvEndTime.setText(sdf.format(endDate));
                }
            }

            // A call time of zero or less means no reminder. Otherwise the reminder option is
            // recovered from the gap between end time and call time. Example: end 10:00 and call
            // 09:45 give 900000 ms, which matches MIN_15; a 2-hour gap matches no preset and is
            // shown as a custom time.
            if (mPublishEntity.getCallTime() <= 0) {
                tvRemind.setText(getString(R.string.task_publish_remind_no));
                setCurRemindEntity(ManageConstants.RemindType.NO);
            } else {
                long remainTime = 0;
                if (mIsEditMode) {
                    remainTime = mPublishEntity.getOriMissEndTime() - mPublishEntity.getCallTime();
                } else {
                    remainTime = mPublishEntity.getMissEndTime() - mPublishEntity.getCallTime();
                }

                if (remainTime == 15 * 60 * 1000) {
                    tvRemind.setText(getString(R.string.task_publish_remind_min15));
                    setCurRemindEntity(ManageConstants.RemindType.MIN_15);
                } else if (remainTime == 60 * 60 * 1000) {
                    tvRemind.setText(getString(R.string.task_publish_remind_hour1));
                    setCurRemindEntity(ManageConstants.RemindType.HOUR_1);
                } else if (remainTime == 24 * 60 * 60 * 1000) {
                    tvRemind.setText(getString(R.string.task_publish_remind_day1));
                    setCurRemindEntity(ManageConstants.RemindType.DAY_1);
                } else {
                    // A positive gap that matches no preset is a custom reminder, shown as its
                    // actual time. A zero or negative gap (call at or after the end) still selects
                    // CUSTOM but shows the generic custom label.
                    if (remainTime > 0) { // 自定义
                        SimpleDateFormat sdfRemind = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault());
                        String currentRemindTime = sdfRemind.format(mPublishEntity.getCallTime());
                        tvRemind.setText(currentRemindTime);
                        setCurRemindEntity(ManageConstants.RemindType.CUSTOM);
                    } else {
                        tvRemind.setText(getString(R.string.task_publish_remind_custom));
                        setCurRemindEntity(ManageConstants.RemindType.CUSTOM);
                    }
                }
            }

            // Edit mode shows the task's original people, while a restored draft shows the lists
            // picked before it was saved.
            if (mIsEditMode) {
                setPeoplesUI(mPublishEntity.getOriExecutors(), comptPerformer);
                setPeoplesUI(mPublishEntity.getOriCopys(), comptCopyer);
            } else {
                setPeoplesUI(mPublishEntity.getExecutors(), comptPerformer);
                setPeoplesUI(mPublishEntity.getCopys(), comptCopyer);
            }

            // Any call type other than APPLY or MESSAGE, including null, checks the app option.
            if ("APPLY".equals(mPublishEntity.getCallType())) {
                tvRemindApp.setChecked(true);
                tvRemindMsg.setChecked(false);
            } else if ("MESSAGE".equals(mPublishEntity.getCallType())) {
                tvRemindApp.setChecked(false);
                tvRemindMsg.setChecked(true);
            } else {
                tvRemindApp.setChecked(true);
                tvRemindMsg.setChecked(false);
            }

            setLevelText(mPublishEntity.getRank());
        }
    }

    /**
     * LOW and MIDDLE take colour resources and TOP takes red; any other value keeps the current
     * colour. The label comes from TaskEntityMapper, and the picker index is found by comparing
     * label text, so the mapper's labels must equal the strings built in initData.
     */
    private void setLevelText(String level){
        if("LOW".equals(level)){
            tvLevel.setTextColor(getResources().getColor(R.color.sc_4bcc69));
        }else if("MIDDLE".equals(level)){
            tvLevel.setTextColor(getResources().getColor(R.color.sc_ffaf00));
        }else if("TOP".equals(level)){
            tvLevel.setTextColor(Color.RED);
        }

        String rankText = TaskEntityMapper.toLevelLabel(getResources(), level);
        tvLevel.setText(rankText);
        for (int i = 0; i < mLevelArrays.size(); i++) {
            if(mLevelArrays.get(i).getName().equals(rankText)){
                mLevelChoosePosition = i;
                break;
            }
        }
    }

    /**
     * Keeps only members flagged editable, meaning people added in this session rather than the
     * originals. Returns null for null or empty input, and an empty list when every member is an
     * original.
     */
    private ArrayList<MemberEntity> getEditableMembers(ArrayList<MemberEntity> datas){
        ArrayList<MemberEntity> members = new ArrayList<>();
        if(!CollectionUtil.isEmpty(datas)){
            for (int i = 0; i < datas.size(); i++) {
                if(datas.get(i).isEdit()){
                    members.add(datas.get(i));
                }
            }
        }else{
            members = null;
        }
        return members;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker, or one that returns no data, leaves all state as it was.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == RCODE_SELECT_FILE) {
                ArrayList<AddFileInfo> fileList = data.getParcelableArrayListExtra("file_list");
                // Drops any upload task built for the previous file, so uploadAttach wraps the new
                // selection instead.
                uploadFileTask = null;
                // Only the first file is used; the picker is launched with max_number 1.
                if (!CollectionUtil.isEmpty(fileList)) { // 单文件
                    mPublishEntity.setmAttachFile(fileList.get(0));
                    tvAttach.setText(fileList.get(0).getName());
                    imgAttachDel.setVisibility(View.VISIBLE);
                } else {
                    mPublishEntity.setmAttachFile(null);
                    tvAttach.setText("");
                    imgAttachDel.setVisibility(View.GONE);
                }
            } else if (requestCode == RCODE_SELECT_PERFORMER) {
                // The row shows every returned member. In edit mode the entity keeps only the
                // editable ones, and editMission serializes those as the new executors.
                ArrayList<MemberEntity> memberEntities = data.getParcelableArrayListExtra("staff_data");
                setMembersUI(memberEntities, comptPerformer);
                if (mIsEditMode) {
                    mPublishEntity.setExecutors(TaskEntityMapper.toPeopleList(getEditableMembers(memberEntities)));
                }
            } else if (requestCode == RCODE_SELECT_COPYER) {
                ArrayList<MemberEntity> memberEntities = data.getParcelableArrayListExtra("staff_data");
                setMembersUI(memberEntities, comptCopyer);
                if (mIsEditMode) {
                    mPublishEntity.setCopys(TaskEntityMapper.toPeopleList(getEditableMembers(memberEntities)));
                }
            }  else if (REQUEST_ADD_PERFORMER == requestCode){
                // Create mode: the whole returned list becomes the executors.
                ArrayList<MemberEntity> dataList = data.getParcelableArrayListExtra("TAG_DATA_LIST");
                setMembersUI(dataList, comptPerformer);
                mPublishEntity.setExecutors(TaskEntityMapper.toPeopleList(dataList));
            }else if(REQUEST_ADD_COPYER == requestCode){
                // The returned list mixes originals, which selectCopys marked non-editable, with
                // new picks, and the code relies on those flags coming back. Only new picks become
                // copys, because originals already live in oriCopys and publishRequest merges both
                // lists.
                ArrayList<MemberEntity> memberEntities = data.getParcelableArrayListExtra("TAG_DATA_LIST");
                setMembersUI(memberEntities, comptCopyer);
                ArrayList<MemberEntity> copys = new ArrayList<>();
                if(!CollectionUtil.isEmpty(memberEntities)){
                    for (int i = 0; i < memberEntities.size(); i++) {
                        if(memberEntities.get(i).isEdit()){
                            copys.add(memberEntities.get(i));
                        }
                    }
                }
                mPublishEntity.setCopys(TaskEntityMapper.toPeopleList(copys));
            }
        }
    }

    /**
     * Same display rule as setMembersUI, applied to People after conversion. Example: 4 people
     * show 3 avatars with the count-format string given 4; 2 people show both with the
     * number-format string given 2; an empty list clears the row and its label.
     */
    private void setPeoplesUI(List<TaskPublishEntity.People> datas, TaskPublishPeopleCompt comptPeople) {
        if (!CollectionUtil.isEmpty(datas)) {
            int size = datas.size();
            List<MemberEntity> list = TaskEntityMapper.toMemberList(datas);
            if (size > MAX_EXECUTOR_NUM) {
                comptPeople.setData(list.subList(0, MAX_EXECUTOR_NUM), getString(R.string.task_publish_performer_count, size));
            } else {
                comptPeople.setData(list, getString(R.string.task_publish_performer_number, size));
            }
        } else {
            comptPeople.setData(new ArrayList<MemberEntity>(), "");
        }
    }

    /**
     * set performers/copyers ui
     */
    private void setMembersUI(ArrayList<MemberEntity> datas, TaskPublishPeopleCompt publishPeopleCompt) {
        // subList returns a view backed by datas, so the component receives the first
        // MAX_EXECUTOR_NUM members of the caller's list, not a copy.
        if (!CollectionUtil.isEmpty(datas)) {
            int size = datas.size();
            if (size > MAX_EXECUTOR_NUM) {
                publishPeopleCompt.setData(datas.subList(0, MAX_EXECUTOR_NUM), getString(R.string.task_publish_performer_count, size));
            } else {
                publishPeopleCompt.setData(datas, getString(R.string.task_publish_performer_number, size));
            }
        } else {
            publishPeopleCompt.setData(new ArrayList<MemberEntity>(), "");
        }
    }

    /**
     * Each picker is built on first use and reused afterwards; its listener writes into this
     * fragment's fields.
     */
    private CmChooseDialogFragment mRemindDialog;
    private CmChooseDialogFragment mReportDialog;
    private CmChooseDialogFragment mReportFrequencyDialog;
    private CmChooseDialogFragment mLevelDialog;

    /**
     * Positions passed when showing each picker. The defaults match initData's new-task choices:
     * the 15-minute reminder, report "none", no frequency (-1) and MIDDLE level. Setter methods
     * keep them in sync by label or type.
     */
    private int mRemindChoosePosition = 1;
    private int mReportChoosePosition = 4;
    private int mReportFrequencyChoosePosition = -1;
    private int mLevelChoosePosition = 1;


    private ArrayList<TaskRemindEntity> mRemindArrays = new ArrayList<>();
    /**
     * The selected reminder option, or null before initData or a draft sets it. Preset types are
     * turned into call times by calcCallTime and publish; CUSTOM relies on the time stored by the
     * remind date dialog.
     */
    private TaskRemindEntity mCurRemindEntity;
    private ArrayList<StringNameItem> mLevelArrays = new ArrayList<>();
    private ArrayList<StringNameItem> mReportArrays = new ArrayList<>();
    private ArrayList<StringNameItem> mReportFrequencyArrays = new ArrayList<>();

    private void showCallDialog() {
        if (mRemindDialog == null) {
            CmChooseDialogFragment.ChooseBuilder builder = new CmChooseDialogFragment.ChooseBuilder();
            builder.setItems(mRemindArrays);
            mRemindDialog = builder.build();

            mRemindDialog.setOnItemClickListener(new CmChooseDialogFragment.OnItemClickListener() {
                @Override
                public void onItemClick(Object entity, int position) {
                    onRemindSelected((TaskRemindEntity) entity, position);
                }

                public void onRemindSelected(TaskRemindEntity entity, int position) {
                    if (entity != null) {
                        // The current option becomes CUSTOM immediately. The call time and
                        // mRemindChoosePosition are updated only when the date dialog confirms.
                        mCurRemindEntity = entity;
                        if (entity.getType() == ManageConstants.RemindType.CUSTOM) {
                            showRemindTimeDialog();
                        } else {
                            if (mIsEditMode) {
                                // A preset option clears any earlier custom call time; publish or
                                // saveCache then derives the real time from the end time.
                                mPublishEntity.setCallTime(0);
                            } else {
                                mPublishEntity.setCallTime(0);
                            }
                            tvRemind.setText(entity.getName());
                            mRemindChoosePosition = position;
                        }
                        mRemindDialog.dismiss();
                    }
                }
            });
        }
        // Uses getFragmentManager, while the draft dialog uses getChildFragmentManager.
        mRemindDialog.show(getFragmentManager(), mRemindChoosePosition);
    }

    /**
     * Maps the shown report label back to its key and stores it. hasCoures is true only when the
     * label equals the in-app report option.
     */
    private void setReportEntity(){
        String reportText = tvReport.getText().toString();
        String reportKey = TaskEntityMapper.toReportValue(getResources(), reportText);
        mPublishEntity.setMissionCourse(reportKey);

        if(getString(R.string.task_publish_report_app).equals(reportText)){
            mPublishEntity.setHasCoures(true);
        }else{
            mPublishEntity.setHasCoures(false);
        }
    }

    private void showReportDialog() {
        if (mReportDialog == null) {
            CmChooseDialogFragment.ChooseBuilder builder = new CmChooseDialogFragment.ChooseBuilder();
            builder.setItems(mReportArrays);
            mReportDialog = builder.build();

            mReportDialog.setOnItemClickListener(new CmChooseDialogFragment.OnItemClickListener() {
                @Override
                public void onItemClick(Object entity, int position) {
                    onReportSelected((StringNameItem) entity, position);
                }

                // The position is stored even when the entity is null, and it is stored before the
                // null check.
                public void onReportSelected(StringNameItem entity, int position) {
                    mReportChoosePosition = position;
                    if (entity != null) {
                        tvReport.setText(entity.getName());
                        setReportEntity();
                        // Passing true means that choosing any report channel while the frequency
                        // is empty fills in the everyday frequency.
                        enableReportFrequency(true);
                        mReportDialog.dismiss();
                    }
                }
            });
        }
        mReportDialog.show(getFragmentManager(), mReportChoosePosition);
    }

    /**
     * @return editable
     */
    private boolean enableReportFrequency(boolean needReSet){
        // Frequency is editable only when the report is not "none". When it is not editable, the
        // text is cleared and the key mapped from empty text is stored. When it is editable, its
        // text is empty and needReSet is true, the everyday label is filled in. Finally the index
        // is re-synced by label; text matching no option leaves the previous index.
        String reportText = tvReport.getText().toString();
        boolean editable = !getString(R.string.task_publish_report_none).equals(reportText);
        tvFrequency.setEnabled(editable);

        int enableColor = getResources().getColor(R.color.txt_333333);
        int unEnableColor = getResources().getColor(R.color.argb_80303133);
        tvLabelFrequency.setTextColor(editable ? enableColor:unEnableColor);

        if(!editable){
            tvFrequency.setText("");
            setReportFrequencyEntity();
        }else if(TextUtils.isEmpty(tvFrequency.getText()) && needReSet){
            String reportFrequencyKey = "frequency_everyday";
            String text = TaskEntityMapper.toFrequencyLabel(getResources(),reportFrequencyKey);
            tvFrequency.setText(text);
            setReportFrequencyEntity();
        }


        String frequencyText = tvFrequency.getText().toString();
        for (int i = 0; i < mReportFrequencyArrays.size(); i++) {
            if(mReportFrequencyArrays.get(i).getName().equals(frequencyText)){
                mReportFrequencyChoosePosition = i;
                break;
            }
        }

        return editable;
    }

    /**
     * Only updates the view; the entity's frequency key changes only when setReportFrequencyEntity
     * runs, for example from enableReportFrequency or getCacheData.
     */
    private void setReportFrequencyText(String key){
        String text = TaskEntityMapper.toFrequencyLabel(getResources(),key);
        tvFrequency.setText(text);
    }

    /**
     * Reverse of setReportFrequencyText: maps the shown label back to its key.
     */
    private void setReportFrequencyEntity(){
        String frequencyText = tvFrequency.getText().toString();
        String frequencyKey = TaskEntityMapper.toFrequencyValue(getResources(), frequencyText);
        mPublishEntity.setMissionCourseRate(frequencyKey);
    }

    private void showReportFrequencyDialog() {
        if (mReportFrequencyDialog == null) {
            CmChooseDialogFragment.ChooseBuilder builder = new CmChooseDialogFragment.ChooseBuilder();
            builder.setItems(mReportFrequencyArrays);
            mReportFrequencyDialog = builder.build();

            mReportFrequencyDialog.setOnItemClickListener(new CmChooseDialogFragment.OnItemClickListener() {
                @Override
                public void onItemClick(Object entity, int position) {
                    onFrequencySelected((StringNameItem) entity, position);
                }

                public void onFrequencySelected(StringNameItem entity, int position) {
                    mReportFrequencyChoosePosition = position;
                    if (entity != null) {
                        tvFrequency.setText(entity.getName());
                        setReportFrequencyEntity();
                        mReportFrequencyDialog.dismiss();
                    }
                }
            });
        }
        mReportFrequencyDialog.show(getFragmentManager(), mReportFrequencyChoosePosition);
    }

    /**
     * Converts the key to a label, then stores it back through setReportEntity by mapping label to
     * key again. The key stored therefore depends on the mapper handling both directions
     * consistently.
     */
    private void setReportText(String reportKey){
        String text = TaskEntityMapper.toReportLabel(getResources(),reportKey);
        tvReport.setText(text);
        setReportEntity();

        for (int i = 0; i < mReportArrays.size(); i++) {
            if(mReportArrays.get(i).getName().equals(text)){
                mReportChoosePosition = i;
                break;
            }
        }
    }

    /**
     * Selection is by position, not by item, so positions 0, 1 and 2 only mean TOP, MIDDLE and LOW
     * while initData adds the levels in that order.
     */
    private void showLevelDialog() {
        if (mLevelDialog == null) {
            CmChooseDialogFragment.ChooseBuilder builder = new CmChooseDialogFragment.ChooseBuilder();
            builder.setItems(mLevelArrays);
            mLevelDialog = builder.build();

            mLevelDialog.setOnItemClickListener(new CmChooseDialogFragment.OnItemClickListener() {
                @Override
                public void onItemClick(Object entity, int position) {
                    onLevelSelected((StringNameItem) entity, position);
                }

                public void onLevelSelected(StringNameItem entity, int position) {
                    mLevelChoosePosition = position;
                    if (entity != null) {
                        if (position == 0) {
                            setRank("TOP");
                        } else if (position == 1) {
                            setRank("MIDDLE");
                        } else if (position == 2) {
                            setRank("LOW");
                        }
                        mLevelDialog.dismiss();
                    }
                }
            });
        }
        mLevelDialog.show(getFragmentManager(), mLevelChoosePosition);
    }

    /**
     * Stores the rank and refreshes the label's colour, text and picker index.
     */
    private void setRank(String rank){
        if(mIsEditMode){
            mPublishEntity.setRank(rank);
        }else {
            mPublishEntity.setRank(rank);
        }
        setLevelText(rank);
    }

    /* return true , going on
       return false , stop */
    private boolean isEndTimeVaild(long time) {
        // Compares against the current clock, so the same end time can pass when picked and fail
        // later at publish.
        Logger.d("isEndTimeVaild" + " time=" + time + " , currentTimeMillis=" + System.currentTimeMillis());
        // A 59-second allowance: the end-time dialog zeroes seconds, so the current minute is
        // accepted. Example: at 10:00:40, picking 10:00 gives 10:00:00 plus 59 s, which is
        // 10:00:59 and not before now, so it passes; at 10:01:05 the same pick fails.
        if (time + 59 * 1000 < System.currentTimeMillis()) {
            ToastUtils.show(getContext(), R.string.input_end_time_hint);
            return false;
        }

        //如果是编辑模式也需要进行时间校验
        if(mIsEditMode && mPublishEntity != null){
            if(mPublishEntity.isMainTask()){
                if(mPublishEntity.getChildMissionCount() > 0 && time < mPublishEntity.getOriMissEndTime()){
                    ToastUtils.show(getContext(), "截止时间只能延后，不能提前");
                    return false;
                }
            }else{
                if(time > mPublishEntity.getOriPMissEndTime()){
                    ToastUtils.show(getContext(), "子任务截止时间不能大于主任务截止时间");
                    return false;
                }
            }
        }

        // When creating a subtask, the parent end time from the intent is the limit; a value of 0
        // means it was absent and skips the check.
        if(!mIsEditMode && mPublishEntity != null && !mPublishEntity.isMainMission()){
            if(mPublishEntity.getpMissionEndTime() > 0 && time > mPublishEntity.getpMissionEndTime()){
                ToastUtils.show(getContext(), "子任务截止时间不能大于主任务截止时间");
                return false;
            }
        }

        return true;
    }

    private void showEndTimeDialog() {
        if (endTimeDialog == null) {
            endTimeDialog = new SelectDateTimeDialog();
            endTimeDialog.setResultHandler(new SelectDateTimeDialog.DialogOKButtonClickListener() {
                @Override
                public void onConfirm(Calendar cal) {
                    // Zeroes seconds and milliseconds so the stored end time is a whole minute,
                    // matching the minute-precision text shown.
                    cal.set(Calendar.SECOND, 0);
                    cal.set(Calendar.MILLISECOND, 0);

                    // An invalid pick shows a toast and leaves the previous end time and label
                    // unchanged.
                    if (isEndTimeVaild(cal.getTimeInMillis())) {
                        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm", Locale.getDefault());
                        tvEndTime.setText(sdf.format(cal.getTime()));
                        if (mIsEditMode) {
                            // Marks the end time as changed; editMission sends this flag as
                            // isNewMissEndTime.
                            mPublishEntity.setMissEndTime(cal.getTimeInMillis()).setNewMissEndTime(true);
                        } else {
                            mPublishEntity.setMissEndTime(cal.getTimeInMillis());
                        }
                    }
                }
            });
        }

        // The dialog opens at the current end time, else at the original end time in edit mode,
        // else with 0.
        if (mIsEditMode) {
            if (mPublishEntity.getMissEndTime() > 0) {
                endTimeDialog.show(getFragmentManager(), mPublishEntity.getMissEndTime());
            } else if (mPublishEntity.getOriMissEndTime() > 0) {
                endTimeDialog.show(getFragmentManager(), mPublishEntity.getOriMissEndTime());
            }else{
                endTimeDialog.show(getFragmentManager(), 0);
            }
        } else {
            if (mPublishEntity.getMissEndTime() > 0) {
                endTimeDialog.show(getFragmentManager(),  mPublishEntity.getMissEndTime());
            }else{
                endTimeDialog.show(getFragmentManager(), 0);
            }
        }
    }

    /* return true , going on
       return false , stop */
    private boolean isRemindTimeVaild(long time) {
        // A call time of zero or less means no reminder and always passes. Otherwise the same
        // 59-second allowance applies, and the call time may not be after the end time. In create
        // mode the end-time comparison is skipped while no end time has been chosen.
        Logger.d("isRemindTimeVaild" + " time=" + time + " , currentTimeMillis=" + System.currentTimeMillis());
        if (time > 0) {
            if (time + 59 * 1000 < System.currentTimeMillis()) {
                ToastUtils.show(getContext(), "到期提醒时间不能小于当前时间");
                return false;
            } else {
                if (mIsEditMode && mPublishEntity != null) {
                    if (time > mPublishEntity.getMissEndTime()) {
                        ToastUtils.show(getContext(), "到期提醒时间必须小于任务截止时间");
                        return false;
                    }
                }

                if (!mIsEditMode && mPublishEntity != null) {
                    if (mPublishEntity.getMissEndTime() > 0 && time > mPublishEntity.getMissEndTime()) {
                        ToastUtils.show(getContext(), "到期提醒时间必须小于任务截止时间");
                        return false;
                    }
                }
            }
        }
        return true;
    }

    private void showRemindTimeDialog() {
        if (remindDialog == null) {
            remindDialog = new SelectDateTimeDialog();
            remindDialog.setResultHandler(new SelectDateTimeDialog.DialogOKButtonClickListener() {
                @Override
                public void onConfirm(Calendar cal) {
                    // Seconds are not zeroed here, so a custom call time keeps whatever seconds
                    // the dialog's Calendar carries.
                    if (isRemindTimeVaild(cal.getTimeInMillis())) {
                        if (mIsEditMode) {
                            mPublishEntity.setCallTime(cal.getTimeInMillis());
                        } else {
                            mPublishEntity.setCallTime(cal.getTimeInMillis());
                        }

                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault());
                        tvRemind.setText(sdf.format(cal.getTime()));
                    }
                    // This index update runs whether or not validation passed.
                    mRemindChoosePosition = 4; //自定义
                }
            });
        }

        if (mPublishEntity.getCallTime() > 0) {
            remindDialog.show(getFragmentManager(), mPublishEntity.getCallTime());
        } else {
            remindDialog.show(getFragmentManager(), 0);
        }
    }

    /**
     * Checks run in order and toast only the first problem. Edit mode needs only title,
     * description and end time; creation also needs executors and a rank.
     */
    private boolean check(){
        boolean pass = false;
        if(TextUtils.isEmpty(etTitle.getText())){
            ToastUtils.show(getContext(),"任务标题未填写");
        }else if(TextUtils.isEmpty(etDescribe.getText())){
            ToastUtils.show(getContext(),"任务描述未填写");
        }else{
            if (mIsEditMode) {
                if (mPublishEntity.getMissEndTime() <= 0) {
                    ToastUtils.show(getContext(),"未选择任务截止时间");
                }else{
                    pass = true;
                }
            } else {
                if (mPublishEntity.getMissEndTime() <= 0) {
                    ToastUtils.show(getContext(),"未选择任务截止时间");
                } else if (CollectionUtil.isEmpty(mPublishEntity.getExecutors())) {
                    ToastUtils.show(getContext(),"未选择任务执行人");
                } else if (TextUtils.isEmpty(mPublishEntity.getRank())) {
                    ToastUtils.show(getContext(),"未选择优先级别");
                } else {
                    pass = true;
                }
            }
        }

        return pass;
    }

    private void uploadAttcs() {
        // Loading stays visible until the request completes or an upload step fails.
        showLoading();

        //附件为空直接发布
        if (mPublishEntity.getmAttachFile() == null) {
            // With no attachment, the request goes out immediately, and its callback hides the
            // loading indicator.
            if (mIsEditMode) {
                editMission();
            } else {
                publishRequest();
            }
        } else {
            final AddFileInfo fileInfo = mPublishEntity.getmAttachFile();
            String path = fileInfo.getPath();

            // Prefers the local path and falls back to the file's url when the path is empty.
            if (TextUtils.isEmpty(path)) {
                path = fileInfo.url;
            }

            // Suffix tests are case-sensitive, so a path ending in .JPG skips compression and is
            // uploaded as is.
            if (path.endsWith(".jpg")
                    || path.endsWith(".png")
                    || path.endsWith(".jpeg")
                    || path.endsWith(".bmp")
                    || path.endsWith("image")
                    ) {
                ArrayList<LocalMedia> list = new ArrayList<>();
                list.add(new LocalMedia(path,0,0,"image/jpeg"));
                final String attachPath = path;
                // When compression reports a compressed path, that path is uploaded; otherwise the
                // original is. An empty result hides loading and sends nothing.
                ImageCompressor.compressImages(getContext(), list, new CompressInterface.CompressListener() {
                    @Override
                    public void onCompressSuccess(List<LocalMedia> result) {
                        if(!ListUtils.isEmpty(result)){
                            String compressPath = result.get(0).getCompressPath();
                            uploadAttach(TextUtils.isEmpty(compressPath) ? attachPath : compressPath);
                        } else {
                            dismissLoading();
                        }
                    }

                    @Override
                    public void onCompressError(List<LocalMedia> images, String msg) {
                        ToastUtils.show(getContext(),"无法压缩文件~");
                        dismissLoading();
                    }
                });
            } else {
                uploadAttach(path);
            }
        }
    }

    private void uploadAttach(String path) {
        // This media list reaches UploadTask only when the task is constructed below; a reused
        // task keeps the list it was built with.
        List<LocalMedia> mediaList = new ArrayList<>();
        LocalMedia localMedia = new LocalMedia();
        localMedia.setPath(path);
        mediaList.add(localMedia);
        // The upload task and its callback are created once and reused on later publishes of the
        // same attachment.
        if (uploadFileTask == null) {
            uploadFileTask = new UploadTask(getContext(), new UploadTask.UploadCallback() {
                @Override
                public void uploadFinish() {
                    // The follow-up runs through TaskDispatcher.postAuto, which fills the file
                    // name and url, then sends the create or edit request.
                    final List<AddFileInfo> files = uploadFileTask.getFileInfos();
                    TaskDispatcher.postAuto(new Runnable() {
                        @Override
                        public void run() {
                            // If no file infos come back, the request still goes out with whatever
                            // file name and url the entity already held.
                            if (!CollectionUtil.isEmpty(files)) {
                                mPublishEntity.setFileName(files.get(0).getName());
                                mPublishEntity.setFileUrl(files.get(0).url);
                            }

                            if (mIsEditMode) {
                                editMission();
                            } else {
                                publishRequest();
                            }
                        }
                    });
                }

                @Override
                public void pictureIllegal(List<Integer> list) {
                    ToastUtils.show(getContext(), "附件中有违法图片，请重新上传~");

                    dismissLoading();
                }

                @Override
                public void checkError(int errorCode, String msg) {
                    ToastUtils.show(getContext(), msg);

                    dismissLoading();
                }
            }, mediaList);

            List<AddFileInfo> fileInfos = new ArrayList<>();
            fileInfos.add(mPublishEntity.getmAttachFile());
            uploadFileTask.setFileInfos(fileInfos);
        }

        // Detection is switched off before every run, including runs of a reused task.
        uploadFileTask.setDetectEnabled(false);

        TaskDispatcher.runNow(uploadFileTask);
    }

    /**
     * Sets the call time for preset reminders only: the end time minus 15 minutes, 1 hour or 24
     * hours. Example: an 18:00 end with HOUR_1 gives 17:00. NO and CUSTOM leave the call time
     * untouched, as does a missing end time or option.
     */
    private void calcCallTime(){
        if(mPublishEntity != null && mPublishEntity.getMissEndTime() > 0 && mCurRemindEntity != null){
            long endTime = mPublishEntity.getMissEndTime();
            if (mCurRemindEntity.getType() == ManageConstants.RemindType.MIN_15) {
                mPublishEntity.setCallTime(endTime - 15 * 60 * 1000);
            } else if (mCurRemindEntity.getType() == ManageConstants.RemindType.HOUR_1) {
                mPublishEntity.setCallTime(endTime - 60 * 60 * 1000);
            } else if (mCurRemindEntity.getType() == ManageConstants.RemindType.DAY_1) {
                mPublishEntity.setCallTime(endTime - 24 * 60 * 60 * 1000);
            }
        }
    }

    /**
     * Copies the view state into the entity: trimmed texts, preset call time, report and frequency
     * keys re-derived from their labels, and the call type. The call type is set only when one of
     * the two remind options is checked.
     */
    public void getCacheData(){
        mPublishEntity.setMissionTitle(etTitle.getText().toString().trim());
        mPublishEntity.setMissionDesc(etDescribe.getText().toString().trim());

        mPublishEntity.setKPI(etKPI.getText().toString().trim());
        mPublishEntity.setStandard(etStandard.getText().toString().trim());
        mPublishEntity.setGuide(etGuide.getText().toString().trim());

        calcCallTime();

        setReportEntity();

        setReportFrequencyEntity();

        if(tvRemindApp.isChecked()){
            mPublishEntity.setCallType("APPLY");
        }else if(tvRemindMsg.isChecked()){
            mPublishEntity.setCallType("MESSAGE");
        }
    }

    /**
     * Fields are checked first, then times, differently per mode, and the attachment upload and
     * request run only if everything passes.
     */
    public void publish() {
        boolean pass = false;
        if (check()) {
            if (mIsEditMode) { //editMode
                if(mPublishEntity != null){
                    // Edit mode recomputes preset reminders from the end time, and NO clears the
                    // call time. The end time itself is revalidated only after the user has opened
                    // the end-time picker.
                    if (mCurRemindEntity != null) {
                        long endTime = mPublishEntity.getMissEndTime();
                        if (mCurRemindEntity.getType() == ManageConstants.RemindType.NO) {
                            mPublishEntity.setCallTime(0);
                        } else if (mCurRemindEntity.getType() == ManageConstants.RemindType.MIN_15) {
                            mPublishEntity.setCallTime(endTime - 15 * 60 * 1000);
                        } else if (mCurRemindEntity.getType() == ManageConstants.RemindType.HOUR_1) {
                            mPublishEntity.setCallTime(endTime - 60 * 60 * 1000);
                        } else if (mCurRemindEntity.getType() == ManageConstants.RemindType.DAY_1) {
                            mPublishEntity.setCallTime(endTime - 24 * 60 * 60 * 1000);
                        }

                        if(needCheckEndTimeInEditMode){
                            pass = isEndTimeVaild(mPublishEntity.getMissEndTime()) && isRemindTimeVaild(mPublishEntity.getCallTime());
                        }else{
                            pass = isRemindTimeVaild(mPublishEntity.getCallTime());
                        }
                    }else {
                        if(needCheckEndTimeInEditMode){
                            pass = isEndTimeVaild(mPublishEntity.getMissEndTime());
                        }
                    }
                }
            } else {
                // Create mode derives the preset call time, then validates the end time; the
                // reminder is validated as well only when a positive call time exists.
                if (mPublishEntity != null && mPublishEntity.getMissEndTime() > 0) {
                    calcCallTime();
                    if(mPublishEntity.getCallTime()>0 && mCurRemindEntity != null){
                        pass = isEndTimeVaild(mPublishEntity.getMissEndTime()) && isRemindTimeVaild(mPublishEntity.getCallTime());
                    }else{
                        pass = isEndTimeVaild(mPublishEntity.getMissEndTime());
                    }
                }
            }

            if(pass){
                uploadAttcs();
            }
        }
    }

    private void publishRequest() {
        // Call type is re-read from the checkboxes just before sending.
        if (tvRemindApp.isChecked()) {
            mPublishEntity.setCallType("APPLY");
        } else if (tvRemindMsg.isChecked()) {
            mPublishEntity.setCallType("MESSAGE");
        }

        // Executors are sent as JSON. A Gson failure or an empty list leaves an empty string.
        String seriExecutors = "";
        Gson gson = new Gson();
        if (!CollectionUtil.isEmpty(mPublishEntity.getExecutors())) {
            try {
                seriExecutors = gson.toJson(mPublishEntity.getExecutors());
            } catch (Exception e) {

            }
        }

        String seriCopys = "";
        // The copies sent are the preset originals from the intent followed by those picked in
        // this form, serialized together.
        ArrayList<TaskPublishEntity.People> copyPeoples = new ArrayList<>();
        if (!CollectionUtil.isEmpty(mPublishEntity.getOriCopys())) {
            copyPeoples.addAll(mPublishEntity.getOriCopys());
        }

        if (!CollectionUtil.isEmpty(mPublishEntity.getCopys())) {
            copyPeoples.addAll(mPublishEntity.getCopys());
        }

        if (!CollectionUtil.isEmpty(copyPeoples)) {
            try {
                seriCopys = gson.toJson(copyPeoples);
            } catch (Exception e) {

            }
        }

        // The call time string is derived from the reminder type. Preset types recompute from the
        // end time, CUSTOM formats the stored call time, and NO leaves it empty. Example: an 18:00
        // end with DAY_1 gives 18:00 on the previous day, formatted yyyy-MM-dd HH:mm:ss.
        long endTime = mPublishEntity.getMissEndTime();

        String callTimeStr = "";
        String endTimeStr = "";
        SimpleDateFormat endTimeSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        if(endTime > 0){
            endTimeStr = endTimeSdf.format(endTime);
            if (mCurRemindEntity != null) {
                if (mCurRemindEntity.getType() == ManageConstants.RemindType.MIN_15) {
                    Date remindTime = new Date(endTime - 15 * 60 * 1000);
                    callTimeStr = endTimeSdf.format(remindTime);
                } else if (mCurRemindEntity.getType() == ManageConstants.RemindType.HOUR_1) {
                    Date remindTime = new Date(endTime - 60 * 60 * 1000);
                    callTimeStr = endTimeSdf.format(remindTime);
                } else if (mCurRemindEntity.getType() == ManageConstants.RemindType.DAY_1) {
                    Date remindTime = new Date(endTime - 24 * 60 * 60 * 1000);
                    callTimeStr = endTimeSdf.format(remindTime);
                }else if(mCurRemindEntity.getType() == ManageConstants.RemindType.CUSTOM){
                    callTimeStr = endTimeSdf.format(mPublishEntity.getCallTime());
                }
            }
        }


        // Arguments are positional, so their order must match createMission's parameter list.
        RepoProvider.getInstance()
                .getTaskRepo()
                .createMission(etTitle.getText().toString().trim(),
                        etDescribe.getText().toString().trim(),
                        endTimeStr,
                        mPublishEntity.getFileName(), mPublishEntity.getFileUrl(),
                        seriExecutors,
                        seriCopys,
                        callTimeStr,
                        mPublishEntity.getCallType(),
                        mPublishEntity.getRank(),
                        mPublishEntity.isMainMission(),
                        mPublishEntity.getpMissionId(),
                        mPublishEntity.getpMissionTitle(),
                        etKPI.getText().toString().trim(), etStandard.getText().toString().trim(),
                        etGuide.getText().toString().trim(),
                        mPublishEntity.getMissionCourse(), mPublishEntity.getMissionCourseRate(),
                        mPublishEntity.isHasCoures())
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object obj) {
                        handleResult((ResultEntity<Integer>) obj);
                    }

                    protected void handleResult(ResultEntity<Integer> result) {
                        // A positive result counts as success. Subscribers get a BoolPair carrying
                        // whether a main task was created, the stored draft is cleared for main
                        // tasks, and the host activity closes.
                        if (result.getResult() > 0) {
                            ToastUtils.show(getContext(), "任务发布成功~");
                            EventBus.getDefault().post(new BoolPair(true,mPublishEntity.isMainMission()));
                            if(isMain){
                                SecretaryCache.saveTask(getContext(), null);
                            }
                            getActivityCallback().finish();
                        } else {
                            ToastUtils.show(getContext(), "任务发布失败啦，请重试~");
                        }
                    }

                    @Override
                    protected void _onError(String code, String msg) {
                        ToastUtils.show(getContext(), msg);
                    }

                    @Override
                    protected void _onComplete() {
                        // Loading is hidden here, once the stream completes.
                        dismissLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }
                });
    }

    private void editMission() {
        // The loading indicator may already be up from uploadAttcs; it is shown again here before
        // the request is built.
        showLoading();
        if (tvRemindApp.isChecked()) {
            mPublishEntity.setCallType("APPLY");
        } else if (tvRemindMsg.isChecked()) {
            mPublishEntity.setCallType("MESSAGE");
        }

        String seriExecutors = "";
        Gson gson = new Gson();
        // In edit mode executors and copys hold only people added in this session. The
        // new-executor and new-copy flags are true only when that serialization produced text.
        if (!CollectionUtil.isEmpty(mPublishEntity.getExecutors())) {
            try {
                seriExecutors = gson.toJson(mPublishEntity.getExecutors());
            } catch (Exception e) {

            }
        }
        mPublishEntity.setNewExectors(!TextUtils.isEmpty(seriExecutors));

        String seriCopys = "";
        if (!CollectionUtil.isEmpty(mPublishEntity.getCopys())) {
            try {
                seriCopys = gson.toJson(mPublishEntity.getCopys());
            } catch (Exception e) {

            }
        }
        mPublishEntity.setNewCopys(!TextUtils.isEmpty(seriCopys));

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String callTimeStr = "";
        // The end time is always formatted and sent. isNewMissEndTime tells the repository whether
        // it actually changed.
        Date endDate = new Date(mPublishEntity.getMissEndTime());
        String endTimeStr = sdf.format(endDate);
        if (mCurRemindEntity != null) {
            long endTime = endDate.getTime();
            if (mCurRemindEntity.getType() == ManageConstants.RemindType.MIN_15) {
                Date remindTime = new Date(endTime - 15 * 60 * 1000);
                callTimeStr = sdf.format(remindTime);
            } else if (mCurRemindEntity.getType() == ManageConstants.RemindType.HOUR_1) {
                Date remindTime = new Date(endTime - 60 * 60 * 1000);
                callTimeStr = sdf.format(remindTime);
            } else if (mCurRemindEntity.getType() == ManageConstants.RemindType.DAY_1) {
                Date remindTime = new Date(endTime - 24 * 60 * 60 * 1000);
                callTimeStr = sdf.format(remindTime);
            } else if (mCurRemindEntity.getType() == ManageConstants.RemindType.CUSTOM) {
                callTimeStr = sdf.format(new Date(mPublishEntity.getCallTime()));
            }
        }


        RepoProvider.getInstance()
                .getTaskRepo()
                .editMission(mPublishEntity.getMissionId(),
                        etDescribe.getText().toString().trim(),
                        mPublishEntity.isNewMissEndTime(),
                        endTimeStr,
                        mPublishEntity.getRank(),
                        mPublishEntity.getCallType(),
                        callTimeStr, mPublishEntity.isNewExectors(), seriExecutors,
                        mPublishEntity.isNewCopys(), seriCopys,
                        mPublishEntity.getFileName(),
                        mPublishEntity.getFileUrl(),
                        etKPI.getText().toString().trim(), etStandard.getText().toString().trim(), etGuide.getText().toString().trim(),
                        mPublishEntity.getMissionCourse(), mPublishEntity.getMissionCourseRate(),
                        mPublishEntity.isHasCoures()
                )
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object obj) {
                        handleResult((ResultEntity<Boolean>) obj);
                    }

                    protected void handleResult(ResultEntity<Boolean> result) {
                        if (result.getResult()) {
                            ToastUtils.show(getContext(), "任务发布成功~");
                            // Subscribers get the edited mission's id wrapped in an IdHolder.
                            EventBus.getDefault().post(new IdHolder(mPublishEntity.getMissionId()));
                            getActivityCallback().finish();
                        } else {
                            ToastUtils.show(getContext(), "任务发布失败啦，请重试~");
                        }
                    }

                    @Override
                    protected void _onError(String code, String msg) {
                        ToastUtils.show(getContext(), msg);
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

    private void selectExecutors(){
        // Edit mode opens SelectStaffActivity with the original executors marked non-editable,
        // followed by this session's additions marked editable. The result returns on
        // RCODE_SELECT_PERFORMER and is filtered by getEditableMembers.
        if (mIsEditMode) {
            Intent intent = new Intent(getContext(), SelectStaffActivity.class);
            intent.putExtra("type", "multiple");

            ArrayList<MemberEntity> datas = new ArrayList<>();
            ArrayList<MemberEntity> oriMember = (ArrayList<MemberEntity>) TaskEntityMapper.toMemberList(mPublishEntity.getOriExecutors());
            //原有的人员不能编辑
            if(!CollectionUtil.isEmpty(oriMember)){
                for (int i = 0; i < oriMember.size(); i++) {
                    oriMember.get(i).setEdit(false);
                }
                datas.addAll(oriMember);
            }

            ArrayList<MemberEntity> curMember = (ArrayList<MemberEntity>) TaskEntityMapper.toMemberList(mPublishEntity.getExecutors());
            if(!CollectionUtil.isEmpty(curMember)){
                for (int i = 0; i < curMember.size(); i++) {
                    curMember.get(i).setEdit(true);
                }
                datas.addAll(curMember);
            }

            // When there is nobody to preselect, no data_list extra is added.
            if (!CollectionUtil.isEmpty(datas)) {
                intent.putParcelableArrayListExtra("data_list", datas);
            }
            startActivityForResult(intent, RCODE_SELECT_PERFORMER);
        } else {
            // Create mode passes the current executors and replaces them with whatever comes back
            // on REQUEST_ADD_PERFORMER.
            Intent intent = new Intent(getContext(), TaskPersonChoiceActivity.class);
            intent.putParcelableArrayListExtra("TAG_DATA_LIST", (ArrayList<MemberEntity>) TaskEntityMapper.toMemberList(mPublishEntity.getExecutors()));
            startActivityForResult(intent, REQUEST_ADD_PERFORMER);
        }
    }

    private void selectCopys(){
        if (mIsEditMode) {
            Intent intent = new Intent(getContext(), SelectStaffActivity.class);
            intent.putExtra("type", "multiple");

            ArrayList<MemberEntity> datas = new ArrayList<>();
            ArrayList<MemberEntity> oriMember = (ArrayList<MemberEntity>) TaskEntityMapper.toMemberList(mPublishEntity.getOriCopys());
            //原有的人员不能编辑
            if(!CollectionUtil.isEmpty(oriMember)){
                for (int i = 0; i < oriMember.size(); i++) {
                    oriMember.get(i).setEdit(false);
                }
                datas.addAll(oriMember);
            }

            ArrayList<MemberEntity> curMember = (ArrayList<MemberEntity>) TaskEntityMapper.toMemberList(mPublishEntity.getCopys());
            if(!CollectionUtil.isEmpty(curMember)){
                for (int i = 0; i < curMember.size(); i++) {
                    curMember.get(i).setEdit(true);
                }
                datas.addAll(curMember);
            }

            if (!CollectionUtil.isEmpty(datas)) {
                intent.putParcelableArrayListExtra("data_list", datas);
            }
            startActivityForResult(intent, RCODE_SELECT_COPYER);
        } else {
            // Unlike executors, create mode also passes the intent's preset copies, marked
            // non-editable, so onActivityResult can separate them from new picks.
            Intent intent = new Intent(getContext(), TaskPersonChoiceActivity.class);
            ArrayList<MemberEntity> datas = new ArrayList<>();

            ArrayList<MemberEntity> oriMember = (ArrayList<MemberEntity>) TaskEntityMapper.toMemberList(mPublishEntity.getOriCopys());
            //原有的人员不能编辑
            if(!CollectionUtil.isEmpty(oriMember)){
                for (int i = 0; i < oriMember.size(); i++) {
                    oriMember.get(i).setEdit(false);
                }
                datas.addAll(oriMember);
            }

            ArrayList<MemberEntity> curMember = (ArrayList<MemberEntity>) TaskEntityMapper.toMemberList(mPublishEntity.getCopys());
            if(!CollectionUtil.isEmpty(curMember)){
                for (int i = 0; i < curMember.size(); i++) {
                    curMember.get(i).setEdit(true);
                }
                datas.addAll(curMember);
            }

            intent.putParcelableArrayListExtra("TAG_DATA_LIST", datas);
            startActivityForResult(intent, REQUEST_ADD_COPYER);
        }
    }

    @OnClick({R.id.tvEndTime, R.id.comptPerformer, R.id.comptCopyer, R.id.tvAttach,
            R.id.tvRemind, R.id.tvLevel, R.id.imgAttachDel, R.id.tvRemindApp, R.id.tvRemindMsg, R.id.tvReport,
            R.id.tvFrequency})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvAttach: //附件
                // Attachments can only be changed when creating a task.
                if(!mIsEditMode){
                    requestPermission();
                }
                break;
            case R.id.tvEndTime: //任务截止时间
                // The first tap on the end time in edit mode arms end-time revalidation in
                // publish; nothing in this class sets it back.
                if (mIsEditMode && !needCheckEndTimeInEditMode) {
                    needCheckEndTimeInEditMode = true;
                }
                showEndTimeDialog();
                break;
            case R.id.comptPerformer: //任务执行人
                selectExecutors();
                break;
            case R.id.comptCopyer: //抄送人
                selectCopys();
                break;
            case R.id.tvRemind: // 到期提醒
                showCallDialog();
                break;
            case R.id.tvLevel: // 任务优先级
                showLevelDialog();
                break;
            case R.id.imgAttachDel: //删除附件
                // Clears only the local file and the label; any file name and url already stored
                // on the entity are kept.
                mPublishEntity.setmAttachFile(null);
                tvAttach.setText("");
                imgAttachDel.setVisibility(View.GONE);
                break;
            case R.id.tvRemindApp:
                tvRemindApp.setChecked(true);
                tvRemindMsg.setChecked(false);
                break;
            case R.id.tvRemindMsg:
                tvRemindApp.setChecked(false);
                tvRemindMsg.setChecked(true);
                break;
            case R.id.tvReport:
                showReportDialog();
                break;
            case R.id.tvFrequency:
                showReportFrequencyDialog();
                break;
        }
    }

    static final int REQUEST_WRITE_STORAGE = 9;
    @AfterPermissionGranted(REQUEST_WRITE_STORAGE)
    public void requestPermission() {
        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        if (!EasyPermissions.hasPermissions(getActivity(), permission)) {
            EasyPermissions.requestPermissions(getActivity(), getString(R.string.rationale_write_stroage), REQUEST_WRITE_STORAGE, new String[]{permission});
        } else {
            Intent intent = new Intent(getActivity(), SelectFileActivity.class);
            // 5242880 bytes is 5 × 1024 × 1024, a 5 MiB limit per file, and max_number limits the
            // picker to one file.
            intent.putExtra("extra_single_file_size_limit", 5242880L);
            intent.putExtra("extra_file_size_limit_hint", getString(R.string.task_detail_attach_hint));
            intent.putExtra("max_number", 1);
            startActivityForResult(intent, RCODE_SELECT_FILE);
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Closes the host activity when a logout event is posted while this fragment is registered.
     */
    @Subscribe
    public void logoutEvent(LogoutEvent logoutEvent) {
        getActivity().finish();
    }

    public void saveCache(){
        // Syncs the views into the entity first, then saves only if some content exists: any text
        // field, executors, added copies, an end time or an attachment label. When nothing
        // qualifies, any previously stored draft is left as it was.
        getCacheData();
        if(!TextUtils.isEmpty(mPublishEntity.getMissionTitle())
                || !TextUtils.isEmpty(mPublishEntity.getMissionDesc())
                || !TextUtils.isEmpty(mPublishEntity.getKPI())
                || !TextUtils.isEmpty(mPublishEntity.getStandard())
                || !TextUtils.isEmpty(mPublishEntity.getGuide())
                || !CollectionUtil.isEmpty(mPublishEntity.getExecutors())
                || !CollectionUtil.isEmpty(mPublishEntity.getCopys())
                || mPublishEntity.getMissEndTime()>0
                || !TextUtils.isEmpty(tvAttach.getText().toString())){
            SecretaryCache.saveTask(getContext(), mPublishEntity);
        }
    }
}
