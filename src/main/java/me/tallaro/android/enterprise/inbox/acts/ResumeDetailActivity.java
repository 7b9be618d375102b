/*
 * Hosts the resume detail fragment in a titled activity: each call to getAttachFragment builds a
 * new fragment, and init sets the screen title from a string resource.
 */
package me.tallaro.android.enterprise.inbox.acts;

import android.support.annotation.Nullable;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.enterprise.R;
import me.tallaro.android.enterprise.inbox.frags.ResumeDetailFrag;

public class ResumeDetailActivity extends FragmentTitleActivity {
    @Nullable
    @Override
    public BaseFragment getAttachFragment() {
        return new ResumeDetailFrag();
    }

    @Override
    public void init() {
        setCmTitle(R.string.resume_detail);
    }
}
