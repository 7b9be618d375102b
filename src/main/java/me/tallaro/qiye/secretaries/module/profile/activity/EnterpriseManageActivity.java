/*
 * Hosts the enterprise management fragment under the enterprise_manage title and exposes an extra
 * key for the super-admin flag.
 */
package me.tallaro.qiye.secretaries.module.profile.activity;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.profile.fragment.EnterpriseManageFragment;

public class EnterpriseManageActivity extends FragmentTitleActivity {


    /**
     * Intent extra key for the super-admin flag.
     */
    public static final String KEY_IS_SUPER_ADMIN = "is_super_admin";


    @Override
    public BaseFragment getAttachFragment() {
        return new EnterpriseManageFragment();
    }

    @Override
    public void init() {
        setCmTitle(getString(R.string.enterprise_manage));
    }


}
