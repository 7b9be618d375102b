/*
 * Drives a screen that either publishes a new task or edits an existing one, chosen by the
 * "task_is_edit_mode" intent extra read in initEntity. In publish mode user choices go into
 * mPublishEntity and in edit mode most go into mEditEntity, with mIsEditMode picking the target in
 * most handlers. Pickers, person-selection activities and choice dialogs feed those entities.
 * publish() then runs the required-field check, derives the reminder time, validates times,
 * optionally compresses and uploads the attachment, and ends in publishRequest or editMission. A
 * successful server reply closes the host activity.
 */
package me.tallaro.android.enterprise.flows.manage.frag;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.compress.CompressInterface;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.logger.c;

import framework.util.CollectionUtils;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.tallaro.android.base.act.SelectFileActivity;
import me.tallaro.android.base.dialog.CmChooseDialogFragment;
import me.tallaro.android.base.dialog.SelectDateTimeDialog;
import me.tallaro.android.base.dialog.LevelItem;
import me.tallaro.android.base.entity.AddFileInfo;
import me.tallaro.android.base.entity.ResultEntity;
import me.tallaro.android.base.entity.enterprise.MemberEntity;
import me.tallaro.android.base.event.LogoutEvent;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.AppRepository;
import me.tallaro.android.base.utils.UploadTask;
import me.tallaro.android.base.utils.ImageCompressUtils;
import me.tallaro.android.base.utils.ListUtils;
import me.tallaro.android.base.utils.task.TaskExecutor;
import me.tallaro.android.base.widget.ClearEditText;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.android.enterprise.flows.manage.event.MissionEditEvent;
import me.tallaro.android.enterprise.flows.manage.event.MissionPublishEvent;
import me.tallaro.android.enterprise.flows.manage.act.SelectStaffActivity;
import me.tallaro.android.enterprise.flows.manage.act.TaskPersonChoiceActivity;
import me.tallaro.android.enterprise.flows.manage.act.TaskPublishActivity;
import me.tallaro.android.enterprise.flows.manage.util.MemberConverter;
import me.tallaro.android.enterprise.flows.manage.data.TaskEditEntity;
import me.tallaro.android.enterprise.flows.manage.data.TaskPublishEntity;
import me.tallaro.android.enterprise.flows.manage.data.TaskRemindEntity;
import me.tallaro.android.enterprise.flows.manage.view.TaskPublishPeopleCompt;
import me.tallaro.qiye.secretaries.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Reads its whole setup from the host activity's intent, so the activity must be attached before
 * init runs.
 */
public class TaskPublishFrag extends BaseFragment<TaskPublishActivity> {
    /**
     * Request codes route results in onActivityResult: 200 for the file picker, 300 and 400 for
     * the edit-mode staff picker, 500 and 600 for the publish-mode person picker; each value must
     * stay distinct.
     */
    private final int RCODE_SELECT_FILE = 200;
    static final int REQUEST_READ_PHONE_STATE = 9;
    private final int RCODE_SELECT_PERFORMER = 300;
    private static final int REQUEST_ADD_PERFORMER = 500;
    private final int RCODE_SELECT_COPYER = 400;
    private static final int REQUEST_ADD_COPYER = 600;

    @BindView(R.id.etTitle)
    ClearEditText etTitle;
    @BindView(R.id.etDescribe)
    ClearEditText etDescribe;
    @BindView(R.id.tvAttach)
    TextView tvAttach;
    @BindView(R.id.imgAttachDel)
    ImageView imgAttachDel;
    @BindView(R.id.comptPerformer)
    TaskPublishPeopleCompt comptPerformer;
    @BindView(R.id.comptCopyer)
    TaskPublishPeopleCompt comptCopyer;
    @BindView(R.id.tvRemind)
    TextView tvRemind;
    @BindView(R.id.tvRemindMsg)
    CheckedTextView tvRemindMsg;
    @BindView(me.tallaro.android.enterprise.R.id.tvRemindApp)
    CheckedTextView tvRemindApp;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;

    /**
     * Most avatars shown in one people row; with more members the row shows the first three and a
     * count label instead.
     */
    private final int MAX_EXECUTOR_NUM = 3;
    /**
     * Set once in initEntity from the intent; decides whether handlers write to mEditEntity or to
     * mPublishEntity.
     */
    private boolean mIsEditMode;
    /**
     * The picked attachment, or null; uploadAttcs skips compression and upload entirely when it is
     * null.
     */
    private AddFileInfo mAttachFile;
    private TaskPublishEntity mPublishEntity;
    private TaskEditEntity mEditEntity;
    /**
     * Built lazily in uploadAttach for the current attachment and reset to null when a new file is
     * picked, so a retry for the same file reuses it.
     */
    private UploadTask uploadFileTask;
    /**
     * Currently selected reminder option; its type (1 none, 2 fifteen minutes, 3 one hour, 4 one
     * day, 5 custom) drives call-time derivation in publish, publishRequest and editMission.
     */
    private TaskRemindEntity mCurRemindEntity;
    /**
     * Both choice dialogs are built on first show and reused on later taps.
     */
    private CmChooseDialogFragment mRemindDialog;
    private CmChooseDialogFragment mLevelDialog;

    @Override
    public int getLayoutRes() {
        return me.tallaro.android.enterprise.R.layout.frag_task_publish;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        initEntity();
        initData();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().a(this);
        }
    }

    /**
     * Copies launch extras into a fresh TaskPublishEntity; missing extras fall back to a main
     * task, parent id -1, parent end time 0 and publish mode.
     */
    private void initEntity() {
        mPublishEntity = new TaskPublishEntity();
        Intent intent = getActivityCallback().getIntent();
        if (intent != null) {
            boolean isMain = intent.getBooleanExtra("task_is_main_task", true);
            mPublishEntity.setMainMission(isMain);
            long pMissionId = intent.getLongExtra("task_parent_task_id", -1);
            mPublishEntity.setpMissionId(pMissionId);
            String pMissionTitle = intent.getStringExtra("task_parent_task_title");
            mPublishEntity.setpMissionTitle(pMissionTitle);
            long pMissionEndTime = intent.getLongExtra("task_parent_task_end_time", 0);
            mPublishEntity.setpMissionEndTime(pMissionEndTime);
            mIsEditMode = intent.getBooleanExtra("task_is_edit_mode", false);
            // Edit mode takes everything else from the TaskEditEntity extra; publish mode may
            // instead seed the caller's original copy recipients, which stay read-only later.
            if (mIsEditMode) {
                mEditEntity = intent.getParcelableExtra("task_edit_entity");
            } else {//发布任务,原始人员
                ArrayList<TaskPublishEntity.People> originalCopys = intent.getParcelableArrayListExtra("task_publish_copy_peoples");
                if (!CollectionUtils.isEmpty(originalCopys)) {
                    mPublishEntity.getOriCopys().clear();
                    mPublishEntity.setOriCopys(originalCopys);
                }
                // A new subtask starts with its end time equal to the parent's end time, e.g. a
                // parent ending 18:00 preselects 18:00, which the parent limit in isEndTimeVaild
                // accepts because it only rejects later times.
                if (!isMain) {
                    mPublishEntity.setMissEndTime(new Date(pMissionEndTime));
                }
            }
        }
    }

    /**
     * Reminder options and priority levels, rebuilt in initData. Order matters: the level dialog
     * maps positions 0, 1, 2 to TOP, MIDDLE, LOW, and the reminder defaults use index 1.
     */
    private ArrayList<TaskRemindEntity> mRemindArrays = new ArrayList<>();
    private ArrayList<LevelItem> mLevelArrays = new ArrayList<>();


    /**
     * Fills both option lists, then either loads the edited task into the views or applies the
     * publish defaults.
     */
    private void initData() {
        mRemindArrays.clear();
        mRemindArrays.add(new TaskRemindEntity(true, getString(me.tallaro.android.enterprise.R.string.task_publish_remind_no), 1));
        mRemindArrays.add(new TaskRemindEntity(false, getString(me.tallaro.android.enterprise.R.string.task_publish_remind_min15), 2));
        mRemindArrays.add(new TaskRemindEntity(false, getString(me.tallaro.android.enterprise.R.string.task_publish_remind_hour1), 3));
        mRemindArrays.add(new TaskRemindEntity(false, getString(me.tallaro.android.enterprise.R.string.task_publish_remind_day1), 4));
        mRemindArrays.add(new TaskRemindEntity(false, getString(me.tallaro.android.enterprise.R.string.task_publish_remind_custom), 5));
        mLevelArrays.clear();
        mLevelArrays.add(new LevelItem(getString(me.tallaro.android.enterprise.R.string.task_publish_level_top)));
        mLevelArrays.add(new LevelItem(getString(me.tallaro.android.enterprise.R.string.task_publish_level_middle)));
        mLevelArrays.add(new LevelItem(getString(me.tallaro.android.enterprise.R.string.task_publish_level_low)));
        if (mIsEditMode) {
            setEditModeData();
        } else {
            // Index 1 is the fifteen-minute option, so a new task defaults to a reminder fifteen
            // minutes before its end time, and priority defaults to MIDDLE.
            mCurRemindEntity = mRemindArrays.get(1);
            tvRemind.setText(mCurRemindEntity.getName());
            setRank("MIDDLE");

            // Shows the original copy recipients passed in by the caller; with none, the copy row
            // is emptied with a blank label.
            setMembersUI((ArrayList<MemberEntity>) MemberConverter.toMembers(mPublishEntity.getOriCopys()), comptCopyer);
            // Only a subtask has a preset end time to show; for a main task the end-time label
            // stays as laid out until the user picks a time.
            if (mPublishEntity.getMissEndTime() != null && !mPublishEntity.isMainMission()) {
                SimpleDateFormat formatter = new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA);
                tvEndTime.setText(formatter.format(mPublishEntity.getMissEndTime()));
            }
        }
    }

    /**
     * Linear search by option type; an unknown type leaves mCurRemindEntity unchanged.
     */
    private void setCurRemindEntity(int type) {
        for (int i = 0; i < mRemindArrays.size(); i++) {
            if (type == mRemindArrays.get(i).getType()) {
                mCurRemindEntity = mRemindArrays.get(i);
                break;
            }
        }
    }

    /**
     * 编辑模式下设置UI数据
     */
    private void setEditModeData() {
        // Does nothing when the intent carried no edit entity, leaving the views as laid out.
        if (mEditEntity != null) {
            etTitle.setText(mEditEntity.getMissionTitle());
            // The title is shown greyed and disabled, and editMission never sends a title, so it
            // cannot change in edit mode.
            etTitle.setClearDrawableVisible(false);
            etTitle.setTextColor(this.getResources().getColor(me.tallaro.android.enterprise.R.color.sc_aaadb3));
            etTitle.setEnabled(false);
            etDescribe.setText(mEditEntity.getMissionDesc());
            if (!TextUtils.isEmpty(mEditEntity.getFileName())) {
                tvAttach.setVisibility(View.VISIBLE);
                tvAttach.setText(mEditEntity.getFileName());
            } else {
                tvAttach.setVisibility(View.GONE);
            }
            SimpleDateFormat formatter = new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA);
            // The end-time label starts from the original end time; a later pick replaces the
            // label and stores the new end time on the entity.
            tvEndTime.setText(formatter.format(new Date(mEditEntity.getOriMissEndTime())));
            //到期提醒
            if (mEditEntity.getCallTime() <= 0) {
                tvRemind.setText(me.tallaro.android.enterprise.R.string.task_publish_remind_no);
                setCurRemindEntity(1);
            } else {
                long time = mEditEntity.getOriMissEndTime() - mEditEntity.getCallTime();
                if (time == 15 * 60 * 1000) {//前15分钟
                    tvRemind.setText(me.tallaro.android.enterprise.R.string.task_publish_remind_min15);
                    setCurRemindEntity(2);
                } else if (time == 60 * 60 * 1000) {//前1小时
                    tvRemind.setText(me.tallaro.android.enterprise.R.string.task_publish_remind_hour1);
                    setCurRemindEntity(3);
                } else if (time == 24 * 60 * 60 * 1000) {//前1天
                    tvRemind.setText(me.tallaro.android.enterprise.R.string.task_publish_remind_day1);
                    setCurRemindEntity(4);
                } else if (time > 0) {//自定义时间
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault());
                    tvRemind.setText(sdf.format(mEditEntity.getCallTime()));
                    setCurRemindEntity(5);
                } else {
                    tvRemind.setText(me.tallaro.android.enterprise.R.string.task_publish_remind_custom);
                    setCurRemindEntity(5);
                }
            }
            // Original people are shown from the entity's original lists; later picks refresh the
            // rows through setMembersUI in onActivityResult.
            setPeoplesUI(mEditEntity.getOriExecutors(), comptPerformer);
            setPeoplesUI(mEditEntity.getOriCopys(), comptCopyer);
            //到期提醒方式
            if ("APPLY".equals(mEditEntity.getCallType())) {
                tvRemindApp.setChecked(true);
                tvRemindMsg.setChecked(false);
            } else if ("MESSAGE".equals(mEditEntity.getCallType())) {
                tvRemindApp.setChecked(false);
                tvRemindMsg.setChecked(true);
            } else {
                tvRemindApp.setChecked(true);
                tvRemindMsg.setChecked(false);
            }
            setLevel(mEditEntity.getRank());
        }
    }

    /**
     * Sets label colour and text for a rank; an unrecognised or null rank leaves the label as it
     * was.
     */
    private void setLevel(String rank) {
        if ("LOW".equals(rank)) {
            tvLevel.setTextColor(this.getResources().getColor(me.tallaro.android.enterprise.R.color.sc_4bcc69));
            tvLevel.setText(me.tallaro.android.enterprise.R.string.task_detail_level_low);
        } else if ("MIDDLE".equals(rank)) {
            tvLevel.setTextColor(this.getResources().getColor(me.tallaro.android.enterprise.R.color.sc_ffaf00));
            tvLevel.setText(me.tallaro.android.enterprise.R.string.task_detail_level_middle);
        } else if ("TOP".equals(rank)) {
            tvLevel.setTextColor(0xFFFF0000);
            tvLevel.setText(me.tallaro.android.enterprise.R.string.task_detail_level_top);
        }
    }

    /**
     * Keeps only members whose edit flag is true; selectExecutors and selectCopys set it false on
     * original people. Returns null rather than an empty list when the input is null or empty, and
     * that null is what MemberConverter.toPeoples then receives.
     */
    private ArrayList<MemberEntity> getEditableMembers(ArrayList<MemberEntity> mbs) {
        ArrayList<MemberEntity> members = new ArrayList<>();
        if (!CollectionUtils.isEmpty(mbs)) {
            for (int i = 0; i < mbs.size(); i++) {
                if (mbs.get(i).isEdit()) {
                    members.add(mbs.get(i));
                }
            }
        } else {
            members = null;
        }
        return members;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker or a result without data changes nothing.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == RCODE_SELECT_FILE) {
                // Dropping the old upload task makes uploadAttach build a new one bound to the
                // newly picked file.
                uploadFileTask = null;
                ArrayList<AddFileInfo> fileResults = data.getParcelableArrayListExtra("file_list");
                if (!CollectionUtils.isEmpty(fileResults)) {
                    // Only the first returned file is used, matching the one-file limit set in
                    // requestPermission; an empty result clears the attachment.
                    mAttachFile = fileResults.get(0);
                    tvAttach.setText(mAttachFile.getName());
                    imgAttachDel.setVisibility(View.VISIBLE);
                } else {
                    mAttachFile = null;
                    tvAttach.setText("");
                    imgAttachDel.setVisibility(View.GONE);
                }
            } else if (requestCode == RCODE_SELECT_PERFORMER) {
                ArrayList<MemberEntity> members = data.getParcelableArrayListExtra("staff_data");
                // Edit mode shows the full returned list but stores only editable members, so
                // original executors are not sent again as newly added ones.
                setMembersUI(members, comptPerformer);
                if (mIsEditMode) {
                    mEditEntity.setExecutors(MemberConverter.toPeoples(getEditableMembers(members)));
                }
            } else if (requestCode == RCODE_SELECT_COPYER) {
                ArrayList<MemberEntity> members = data.getParcelableArrayListExtra("staff_data");
                setMembersUI(members, comptCopyer);
                if (mIsEditMode) {
                    mEditEntity.setCopys(MemberConverter.toPeoples(getEditableMembers(members)));
                }
            } else if (requestCode == REQUEST_ADD_PERFORMER) {
                ArrayList<MemberEntity> members = data.getParcelableArrayListExtra("TAG_DATA_LIST");
                setMembersUI(members, comptPerformer);
                // Publish mode stores every chosen executor, with no edit-flag filtering.
                mPublishEntity.setExecutors(MemberConverter.toPeoples(members));
            } else if (requestCode == REQUEST_ADD_COPYER) {
                ArrayList<MemberEntity> members = data.getParcelableArrayListExtra("TAG_DATA_LIST");
                setMembersUI(members, comptCopyer);
                // Publish-mode copies drop members with the edit flag false, which selectCopys
                // sets on the original copy recipients; publishRequest adds those originals back
                // from getOriCopys, so each is sent once.
                ArrayList<MemberEntity> modifyList = new ArrayList<>();
                if (!CollectionUtils.isEmpty(members)) {
                    for (int i = 0; i < members.size(); i++) {
                        if (members.get(i).isEdit()) {
                            modifyList.add(members.get(i));
                        }
                    }
                }
                mPublishEntity.setCopys(MemberConverter.toPeoples(modifyList));
            }
        }
    }

    /**
     * Same display rule as setMembersUI but converts TaskPublishEntity.People first. Example: five
     * people show the first three avatars and the count label formatted with 5; two people show
     * both with the number label; none clears the row with an empty label.
     */
    private void setPeoplesUI(List<TaskPublishEntity.People> originalValue, TaskPublishPeopleCompt compView) {
        if (!CollectionUtils.isEmpty(originalValue)) {
            int size = originalValue.size();
            List<MemberEntity> datas = MemberConverter.toMembers(originalValue);
            if (size > MAX_EXECUTOR_NUM) {
                compView.setData(datas.subList(0, MAX_EXECUTOR_NUM), getString(me.tallaro.android.enterprise.R.string.task_publish_performer_count, size));
            } else {
                compView.setData(datas, getString(me.tallaro.android.enterprise.R.string.task_publish_performer_number, size));
            }
        } else {
            compView.setData(new ArrayList<>(), "");
        }
    }

    /**
     * Works on MemberEntity lists directly; the shortened list is a subList view of the list
     * passed in.
     */
    private void setMembersUI(ArrayList<MemberEntity> originalValue, TaskPublishPeopleCompt compView) {
        if (!CollectionUtils.isEmpty(originalValue)) {
            int size = originalValue.size();
            if (size > MAX_EXECUTOR_NUM) {
                compView.setData(originalValue.subList(0, MAX_EXECUTOR_NUM), getString(me.tallaro.android.enterprise.R.string.task_publish_performer_count, size));
            } else {
                compView.setData(originalValue, getString(me.tallaro.android.enterprise.R.string.task_publish_performer_number, size));
            }
        } else {
            compView.setData(new ArrayList<>(), "");
        }
    }

    /**
     * Builds the reminder dialog once and reuses it; the listener reads the fields at click time,
     * so it always sees the current mode and entities.
     */
    private void showCallDialog() {
        if (mRemindDialog == null) {
            CmChooseDialogFragment.CmChooseDialogFragmentBuilder<TaskRemindEntity> builder = new CmChooseDialogFragment.CmChooseDialogFragmentBuilder();
            builder.setData(mRemindArrays, "", false, false, false);
            mRemindDialog = builder.build();
            mRemindDialog.setOnItemClickListener(new CmChooseDialogFragment.OnItemClickListener<TaskRemindEntity>() {
                @Override
                public void onItemClick(TaskRemindEntity obj, int position) {
                    if (obj != null) {
                        mCurRemindEntity = obj;
                        // Custom opens the date-time picker, and the label only changes when a
                        // valid time is confirmed there.
                        if (obj.getType() == 5) {//自定义时间
                            showRemindTimeDialog();
                        } else {
                            // Clearing the stored call time makes publish() derive it afresh from
                            // the end time and the chosen preset, so a preset follows later
                            // end-time changes.
                            if (mIsEditMode) {
                                mEditEntity.setCallTime(0);
                            } else {
                                mPublishEntity.setCallTime(null);
                            }
                            tvRemind.setText(obj.getName());
                        }
                        mRemindDialog.dismiss();
                    }
                }
            });
        }
        mRemindDialog.show(getFragmentManager(), "RemindDialog");
    }

    /**
     * Positions follow the order of mLevelArrays built in initData: 0 TOP, 1 MIDDLE, 2 LOW; any
     * other position changes nothing but still closes the dialog.
     */
    private void showLevelDialog() {
        if (mLevelDialog == null) {
            CmChooseDialogFragment.CmChooseDialogFragmentBuilder<LevelItem> builder = new CmChooseDialogFragment.CmChooseDialogFragmentBuilder();
            builder.setData(mLevelArrays, "", false, false, false);
            mLevelDialog = builder.build();
            mLevelDialog.setOnItemClickListener(new CmChooseDialogFragment.OnItemClickListener<LevelItem>() {
                @Override
                public void onItemClick(LevelItem obj, int position) {
                    if (obj != null) {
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
        mLevelDialog.show(getFragmentManager(), "LevelDialog");
    }

    /**
     * Stores the rank on the entity the mode selects, then refreshes the label; in edit mode
     * mEditEntity must be non-null here.
     */
    private void setRank(String level) {
        if (mIsEditMode) {
            mEditEntity.setRank(level);
        } else {
            mPublishEntity.setRank(level);
        }
        setLevel(level);
    }


    private SelectDateTimeDialog endTimeDialog;

    /**
     * Returns true only if no rule fails; each failing rule shows its own toast and the first
     * failure wins. A time up to 59 seconds in the past still passes, since picks are truncated to
     * the minute: at 10:00:30, a pick of 10:00 gives 10:00:59, not before now, so it passes, while
     * 09:59 fails.
     */
    private boolean isEndTimeVaild(long time) {
        boolean isVaild = false;
        c.a((Object) ("isEndTimeVaild time=" + time + " , currentTimeMillis=" + System.currentTimeMillis()));
        if (time + 59 * 1000 < System.currentTimeMillis()) {
            ToastUtils.show(getContext(), me.tallaro.android.enterprise.R.string.input_end_time_hint);
        } else if (mIsEditMode && mEditEntity != null && mEditEntity.isMainTask() && mEditEntity.getChildMissionCount() > 0 && time < mEditEntity.getOriMissEndTime()) {
            ToastUtils.show(getContext(), "截止时间只能延后，不能提前");
        } else if (mIsEditMode && mEditEntity != null && !mEditEntity.isMainTask() && time > mEditEntity.getOriPMissEndTime()) {
            ToastUtils.show(getContext(), "子任务截止时间不能大于主任务截止时间");
        } else if (!mIsEditMode && mPublishEntity != null && !mPublishEntity.isMainMission()
                && mPublishEntity.getpMissionEndTime() > 0 && time > mPublishEntity.getpMissionEndTime()) {
            ToastUtils.show(getContext(), "子任务截止时间不能大于主任务截止时间");
        } else {
            isVaild = true;
        }
        return isVaild;
    }

    /**
     * The dialog and its listener are created once. The listener zeroes seconds and milliseconds
     * before validating, so stored end times fall on whole minutes, and it updates the label and
     * entity only when validation passes.
     */
    private void showEndTimeDialog() {
        if (endTimeDialog == null) {
            endTimeDialog = new SelectDateTimeDialog();
            endTimeDialog.setResultHandler(new SelectDateTimeDialog.DialogOKButtonClickListener() {
                @Override
                public void onConfirm(Calendar calendar) {
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);
                    if (isEndTimeVaild(calendar.getTimeInMillis())) {
                        SimpleDateFormat formatter = new SimpleDateFormat("MM月dd日 HH:mm", Locale.getDefault());
                        tvEndTime.setText(formatter.format(calendar.getTime()));
                        if (mIsEditMode) {
                            // In edit mode the new-end-time flag is what editMission passes to the
                            // server to say the end time changed.
                            mEditEntity.setMissEndTime(calendar.getTimeInMillis())
                                    .setNewMissEndTime(true);
                        } else {
                            mPublishEntity.setMissEndTime(new Date(calendar.getTimeInMillis()));
                        }
                    }
                }
            });
        }
        // Opens at the newly chosen end time, else the original one, else 0; publish mode opens at
        // the chosen Date or 0.
        if (mIsEditMode) {
            if (mEditEntity.getMissEndTime() > 0) {
                endTimeDialog.show(getFragmentManager(), mEditEntity.getMissEndTime());
            } else if (mEditEntity.getOriMissEndTime() > 0) {
                endTimeDialog.show(getFragmentManager(), mEditEntity.getOriMissEndTime());
            } else {
                endTimeDialog.show(getFragmentManager(), 0);
            }
        } else {
            if (mPublishEntity.getMissEndTime() != null) {
                endTimeDialog.show(getFragmentManager(), mPublishEntity.getMissEndTime().getTime());
            } else {
                endTimeDialog.show(getFragmentManager(), 0);
            }
        }

    }

    /**
     * A time of zero or less means no reminder and passes. Otherwise it fails when more than 59
     * seconds in the past or after the current end time: edit mode compares with getMissEndTime,
     * publish mode with the chosen end Date when there is one.
     */
    private boolean isRemindTimeVaild(long time) {
        boolean isVaild = true;
        c.a((Object) ("isRemindTimeVaild time=" + time + " , currentTimeMillis=" + System.currentTimeMillis()));
        if (time > 0) {
            if (time + 59 * 1000 < System.currentTimeMillis()) {
                ToastUtils.show(getContext(), "到期提醒时间不能小于当前时间");
                isVaild = false;
            } else if (mIsEditMode && mEditEntity != null && time > mEditEntity.getMissEndTime()) {
                ToastUtils.show(getContext(), "到期提醒时间必须小于任务截止时间");
                isVaild = false;
            } else if (!mIsEditMode && mPublishEntity != null && mPublishEntity.getMissEndTime() != null
                    && time > mPublishEntity.getMissEndTime().getTime()) {
                ToastUtils.show(getContext(), "到期提醒时间必须小于任务截止时间");
                isVaild = false;
            }
        }
        return isVaild;
    }

    private SelectDateTimeDialog remindDialog;

    /**
     * Created once; a confirmed time is validated against the end time current at that moment,
     * then stored as the custom call time on the mode's entity and shown in the reminder label.
     */
    private void showRemindTimeDialog() {
        if (remindDialog == null) {
            remindDialog = new SelectDateTimeDialog();
            remindDialog.setResultHandler(new SelectDateTimeDialog.DialogOKButtonClickListener() {
                @Override
                public void onConfirm(Calendar calendar) {
                    if (isRemindTimeVaild(calendar.getTimeInMillis())) {
                        if (mIsEditMode) {
                            mEditEntity.setCallTime(calendar.getTimeInMillis());
                        } else {
                            mPublishEntity.setCallTime(new Date(calendar.getTimeInMillis()));
                        }
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault());
                        tvRemind.setText(sdf.format(calendar.getTime()));
                    }
                }
            });
        }
        // Opens at the publish entity's custom call time when one is set, else at 0.
        if (mPublishEntity.getCallTime() != null) {
            remindDialog.show(getFragmentManager(), mPublishEntity.getCallTime().getTime());
        } else {
            remindDialog.show(getFragmentManager(), 0);
        }
    }

    /**
     * Checks required inputs in order and stops at the first gap with a toast. Publish mode also
     * requires an end time, at least one executor and a rank; edit mode only requires a positive
     * end time, since the title is fixed and people may stay unchanged.
     */
    private boolean check() {
        if (TextUtils.isEmpty(etTitle.getText())) {
            ToastUtils.show(getContext(), "任务标题未填写");
            return false;
        }
        if (TextUtils.isEmpty(etDescribe.getText())) {
            ToastUtils.show(getContext(), "任务描述未填写");
            return false;
        }
        if (!mIsEditMode) {
            if (mPublishEntity.getMissEndTime() == null) {
                ToastUtils.show(getContext(), "未选择任务截止时间");
                return false;
            }
            if (CollectionUtils.isEmpty(mPublishEntity.getExecutors())) {
                ToastUtils.show(getContext(), "未选择任务执行人");
                return false;
            }
            if (TextUtils.isEmpty(mPublishEntity.getRank())) {
                ToastUtils.show(getContext(), "未选择优先级别");
                return false;
            }
        } else {
            if (mEditEntity.getMissEndTime() <= 0) {
                ToastUtils.show(getContext(), "未选择任务截止时间");
                return false;
            }
        }
        return true;
    }

    /**
     * 网络请求上传附件
     */
    private void uploadAttcs() {
        // Loading stays up until the request completes or a compression or upload step dismisses
        // it.
        showLoading();
        // Without an attachment the request for the current mode starts at once.
        if (mAttachFile == null) {
            if (mIsEditMode) {
                editMission();
            } else {
                publishRequest();
            }
        } else {
            String filePath = mAttachFile.getPath();
            // A file without a local path falls back to its url field, which must then be non-null
            // for the suffix checks below.
            if (TextUtils.isEmpty(filePath)) {
                filePath = mAttachFile.url;
            }
            // Images are recognised by case-sensitive suffix, so "a.JPG" takes the plain upload
            // path. Recognised images are compressed first, and the compressed path is used when
            // present, else the original path.
            if (filePath.endsWith(".jpg") || filePath.endsWith(".png") || filePath.endsWith(".jpeg")
                    || filePath.endsWith(".bmp") || filePath.endsWith("image")) {
                ArrayList<LocalMedia> imageList = new ArrayList<>();
                imageList.add(new LocalMedia(filePath, 0, 0, "image/jpeg"));
                final String attachPath = filePath;
                ImageCompressUtils.compress(getContext(), imageList, new CompressInterface.CompressListener() {
                    @Override
                    public void onCompressSuccess(List<LocalMedia> images) {
                        // An empty compression result starts no upload and dismisses the loading.
                        if (!ListUtils.isEmpty(images)) {
                            String compressPath = images.get(0).getCompressPath();
                            uploadAttach(TextUtils.isEmpty(compressPath) ? attachPath : compressPath);
                        } else {
                            dismissLoading();
                        }
                    }

                    @Override
                    public void onCompressError(List<LocalMedia> images, String msg) {
                        ToastUtils.show(getContext(), "无法压缩文件~");
                        dismissLoading();
                    }
                });
            } else {
                uploadAttach(filePath);
            }
        }
    }


    /**
     * Wraps the path in a single LocalMedia and runs the upload task on the background executor;
     * the task's callbacks continue or end the flow.
     */
    private void uploadAttach(String filePath) {
        List<LocalMedia> waitUploadImages = new ArrayList<>();
        LocalMedia img = new LocalMedia();
        img.setPath(filePath);
        waitUploadImages.add(img);
        // The upload task and its file list are built on the first upload after an attachment is
        // picked; later calls for that attachment rerun the same task.
        if (uploadFileTask == null) {
            uploadFileTask = new UploadTask(getContext(), new UploadTask.UploadCallback() {
                @Override
                public void uploadFinish() {
                    // Reads the uploaded files, then moves to the UI thread before touching
                    // entities and views; the first uploaded file's name and url become the
                    // attachment sent with the request.
                    final List<AddFileInfo> list = uploadFileTask.getUploadedFiles();
                    TaskExecutor.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!CollectionUtils.isEmpty(list)) {
                                mPublishEntity.setFileName(list.get(0).getName());
                                mPublishEntity.setFileUrl(list.get(0).url);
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
                public void pictureIllegal(List<Integer> positions) {
                    ToastUtils.show(getContext(), "附件中有违法图片，请重新上传~");
                    dismissLoading();
                }

                @Override
                public void checkError(int position, String msg) {
                    ToastUtils.show(getContext(), msg);
                    dismissLoading();
                }
            }, waitUploadImages);
            List<AddFileInfo> filelists = new ArrayList<>();
            filelists.add(mAttachFile);
            uploadFileTask.setFileInfos(filelists);
        }
        // uploadAttcs has already shown loading, so the task is told not to show its own.
        uploadFileTask.setShowLoading(false);
        TaskExecutor.execute(uploadFileTask);
    }

    /**
     * Becomes true once the end-time picker is opened in edit mode; until then publish() skips
     * end-time validation, so an untouched end time already in the past does not block saving
     * other edits.
     */
    private boolean needCheckEndTimeInEditMode = false;

    @OnClick({R.id.tvAttach, R.id.tvEndTime, R.id.comptPerformer, R.id.comptCopyer,
            R.id.tvRemind, R.id.imgAttachDel, R.id.tvRemindApp, R.id.tvRemindMsg, R.id.tvLevel})
    public void onClick(View view) {
        // Routes clicks by view id; attachment picking only starts in publish mode.
        int id = view.getId();
        if (id == me.tallaro.android.enterprise.R.id.tvAttach) {
            if (!mIsEditMode) {
                requestPermission();
            }
        } else if (id == me.tallaro.android.enterprise.R.id.tvEndTime) {
            if (mIsEditMode && !needCheckEndTimeInEditMode) {
                needCheckEndTimeInEditMode = true;
            }
            showEndTimeDialog();
        } else if (id == me.tallaro.android.enterprise.R.id.comptPerformer) {//添加执行人
            selectExecutors();
        } else if (id == me.tallaro.android.enterprise.R.id.comptCopyer) {
            selectCopys();
        } else if (id == me.tallaro.android.enterprise.R.id.tvRemind) {
            showCallDialog();
        } else if (id == me.tallaro.android.enterprise.R.id.tvLevel) {
            showLevelDialog();
        } else if (id == me.tallaro.android.enterprise.R.id.imgAttachDel) {
            mAttachFile = null;
            tvAttach.setText("");
            imgAttachDel.setVisibility(View.GONE);
        } else if (id == me.tallaro.android.enterprise.R.id.tvRemindApp) {
            tvRemindApp.setChecked(true);
            tvRemindMsg.setChecked(false);
        } else if (id == me.tallaro.android.enterprise.R.id.tvRemindMsg) {
            tvRemindApp.setChecked(false);
            tvRemindMsg.setChecked(true);
        }
    }

    /**
     * With the storage permission, opens the file picker limited to one file of at most 5 * 1024 *
     * 1024 = 5,242,880 bytes, passed as a long extra. Otherwise it asks for the permission, and
     * the annotation makes EasyPermissions call this method again after a grant with the same
     * request code.
     */
    @AfterPermissionGranted(REQUEST_READ_PHONE_STATE)
    public void requestPermission() {
        if (EasyPermissions.hasPermissions(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
            Intent intent = new Intent(getActivity(), SelectFileActivity.class);
            intent.putExtra("extra_single_file_size_limit", (long) 5 * 1024 * 1024);
            intent.putExtra("extra_file_size_limit_hint", getString(me.tallaro.android.enterprise.R.string.task_detail_attach_hint));
            intent.putExtra("max_number", 1);
            startActivityForResult(intent, RCODE_SELECT_FILE);
        } else {
            EasyPermissions.requestPermissions(getActivity(), getString(me.tallaro.android.base.R.string.rationale_write_stroage),
                    REQUEST_READ_PHONE_STATE, "android.permission.WRITE_EXTERNAL_STORAGE");
        }
    }

    /**
     * 网络请求发布任务
     */
    private RxSubscribe<ResultEntity<Integer>> rxSubscribe = new RxSubscribe<ResultEntity<Integer>>() {

        @Override
        public void onSubscribe(Disposable d) {
            addSubscription(d);
        }

        @Override
        protected void _onNext(ResultEntity result) {
            onPublishResult(result);
        }

        @Override
        protected void _onError(String code, String message) {
            // Errors only show the server message; the entities are kept, so the user can press
            // publish again.
            ToastUtils.show(getContext(), message);
        }

        @Override
        protected void _onComplete() {
            dismissLoading();
        }

        // A positive result counts as success: it shows the success toast, builds a
        // MissionPublishEvent with the main-task flag and finishes the host activity. Zero or less
        // only shows a failure toast.
        protected void onPublishResult(ResultEntity<Integer> result) {
            if (result.getResult() > 0) {
                ToastUtils.show(getContext(), "任务发布成功~");
                EventBus.getDefault().d(new MissionPublishEvent(true, mPublishEntity.isMainMission()));
                getActivityCallback().finish();
            } else {
                ToastUtils.show(getContext(), "任务发布失败啦，请重试~");
            }
        }
    };

    /**
     * Entry point for submitting. Runs check(), fills in the reminder time from the chosen preset,
     * validates end and reminder times, and starts uploadAttcs only when all pass. Example: end
     * 18:00 with the one-hour option yields a call time of 17:00, which must not be more than 59
     * seconds in the past.
     */
    public void publish() {
        if (!check()) {
            return;
        }
        boolean isTimeVaild = false;
        if (mIsEditMode) {
            if (mEditEntity != null) {
                if (mCurRemindEntity != null) {
                    //到期提醒时间
                    long missEndTime = mEditEntity.getMissEndTime();
                    // Edit mode always recomputes presets from the current end time; type 1 clears
                    // the call time and type 5 keeps the custom time set by the picker.
                    if (mCurRemindEntity.getType() == 1) {
                        mEditEntity.setCallTime(0);
                    } else if (mCurRemindEntity.getType() == 2) {
                        mEditEntity.setCallTime(missEndTime - 15 * 60 * 1000);
                    } else if (mCurRemindEntity.getType() == 3) {
                        mEditEntity.setCallTime(missEndTime - 60 * 60 * 1000);
                    } else if (mCurRemindEntity.getType() == 4) {
                        mEditEntity.setCallTime(missEndTime - 24 * 60 * 60 * 1000);
                    }
                    // The end time is validated only once the user has opened the end-time picker;
                    // the reminder is always validated, and a call time of 0 passes.
                    if (needCheckEndTimeInEditMode) {
                        isTimeVaild = isEndTimeVaild(mEditEntity.getMissEndTime()) && isRemindTimeVaild(mEditEntity.getCallTime());
                    } else {
                        isTimeVaild = isRemindTimeVaild(mEditEntity.getCallTime());
                    }
                } else {
                    if (needCheckEndTimeInEditMode) {
                        isTimeVaild = isEndTimeVaild(mEditEntity.getMissEndTime());
                    }
                }
            }
        } else {
            // Without an end time isTimeVaild stays false, though check() has already rejected
            // that case in publish mode.
            if (mPublishEntity != null && mPublishEntity.getMissEndTime() != null) {
                // Publish mode computes a preset call time only when none is stored, which
                // showCallDialog ensures by clearing it on every preset pick; type 1 leaves it
                // null, so only the end time is checked.
                if (mPublishEntity.getCallTime() == null && mCurRemindEntity != null) {
                    long missEndTime = mPublishEntity.getMissEndTime().getTime();
                    if (mCurRemindEntity.getType() == 2) {
                        mPublishEntity.setCallTime(new Date(missEndTime - 15 * 60 * 1000));
                    } else if (mCurRemindEntity.getType() == 3) {
                        mPublishEntity.setCallTime(new Date(missEndTime - 60 * 60 * 1000));
                    } else if (mCurRemindEntity.getType() == 4) {
                        mPublishEntity.setCallTime(new Date(missEndTime - 24 * 60 * 60 * 1000));
                    }
                }
                if (mPublishEntity.getCallTime() != null) {
                    isTimeVaild = isEndTimeVaild(mPublishEntity.getMissEndTime().getTime()) && isRemindTimeVaild(mPublishEntity.getCallTime().getTime());
                } else {
                    isTimeVaild = isEndTimeVaild(mPublishEntity.getMissEndTime().getTime());
                }
            }
        }
        if (isTimeVaild) {
            uploadAttcs();
        }
    }

    /**
     * Builds the create request from mPublishEntity and the form. Executors and copies are sent as
     * JSON arrays; an empty list or a serialisation failure sends an empty string instead.
     */
    private void publishRequest() {
        if (tvRemindApp.isChecked()) {
            mPublishEntity.setCallType("APPLY");
        } else if (tvRemindMsg.isChecked()) {
            mPublishEntity.setCallType("MESSAGE");
        }
        String executors = "";
        com.google.gson.Gson gson = new com.google.gson.Gson();
        if (!CollectionUtils.isEmpty(mPublishEntity.getExecutors())) {
            try {
                executors = gson.toJson(mPublishEntity.getExecutors());
            } catch (Exception e) {
            }
        }
        String copys = "";
        // Copies sent are the caller's original recipients followed by those added here;
        // REQUEST_ADD_COPYER handling drops entries flagged non-editable, which selectCopys sets
        // on the originals, so they are not listed twice.
        ArrayList<TaskPublishEntity.People> allCopys = new ArrayList<>();
        if (!CollectionUtils.isEmpty(mPublishEntity.getOriCopys())) {
            allCopys.addAll(mPublishEntity.getOriCopys());
        }
        if (!CollectionUtils.isEmpty(mPublishEntity.getCopys())) {
            allCopys.addAll(mPublishEntity.getCopys());
        }
        if (!CollectionUtils.isEmpty(allCopys)) {
            try {
                copys = gson.toJson(allCopys);
            } catch (Exception e) {
            }
        }
        // Times use "yyyy-MM-dd HH:mm:ss" in the device locale; e.g. an end of 18:00:00 with the
        // fifteen-minute option sends a call time of 17:45:00 on the same day. No reminder, or
        // custom without a stored time, sends an empty call time.
        String callTime = "";
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String missEndTime = "";
        Date missEndDate = mPublishEntity.getMissEndTime();
        if (missEndDate != null) {
            missEndTime = formatter.format(missEndDate);
            if (mCurRemindEntity != null) {
                //到期提醒时间
                long remindTime = missEndDate.getTime();
                if (mCurRemindEntity.getType() == 2) {
                    callTime = formatter.format(new Date(remindTime - 15 * 60 * 1000));
                } else if (mCurRemindEntity.getType() == 3) {
                    callTime = formatter.format(new Date(remindTime - 60 * 60 * 1000));
                } else if (mCurRemindEntity.getType() == 4) {
                    callTime = formatter.format(new Date(remindTime - 24 * 60 * 60 * 1000));
                } else if (mCurRemindEntity.getType() == 5 && mPublishEntity.getCallTime() != null) {
                    callTime = formatter.format(mPublishEntity.getCallTime());
                }
            }
        }
        // Title and description are trimmed; parent id and title come from the launch intent and
        // are -1 and null when those extras were absent.
        AppRepository.getInstance().getMissionRepo()
                .createMission(etTitle.getText().toString().trim(), etDescribe.getText().toString()
                                .trim(), missEndTime, mPublishEntity.getFileName(), mPublishEntity.getFileUrl(),
                        executors, copys, callTime, mPublishEntity.getCallType(),
                        mPublishEntity.getRank(), mPublishEntity.isMainMission(),
                        mPublishEntity.getpMissionId(), mPublishEntity.getpMissionTitle())
                .subscribe(new RxSubscribe<ResultEntity<Integer>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void _onNext(ResultEntity result) {
                        onPublishResult(result);
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.show(getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }

                    protected void onPublishResult(ResultEntity<Integer> result) {
                        if (result.getResult() > 0) {
                            ToastUtils.show(getContext(), "任务发布成功~");
                            EventBus.getDefault().d(new MissionPublishEvent(true, mPublishEntity.isMainMission()));
                            getActivityCallback().finish();
                        } else {
                            ToastUtils.show(getContext(), "任务发布失败啦，请重试~");
                        }
                    }
                });

    }

    /**
     * Builds the edit request from mEditEntity, showing loading itself as well as through
     * uploadAttcs. The checked channel view decides the call type sent.
     */
    private void editMission() {
        showLoading();
        if (tvRemindApp.isChecked()) {
            mEditEntity.setCallType("APPLY");
        } else if (tvRemindMsg.isChecked()) {
            mEditEntity.setCallType("MESSAGE");
        }

        String executors = "";
        com.google.gson.Gson gson = new com.google.gson.Gson();
        //执行人
        if (!CollectionUtils.isEmpty(mEditEntity.getExecutors())) {
            try {
                executors = gson.toJson(mEditEntity.getExecutors());
            } catch (Exception e) {
            }
        }
        // The new-executors and new-copies flags are true only for a non-empty JSON list of added
        // people, so an edit without new people sends false with an empty string.
        mEditEntity.setNewExectors(!TextUtils.isEmpty(executors));
        //抄送人
        String copys = "";
        if (!CollectionUtils.isEmpty(mEditEntity.getCopys())) {
            try {
                copys = gson.toJson(mEditEntity.getCopys());
            } catch (Exception e) {
            }
        }
        mEditEntity.setNewCopys(!TextUtils.isEmpty(copys));
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        //截止时间
        String missEndTime = "";
        //到期提醒时间
        String callTime = "";
        // The end time always comes from getMissEndTime, and the new-end-time flag tells the
        // server whether it changed. Types 2 to 4 derive the call time from it, type 5 formats the
        // stored custom time, and type 1 sends an empty string.
        Date missEndDate = new Date(mEditEntity.getMissEndTime());
        missEndTime = formatter.format(missEndDate);
        if (mCurRemindEntity != null) {
            long remindTime = missEndDate.getTime();
            if (mCurRemindEntity.getType() == 2) {
                callTime = formatter.format(new Date(remindTime - 15 * 60 * 1000));
            } else if (mCurRemindEntity.getType() == 3) {
                callTime = formatter.format(new Date(remindTime - 60 * 60 * 1000));
            } else if (mCurRemindEntity.getType() == 4) {
                callTime = formatter.format(new Date(remindTime - 24 * 60 * 60 * 1000));
            } else if (mCurRemindEntity.getType() == 5) {
                callTime = formatter.format(new Date(mEditEntity.getCallTime()));
            }
        }
        // The title is not sent; only description, end time, rank, reminder, people and attachment
        // fields go to the server.
        AppRepository.getInstance().getMissionRepo()
                .editMission(mEditEntity.getMissionId(), etDescribe.getText().toString().trim(),
                        mEditEntity.isNewMissEndTime(), missEndTime,
                        mEditEntity.getRank(), mEditEntity.getCallType(), callTime,
                        mEditEntity.isNewExectors(), executors,
                        mEditEntity.isNewCopys(), copys, mEditEntity.getFileName(), mEditEntity.getFileUrl())
                .subscribe(new RxSubscribe<ResultEntity<Boolean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void _onNext(ResultEntity result) {
                        onEditResult(result);
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.show(getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }

                    // A true result counts as success: it shows the success toast, builds a
                    // MissionEditEvent for the edited id and finishes the host activity; false
                    // only shows the failure toast.
                    protected void onEditResult(ResultEntity<Boolean> result) {
                        if (result.getResult()) {
                            ToastUtils.show(getContext(), "任务发布成功~");
                            EventBus.getDefault().d(new MissionEditEvent(mEditEntity.getMissionId()));
                            getActivityCallback().finish();
                        } else {
                            ToastUtils.show(getContext(), "任务发布失败啦，请重试~");
                        }
                    }
                });
    }

    /**
     * Edit mode opens the staff picker with original executors marked read-only and previously
     * added ones editable, sent in one "data_list" that is omitted when empty. Publish mode opens
     * the person picker with the current executors under "TAG_DATA_LIST". The request code chosen
     * here picks the branch in onActivityResult.
     */
    private void selectExecutors() {
        if (mIsEditMode) {
            Intent intent = new Intent(getContext(), SelectStaffActivity.class);
            intent.putExtra("type", "multiple");
            ArrayList<MemberEntity> members = new ArrayList<>();
            //原始执行人标记为只读
            //原始执行人
            ArrayList<MemberEntity> originalExecutors = (ArrayList<MemberEntity>) MemberConverter.toMembers(mEditEntity.getOriExecutors());
            if (!CollectionUtils.isEmpty(originalExecutors)) {
                for (int i = 0; i < originalExecutors.size(); i++) {
                    originalExecutors.get(i).setEdit(false);//原始执行人不可编辑
                }
                members.addAll(originalExecutors);
            }
            //可编辑执行人
            ArrayList<MemberEntity> addExecutors = (ArrayList<MemberEntity>) MemberConverter.toMembers(mEditEntity.getExecutors());
            if (!CollectionUtils.isEmpty(addExecutors)) {
                for (int i = 0; i < addExecutors.size(); i++) {
                    addExecutors.get(i).setEdit(true);//可编辑执行人
                }
                members.addAll(addExecutors);
            }
            if (!CollectionUtils.isEmpty(members)) {
                intent.putParcelableArrayListExtra("data_list", members);
            }
            startActivityForResult(intent, RCODE_SELECT_PERFORMER);
        } else {
            Intent intent = new Intent(getContext(), TaskPersonChoiceActivity.class);
            intent.putParcelableArrayListExtra("TAG_DATA_LIST", (ArrayList<MemberEntity>) MemberConverter.toMembers(mPublishEntity.getExecutors()));
            startActivityForResult(intent, REQUEST_ADD_PERFORMER);
        }
    }

    /**
     * Mirrors selectExecutors for copy recipients. In publish mode too, the caller's original
     * copies are marked read-only and listed before the ones added here, and that list is always
     * sent, even when empty.
     */
    private void selectCopys() {
        if (mIsEditMode) {
            Intent intent = new Intent(getContext(), SelectStaffActivity.class);
            intent.putExtra("type", "multiple");
            ArrayList<MemberEntity> members = new ArrayList<>();
            //原始抄送人标记为只读
            //原始抄送人
            ArrayList<MemberEntity> originalExecutors = (ArrayList<MemberEntity>) MemberConverter.toMembers(mEditEntity.getOriCopys());
            if (!CollectionUtils.isEmpty(originalExecutors)) {
                for (int i = 0; i < originalExecutors.size(); i++) {
                    originalExecutors.get(i).setEdit(false);//原始抄送人不可编辑
                }
                members.addAll(originalExecutors);
            }
            //可编辑抄送人
            ArrayList<MemberEntity> addExecutors = (ArrayList<MemberEntity>) MemberConverter.toMembers(mEditEntity.getCopys());
            if (!CollectionUtils.isEmpty(addExecutors)) {
                for (int i = 0; i < addExecutors.size(); i++) {
                    addExecutors.get(i).setEdit(true);//可编辑抄送人
                }
                members.addAll(addExecutors);
            }
            if (!CollectionUtils.isEmpty(members)) {
                intent.putParcelableArrayListExtra("data_list", members);
            }
            startActivityForResult(intent, RCODE_SELECT_COPYER);
        } else {
            Intent intent = new Intent(getContext(), TaskPersonChoiceActivity.class);
            ArrayList<MemberEntity> members = new ArrayList<>();
            //原始抄送人标记为只读
            //原始抄送人
            ArrayList<MemberEntity> originalExecutors = (ArrayList<MemberEntity>) MemberConverter.toMembers(mPublishEntity.getOriCopys());
            if (!CollectionUtils.isEmpty(originalExecutors)) {
                for (int i = 0; i < originalExecutors.size(); i++) {
                    originalExecutors.get(i).setEdit(false);//原始抄送人不可编辑
                }
                members.addAll(originalExecutors);
            }
            //可编辑抄送人
            ArrayList<MemberEntity> addExecutors = (ArrayList<MemberEntity>) MemberConverter.toMembers(mPublishEntity.getCopys());
            if (!CollectionUtils.isEmpty(addExecutors)) {
                for (int i = 0; i < addExecutors.size(); i++) {
                    addExecutors.get(i).setEdit(true);//可编辑抄送人
                }
                members.addAll(addExecutors);
            }
            intent.putParcelableArrayListExtra("TAG_DATA_LIST", members);
            startActivityForResult(intent, REQUEST_ADD_COPYER);
        }
    }

    @Subscribe
    public void logoutEvent(LogoutEvent event) {
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().c(this);
        }
        super.onDestroy();
    }


}
