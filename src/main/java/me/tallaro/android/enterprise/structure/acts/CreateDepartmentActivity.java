/*
 * Hosts either the top-level or the child department creation form, picked by a boolean intent
 * extra, and passes the title-bar submit action to whichever form was built. init reads the flag
 * that getAttachFragment set, so the title and submit text match the form only if
 * getAttachFragment has already run. The activity registers on the default EventBus and closes
 * itself when a logout event is posted.
 */
package me.tallaro.android.enterprise.structure.acts;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.event.LoginEvent;
import me.tallaro.android.base.event.LogoutEvent;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.enterprise.R;
import me.tallaro.android.enterprise.structure.frags.CreateChildDepartmentFragment;
import me.tallaro.android.enterprise.structure.frags.CreateDepartmentFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CreateDepartmentActivity extends FragmentTitleActivity {
    public static final String PARENT_DEPARTMENT_ID = "parent_department_id";
    public static final String PARENT_DEPARTMENT_NAME = "parent_department_name";
    public static final String CHILD_DEPARTMENT = "child_department";

    private CreateDepartmentFragment createDepartmentFragment;
    private CreateChildDepartmentFragment createChildDepartmentFragment;
    /**
     * Set in getAttachFragment and read in init and onRightTextClick; of the two fragment fields,
     * only the one matching this flag is non-null.
     */
    private boolean childDepartment;

    @Override
    public BaseFragment getAttachFragment() {

        // Defaults to false, so an intent without the extra opens the top-level form.
        childDepartment = getIntent().getBooleanExtra(CHILD_DEPARTMENT, false);

        BaseFragment fragment;
        if (childDepartment) {
            createChildDepartmentFragment = new CreateChildDepartmentFragment();
            fragment = createChildDepartmentFragment;
        } else {
            createDepartmentFragment = new CreateDepartmentFragment();
            fragment = createDepartmentFragment;
        }

        return fragment;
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

        // The check stops a second registration if init runs again; EventBus throws when the same
        // subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering keeps the bus from holding on to the destroyed activity.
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
        // Branches on the same flag that chose the fragment, so the call always reaches the field
        // that was actually assigned.
        if (!childDepartment)
            createDepartmentFragment.submit();
        else
            createChildDepartmentFragment.submit();
    }
}
