/*
 * Hosts the password-change fragment inside a titled activity whose title comes from the
 * modify_password string resource.
 */
package me.tallaro.qiye.secretaries.module.profile.activity;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.profile.fragment.ModifyPasswordFragment;

public class ModifyPasswordActivity extends FragmentTitleActivity {

    @Override
    public BaseFragment getAttachFragment() {
        return new ModifyPasswordFragment();
    }

    @Override
    public void init() {
        setCmTitle(getString(R.string.modify_password));
    }

}
