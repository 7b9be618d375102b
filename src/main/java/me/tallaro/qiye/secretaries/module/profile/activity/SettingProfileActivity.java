/*
 * Wraps the settings fragment in a titled activity whose title comes from the profile_setting
 * string resource.
 */
package me.tallaro.qiye.secretaries.module.profile.activity;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.profile.fragment.SettingFragment;

public class SettingProfileActivity extends FragmentTitleActivity
{
    @Override
    public BaseFragment getAttachFragment()
    {
        return new SettingFragment();
    }

    @Override
    public void init()
    {
        setCmTitle(getString(R.string.profile_setting));
    }
}
