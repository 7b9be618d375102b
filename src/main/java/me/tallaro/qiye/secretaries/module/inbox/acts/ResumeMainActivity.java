/*
 * Activity for the resume inbox. It hosts a single cached ResumeMainFrag. Back presses go to that
 * fragment, whose backPressed decides what happens.
 */
package me.tallaro.qiye.secretaries.module.inbox.acts;

import me.tallaro.android.base.activity.FragmentBaseActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.qiye.secretaries.module.inbox.frags.ResumeMainFrag;

/**
 * 简历收件箱
 */

public class ResumeMainActivity extends FragmentBaseActivity {
    /**
     * Cached so that onBackPressed reaches the same fragment instance that getAttachFragment
     * handed out. It stays null until getAttachFragment runs.
     */
    private ResumeMainFrag resumeMainFrag;

    @Override
    public BaseFragment getAttachFragment() {
        if (resumeMainFrag == null) {
            resumeMainFrag = new ResumeMainFrag();
        }
        return resumeMainFrag;
    }

    @Override
    public void init() {

    }

    @Override
    public void onBackPressed() {
        if (resumeMainFrag != null) {
            resumeMainFrag.backPressed();
        }
    }
}
