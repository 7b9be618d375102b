/*
 * Hosts PublishInviteMessageFragment, takes its title from the search_post_title string and calls
 * setTitleBarSpace(false); the activity does nothing else.
 */
package me.tallaro.android.enterprise.invitation.act;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.enterprise.R;
import me.tallaro.android.enterprise.invitation.frag.PublishInviteMessageFragment;

/**
 * 发布文字消息
 */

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
