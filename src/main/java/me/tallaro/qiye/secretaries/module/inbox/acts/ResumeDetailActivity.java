/*
 * Screen that shows one resume. It hosts a ResumeDetailFrag under a title bar and sets the
 * resume-detail title in init.
 */
package me.tallaro.qiye.secretaries.module.inbox.acts;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.inbox.frags.ResumeDetailFrag;

public class ResumeDetailActivity extends FragmentTitleActivity {

    @Override
    public BaseFragment getAttachFragment() {
        return new ResumeDetailFrag();
    }

    @Override
    public void init() {
        setCmTitle(R.string.resume_detail);
    }
}
