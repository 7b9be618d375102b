/*
 * Shows one level of a department tree for picking staff: it loads the child departments and
 * employees of the department given in its arguments (or the top level when that id is 0) and
 * lists them in two lists under a breadcrumb trail. The host activity, reached through
 * getActivityCallback, holds the shared state: the isMulitple mode flag, the breadcrumb items,
 * memberList, unSelectableList, and departmentId/departmentName for a whole-department pick. Taps
 * on a department or a breadcrumb hand navigation to the activity, and each load calls
 * initSelected to re-mark employees already in memberList or unSelectableList. The pick goes back
 * to the caller as a member list (add button, multiple mode) or as one typed result (title bar
 * right text, single mode).
 */
package me.tallaro.qiye.secretaries.module.flows.manage.frag;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.base.adapter.QuickRecyclerAdapter;
import me.tallaro.android.base.entity.enterprise.ChildDepartmentDTO;
import me.tallaro.android.base.entity.enterprise.DepartmentEntity;
import me.tallaro.android.base.entity.enterprise.MemberEntity;
import me.tallaro.android.base.event.LogoutEvent;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.android.base.widget.CmTitleBar;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.android.base.widget.autolayout.utils.AutoLayoutUtils;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.extra.view.breadcrumb.BreadcrumbItem;
import me.tallaro.qiye.secretaries.module.extra.view.breadcrumb.BreadcrumbView;
import me.tallaro.qiye.secretaries.module.flows.manage.act.SelectStaffEvaluateActivity;
import me.tallaro.qiye.secretaries.module.flows.manage.view.DepartmentItemCompt;
import me.tallaro.qiye.secretaries.module.flows.manage.view.StaffItemCompt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 成员选择
 */

public class SelectStaffEvaluateFrag extends BaseFragment<SelectStaffEvaluateActivity> {

    @BindView(R.id.breadcrumb)
    BreadcrumbView breadcrumbView;
    @BindView(R.id.ry_department)
    RecyclerView ryDepartment;
    @BindView(R.id.ry_staff)
    RecyclerView recyclerView;
    @BindView(R.id.cm_title_bar)
    CmTitleBar cmTitleBar;
    @BindView(R.id.view_line_bottom)
    View viewLineBottom;

    @BindView(R.id.tv_select_number)
    TextView tvSelectNumber;
    @BindView(R.id.ll_bottom)
    AutoLinearLayout llBottom;
    @BindView(R.id.tv_all_select)
    TextView tvAllSelect;
    @BindView(R.id.view_line_department)
    View viewLineDepartment;
    @BindView(R.id.view_line_staff)
    View viewLineStaff;


    /**
     * Argument keys read in init; a fragment built without KEY_ID gets departmentId 0, which makes
     * initData load the top-level departments.
     */
    public static final String KEY_ID = "_id";
    public static final String KEY_NAME = "_name";
    public static final String KEY_PARENT_ID = "_parent_id";
    public static final String KEY_LEADER = "_leaderId";
    private QuickRecyclerAdapter<MemberEntity> employeeAdapter;
    private QuickRecyclerAdapter<DepartmentEntity> departmentAdapter;
    /**
     * Department shown on this level; 0 means the company's top level, as chosen in initData.
     */
    private long departmentId;
    private String departmentName;
    private long parentId;
    private String leaderIds;
    /**
     * True when every employee and department on this level is selected; recomputed in
     * updateSelectNumber and flipped by the select-all control.
     */
    private boolean isAllSelect;


    @Override
    public int getLayoutRes() {
        return R.layout.frag_select_staff;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Without arguments the fields keep 0 and null, so the top-level branch of initData runs.
        if (null != bundle) {
            departmentId = bundle.getLong(KEY_ID, 0);
            parentId = bundle.getLong(KEY_PARENT_ID, 0);
            departmentName = bundle.getString(KEY_NAME);
            leaderIds = bundle.getString(KEY_LEADER);
        }
        // Registering twice makes EventBus throw, so the check keeps a repeated init harmless;
        // onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // initView must run before initData, because the request callbacks fill the adapters that
        // initView creates.
        initTitleBar();
        initView();
        initData();
    }


    private void initView() {
        // The bottom line and bottom bar appear only in multiple mode.
        viewLineBottom.setVisibility(getActivityCallback().isMulitple ? View.VISIBLE : View.GONE);
        llBottom.setVisibility(!getActivityCallback().isMulitple ? View.GONE : View.VISIBLE);

        viewLineDepartment.setVisibility(View.GONE);
        // The trail is rebuilt from the activity's shared list, so it matches whatever path the
        // activity holds.
        breadcrumbView.reset();
        breadcrumbView.appendItems(getActivityCallback().breadcrumbItemBeans);
        breadcrumbView.setOnItemClickListener(new BreadcrumbView.OnItemClickListener() {
            @Override
            public void onClick(int position, Object item) {
                List<BreadcrumbItem> data = getActivityCallback().breadcrumbItemBeans;
                int count = data.size();
                // Trims the shared list to position + 1 items: with 4 items and a tap on position
                // 1, i runs over 2 and 3 and the last item is removed twice, leaving 2. Removing
                // from the end avoids index shifts.
                for (int i = position + 1; i < count; i++) {
                    data.remove(data.size() - 1);
                }
                // After trimming, the tapped item is the last one, so its text becomes the title.
                cmTitleBar.setTitle(data.get(data.size() - 1).getText());
                if (getActivityCallback() instanceof SelectStaffEvaluateActivity) {
                    getActivityCallback().backDepartment(position);
                }
            }
        });

        //员工
        employeeAdapter = new QuickRecyclerAdapter<MemberEntity>(R.layout.compt_staff_item) {
            @Override
            protected void onBindView(View itemView, int position, final MemberEntity member) {
                if (itemView instanceof StaffItemCompt) {
                    StaffItemCompt compt = (StaffItemCompt) itemView;
                    compt.setData(member);
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //如果不可以选择
                            if (member.isUnSelectAble() || !member.isEdit()) {
                                return;
                            }
                            // Read before singleClear, which resets every flag; the state before
                            // the tap decides add or remove.
                            boolean isSelected = member.isSelected();
                            //单选
                            if (!getActivityCallback().isMulitple) {
                                // Single mode clears all marks and empties memberList first, so at
                                // most one member stays picked; tapping the picked one again
                                // leaves none.
                                singleClear();
                            }

                            // Flip the flag, then sync memberList; addMember also cancels any
                            // whole-department pick held by the activity.
                            member.setSelected(!isSelected);
                            employeeAdapter.notifyItemChanged(position);
                            if (!isSelected) {
                                addMember(member);
                            } else {
                                deleteMember(member);
                            }
                            updateSelectNumber();
                        }
                    });
                }
            }
        };
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // One-dp gap under each row serves as the divider.
                outRect.bottom = AutoLayoutUtils.dpToPx(1);
            }
        });
        recyclerView.setAdapter(employeeAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        //部门
        departmentAdapter = new QuickRecyclerAdapter<DepartmentEntity>(R.layout.compt_department_item) {
            @Override
            protected void onBindView(View itemView, int position, final DepartmentEntity department) {
                if (itemView instanceof DepartmentItemCompt) {
                    DepartmentItemCompt compt = (DepartmentItemCompt) itemView;
                    compt.setData(department, false);
                    // The next callback and a tap on the whole row both open the same child
                    // department through the activity.
                    compt.setCallback(new DepartmentItemCompt.ItemCallback() {
                        @Override
                        public void next() {
                            //进入子部门
                            if (getActivityCallback() instanceof SelectStaffEvaluateActivity) {
                                getActivityCallback().gotoChildDepartment(department.getId(), department.getDepartmentName(), department.getLeaderIds(), department.getParentId());
                            }
                        }
                    });

                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //进入子部门
                            if (getActivityCallback() instanceof SelectStaffEvaluateActivity) {
                                getActivityCallback().gotoChildDepartment(department.getId(), department.getDepartmentName(), department.getLeaderIds(), department.getParentId());
                            }
                        }
                    });
                }
            }
        };
        ryDepartment.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = AutoLayoutUtils.dpToPx(1);
            }
        });
        ryDepartment.setAdapter(departmentAdapter);
        ryDepartment.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

    }

    private void initData() {
        // Both branches fill the two adapters the same way; only the request differs.
        if (departmentId == 0) {
            requestAllDepartment();
        } else {
            requestChildDepartment();
        }
    }


    private void requestChildDepartment() {
        // The loading view is dismissed in _onComplete.
        showLoading();
        RepoProvider.getInstance().getTaskRepo()
                .childDepartmentsIncludeEmpl(departmentId)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        onChildDepartmentLoaded((ChildDepartmentDTO) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is handed to the base fragment through addSubscription.
                        addSubscription(d);
                    }

                    protected void onChildDepartmentLoaded(ChildDepartmentDTO childDepartment) {
                        // A null result leaves both lists as they were. updateSelectNumber runs
                        // before initSelected, so the all-selected check sees the flags as
                        // delivered, before members from memberList are re-marked.
                        if (childDepartment != null) {
                            departmentAdapter.setDataList(childDepartment.getDeptEmplList());
                            employeeAdapter.setDataList(childDepartment.getEmployeeList());
                            updateSelectNumber();
                            initSelected();
                        }
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.show(getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }
                });
    }


    /**
     * Same handling as requestChildDepartment, applied to the company's top-level departments.
     */
    private void requestAllDepartment() {
        showLoading();
        RepoProvider.getInstance().getTaskRepo()
                .stairCompanyDepartmentIncludeEmpl()
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        onChildDepartmentLoaded((ChildDepartmentDTO) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void onChildDepartmentLoaded(ChildDepartmentDTO childDepartment) {
                        if (childDepartment != null) {
                            departmentAdapter.setDataList(childDepartment.getDeptEmplList());
                            employeeAdapter.setDataList(childDepartment.getEmployeeList());
                            updateSelectNumber();
                            initSelected();
                        }
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.show(getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }
                });
    }

    private void initSelected() {
        // The select-all control is hidden after every load.
        tvAllSelect.setVisibility(View.GONE);
        // The divider between departments and staff shows only when there are departments.
        viewLineStaff.setVisibility(departmentAdapter.getData().size() > 0 ? View.VISIBLE : View.GONE);
        // Each employee is matched by empUserId against memberList, copying the selected and edit
        // flags, and against unSelectableList. Example: an employee with id 7 found in memberList
        // with edit false shows checked and then ignores taps.
        for (int i = 0; i < employeeAdapter.getData().size(); i++) {
            for (int j = 0; j < getActivityCallback().memberList.size(); j++) {
                if (employeeAdapter.getData().get(i).getEmpUserId()
                        == getActivityCallback().memberList.get(j).getEmpUserId()) {
                    employeeAdapter.getData().get(i).setSelected(true);
                    employeeAdapter.getData().get(i).setEdit(getActivityCallback().memberList.get(j).isEdit());
                    break;
                }
            }
            for (int j = 0; j < getActivityCallback().unSelectableList.size(); j++) {
                if (employeeAdapter.getData().get(i).getEmpUserId()
                        == getActivityCallback().unSelectableList.get(j).getEmpUserId()) {
                    employeeAdapter.getData().get(i).setUnSelectAble(true);
                    break;
                }
            }
        }
        // One full refresh after all flags are set.
        employeeAdapter.notifyDataSetChanged();
    }

    private void initTitleBar() {
        cmTitleBar.setTitle("选择成员");
        cmTitleBar.setOnBackClickListener(new CmTitleBar.OnBackClickListener() {
            @Override
            public void onBackClick() {
                getActivity().finish();
            }
        });
        // Single mode confirms with the right text; multiple mode confirms with the add button.
        if (!getActivityCallback().isMulitple) {
            cmTitleBar.setRightText("确定");
            cmTitleBar.setOnRightTextListener(new CmTitleBar.OnRightTextClickListener() {
                @Override
                public void onRightTextClick() {
                    single();
                }
            });
        }
    }


    private void updateSelectNumber() {
        // The count covers the whole shared memberList, including members picked on other levels.
        tvSelectNumber.setText(getActivityCallback().memberList.size() + "人");
        isAllSelect = isAllSelect();
        tvAllSelect.setCompoundDrawablesWithIntrinsicBounds(isAllSelect ? R.mipmap.ic_choose_task_select : R.mipmap.ic_choose_task_normal, 0, 0, 0);

    }

    @OnClick(R.id.tv_all_select)
    public void onClickAllSelect(View view) {
        isAllSelect = !isAllSelect;
        setAllSelect(isAllSelect);
        if (isAllSelect) {
            // This must come after setAllSelect: addMember there sets the activity's departmentId
            // to -1, and this line puts this department back as the pick.
            getActivityCallback().departmentId = departmentId;
            getActivityCallback().departmentName = departmentName;
        } else {
            // -1 with an empty name is what single() treats as no department pick.
            getActivityCallback().departmentId = -1;
            getActivityCallback().departmentName = "";
        }

    }

    private void setAllSelect(boolean status) {
        // Selecting adds each employee to memberList, deduplicated by addMember; deselecting goes
        // through deleteMember, which keeps non-editable members. The field isAllSelect was set by
        // onClickAllSelect just before, so it matches status.
        for (int i = 0; i < employeeAdapter.getData().size(); i++) {
            employeeAdapter.getData().get(i).setSelected(status);
            if (isAllSelect) {
                addMember(employeeAdapter.getData().get(i));
            } else {
                deleteMember(employeeAdapter.getData().get(i));
            }
        }
        employeeAdapter.notifyDataSetChanged();
        updateSelectNumber();
    }


    /**
     * Clears marks on both lists and empties memberList, which also drops members picked on other
     * levels.
     */
    private void singleClear() {
        for (int i = 0; i < employeeAdapter.getData().size(); i++) {
            employeeAdapter.getData().get(i).setSelected(false);
        }
        for (int i = 0; i < departmentAdapter.getData().size(); i++) {
            departmentAdapter.getData().get(i).setSelect(false);
        }
        employeeAdapter.notifyDataSetChanged();
        departmentAdapter.notifyDataSetChanged();
        getActivityCallback().memberList.clear();
    }

    //添加员工
    private void addMember(MemberEntity item) {
        //如果存在就不处理
        boolean isExist = false;
        // Duplicates are detected by empUserId with a linear scan.
        for (int i = 0; i < getActivityCallback().memberList.size(); i++) {
            if (getActivityCallback().memberList.get(i).getEmpUserId()
                    == item.getEmpUserId()) {
                isExist = true;
                break;
            }
        }
        if (!isExist) {
            getActivityCallback().memberList.add(item);
        }
        // Any member pick, even of one already present, cancels a whole-department pick.
        getActivityCallback().departmentId = -1;
        getActivityCallback().departmentName = "";
    }

    //删除员工
    private void deleteMember(MemberEntity item) {
        // Members that are not editable stay in memberList.
        if (!item.isEdit()) {
            return;
        }
        int index = -1;
        for (int i = 0; i < getActivityCallback().memberList.size(); i++) {
            if (getActivityCallback().memberList.get(i).getEmpUserId()
                    == item.getEmpUserId()) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            getActivityCallback().memberList.remove(index);
        }

    }

    /**
     * 是不是全部选中了
     */
    private boolean isAllSelect() {
        // With both lists empty the loops never run and the result is true, so the select-all icon
        // shows as selected.
        for (int i = 0; i < employeeAdapter.getData().size(); i++) {
            if (!employeeAdapter.getData().get(i).isSelected()) {
                return false;
            }
        }
        for (int i = 0; i < departmentAdapter.getData().size(); i++) {
            if (!departmentAdapter.getData().get(i).isSelect()) {
                return false;
            }
        }
        return true;
    }


    @Override
    public void onDestroy() {
        // Mirrors the check in init so an unregistered fragment is not unregistered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe
    public void logoutEvent(LogoutEvent logoutEvent) {
        getActivity().finish();
    }


    @OnClick(R.id.btn_add)
    public void onClickAdd(View view) {
        // A new ArrayList snapshot of memberList goes into the result under "staff_data".
        ArrayList<MemberEntity> staffData = new ArrayList<>();
        staffData.addAll(getActivityCallback().memberList);
        Intent intent = new Intent();
        intent.putExtra("staff_data", staffData);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    //选择类型 单选
    private void single() {
        // Cases in order: departmentId 0 gives an empty type with the name and id; a positive id
        // gives "DEP"; otherwise the first member gives "USER"; with no member the intent carries
        // no extras. Example: departmentId -1 with one member yields USER and that member's
        // empUserId, name, department and id.
        Intent intent = new Intent();

        if (getActivityCallback().departmentId == 0) {
            intent.putExtra("extra_type", "");
            intent.putExtra("extra_name", getActivityCallback().departmentName);
            intent.putExtra("extra_type_id", getActivityCallback().departmentId);
        }
        //部门
        else if (getActivityCallback().departmentId > 0) {
            intent.putExtra("extra_type", "DEP");
            intent.putExtra("extra_type_id", getActivityCallback().departmentId);
            intent.putExtra("extra_name", getActivityCallback().departmentName);
            intent.putExtra("extra_dep_id", getActivityCallback().departmentId);
        }
        //成员
        else if (getActivityCallback().memberList.size() > 0) {
            intent.putExtra("extra_type", "USER");
            // Only the first member is sent; single mode keeps at most one through singleClear.
            intent.putExtra("extra_type_id", getActivityCallback().memberList.get(0).getEmpUserId());
            intent.putExtra("extra_name", getActivityCallback().memberList.get(0).getUserName());
            intent.putExtra("extra_dep_name", getActivityCallback().memberList.get(0).getDepartmentName());
            intent.putExtra("extra_dep_id", getActivityCallback().memberList.get(0).getDepartmentId());
            intent.putExtra("extra_emp_id", getActivityCallback().memberList.get(0).getId());
        } else {
            getActivity().finish();
        }
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

}
