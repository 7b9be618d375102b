/*
 * Hosts the department member picker fragment, with the KEY_ constants naming the extras used with
 * that picker. The activity registers on the default EventBus in init, finishes when a logout
 * event arrives, and unregisters in onDestroy.
 */
package me.tallaro.android.enterprise.structure.acts;

import me.tallaro.android.base.activity.FragmentBaseActivity;
import me.tallaro.android.base.event.LoginEvent;
import me.tallaro.android.base.event.LogoutEvent;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.enterprise.structure.frags.DepartmentMemberChooseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DepartmentMemberChooseActivity extends FragmentBaseActivity {
    public static final String KEY_CHOOSE_DATA = "choose_data";
    public static final String KEY_SELECTED_DATA = "selected_data";
    public static final String KEY_DEPARTMENT_ID = "department_id";
    public static final String KEY_TITLE = "title";
    public static final String KEY_SINGLE_CHOICE = "single_choice";

    @Override
    public BaseFragment getAttachFragment() {
        DepartmentMemberChooseFragment departmentMemberChooseFragment = new DepartmentMemberChooseFragment();
        return departmentMemberChooseFragment;
    }

    @Override
    public void init() {
        // The guard avoids a second registration, which EventBus would reject with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bus's reference to this activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void logoutEvent(LogoutEvent event){
        finish();
    }

    public void loginEvent(LoginEvent event){
        finish();
    }
}
