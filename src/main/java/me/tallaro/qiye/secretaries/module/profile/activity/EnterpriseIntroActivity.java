/*
 * Wraps the enterprise introduction fragment in a titled activity whose title comes from the
 * enterprise_intro string resource.
 */
package me.tallaro.qiye.secretaries.module.profile.activity;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.profile.fragment.EnterpriseIntroFragment;

public class EnterpriseIntroActivity extends FragmentTitleActivity {
    @Override
    public BaseFragment getAttachFragment() {
        return new EnterpriseIntroFragment();
    }

    @Override
    public void init() {
        setCmTitle(getString(R.string.enterprise_intro));
    }
}
