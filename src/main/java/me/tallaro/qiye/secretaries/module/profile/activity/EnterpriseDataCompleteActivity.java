/*
 * Hosts the enterprise data completion fragment inside a titled activity, with the title from the
 * enterprise_data_complete string resource.
 */
package me.tallaro.qiye.secretaries.module.profile.activity;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.profile.fragment.EnterpriseDataCompleteFragment;

public class EnterpriseDataCompleteActivity extends FragmentTitleActivity {

    @Override
    public BaseFragment getAttachFragment() {
        // Returns a new fragment instance each time.
        return new EnterpriseDataCompleteFragment();
    }

    @Override
    public void init() {
        setCmTitle(getString(R.string.enterprise_data_complete));
    }


}
