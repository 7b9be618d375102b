/*
 * Hosts the about-page fragment inside a titled activity, taking the title from the profile_about
 * string resource.
 */
package me.tallaro.qiye.secretaries.module.profile.activity;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.profile.fragment.AboutZMFragment;

public class AboutZMActivity extends FragmentTitleActivity {
    @Override
    public BaseFragment getAttachFragment() {
        return new AboutZMFragment();
    }

    @Override
    public void init() {
        setCmTitle(getString(R.string.profile_about));

        // Drops the space kept for the title bar, which the other profile activities here leave at
        // the default.
        setTitleBarSpace(false);
    }

}
