package me.tallaro.qiye.secretaries.app;

import android.os.Bundle;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.app.frags.MasterArticleFrag;

public class MasterArticleActivity extends FragmentTitleActivity {
    public static final String EXTRA_KEY_MASTER_ID = "extra_key_master_id";
    private MasterArticleFrag frag;

    @Override
    public BaseFragment getAttachFragment() {
        MasterArticleFrag frag = new MasterArticleFrag();
        Bundle bundle = new Bundle();
        bundle.putLong(EXTRA_KEY_MASTER_ID, getIntent().getLongExtra(EXTRA_KEY_MASTER_ID, 0));
        frag.setArguments(bundle);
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
        if (frag != null) {
            frag.dialog(getTitleBar());
        }
    }

    public void hideShareIcon(){
        setCmTitleRightIcon(0);
    }
}
