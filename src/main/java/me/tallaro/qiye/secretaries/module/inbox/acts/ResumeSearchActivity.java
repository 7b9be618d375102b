/*
 * Bare host for the resume search screen. It returns a new ResumeSearchFrag on each
 * getAttachFragment call, and init has nothing to set up.
 */
package me.tallaro.qiye.secretaries.module.inbox.acts;

import me.tallaro.android.base.activity.FragmentBaseActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.qiye.secretaries.module.inbox.frags.ResumeSearchFrag;

public class ResumeSearchActivity extends FragmentBaseActivity{
    @Override
    public BaseFragment getAttachFragment() {
        return new ResumeSearchFrag();
    }

    @Override
    public void init() {

    }
}
