/*
 * Browses the company's department tree level by level, with each level shown as an
 * OrganizeStructureFragment in one container. A fragment stack and a breadcrumb list start with
 * the root fragment and the company name, and gotoChildDepartment pushes onto both. The back key
 * pops one level and finishes when the root goes, while backDepartment jumps straight to an
 * earlier level.
 */
package me.tallaro.qiye.secretaries.module.structure.acts;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import me.tallaro.android.base.activity.FragmentBaseActivity;
import me.tallaro.android.base.biz.user.UserMgrImpl;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.extra.view.breadcrumb.BreadcrumbItem;
import me.tallaro.qiye.secretaries.module.structure.frags.OrganizeStructureFragment;

public class OrganizeStructureActivity extends FragmentBaseActivity {


    /**
     * The top is the fragment on screen, and the bottom entry is the root built in
     * getAttachFragment.
     */
    Stack<Fragment> fragments = new Stack<>();
    public List<BreadcrumbItem> breadcrumbItemBeans = new ArrayList<>();

    @Override
    public BaseFragment getAttachFragment() {
        OrganizeStructureFragment organizeStructureFragment = new OrganizeStructureFragment();
        fragments.push(organizeStructureFragment);
        breadcrumbItemBeans.add(new BreadcrumbItem(UserMgrImpl.getInstance().getCompany()));
        return organizeStructureFragment;
    }

    @Override
    public void init() {
    }

    public void gotoChildDepartment(long id, String name, String leaderId, long parentId) {
        FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
        OrganizeStructureFragment organizeStructureFragment = new OrganizeStructureFragment();
        Bundle args = new Bundle();
        // The child level gets its id, parent id, name and leader id under the _id, _parent_id,
        // _name and _leaderId keys; the root fragment gets none of these.
        args.putLong("_id", id);
        args.putLong("_parent_id", parentId);
        args.putString("_name", name);
        args.putString("_leaderId", leaderId);
        organizeStructureFragment.setArguments(args);
        // The new level replaces the shown one instead of going on the fragment manager back
        // stack, so going back relies on the fragments stack in onBackPressed.
        fm.replace(R.id.fragment_container, organizeStructureFragment)
                .commitAllowingStateLoss();
        breadcrumbItemBeans.add(new BreadcrumbItem(name));
        fragments.push(organizeStructureFragment);
    }

    @Override
    public void onBackPressed() {
        if (fragments.empty()) {
            super.onBackPressed();
        } else {
            // Example: with the stack root, A, B, back pops B, re-shows A and drops B's
            // breadcrumb; with the root alone, the pop empties the stack and the activity
            // finishes.
            fragments.pop();
            if (fragments.isEmpty()) {
                finish();
            } else {
                Fragment top = fragments.lastElement();
                breadcrumbItemBeans.remove(breadcrumbItemBeans.size() - 1);
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, top)
                        .commitAllowingStateLoss();
            }
        }
    }

    // Pops the fragment stack back to the given level and shows that fragment
    public void backDepartment(int position) {
        int length = fragments.size();

        // position is a zero-based stack index, so position 0 pops down to the root; with size 3
        // and position 0 the loop runs twice.
        for (int i = position + 1; i < length; i++) {
            fragments.pop();
        }
        Fragment top = fragments.lastElement();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, top)
                .commitAllowingStateLoss();
    }


}
