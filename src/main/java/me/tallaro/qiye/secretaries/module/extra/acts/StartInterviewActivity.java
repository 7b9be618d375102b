/*
 * Hosts StartInterviewFrag under start_interview_title with soft input not forbidden. Both the
 * system back key and the title-bar back are sent down one path.
 */
package me.tallaro.qiye.secretaries.module.extra.acts;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.extra.frag.StartInterviewFrag;

public class StartInterviewActivity extends FragmentTitleActivity {

    private StartInterviewFrag startInterviewFrag;

    @Override
    public BaseFragment getAttachFragment() {
        startInterviewFrag = new StartInterviewFrag();
        return startInterviewFrag;
    }

    @Override
    public void init() {
        setCmTitle(getString(R.string.start_interview_title));
        setForbiddenSoftInput(false);
        setTitleBarSpace(false);
    }

    /**
     * super runs first, then the fragment's backClick. getAttachFragment must have set
     * startInterviewFrag before any back press.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startInterviewFrag.backClick();
    }

    /**
     * The title-bar back is sent to onBackPressed, and returning true marks it as handled.
     */
    @Override
    protected boolean onBackClickHandled() {
        onBackPressed();
        return true;
    }
}
