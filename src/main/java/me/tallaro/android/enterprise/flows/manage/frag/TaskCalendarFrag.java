/*
 * Shows a month calendar that marks days with tasks, plus the list of tasks for the picked day,
 * scoped to the company, a department or one staff member. init sets up the adapter and the
 * calendar, then requestData fetches the day's data into the shared entity field. That field
 * drives the header labels, the list rows and the calendar dots drawn through updateTime. Paging
 * the calendar calls getCalendarList, which only refreshes the dot days on the existing entity, so
 * its replies are dropped until one requestData reply has arrived. Picking a person or department
 * sets the selection fields in onActivityResult and fetches again, while the type dialog switches
 * typePosition between the sender list (0) and the executor list (1) without a request.
 */
package me.tallaro.android.enterprise.flows.manage.frag;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.utils.TextUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.tallaro.android.base.adapter.ItemViewHolder;
import me.tallaro.android.base.adapter.QuickAdapter;
import me.tallaro.android.base.biz.user.UserManager;
import me.tallaro.android.base.dialog.CmChooseDialogFragment;
import me.tallaro.android.base.dialog.LevelItem;
import me.tallaro.android.base.entity.task.DayCountMissionsEntity;
import me.tallaro.android.base.entity.task.MissionsEntity;
import me.tallaro.android.base.event.LogoutEvent;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.AppRepository;
import me.tallaro.android.base.utils.ListUtils;
import me.tallaro.android.base.utils.TimeFormatter;
import me.tallaro.android.base.widget.MyListView;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.android.base.widget.autofittextview.AutoFitTextView;
import me.tallaro.android.base.widget.mydate.DPCManager;
import me.tallaro.android.base.widget.mydate.DPDecor;
import me.tallaro.android.base.widget.mydate.DPMode;
import me.tallaro.android.base.widget.mydate.DatePicker;
import me.tallaro.android.base.widget.mydate.TaskDatePicker;
import me.tallaro.android.base.widget.mydate.TaskMonthView;
import me.tallaro.android.enterprise.R;
import me.tallaro.android.enterprise.flows.manage.act.SelectStaffActivity;
import me.tallaro.android.enterprise.flows.manage.act.TaskDetailActivity;
import me.tallaro.android.enterprise.flows.manage.act.TaskReportActivity;
import me.tallaro.android.enterprise.flows.manage.view.TaskCalendarCompt;
import me.tallaro.android.enterprise.flows.manage.view.TaskEmptyViewCompt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TaskCalendarFrag extends BaseFragment {
    @BindView(R.id.auto_fixText)
    AutoFitTextView autoFixText;
    @BindView(R.id.month_view)
    TaskDatePicker monthView;
    @BindView(R.id.tv_task_number)
    TextView tvTaskNumber;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.recycler_view)
    MyListView recyclerView;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.scrollview)
    ScrollView scrollview;

    /**
     * Compared against type from the selection result; handleEntity treats any other non-empty
     * type as the company view.
     */
    public final static String TASK_USER = "USER";
    public final static String TASK_DEPARTMENT = "DEP";

    private QuickAdapter<MissionsEntity> mAdapter;
    /**
     * Copied from every response. When it is "EMP", the adapter uses typePosition for every row
     * instead of checking who created the row.
     */
    private String degree;
    /**
     * Holds the last full response and stays null until the first one arrives. Row clicks,
     * onClickSelectMember, the type dialog, getCalendarList and geToTaskReport all skip or limit
     * their work while it is null.
     */
    private DayCountMissionsEntity entity;
    private long typeId = 0;
    /**
     * Empty until a selection comes back, and handleEntity reads an empty value as the first
     * entry, choosing the layout from the user's own degree instead.
     */
    private String type = "";
    private String name = "";
    private String depName = "";
    /**
     * Sent with both the day request and the month request. It is set to 0 for BOSS, for EMP and
     * when the selected user is the current user, and to the department id for LEADER on first
     * entry.
     */
    private long userDepId;

    /**
     * Uses the unpadded "yyyy-M-d" form, so the fifth of March ends in "-3-5". getCalendarList
     * relies on this form when it prefix-matches against tvTime.
     */
    private String selectTime;//记录下选中的时间
    private String selectDegree; //记录下选中的类别 BOSS LEADER EMP
    /**
     * Starts at 1 to match the task_my_action label set in initData, and the dialog items are
     * added in the same 0/1 order.
     */
    private int typePosition = 1;// 0 代表发起人 1代表执行人
    /**
     * Built on the first showCallDialog call and reused afterwards, so its listener is attached
     * only once.
     */
    private CmChooseDialogFragment dialog;

    @Override
    public int getLayoutRes() {
        return R.layout.frag_task_calendar;
    }

    @Override
    protected void init(View rootView, Bundle savedInstanceState) {
        // initData must run before requestData, because handleEntity clears and fills mAdapter.
        initData();
        initDateTime();
        if (!EventBus.a().b(this)) {
            EventBus.a().a(this);
        }
        // Set before the first request, because dayCountMissions reads selectTime.
        selectTime = TimeFormatter.format("yyyy-M-d", System.currentTimeMillis());
        requestData(true, true);
    }

    private void initData() {
        typePosition = 1;
        tvType.setText(getString(R.string.task_my_action));
        // convert runs for each bound row. The role value is typePosition for an employee, 0 when
        // the current user created the mission, and 2 otherwise. For a selected user (TASK_USER),
        // the compt shows typePosition rather than that role value.
        mAdapter = new QuickAdapter<MissionsEntity>(getContext(), R.layout.compt_task_calendar) {
            @Override
            protected void convert(ItemViewHolder holder, MissionsEntity e) {
                //如果是员工 通过展示对应的 否则判断这个人是否是发起人还是执行人
                int position;
                if ("EMP".equals(degree)) {
                    position = typePosition;
                } else if (e.getCreateUserId() == UserManager.getInstance().getId()) {
                    position = 0;
                } else {
                    position = 2;
                }
                if (holder.getView() instanceof TaskCalendarCompt) {
                    TaskCalendarCompt compt = (TaskCalendarCompt) holder.getView();
                    if (TASK_USER.equals(type)) {
                        compt.setData(e, typePosition);
                    } else {
                        compt.setData(e, position);
                    }
                }
                // Clicks do nothing until entity has loaded. The "type" extra carries the role
                // value computed above, so for a selected user it can differ from the typePosition
                // given to setData.
                holder.getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (entity != null) {
                            Intent intent = new Intent(getActivity(), TaskDetailActivity.class);
                            //如果是执行人下面的任务发起的任务的详情 则传missionID去请求详情 如果是发起人则传id进来
                            if (typePosition == 1 && TASK_USER.equals(type)) {
                                intent.putExtra("task_id", e.getMissionId());
                            } else {
                                intent.putExtra("task_id", e.getId());
                            }
                            intent.putExtra("type", position);
                            startActivity(intent);
                        }
                    }
                });

            }
        };
        // The list shows this view when the adapter has no rows, for example after a response with
        // no missions.
        TaskEmptyViewCompt compt = new TaskEmptyViewCompt(getContext());
        compt.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        recyclerView.setEmptyView(compt);
        recyclerView.setAdapter(mAdapter);
    }

    private void initDateTime() {
        Calendar cal = Calendar.getInstance();
        int currYear = cal.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so adding 1 gives the 1–12 month that setDate and the
        // scroll callbacks use.
        int currMonth = cal.get(Calendar.MONTH) + 1;
        tvTime.setText(TimeFormatter.format("yyyy-M-d", Long.valueOf(System.currentTimeMillis())));
        monthView.setDate(currYear, currMonth);
        monthView.setFestivalDisplay(false);
        monthView.setMode(DPMode.SINGLE);
        monthView.setTodayDisplay(true);
        monthView.setScrollview(scrollview);
        monthView.setOnDatePickedListener(new DatePicker.OnDatePickedListener() {
            @Override
            public void onDatePicked(String date) {
                tvTime.setText(date);
                selectTime = date;
                // Picking a day fetches again without the loading dialog, but with updateDate true
                // so the dots are redrawn as well.
                requestData(false, true);
            }
        });
        monthView.setDPDecor(new DPDecor() {
            @Override
            public void drawDecorBG(Canvas canvas, Rect rect, Paint paint) {
                paint.setColor(getResources().getColor(R.color.fc_40a5fb));
                // Draws a dot centred horizontally, a quarter of the cell width above the cell's
                // bottom edge, with a radius of one twentieth of the width. An 80 px cell gets a
                // dot centred 20 px above the bottom with a 4 px radius.
                canvas.drawCircle(rect.centerX(), rect.bottom - rect.width() / 4.0f, rect.width() / 20.0f, paint);
            }
        });
        // All four directions behave the same way: they show the "year-month" text, then fetch
        // that month's dot days.
        monthView.setOnDateScrollChangeListener(new TaskMonthView.OnDateScrollChangeListener() {
            @Override
            public void scrollLeft(int year, int month) {
                // getCalendarList compares this "year-month" text against selectTime, so it must
                // be set before the call.
                tvTime.setText(year + "-" + month);
                //日历界面的列表
                getCalendarList(year, month);
            }

            @Override
            public void scrollRight(int year, int month) {
                tvTime.setText(year + "-" + month);
                getCalendarList(year, month);
            }

            @Override
            public void scrollTop(int year, int month) {
                tvTime.setText(year + "-" + month);
                getCalendarList(year, month);
            }

            @Override
            public void scrollBottom(int year, int month) {
                tvTime.setText(year + "-" + month);
                getCalendarList(year, month);
            }
        });
    }

    @OnClick(R.id.fl_type)
    public void onClickSelectMember(View view) {
        if (entity == null || TextUtils.isEmpty(entity.getDegree())) {
            return;
        }
        Intent intent = new Intent(getContext(), SelectStaffActivity.class);
        //single为单选
        intent.putExtra("type", "single");
        switch (entity.getDegree()) {
            case "EMP":
                //员工的话不能点击
                break;
            case "BOSS":
                //根据类型筛选选择 BOSS 就是要全公司的，LEADER 部门的
                startActivityForResult(intent, 0);
                break;
            case "LEADER":
                //只要自己部门的
                intent.putExtra("_id", entity.getDepId());
                intent.putExtra("_name", entity.getDepName());
                startActivityForResult(intent, 0);
                break;
        }

    }

    @OnClick(R.id.tv_type)
    public void onClickSelectType(View view) {
        showCallDialog();
    }

    /**
     * isFirst controls only the loading dialog. updateDate is passed to the repository and also
     * decides whether the calendar dots are redrawn.
     */
    private void requestData(boolean isFirst, final boolean updateDate) {
        if (isFirst) {
            showLoading();
        }

        AppRepository.getInstance().getTaskRepo().dayCountMissions(selectTime, typeId, type, updateDate, userDepId).subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object dayCountMissionsEntity) {
                handleEntity((DayCountMissionsEntity) dayCountMissionsEntity);
            }

            protected void handleEntity(final DayCountMissionsEntity entity) {
                if (entity == null) {
                    return;
                }
                // degree and entity are replaced before the adapter is refilled, because convert
                // reads degree for each row.
                degree = entity.getDegree();
                TaskCalendarFrag.this.entity = entity;
                if (updateDate) {
                    //刷新日历标记
                    //如果还是员工的话 或者 如果点击的是 发起任务中的员工
                    if ("EMP".equals(TaskCalendarFrag.this.entity.getDegree()) || TASK_USER.equals(type)) {
                        //如果职位是员工 或者 是点击发起任务中的员工 ，则需要判断 typePosition 如果是0(发起)用 pointDays 如果是1(执行)用executorPointDays
                        updateTime(typePosition == 0 ? TaskCalendarFrag.this.entity.getPointDays() : TaskCalendarFrag.this.entity.getExecutorPointDays());
                    } else {
                        //否则 展示 pointDays [发起&&执行]
                        updateTime(TaskCalendarFrag.this.entity.getPointDays());
                    }
                }

                // Clearing first makes the list and the count reflect only this response.
                mAdapter.clear();
                //如果type有值 表示选过人员或部门
                if (!TextUtils.isEmpty(type)) {
                    switch (type) {
                        case TASK_DEPARTMENT:
                            selectDegree = "LEADER";
                            tvType.setVisibility(View.GONE);
                            tvCompanyName.setText(name);
                            autoFixText.setText(getString(R.string.department));
                            mAdapter.addAll(entity.getSendMissions());
                            break;
                        case TASK_USER:
                            //如果是老板 或者选的是自己，则userDepId 为0 不走部门
                            if ("BOSS".equals(TaskCalendarFrag.this.entity.getDegree()) || UserManager.getInstance().getId() == typeId) {
                                userDepId = 0;
                            }
                            selectDegree = "EMP";
                            tvType.setVisibility(View.VISIBLE);
                            tvCompanyName.setText(name);
                            // Names longer than two characters show only their last three. A
                            // five-character name shows characters 3 to 5, while a three-character
                            // name shows in full.
                            if (name.length() > 2) {
                                autoFixText.setText(name.substring(name.length() - 3));
                            } else {
                                autoFixText.setText(name);
                            }
                            if (typePosition == 1) {
                                //找执行人的
                                mAdapter.addAll(entity.getExecutorMissions());
                            } else {
                                //找发起人的
                                mAdapter.addAll(entity.getSendMissions());
                            }
                            break;
                        // Any non-empty type other than the two constants is shown as the whole
                        // company.
                        default:
                            //公司
                            selectDegree = "BOSS";
                            tvType.setVisibility(View.GONE);
                            autoFixText.setText("公司");
                            tvCompanyName.setText(UserManager.getInstance().getCompany());
                            mAdapter.addAll(entity.getSendMissions());
                            break;
                    }
                }
                //默认首次进入
                else {
                    //如果type为空的话，表示默认进入第一次
                    if (!TextUtils.isEmpty(TaskCalendarFrag.this.entity.getDegree())) {
                        switch (TaskCalendarFrag.this.entity.getDegree()) {
                            case "BOSS":
                                userDepId = 0;
                                tvType.setVisibility(View.GONE);
                                autoFixText.setText("公司");
                                tvCompanyName.setText(UserManager.getInstance().getCompany());
                                mAdapter.addAll(entity.getSendMissions());
                                break;
                            case "LEADER":
                                // A leader's later day and month requests are scoped to their
                                // department through this id.
                                userDepId = TaskCalendarFrag.this.entity.getDepId();
                                tvType.setVisibility(View.GONE);
                                tvCompanyName.setText(TaskCalendarFrag.this.entity.getDepName());
                                autoFixText.setText(getString(R.string.department));
                                mAdapter.addAll(entity.getSendMissions());
                                break;
                            case "EMP":
                                userDepId = 0;
                                tvType.setVisibility(View.VISIBLE);
                                tvCompanyName.setText(TaskCalendarFrag.this.entity.getName());
                                if (TaskCalendarFrag.this.entity.getName().length() > 2) {
                                    autoFixText.setText(TaskCalendarFrag.this.entity.getName().substring(TaskCalendarFrag.this.entity.getName().length() - 3));
                                } else {
                                    autoFixText.setText(TaskCalendarFrag.this.entity.getName());
                                }
                                if (typePosition == 1) {
                                    mAdapter.addAll(entity.getExecutorMissions());
                                } else {
                                    mAdapter.addAll(entity.getSendMissions());
                                }
                                break;
                        }
                    }
                }
                // The count is the number of rows actually added, which is 0 when the chosen list
                // was empty.
                tvTaskNumber.setText(getString(R.string.task_number, "" + mAdapter.getList().size()));
            }

            @Override
            protected void _onError(String code, String message) {
                ToastUtils.show(getContext(), message);
            }

            @Override
            protected void _onComplete() {
                // The loading dialog is dismissed only when this call showed it, so requests
                // without it leave the dialog alone.
                if (isFirst) {
                    dismissLoading();
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }
        });
    }

    private void getCalendarList(final int year, final int month) {
        // This restores the full picked date when paging back to its month. The check is a prefix
        // match on the "yyyy-M" text followed by the day separator.
        if (!TextUtils.isEmpty(selectTime) && selectTime.startsWith(tvTime.getText().toString() + "-")) {
            // With the "-" separator, a picked day in month 11 is restored when the header reads
            // "…-11" but not when it reads "…-1".
            tvTime.setText(selectTime);
        }
        // Only the dot days are fetched here; the task list and the count keep showing the last
        // picked day.
        AppRepository.getInstance().getTaskRepo().pointDays(year, month, typeId, type, userDepId).subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object dayCountMissionsEntity) {
                handleEntity((DayCountMissionsEntity) dayCountMissionsEntity);
            }

            protected void handleEntity(final DayCountMissionsEntity r) {
                // Only the two dot-day lists are copied into the existing entity, so without a
                // full response first there is nothing to merge into.
                if (entity == null || r == null) {
                    return;
                }
                entity.setPointDays(r.getPointDays());
                entity.setExecutorPointDays(r.getExecutorPointDays());
                //如果该表名员工或者点击的是 发起任务中的员工
                if ("EMP".equals(entity.getDegree()) || TASK_USER.equals(type)) {
                    updateTime(typePosition == 0 ? entity.getPointDays() : entity.getExecutorPointDays());
                } else {
                    //否则 展示 pointDays [发起&&执行]
                    updateTime(entity.getPointDays());
                }
            }

            @Override
            protected void _onError(String code, String message) {
                ToastUtils.show(getContext(), message);
            }

            @Override
            protected void _onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }
        });
    }

    /**
     * 更改时间，有任务发起的日期背景色变换
     */
    public void updateTime(List<String> dates) {
        // A null or empty list becomes an empty one, so the cache is cleared and no day keeps a
        // dot from before.
        if (ListUtils.isEmpty(dates)) {
            dates = new ArrayList<>();
        }
        DPCManager.getInstance().clearnDATE_CACHE();
        DPCManager.getInstance().setDecorBG(dates);
        // invalidate is needed so the new decor from DPCManager is drawn.
        monthView.invalidate();
    }

    /**
     * 选择发起人/执行人的弹窗
     */
    private void showCallDialog() {
        if (dialog == null) {
            final CmChooseDialogFragment.CmChooseDialogFragmentBuilder builder = new CmChooseDialogFragment.CmChooseDialogFragmentBuilder();
            List<LevelItem> items = new ArrayList<>();
            //0 的话 标识发起人 typePosition = 0 ;
            items.add(new LevelItem(getString(R.string.task_my_sponsor)));
            // 1 的话 标识执行人 typePosition = 1
            items.add(new LevelItem(getString(R.string.task_my_action)));
            builder.setItems(items);
            dialog = builder.build();
            dialog.setOnItemClickListener(new CmChooseDialogFragment.OnItemClickListener() {
                @Override
                public void onItemClick(Object item, int position) {
                    onItemSelected((LevelItem) item, position);
                }


                public void onItemSelected(LevelItem item, int position) {
                    // Choosing the current type only closes the dialog, which avoids a needless
                    // clear and refill.
                    if (typePosition == position) {
                        dialog.dismiss();
                        return;
                    }
                    dialog.dismiss();
                    // Without a loaded entity the dialog closes and typePosition stays unchanged,
                    // so the label and the list still agree.
                    if (entity == null) {
                        return;
                    }
                    mAdapter.clear();
                    // No request is made. The rows and dots come from the last response's
                    // send/executor lists and pointDays/executorPointDays.
                    typePosition = position;
                    //0 的话 标识发起人
                    if (position == 0) {
                        mAdapter.addAll(entity.getSendMissions());
                        tvType.setText(getString(R.string.task_my_sponsor));
                        updateTime(entity.getPointDays());
                    }
                    //1 的话 标识执行人
                    else {
                        mAdapter.addAll(entity.getExecutorMissions());
                        tvType.setText(getString(R.string.task_my_action));
                        updateTime(entity.getExecutorPointDays());
                    }
                    tvTaskNumber.setText(getString(R.string.task_number, "" + mAdapter.getList().size()));
                }
            });
        }
        dialog.show(getFragmentManager(), "RemindDialog");
    }


    /**
     * 跳转到任务统计界面
     */
    public void geToTaskReport() {
        // The name fields are read from the header views, so they match whatever handleEntity last
        // showed.
        Intent intent = new Intent(getContext(), TaskReportActivity.class);
        intent.putExtra("extra_type", type);
        intent.putExtra("extra_type_id", typeId);
        intent.putExtra("extra_name", tvCompanyName.getText().toString());
        intent.putExtra("extra_auto_name", autoFixText.getText().toString());
        intent.putExtra("extra_dep_id", userDepId);
        //如果点击的是员工的话 则传员工部门的名字
        if (entity != null && !TextUtils.isEmpty(entity.getDegree())) {

            // selectDegree is set only after a selection has been shown, so without one the user's
            // own degree decides. The department name is sent only for "EMP": from the selection
            // result if there is one, otherwise from the response.
            String e = TextUtils.isEmpty(selectDegree) ? entity.getDegree() : selectDegree;
            switch (e) {
                case "EMP":
                    //先判断筛选的有没有赋值 如果有则拿筛选的 或者用默认的
                    intent.putExtra("extra_dep_name", TextUtils.isEmpty(selectDegree) ? entity.getDepName() : depName);
                    break;
            }
        }
        startActivity(intent);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode is not checked, so any OK result that has data replaces the whole selection
        // and fetches again with the loading dialog.
        if (resultCode == Activity.RESULT_OK && data != null) {
            type = data.getStringExtra("extra_type");
            // Missing extras give 0 for the ids, and null for the string extras.
            typeId = data.getLongExtra("extra_type_id", 0);
            name = data.getStringExtra("extra_name");
            depName = data.getStringExtra("extra_dep_name");
            userDepId = data.getLongExtra("extra_dep_id", 0);
            //如果用户工号 等于选人的工号 应该给depId赋 为0
            if (TASK_USER.equals(type) && UserManager.getInstance().getId() == typeId) {
                userDepId = 0;
            }
            requestData(true, true);
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.a().b(this)) {
            EventBus.a().c(this);
        }
        super.onDestroy();
    }


    @Subscribe
    public void logoutEvent(LogoutEvent event) {
        getActivity().finish();
    }
}
