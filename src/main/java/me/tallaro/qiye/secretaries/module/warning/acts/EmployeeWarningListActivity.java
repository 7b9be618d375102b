/*
 * Screen that hosts a new EmployeeWarningListFrag inside the base title activity and sets its
 * title from warning_list_title; each getAttachFragment call builds a fresh fragment instance.
 */
package me.tallaro.qiye.secretaries.module.warning.acts;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.warning.frag.EmployeeWarningListFrag;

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
