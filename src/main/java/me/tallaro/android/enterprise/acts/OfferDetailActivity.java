/*
 * A titled host for an OfferDetailFragment. It passes the long extra_offer_id from the launching
 * intent into the fragment's arguments.
 */
package me.tallaro.android.enterprise.acts;

import android.os.Bundle;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.enterprise.R;
import me.tallaro.android.enterprise.frag.OfferDetailFragment;

/**
 * offer详情
 */

public class OfferDetailActivity extends FragmentTitleActivity {
    @Override
    public void init() {
        setCmTitle(R.string.offer_detail_title);
    }

    @Override
    public BaseFragment getAttachFragment() {
        OfferDetailFragment fragment = new OfferDetailFragment();
        // Copies the id under the same key, defaulting to 0 when the extra is missing. If there is
        // no intent, the fragment gets no arguments.
        if (getIntent() != null) {
            Bundle args = new Bundle();
            args.putLong("extra_offer_id", getIntent().getLongExtra("extra_offer_id", 0));
            fragment.setArguments(args);
        }

        return fragment;
    }


}
