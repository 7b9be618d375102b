/*
 * Hosts the inbox search fragment: each call to getAttachFragment builds a new instance, and init
 * does no setup.
 */
package me.tallaro.android.enterprise.inbox.acts;

import android.support.annotation.Nullable;

import me.tallaro.android.base.activity.FragmentBaseActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.enterprise.inbox.frags.ResumeSearchFrag;

/**
 * 投递箱搜索界面
 */
public class ResumeSearchActivity extends FragmentBaseActivity {


    @Nullable
    @Override
    public BaseFragment getAttachFragment() {
        return new ResumeSearchFrag();
    }

    @Override
    public void init() {

    }
}
