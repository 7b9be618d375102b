/*
 * Hosts PublishInviteMessageFragment under a title taken from R.string.search_post_title. init
 * turns the title bar spacing off, and the fragment does all other work.
 */
package me.tallaro.qiye.secretaries.module.invitation.act;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.invitation.frag.PublishInviteMessageFragment;

public class PublishInviteMessageActivity extends FragmentTitleActivity {


    @Override
    public BaseFragment getAttachFragment() {
        return new PublishInviteMessageFragment();
    }

    @Override
    public void init() {
        setCmTitle(getString(R.string.search_post_title));
        setTitleBarSpace(false);
    }
}
