/*
 * Shows one level of a company's department tree: the top level when the department id argument is
 * 0, otherwise the child department named by the fragment arguments. initData picks the level's
 * header adapter, title icon and bottom menu, then loads data from the department repo into a
 * sub-department list (kept in a header view) and a member list that share one RecyclerView. The
 * breadcrumb list owned by the host activity is shared state: this fragment trims it, renames its
 * last entry and asks the activity to go back or open a child department. Batch move and delete
 * run through chained activity results (pick members, then pick a target department for a move),
 * then make a repo call and reload. EventBus events reload the page, step back or close the
 * activity.
 */
package me.tallaro.qiye.secretaries.module.structure.frags;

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
import me.tallaro.android.base.dialog.StringNameItem;
import me.tallaro.android.base.entity.enterprise.ChildDepartmentDTO;
import me.tallaro.android.base.entity.enterprise.DepartmentEntity;
import me.tallaro.android.base.entity.enterprise.MemberEntity;
import me.tallaro.android.base.event.LoginEvent;
import me.tallaro.android.base.event.LogoutEvent;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.android.base.utils.KeyboardUtils;
import me.tallaro.android.base.utils.ListUtils;
import me.tallaro.android.base.view.EmptyViewCompt;
import me.tallaro.android.base.widget.CmTitleBar;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.extra.view.breadcrumb.BreadcrumbItem;
import me.tallaro.qiye.secretaries.module.extra.view.breadcrumb.BreadcrumbView;
import me.tallaro.qiye.secretaries.module.structure.selection.SelectableDepartment;
import me.tallaro.qiye.secretaries.module.structure.selection.SelectionMarker;
import me.tallaro.qiye.secretaries.module.structure.acts.AddMemberActivity;
import me.tallaro.qiye.secretaries.module.structure.acts.CreateDepartmentActivity;
import me.tallaro.qiye.secretaries.module.structure.acts.DepartmentChooseActivity;
import me.tallaro.qiye.secretaries.module.structure.acts.DepartmentMemberChooseActivity;
import me.tallaro.qiye.secretaries.module.structure.acts.DepartmentSettingActivity;
import me.tallaro.qiye.secretaries.module.structure.acts.OrganizeStructureActivity;
import me.tallaro.qiye.secretaries.module.structure.compt.DepartmentLevelCompt;
import me.tallaro.qiye.secretaries.module.structure.compt.DepartmentManageCompt;
import me.tallaro.qiye.secretaries.module.structure.compt.OrganizeStructMemberCompt;
import me.tallaro.qiye.secretaries.module.structure.intr.BatchOperationCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 组织架构
 */
public class OrganizeStructureFragment extends BaseFragment<OrganizeStructureActivity> implements BatchOperationCallback {

  /**
   * Request codes that tell onActivityResult which flow a result belongs to: department creation,
   * batch move target, batch delete members and batch move members.
   */
  private static final int REQUEST_ADD_DEPARTMENT = 0x01;
  private static final int REQUEST_BATCH_MODE = 0x02;
  private static final int REQUEST_DELETE = 0x03;
  private static final int REQUEST_BATCH_CHOOSE = 0x04;

  /**
   * Argument keys read in init; KEY_LEADER carries a comma-separated list of leader member ids.
   */
  public static final String KEY_PARENT_ID = "_parent_id";
  public static final String KEY_ID = "_id";
  public static final String KEY_NAME = "_name";
  public static final String KEY_LEADER = "_leaderId";

  @BindView(R.id.breadcrumb) BreadcrumbView breadcrumbView;
  @BindView(R.id.cm_title_bar) CmTitleBar cmTitleBar;
  @BindView(R.id.recycler_view) RecyclerView recyclerView;
  //底部菜单面板
  @BindView(R.id.bottom_menu) View bottomMenu;

  //一级部门列表
  private QuickRecyclerAdapter<DepartmentEntity> departmentAdapter;
  //子部门列表
  private QuickRecyclerAdapter<DepartmentEntity> departmentLevelAdapter;
  /**
   * Main member list, which also holds the inflated department header view, so the member rows
   * scroll below the department rows.
   */
  private QuickRecyclerAdapter<MemberEntity> employeeAdapter;

  @BindView(R.id.et_search)
  EditText etSearch;
  @BindView(R.id.view_search_layout)
  View viewSearchLayout;
  @BindView(R.id.autoConstraintLayout)
  View searchView;
  @BindView(R.id.search_layout)
  View searchLayout;
  @BindView(R.id.tv_cancel)
  TextView tvCancel;
  @BindView(R.id.mask)
  View mask;
  /**
   * True from the search box tap until cancel or a mask tap; afterTextChanged acts only while it
   * is set.
   */
  private boolean searchMode;
  /**
   * Department list inflated inside the header of employeeAdapter; created in initHeaderView and
   * must exist before initData sets its adapter.
   */
  private RecyclerView departmentView;
  /**
   * 0 marks the top level; any positive value is a child department, which enables the bottom menu
   * and the batch options.
   */
  private long departmentId;
  private String departmentName;
  private long parentId;
  /**
   * Set by initData and read by the right title icon to choose between creating a department and
   * showing the batch menu.
   */
  private boolean isFirstLevel;
  /**
   * Members picked in the batch-choose step, kept until the target department comes back with
   * REQUEST_BATCH_MODE.
   */
  private ArrayList<MemberEntity> chooseMember;
  private QuickRecyclerAdapter<MemberEntity> searchResultAdapter;
  /**
   * Comma-separated leader ids from the arguments or the latest department update;
   * requestChildDepartment uses it to flag leaders.
   */
  private String selectedIds;

  @Override public int getLayoutRes() {
    return R.layout.frag_organize_struct;
  }

  /**
   * Arguments must be read first: initTitleBar uses departmentName and initAdapter ends in
   * initData, which branches on departmentId. EventBus throws if the same subscriber registers
   * twice, hence the isRegistered check.
   */
  @Override protected void init(View rootView, Bundle savedInstanceState) {
    Bundle arg = getArguments();
    if (arg != null) {
      departmentId = arg.getLong(KEY_ID, 0);
      parentId = arg.getLong(KEY_PARENT_ID, 0);
      departmentName = arg.getString(KEY_NAME);
      selectedIds = arg.getString(KEY_LEADER);
    }
    initTitleBar();
    initAdapter();
    initSearchView();
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  private void initSearchView() {
    searchView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Entering search mode hides the breadcrumb and bottom menu and shows the mask over the
        // list until a search runs.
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
      @Override public void onClick(View v) {
        restoreSearchView();
      }
    });
    etSearch.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      // Clearing the text while in search mode brings the mask back and puts the member list back
      // in place of earlier results; non-empty text does nothing until the keyboard's Done action.
      @Override public void afterTextChanged(Editable s) {
        String search = etSearch.getText().toString().trim();
        //如果当前是搜索模式，并且search编辑框内容为空时恢复为原始状态
        if (searchMode) {
          if (TextUtils.isEmpty(search)) {
            mask.setVisibility(View.VISIBLE);
            recyclerView.setAdapter(employeeAdapter);
          }
        }
      }
    });
    etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the Done action with non-empty text starts a search. Returning true for every
        // action consumes it, so the editor's default handling is skipped.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
          String search = etSearch.getText().toString().trim();
          if (!TextUtils.isEmpty(search)) {
            doSearch(search);
            mask.setVisibility(View.GONE);
          }
        }
        return true;
      }
    });
  }

  /**
   * 恢复搜索框原始状态
   */
  private void restoreSearchView() {
    // searchMode is cleared before setText(""), so the text watcher that fires on the reset does
    // not touch the mask or adapter.
    searchMode = false;
    viewSearchLayout.setVisibility(View.VISIBLE);
    searchLayout.setVisibility(View.GONE);
    etSearch.setText("");
    KeyboardUtils.hideKeyboard(etSearch, getContext());
    mask.setVisibility(View.GONE);
    breadcrumbView.setVisibility(View.VISIBLE);
    // The bottom menu comes back only inside a child department, matching initData, which hides it
    // at the top level.
    if (departmentId > 0) {
      bottomMenu.setVisibility(View.VISIBLE);
    }
    recyclerView.setAdapter(employeeAdapter);
  }

  /**
   * 点击蒙版
   */
  @OnClick(R.id.mask)
  public void maskClick() {
    restoreSearchView();
  }

  /**
   * Runs a keyword search through the repo. The employee list of the result goes into
   * searchResultAdapter, which replaces the member list until restoreSearchView or a cleared
   * search box swaps it back.
   */
  private void doSearch(String search) {
    showLoading();
    RepoProvider.getInstance()
        .getCompanyDepartmentRepo()
        .searchCompanyDepartment(search)
        .subscribe(new RxSubscribe() {
          @Override protected void _onNext(Object entity) {
            handleSearchResult((ChildDepartmentDTO)entity);
          }

          @Override public void onSubscribe(Disposable d) {
            addSubscription(d);
          }

          protected void handleSearchResult(ChildDepartmentDTO entity) {
            // A null result leaves the current adapter showing; the loading indicator is still
            // dismissed in _onComplete.
            if (entity != null) {
              searchResultAdapter.setDataList(entity.getEmployeeList());
              // A fresh empty view with the "no results" text is attached on each search, so an
              // empty employee list shows it instead of a blank list.
              EmptyViewCompt emptyView = new EmptyViewCompt(getContext());
              emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
              emptyView.setEmptyIcon(R.mipmap.ic_empty_empolyee);
              emptyView.setEmptyText("未搜到相关结果");
              searchResultAdapter.setEmptyView(emptyView);
              recyclerView.setAdapter(searchResultAdapter);
            }
          }

          @Override protected void _onError(String code, String message) {
            ToastUtils.show(getContext(), message);
          }

          @Override protected void _onComplete() {
            dismissLoading();
          }
        });
  }

  /**
   * Both member adapters use the same row layout and mark the final row through setLastItem.
   * employeeAdapter must exist before initHeaderView attaches the header to it, and the header's
   * departmentView must exist before initData runs.
   */
  private void initAdapter() {
    searchResultAdapter =
        new QuickRecyclerAdapter<MemberEntity>(R.layout.item_struct_member) {
          @Override protected void onBindView(View root, int position, MemberEntity data) {
            if (root instanceof OrganizeStructMemberCompt) {
              ((OrganizeStructMemberCompt) root).setLastItem(
                  position == searchResultAdapter.getData().size() - 1);
              ((OrganizeStructMemberCompt) root).setData(data);
            }
          }
        };
    employeeAdapter =
        new QuickRecyclerAdapter<MemberEntity>(R.layout.item_struct_member) {
          @Override protected void onBindView(View root, int position, MemberEntity data) {
            if (root instanceof OrganizeStructMemberCompt) {
              ((OrganizeStructMemberCompt) root).setLastItem(
                  position == employeeAdapter.getData().size() - 1);
              ((OrganizeStructMemberCompt) root).setData(data);
            }
          }
        };
    recyclerView.setAdapter(employeeAdapter);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    initHeaderView();
    initData();
  }

  private void initData() {
    // The breadcrumb is rebuilt from the activity's shared list on every reload, so renames and
    // trims made to that list show up here.
    breadcrumbView.reset();
    breadcrumbView.appendItems(getActivityCallback().breadcrumbItemBeans);
    //0为默认的顶级部门
    if (departmentId == 0){
      isFirstLevel = true;
      departmentView.setAdapter(departmentAdapter);
      //不展示底部菜单
      bottomMenu.setVisibility(View.GONE);
      //右侧显示创建部门图标
      cmTitleBar.setRightIcon(R.mipmap.ic_create_department);
      //获取一级部门列表
      requestAllDepartment();
    }else{
      isFirstLevel = false;
      departmentView.setAdapter(departmentLevelAdapter);
      bottomMenu.setVisibility(View.VISIBLE);
      cmTitleBar.setRightIcon(R.mipmap.ic_department_operate);
      requestChildDepartment();
    }
  }

  private void initHeaderView() {
    //这个立即加载，作为头部添加到adapter
    View inflate = LayoutInflater.from(getContext()).inflate(R.layout.organize_structure_header,null,false);
    breadcrumbView.setOnItemClickListener(new BreadcrumbView.OnItemClickListener() {
      @Override public void onClick(int position, Object item) {
        List<BreadcrumbItem> breadcrumbItemBeans = getActivityCallback().breadcrumbItemBeans;
        // len is read once, so the loop removes size - position - 1 entries from the end. Example:
        // 4 entries and a click on position 1 run i = 2 and 3, removing two entries and leaving
        // indices 0 and 1.
        for (int i = position + 1, len = breadcrumbItemBeans.size(); i < len; i++) {
          breadcrumbItemBeans.remove(breadcrumbItemBeans.size() - 1);
        }
        // The title follows the entry that is now last, which is the clicked one.
        cmTitleBar.setTitle(breadcrumbItemBeans.get(breadcrumbItemBeans.size() - 1).getText());
        if (getActivityCallback() instanceof OrganizeStructureActivity ){
          getActivityCallback().backDepartment(position);
        }

      }
    });
    departmentView = inflate.findViewById(R.id.recycler_view);
    departmentAdapter =
        new QuickRecyclerAdapter<DepartmentEntity>(R.layout.item_department_manage) {
          @Override protected void onBindView(View root, int position, final DepartmentEntity data) {
            root.setOnClickListener(new View.OnClickListener() {
              @Override public void onClick(View v) {
                if (getActivityCallback() != null) {
                  // The activity opens the child level with this department's id, name, leader ids
                  // and parent id.
                  getActivityCallback().gotoChildDepartment(data.getId(),data.getDepartmentName(),data.getLeaderIds(),data.getParentId());
                }
              }
            });

            if (root instanceof DepartmentManageCompt) {
              ((DepartmentManageCompt) root).setData(data);
              ((DepartmentManageCompt) root).setLastItem(
                  position == departmentAdapter.getData().size() - 1);

              ((DepartmentManageCompt) root).setCallback(new DepartmentManageCompt.DepartmentCallback() {
                // Rows in the top-level list are first-level departments, so the settings page is
                // told they have no parent department.
                @Override public void manage() {
                  Intent intent = new Intent(getContext(), DepartmentSettingActivity.class);
                  intent.putExtra("extra_id",data.getId());
                  intent.putExtra("has_parent_department",false);
                  startActivity(intent);
                }
              });
            }
          }
        };

    departmentLevelAdapter =
        new QuickRecyclerAdapter<DepartmentEntity>(R.layout.item_department_level) {
          @Override protected void onBindView(View root, int position, final DepartmentEntity data) {

            // Child-level rows get no manage callback; their settings are reached through the
            // bottom menu of the page they open.
            if (root instanceof DepartmentLevelCompt){
              ((DepartmentLevelCompt) root).setLastItem(
                  position == departmentLevelAdapter.getData().size() - 1);
              ((DepartmentLevelCompt) root).setData(data);
            }

            root.setOnClickListener(new View.OnClickListener() {
              @Override public void onClick(View v) {
                if (getActivityCallback() != null) {
                  //回调至activity进入子部门
                  getActivityCallback().gotoChildDepartment(data.getId(),data.getDepartmentName(),data.getLeaderIds(),data.getParentId());
                }
              }
            });
          }
        };
    departmentView.setLayoutManager(new LinearLayoutManager(getContext()));
    //包括文字 的头部的测量与布局
    inflate.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    employeeAdapter.setHeaderView(inflate);
  }

  /**
   * Falls back to the default title when no department name came in. The right icon set here is
   * replaced in initData according to the level.
   */
  private void initTitleBar (){
    cmTitleBar.setTitle(TextUtils.isEmpty(departmentName) ? "组织架构" : departmentName);
    cmTitleBar.setOnBackClickListener(new CmTitleBar.OnBackClickListener() {
      @Override public void onBackClick() {
        getActivity().finish();
      }
    });
    cmTitleBar.setRightIcon(R.mipmap.ic_create_department);
    cmTitleBar.setOnRightIconListener(new CmTitleBar.OnRightIconClickListener() {
      @Override public void onRightIconClick() {
        // isFirstLevel is set in initData; until that has run, the icon acts as at the child
        // level.
        if (isFirstLevel ){
          //直接进入创建部门页面,不需要额外传递参数
          startActivityForResult(new Intent(getContext(),CreateDepartmentActivity.class),REQUEST_ADD_DEPARTMENT);
        }else {
          //进行列表字典项的展示，在点击相应的设置入口
          CmChooseDialogFragment.ChooseBuilder<StringNameItem> builder = new CmChooseDialogFragment.ChooseBuilder<>();
          List<StringNameItem> list = new ArrayList<>();
          list.add(new StringNameItem("批量移动员工"));
          list.add(new StringNameItem("批量删除员工"));
          // Builds a two-option dialog; the option positions drive the branch in handleItemClick
          // below.
          builder.setOptions((ArrayList<StringNameItem>) list,null,false,true,false);
          final CmChooseDialogFragment dialog = builder.build();
          dialog.setOnItemClickListener(new CmChooseDialogFragment.OnItemClickListener() {
            @Override public void onItemClick(Object data, int position) {
              handleItemClick((StringNameItem) data, position);
            }
            public void handleItemClick(StringNameItem data, int position) {
              // Position 0 is the move option; any other position, here only position 1, runs
              // delete. The dialog is dismissed after either choice.
              if (position == 0) {
                move();
              }
              else {
                //这个删除目前是控制当前节点的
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
   * Loads the sub-departments and members of departmentId, flags members whose id appears in
   * selectedIds as leaders, and shows an empty view when the level has neither.
   */
  private void requestChildDepartment(){
    showLoading();
    RepoProvider.getInstance().getCompanyDepartmentRepo().childDepartments(departmentId).subscribe(new RxSubscribe() {
      @Override protected void _onNext(Object entity) {
        handleChildDepartment((ChildDepartmentDTO) entity);
      }

      @Override public void onSubscribe(Disposable d) {
        addSubscription(d);
      }

      protected void handleChildDepartment(ChildDepartmentDTO entity) {
        departmentLevelAdapter.setDataList(entity.getDepartmentList());
        List<MemberEntity> employeeList = entity.getEmployeeList();

        if (!TextUtils.isEmpty(selectedIds)){
          // Ids are matched as exact strings: with selectedIds "12,40", a member whose id is 40
          // becomes "40" and is flagged; an entry like " 40" with a space would not match.
          List<String> strings = Arrays.asList(selectedIds.split(","));
          for (MemberEntity member : employeeList) {
            if (strings.contains(String.valueOf(member.getId()))){
              member.setLeader(true);
            }
          }
        }
        employeeAdapter.setDataList(employeeList);
        // Both lists must be empty for their size sum to be 0; only then is the empty view with
        // the add hint attached.
        if (entity.getDepartmentList().size() + employeeList.size() == 0) {
          EmptyViewCompt emptyView = new EmptyViewCompt(getContext());
          emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
          emptyView.setEmptyIcon(R.mipmap.ic_empty_empolyee);
          emptyView.setEmptyText("暂无成员\n点击下方添加子部门和员工");
          employeeAdapter.setEmptyView(emptyView);
        }
      }

      @Override protected void _onError(String code, String message) {
        ToastUtils.show(getContext(), message);
      }

      @Override protected void _onComplete() {
        dismissLoading();
      }
    });
  }

  /**
   * Loads the first-level departments and the members at the top level; no leader marking or empty
   * view is applied here.
   */
  private void requestAllDepartment(){
    showLoading();
    RepoProvider.getInstance().getCompanyDepartmentRepo().stairCompanyDepartment().subscribe(new RxSubscribe() {
      @Override protected void _onNext(Object entity) {
        handleAllDepartment((ChildDepartmentDTO) entity);
      }

      @Override public void onSubscribe(Disposable d) {
        addSubscription(d);
      }

      protected void handleAllDepartment(ChildDepartmentDTO entity){
        if (entity != null) {
          departmentAdapter.setDataList(entity.getDepartmentList());
          employeeAdapter.setDataList(entity.getEmployeeList());
        }
      }

      @Override protected void _onError(String code, String message) {
        ToastUtils.show(getContext(), message);
      }

      @Override protected void _onComplete() {
        dismissLoading();
      }

    });
  }

  /**
   * Only swaps the header list's adapter; it neither changes isFirstLevel nor reloads data.
   */
  public void setFirstLevel(boolean firstLevel) {
    departmentView.setAdapter(firstLevel ? departmentAdapter : departmentLevelAdapter);
  }

  /**
   * 添加部门，需要区分是不是一级部门，根据相应的数据逻辑返回只是简单传递一个值即可
   */
  @OnClick(R.id.organize_department_add) public void onDepartment() {
    Intent intent = new Intent(getContext(), CreateDepartmentActivity.class);
    // Only a child department passes the parent extras; at the top level the create page receives
    // none and builds a first-level department.
    if (departmentId > 0){
      //说明是有父级的
      intent.putExtra("child_department",true);
      intent.putExtra("parent_department_id",departmentId);
      intent.putExtra("parent_department_name",departmentName);
    }

    startActivityForResult(intent, REQUEST_ADD_DEPARTMENT);
  }

  @OnClick(R.id.organize_department_user) public void addMember() {
    Intent intent = new Intent(getContext(), AddMemberActivity.class);
    // departmentId may be 0 here; at the top level the bottom menu that holds this button is
    // hidden.
    intent.putExtra("member_department_id", departmentId);
    intent.putExtra("member_department_name", departmentName);
    startActivity(intent);
  }

  @OnClick(R.id.organize_department_setting) public void departmentSetting() {
    Intent intent = new Intent(getContext(), DepartmentSettingActivity.class);
    intent.putExtra("extra_id",departmentId);
    // A positive parentId means the current department has a parent, which the settings page is
    // told through this flag.
    intent.putExtra("has_parent_department",parentId > 0);
    startActivity(intent);
  }

  //action,是在返回布局之后做刷新
  @Subscribe public void onSubscribe(SelectionMarker marker) {
    initData();
  }

  /**
   * A selected department means this page should no longer be shown, so the activity steps back.
   * Otherwise the leader ids and the last breadcrumb entry are updated first, so the reload in
   * initData shows the new name and leader flags.
   */
  @Subscribe public void departmentUpdateEvent(SelectableDepartment selectable) {
    if (selectable != null) {
      if (selectable.isSelected()){
        //自己是不需要在界面展示的布局
        getActivityCallback().onBackPressed();
      }else {
        //先更新自己的内容，名称，成员，然后在面包屑
        DepartmentEntity department = selectable.getDepartment();
        selectedIds = department.getLeaderIds();

        List<BreadcrumbItem> breadcrumbItemBeans = getActivityCallback().breadcrumbItemBeans;
        BreadcrumbItem breadcrumbItem = breadcrumbItemBeans.get(breadcrumbItemBeans.size() - 1);
        breadcrumbItem.setText(department.getDepartmentName());
        //更新当前界面的状态，包括成员的选中和名称的
        initData();
      }
    }
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Results other than RESULT_OK are ignored, so a cancelled chooser leaves the page and
    // chooseMember as they were.
    if (resultCode == Activity.RESULT_OK) {
      switch (requestCode) {
        case REQUEST_ADD_DEPARTMENT:
          initData();
          break;
        case REQUEST_BATCH_MODE:
          //业务逻辑，先激活批量移动员工，点击一个父部门，完成对应部门移动
          DepartmentEntity department =
              data.getParcelableExtra("choose_data");
          if (department != null && chooseMember != null) {
            batchModeMember(department);
          }
          break;
        case REQUEST_DELETE:
          if (data != null) {
            // Members picked for deletion arrive directly in the result and go straight to the
            // delete request.
            ArrayList<MemberEntity> members = data.getParcelableArrayListExtra("choose_data");

            batchDeleteMember(members);
          }
          break;
        case REQUEST_BATCH_CHOOSE:
          //选中要移动的员工
          chooseMember = data.getParcelableArrayListExtra("choose_data");
          if (ListUtils.isEmpty(chooseMember)) {
            ToastUtils.show(getContext(), "您未选中任何员工~");
          } else {
            //选中职员之后立即进入部门选择页面
            Intent intent = new Intent(getContext(), DepartmentChooseActivity.class);
            startActivityForResult(intent, REQUEST_BATCH_MODE);
          }
          break;
      }
    }
  }

  /**
   * 批量移动员工,记录下成员，进入二次选中目标部门，refreshCurr界面
   */
  private void batchModeMember(DepartmentEntity department) {
    // Joins member ids with commas, then drops the trailing comma. Example: ids 3, 7, 9 give
    // "3,7,9," and then "3,7,9". A non-empty list always produces text, so the length check never
    // finds an empty builder.
    if (!ListUtils.isEmpty(chooseMember)) {
      StringBuilder sb = new StringBuilder();
      for (MemberEntity memberEntity : chooseMember) {
        sb.append(memberEntity.getId()).append(",");
      }
      if (sb.length() > 0) {
        sb.deleteCharAt(sb.lastIndexOf(","));
      }
      showLoading();
      RepoProvider.getInstance()
          .getCompanyDepartmentRepo()
          .batchMovingDept(department.getDepartmentName(),department.getId(), sb.toString())
          .subscribe(new RxSubscribe() {
            @Override protected void _onNext(Object entity) {
              handleMoveResult((Boolean) entity);
            }
            @Override public void onSubscribe(Disposable d) {
              addSubscription(d);
            }
            // A false result is routed through _onError so failures use the same toast as network
            // errors; the loading indicator is dismissed in _onComplete.
            protected void handleMoveResult(Boolean success) {
              if (success) {
                ToastUtils.show(getContext(), "批量移动成功~");
                initData();
              } else {
                _onError("", "批量移动失败~");
              }
            }

            @Override protected void _onError(String code, String message) {
              ToastUtils.show(getContext(), message);
            }

            @Override protected void _onComplete() {
              dismissLoading();
            }
          });
    }
  }

  /**
   * The parameter shadows the chooseMember field; deletion uses only the members passed in from
   * the result.
   */
  private void batchDeleteMember(ArrayList<MemberEntity> chooseMember) {
    if (!ListUtils.isEmpty(chooseMember)) {
      StringBuilder sb = new StringBuilder();
      for (MemberEntity memberEntity : chooseMember) {
        sb.append(memberEntity.getId()).append(",");
      }
      if (sb.length() > 0) {
        sb.deleteCharAt(sb.lastIndexOf(","));
      }
      showLoading();
      RepoProvider.getInstance()
          .getCompanyDepartmentRepo()
          .batchDelEmp(sb.toString())
          .subscribe(new RxSubscribe() {
            @Override protected void _onNext(Object entity) {
              handleDeleteResult((Boolean) entity);
            }
            @Override public void onSubscribe(Disposable d) {
              addSubscription(d);
            }
            protected void handleDeleteResult(Boolean success) {
              if (success) {
                ToastUtils.show(getContext(), "批量删除成功~");
                initData();
              } else {
                _onError("", "批量删除失败~");
              }
            }

            @Override protected void _onError(String code, String message) {
              ToastUtils.show(getContext(), message);
            }

            @Override protected void _onComplete() {
              dismissLoading();
            }
          });
    }
  }

  /**
   * Opens the member chooser for this department; REQUEST_BATCH_CHOOSE sends its result into the
   * move flow.
   */
  @Override public void move() {
    Intent intent = new Intent(getActivity(), DepartmentMemberChooseActivity.class);
    intent.putExtra("department_id", departmentId);
    startActivityForResult(intent, REQUEST_BATCH_CHOOSE);
  }

  /**
   * Same chooser as move; only the request code differs, which sends the result into the delete
   * flow instead.
   */
  @Override public void delete() {
    //先选中人员
    Intent intent = new Intent(getActivity(), DepartmentMemberChooseActivity.class);
    intent.putExtra("department_id", departmentId);
    startActivityForResult(intent, REQUEST_DELETE);
  }

  @Override public void onDestroyView() {
    // Unregistering here pairs with the registration in init, so events stop reaching this
    // fragment once its views are gone.
    super.onDestroyView();
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }

  /**
   * A login reloads the current level; a logout closes the hosting activity.
   */
  @Subscribe public void loginEvent(LoginEvent event) {
    initData();
  }
  @Subscribe public void logoutEvent(LogoutEvent event) {
    getActivity().finish();
  }
}
