/*
 * Hosts the department settings form and gives it a right-hand title action that makes the
 * fragment save through updateDepartment. The fragment is kept in a field for that call. The
 * activity registers on the default EventBus in init, closes itself on a logout event, and
 * unregisters in onDestroy.
 */
package me.tallaro.android.enterprise.structure.acts;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.event.LoginEvent;
import me.tallaro.android.base.event.LogoutEvent;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.enterprise.structure.frags.DepartmentSettingFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DepartmentSettingActivity extends FragmentTitleActivity {

    public static final String HAS_PARENT_DEPARTMENT = "has_parent_department";
    public static final String EXTRA_ID = "extra_id";

    /**
     * Assigned in getAttachFragment and used by onRightTextClick to save.
     */
    private DepartmentSettingFragment settingFragment;

    @Override
    public BaseFragment getAttachFragment() {
        settingFragment = new DepartmentSettingFragment();
        return settingFragment;
    }

    @Override
    public void init() {
        setCmTitle("部门设置");
        setCmTitleRightText("完成");

        // Prevents registering twice, which EventBus rejects with an exception.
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
    public void onRightTextClick() {
        super.onRightTextClick();
        // Calls the same instance that getAttachFragment created and returned.
        settingFragment.updateDepartment();
    }
}
