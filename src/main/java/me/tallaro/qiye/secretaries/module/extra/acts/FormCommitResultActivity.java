/*
 * Hosts a FormCommitResultFragment and keeps a reference to it, so that back presses reach the
 * fragment.
 */
package me.tallaro.qiye.secretaries.module.extra.acts;

import me.tallaro.android.base.activity.FragmentBaseActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.qiye.secretaries.module.extra.frag.FormCommitResultFragment;

public class FormCommitResultActivity extends FragmentBaseActivity {
    private FormCommitResultFragment frag;

    @Override
    public BaseFragment getAttachFragment() {
        frag = new FormCommitResultFragment();
        return frag;
    }

    @Override
    public void init() {

    }

    /**
     * super is not called, so back closes nothing by itself and doFinish decides what happens.
     * Before the fragment exists, the press is ignored.
     */
    @Override
    public void onBackPressed() {
        if (frag != null) frag.doFinish();
    }
}
