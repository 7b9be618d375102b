/*
 * Shows one level of a company's organisation structure: a department list in a header view above
 * the member list, plus breadcrumb navigation, member search and batch moving or deleting of
 * members. Setup fills the fields from the fragment arguments, then builds the title bar, adapters
 * and search box, and registers for EventBus events. A departmentId of 0 selects the top level,
 * which loads the top-level departments. Any other id loads that department's child departments
 * and members and shows the bottom menu. Batch operations pass through several activity results
 * before a repository call, and each success reloads the level.
 */
package me.tallaro.android.enterprise.structure.frags;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.tallaro.android.base.adapter.QuickRecyclerAdapter;
import me.tallaro.android.base.dialog.CmChooseDialogFragment;
import me.tallaro.android.base.dialog.LevelItem;
import me.tallaro.android.base.entity.enterprise.ChildDepartmentDTO;
import me.tallaro.android.base.entity.enterprise.DepartmentEntity;
import me.tallaro.android.base.entity.enterprise.MemberEntity;
import me.tallaro.android.base.event.LoginEvent;
import me.tallaro.android.base.event.LogoutEvent;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.AppRepository;
import me.tallaro.android.base.utils.KeyboardUtils;
import me.tallaro.android.base.utils.ListUtils;
import me.tallaro.android.base.view.EmptyViewCompt;
import me.tallaro.android.base.widget.CmTitleBar;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.android.enterprise.structure.events.DepartmentChangeEvent;
import me.tallaro.android.enterprise.structure.events.RefreshEvent;
import me.tallaro.android.enterprise.structure.acts.AddMemberActivity;
import me.tallaro.android.enterprise.structure.acts.CreateDepartmentActivity;
import me.tallaro.android.enterprise.structure.acts.DepartmentChooseActivity;
import me.tallaro.android.enterprise.structure.acts.DepartmentMemberChooseActivity;
import me.tallaro.android.enterprise.structure.acts.DepartmentSettingActivity;
import me.tallaro.android.enterprise.structure.acts.OrganizeStructureActivity;
import me.tallaro.android.enterprise.structure.compt.DepartmentLevelCompt;
import me.tallaro.android.enterprise.structure.compt.DepartmentManageCompt;
import me.tallaro.android.enterprise.structure.compt.OrganizeStructMemberCompt;
import me.tallaro.android.enterprise.structure.intr.BatchOperationCallback;
import me.tallaro.android.enterprise.view.breadcrumb.BreadcrumbItem;
import me.tallaro.android.enterprise.view.breadcrumb.BreadcrumbView;
import me.tallaro.qiye.secretaries.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Reads and trims the host activity's breadcrumbItemBeans list and asks the host to open or return
 * to department levels, so the breadcrumb and the navigation state live in the activity rather
 * than here.
 */
public class OrganizeStructureFragment extends BaseFragment<OrganizeStructureActivity> implements BatchOperationCallback {

    /**
     * Argument keys read in init; the value under KEY_LEADER is a comma-separated list of member
     * ids that later get marked as leaders.
     */
    public static final String KEY_ID = "_id";
    public static final String KEY_NAME = "_name";
    public static final String KEY_PARENT_ID = "_parent_id";
    public static final String KEY_LEADER = "_leaderId";

    @BindView(R.id.cm_title_bar)
    CmTitleBar cmTitleBar;
    @BindView(R.id.breadcrumb)
    BreadcrumbView breadcrumbView;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.view_search_layout)
    View viewSearchLayout;

    @BindView(R.id.search_layout)
    View searchLayout;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.autoConstraintLayout)
    View searchView;
    @BindView(R.id.mask)
    View mask;
    @BindView(R.id.bottom_menu)
    View bottomMenu;

    /**
     * employeeAdapter is the main list and carries the department header; searchResultAdapter
     * replaces it on the recycler view only while search results are shown.
     */
    private QuickRecyclerAdapter<MemberEntity> employeeAdapter;
    private QuickRecyclerAdapter<DepartmentEntity> departmentAdapter;
    /**
     * Used for the header list below the top level; departmentAdapter is used at the top level and
     * adds a manage callback per row.
     */
    private QuickRecyclerAdapter<DepartmentEntity> departmentLevelAdapter;
    private QuickRecyclerAdapter<MemberEntity> searchResultAdapter;

    /**
     * Zero means the top level, whose data, title icon and bottom menu all differ; a positive id
     * also lets restoreSearchView bring the bottom menu back.
     */
    private long departmentId;
    private long parentId;
    private String departmentName;
    /**
     * Set in initData and read by the title bar's right icon, which either creates a department or
     * opens the batch operations dialog.
     */
    private boolean isFirstLevel;
    /**
     * True from a tap on the search box until restoreSearchView runs; the text watcher acts only
     * while it is true.
     */
    private boolean searchMode;
    /**
     * Recycler view inside the header, created in initHeaderView; initData and setFirstLevel swap
     * its adapter between the two department adapters.
     */
    private RecyclerView departmentView;
    /**
     * Comma-separated leader ids; it comes from the arguments and is replaced when a
     * DepartmentChangeEvent arrives, so the next reload marks the new leaders.
     */
    private String selectedIds;

    /**
     * Without arguments the ids stay 0 and the name null, so the fragment shows the top level with
     * the default title.
     */
    @Override
    protected void init(View view, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            departmentId = bundle.getLong(KEY_ID, 0);
            parentId = bundle.getLong(KEY_PARENT_ID, 0);
            departmentName = bundle.getString(KEY_NAME);
            selectedIds = bundle.getString(KEY_LEADER);
        }
        // initTitleBar has to run before initAdapter, because initAdapter ends in initData, which
        // sets the right icon for the level; running them the other way round would leave the icon
        // from initTitleBar.
        initTitleBar();
        initAdapter();
        initSearchView();
        // The check stops a second registration if init runs again; onDestroyView does the
        // matching unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Wires the two search states: a tap on the search box enters search mode, and Cancel, the
     * mask or clearing the text leave it.
     */
    private void initSearchView() {
        // Entering search hides the breadcrumb and bottom menu and shows the mask over the list
        // until a search is submitted.
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchMode = true;
                viewSearchLayout.setVisibility(View.GONE);
                searchLayout.setVisibility(View.VISIBLE);
                etSearch.requestFocus();
                KeyboardUtils.showKeyboard(etSearch, getContext());
                mask.setVisibility(View.VISIBLE);
                breadcrumbView.setVisibility(View.GONE);
                bottomMenu.setVisibility(View.GONE);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                restoreSearchView();
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = etSearch.getText().toString().trim();
                // Clearing the box while searching brings back the mask and the normal member
                // list; outside search mode the watcher does nothing, which keeps the setText("")
                // in restoreSearchView from showing the mask again.
                if (searchMode && TextUtils.isEmpty(text)) {
                    mask.setVisibility(View.VISIBLE);
                    recyclerView.setAdapter(employeeAdapter);
                }
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME done action starts a search, and blank keys are ignored; returning
                // true consumes every editor action, including those ignored.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String searchKey = etSearch.getText().toString().trim();
                    if (!TextUtils.isEmpty(searchKey)) {
                        doSearch(searchKey);
                        // The mask is hidden only after a non-blank key is submitted, so the
                        // results it covered can be seen and tapped.
                        mask.setVisibility(View.GONE);
                    }
                }
                return true;
            }
        });
    }

    /**
     * Shared by Cancel and the mask click; returns every search view to its normal state and puts
     * employeeAdapter back on the list.
     */
    private void restoreSearchView() {
        // searchMode must be cleared before setText(""), because the text watcher fires on that
        // call and would otherwise show the mask again.
        searchMode = false;
        viewSearchLayout.setVisibility(View.VISIBLE);
        searchLayout.setVisibility(View.GONE);
        etSearch.setText("");
        KeyboardUtils.hideKeyboard(etSearch, getContext());
        mask.setVisibility(View.GONE);
        breadcrumbView.setVisibility(View.VISIBLE);
        // The bottom menu comes back only below the top level, as in initData.
        if (departmentId > 0) {
            bottomMenu.setVisibility(View.VISIBLE);
        }
        recyclerView.setAdapter(employeeAdapter);
    }

    @OnClick(R.id.mask)
    public void maskClick() {
        restoreSearchView();
    }

    /**
     * Searches the whole company by key. Only the employee list of the reply is used, and
     * searchResultAdapter has no header, so the department list is hidden while results show.
     */
    private void doSearch(String searchKey) {
        showLoading();
        AppRepository.getInstance().getCompanyRepository().searchCompanyDepartment(searchKey).subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object o) {
                handleData((ChildDepartmentDTO) o);
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Each subscription is handed to the fragment through addSubscription; the same
                // pattern appears in every request below.
                OrganizeStructureFragment.this.addSubscription(d);
            }

            protected void handleData(ChildDepartmentDTO childDepartmentDTO) {
                // A null reply leaves the list unchanged; otherwise results and an empty view for
                // no matches are set before the adapter is swapped in.
                if (childDepartmentDTO != null) {
                    searchResultAdapter.setDataList(childDepartmentDTO.getEmployeeList());
                    EmptyViewCompt emptyViewCompt = new EmptyViewCompt(getContext());
                    emptyViewCompt.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    emptyViewCompt.setEmptyIcon(R.mipmap.ic_empty_empolyee);
                    emptyViewCompt.setEmptyText("未搜到相关结果");
                    searchResultAdapter.setEmptyView(emptyViewCompt);
                    recyclerView.setAdapter(searchResultAdapter);
                }
            }

            @Override
            protected void _onError(String code, String message) {
                ToastUtils.show(getContext(), message);
            }

            @Override
            protected void _onComplete() {
                // The loading dialog shown at the start is dismissed here in _onComplete.
                dismissLoading();
            }
        });
    }

    /**
     * Creates both member adapters, then the header with its department adapters, and only then
     * loads data, since initData needs departmentView from initHeaderView.
     */
    private void initAdapter() {
        searchResultAdapter = new QuickRecyclerAdapter<MemberEntity>(R.layout.item_struct_member) {
            @Override
            protected void onBindView(View v, int position, MemberEntity data) {
                if (v instanceof OrganizeStructMemberCompt) {
                    // Each row is told whether it is the last entry in the data list; with 3
                    // members, only position 2 gets true.
                    boolean lastItem = position == searchResultAdapter.getData().size() - 1;
                    ((OrganizeStructMemberCompt) v).setLastItem(lastItem);
                    ((OrganizeStructMemberCompt) v).setData(data);
                }

            }
        };
        employeeAdapter = new QuickRecyclerAdapter<MemberEntity>(R.layout.item_struct_member) {
            @Override
            protected void onBindView(View v, int position, MemberEntity data) {
                if (v instanceof OrganizeStructMemberCompt) {
                    boolean lastItem = position == employeeAdapter.getData().size() - 1;
                    ((OrganizeStructMemberCompt) v).setLastItem(lastItem);
                    ((OrganizeStructMemberCompt) v).setData(data);
                }

            }
        };
        // The member list is the default adapter; search swaps it out and restoreSearchView puts
        // it back.
        recyclerView.setAdapter(employeeAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        initHeaderView();
        initData();
    }

    /**
     * Reloads the current level. The breadcrumb is rebuilt from the activity's list on each call,
     * so changes to that list show up after the next reload.
     */
    private void initData() {
        breadcrumbView.reset();
        breadcrumbView.appendItems(((OrganizeStructureActivity) getActivityCallback()).breadcrumbItemBeans);
        // 视图结构（部门和成员列表）在两个场景下有区别，所以当前的显示结构由departmentId决定
        // 第一级会看到全部的部门结构（层级结构），而底部菜单不可见
        if (departmentId == 0) {
            //第一级
            isFirstLevel = true;
            departmentView.setAdapter(departmentAdapter);
            bottomMenu.setVisibility(View.GONE);
            cmTitleBar.setRightIcon(R.mipmap.ic_create_department);
            requestAllDepartment();
        } else {
            //非第一级
            isFirstLevel = false;
            departmentView.setAdapter(departmentLevelAdapter);
            bottomMenu.setVisibility(View.VISIBLE);
            cmTitleBar.setRightIcon(R.mipmap.ic_department_operate);
            requestChildDepartment();
        }
    }

    /**
     * Builds the header holding the department list, wires breadcrumb clicks, and attaches the
     * header to employeeAdapter so departments scroll above members.
     */
    private void initHeaderView() {
        // Inflated with no parent, so layout params are set by hand before the header is attached.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.organize_structure_header, null, false);
        breadcrumbView.setOnItemClickListener(new BreadcrumbView.OnItemClickListener() {
            @Override
            public void onClick(int position, Object data) {
                List<BreadcrumbItem> items = ((OrganizeStructureActivity) getActivityCallback()).breadcrumbItemBeans;

                // Trims the shared breadcrumb back to the clicked item. With 4 items and position
                // 1 the loop runs for i = 2 and 3, removing the last item each time and leaving
                // items 0 and 1.
                int size = items.size();
                for (int i = position + 1; i < size; i++) {
                    items.remove(items.size() - 1);
                }

                // The remaining last item is the level being returned to, so its title goes on the
                // title bar before the host navigates back.
                BreadcrumbItem breadcrumbItem = items.get(items.size() - 1);
                cmTitleBar.setTitle(breadcrumbItem.getTitle());

                if (getActivityCallback() instanceof OrganizeStructureActivity) {
                    ((OrganizeStructureActivity) getActivityCallback()).backDepartment(position);
                }
            }
        });
        departmentView = (RecyclerView) view.findViewById(R.id.recycler_view);
        departmentAdapter = new QuickRecyclerAdapter<DepartmentEntity>(R.layout.item_department_manage) {
            @Override
            protected void onBindView(View v, int position, DepartmentEntity entity) {
                // A tap on a department row opens that department as a new level through the host.
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getActivityCallback() != null) {
                            getActivityCallback().gotoChildDepartment(entity.getId(), entity.getDepartmentName(), entity.getLeaderIds(), entity.getParentId());
                        }
                    }
                });
                if (v instanceof DepartmentManageCompt) {
                    ((DepartmentManageCompt) v).setData(entity);
                    boolean lastItem = position == departmentAdapter.getData().size() - 1;
                    ((DepartmentManageCompt) v).setLastItem(lastItem);
                    ((DepartmentManageCompt) v).setCallback(new DepartmentManageCompt.DepartmentCallback() {
                        @Override
                        public void manage() {
                            Intent intent = new Intent(getContext(), DepartmentSettingActivity.class);
                            intent.putExtra("extra_id", entity.getId());
                            // This adapter is used only at the top level, so its departments are
                            // opened in settings as having no parent.
                            intent.putExtra("has_parent_department", false);
                            startActivity(intent);
                        }
                    });
                }
            }
        };
        // Adapter for departments below the top level: the same tap navigation, but no manage
        // callback.
        departmentLevelAdapter = new QuickRecyclerAdapter<DepartmentEntity>(R.layout.item_department_level) {
            @Override
            protected void onBindView(View v, int position, DepartmentEntity entity) {
                if (v instanceof DepartmentLevelCompt) {
                    boolean lastItem = position == departmentLevelAdapter.getData().size() - 1;
                    ((DepartmentLevelCompt) v).setLastItem(lastItem);
                    ((DepartmentLevelCompt) v).setData(entity);
                }
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getActivityCallback() != null) {
                            getActivityCallback().gotoChildDepartment(entity.getId(), entity.getDepartmentName(), entity.getLeaderIds(), entity.getParentId());
                        }
                    }
                });
            }
        };
        departmentView.setLayoutManager(new LinearLayoutManager(getContext()));
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Attaching departmentView as the member adapter's header puts both lists in one scrolling
        // recycler view.
        employeeAdapter.setHeaderView(view);
    }

    /**
     * The back arrow finishes the host activity, not just this level; the right icon's action
     * depends on isFirstLevel at the time of the click.
     */
    private void initTitleBar() {
        // Falls back to the fixed top-level title when no department name was passed.
        cmTitleBar.setTitle(TextUtils.isEmpty(departmentName) ? "组织架构" : departmentName);
        cmTitleBar.setOnBackClickListener(new CmTitleBar.OnBackClickListener() {
            @Override
            public void onBackClick() {
                getActivity().finish();
            }
        });
        cmTitleBar.setRightIcon(R.mipmap.ic_create_department);
        cmTitleBar.setOnRightIconListener(new CmTitleBar.OnRightIconClickListener() {
            @Override
            public void onRightIconClick() {
                // At the top level the icon creates a department with request code 1, whose result
                // reloads the data; below it the icon opens the batch dialog.
                if (isFirstLevel) {
                    // 添加部门
                    startActivityForResult(new Intent(getContext(), CreateDepartmentActivity.class), 1);
                } else {
                    // 部门操作
                    final CmChooseDialogFragment.CmChooseDialogFragmentBuilder builder = new CmChooseDialogFragment
                            .CmChooseDialogFragmentBuilder();
                    List<LevelItem> items = new ArrayList<>();
                    items.add(new LevelItem("批量移动员工"));
                    items.add(new LevelItem("批量删除员工"));
                    builder.setData((ArrayList) items, null, false, true, false);
                    final CmChooseDialogFragment dialog = builder.build();
                    dialog.setOnItemClickListener(new CmChooseDialogFragment.OnItemClickListener<LevelItem>() {
                        @Override
                        public void onItemClick(LevelItem bean, int index) {
                            // Index 0 starts a batch move; any other index starts a batch delete,
                            // and the dialog closes after either.
                            if (index == 0) {
                                move();
                            } else {
                                delete();
                            }
                            dialog.dismiss();
                        }
                    });
                    dialog.show(getChildFragmentManager(), CmChooseDialogFragment.class.getSimpleName());
                }
            }
        });
    }

    /**
     * Loads the child departments and members of departmentId into the two adapters used below the
     * top level.
     */
    private void requestChildDepartment() {
        showLoading();
        AppRepository.getInstance().getCompanyRepository().childDepartments(departmentId).subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object o) {
                handleData((ChildDepartmentDTO) o);
            }

            @Override
            public void onSubscribe(Disposable d) {
                OrganizeStructureFragment.this.addSubscription(d);
            }

            protected void handleData(ChildDepartmentDTO t) {
                departmentLevelAdapter.setDataList(t.getDepartmentList());
                List<MemberEntity> memberEntities = t.getEmployeeList();
                // Marks leaders by string comparison: selectedIds "12,15" splits into "12" and
                // "15", so a member with id 15 matches and gets setLeader(true). Ids must be
                // joined without spaces to match.
                if (!TextUtils.isEmpty(selectedIds)) {
                    String[] strings = selectedIds.split(",");
                    List<String> ids = Arrays.asList(strings);
                    for (MemberEntity memberEntity : memberEntities) {
                        if (ids.contains(String.valueOf(memberEntity.getId()))) {
                            memberEntity.setLeader(true);
                        }
                    }
                }
                employeeAdapter.setDataList(memberEntities);
                // The empty view is attached only when both departments and members are empty.
                int size = t.getDepartmentList().size() + memberEntities.size();
                if (size == 0) {
                    EmptyViewCompt emptyViewCompt = new EmptyViewCompt(getContext());
                    emptyViewCompt.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    emptyViewCompt.setEmptyIcon(R.mipmap.ic_empty_empolyee);
                    emptyViewCompt.setEmptyText("暂无成员\n点击下方添加子部门和员工");
                    employeeAdapter.setEmptyView(emptyViewCompt);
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
     * Loads the top-level departments and members; a null reply leaves both adapters unchanged.
     */
    private void requestAllDepartment() {
        showLoading();
        AppRepository.getInstance().getCompanyRepository().stairCompanyDepartment().subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object o) {
                handleData((ChildDepartmentDTO) o);
            }

            @Override
            public void onSubscribe(Disposable d) {
                OrganizeStructureFragment.this.addSubscription(d);
            }

            protected void handleData(ChildDepartmentDTO t) {
                if (t != null) {
                    departmentAdapter.setDataList(t.getDepartmentList());
                    employeeAdapter.setDataList(t.getEmployeeList());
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

    @Override
    public int getLayoutRes() {
        return R.layout.frag_organize_struct;
    }

    /**
     * Swaps only the header's department adapter; isFirstLevel, the title icon and the bottom menu
     * stay as they are.
     */
    public void setFirstLevel(boolean firstLevel) {
        if (firstLevel) {
            departmentView.setAdapter(departmentAdapter);
        } else {
            departmentView.setAdapter(departmentLevelAdapter);
        }
    }

    /**
     * Below the top level the new department is created under the current one; at the top level no
     * parent extras are sent.
     */
    @OnClick(R.id.tv_add_department)
    public void onDepartment() {
        Intent intent = new Intent(getContext(), CreateDepartmentActivity.class);
        if (departmentId > 0) {
            intent.putExtra("child_department", true);
            intent.putExtra("parent_department_id", departmentId);
            intent.putExtra("parent_department_name", departmentName);
        }
        startActivityForResult(intent, 1);
    }

    /**
     * Started without a result, so no reload follows directly from this screen.
     */
    @OnClick(R.id.tv_add_member)
    public void addMember() {
        Intent intent = new Intent(getContext(), AddMemberActivity.class);
        intent.putExtra("member_department_id", departmentId);
        intent.putExtra("member_department_name", departmentName);
        startActivity(intent);
    }

    @OnClick(R.id.department_setting)
    public void departmentSetting() {
        Intent intent = new Intent(getContext(), DepartmentSettingActivity.class);
        intent.putExtra("extra_id", departmentId);
        // The settings screen is told there is a parent department whenever parentId is positive.
        intent.putExtra("has_parent_department", parentId > 0);
        startActivity(intent);
    }

    /**
     * Any RefreshEvent reloads the current level.
     */
    @Subscribe
    public void onSubscribe(RefreshEvent event) {
        initData();
    }

    @Subscribe
    public void departmentUpdateEvent(DepartmentChangeEvent event) {
        if (event != null) {
            // A deleted department leaves this level through the host's back handling; otherwise
            // new leader ids and the renamed last breadcrumb item are stored before initData
            // rebuilds the view.
            if (event.isDeleted()) {
                getActivityCallback().onBackPressed();
            } else {
                DepartmentEntity entity = event.getDepartment();
                selectedIds = entity.getLeaderIds();
                List<BreadcrumbItem> items = ((OrganizeStructureActivity) getActivityCallback()).breadcrumbItemBeans;
                items.get(items.size() - 1).setTitle(entity.getDepartmentName());
                initData();
            }
        }
    }

    /**
     * Every step runs only for RESULT_OK, so a cancelled chooser ends a batch operation.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    initData();
                    break;
                // Last step of a move: the chosen target department plus the members kept from the
                // earlier choose step go to batchModeMember.
                case REQUEST_BATCH_MODE:
                    DepartmentEntity t = data.getParcelableExtra("choose_data");
                    if (t != null && chooseMember != null) {
                        // 调接口
                        batchModeMember(t);
                    }
                    break;
                // A delete needs only one chooser step, so the chosen members go straight to
                // batchDeleteMember.
                case REQUEST_DELETE:
                    if (data != null) {
                        ArrayList<MemberEntity> t2 = data.getParcelableArrayListExtra("choose_data");
                        batchDeleteMember(t2);
                    }
                    break;
                // First step of a move: the chosen members are kept in chooseMember, and a target
                // department is then chosen with REQUEST_BATCH_MODE.
                case REQUEST_BATCH_CHOOSE:
                    chooseMember = data.getParcelableArrayListExtra("choose_data");
                    if (ListUtils.isEmpty(chooseMember)) {
                        ToastUtils.show(getContext(), "您未选中任何员工~");
                    } else {
                        startActivityForResult(new Intent(getContext(), DepartmentChooseActivity.class), REQUEST_BATCH_MODE);
                    }
                    break;
            }
        }
    }

    /**
     * Must persist between the REQUEST_BATCH_CHOOSE and REQUEST_BATCH_MODE results, so it is a
     * field rather than a local.
     */
    private ArrayList<MemberEntity> chooseMember;
    private static final int REQUEST_BATCH_MODE = 2;
    private static final int REQUEST_DELETE = 3;
    private static final int REQUEST_BATCH_CHOOSE = 4;
    private static final int REQUEST_ADD_DEPARTMENT = 1;

    /**
     * Joins the member ids and asks the repository to move them to the target department, passing
     * its name and id.
     */
    private void batchModeMember(DepartmentEntity t) {
        if (!ListUtils.isEmpty(chooseMember)) {
            // Joins ids with commas and removes the trailing one; ids 7 and 9 give "7,9," and then
            // "7,9".
            StringBuilder sb = new StringBuilder();
            for (MemberEntity memberEntity : chooseMember) {
                sb.append(memberEntity.getId()).append(",");
            }
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.lastIndexOf(","));
            }
            showLoading();
            AppRepository.getInstance().getCompanyRepository().batchMovingDept(t.getDepartmentName(),
                    t.getId(), sb.toString()).subscribe(new RxSubscribe() {
                @Override
                protected void _onNext(Object o) {
                    handleResult((Boolean) o);
                }

                @Override
                public void onSubscribe(Disposable d) {
                    OrganizeStructureFragment.this.addSubscription(d);
                }

                protected void handleResult(Boolean result) {
                    // The reply is a Boolean; false goes through _onError with a local message, so
                    // both failure paths show the same kind of toast.
                    if (result) {
                        ToastUtils.show(getContext(), "批量移动成功~");
                        OrganizeStructureFragment.this.initData();
                    } else {
                        _onError("", "批量移动失败~");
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
    }

    /**
     * Joins the chosen member ids the same way as batchModeMember and asks the repository to
     * delete them; an empty or null choice sends nothing.
     */
    private void batchDeleteMember(ArrayList<MemberEntity> entityArrayList) {
        if (!ListUtils.isEmpty(entityArrayList)) {
            StringBuilder sb = new StringBuilder();
            for (MemberEntity memberEntity : entityArrayList) {
                sb.append(memberEntity.getId()).append(",");
            }
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.lastIndexOf(","));
            }
            showLoading();
            AppRepository.getInstance().getCompanyRepository().batchDelEmp(sb.toString()).subscribe(new RxSubscribe() {
                @Override
                protected void _onNext(Object o) {
                    handleResult((Boolean) o);
                }

                @Override
                public void onSubscribe(Disposable d) {
                    OrganizeStructureFragment.this.addSubscription(d);
                }

                protected void handleResult(Boolean result) {
                    if (result) {
                        ToastUtils.show(getContext(), "批量删除成功~");
                        OrganizeStructureFragment.this.initData();
                    } else {
                        _onError("", "批量删除失败~");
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
    }

    /**
     * Opens the member chooser for the current department; its result arrives as
     * REQUEST_BATCH_CHOOSE and starts the move sequence.
     */
    @Override
    public void move() {
        Intent intent = new Intent(getActivity(), DepartmentMemberChooseActivity.class);
        intent.putExtra("department_id", departmentId);
        startActivityForResult(intent, REQUEST_BATCH_CHOOSE);
    }

    /**
     * Opens the same member chooser, but its result arrives as REQUEST_DELETE and leads straight
     * to deletion.
     */
    @Override
    public void delete() {
        Intent intent = new Intent(getActivity(), DepartmentMemberChooseActivity.class);
        intent.putExtra("department_id", departmentId);
        startActivityForResult(intent, REQUEST_DELETE);
    }


    /**
     * Unregisters from EventBus here, matching the register in init.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * A login event reloads the current level; a logout finishes the host activity.
     */
    @Subscribe
    public void loginEvent(LoginEvent event) {
        initData();
    }

    @Subscribe
    public void logoutEvent(LogoutEvent event) {
        getActivity().finish();
    }
}
