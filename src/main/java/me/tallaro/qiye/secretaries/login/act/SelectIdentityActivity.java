/*
 * Hosts SelectIdentityFrag with no extra setup. onBackPressed has an empty body, so the system
 * back key does nothing on this screen.
 */
package me.tallaro.qiye.secretaries.login.act;

import me.tallaro.android.base.activity.FragmentBaseActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.qiye.secretaries.login.frag.SelectIdentityFrag;

/**
 * 选择身份界面
 */
public class SelectIdentityActivity extends FragmentBaseActivity {

    @Override public BaseFragment getAttachFragment() {
        return new SelectIdentityFrag();
    }

    @Override public void init() {

    }

    @Override public void onBackPressed() {

    }
}
