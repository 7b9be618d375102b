/*
 * Confirmation screen for a successful recommendation, showing RecmdGetSuccessFrag. The back arrow
 * is hidden and the right-hand "complete" text closes the screen, so the title bar leaves that
 * text as its only way out.
 */
package me.tallaro.qiye.secretaries.module.recommendation.get.acts;

import android.view.View;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.recommendation.get.frag.RecmdGetSuccessFrag;

public class RecmdGetSuccessActivity extends FragmentTitleActivity {

    public static final String EXTRA_DATA = "extra_data";
    public static final String EXTRA_DATA_PHONE = "extra_data_phone";

    @Override
    public BaseFragment getAttachFragment() {
        return new RecmdGetSuccessFrag();
    }

    @Override
    public void onRightTextClick() {
        // This handles the "complete" text set in init, and finishing simply closes the screen
        // with no result set.
        finish();
    }

    @Override
    public void init() {

        // The back arrow is hidden, which leaves the right-hand "complete" text as the title bar's
        // only exit.
        getTitleBar().getImgBack().setVisibility(View.GONE);
        setCmTitle(R.string.recommendation_get_succ);
        setCmTitleRightText(R.string.complete);
        setTitleBarSpace(false);
    }
}
