/*
 * Lets the user drill down through the department tree to pick one department, showing each level
 * as a new DepartmentChooseFragment in the same container. A stack of fragments and a breadcrumb
 * list, seeded with the company name, track the path. The back key pops one level and finishes
 * once the root is popped. Callers open the screen through the static intent method, which stores
 * their ChooseCallback in a static list that outlives the activity, and they take it out again
 * with removeCallback. A LogoutEvent on the default EventBus closes the screen.
 */
package me.tallaro.qiye.secretaries.module.structure.acts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.biz.user.UserMgrImpl;
import me.tallaro.android.base.entity.enterprise.DepartmentEntity;
import me.tallaro.android.base.event.LoginEvent;
import me.tallaro.android.base.event.LogoutEvent;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.extra.view.breadcrumb.BreadcrumbItem;
import me.tallaro.qiye.secretaries.module.structure.frags.DepartmentChooseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DepartmentChooseActivity extends FragmentTitleActivity {


    /**
     * The top of the stack is the fragment on screen, and index 0 is the root level created in
     * getAttachFragment; gotoChildDepartment pushes here and adds a breadcrumb in step.
     */
    Stack<Fragment> fragments = new Stack<>();
    public List<BreadcrumbItem> breadcrumbItemBeans = new ArrayList<>();
    /**
     * Static so that a callback added before the activity exists can later be read through
     * getCallbacks; entries stay until removeCallback is called.
     */
    public static List<ChooseCallback> callbacks = new ArrayList<>();
    public static final String CHOOSE_DATA = "choose_data";


    public interface ChooseCallback {
        void chooseData(DepartmentEntity data);
    }

    public List<ChooseCallback> getCallbacks() {
        return callbacks;
    }

    @Override
    public BaseFragment getAttachFragment() {
        DepartmentChooseFragment departmentChooseFragment = new DepartmentChooseFragment();
        breadcrumbItemBeans.add(new BreadcrumbItem(UserMgrImpl.getInstance().getCompany()));
        fragments.push(departmentChooseFragment);
        return departmentChooseFragment;
    }

    @Override
    public void init() {
        setCmTitle("选择部门");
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
    public void logoutEvent(LogoutEvent event) {
        finish();
    }

    public void loginEvent(LoginEvent event) {
        finish();
    }

    @Override
    public void onBackPressed() {

        // Empty only if the root was never pushed; in that case the default back handling applies.
        if (fragments.empty()) {
            super.onBackPressed();
        } else {
            // Example: with the root and two child levels on the stack, back pops the deepest,
            // shows the middle one and drops the last breadcrumb; with the root alone, the pop
            // empties the stack and the activity finishes.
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

    public void gotoChildDepartment(long id, String name) {
        FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
        DepartmentChooseFragment departmentChooseFragment = new DepartmentChooseFragment();
        Bundle args = new Bundle();
        // The department id reaches the new fragment under the _id argument key; the root fragment
        // gets no arguments.
        args.putLong("_id", id);
        departmentChooseFragment.setArguments(args);
        fm.replace(R.id.fragment_container, departmentChooseFragment)
                .commitAllowingStateLoss();
        breadcrumbItemBeans.add(new BreadcrumbItem(name));
        fragments.push(departmentChooseFragment);
    }

    // Pops the fragment stack back to the given level and shows that fragment
    public void backDepartment(int position) {
        int length = fragments.size();

        // position is a zero-based stack index. With four levels (size 4) and position 1, the loop
        // runs for i = 2 and 3, popping two and leaving the root and first child. A position at or
        // past the top pops nothing and re-shows the current fragment.
        for (int i = position + 1; i < length; i++) {
            fragments.pop();
        }
        Fragment top = fragments.lastElement();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, top)
                .commitAllowingStateLoss();
    }

    public static void intent(Context context, ChooseCallback callback) {
        Intent intent = new Intent(context, DepartmentChooseActivity.class);
        context.startActivity(intent);
        // startActivity only queues the launch, so the callback is in the list before the new
        // activity is created.
        callbacks.add(callback);
    }

    public static void removeCallback(ChooseCallback callback) {
        // remove drops only the first equal entry, so a callback added twice needs two calls to
        // clear it.
        if (callbacks.contains(callback)) {
            callbacks.remove(callback);
        }
    }

}
