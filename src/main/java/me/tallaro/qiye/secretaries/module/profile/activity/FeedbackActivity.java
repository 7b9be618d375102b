/*
 * Wraps the feedback fragment in a titled activity, taking its title from the
 * profile_opinion_feedback string resource.
 */
package me.tallaro.qiye.secretaries.module.profile.activity;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.profile.fragment.FeedbackFragment;

public class FeedbackActivity extends FragmentTitleActivity {

    @Override
    public BaseFragment getAttachFragment() {
        return new FeedbackFragment();
    }

    @Override
    public void init() {
        setCmTitle(getString(R.string.profile_opinion_feedback));
    }


}
