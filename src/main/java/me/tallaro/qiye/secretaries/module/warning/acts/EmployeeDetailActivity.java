/*
 * Screen that hosts a new EmployeeDetailFrag inside the base title activity and sets its title
 * from employee_detail_view_title; each getAttachFragment call builds a fresh fragment instance.
 */
package me.tallaro.qiye.secretaries.module.warning.acts;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.warning.frag.EmployeeDetailFrag;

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
