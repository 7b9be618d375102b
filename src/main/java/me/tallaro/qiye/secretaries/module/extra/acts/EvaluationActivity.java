/*
 * Shows an EvaluationFragment inside a titled activity. init is empty, so the base class's
 * defaults stay in place.
 */
package me.tallaro.qiye.secretaries.module.extra.acts;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.qiye.secretaries.module.extra.frag.EvaluationFragment;

public class EvaluationActivity extends FragmentTitleActivity {
    @Override
    public BaseFragment getAttachFragment() {
        return new EvaluationFragment();
    }

    @Override
    public void init() {

    }
}
