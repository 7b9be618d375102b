/*
 * Supplies a new EmployeeWarningListFrag each time getAttachFragment is called and sets the
 * warning list title in init; both are overrides of FragmentTitleActivity, and the activity keeps
 * no fields.
 */
package me.tallaro.android.enterprise.warning.acts;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.enterprise.R;
import me.tallaro.android.enterprise.warning.frag.EmployeeWarningListFrag;

/**
 * 员工预警列表
 */
public class EmployeeWarningListActivity extends FragmentTitleActivity {
    @Override
    public BaseFragment getAttachFragment() {
        return new EmployeeWarningListFrag();
    }

    @Override
    public void init() {
        setCmTitle(R.string.warning_list_title);
    }
}
