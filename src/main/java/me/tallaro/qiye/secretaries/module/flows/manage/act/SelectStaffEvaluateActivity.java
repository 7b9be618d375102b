/*
 * Staff picker for evaluation, built as a department drill-down with a SelectStaffEvaluateFrag at
 * each level and a fragment stack plus breadcrumb list tracking the path. Besides the members
 * already chosen (DATA_LIST into memberList), it copies a UN_SELECTABLE_LIST extra into
 * unSelectableList. getAttachFragment sets up the first level, gotoChildDepartment pushes a deeper
 * one, and onBackPressed or backDepartment return to earlier ones. init reads the TYPE extra to
 * decide on multi-selection.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.act;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import me.tallaro.android.base.activity.FragmentBaseActivity;
import me.tallaro.android.base.biz.user.UserMgrImpl;
import me.tallaro.android.base.entity.enterprise.MemberEntity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.extra.view.breadcrumb.BreadcrumbItem;
import me.tallaro.qiye.secretaries.module.flows.manage.frag.SelectStaffEvaluateFrag;

/**
 * @describe:  选择员工FragmentActivity
 */

public class SelectStaffEvaluateActivity extends FragmentBaseActivity {
    //返回员工列表
    public static final String STAFF_DATA = "staff_data";
    //是否可以多选
    public static final String TYPE = "type";
    /**
     * Values for the TYPE extra; only MULTIPLE enables multi-selection in init, and anything else,
     * including a missing extra, means single selection.
     */
    public static final String SINGLE = "single";
    public static final String MULTIPLE = "multiple";
    //传入已经选中的列表
    public static final String DATA_LIST = "data_list";
    /**
     * Intent key for a member list passed separately from DATA_LIST and copied into
     * unSelectableList.
     */
    public static final String UN_SELECTABLE_LIST = "un_select_able_list";
    //部门ID
    public static final String EXTRA_DEP_ID = "extra_dep_id";
    public static final String EXTRA_NAME = "extra_name";

    public static final String EXTRA_TYPE = "extra_type";
    public static final String EXTRA_TYPE_ID = "extra_type_id";
    public static final String EXTRA_DEP_NAME = "extra_dep_name";
    public static final String EXTRA_EMP_ID = "extra_emp_id";

    /**
     * Visited levels, with the first at the bottom and the one on screen on top.
     */
    Stack<Fragment> fragments = new Stack<>();



    /**
     * One label per level, appended in step with each push onto fragments.
     */
    public List<BreadcrumbItem> breadcrumbItemBeans = new ArrayList<>();
    public List<MemberEntity> memberList = new ArrayList<>();
    /**
     * Filled only when the UN_SELECTABLE_LIST extra is present; otherwise it keeps its current
     * contents, which on a new instance is empty.
     */
    public List<MemberEntity> unSelectableList = new ArrayList<>();
    public long departmentId = -1;
    public String departmentName;

    public boolean isMulitple;

    public long index;

    @Override
    public BaseFragment getAttachFragment() {
        // Cleared first so only the members from this intent remain.
        memberList.clear();
        if (getIntent().hasExtra(DATA_LIST)) {
            ArrayList<MemberEntity> memberEntities = getIntent().getParcelableArrayListExtra(DATA_LIST);
            memberList.addAll(memberEntities);
        }
        if (getIntent().hasExtra(UN_SELECTABLE_LIST)) {
            ArrayList<MemberEntity> memberEntities = getIntent().getParcelableArrayListExtra(UN_SELECTABLE_LIST);
            // Cleared just before refilling, so a repeated call does not pile up duplicates.
            unSelectableList.clear();
            unSelectableList.addAll(memberEntities);
        }

        SelectStaffEvaluateFrag selectStaffFrag = new SelectStaffEvaluateFrag();
        // An _id of 0 counts as absent. Example: with _id 0 the fragment gets no arguments and the
        // first breadcrumb is the company name, just as when the extra is missing.
        if (getIntent().hasExtra("_id") && getIntent().getLongExtra("_id", 0) != 0L) {
            Bundle bundle = new Bundle();
            bundle.putLong("_id", getIntent().getLongExtra("_id", 0));
            bundle.putString("_name", getIntent().getStringExtra("_name"));
            selectStaffFrag.setArguments(bundle);
            breadcrumbItemBeans.add(new BreadcrumbItem(getIntent().getStringExtra("_name")));
        } else {
            breadcrumbItemBeans.add(new BreadcrumbItem(UserMgrImpl.getInstance().getCompany()));
        }
        fragments.push(selectStaffFrag);
        return selectStaffFrag;
    }

    @Override
    public void init() {
        isMulitple = MULTIPLE.equals(getIntent().getStringExtra(TYPE));
    }

    /**
     * Opens a department one level deeper. The fragment receives id, parent id, name and leader
     * id, replaces the current view, and is pushed along with a breadcrumb for the name.
     */
    public void gotoChildDepartment(long id, String name, String leader, long parentId) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        SelectStaffEvaluateFrag selectStaffFrag = new SelectStaffEvaluateFrag();
        Bundle bundle = new Bundle();
        bundle.putLong("_id", id);
        bundle.putLong("_parent_id", parentId);
        bundle.putString("_name", name);
        bundle.putString("_leaderId", leader);
        selectStaffFrag.setArguments(bundle);
        // commitAllowingStateLoss still runs the replace after state has been saved, but that
        // change may not survive a restore.
        transaction.replace(R.id.fragment_container, selectStaffFrag).commitAllowingStateLoss();
        breadcrumbItemBeans.add(new BreadcrumbItem(name));
        fragments.push(selectStaffFrag);
    }

    @Override
    public void onBackPressed() {
        // Each press pops one level. Popping the last level finishes the screen; otherwise the new
        // top is shown and the last breadcrumb removed. Example: [first, A] becomes [first],
        // showing the first level again.
        if (fragments.empty()) {
            super.onBackPressed();
        } else {
            fragments.pop();
            if (fragments.isEmpty()) {
                finish();
            } else {
                Fragment fragment = fragments.lastElement();
                breadcrumbItemBeans.remove(breadcrumbItemBeans.size() - 1);
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commitAllowingStateLoss();
            }
        }
    }

    /**
     * Returns to the level at position index by popping everything above it. Example: from [first,
     * A, B] with index 0, the loop pops twice and the first level is shown.
     */
    public void backDepartment(int index) {
        int size = fragments.size();
        for (int i = index + 1; i < size; i++) {
            fragments.pop();
        }
        Fragment fragment = fragments.lastElement();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commitAllowingStateLoss();

    }
}
