/*
 * Shows a form for creating either a top-level department or a child department, chosen by the
 * boolean CHILD_DEPARTMENT intent extra, which defaults to false. getAttachFragment reads the flag
 * and builds the matching fragment. init then relies on that flag for the title, so it needs
 * getAttachFragment to have run first. The submit text in the title bar forwards to the fragment
 * that was built, and a LogoutEvent on the default EventBus closes the screen.
 */
package me.tallaro.qiye.secretaries.module.structure.acts;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.event.LoginEvent;
import me.tallaro.android.base.event.LogoutEvent;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.structure.frags.CreateChildDepartmentFragment;
import me.tallaro.qiye.secretaries.module.structure.frags.CreateDepartmentFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CreateDepartmentActivity extends FragmentTitleActivity {

    private CreateDepartmentFragment createDepartmentFragment;
    private CreateChildDepartmentFragment createChildDepartmentFragment;

    public static final String PARENT_DEPARTMENT_NAME = "parent_department_name";
    public static final String PARENT_DEPARTMENT_ID = "parent_department_id";
    public static final String CHILD_DEPARTMENT = "child_department";

    //是否创建子部门
    private boolean childDepartment;

    @Override
    public BaseFragment getAttachFragment() {

        // Read here rather than in init because the fragment choice depends on it; only one of the
        // two fragment fields is set, and the other stays null.
        childDepartment = getIntent().getBooleanExtra(CHILD_DEPARTMENT, false);

        if (childDepartment) {
            createChildDepartmentFragment = new CreateChildDepartmentFragment();
            return createChildDepartmentFragment;
        }

        createDepartmentFragment = new CreateDepartmentFragment();
        return createDepartmentFragment;
    }

    @Override
    public void init() {
        if (childDepartment) {
            setCmTitle("创建子部门");
            setCmTitleRightText(R.string.submit);
        } else {
            setCmTitle("创建部门");
            setCmTitleRightText(R.string.submit);
        }
        // The isRegistered check stops a second init call from registering twice, which EventBus
        // rejects with an exception.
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
    public void onRightTextClick() {
        super.onRightTextClick();
        // Dispatches on the same flag that chose the fragment, so it reaches the field that
        // getAttachFragment filled.
        if (!childDepartment) {
            createDepartmentFragment.submit();
        } else {
            createChildDepartmentFragment.submit();
        }
    }
}
