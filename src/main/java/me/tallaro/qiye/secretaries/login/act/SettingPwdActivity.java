/*
 * Hosts SettingPwdFrag and overrides onBackPressed with an empty body, so the back key does not
 * close this screen.
 */
package me.tallaro.qiye.secretaries.login.act;

import me.tallaro.android.base.activity.FragmentBaseActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.qiye.secretaries.login.frag.SettingPwdFrag;

public class SettingPwdActivity extends FragmentBaseActivity {
    @Override
    public BaseFragment getAttachFragment() {
        return new SettingPwdFrag();
    }

    @Override
    public void init() {

    }

    @Override
    public void onBackPressed() {

    }
}
