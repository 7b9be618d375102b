/*
 * A title-bar activity whose only content is a new InputCodeFrag, with the title-bar space
 * switched off in init.
 */
package me.tallaro.qiye.secretaries.login.act;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.qiye.secretaries.login.frag.InputCodeFrag;

/**
 * 注册界面  输入验证码
 */
public class InputCodeActivity extends FragmentTitleActivity {
    @Override
    public BaseFragment getAttachFragment() {
        return new InputCodeFrag();
    }

    @Override
    public void init() {
        setTitleBarSpace(false);
    }
}
