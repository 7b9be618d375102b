/*
 * Hosts the page shown after a form is submitted, without a title bar. It keeps a reference to its
 * fragment so the back key can be routed to that fragment.
 */
package me.tallaro.android.enterprise.acts;

import me.tallaro.android.base.activity.FragmentBaseActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.enterprise.frag.FormCommitResultFragment;

/**
 *         面点提交后的结果页
 */

public class FormCommitResultActivity extends FragmentBaseActivity {
    private FormCommitResultFragment frag;

    @Override
    public void init() {

    }

    @Override
    public BaseFragment getAttachFragment() {
        // Stores the fragment in the field as it is returned, so onBackPressed can reach it later.
        return frag = new FormCommitResultFragment();
    }

    @Override
    public void onBackPressed() {
        // The default back handling is never called, so leaving this screen depends on doFinish.
        // If back is pressed before the fragment exists, nothing happens.
        if (frag != null)
            frag.doFinish();
    }
}
