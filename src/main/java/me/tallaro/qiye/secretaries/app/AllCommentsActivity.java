/*
 * Shows all comments on a titled screen: the base activity attaches a new AllCommentsReplayFrag as
 * its content, and init sets the title from a string resource with title-bar spacing turned off.
 */
package me.tallaro.qiye.secretaries.app;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.app.frags.AllCommentsReplayFrag;

/**
 * 所有评论
 */
public class AllCommentsActivity extends FragmentTitleActivity {
    @Override
    public BaseFragment getAttachFragment() {
        return new AllCommentsReplayFrag();
    }

    @Override
    public void init() {
        setTitleBarSpace(false);
        setCmTitle(getString(R.string.all_comments_title));
    }
}
