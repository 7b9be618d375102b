/*
 * Shows the department settings fragment with a fixed title and a right-hand title text that makes
 * the fragment save its changes. EXTRA_ID and HAS_PARENT_DEPARTMENT name intent extras for that
 * screen. The activity stays registered on the default EventBus from init until onDestroy and
 * closes itself when a LogoutEvent arrives.
 */
package me.tallaro.qiye.secretaries.module.structure.acts;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.event.LoginEvent;
import me.tallaro.android.base.event.LogoutEvent;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.qiye.secretaries.module.structure.frags.DepartmentSettingFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DepartmentSettingActivity extends FragmentTitleActivity {

    public static final String EXTRA_ID = "extra_id";
    public static final String HAS_PARENT_DEPARTMENT = "has_parent_department";

    /**
     * Set in getAttachFragment; onRightTextClick calls into it, so it must be built before the
     * right text is tapped.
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
        settingFragment.updateDepartment();
    }
}
