/*
 * Browses the organization tree one department level at a time, with an OrganizeStructureFragment
 * per level. A fragment stack and a breadcrumb list start out with the root fragment and the
 * company name; gotoChildDepartment pushes a fragment whose arguments hold the department id,
 * parent id, name and leader id, and appends the name to the list. Back pops one level and shows
 * the previous fragment, finishing when the root is popped, and backDepartment returns to a given
 * breadcrumb index.
 */
package me.tallaro.android.enterprise.structure.acts;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import me.tallaro.android.base.R;
import me.tallaro.android.base.activity.FragmentBaseActivity;
import me.tallaro.android.base.biz.user.UserManager;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.enterprise.structure.frags.OrganizeStructureFragment;
import me.tallaro.android.enterprise.view.breadcrumb.BreadcrumbItem;

public class OrganizeStructureActivity extends FragmentBaseActivity {

    /**
     * Holds each level's fragment with the root at the bottom, so going back redisplays the
     * earlier instance instead of a new one.
     */
    Stack<Fragment> fragments=new Stack<>();

    /**
     * Entry 0 is the company name; each drill-down appends the department's name.
     */
    public List<BreadcrumbItem> breadcrumbItemBeans=new ArrayList<>();

    @Override
    public BaseFragment getAttachFragment() {
        OrganizeStructureFragment organizeStructureFragment = new OrganizeStructureFragment();
        fragments.push(organizeStructureFragment);
        breadcrumbItemBeans.add(new BreadcrumbItem(UserManager.getInstance().getCompany()));
        return organizeStructureFragment;
    }

    @Override
    public void init() {
    }

    public void gotoChildDepartment(long id, String name,String leaderId,long parentId) {

        FragmentTransaction fragmentTransaction=getSupportFragmentManager().beginTransaction();

        OrganizeStructureFragment organizeStructureFragment=new OrganizeStructureFragment();

        // Arguments the child level is built with: "_id", "_parent_id", "_name" and "_leaderId".
        Bundle args=new Bundle();
        args.putLong("_id", id);
        args.putLong("_parent_id", parentId);
        args.putString("_name", name);
        args.putString("_leaderId", leaderId);
        organizeStructureFragment.setArguments(args);

        // Replace leaves only the newest level attached to the container; earlier levels live on
        // only in the stack.
        fragmentTransaction.replace(R.id.fragment_container, organizeStructureFragment)
                .commitAllowingStateLoss();

        breadcrumbItemBeans.add(new BreadcrumbItem(name));

        fragments.push(organizeStructureFragment);

    }

    @Override
    public void onBackPressed() {
        if(fragments.empty()){
            super.onBackPressed();
        }else {
            // Removes the current level; popping the root leaves the stack empty and the activity
            // finishes.
            fragments.pop();
            if(fragments.isEmpty()){
                finish();
            }else {
                Fragment fragment=fragments.lastElement();
                // Keeps the trail aligned with the stack, for example [company, Sales] becomes
                // [company].
                breadcrumbItemBeans.remove(breadcrumbItemBeans.size()-1);

                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment)
                        .commitAllowingStateLoss();

            }
        }
    }

    public void backDepartment(int index) {


        int size=fragments.size();

        // Pops until index + 1 fragments remain: with size 3 and index 0, i runs 1 and 2, so two
        // pops leave only the root, which is then shown.
        for(int i=index+1;i<size;i++){
            fragments.pop();
        }

        Fragment fragment=fragments.lastElement();

        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment)
                .commitAllowingStateLoss();

    }
}
