/*
 * A titled host for a StartInterviewFrag. Its init takes the title from the start_interview_title
 * string and passes false to setTitleBarSpace.
 */
package me.tallaro.android.enterprise.acts;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.enterprise.R;
import me.tallaro.android.enterprise.frag.StartInterviewFrag;

/**
 * 发起面谈
 */

public class StartInterviewActivity extends FragmentTitleActivity {
    @Override
    public void init() {
        setCmTitle(getString(R.string.start_interview_title));
        setTitleBarSpace(false);
    }

    @Override
    public BaseFragment getAttachFragment() {
        return new StartInterviewFrag();
    }
}
