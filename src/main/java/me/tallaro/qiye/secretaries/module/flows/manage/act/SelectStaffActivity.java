/*
 * Staff picker that lets the user drill down through departments, showing each level as a new
 * SelectStaffFrag in one container. A stack of fragments and a list of breadcrumbs record the
 * path. getAttachFragment seeds both with the first level, gotoChildDepartment pushes a deeper
 * level, and onBackPressed or backDepartment return to an earlier one. Members already chosen
 * arrive through the DATA_LIST extra into memberList, and init reads the TYPE extra to decide
 * whether several staff may be picked.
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
import me.tallaro.android.base.entity.enterprise.DepartmentEntity;
import me.tallaro.android.base.entity.enterprise.MemberEntity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.extra.view.breadcrumb.BreadcrumbItem;
import me.tallaro.qiye.secretaries.module.flows.manage.frag.SelectStaffFrag;

/**
 * @describe:  选择员工FragmentActivity
 */

public class SelectStaffActivity extends FragmentBaseActivity {
    //返回员工列表
    public static final String STAFF_DATA = "staff_data";
    //是否可以多选
    public static final String TYPE = "type";
    /**
     * Values for the TYPE extra; init compares only against MULTIPLE, so SINGLE, any other string
     * or no extra at all gives single selection.
     */
    public static final String SINGLE = "single";
    public static final String MULTIPLE = "multiple";
    //传入已经选中的列表
    public static final String DATA_LIST = "data_list";
    //部门ID
    public static final String EXTRA_DEP_ID = "extra_dep_id";
    public static final String EXTRA_NAME = "extra_name";

    public static final String EXTRA_TYPE = "extra_type";
    public static final String EXTRA_TYPE_ID = "extra_type_id";
    public static final String EXTRA_DEP_NAME = "extra_dep_name";

    /**
     * Fragments of the visited department levels, with the first level at the bottom and the one
     * on screen on top.
     */
    Stack<Fragment> fragments = new Stack<>();



    /**
     * One label per level: the first comes from the _name extra or the company name, and each
     * gotoChildDepartment call appends the department name.
     */
    public List<BreadcrumbItem> breadcrumbItemBeans = new ArrayList<>();
    public List<DepartmentEntity> departmentList = new ArrayList<>();
    public List<MemberEntity> memberList = new ArrayList<>();
    public long departmentId = -1;
    public String departmentName;

    public boolean isMulitple;

    public long index;

    @Override
    public BaseFragment getAttachFragment() {
        // Cleared before filling, so the list holds only the members passed in this intent.
        memberList.clear();
        if (getIntent().hasExtra(DATA_LIST)) {
            ArrayList<MemberEntity> memberEntities = getIntent().getParcelableArrayListExtra(DATA_LIST);
            memberList.addAll(memberEntities);
        }

        SelectStaffFrag selectStaffFrag = new SelectStaffFrag();
        // With an _id extra the first level opens on that department and is labelled by _name;
        // without it the fragment gets no arguments and the first breadcrumb is the current
        // company.
        if (getIntent().hasExtra("_id")) {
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
     * Opens a department one level deeper. The new fragment gets the id, parent id, name and
     * leader id as arguments and replaces the current one, and the level is pushed with a matching
     * breadcrumb.
     */
    public void gotoChildDepartment(long id, String name, String leader, long parentId) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        SelectStaffFrag selectStaffFrag = new SelectStaffFrag();
        Bundle bundle = new Bundle();
        bundle.putLong("_id", id);
        bundle.putLong("_parent_id", parentId);
        bundle.putString("_name", name);
        bundle.putString("_leaderId", leader);
        selectStaffFrag.setArguments(bundle);
        // commitAllowingStateLoss lets the replace run even after the activity state has been
        // saved; the price is that this change may be lost on restore.
        transaction.replace(R.id.fragment_container, selectStaffFrag).commitAllowingStateLoss();
        breadcrumbItemBeans.add(new BreadcrumbItem(name));
        fragments.push(selectStaffFrag);
    }

    @Override
    public void onBackPressed() {
        // Pops the shown level. If that was the last level, the screen closes; otherwise the level
        // below is shown again and its breadcrumb dropped. Example: the stack [first, A, B]
        // becomes [first, A] and A is shown.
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
     * Jumps back to the level at position index, where 0 is the first level, by popping every
     * fragment above it. Example: with size 4 and index 1, the loop runs for i = 2 and 3, so it
     * pops twice and leaves two levels.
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
