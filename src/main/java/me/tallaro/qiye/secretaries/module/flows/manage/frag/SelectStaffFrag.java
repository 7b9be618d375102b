/*
 * Lets the user pick staff and departments from one level of the organisation tree, recording the
 * choices in lists held by the host activity. init reads the department id, parent id, name and
 * leader ids from the arguments, sets up the title bar and the two lists, then loads either the
 * top level (id 0) or one department's children and employees. Row taps and the select-all toggle
 * update the host's memberList and departmentList through addMember/deleteMember and
 * addDepartment/deleteDepartment, and initSelected re-marks loaded rows already in those lists. In
 * single mode the title bar's right text returns one department or member; in multiple mode the
 * add button returns every chosen member.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.frag;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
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
import me.tallaro.qiye.secretaries.module.flows.manage.act.SelectStaffActivity;
import me.tallaro.qiye.secretaries.module.flows.manage.view.DepartmentItemCompt;
import me.tallaro.qiye.secretaries.module.flows.manage.view.StaffItemCompt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SelectStaffFrag extends BaseFragment<SelectStaffActivity> {

    /**
     * Argument keys read in init; a missing id or parent id becomes 0, and a missing name or
     * leader string becomes null.
     */
    public static final String KEY_ID = "_id";
    public static final String KEY_PARENT_ID = "_parent_id";
    public static final String KEY_NAME = "_name";
    public static final String KEY_LEADER = "_leaderId";
    @BindView(R.id.breadcrumb)
    BreadcrumbView breadcrumbView;
    @BindView(R.id.ry_department)
    RecyclerView ryDepartment;
    @BindView(R.id.ry_staff)
    RecyclerView recyclerView;
    private QuickRecyclerAdapter<MemberEntity> employeeAdapter;
    private QuickRecyclerAdapter<DepartmentEntity> departmentAdapter;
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
    /**
     * 0 means the top level, which makes initData load all first-level departments instead of one
     * department's children.
     */
    private long departmentId;
    private String departmentName;
    /**
     * Cached state of the select-all toggle; updateSelectNumber recomputes it from the row flags
     * and onClickAllSelect flips it.
     */
    private boolean isAllSelect;
    private String leaderIds;
    private long parentId;

    @Override
    public int getLayoutRes() {
        return R.layout.frag_select_staff;
    }

    @Override
    protected void init(View contentView, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            departmentId = bundle.getLong(KEY_ID, 0);
            parentId = bundle.getLong(KEY_PARENT_ID, 0);
            departmentName = bundle.getString(KEY_NAME);
            leaderIds = bundle.getString(KEY_LEADER);
        }
        // EventBus throws if an already registered subscriber registers again, so the check guards
        // repeated init calls; onDestroy undoes this.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The title bar and adapters must exist before initData, because the request callbacks
        // write into the adapters and the count view.
        initTitleBar();
        initView();
        initData();
    }

    private void initView() {
        // The divider and bottom bar (count and add button) only appear when the host allows
        // multiple selection.
        viewLineBottom.setVisibility(getActivityCallback().isMulitple ? View.VISIBLE : View.GONE);
        llBottom.setVisibility(getActivityCallback().isMulitple ? View.VISIBLE : View.GONE);
        // Clearing first keeps the trail from doubling up, then the host's shared list is appended
        // as the path to this level.
        breadcrumbView.reset();
        breadcrumbView.appendItems(getActivityCallback().breadcrumbItemBeans);
        breadcrumbView.setOnItemClickListener(new BreadcrumbView.OnItemClickListener() {
            @Override
            public void onClick(int position, Object tag) {
                // Trims the host's shared trail to position + 1 entries; with 4 items and a click
                // on position 1 the loop runs for i = 2 and 3, removing the last entry twice and
                // leaving items 0 and 1.
                List<BreadcrumbItem> list = getActivityCallback().breadcrumbItemBeans;
                int size = list.size();
                for (int i = position + 1; i < size; i++) {
                    list.remove(list.size() - 1);
                }
                // The title follows the new last crumb before the host is asked to go back to that
                // level.
                cmTitleBar.setTitle(list.get(list.size() - 1).getText());
                if (getActivityCallback() instanceof SelectStaffActivity) {
                    getActivityCallback().backDepartment(position);
                }
            }
        });
        employeeAdapter = new QuickRecyclerAdapter<MemberEntity>(R.layout.compt_staff_item) {
            @Override
            protected void onBindView(View root, final int position, final MemberEntity member) {
                if (root instanceof StaffItemCompt) {
                    ((StaffItemCompt) root).setData(member);
                    root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The old state is read before singleClear, which resets every flag
                            // and empties the host lists; in single mode tapping an already
                            // selected row therefore ends with nothing selected.
                            boolean selected = member.isSelected();
                            if (!getActivityCallback().isMulitple) {
                                singleClear();
                            }
                            member.setSelected(!selected);
                            // Only this row is refreshed here; in single mode singleClear has
                            // already refreshed both lists.
                            employeeAdapter.notifyItemChanged(position);
                            if (!selected) {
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
        // Adds a 1 dp gap under each staff row as a separator.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = AutoLayoutUtils.dpToPx(1);
            }
        });
        recyclerView.setAdapter(employeeAdapter);
        // The staff list's own vertical scrolling is turned off.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        departmentAdapter = new QuickRecyclerAdapter<DepartmentEntity>(R.layout.compt_department_item) {
            @Override
            protected void onBindView(View root, final int position, final DepartmentEntity department) {
                if (root instanceof DepartmentItemCompt) {
                    DepartmentItemCompt compt = (DepartmentItemCompt) root;
                    compt.setData(department);
                    // The row's forward action asks the host to open the child level with this
                    // department's id, name, leader ids and parent id.
                    compt.setCallback(new DepartmentItemCompt.ItemCallback() {
                        @Override
                        public void next() {
                            if (getActivityCallback() instanceof SelectStaffActivity) {
                                getActivityCallback().gotoChildDepartment(department.getId(), department.getDepartmentName(), department.getLeaderIds(), department.getParentId());
                            }
                        }
                    });
                    root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same toggle pattern as staff rows; selecting a department also adds
                            // all its employees through addDepartment.
                            boolean select = department.isSelect();
                            if (!getActivityCallback().isMulitple) {
                                singleClear();
                            }
                            department.setSelect(!select);
                            departmentAdapter.notifyItemChanged(position);
                            if (!select) {
                                addDepartment(department);
                            } else {
                                deleteDepartment(department);
                            }
                            updateSelectNumber();
                        }
                    });
                }
            }
        };
        ryDepartment.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Same 1 dp separator for department rows.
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

    /**
     * Chooses the load call by departmentId: 0 loads the first-level departments, anything else
     * loads that department's children and staff.
     */
    private void initData() {
        if (departmentId == 0) {
            requestAllDepartment();
        } else {
            requestChildDepartment();
        }
    }

    /**
     * The loading indicator shown here is dismissed in _onComplete, and the subscription is passed
     * to addSubscription so the fragment tracks it.
     */
    private void requestChildDepartment() {
        showLoading();
        RepoProvider.getInstance().getTaskRepo().childDepartmentsIncludeEmpl(
                departmentId).subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object value) {
                showData((ChildDepartmentDTO) value);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }


            // A null result leaves both lists as they were; otherwise both adapters are replaced,
            // then the count is refreshed and saved selections are re-marked.
            protected void showData(ChildDepartmentDTO data) {
                if (data != null) {
                    departmentAdapter.setDataList(data.getDeptEmplList());
                    employeeAdapter.setDataList(data.getEmployeeList());
                    updateSelectNumber();
                    initSelected();
                }
            }

            @Override
            protected void _onError(String code, String message) {
                ToastUtils.show(SelectStaffFrag.this.getContext(), message);
            }

            @Override
            protected void _onComplete() {
                dismissLoading();
            }
        });
    }

    /**
     * Same handling as requestChildDepartment, but using the endpoint for the first level, which
     * takes no id.
     */
    private void requestAllDepartment() {
        showLoading();
        RepoProvider.getInstance().getTaskRepo().stairCompanyDepartmentIncludeEmpl().subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object value) {
                showData((ChildDepartmentDTO) value);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }


            protected void showData(ChildDepartmentDTO data) {
                if (data != null) {
                    departmentAdapter.setDataList(data.getDeptEmplList());
                    employeeAdapter.setDataList(data.getEmployeeList());
                    updateSelectNumber();
                    initSelected();
                }
            }

            @Override
            protected void _onError(String code, String message) {
                ToastUtils.show(SelectStaffFrag.this.getContext(), message);
            }

            @Override
            protected void _onComplete() {
                dismissLoading();
            }
        });
    }

    /**
     * Select-all is only offered when this level shows at least one row of either kind.
     */
    private void initSelected() {
        if (departmentAdapter.getData().size() + employeeAdapter.getData().size() > 0) {
            tvAllSelect.setVisibility(View.VISIBLE);
        } else {
            tvAllSelect.setVisibility(View.GONE);
        }
        // Freshly loaded entities carry no selection, so each row is matched by id against the
        // host's saved lists; the inner loop stops at the first match.
        for (int i = 0; i < departmentAdapter.getData().size(); i++) {
            for (int j = 0; j < getActivityCallback().departmentList.size(); j++) {
                if (departmentAdapter.getData().get(i).getId() == getActivityCallback().departmentList.get(j).getId()) {
                    departmentAdapter.getData().get(i).setSelect(true);
                    break;
                }
            }
        }
        departmentAdapter.notifyDataSetChanged();
        for (int i = 0; i < employeeAdapter.getData().size(); i++) {
            for (int j = 0; j < getActivityCallback().memberList.size(); j++) {
                if (employeeAdapter.getData().get(i).getEmpUserId() == getActivityCallback().memberList.get(j).getEmpUserId()) {
                    employeeAdapter.getData().get(i).setSelected(true);
                    // The edit flag is copied from the saved member so deleteMember keeps
                    // honouring it for the new object.
                    employeeAdapter.getData().get(i).setEdit(getActivityCallback().memberList.get(j).isEdit());
                    break;
                }
            }
        }
        employeeAdapter.notifyDataSetChanged();
    }

    private void initTitleBar() {
        // Uses the department name, or a fixed default title when the name is null or empty.
        cmTitleBar.setTitle(TextUtils.isEmpty(departmentName) ? "组织架构" : departmentName);
        cmTitleBar.setOnBackClickListener(new CmTitleBar.OnBackClickListener() {
            @Override
            public void onBackClick() {
                getActivity().finish();
            }
        });
        // Only single mode gets the right-hand confirm text, which returns the choice through
        // single().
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
        // The count covers only the host's memberList, which also holds staff added through
        // departments; a chosen department with 3 employees plus 1 other member shows 4 if all
        // user ids differ.
        tvSelectNumber.setText(getActivityCallback().memberList.size() + "人");
        isAllSelect = isAllSelect();
        tvAllSelect.setCompoundDrawablesWithIntrinsicBounds(isAllSelect ? R.mipmap.ic_choose_task_select : R.mipmap.ic_choose_task_normal, 0, 0, 0);
    }

    @OnClick(R.id.tv_all_select)
    public void onClickAllSelect(View view) {
        // setAllSelect runs first because its add calls reset the host's departmentId to -1; the
        // assignment below then marks the whole current department as the choice, or clears it to
        // -1 and an empty name.
        isAllSelect = !isAllSelect;
        setAllSelect(isAllSelect);
        if (isAllSelect) {
            getActivityCallback().departmentId = departmentId;
            getActivityCallback().departmentName = departmentName;
        } else {
            getActivityCallback().departmentId = -1;
            getActivityCallback().departmentName = "";
        }
    }

    /**
     * The add-or-delete branch reads the field isAllSelect rather than the parameter; both are
     * equal when called from onClickAllSelect. Deselecting goes through deleteMember, so
     * non-editable members stay in memberList although their row flag is cleared.
     */
    private void setAllSelect(boolean select) {
        for (int i = 0; i < employeeAdapter.getData().size(); i++) {
            employeeAdapter.getData().get(i).setSelected(select);
            if (isAllSelect) {
                addMember(employeeAdapter.getData().get(i));
            } else {
                deleteMember(employeeAdapter.getData().get(i));
            }
        }
        for (int i = 0; i < departmentAdapter.getData().size(); i++) {
            departmentAdapter.getData().get(i).setSelect(select);
            if (isAllSelect) {
                addDepartment(departmentAdapter.getData().get(i));
            } else {
                deleteDepartment(departmentAdapter.getData().get(i));
            }
        }
        employeeAdapter.notifyDataSetChanged();
        departmentAdapter.notifyDataSetChanged();
        updateSelectNumber();
    }

    /**
     * Keeps single mode to at most one choice: clears every row flag on this level and empties
     * both host lists, which also drops choices made on other levels.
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
        getActivityCallback().departmentList.clear();
    }

    private void addDepartment(DepartmentEntity department) {
        // Departments are matched by id so a repeated add changes nothing.
        boolean isExist = false;
        for (int i = 0; i < getActivityCallback().departmentList.size(); i++) {
            if (getActivityCallback().departmentList.get(i).getId() == department.getId()) {
                isExist = true;
                break;
            }
        }
        if (!isExist) {
            // Each employee goes through addMember, which skips user ids already present, so staff
            // chosen individually are not counted twice.
            for (int i = 0; i < department.getEmployees().size(); i++) {
                addMember(department.getEmployees().get(i));
            }
            getActivityCallback().departmentList.add(department);
        }
        // Any explicit pick clears the host's whole-department choice, making single() fall
        // through to the lists.
        getActivityCallback().departmentId = -1;
        getActivityCallback().departmentName = "";
    }

    private void deleteDepartment(DepartmentEntity department) {
        int index = -1;
        for (int i = 0; i < getActivityCallback().departmentList.size(); i++) {
            if (getActivityCallback().departmentList.get(i).getId() == department.getId()) {
                index = i;
                break;
            }
        }
        // Only a department found in the list has its employees removed (subject to each one's
        // edit flag) before the entry itself is removed.
        if (index >= 0) {
            for (int i = 0; i < department.getEmployees().size(); i++) {
                deleteMember(department.getEmployees().get(i));
            }
            getActivityCallback().departmentList.remove(index);
        }
    }

    private void addMember(MemberEntity member) {
        boolean isExist = false;
        for (int i = 0; i < getActivityCallback().memberList.size(); i++) {
            // Members are matched by user id, so the same person loaded at another level is not
            // added twice.
            if (getActivityCallback().memberList.get(i).getEmpUserId() == member.getEmpUserId()) {
                isExist = true;
                break;
            }
        }
        if (!isExist) {
            getActivityCallback().memberList.add(member);
        }
        // As in addDepartment, a member pick overrides any whole-department choice.
        getActivityCallback().departmentId = -1;
        getActivityCallback().departmentName = "";
    }

    private void deleteMember(MemberEntity member) {
        if (member.isEdit()) {//只有可编辑的人员才会被移除
            int index = -1;
            for (int i = 0; i < getActivityCallback().memberList.size(); i++) {
                if (getActivityCallback().memberList.get(i).getEmpUserId() == member.getEmpUserId()) {
                    index = i;
                    break;
                }
            }
            if (index >= 0) {
                getActivityCallback().memberList.remove(index);
            }
        }
    }

    /**
     * True only when every row in both lists is flagged; with both lists empty it also returns
     * true.
     */
    private boolean isAllSelect() {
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

    @OnClick(R.id.btn_add)
    public void onClickAdd(View view) {
        // The host's list is copied into an ArrayList so it can be put into the result intent as
        // "staff_data" before the activity returns RESULT_OK.
        ArrayList<MemberEntity> data = new ArrayList<>();
        data.addAll(getActivityCallback().memberList);
        Intent intent = new Intent();
        intent.putExtra("staff_data", data);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    /**
     * Builds the single-mode result in priority order: a host departmentId of 0, then a positive
     * whole-department choice, then the first chosen department, then the first chosen member.
     * With none of these the intent stays empty and is still returned as RESULT_OK.
     */
    private void single() {
        Intent intent = new Intent();
        if (getActivityCallback().departmentId == 0) {
            intent.putExtra("extra_type", "");
            intent.putExtra("extra_name", getActivityCallback().departmentName);
            intent.putExtra("extra_type_id", getActivityCallback().departmentId);
        } else if (getActivityCallback().departmentId > 0) {
            intent.putExtra("extra_type", "DEP");
            intent.putExtra("extra_type_id", getActivityCallback().departmentId);
            intent.putExtra("extra_name", getActivityCallback().departmentName);
            intent.putExtra("extra_dep_id", getActivityCallback().departmentId);
        } else if (getActivityCallback().departmentList.size() > 0) {
            intent.putExtra("extra_type", "DEP");
            intent.putExtra("extra_type_id", getActivityCallback().departmentList.get(0).getId());
            intent.putExtra("extra_name", getActivityCallback().departmentList.get(0).getDepartmentName());
            intent.putExtra("extra_dep_id", getActivityCallback().departmentList.get(0).getId());
        } else if (getActivityCallback().memberList.size() > 0) {
            intent.putExtra("extra_type", "USER");
            intent.putExtra("extra_type_id", getActivityCallback().memberList.get(0).getEmpUserId());
            intent.putExtra("extra_name", getActivityCallback().memberList.get(0).getUserName());
            intent.putExtra("extra_dep_name", getActivityCallback().memberList.get(0).getDepartmentName());
            intent.putExtra("extra_dep_id", getActivityCallback().memberList.get(0).getDepartmentId());
        } else {
            getActivity().finish();
        }
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    /**
     * Unregisters from EventBus before the base class tears down, matching the registration in
     * init.
     */
    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Any LogoutEvent closes the host activity.
     */
    @Subscribe
    public void logoutEvent(LogoutEvent logoutEvent) {
        getActivity().finish();
    }
}
