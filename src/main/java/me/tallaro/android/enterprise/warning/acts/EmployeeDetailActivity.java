/*
 * Supplies a new EmployeeDetailFrag as the attached fragment of the FragmentTitleActivity base and
 * sets the screen title from a string resource in init, so the activity holds no state of its own.
 */
package me.tallaro.android.enterprise.warning.acts;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.enterprise.R;
import me.tallaro.android.enterprise.warning.frag.EmployeeDetailFrag;

public class EmployeeDetailActivity extends FragmentTitleActivity {

    @Override
    public BaseFragment getAttachFragment() {
        return new EmployeeDetailFrag();
    }

    @Override
    public void init() {
        setCmTitle(R.string.employee_detail_view_title);
    }
}
