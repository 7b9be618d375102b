/*
 * Shows one period tab (month, quarter or year) of a task-count report for a person or department.
 * init reads the subject from the host activity's Intent and the tab index from the arguments. It
 * builds a date range from the current date and calls requestData. The degree in the response then
 * picks one of two list renderers: initData for a single person, or initDataList for a leader or
 * boss, with a breakdown per child. The time dialog and the header popup change currYear/currMonth
 * or isSend, then either request again or just rebind, and each row click opens
 * StatisticsDetaiActivity with the current filter state as extras.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.frag;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.tallaro.android.base.adapter.QuickRecyclerAdapter;
import me.tallaro.android.base.entity.ActionEntity;
import me.tallaro.android.base.entity.task.MissionCountEntity;
import me.tallaro.android.base.entity.task.MissionsListEntity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.android.base.widget.autofittextview.AutoFitTextView;
import me.tallaro.android.base.widget.autolayout.AutoRelativeLayout;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.flows.manage.act.StatisticsDetaiActivity;
import me.tallaro.qiye.secretaries.module.flows.manage.helpers.TaskTimeUtil;
import me.tallaro.qiye.secretaries.module.flows.manage.data.TaskEntity;
import me.tallaro.qiye.secretaries.module.flows.manage.dialog.SelectTimeTaskDialog;
import me.tallaro.qiye.secretaries.module.flows.manage.dialog.TaskManageStatePop;
import me.tallaro.qiye.secretaries.module.flows.manage.view.TaskReportBossCompt;

/**
 * Fields set in init and handleCountResult are read later by the row click listeners, so the
 * detail screen sees the latest period, degree and isSend at click time.
 */
public class TaskReportItemFrag extends BaseFragment {
    /**
     * Argument key holding the tab index: 0 month, 1 quarter, 2 year, as switched on in init and
     * onClickTime.
     */
    public static final String TYPE = "type";

    @BindView(R.id.tv_time)
    TextView tvTime;//时间选择

    @BindView(R.id.auto_fixText)
    AutoFitTextView autoFixText;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_department)
    TextView tvDepartment;


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.head_line)
    View headLine;

    @BindView(R.id.tv_select_state)
    TextView tvSelectState;
    @BindView(R.id.rl_head)
    AutoRelativeLayout rlHead;
    @BindView(R.id.iv_state)
    ImageView ivState;


    /**
     * Created on the first header tap and reused afterwards.
     */
    private TaskManageStatePop pop;

    /**
     * Replaced with a fresh adapter each time a response is rendered.
     */
    private QuickRecyclerAdapter<TaskEntity> mAdapter;
    /**
     * Tab index read from the arguments; it fixes the period kind for the fragment's lifetime.
     */
    private int currPosition;

    /**
     * Created on the first time tap; its type is taken from currPosition at that moment.
     */
    private SelectTimeTaskDialog dialog;
    /**
     * Year of the period currently shown; updated by the time dialog before each new request.
     */
    private int currYear;
    /**
     * 1-based month; after a quarter is chosen in the dialog it holds that quarter's first month,
     * 1, 4, 7 or 10.
     */
    private int currMonth;
    /**
     * Id of the person or department being reported on; 0 when the extra is absent.
     */
    private long typeId;


    private String type = "";//请求数据类型（空、DEP、USER）
    private String name;//（人名 部门名）
    private String depName; //部门名

    private String autoName;//对应左上角（总裁 经理 ）
    /**
     * Also selects which count the person list shows in initData.
     */
    private int isSend;//是否是我发布的（ 0：是 ， 1：否）
    /**
     * Taken from the response in handleCountResult; null before the first result arrives.
     */
    private String degree;//(BOSS总裁, LEADER经理 ,EMP员工)
    private long userDepId;//用户部门ID

    @Override
    public int getLayoutRes() {
        return R.layout.frag_task_report_item;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {

        // Subject fields come from the host activity's Intent; only the tab index comes from the
        // fragment arguments.
        Intent intent = getActivity().getIntent();
        typeId = intent.getLongExtra("extra_type_id", 0);//部门id或人的id
        type = intent.getStringExtra("extra_type");
        name = intent.getStringExtra("extra_name");
        depName = intent.getStringExtra("extra_dep_name");
        autoName = intent.getStringExtra("extra_auto_name");
        userDepId = intent.getLongExtra("extra_dep_id", 0);
        // initView must run after the fields above are set, since it copies them into the header
        // views.
        initView();

        // Unboxes the TYPE argument to int; the argument must be present and an Integer, or this
        // cast throws.
        currPosition = (int) getArguments().get(TYPE);


        Calendar calendar = Calendar.getInstance();
        currYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so January gives 0 and becomes 1 here.
        currMonth = calendar.get(Calendar.MONTH) + 1;

        // Default before any response; handleCountResult or initDataList overwrite it.
        isSend = 1;//默认是我执行的

        // Each case sets the label and requests from the period's start to the next period's
        // start, with the loading dialog shown.
        switch (currPosition) {
            case 0:
                tvTime.setText(currYear + "-" + currMonth);
                requestData(true, TaskTimeUtil.toMonthStartDate(currYear, currMonth), TaskTimeUtil.toNextMonthStartDate(currYear, currMonth));//月
                break;
            case 1:
                tvTime.setText(currYear + "-" + TaskTimeUtil.getQuarterName(getContext(), currMonth));
                // The same helper is called twice: false gives the start bound, true gives the end
                // bound.
                requestData(true, TaskTimeUtil.toQuarterStartDate(currYear, currMonth, false), TaskTimeUtil.toQuarterStartDate(currYear, currMonth, true));//季

                break;
            case 2:
                tvTime.setText(getString(R.string.task_year, currYear + ""));
                // For a year Y the range is the strings "Y-1-1" to "(Y+1)-1-1", covering the whole
                // of Y.
                requestData(true, currYear + "-1-1", (currYear + 1) + "-1-1");//年
                break;
        }

    }

    /**
     * Copies the Intent-supplied names into the header; the department line is hidden when depName
     * is null or empty.
     */
    private void initView() {
        autoFixText.setText(autoName);
        tvName.setText(name);
        if (TextUtils.isEmpty(depName)) {
            tvDepartment.setVisibility(View.GONE);
        } else {
            tvDepartment.setVisibility(View.VISIBLE);
            tvDepartment.setText("部门：" + depName);
        }
    }

    //初始化数据（BOSS 经理）
    private void initDataList(final List<TaskEntity> list) {
        // Each row is a TaskReportBossCompt fed one status entity; tapping one of its child items
        // opens the detail screen for that child.
        mAdapter = new QuickRecyclerAdapter<TaskEntity>(R.layout.compt_task_report_boss) {

            @Override
            protected void onBindView(View view, int position, final TaskEntity entity) {

                if (view instanceof TaskReportBossCompt) {
                    final TaskReportBossCompt pointComponent = (TaskReportBossCompt) view;
                    pointComponent.setData(entity);
                    pointComponent.setCallback(new TaskReportBossCompt.OnItemCallback() {
                        @Override
                        public void itemClick(int childPosition, MissionsListEntity childEntity) {
                            Intent intent = new Intent(TaskReportItemFrag.this.getContext(), StatisticsDetaiActivity.class);
                            // Detail type is DEP only when this screen has no subject type and the
                            // viewer is BOSS; every other case, LEADER included, drills into USER.
                            // extra_send is SEND either way.
                            if (TextUtils.isEmpty(type) && "BOSS".equals(degree)) {//派给 部门的数据
                                intent.putExtra("extra_type", "DEP");//把我派个部门的数据
                                intent.putExtra("extra_send", "SEND");//把我派个部门的数据
                            } else {//执行的数据
                                intent.putExtra("extra_type", "USER");
                                intent.putExtra("extra_send", "SEND");
                            }
                            intent.putExtra("extra_dep_id", userDepId);//用户部门id
                            intent.putExtra("extra_type_id", childEntity.getId());//用户或者部门id
                            intent.putExtra("extra_name", childEntity.getName());//部门或者用户 名字
                            intent.putExtra("extra_type_position", currPosition);//季/月/年的 position
                            intent.putExtra("extra_year", currYear);
                            intent.putExtra("extra_month", currMonth);
                            // entity is the row's status entry, so a child click carries the row's
                            // status code, not anything from the child.
                            intent.putExtra("extra_state_type", entity.getType());//任务状态
                            intent.putExtra("extra_time", tvTime.getText().toString());//时间（2017 6月/第一季度）
                            intent.putExtra("extra_degree", degree);
                            TaskReportItemFrag.this.getActivity().startActivity(intent);
                        }
                    });
                }

            }
        };

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);
        mAdapter.addAll(list);

        // This list only shows sent tasks and its header switch is hidden, so isSend is pinned to
        // 0 and the label set to match.
        isSend = 0;
        tvSelectState.setText("我发布的");

    }

    //初始化个人数据（我执行的 / 我发布的）
    private void initData(final List<TaskEntity> list) {
        // Flat list of the status rows for a single person; the shown count depends on isSend, so
        // onClickHead only needs notifyDataSetChanged to switch between sent and executed counts.
        mAdapter = new QuickRecyclerAdapter<TaskEntity>(R.layout.item_task_report_person) {

            @Override
            protected void onBindView(View view, int position, final TaskEntity entity) {

                TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                TextView tvNumber = (TextView) view.findViewById(R.id.tv_number);

                tvName.setText(entity.getTitle());
                tvNumber.setText(isSend == 0 ? (entity.getNumber() + "") : (entity.getNumberExe() + ""));

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(TaskReportItemFrag.this.getContext(), StatisticsDetaiActivity.class);
                        // Unlike the boss list, this passes the screen's own subject (type,
                        // typeId, name) and maps isSend 0 to SEND and 1 to EXECUTOR.
                        intent.putExtra("extra_type", type);
                        intent.putExtra("extra_type_id", typeId);//用户或者部门id
                        intent.putExtra("extra_name", name);//部门或者用户 名字
                        intent.putExtra("extra_type_position", currPosition);//季/月/年的 position
                        intent.putExtra("extra_year", currYear);
                        intent.putExtra("extra_month", currMonth);
                        intent.putExtra("extra_send", isSend == 0 ? "SEND" : "EXECUTOR");//（1是我执行的，或者isSend是 （我派给人，或则派给部门的）是我发布的）
                        intent.putExtra("extra_state_type", entity.getType());//任务状态
                        intent.putExtra("extra_time", tvTime.getText().toString());//时间（2017 6月/第一季度）
                        intent.putExtra("extra_degree", degree);
                        intent.putExtra("extra_dep_id", userDepId);
                        TaskReportItemFrag.this.getActivity().startActivity(intent);

                    }
                });

            }
        };

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);
        mAdapter.addAll(list);

    }

    //左上角的 切换
    @OnClick(R.id.rl_head)
    public void onClickHead(View view) {
        // The arrow points up while the popup is open; the dismiss listener turns it back down.
        ivState.setImageResource(R.mipmap.ic_task_state_up);
        if (pop == null) {
            // Built once; the listeners attached here keep working on later shows.
            pop = new TaskManageStatePop(getActivity(), TaskManageStatePop.STATE_MONTH_ALL);
            pop.setSelectPosition(1);
            pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    ivState.setImageResource(R.mipmap.ic_task_state_down);
                }
            });
            pop.setmOnItemClickLinstener(new TaskManageStatePop.OnItemClickLinstener() {
                @Override
                public void onItemClick(ActionEntity item) {
                    if (item != null) {
                        // Only the item whose text matches task_my_sponsor selects sent (0); any
                        // other item selects executed (1). Counts are rebound without a new
                        // request.
                        isSend = getString(R.string.task_my_sponsor).equals(item.getText()) ? 0 : 1;
                        mAdapter.notifyDataSetChanged();
                        tvSelectState.setText(item.getText());
                        pop.dismiss();
                    }
                }
            });
        }
        pop.showPopupWindow(rlHead);
    }

    //时间选择
    @OnClick(R.id.tv_time)
    public void onClickTime(View view) {
        // Dialog and callback are created once; currPosition never changes afterwards, so the
        // dialog type stays valid.
        if (dialog == null) {
            dialog = new SelectTimeTaskDialog();
            dialog.setType(currPosition);
            dialog.setCallback(new SelectTimeTaskDialog.SelectSingleCallback() {
                @Override
                public void choose(String year, String month) {
                    // Strip the localized year and month suffixes so the rest can be parsed or
                    // compared with the quarter labels.
                    if (!TextUtils.isEmpty(year) && year.contains(getString(R.string.year))) {
                        year = year.replace(getString(R.string.year), "");
                    }

                    if (!TextUtils.isEmpty(month) && month.contains(getString(R.string.month))) {
                        month = month.replace(getString(R.string.month), "");
                    }
                    // year must be all digits after stripping, or Integer.parseInt throws
                    // NumberFormatException.
                    currYear = Integer.parseInt(year);

                    switch (currPosition) {
                        case 0:
                            currMonth = Integer.parseInt(month);
                            tvTime.setText(year + "-" + month);
                            requestData(true, TaskTimeUtil.toMonthStartDate(currYear, currMonth), TaskTimeUtil.toNextMonthStartDate(currYear, currMonth));
                            break;
                        case 1:
                            tvTime.setText(year + "-" + month);

                            // Quarter labels map to their first month: first gives 1, second 4,
                            // third 7, and any other label 10.
                            if (getString(R.string.task_first_quarter).equals(month)) {
                                currMonth = 1;
                            } else if (getString(R.string.task_second_quarter).equals(month)) {
                                currMonth = 4;
                            } else if (getString(R.string.task_thirdly_quarter).equals(month)) {
                                currMonth = 7;
                            } else {
                                currMonth = 10;
                            }
                            requestData(true, TaskTimeUtil.toQuarterStartDate(currYear, currMonth, false), TaskTimeUtil.toQuarterStartDate(currYear, currMonth, true));
                            break;
                        case 2:
                            tvTime.setText(getString(R.string.task_year, year));
                            requestData(true, currYear + "-1-1", (currYear + 1) + "-1-1");
                            break;
                    }

                }
            });
        }

        dialog.show(getFragmentManager());
    }


    //数据请求
    private void requestData(final boolean isShowDialog, String startTime, String endTime) {

        // The flag controls both showLoading here and dismissLoading in _onComplete; every caller
        // in this class passes true.
        if (isShowDialog) showLoading();

        // Sends the range plus the screen's subject (typeId, type, userDepId); the result arrives
        // in _onNext as an Object and is cast to MissionCountEntity.
        RepoProvider.getInstance().getTaskRepo().poolCountMissions(startTime, endTime, typeId, type, userDepId).subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object o) {
                handleCountResult((MissionCountEntity) o);
            }

            // Renders nothing when the entity is null or its degree is empty; otherwise stores
            // degree for later click extras.
            protected void handleCountResult(MissionCountEntity entity) {//	查看不同任务的数量
                if (entity != null) {

                    if (!TextUtils.isEmpty(entity.getDegree())) {

                        degree = entity.getDegree();

                        // A USER subject always gets the person list with the sent/executed
                        // switch, whatever the degree.
                        if ("USER".equals(type)) {
                            isSend = 1;//默认是我执行的
                            tvSelectState.setText(getString(R.string.task_my_action));//我执行的
                            rlHead.setVisibility(View.VISIBLE);
                            initData(getDataList(entity));
                        } else {
                            // For other subjects, EMP gets the person list and LEADER or BOSS get
                            // the grouped list with the switch hidden; any other degree leaves the
                            // previous list in place.
                            switch (entity.getDegree()) {
                                case "EMP":
                                    isSend = 1;//默认是我执行的
                                    tvSelectState.setText(getString(R.string.task_my_action));//我执行的
                                    rlHead.setVisibility(View.VISIBLE);
                                    initData(getDataList(entity));
                                    break;

                                case "LEADER"://经理
                                case "BOSS"://总裁
                                    rlHead.setVisibility(View.GONE);
                                    initDataList(getDataList(entity));
                                    break;
                            }
                        }
                    }
                }
            }

            @Override
            protected void _onError(String errorType, String msg) {
                // Errors only show the message as a toast; the current list is left unchanged.
                ToastUtils.show(getContext(), msg);
            }

            @Override
            protected void _onComplete() {

                if (isShowDialog) dismissLoading();
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Registers the subscription with the base fragment through addSubscription.
                addSubscription(d);
            }
        });
    }

    /**
     * Builds six rows in fixed order (ALL, ING, ACCEPT, CONFIRM, OVER, CLOSE), each with a title,
     * two counts turned into strings, its status code and the matching child list; a null entity
     * gives an empty list.
     */
    private List<TaskEntity> getDataList(MissionCountEntity entity) {
        List<TaskEntity> list = new ArrayList<>();

        if (entity != null) {
            TaskEntity taskEntity1 = new TaskEntity(getString(R.string.task_total), entity.getTotalMission() + "", entity.getTotalExecutorMission() + "" , "ALL",entity.getTotalMissionList());
            list.add(taskEntity1);

            TaskEntity taskEntity2 = new TaskEntity(getString(R.string.task_img), entity.getIngMission() + "", entity.getIngExecutorMission() + "", "ING",entity.getIngMissionList());
            list.add(taskEntity2);

            TaskEntity taskEntity3 = new TaskEntity(getString(R.string.task_accept), entity.getAcceptMission() + "", entity.getAcceptExecutorMission() + "", "ACCEPT",entity.getAcceptMissionList());
            list.add(taskEntity3);

            TaskEntity taskEntity4 = new TaskEntity(getString(R.string.task_confirm), entity.getConfirmMission() + "", entity.getConfirmExecutorMission() + "", "CONFIRM",entity.getConfirmMissionList());
            list.add(taskEntity4);

            TaskEntity taskEntity5 = new TaskEntity(getString(R.string.task_over), entity.getOverMission() + "", entity.getOverExecutorMission() + "", "OVER",entity.getOverMissionList());
            list.add(taskEntity5);

            TaskEntity taskEntity6 = new TaskEntity(getString(R.string.task_close), entity.getCloseMission() + "", entity.getCloseExecutorMission() + "", "CLOSE",entity.getCloseMissionList());
            list.add(taskEntity6);
        }

        return list;
    }
}
