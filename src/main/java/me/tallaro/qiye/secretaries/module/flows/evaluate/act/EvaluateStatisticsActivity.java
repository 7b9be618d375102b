/*
 * Shows the evaluation statistics screen: a titled bar with no title-bar spacing, and an
 * EvaluateStatisticsFragment as the body.
 */
package me.tallaro.qiye.secretaries.module.flows.evaluate.act;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.flows.evaluate.frag.EvaluateStatisticsFragment;

public class EvaluateStatisticsActivity extends FragmentTitleActivity {
    @Override
    public BaseFragment getAttachFragment() {
        return new EvaluateStatisticsFragment();
    }

    @Override
    public void init() {
        setCmTitle(getString(R.string.evaluate_statistics));
        setTitleBarSpace(false);
    }
}
