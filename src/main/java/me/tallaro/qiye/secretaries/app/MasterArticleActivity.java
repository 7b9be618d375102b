/*
 * Screen that hosts a MasterArticleReplayFrag under a title bar. The frag receives the master id
 * from the launching intent, and a reference to it is kept so the title bar's right icon can open
 * the frag's menu popup.
 */
package me.tallaro.qiye.secretaries.app;

import android.os.Bundle;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.app.frags.MasterArticleReplayFrag;

public class MasterArticleActivity extends FragmentTitleActivity {
    public static final String EXTRA_KEY_MASTER_ID = "extra_key_master_id";
    private MasterArticleReplayFrag frag;

    @Override
    public BaseFragment getAttachFragment() {
        MasterArticleReplayFrag frag = new MasterArticleReplayFrag();
        Bundle bundle = new Bundle();
        // Copies the id from the intent into the frag's arguments; if the intent has no such
        // extra, the frag receives 0.
        bundle.putLong(EXTRA_KEY_MASTER_ID, getIntent().getLongExtra(EXTRA_KEY_MASTER_ID, 0));
        frag.setArguments(bundle);
        // Stored so onRightIconClick can reach the frag; the field stays null until
        // getAttachFragment has run.
        this.frag = frag;
        return frag;
    }

    @Override
    public void init() {
        setCmTitle(R.string.article_detail_title);
        setCmTitleRightIcon(R.mipmap.icon_user_right);
        setTitleBarSpace(false);
    }

    @Override
    public void onRightIconClick() {
        // Guards clicks that arrive before getAttachFragment has assigned the frag.
        if (frag != null) {
            frag.showMenuPop();
        }
    }

    public void hideShareIcon(){
        // Replaces the right icon resource set in init with 0.
        setCmTitleRightIcon(0);
    }
}
