/*
 * Hosts DepartmentMemberChooseFragment without a title bar of its own; the KEY_ constants name
 * intent extras for the title, single-choice mode, chosen and selected data, and department id. It
 * registers with the default EventBus once in init, unregisters in onDestroy and finishes on a
 * LogoutEvent.
 */
package me.tallaro.qiye.secretaries.module.structure.acts;

import me.tallaro.android.base.activity.FragmentBaseActivity;
import me.tallaro.android.base.event.LoginEvent;
import me.tallaro.android.base.event.LogoutEvent;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.qiye.secretaries.module.structure.frags.DepartmentMemberChooseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DepartmentMemberChooseActivity extends FragmentBaseActivity {

    public static final String KEY_TITLE = "title";
    public static final String KEY_CHOOSE_DATA = "choose_data";
    public static final String KEY_SINGLE_CHOICE = "single_choice";
    public static final String KEY_SELECTED_DATA = "selected_data";
    public static final String KEY_DEPARTMENT_ID = "department_id";

    @Override
    public BaseFragment getAttachFragment() {
        return new DepartmentMemberChooseFragment();
    }

    @Override
    public void init() {
        // Guarded so that repeated init calls do not register the activity twice.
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
}
