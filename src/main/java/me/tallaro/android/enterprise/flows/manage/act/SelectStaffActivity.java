/*
 * Lets the user walk down the organisation tree to pick staff. It keeps one SelectStaffFrag per
 * level on a stack and one breadcrumb label per level in breadcrumbItemBeans. The root fragment
 * comes from getAttachFragment, and gotoChildDepartment pushes a child level and shows it.
 * onBackPressed and backDepartment pop levels and redisplay the top one. Members passed in through
 * DATA_LIST are copied into memberList as the starting selection, and isMulitple records whether
 * the TYPE extra asked for multiple choice.
 */
package me.tallaro.android.enterprise.flows.manage.act;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import me.tallaro.android.base.R;
import me.tallaro.android.base.activity.FragmentBaseActivity;
import me.tallaro.android.base.biz.user.UserManager;
import me.tallaro.android.base.entity.enterprise.DepartmentEntity;
import me.tallaro.android.base.entity.enterprise.MemberEntity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.enterprise.flows.manage.frag.SelectStaffFrag;
import me.tallaro.android.enterprise.view.breadcrumb.BreadcrumbItem;

/**
 * desc   : choose task publish staff or members
 */
public class SelectStaffActivity extends FragmentBaseActivity {

    public static final String EXTRA_TYPE_ID = "extra_type_id";
    public static final String EXTRA_DEP_ID = "extra_dep_id";
    public static final String EXTRA_NAME = "extra_name";

    public static final String EXTRA_DEP_NAME = "extra_dep_name";
    public static final String EXTRA_TYPE = "extra_type";

    public static final String STAFF_DATA = "staff_data";
    public static final String DATA_LIST = "data_list";

    public static final String MULTIPLE = "multiple";
    public static final String SINGLE = "single";
    public static final String TYPE = "type";

    /**
     * Navigation stack of department fragments; its top is the fragment on screen.
     */
    Stack<Fragment> fragments = new Stack<>();

    public long index;

    /**
     * 面包屑导航数据
     */
    public List<BreadcrumbItem> breadcrumbItemBeans = new ArrayList<>();
    public List<DepartmentEntity> departmentList = new ArrayList<>();
    public List<MemberEntity> memberList = new ArrayList<>();

    public String departmentName;
    public boolean isMulitple;
    public long departmentId = -1;

    @Override
    public BaseFragment getAttachFragment() {
        // Cleared first so a repeated call does not add the incoming members twice.
        memberList.clear();
        if (getIntent().hasExtra(DATA_LIST)) {
            ArrayList<MemberEntity> members = getIntent().getParcelableArrayListExtra(DATA_LIST);
            memberList.addAll(members);
        }

        SelectStaffFrag frag = new SelectStaffFrag();
        // With an _id extra, the root level is that department and its name becomes the first
        // breadcrumb. Without one, the root breadcrumb is the company from UserManager and the
        // fragment gets no arguments.
        if (this.getIntent().hasExtra("_id")) {
            Bundle b = new Bundle();
            b.putLong("_id", getIntent().getLongExtra("_id", 0));
            b.putString("_name", getIntent().getStringExtra("_name"));

            frag.setArguments(b);
            breadcrumbItemBeans.add(new BreadcrumbItem(getIntent().getStringExtra("_name")));
        } else {
            breadcrumbItemBeans.add(new BreadcrumbItem(UserManager.getInstance().getCompany()));
        }

        fragments.push(frag);
        return frag;
    }

    @Override
    public void init() {
        isMulitple = MULTIPLE.equals(getIntent().getStringExtra(TYPE));
    }

    /**
     * 进入下级组织
     *
     * @param id           id
     * @param name         name
     * @param leaderEmpIds leaderEmpIds
     * @param parentId     parentId
     */
    public void gotoChildDepartment(long id, String name, String leaderEmpIds, long parentId) {
        FragmentTransaction transaction = this.getSupportFragmentManager()
                .beginTransaction();
        SelectStaffFrag frag = new SelectStaffFrag();
        Bundle b = new Bundle();
        b.putLong("_id", id);
        b.putLong("_parent_id", parentId);
        b.putString("_name", name);
        b.putString("_leaderId", leaderEmpIds);
        frag.setArguments(b);
        // commitAllowingStateLoss lets the switch go through even after the activity state has
        // been saved, but the change can be lost if that saved state is later restored.
        transaction.replace(R.id.fragment_container, frag).commitAllowingStateLoss();

        breadcrumbItemBeans.add(new BreadcrumbItem(name));
        fragments.push(frag);
    }

    @Override
    public void onBackPressed() {
        if (fragments.empty()) {
            super.onBackPressed();
        } else {
            // Example: with stack [root, A, B], back removes B, shows A and drops B's breadcrumb.
            // With only the root left, back removes it and finishes the activity.
            fragments.pop();
            if (fragments.isEmpty()) {
                this.finish();
            } else {
                Fragment fragment = fragments.lastElement();
                breadcrumbItemBeans.remove(breadcrumbItemBeans.size() - 1);
                this.getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fragment_container, fragment).commitAllowingStateLoss();
            }
        }
    }

    /**
     * 返回某一个组织
     *
     * @param i fragment 的 坐标
     */
    public void backDepartment(int i) {
        // Keeps the first i + 1 fragments: with 4 levels and i = 1, two pops leave the root and
        // its child, and the child is shown. The size is read before the loop because each pop
        // shrinks the stack.
        int size = fragments.size();
        for (int j = i + 1; j < size; j++) {
            fragments.pop();
        }
        Fragment fragment = fragments.lastElement();
        // 获取Fragment管理
        this.getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, fragment).commitAllowingStateLoss();
    }
}
