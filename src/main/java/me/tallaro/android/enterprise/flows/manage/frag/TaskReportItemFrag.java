/*
 * Shows task counts for one period (month, quarter or year, picked by the fragment's TYPE
 * argument) for the user, department or boss named in the host activity's intent. init reads the
 * intent extras, fills the header, works out the current period and calls requestData. The
 * response's degree and the type decide how rows are bound: initData gives plain count rows with a
 * published/executed toggle, and initDataList gives TaskReportBossCompt rows per status. The time
 * label reopens SelectTimeTaskDialog to change the period and request again, while the header
 * popup flips isSend and redraws the rows already bound. Each row click opens
 * StatisticsDetaiActivity with the period, status key and degree.
 */
package me.tallaro.android.enterprise.flows.manage.frag;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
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
import me.tallaro.android.base.repo.AppRepository;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.android.base.widget.autofittextview.AutoFitTextView;
import me.tallaro.android.base.widget.autolayout.AutoRelativeLayout;
import me.tallaro.android.enterprise.R;
import me.tallaro.android.enterprise.flows.manage.act.StatisticsDetaiActivity;
import me.tallaro.android.enterprise.flows.manage.utils.TaskDateUtils;
import me.tallaro.android.enterprise.flows.manage.data.TaskEntity;
import me.tallaro.android.enterprise.flows.manage.dialog.SelectTimeTaskDialog;
import me.tallaro.android.enterprise.flows.manage.dialog.TaskManageStatePop;
import me.tallaro.android.enterprise.flows.manage.view.TaskReportBossCompt;

/**
 * 任务报表  具体填充的类
 */
public class TaskReportItemFrag extends BaseFragment {

    // 要判断类型
    public static final String TYPE = "type";

    @BindView(R.id.tv_time) //时间段
    TextView tvTime;
    @BindView(R.id.auto_fixText)
    AutoFitTextView autoFixText;
    @BindView(R.id.tv_name) //姓名
    TextView tvName;
    @BindView(R.id.tv_department) //部门名称
    TextView tvDepartment;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.head_line) // 下拉整体
    View headLine;
    @BindView(R.id.tv_select_state)
    TextView tvSelectState;
    @BindView(R.id.rl_head)
    AutoRelativeLayout rlHead;

    /**
     * Replaced on every response that is handled, because initData and initDataList each build a
     * fresh adapter with their own row layout.
     */
    private QuickRecyclerAdapter<TaskEntity> mAdapter;
    /**
     * Read from the intent in init, so it is null when the extra is absent; it is sent to
     * poolCountMissions and compared with "USER".
     */
    private String type = ""; // pos, user, dep 有可能是BOSS的话为空
    /**
     * Falls back to 0 when the intent has no "extra_type_id".
     */
    private long typeId;  // 请求id
    /**
     * Holds 0 for month, 1 for quarter or 2 for year, matching the switch cases in init and in the
     * time dialog callback.
     */
    private int currPosition; // 当前的类型 月、季度、年
    private String name; //名称
    private SelectTimeTaskDialog dialog;
    /**
     * currMonth is 1-based; in quarter mode it holds the first month of the chosen quarter (1, 4,
     * 7 or 10) once the dialog has been used, and the calendar month before that.
     */
    private int currYear, currMonth;
    private TaskManageStatePop pop;
    /**
     * Stays null until a response with a non-empty degree arrives, and is forwarded as
     * "extra_degree" in every detail intent.
     */
    private String degree;  // 判断下级是否普通员工
    /**
     * initData's binder reads this when each row is bound, so changing it and then calling
     * notifyDataSetChanged swaps the shown number without a new request.
     */
    private int isSend; // 0 是 发布的数据，1 是执行的数据
    private long userDepId; // 当前的id
    private String depName, autoName;

    @Override
    public int getLayoutRes() {
        return R.layout.frag_task_report_item;
    }

    @Override
    protected void init(View rootView, Bundle savedInstanceState) {
        // The identity extras come from the host activity's intent, not the fragment arguments, so
        // every page in the same activity shares them; missing long extras become 0.
        Intent intent = getActivity().getIntent();
        typeId = intent.getLongExtra("extra_type_id", 0);
        type = intent.getStringExtra("extra_type");
        name = intent.getStringExtra("extra_name");
        depName = intent.getStringExtra("extra_dep_name");
        autoName = intent.getStringExtra("extra_auto_name");
        userDepId = intent.getLongExtra("extra_dep_id", 0);
        initView();
        // The argument must be present; casting the boxed value to int throws NullPointerException
        // when it is null.
        currPosition = (int) getArguments().get(TYPE);
        Calendar calendar = Calendar.getInstance();
        currYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 gives 1..12; in March currMonth becomes 3.
        currMonth = calendar.get(Calendar.MONTH) + 1;
        // Executed counts are the default until handleEntity picks a mode from the response
        // degree.
        isSend = 1;
        switch (currPosition) {
            case 0: // 月
                tvTime.setText(currYear + "-" + currMonth);
                requestData(true, TaskDateUtils.getMonthStart(currYear, currMonth), TaskDateUtils.getMonthEnd(currYear, currMonth));
                break;
            case 1: // 季度
                tvTime.setText(currYear + "-" + TaskDateUtils.getQuarterName(getContext(), currMonth));
                requestData(true, TaskDateUtils.getQuarterDate(currYear, currMonth, false), TaskDateUtils.getQuarterDate(currYear, currMonth, true));
                break;
            case 2: // 年份
                tvTime.setText(getString(R.string.task_year, "" + currYear));
                // A year Y covers "Y-1-1" up to "(Y+1)-1-1", so the end bound is the first day of
                // the following year.
                requestData(true, currYear + "-1-1", (currYear + 1) + "-1-1");
                break;
        }
    }

    /**
     * 初始化数据状态
     */
    private void initView() {
        // TextUtils.isEmpty below treats null and "" alike, so the department line is hidden in
        // both cases.
        autoFixText.setText(autoName);
        tvName.setText(name);
        // 部门
        if (TextUtils.isEmpty(depName)) {
            tvDepartment.setVisibility(View.GONE);
        } else {
            tvDepartment.setVisibility(View.VISIBLE);
            tvDepartment.setText("部门：" + depName);
        }
    }


    /**
     * Used for LEADER and BOSS degrees; the instanceof check leaves any row view that is not a
     * TaskReportBossCompt unbound and without a click callback.
     */
    private void initDataList(List<TaskEntity> list) {
        mAdapter = new QuickRecyclerAdapter<TaskEntity>(R.layout.compt_task_report_boss) {
            @Override
            protected void onBindView(View convertView, int position, final TaskEntity item) {
                if (convertView instanceof TaskReportBossCompt) {
                    TaskReportBossCompt compt = (TaskReportBossCompt) convertView;
                    compt.setData(item);
                    compt.setCallback(new TaskReportBossCompt.OnItemCallback() {
                        @Override
                        public void itemClick(int position, MissionsListEntity model) {
                            Intent intent = new Intent(TaskReportItemFrag.this.getContext(), StatisticsDetaiActivity.class);
                            // An empty type with a BOSS degree means the clicked entry is a
                            // department, so the detail page gets "DEP"; every other case opens it
                            // as a user, and both use the published side.
                            if (TextUtils.isEmpty(type) && "BOSS".equals(degree)) { // 这个时候该帅选部门了啊
                                intent.putExtra("extra_type", "DEP");
                                intent.putExtra("extra_send", "SEND");
                            } else { // 这个时候是用户
                                intent.putExtra("extra_type", "USER");
                                intent.putExtra("extra_send", "SEND");
                            }
                            // Unlike initData, the id and name sent here belong to the clicked
                            // subordinate entry, not to the fragment's own typeId and name.
                            intent.putExtra("extra_dep_id", userDepId);
                            intent.putExtra("extra_type_id", model.getId());
                            intent.putExtra("extra_name", model.getName());
                            intent.putExtra("extra_type_position", currPosition);
                            intent.putExtra("extra_year", currYear);
                            intent.putExtra("extra_month", currMonth);
                            // item.getType() is the status key given in getDataList, such as "ALL"
                            // or "ING".
                            intent.putExtra("extra_state_type", item.getType());
                            intent.putExtra("extra_time", tvTime.getText().toString());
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
        // This path hides rlHead before calling here, so the label is set but the toggle cannot be
        // opened; the rows always stand for published tasks.
        isSend = 0;
        tvSelectState.setText("我发布的");
    }

    /**
     * Builds one row per status with a title and a count; clicking a row opens details for this
     * fragment's own type, typeId and name.
     */
    private void initData(List<TaskEntity> list) {
        mAdapter = new QuickRecyclerAdapter<TaskEntity>(R.layout.item_task_report_person) {
            @Override
            protected void onBindView(View convertView, int position, final TaskEntity item) {
                TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
                TextView tvNumber = (TextView) convertView.findViewById(R.id.tv_number);
                tvName.setText(item.getTitle());
                // 根据选择的是显示发布出去的还是要执行的数量
                tvNumber.setText(isSend == 0 ? "" + item.getNumber() : "" + item.getNumberExe());
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(TaskReportItemFrag.this.getContext(), StatisticsDetaiActivity.class);
                        intent.putExtra("extra_type", type);
                        intent.putExtra("extra_type_id", typeId);
                        intent.putExtra("extra_name", name);
                        intent.putExtra("extra_type_position", currPosition);
                        intent.putExtra("extra_year", currYear);
                        intent.putExtra("extra_month", currMonth);
                        // Tells the detail page which side to list, matching the count the row
                        // showed: 0 gives "SEND", 1 gives "EXECUTOR".
                        intent.putExtra("extra_send", isSend == 0 ? "SEND" : "EXECUTOR");
                        intent.putExtra("extra_state_type", item.getType());
                        intent.putExtra("extra_time", tvTime.getText().toString());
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


    /**
     * 点击状态
     */
    @OnClick(R.id.rl_head)
    public void onClickHead(View view) {
        // 弹出窗口选择状态
        if (pop == null) {
            // The popup is built only once; later clicks reuse it together with its listener and
            // its last selection.
            pop = new TaskManageStatePop(getActivity(), 3);
            pop.setSelectPosition(1);
            pop.setmOnItemClickLinstener(new TaskManageStatePop.OnItemClickLinstener() {
                @Override
                public void onItemClick(ActionEntity entity) {
                    if (entity != null) {
                        // 第一个是搜索发出的
                        isSend = getString(R.string.task_my_sponsor).equals(entity.getText()) ? 0 : 1;
                        mAdapter.notifyDataSetChanged();
                        tvSelectState.setText(entity.getText());
                        pop.dismiss();
                    }
                }
            });
        }
        // Anchored at headLine, the view that wraps the dropdown header.
        pop.showPopupWindow(headLine);

    }

    /**
     * 选择时间
     */
    @OnClick(R.id.tv_time)
    public void onClickTime(View view) {
        // The dialog is built once and its type is fixed to currPosition, which does not change
        // during this fragment's life.
        if (dialog == null) {
            dialog = new SelectTimeTaskDialog();
            dialog.setType(currPosition);
            dialog.setCallback(new SelectTimeTaskDialog.SelectSingleCallback() {
                @Override
                public void choose(String first, String second) {
                    // The year and month suffix strings are removed so first and, in month mode,
                    // second hold only digits for Integer.parseInt.
                    if (!TextUtils.isEmpty(first) && first.contains(getString(R.string.year))) {
                        first = first.replace(getString(R.string.year), "");
                    }
                    if (!TextUtils.isEmpty(second) && second.contains(getString(R.string.month))) {
                        second = second.replace(getString(R.string.month), "");
                    }
                    // 判断选中的第几项的值 根据选中的状态选择第二个
                    currYear = Integer.parseInt(first);
                    switch (currPosition) {
                        case 0: // 月
                            currMonth = Integer.parseInt(second);
                            tvTime.setText(first + "-" + second);
                            requestData(true, TaskDateUtils.getMonthStart(currYear, currMonth), TaskDateUtils.getMonthEnd(currYear, currMonth));
                            break;
                        case 1: // 季度
                            // In quarter mode second is a quarter name: the first, second and
                            // third quarter strings map to months 1, 4 and 7, and anything else
                            // maps to 10, which then picks the range from getQuarterDate.
                            tvTime.setText(first + "-" + second);
                            // 需要转换， second 现在是 第几季度
                            if (getString(R.string.task_first_quarter).equals(second))
                                currMonth = 1;
                            else if (getString(R.string.task_second_quarter).equals(second))
                                currMonth = 4;
                            else if (getString(R.string.task_thirdly_quarter).equals(second))
                                currMonth = 7;
                            else
                                currMonth = 10;
                            requestData(true, TaskDateUtils.getQuarterDate(currYear, currMonth, false), TaskDateUtils.getQuarterDate(currYear, currMonth, true));
                            break;
                        case 2: // 年份
                            // first already has the year suffix removed, so task_year formats it
                            // again the same way init does.
                            tvTime.setText(getString(R.string.task_year, first));
                            requestData(true, currYear + "-1-1", (currYear + 1) + "-1-1");
                            break;
                    }

                }
            });
        }
        dialog.show(getFragmentManager());
    }

    /**
     * 请求数据
     *
     * @param show      是否显示
     * @param startTime 开始时间
     * @param endTime   结束时间
     */
    private void requestData(final boolean show, String startTime, String endTime) {
        // When show is true, showLoading here pairs with dismissLoading in _onComplete.
        if (show)
            showLoading();
        // The time bounds come from the caller, and the identity comes from the intent extras read
        // in init.
        AppRepository.getInstance().getTaskRepo().poolCountMissions(startTime, endTime, typeId, type, userDepId)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object data) {
                        // The subscriber gets a plain Object, so the response is cast to
                        // MissionCountEntity before handling.
                        handleEntity((MissionCountEntity) data);
                    }

                    protected void handleEntity(MissionCountEntity entity) {
                        // A null entity or an empty degree leaves the current rows and degree as
                        // they were.
                        if (entity != null && !TextUtils.isEmpty(entity.getDegree())) {
                            degree = entity.getDegree();
                            // A "USER" type always gets person rows with the toggle shown,
                            // whatever degree the response reports.
                            if ("USER".equals(type)) {
                                // 选择任务
                                isSend = 1; // 默认是我执行的
                                tvSelectState.setText(getString(R.string.task_my_action));
                                rlHead.setVisibility(View.VISIBLE);
                                initData(getDataList(entity));
                            } else {
                                // A degree other than EMP, LEADER or BOSS matches no case: degree
                                // is saved but no rows are rebound.
                                switch (entity.getDegree()) { // 判断下级 是同级 还是 boss
                                    case "EMP":
                                        isSend = 1; // 默认是我执行的
                                        tvSelectState.setText(getString(R.string.task_my_action));
                                        rlHead.setVisibility(View.VISIBLE);
                                        initData(getDataList(entity));
                                        break;
                                    case "LEADER":
                                    case "BOSS":
                                        rlHead.setVisibility(View.GONE);
                                        List<TaskEntity> taskEntities = getDataList(entity);
                                        initDataList(taskEntities);
                                        break;
                                }
                            }
                        }
                    }

                    @Override
                    protected void _onError(String code, String msg) {
                        ToastUtils.show(getContext(), msg);
                    }

                    @Override
                    protected void _onComplete() {
                        if (show)
                            dismissLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Giving the disposable to addSubscription lets BaseFragment track this
                        // request.
                        addSubscription(disposable);
                    }
                });
    }


    /**
     * Turns the counts into six rows in a fixed order (total, then ING, ACCEPT, CONFIRM, OVER,
     * CLOSE). Each row holds a label string, the published count, the executor count, a status key
     * and that status's mission list. A null entity gives an empty list, which leaves the list
     * empty.
     */
    private List<TaskEntity> getDataList(MissionCountEntity entity) {
        List<TaskEntity> entityList = new ArrayList<>();
        if (entity != null) {
            entityList.add(new TaskEntity(getString(R.string.task_total),
                    "" + entity.getTotalMission(), "" + entity.getTotalExecutorMission(), "ALL", entity.getTotalMissionList()));
            entityList.add(new TaskEntity(getString(R.string.task_img),
                    "" + entity.getIngMission(), "" + entity.getIngExecutorMission(), "ING", entity.getIngMissionList()));
            entityList.add(new TaskEntity(getString(R.string.task_accept),
                    "" + entity.getAcceptMission(), "" + entity.getAcceptExecutorMission(), "ACCEPT", entity.getAcceptMissionList()));
            entityList.add(new TaskEntity(getString(R.string.task_confirm),
                    "" + entity.getConfirmMission(), "" + entity.getConfirmExecutorMission(), "CONFIRM", entity.getConfirmMissionList()));
            entityList.add(new TaskEntity(getString(R.string.task_over),
                    "" + entity.getOverMission(), "" + entity.getOverExecutorMission(), "OVER", entity.getOverMissionList()));
            entityList.add(new TaskEntity(getString(R.string.task_close),
                    "" + entity.getCloseMission(), "" + entity.getCloseExecutorMission(), "CLOSE", entity.getCloseMissionList()));

        }
        return entityList;
    }

}
