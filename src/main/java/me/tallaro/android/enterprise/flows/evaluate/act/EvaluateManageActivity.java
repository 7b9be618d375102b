/*
 * Hosts the evaluation-management screen. The base title activity attaches a fresh
 * EvaluateManageFragment, and init sets the title text and turns off the title-bar spacing.
 */
package me.tallaro.android.enterprise.flows.evaluate.act;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.enterprise.R;
import me.tallaro.android.enterprise.flows.evaluate.frag.EvaluateManageFragment;

public class EvaluateManageActivity extends FragmentTitleActivity {

    @Override
    public BaseFragment getAttachFragment() {
        return new EvaluateManageFragment();
    }

    @Override
    public void init() {
        setCmTitle(R.string.flow_evaluate_manage);
        setTitleBarSpace(false);

    }
}
