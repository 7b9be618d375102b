/*
 * Shows a static layout with no data or actions: init is empty, so everything displayed comes from
 * the layout resource.
 */
package me.tallaro.qiye.secretaries.module.recommendation.send.frag;

import android.os.Bundle;
import android.view.View;

import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.qiye.secretaries.R;

public class SendRecommendationLetterResultFrag extends BaseFragment {
    @Override
    public int getLayoutRes() {
        return R.layout.frag_send_recommendation_letter_result;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {

    }
}
