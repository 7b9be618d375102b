/*
 * Lets the user pick a department by drilling down the tree, one DepartmentChooseFragment per
 * level. The fragments stack and the breadcrumb list grow together: the root level pairs with the
 * company name, and each gotoChildDepartment call pushes a fragment holding the department id and
 * appends that department's name. Back pops one level and redisplays the earlier fragment,
 * finishing when the root is popped; backDepartment jumps back to a breadcrumb index. The activity
 * also finishes on a logout event.
 */
package me.tallaro.android.enterprise.structure.acts;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import me.tallaro.android.base.R;
import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.biz.user.UserManager;
import me.tallaro.android.base.event.LoginEvent;
import me.tallaro.android.base.event.LogoutEvent;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.enterprise.structure.frags.DepartmentChooseFragment;
import me.tallaro.android.enterprise.view.breadcrumb.BreadcrumbItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DepartmentChooseActivity extends FragmentTitleActivity {
    public static final String CHOOSE_DATA = "choose_data";

    /**
     * Entry 0 is the company name; each drill-down appends the chosen department's name.
     */
    public List<BreadcrumbItem> breadcrumbItemBeans=new ArrayList<>();

    /**
     * Holds every level shown so far with the root at the bottom, so going back reuses the earlier
     * fragment instance rather than building a new one.
     */
    Stack<Fragment> fragments=new Stack<>();

    @Override
    public BaseFragment getAttachFragment() {
        DepartmentChooseFragment departmentChooseFragment=new DepartmentChooseFragment();
        breadcrumbItemBeans.add(new BreadcrumbItem(UserManager.getInstance().getCompany()));
        fragments.push(departmentChooseFragment);
        return departmentChooseFragment;
    }

    @Override
    public void init() {
        setCmTitle("请选择部门");
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void logoutEvent(LogoutEvent event){
        finish();
    }

    public void loginEvent(LoginEvent event){
        finish();
    }


    @Override
    public void onBackPressed() {
        // The stack is empty only if getAttachFragment has not pushed the root.
        if(fragments.empty()){
            super.onBackPressed();
        }else {
            // Drops the current level; if that was the root, nothing is left and the activity
            // closes.
            fragments.pop();
            if(fragments.isEmpty()){
                finish();
            }else {
                Fragment fragment=fragments.lastElement();
                // Trims the trail to match the popped level, for example crumbs [company, Sales,
                // East] become [company, Sales] and the Sales fragment is shown.
                breadcrumbItemBeans.remove(breadcrumbItemBeans.size()-1);

                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment)
                        .commitAllowingStateLoss();
            }
        }
    }

    public void gotoChildDepartment(long id, String name) {

        FragmentTransaction fragmentTransaction=getSupportFragmentManager().beginTransaction();

        DepartmentChooseFragment departmentChooseFragment=new DepartmentChooseFragment();

        Bundle args=new Bundle();
        // The new level receives its department id in its arguments under "_id".
        args.putLong("_id", id);
        departmentChooseFragment.setArguments(args);

        fragmentTransaction.replace(R.id.fragment_container, departmentChooseFragment)
                .commitAllowingStateLoss();

        breadcrumbItemBeans.add(new BreadcrumbItem(name));

        fragments.push(departmentChooseFragment);

    }

    public void backDepartment(int index) {

        int size=fragments.size();

        // Keeps fragments 0 through index: with size 4 and index 1, the loop pops for i = 2 and 3,
        // leaving two and showing the one at index 1. An index at or beyond the top pops nothing
        // and redisplays the current level.
        for(int i=index+1;i<size;i++){
            fragments.pop();
        }

        Fragment fragment=fragments.lastElement();

        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment)
                .commitAllowingStateLoss();

    }
}
