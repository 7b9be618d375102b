/*
 * Shows JobSearchFrag without a title bar setup; init needs no extra work, so the screen is just
 * the fragment.
 */
package me.tallaro.qiye.secretaries.module.invitation.act;

import me.tallaro.android.base.activity.FragmentBaseActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.qiye.secretaries.module.invitation.frag.JobSearchFrag;

public class JobSearchActivity extends FragmentBaseActivity {
    @Override
    public BaseFragment getAttachFragment() {
        return new JobSearchFrag();
    }

    @Override
    public void init() {

    }
}
