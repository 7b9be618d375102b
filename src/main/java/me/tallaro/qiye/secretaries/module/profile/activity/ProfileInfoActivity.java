/*
 * Hosts the personal information fragment and passes the title as a resource id rather than a
 * resolved string.
 */
package me.tallaro.qiye.secretaries.module.profile.activity;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.profile.fragment.PersonalInfoFragment;

public class ProfileInfoActivity extends FragmentTitleActivity {

    @Override
    public BaseFragment getAttachFragment() {
        return new PersonalInfoFragment();
    }

    @Override
    public void init() {
        setCmTitle(R.string.personal_information);
    }


}
