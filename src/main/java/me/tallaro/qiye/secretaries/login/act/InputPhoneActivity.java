/*
 * Wraps InputPhoneFrag in the title-bar activity: getAttachFragment supplies a new fragment
 * instance, and init turns the title-bar space off.
 */
package me.tallaro.qiye.secretaries.login.act;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.qiye.secretaries.login.frag.InputPhoneFrag;

/**
 * 注册界面 输入手机号；
 */

public class InputPhoneActivity extends FragmentTitleActivity {
    @Override
    public BaseFragment getAttachFragment() {
        return new InputPhoneFrag();
    }

    @Override
    public void init() {
        setTitleBarSpace(false);
    }
}
