/*
 * Hosts OfferDetailFragment under offer_detail_title and forwards the launching Intent's
 * extra_offer_id to it as an argument.
 */
package me.tallaro.qiye.secretaries.module.extra.acts;

import android.os.Bundle;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.extra.frag.OfferDetailFragment;

public class OfferDetailActivity extends FragmentTitleActivity {
    @Override
    public BaseFragment getAttachFragment() {
        OfferDetailFragment fragment = new OfferDetailFragment();
        if (getIntent() != null) {
            Bundle bundle = new Bundle();
            // A missing extra becomes 0. If getIntent() returned null, the fragment gets no
            // arguments at all.
            bundle.putLong("extra_offer_id",
                    getIntent().getLongExtra("extra_offer_id", 0));
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public void init() {
        setCmTitle(R.string.offer_detail_title);
    }
}
