/*
 * Hosts the inbox main fragment and keeps one cached instance, so the back key can be forwarded to
 * the same fragment that was attached.
 */
package me.tallaro.android.enterprise.inbox.acts;

import android.support.annotation.Nullable;

import me.tallaro.android.base.activity.FragmentBaseActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.enterprise.inbox.frags.ResumeMainFrag;

/**
 * 投递箱主界面
 */
public class ResumeMainActivity extends FragmentBaseActivity {
    private ResumeMainFrag resumeMainFrag;
    @Nullable
    @Override
    public BaseFragment getAttachFragment() {
        if(resumeMainFrag == null) {
            resumeMainFrag = new ResumeMainFrag();
        }
        return resumeMainFrag;
    }

    @Override
    public void init() {

    }

    /**
     * Back presses go only to the fragment's backPressed; super.onBackPressed is not called here,
     * so the default finish does not run from this method.
     */
    @Override
    public void onBackPressed() {
        if(resumeMainFrag!=null){
            resumeMainFrag.backPressed();
        }
    }

}
