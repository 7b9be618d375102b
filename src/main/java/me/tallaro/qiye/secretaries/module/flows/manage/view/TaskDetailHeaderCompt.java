/*
 * Builds the header block of a task detail screen from a TaskMySendDetailEntity. setData stores
 * the entity, its mission and a viewer type, then fills in turn the status icon, parent-task link,
 * title, author, attachment, KPI/standard/guide/report sections, times, people, priority,
 * sub-tasks, progress and the delay button. The stored mission, entity, type and title are shared
 * state that later click handlers read to build Intents for the sub-task, delay, publish and photo
 * screens. Type 1 paths also check the executor's own status, while the other paths look only at
 * the mission status. Executor and copy-recipient taps go to an optional listener instead of being
 * handled here.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.text.DynamicLayout;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.tallaro.android.base.act.MultiPhotoViewActivity;
import me.tallaro.android.base.biz.user.UserMgrImpl;
import me.tallaro.android.base.entity.task.TaskMySendDetailEntity;
import me.tallaro.android.base.utils.ListUtils;
import me.tallaro.android.base.utils.TextAbbreviation;
import me.tallaro.android.base.utils.image.ImageLoader;
import me.tallaro.android.base.widget.RoundImageView;
import me.tallaro.android.base.widget.autofittextview.AutoFitTextView;
import me.tallaro.android.base.widget.autolayout.AutoConstraintLayout;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.flows.manage.act.AllSubTaskActivity;
import me.tallaro.qiye.secretaries.module.flows.manage.act.TaskDelayActivity;
import me.tallaro.qiye.secretaries.module.flows.manage.act.TaskDetailActivity;
import me.tallaro.qiye.secretaries.module.flows.manage.act.TaskHandlerDelayActivity;
import me.tallaro.qiye.secretaries.module.flows.manage.act.TaskPublishActivity;
import me.tallaro.qiye.secretaries.module.flows.manage.helpers.TaskEntityMapper;
import me.tallaro.qiye.secretaries.module.flows.manage.helpers.TaskTimeUtil;
import me.tallaro.qiye.secretaries.module.flows.manage.data.TaskPublishEntity;

public class TaskDetailHeaderCompt extends AutoConstraintLayout {

    /**
     * Line cap for the collapsed description. setDescribeText shows the expand toggle only when
     * the text lays out to more than this many lines, and a tvExpand tap switches between this cap
     * and no limit.
     */
    private static final int MAX_DESCRIBE_LINES = 3;
    @BindView(R.id.imgStatus)
    ImageView imgStatus;

    @BindView(R.id.layoutMainTask)
    View layoutMainTask;
    @BindView(R.id.tvMainTask)
    AppCompatTextView tvMainTask;

    @BindView(R.id.tvTopTitle)
    TextView tvTopTitle;
    @BindView(R.id.tvTopAuthor)
    TextView tvTopAuthor;
    @BindView(R.id.autoFixText)
    AutoFitTextView autoFixText;
    @BindView(R.id.tvTopTime)
    TextView tvTopTime;
    @BindView(R.id.tvTopDescribe)
    TextView tvTopDescribe;
    @BindView(R.id.layoutTopAttach)
    AutoLinearLayout layoutTopAttach;

    @BindView(R.id.tvTopAttach)
    TextView tvTopAttach;
    @BindView(R.id.tvTopExecutorsStatus)
    TextView tvTopExecutorsStatus;
    @BindView(R.id.imgAttachImage)
    RoundImageView imgAttachImage;
    @BindView(R.id.tvTopEndTime)
    TextView tvTopEndTime;
    @BindView(R.id.tvTopExecutors)
    TextView tvTopExecutors;
    @BindView(R.id.imgAttachLogo)
    ImageView imgAttachLogo;

    @BindView(R.id.tvTopTaskCopyors)
    TextView tvTopTaskCopyors;
    @BindView(R.id.tvTopTaskLevel)
    TextView tvTopTaskLevel;
    @BindView(R.id.tvTopTaskLevelText)
    TextView tvTopTaskLevelText;
    @BindView(R.id.subTaskCompt)
    TaskDetailSubTaskCompt subTaskCompt;
    @BindView(R.id.progressTask)
    ProgressBar progressTask;
    @BindView(R.id.tvTopTaskProgress)
    TextView tvTopTaskProgress;

    @BindView(R.id.comptTaskKPI)
    TaskKpiCompt comptTaskKPI;
    @BindView(R.id.comptTaskStandard)
    TaskKpiCompt comptTaskStandard;
    @BindView(R.id.comptTaskGuide)
    TaskKpiCompt comptTaskGuide;
    @BindView(R.id.comptTaskReport)
    TaskKpiCompt comptTaskReport;

    /**
     * Mission from the last setData call with a non-null entity. showMainTask, needShowSubTaskAdd,
     * the delay logic and the click handlers all read it after binding.
     */
    private TaskMySendDetailEntity.MissionBean mMission;
    /**
     * Full detail entity from the last setData call. It supplies the executor status for type 1
     * and the parent end time passed to the delay screen.
     */
    private TaskMySendDetailEntity mDetailEntity;

    /**
     * Viewer role passed to setData. Values 0 and 1 select different icon, sub-task and delay
     * rules; any other value hides the delay button and the add-sub-task button.
     */
    private int type;

    /**
     * Cached mission title, sent as the parent title to the sub-task list and publish screens
     * opened later.
     */
    private String missionTitle;

    @BindView(R.id.tvSubTaskAdd)
    TextView tvSubTaskAdd;
    @BindView(R.id.tvTopRequestDelay)
    TextView tvTopRequestDelay;
    @BindView(R.id.tvExpand)
    TextView tvExpand;

    /**
     * Optional receiver for executor and copy-recipient taps; when it is null those taps do
     * nothing.
     */
    private OnViewClickListener mListener;

    public TaskDetailHeaderCompt(Context context) {
        this(context, null);
    }

    public TaskDetailHeaderCompt(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain to this one, so the layout is inflated and bound exactly
     * once per instance.
     */
    public TaskDetailHeaderCompt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflates into this view itself. The bind call must come after it so the @BindView fields
        // resolve to the inflated children.
        inflate(getContext(), R.layout.task_detail_header, this);
        ButterKnife.bind(this);
    }

    /**
     * Shows the parent-task row only for a sub-mission (not a main mission) that has a non-empty
     * parent title; otherwise the row is hidden.
     */
    private void showMainTask() {
        if (mMission == null || mMission.isMainMission() || TextUtils.isEmpty(mMission.getpMissionTitle())) {
            layoutMainTask.setVisibility(GONE);
        } else {
            layoutMainTask.setVisibility(VISIBLE);
            tvMainTask.setText(mMission.getpMissionTitle());
        }
    }

    /**
     * Skips null or empty text, so the view keeps whatever it showed before. If setData is called
     * again with a blank field, the old value stays on screen.
     */
    private void setText(TextView tv, String text) {
        if (!TextUtils.isEmpty(text))
            tv.setText(text);
    }


    private void setDescribeText(String describe) {
        if (TextUtils.isEmpty(describe)) {
            tvTopDescribe.setVisibility(GONE);
            tvExpand.setVisibility(GONE);
        } else {
            tvTopDescribe.setVisibility(VISIBLE);
            // Lays the text out off-screen with the description view's own paint and current
            // measured width, with no extra spacing, to count how many lines it would wrap to.
            DynamicLayout dynamicLayout = new DynamicLayout(describe, tvTopDescribe.getPaint(), tvTopDescribe.getMeasuredWidth(), Layout.Alignment.ALIGN_NORMAL, 1.0f, 1.0f, false);
            int lineCount = dynamicLayout.getLineCount();
            // With the cap of 3, a description that wraps to 5 lines shows the expand toggle and
            // one that wraps to 3 hides it.
            tvExpand.setVisibility(lineCount <= MAX_DESCRIBE_LINES ? GONE : VISIBLE);
            tvTopDescribe.setText(describe);
        }
    }


    /**
     * Hides the attachment row when there is no file name. An image file is shown as a circular
     * thumbnail loaded from its URL; any other file is shown as a logo plus its name.
     */
    private void setAttachFile(TaskMySendDetailEntity.MissionBean mission) {
        if (TextUtils.isEmpty(mission.getFileName())) {
            layoutTopAttach.setVisibility(GONE);
        } else {
            layoutTopAttach.setVisibility(VISIBLE);
            if (isImageFile(mission.getFileName())) {
                imgAttachLogo.setVisibility(GONE);
                tvTopAttach.setVisibility(GONE);
                imgAttachImage.setVisibility(VISIBLE);
                ImageLoader.loadCircleImage(imgAttachImage, mission.getFileUrl());
            } else {
                imgAttachLogo.setVisibility(VISIBLE);
                tvTopAttach.setVisibility(VISIBLE);
                imgAttachImage.setVisibility(GONE);
                setText(tvTopAttach, mission.getFileName());
            }
        }
    }


    /**
     * Picks the status icon, first from the mission status and then, for type 1 only, from the
     * executor's own status, which replaces the first choice when it matches.
     */
    public void setState(String status, String executorStatus, int type) {
        int res = 0;
        imgStatus.setVisibility(VISIBLE);
        // status must be non-null, and executorStatus too when type is 1, because switching on a
        // null String throws NullPointerException.
        switch (status) {
            case "ING":
                res = R.mipmap.ic_task_status_ing;
                break;
            case "ACCEPT":
                res = type == 1 ? R.mipmap.ic_task_status_accept_me : R.mipmap.ic_task_status_accept_other;
                break;
            case "CONFIRM":
                res = type == 0 ? R.mipmap.ic_task_status_comfirm_me : R.mipmap.ic_task_status_comfirm_other;
                break;
            // OVER and CLOSE set their icon and return at once, so for a finished or closed
            // mission the executor status is never consulted.
            case "OVER":
                imgStatus.setImageResource(R.mipmap.ic_task_status_complete);
                return;
            case "CLOSE":
                imgStatus.setImageResource(R.mipmap.ic_task_status_close);
                return;
            // An unlisted status leaves res at 0, and that value is passed on unless the type 1
            // block below replaces it.
            default:
                break;
        }

        // For type 1, an executor status of ING, ACCEPT or OVER maps to 0, 1 or 2 and selects the
        // matching icon. Any other executor status leaves i at -1, so the icon chosen from the
        // mission status stays.
        if (1 == type) {
            int i = -1;
            switch (executorStatus) {
                case "ING":
                    i = 0;
                    break;
                case "ACCEPT":
                    i = 1;
                    break;
                case "OVER":
                    i = 2;
                    break;
                default:

            }
            switch (i) {
                case 0:
                    res = R.mipmap.ic_task_status_ing; //进行中
                    break;
                case 1:
                    res = R.mipmap.ic_task_status_accept_me; //接受的任务
                    break;
                case 2:
                    res = R.mipmap.ic_task_status_comfirm_other; //已完成，等待确认
                    break;
            }
        }
        imgStatus.setImageResource(res);
    }

    /**
     * Case-insensitive extension check. For example, "Photo.JPG" lowercases to "photo.jpg" and
     * returns true, while "report.pdf" or an empty name returns false.
     */
    private boolean isImageFile(String fileName) {
        boolean result = false;
        if (!TextUtils.isEmpty(fileName)) {
            fileName = fileName.toLowerCase();
            if (fileName.endsWith(".png") || fileName.endsWith(".jpg") || fileName.endsWith(".jpeg")
                    || fileName.endsWith(".bmp") || fileName.endsWith(".gif")) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Parses the people string and formats stringRes with the first person's name and the total
     * count. Any exception, including an empty list failing on get(0), is caught and printed, and
     * the view's text is left unchanged.
     */
    private void setPeoples(TextView tv, String peoples, int stringRes) {
        try {
            List<TaskMySendDetailEntity.MissionBean.People> l = TaskEntityMapper.parsePeopleList(peoples);
            String display = getResources().getString(stringRes, l.get(0).getName(), l.size());
            tv.setText(display);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setLevel(String rank) {
        // A non-empty rank shows both level views. LOW, MIDDLE and TOP each set their own icon,
        // color and label; any other rank shows the views without changing their icon, color or
        // text.
        if (!TextUtils.isEmpty(rank)) {
            tvTopTaskLevel.setVisibility(VISIBLE);
            tvTopTaskLevelText.setVisibility(VISIBLE);
            if ("LOW".equals(rank)) {
                tvTopTaskLevel.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_task_level_low, 0, 0, 0);
                tvTopTaskLevelText.setTextColor(getResources().getColor(R.color.sc_4bcc69));
                tvTopTaskLevelText.setText(R.string.task_detail_level_low);
            } else if ("MIDDLE".equals(rank)) {
                tvTopTaskLevel.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_task_level_middle, 0, 0, 0);
                tvTopTaskLevelText.setTextColor(getResources().getColor(R.color.sc_ffaf00));
                tvTopTaskLevelText.setText(R.string.task_detail_level_middle);
            } else if ("TOP".equals(rank)) {
                tvTopTaskLevel.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_task_level_high, 0, 0, 0);
                tvTopTaskLevelText.setTextColor(Color.RED);
                tvTopTaskLevelText.setText(R.string.task_detail_level_top);
            }
        } else {
            tvTopTaskLevel.setVisibility(GONE);
            tvTopTaskLevelText.setVisibility(GONE);
        }
    }

    /**
     * Returns -1 when no mission is bound; this value goes into the Intent extras as the task id.
     */
    private long getMissionId() {
        return mMission != null ? mMission.getId() : -1;
    }

    /**
     * Decides whether a sub-task can be added. The mission must be a main mission in ING or ACCEPT
     * whose end time has not passed. For type 1 the executor status must also be ING; any other
     * type returns false.
     */
    private boolean needShowSubTaskAdd() {
        if (mMission != null) {
            boolean mainMission = mMission.isMainMission();
            // The mission status must be non-null here, since equals is called on it directly.
            boolean ing = mMission.getStatus().equals("ING");
            boolean accept = mMission.getStatus().equals("ACCEPT");
            // An end time exactly equal to the current time still counts as not ended.
            boolean notEnded = mMission.getMissEndTime() >= System.currentTimeMillis();
            //对指派人:  主任务 && (进行中||已接受) && 未结束
            if (notEnded) {
                if (type == 0) {
                    return mainMission && (ing || accept);
                }
                //对执行人: 主任务 && (进行中||已接受) && 我的状态==进行中
                else if (type == 1) {
                    boolean execuing = mDetailEntity != null && "ING".equals(mDetailEntity.getExecutorStatus());
                    return mainMission && (ing || accept) && execuing;
                }
            }
        }
        return false;
    }


    /**
     * Returns the mission creator as the only default copy recipient, or an empty list when no
     * mission is bound. A new list is built on every call.
     */
    private ArrayList<TaskPublishEntity.People> addDefalutCopys() {
        ArrayList<TaskPublishEntity.People> copys = new ArrayList<>();
        if (mMission != null) {
            //将任务创建者加入到抄送人中
            TaskPublishEntity.People creator = new TaskPublishEntity.People();
            creator.setUserId(mMission.getCreateUserId())
                    .setName(mMission.getCreateUserName())
                    .setDepName(mMission.getCreateUserDepName())
                    .setDepId(mMission.getCreateUserDepId());
            copys.add(creator);
        }
        return copys;
    }

    /**
     * Hides the sub-task block when the list is null or empty. Otherwise it passes the counts and
     * list on, with a listener that opens either one sub-task or the full list.
     */
    private void setSubTask(int overNum, int num, List<TaskMySendDetailEntity.CMissionBean> data) {
        if (ListUtils.isEmpty(data)) {
            subTaskCompt.setVisibility(GONE);
        } else {
            subTaskCompt.setVisibility(VISIBLE);
            subTaskCompt.setData(overNum, num, data, new TaskDetailSubTaskCompt.OnClickListener() {
                @Override
                public void onSubTaskClick(TaskMySendDetailEntity.CMissionBean subMission) {
                    // Sub-task detail is opened with type 0 when the current user created that
                    // sub-task and with type 2 otherwise, together with the sub-task's id.
                    Intent intent = new Intent(getContext(), TaskDetailActivity.class);
                    //如果当前用户是子任务的创建者,则子任务是我指派给别人的  否则子任务是别人指派给我的
                    if (UserMgrImpl.getInstance().getId() == subMission.getCreateUserId()) {
                        intent.putExtra("type", 0);
                    } else {
                        intent.putExtra("type", 2);
                    }
                    intent.putExtra("task_id", subMission.getId());
                    getContext().startActivity(intent);
                }

                @Override
                public void onAllTaskClick() {
                    // The full sub-task list gets the parent id, title and end time, whether
                    // adding is allowed, and the default copy list. mMission is non-null here
                    // because setData only installs this listener after binding a non-null
                    // mission.
                    Intent intent = new Intent(getContext(), AllSubTaskActivity.class);
                    intent.putExtra("task_id", getMissionId());
                    intent.putExtra("task_parent_task_title", missionTitle);
                    intent.putExtra("task_parent_task_end_time", mMission.getMissEndTime());
                    intent.putExtra("task_show_add_sub_task", needShowSubTaskAdd());
                    intent.putExtra("task_publish_copy_peoples", addDefalutCopys());
                    getContext().startActivity(intent);
                }
            });
        }
    }

    /**
     * The parameter shadows the field of the same name; everything below reads the mission passed
     * in.
     */
    private void setProgressTask(TaskMySendDetailEntity.MissionBean mMission) {
        if (mMission != null) {
            String progress = null;
            // OVER fills the bar to 100 and CLOSE hides it. Both use a fixed label instead of
            // remaining time.
            if ("OVER".equals(mMission.getStatus())) {
                progress = getResources().getString(R.string.task_over);
                progressTask.setProgress(100);
                progressTask.setVisibility(VISIBLE);
            } else if ("CLOSE".equals(mMission.getStatus())) {
                progress = getResources().getString(R.string.task_close);
                progressTask.setVisibility(GONE);
            } else {
                // Before the end time, progress is the share of the start-to-end span already
                // used. For example, start 0, end 10 hours and now 2.5 hours gives 2.5 / 10 * 100
                // = 25. After the end time the bar is hidden.
                if (mMission.getMissEndTime() - System.currentTimeMillis() >= 0) {
                    long totalDuration = mMission.getMissEndTime() - mMission.getMissStartTime();
                    long useTime = System.currentTimeMillis() - mMission.getMissStartTime();
                    int curProgress = (int) (((float) useTime / totalDuration) * 100);
                    progressTask.setProgress(curProgress);
                    progressTask.setVisibility(VISIBLE);
                } else {
                    progressTask.setVisibility(GONE);
                }
                // The difference is negative once the end time has passed, and TaskTimeUtil
                // formats it either way.
                progress = TaskTimeUtil.getRemainingTimeText(mMission.getMissEndTime() - System.currentTimeMillis());
            }
            String strProgress = getResources().getString(R.string.task_progress, progress);
            // When overdue, including an OVER or CLOSE mission past its end time, the text from
            // character index 5 to the end is drawn in red, and the first five characters keep the
            // default color.
            if (mMission.getMissEndTime() - System.currentTimeMillis() < 0) {
                SpannableString spannableString = new SpannableString(strProgress);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#fb3939")), 5, strProgress.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvTopTaskProgress.setText(spannableString);
            } else {
                tvTopTaskProgress.setText(strProgress);
            }
        }
    }

    /**
     * Sets the delay button's text and visibility from the role, the mission status, the executor
     * status and the count of pending delay requests. It does nothing until both the entity and
     * the mission are bound.
     */
    private void setDelayRequest() {
        if (mDetailEntity != null && mMission != null) {
            switch (type) {
                case 0://指派
                    boolean overOrClosed = "OVER".equals(mMission.getStatus()) || "CLOSE".equals(mMission.getStatus());
                    // For type 0 the button appears only while requests are pending. For an OVER
                    // or CLOSE mission its visibility is left as it was.
                    if (!overOrClosed) {
                        if (mMission.getDelayApplyNum() > 0) {
                            tvTopRequestDelay.setVisibility(VISIBLE);
                            tvTopRequestDelay.setText(R.string.task_delay_apply);
                        } else {
                            tvTopRequestDelay.setVisibility(GONE);
                        }
                    }
                    break;
                case 1://我的
                    int i = -1;
                    // Maps ING to 0 and ACCEPT to 1. Any other mission status stays at -1 and
                    // falls to the branch that hides the button.
                    switch (mMission.getStatus()) {
                        case "ING":
                            i = 0;
                            break;
                        case "ACCEPT":
                            i = 1;
                            break;
                    }
                    switch (i) {
                        case 0:
                        case 1:
                            // The button shows only while the executor is in ING. It reads as
                            // "delay in progress" when requests are pending and as a plain delay
                            // request otherwise.
                            if ("ING".equals(mDetailEntity.getExecutorStatus())) {
                                if (mMission.getDelayApplyNum() > 0) {
                                    tvTopRequestDelay.setVisibility(VISIBLE);
                                    tvTopRequestDelay.setText(R.string.task_delay_ing);
                                } else {
                                    if ("ING".equals(mDetailEntity.getExecutorStatus())) {
                                        tvTopRequestDelay.setVisibility(VISIBLE);
                                        tvTopRequestDelay.setText(R.string.task_delay_title);
                                    } else {
                                        tvTopRequestDelay.setVisibility(GONE);
                                    }
                                }
                            } else {
                                tvTopRequestDelay.setVisibility(GONE);
                            }

                            break;
                        default:
                            tvTopRequestDelay.setVisibility(GONE);
                            break;
                    }
                    break;
                default:
                    tvTopRequestDelay.setVisibility(GONE);
                    break;
            }
        }
    }

    /**
     * Shows each of the KPI, standard and guide sections only when its text is non-empty, and
     * fills it with a fixed title and that text.
     */
    private void setKpiStandardGuideReport(TaskMySendDetailEntity.MissionBean mission) {
        if (mission != null) {
            //kpi
            if (!TextUtils.isEmpty(mission.getMissionIndex())) {
                comptTaskKPI.setVisibility(VISIBLE);
                comptTaskKPI.setData(getResources().getString(R.string.task_detail_kpi),
                        mission.getMissionIndex());
            } else {
                comptTaskKPI.setVisibility(GONE);
            }

            //执行标准
            if (!TextUtils.isEmpty(mission.getMissionBenchmark())) {
                comptTaskStandard.setVisibility(VISIBLE);
                comptTaskStandard.setData(getResources().getString(R.string.task_detail_standard),
                        mission.getMissionBenchmark());
            } else {
                comptTaskStandard.setVisibility(GONE);
            }

            //执行指导
            if (!TextUtils.isEmpty(mission.getMissionGuide())) {
                comptTaskGuide.setVisibility(VISIBLE);
                comptTaskGuide.setData(getResources().getString(R.string.task_detail_guide),
                        mission.getMissionGuide());
            } else {
                comptTaskGuide.setVisibility(GONE);
            }

            //执行汇报
            String reportType = mission.getMissionCourse();
            String reportFrequency = mission.getMissionCourseRate();
            // The report section needs both a report type and a frequency. The content is the
            // format string filled with the frequency label and then the type label.
            if (TextUtils.isEmpty(reportType) || TextUtils.isEmpty(reportFrequency)) {
                comptTaskReport.setVisibility(GONE);
            } else {
                //汇报频率 汇报类型
                String strType = TaskEntityMapper.toReportLabel(getResources(), reportType);
                String strFrequency = TaskEntityMapper.toFrequencyLabel(getResources(), reportFrequency);
                String content = getResources().getString(R.string.task_detail_report_format, strFrequency, strType);
                comptTaskReport.setData(getResources().getString(R.string.task_detail_report), content);

                // The four listed report channels show the section and report_none hides it. Any
                // other type leaves the section's visibility unchanged, although its data has
                // already been set.
                if ("report_app".equals(reportType)) {
                    comptTaskReport.setVisibility(VISIBLE);
                } else if ("report_email".equals(reportType)) {
                    comptTaskReport.setVisibility(VISIBLE);
                } else if ("report_wechat".equals(reportType)) {
                    comptTaskReport.setVisibility(VISIBLE);
                } else if ("report_qq".equals(reportType)) {
                    comptTaskReport.setVisibility(VISIBLE);
                } else if ("report_none".equals(reportType))
                    comptTaskReport.setVisibility(GONE);
            }
        }
    }

    /**
     * Entry point that binds the whole header. Callers pass the role as type; a null entity stores
     * only the type and changes no views.
     */
    public void setData(TaskMySendDetailEntity detailEntity, int type) {
        // type is stored before the null check, so later needShowSubTaskAdd and click calls use
        // the new role even when the entity is null.
        this.type = type;
        if (detailEntity == null) {
            return;
        }
        this.mDetailEntity = detailEntity;
        TaskMySendDetailEntity.MissionBean mission = detailEntity.getMission();
        mMission = mission;
        if (mission != null) {
            // Runs first because it needs only the status strings. The steps after it read
            // mMission and mDetailEntity, which are assigned just above.
            setState(mMission.getStatus(), mDetailEntity.getExecutorStatus(), type);
            showMainTask();
            missionTitle = mission.getMissionTitle();
            setText(tvTopTitle, mission.getMissionTitle());
            String authorName = mission.getCreateUserName();
            if (!TextUtils.isEmpty(authorName)) {
                // 指派人名太长时做省略处理
                if (authorName.length() > 15) {
                    // Names longer than 15 characters are cut to 15 and followed by "...". For
                    // example, a 20-character name becomes 18 characters.
                    authorName = authorName.substring(0, 15);
                    authorName += "...";
                }
                setText(tvTopAuthor, authorName);
                // The abbreviated form is written to the auto-fit view from the same possibly
                // truncated name.
                TextAbbreviation.setAbbreviatedText(autoFixText, authorName);
            } else {
                tvTopAuthor.setText("");
                autoFixText.setText("");
            }
            setAttachFile(mission);

            setKpiStandardGuideReport(mission);

            long startTime = mission.getMissStartTime();
            // One month-day-time pattern with Locale.CHINA, reused below to format the end time.
            SimpleDateFormat startSdf = new SimpleDateFormat("M月d日 HH:mm", Locale.CHINA);
            setText(tvTopTime, startSdf.format(new Date(startTime)));
            setDescribeText(mission.getMissionDesc());

            setText(tvTopEndTime, getResources().getString(R.string.task_detail_end_time, startSdf.format(new Date(mission.getMissEndTime()))));
            setPeoples(tvTopExecutors, mission.getExecutors(), R.string.task_detail_executors);
            // Shows the counts of finished executors and total executors.
            tvTopExecutorsStatus.setText(getResources().getString(R.string.task_detail_executors_num, mission.getExecutorOverNum(), mission.getExecutorsNum()));
            setPeoples(tvTopTaskCopyors, mission.getCopys(), R.string.task_detail_copyors);
            setLevel(mission.getRank());
            setSubTask(mission.getCMissionOverNum(), mission.getCMissionNum(), detailEntity.getCMission());
            // Evaluated after mMission, mDetailEntity and type are all set, since
            // needShowSubTaskAdd reads all three.
            tvSubTaskAdd.setVisibility(needShowSubTaskAdd() ? VISIBLE : GONE);

            setProgressTask(mission);

            // Runs last; it depends on the mission and the entity stored earlier in this method.
            setDelayRequest();
        }

    }


    /**
     * Opens the delay-request handling screen for the bound mission. author is true for the type 0
     * path and false for the type 1 path.
     */
    private void startHandlerDelayActivity(boolean author) {
        Intent intent = new Intent(getContext(), TaskHandlerDelayActivity.class);
        intent.putExtra("task_is_author", author);
        intent.putExtra("task_id", getMissionId());
        getContext().startActivity(intent);
    }

    /**
     * Repeats the rules from setDelayRequest for the tap. A type 1 user on an ING or ACCEPT
     * mission goes to the handling screen when requests are pending, and otherwise to a new delay
     * request. A type 0 user goes to the handling screen only when requests are pending.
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
                        // The mission end time is sent under the publish-time key, with the
                        // main-mission flag and the parent end time from the detail entity.
                        intent.putExtra("task_publish_time", mMission.getMissEndTime());
                        intent.putExtra("task_is_main_task", mMission.isMainMission());
                        intent.putExtra("task_parent_end_time", mDetailEntity.getpMissionEndTime());
                        getContext().startActivity(intent);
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
     * One handler for all clickable header views, told apart by view id.
     */
    @OnClick({R.id.tvSubTaskAdd, R.id.layoutExecutor, R.id.tvTopTaskCopyors, R.id.imgAttachImage, R.id.tvTopRequestDelay, R.id.tvExpand})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvTopRequestDelay:
                handleDelayClick();
                break;
            case R.id.tvSubTaskAdd:
                // setData shows this button only when needShowSubTaskAdd is true, which needs a
                // non-null mission, so mMission can be read here. A sub-task is published with
                // this mission as its parent.
                Intent publish = new Intent(getContext(), TaskPublishActivity.class);
                publish.putExtra("task_is_main_task", false);
                publish.putExtra("task_parent_task_id", getMissionId());
                publish.putExtra("task_parent_task_title", missionTitle);
                publish.putExtra("task_parent_task_end_time", mMission.getMissEndTime());
                publish.putExtra("task_publish_copy_peoples", addDefalutCopys());
                getContext().startActivity(publish);
                break;
            case R.id.layoutExecutor:
                if (mListener != null)
                    mListener.onExecutorsClick();
                break;
            case R.id.tvTopTaskCopyors:
                if (mListener != null)
                    mListener.onCopyersClick();
                break;
            case R.id.imgAttachImage:
                // Opens the photo viewer with a single-item list holding the attachment URL,
                // starting at index 0. It does nothing when there is no mission or URL.
                if (mMission != null && !TextUtils.isEmpty(mMission.getFileUrl())) {
                    ArrayList<String> imgSrc = new ArrayList<>();
                    imgSrc.add(mMission.getFileUrl());
                    Intent intent = new Intent(getContext(), MultiPhotoViewActivity.class);
                    intent.putStringArrayListExtra("extra_image_url", imgSrc);
                    intent.putExtra("extra_image_select_index", 0);
                    // NEW_TASK allows starting from a non-Activity context, and SINGLE_TOP reuses
                    // the viewer if it is already on top.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    getContext().startActivity(intent);
                }
                break;
            case R.id.tvExpand:
                // When the text shows exactly 3 lines, the cap is lifted; otherwise it is set back
                // to 3. For example, a 5-line description at the cap shows 3 lines, a tap expands
                // it to 5, and a second tap sees 5 and collapses it.
                if (tvTopDescribe.getLineCount() == MAX_DESCRIBE_LINES) {
                    tvTopDescribe.setMaxLines(Integer.MAX_VALUE);
                    tvExpand.setText(R.string.task_detail_shrink);
                } else {
                    tvTopDescribe.setMaxLines(MAX_DESCRIBE_LINES);
                    tvExpand.setText(R.string.task_detail_view_all);
                }
                break;

        }
    }

    /**
     * Replaces any earlier listener. Passing null turns off the executor and copy-recipient taps.
     */
    public void setClickListener(OnViewClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Callbacks for taps on the executor row and the copy-recipient text. Opening those lists is
     * left to the host.
     */
    public interface OnViewClickListener {
        void onExecutorsClick();

        void onCopyersClick();
    }
}
