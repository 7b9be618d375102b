/*
 * Shows a month calendar of task markers above a list of the missions for the selected day, scoped
 * to the user's default view, a chosen department or a chosen user. The scope lives in type,
 * typeId, name, depName and userDepId, filled from the host intent or from the staff picker
 * result. Both repository calls send typeId, type and userDepId. requestData stores the response
 * in entity, fills the adapter and header labels, and can redraw the calendar markers.
 * getCalendarList refreshes only the markers when the calendar moves to another month, and the
 * type dialog switches between sent and executor missions using the cached entity.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.frag;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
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

import me.tallaro.android.base.adapter.AdapterHolder;
import me.tallaro.android.base.adapter.QuickAdapter;
import me.tallaro.android.base.biz.user.UserMgrImpl;
import me.tallaro.android.base.dialog.CmChooseDialogFragment;
import me.tallaro.android.base.dialog.StringNameItem;
import me.tallaro.android.base.entity.task.DayCountMissionsEntity;
import me.tallaro.android.base.entity.task.MissionsEntity;
import me.tallaro.android.base.event.LogoutEvent;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.android.base.utils.DateUtils2;
import me.tallaro.android.base.utils.ListUtils;
import me.tallaro.android.base.widget.MyListView;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.android.base.widget.autofittextview.AutoFitTextView;
import me.tallaro.android.base.widget.mydate.DPCManager;
import me.tallaro.android.base.widget.mydate.DPDecor;
import me.tallaro.android.base.widget.mydate.DPMode;
import me.tallaro.android.base.widget.mydate.DatePicker;
import me.tallaro.android.base.widget.mydate.TaskDatePicker;
import me.tallaro.android.base.widget.mydate.TaskMonthView;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.flows.manage.act.SelectStaffActivity;
import me.tallaro.qiye.secretaries.module.flows.manage.act.TaskCalendarActivity;
import me.tallaro.qiye.secretaries.module.flows.manage.act.TaskDetailActivity;
import me.tallaro.qiye.secretaries.module.flows.manage.act.TaskReportActivity;
import me.tallaro.qiye.secretaries.module.flows.manage.view.TaskCalendarCompt;
import me.tallaro.qiye.secretaries.module.flows.manage.view.TaskEmptyViewCompt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TaskCalendarFrag extends BaseFragment{

    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.auto_fixText)
    AutoFitTextView autoFixText;
    @BindView(R.id.month_view)
    TaskDatePicker monthView;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.recycler_view)
    MyListView recyclerView;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.tv_task_number)
    TextView tvTaskNumber;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.view_line)
    View viewLine;
    /**
     * Rows are MissionsEntity items drawn by TaskCalendarCompt; the list is cleared and refilled
     * on each load or tab switch.
     */
    private QuickAdapter<MissionsEntity> mAdapter;
    /**
     * Holds the last non-null requestData response and stays null until the first one arrives. Row
     * clicks, the member picker and the type dialog all do nothing while it is null.
     * getCalendarList only replaces its two point-day lists.
     */
    private DayCountMissionsEntity entity;
    /**
     * The selected day in "yyyy-M-d" form, with no zero padding. It is the day parameter of
     * requestData, and the decor compares it with each drawn day to pick the dot color.
     */
    private String selectTime;
    /**
     * Set from type in requestData: "LEADER" for DEP, "EMP" for USER and "BOSS" for any other
     * non-empty type. It stays null when type is empty, and then geToTaskReport falls back to the
     * entity's degree.
     */
    private String selectDegree;
    /**
     * Degree copied from each response; the adapter reads it to choose each row's type.
     */
    private String degree;

    /**
     * Together with an empty type, a typeId of 0 means no explicit scope, so the server's degree
     * decides what is shown.
     */
    private long typeId = 0;
    private String type = "";
    private String name = "";
    private String depName = "";
    /**
     * The two non-default values of type, taken from the intent or the picker result.
     */
    public static final String TASK_DEPARTMENT = "DEP";
    public static final String TASK_USER = "USER";
    /**
     * Department id sent with every request. It is reset to 0 for BOSS, for EMP without a type,
     * and when a user views their own id. It is set to the entity's depId for LEADER without a
     * type.
     */
    private long userDepId;
    /**
     * Built on first use and reused afterwards, so the item listener is attached only once.
     */
    private CmChooseDialogFragment dialog;
    /**
     * Index of the chosen dialog item: 0 shows sent missions (task_my_sponsor) and 1 shows
     * executor missions (task_my_action). It starts at 1 to match the label set in initData.
     */
    private int typePosition = 1;

    @Override
    public int getLayoutRes() {
        return R.layout.frag_task_calendar;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        // Order matters here. The adapter must exist before any response fills it, getInfoData
        // must load the scope before the first request, and selectTime must be set because it is
        // the request's day parameter.
        initData();
        initDateTime();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        selectTime = DateUtils2.formatTime("yyyy-M-d", System.currentTimeMillis());
        getInfoData();
        requestData(true, true);
    }

    private void initData() {
        typePosition = 1;
        tvType.setText(getString(R.string.task_my_action));
        // Row type: under the "EMP" degree it follows typePosition. Otherwise it is 0 when the
        // current user created the mission and 2 when someone else did.
        mAdapter = new QuickAdapter<MissionsEntity>(getContext(), R.layout.compt_task_calendar) {
            @Override
            protected void convert(AdapterHolder holder, final MissionsEntity mission) {
                final int type;
                if ("EMP".equals(degree)) {
                    type = typePosition;
                } else {
                    if (mission.getCreateUserId() == UserMgrImpl.getInstance().getId()) {
                        type = 0;
                    } else {
                        type = 2;
                    }
                }
                if (holder.getView() instanceof TaskCalendarCompt) {
                    TaskCalendarCompt compt = (TaskCalendarCompt) holder.getView();
                    // In USER scope the row gets typePosition directly instead of the computed
                    // type. The last argument is true only for the final row.
                    if ("USER".equals(TaskCalendarFrag.this.type)) {
                        compt.setData(mission, typePosition, holder.getPosition() == mAdapter.getList().size() - 1);
                    }else{
                        compt.setData(mission, type, holder.getPosition() == mAdapter.getList().size() - 1);
                    }
                }
                // Clicks are ignored until a response has set entity.
                holder.getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (entity != null) {
                            Intent intent = new Intent(getActivity(), TaskDetailActivity.class);
                            // In the executor tab of USER scope the detail screen gets
                            // getMissionId; in every other case it gets getId. The "type" extra is
                            // always the computed row type.
                            if (typePosition == 1&&TASK_USER.equals(TaskCalendarFrag.this.type)) {
                                intent.putExtra("task_id", mission.getMissionId());
                            } else {
                                intent.putExtra("task_id", mission.getId());
                            }
                            intent.putExtra("type", type);
                            startActivity(intent);
                        }
                    }
                });
            }
        };
        // The empty view shows whenever the adapter has no rows, for example on a day without
        // missions.
        TaskEmptyViewCompt compt = new TaskEmptyViewCompt(getContext());
        compt.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        recyclerView.setEmptyView(compt);
        recyclerView.setAdapter(mAdapter);
    }

    private void initDateTime() {
        Calendar instance = Calendar.getInstance();
        final int year = instance.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added to get the calendar month number the picker
        // takes.
        final int month = instance.get(Calendar.MONTH) + 1;
        tvTime.setText(DateUtils2.formatTime("yyyy-M-d", System.currentTimeMillis()));

        monthView.setDate(year, month);
        monthView.setFestivalDisplay(false);
        monthView.setMode(DPMode.SINGLE);
        monthView.setTodayDisplay(true);
        monthView.setScrollview(scrollview);
        // A picked day reloads without the loading dialog but still refreshes the markers.
        monthView.setOnDatePickedListener(new DatePicker.OnDatePickedListener() {
            @Override
            public void onDatePicked(String date) {
                tvTime.setText(date);
                selectTime = date;
                requestData(false, true);
            }
        });
        // Marked days get a small dot: white on the selected day, otherwise the fc_40a5fb color.
        // For a cell 120 px wide, the dot sits 120/10*3 = 36 px above the bottom with a radius of
        // 5. Integer division truncates first, so a 125 px cell also gives 36 px.
        monthView.setDPDecor(new DPDecor() {
            @Override
            public void drawDecorBG(Canvas canvas, Rect rect, Paint paint, String day) {
                if (selectTime.equals(day)) {
                    paint.setColor(Color.WHITE);
                } else {
                    paint.setColor(getResources().getColor(R.color.fc_40a5fb));
                }
                canvas.drawCircle(rect.centerX(), rect.bottom - rect.width() / 10 * 3, rect.width() / 24.0F, paint);
            }
        });
        // All four scroll directions behave the same: the label becomes "year-month" and the
        // markers for that month are fetched.
        monthView.setOnDateScrollChangeListener(new TaskMonthView.OnDateScrollChangeListener() {
            @Override
            public void scrollLeft(int year, int month) {
                tvTime.setText(year + "-" + month);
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

    @OnClick(R.id.tv_company_name)
    public void onClickSelectMember(View v) {
        // Nothing opens before the first response or when the degree is empty.
        if (entity == null || TextUtils.isEmpty(entity.getDegree())) {
            return;
        }
        // Request code 0; onActivityResult does not check the code, only RESULT_OK and non-null
        // data.
        Intent intent = new Intent(getContext(), SelectStaffActivity.class);
        intent.putExtra("type", "single");
        switch (entity.getDegree()) {
            case "LEADER":
                //查询组织下成员
                intent.putExtra("_id", entity.getDepId());
                intent.putExtra("_name", entity.getDepName());
                startActivityForResult(intent, 0);
                break;
            // "BOSS" opens the picker with no department limit, while "LEADER" is limited to its
            // own department. "EMP" and any other degree open nothing.
            case "BOSS":
                startActivityForResult(intent, 0);
                break;
            case "EMP":
                break;
        }
    }

    /**
     * 切换查看标签
     */
    @OnClick(R.id.tv_type)
    public void onClickSelectType(View v) {
        showCallDialog();
    }

    @OnClick(R.id.tv_today)
    public void onClickToday(View v) {
        // If the selected day is already today, nothing happens. Otherwise the activity restarts
        // with the same scope and finishes this one, so the new screen opens on today's month and
        // day.
        if (!DateUtils2.formatTime("yyyy-M-d", System.currentTimeMillis()).equals(selectTime)) {
            Intent intent = new Intent(getContext(), TaskCalendarActivity.class);
            intent.putExtra("extra_type", TaskCalendarFrag.this.type);
            intent.putExtra("extra_type_id", TaskCalendarFrag.this.typeId);
            intent.putExtra("extra_name", TaskCalendarFrag.this.name);
            intent.putExtra("extra_dep_name", TaskCalendarFrag.this.depName);
            intent.putExtra("extra_dep_id", TaskCalendarFrag.this.userDepId);
            startActivity(intent);
            getActivity().finish();
        }
    }

    /**
     * isLoading controls both showing and dismissing the loading dialog. isUpdateCalendar is sent
     * to the repository and also decides whether the markers are redrawn.
     */
    private void requestData(final boolean isLoading, final boolean isUpdateCalendar) {
        if (isLoading) {
            showLoading();
        }

        RepoProvider.getInstance().getTaskRepo().dayCountMissions(selectTime, typeId, type, isUpdateCalendar, userDepId)
                .subscribe(new RxSubscribe() {

                    @Override
                    protected void _onNext(Object o) {
                        handleEntity((DayCountMissionsEntity) o);
                    }

                    protected void handleEntity(DayCountMissionsEntity entity) {
                        // A null response leaves the fragment's state as it was.
                        if (entity == null) {
                            return;
                        }
                        degree = entity.getDegree();
                        TaskCalendarFrag.this.entity = entity;
                        if (isUpdateCalendar) {
                            //更新月历数据
                            if (!"EMP".equals(TaskCalendarFrag.this.entity.getDegree()) && !TASK_USER.equals(type)) {
                                updateTime(TaskCalendarFrag.this.entity.getPointDays());
                            } else {
                                updateTime(typePosition == 0 ? TaskCalendarFrag.this.entity.getPointDays() : TaskCalendarFrag.this.entity.getExecutorPointDays());
                            }
                        }
                        // Cleared before refilling so only this response's missions are listed. A
                        // degree that matches no case leaves the list empty.
                        mAdapter.clear();
                        // With a type set, the header follows the chosen scope; without one, the
                        // server's degree decides.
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
                                    // Viewing yourself, or viewing as "BOSS", drops the department
                                    // filter for later requests.
                                    if ("BOSS".equals(TaskCalendarFrag.this.entity.getDegree()) || UserMgrImpl.getInstance().getId() == typeId) {
                                        userDepId = 0;
                                    }
                                    selectDegree = "EMP";
                                    tvType.setVisibility(View.VISIBLE);
                                    tvCompanyName.setText(name);
                                    // A name longer than two characters shows its last three, so
                                    // "ABCDE" shows "CDE". A two-character name shows whole.
                                    if (name.length() > 2) {
                                        //取后三位字符串
                                        autoFixText.setText(name.substring(name.length() - 3));
                                    } else {
                                        autoFixText.setText(name);
                                    }
                                    if (typePosition == 1) {
                                        mAdapter.addAll(entity.getExecutorMissions());
                                    } else {
                                        mAdapter.addAll(entity.getSendMissions());
                                    }
                                    break;
                                default:
                                    selectDegree = "BOSS";
                                    tvType.setVisibility(View.GONE);
                                    autoFixText.setText("公司");
                                    tvCompanyName.setText(UserMgrImpl.getInstance().getCompany());
                                    mAdapter.addAll(entity.getSendMissions());
                                    break;
                            }
                        } else {
                            if (!TextUtils.isEmpty(TaskCalendarFrag.this.entity.getDegree())) {
                                switch (TaskCalendarFrag.this.entity.getDegree()) {
                                    case "EMP":
                                        userDepId = 0;
                                        tvType.setVisibility(View.VISIBLE);
                                        tvCompanyName.setText(TaskCalendarFrag.this.entity.getName());
                                        if (TaskCalendarFrag.this.entity.getName().length() > 2) {
                                            //取后三位字符串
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
                                    case "LEADER":
                                        // A "LEADER" without a chosen scope is pinned to its own
                                        // department, so later requests and the report carry that
                                        // department id.
                                        userDepId = TaskCalendarFrag.this.entity.getDepId();
                                        tvType.setVisibility(View.GONE);
                                        tvCompanyName.setText(TaskCalendarFrag.this.entity.getDepName());
                                        autoFixText.setText(getString(R.string.department));
                                        mAdapter.addAll(entity.getSendMissions());
                                        break;
                                    case "BOSS":
                                        userDepId = 0;
                                        tvType.setVisibility(View.GONE);
                                        autoFixText.setText("公司");
                                        tvCompanyName.setText(UserMgrImpl.getInstance().getCompany());
                                        mAdapter.addAll(entity.getSendMissions());
                                        break;
                                }
                            }
                        }
                        // Count label and divider are updated after the list is filled, so they
                        // match the rows shown.
                        tvTaskNumber.setText(getString(R.string.task_number, mAdapter.getList().size() + ""));
                        viewLine.setVisibility(mAdapter.getList().size() > 0 ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    protected void _onError(String code, String msg) {
                        ToastUtils.showToast(getContext(), msg);

                    }

                    @Override
                    protected void _onComplete() {
                        // Dismisses only when this call showed the loading dialog.
                        if (isLoading) {
                            dismissLoading();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Each subscription is handed to addSubscription from BaseFragment.
                        addSubscription(d);
                    }
                });
    }

    private void getCalendarList(int year, int month) {
        // While scrolling, tvTime holds "year-month". When the selected date falls in that month,
        // the label goes back to the full selected day.
        if (!TextUtils.isEmpty(selectTime) && selectTime.startsWith(tvTime.getText().toString() + "-")) {
            tvTime.setText(selectTime);
        }
        // Fetches only the marked days for the scrolled-to month; the mission list keeps the
        // selected day's data.
        RepoProvider.getInstance().getTaskRepo().pointDays(year, month, typeId, type, userDepId)
                .subscribe(new RxSubscribe() {

                    @Override
                    protected void _onNext(Object o) {
                        handleEntity((DayCountMissionsEntity) o);
                    }

                    protected void handleEntity(DayCountMissionsEntity entity) {
                        // Needs a loaded entity, because the results are copied into it rather
                        // than replacing it.
                        if (TaskCalendarFrag.this.entity == null || entity == null) {
                            return;
                        }
                        TaskCalendarFrag.this.entity.setPointDays(entity.getPointDays());
                        TaskCalendarFrag.this.entity.setExecutorPointDays(entity.getExecutorPointDays());
                        // Uses the same marker rule as requestData, so the tab and the markers
                        // stay consistent across months.
                        if (!"EMP".equals(TaskCalendarFrag.this.entity.getDegree()) && !TASK_USER.equals(type)) {
                            updateTime(TaskCalendarFrag.this.entity.getPointDays());
                        } else {
                            updateTime(typePosition == 0 ? TaskCalendarFrag.this.entity.getPointDays() : TaskCalendarFrag.this.entity.getExecutorPointDays());
                        }
                    }

                    @Override
                    protected void _onError(String code, String msg) {
                        ToastUtils.showToast(getContext(), msg);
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
     * 更新月历数据
     */
    public void updateTime(List<String> list) {
        // A null or empty list becomes an empty one, so old markers are cleared instead of kept.
        if (ListUtils.isEmpty(list)) {
            list = new ArrayList<>();
        }
        // The cache is cleared before the new days are set. The invalidate then redraws so
        // drawDecorBG runs for the new days.
        DPCManager.getInstance().clearnDATE_CACHE();
        DPCManager.getInstance().setDecorBG(list);
        monthView.invalidate();
    }

    /**
     * 显示弹框
     */
    private void showCallDialog() {
        if (dialog == null) {
            CmChooseDialogFragment.ChooseBuilder builder = new CmChooseDialogFragment.ChooseBuilder();
            ArrayList<StringNameItem> items = new ArrayList<>();
            items.add(new StringNameItem(getString(R.string.task_my_sponsor)));
            items.add(new StringNameItem(getString(R.string.task_my_action)));
            builder.setItems(items);
            dialog = (CmChooseDialogFragment) builder.build();
            dialog.setOnItemClickListener(new CmChooseDialogFragment.OnItemClickListener<StringNameItem>() {
                @Override
                public void onItemClick(StringNameItem stringNameItem, int position) {
                    // Picking the tab already shown just closes the dialog.
                    if (typePosition == position) {
                        dialog.dismiss();
                        return;
                    }
                    dialog.dismiss();
                    // Switching reuses the cached entity without a network call. If entity is
                    // null, the dialog closes and typePosition stays unchanged.
                    if (entity != null) {
                        mAdapter.clear();
                        typePosition = position;
                        if (position == 0) {
                            mAdapter.addAll(entity.getSendMissions());
                            tvType.setText(getString(R.string.task_my_sponsor));
                            // The label, list and markers switch together so they always describe
                            // the same tab.
                            updateTime(entity.getPointDays());
                        } else {
                            mAdapter.addAll(entity.getExecutorMissions());
                            tvType.setText(getString(R.string.task_my_action));
                            updateTime(entity.getExecutorPointDays());
                        }
                        tvTaskNumber.setText(getString(R.string.task_number, mAdapter.getList().size() + ""));
                        viewLine.setVisibility(mAdapter.getList().size() > 0 ? View.VISIBLE : View.GONE);
                    }
                }
            });
        }
        // Shown on every tap, including when the dialog instance is reused.
        dialog.show(getFragmentManager(), "RemindDialog");
    }

    public void geToTaskReport() {
        Intent intent = new Intent(getContext(), TaskReportActivity.class);
        // The report gets the current scope plus the header texts as displayed, not the raw name
        // field.
        intent.putExtra("extra_type", TaskCalendarFrag.this.type);
        intent.putExtra("extra_type_id", TaskCalendarFrag.this.typeId);
        intent.putExtra("extra_name", tvCompanyName.getText().toString());
        intent.putExtra("extra_auto_name", autoFixText.getText().toString());
        intent.putExtra("extra_dep_id", userDepId);
        if (entity != null && !TextUtils.isEmpty(entity.getDegree())) {
            String degree;
            // The chosen scope's degree wins; the server's degree is used only when no type was
            // set.
            if (TextUtils.isEmpty(selectDegree)) {
                degree = entity.getDegree();
            } else {
                degree = selectDegree;
            }
            switch (degree) {
                case "EMP":
                    // Only "EMP" sends a department name: the entity's when no scope was chosen,
                    // otherwise depName from the scope.
                    intent.putExtra("extra_dep_name", TextUtils.isEmpty(selectDegree) ? entity.getDepName() : depName);
                    break;
                case "LEADER":
                case "BOSS":
                    break;
            }
        }
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            // The picker result replaces the whole scope, then a full reload with loading and
            // markers follows. typePosition is kept as it was.
            type = data.getStringExtra("extra_type");
            typeId = data.getLongExtra("extra_type_id", 0);
            name = data.getStringExtra("extra_name");
            depName = data.getStringExtra("extra_dep_name");
            userDepId = data.getLongExtra("extra_dep_id", 0);
            // Picking yourself clears the department filter, the same rule as getInfoData.
            if (TASK_USER.equals(type) && UserMgrImpl.getInstance().getId() == typeId) {
                userDepId = 0;
            }
            requestData(true, true);
        }
    }

    private void getInfoData() {
        Intent intent = getActivity().getIntent();
        // Without "extra_type" the defaults stay in place and the server's degree decides the
        // view.
        if (intent.hasExtra("extra_type")) {
            type = intent.getStringExtra("extra_type");
            typeId = intent.getLongExtra("extra_type_id", 0);
            name = intent.getStringExtra("extra_name");
            depName = intent.getStringExtra("extra_dep_name");
            userDepId = intent.getLongExtra("extra_dep_id", 0);
            if (TASK_USER.equals(type) && UserMgrImpl.getInstance().getId() == typeId) {
                userDepId = 0;
            }
        }

    }

    @Override
    public void onDestroy() {
        // Mirrors the registration in init so EventBus no longer holds this fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe
    public void logoutEvent(LogoutEvent event) {
        // A logout event closes the host activity.
        getActivity().finish();
    }
}
