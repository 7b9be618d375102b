/*
 * Activity that only hosts JobSearchFrag; its init does nothing, leaving all setup to the base
 * activity and the fragment.
 */
package me.tallaro.android.enterprise.invitation.act;

import me.tallaro.android.base.activity.FragmentBaseActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.enterprise.invitation.frag.JobSearchFrag;

public class JobSearchActivity extends FragmentBaseActivity {

    @Override
    public BaseFragment getAttachFragment() {
        return new JobSearchFrag();
    }

    @Override
    public void init() {

    }
}
