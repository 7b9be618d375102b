/*
 * A titled host screen that attaches a MessageDetailFrag, sets the detail title and turns off the
 * title-bar spacing.
 */
package me.tallaro.qiye.secretaries.module.message.act;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.qiye.secretaries.module.message.frag.MessageDetailFrag;

public class MessageDetailActivity extends FragmentTitleActivity {

    @Override
    public BaseFragment getAttachFragment() {
        return new MessageDetailFrag();
    }

    @Override
    public void init() {
        setCmTitle("消息详情");
        setTitleBarSpace(false);
    }
}
