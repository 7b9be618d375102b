/*
 * A titled host screen whose only content is a new EvaluationFragment. Its init adds no setup of
 * its own.
 */
package me.tallaro.android.enterprise.acts;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.enterprise.frag.EvaluationFragment;

public class EvaluationActivity extends FragmentTitleActivity {
    @Override
    public void init() {

    }

    @Override
    public BaseFragment getAttachFragment() {
        return new EvaluationFragment();
    }
}
