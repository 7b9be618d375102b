/*
 * Shows the evaluation-management screen. The title bar has a title and a right-hand text action,
 * the body is an EvaluateManageFragment, and tapping the right text opens
 * EvaluateStatisticsActivity.
 */
package me.tallaro.qiye.secretaries.module.flows.evaluate.act;

import android.content.Intent;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.flows.evaluate.frag.EvaluateManageFragment;

public class EvaluateManageActivity extends FragmentTitleActivity {

    @Override
    public BaseFragment getAttachFragment() {
        return new EvaluateManageFragment();
    }

    @Override
    public void init() {
        setCmTitle(R.string.flow_evaluate_manage);
        // The right text is the statistics label, and it is handled in onRightTextClick below.
        setCmTitleRightText(getString(R.string.statistics));
        setTitleBarSpace(false);
    }

    @Override
    public void onRightTextClick() {
        startActivity(new Intent(this, EvaluateStatisticsActivity.class));
    }
}
