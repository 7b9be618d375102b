/*
 * A titled host for a StartOfferFrag. Its init takes the title from the start_offer_title string
 * and passes false to setTitleBarSpace.
 */
package me.tallaro.android.enterprise.acts;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.enterprise.R;
import me.tallaro.android.enterprise.frag.StartOfferFrag;

/**
 * 发起offer
 */

public class StartOfferActivity extends FragmentTitleActivity {
    @Override
    public void init() {
        setCmTitle(getString(R.string.start_offer_title));
        setTitleBarSpace(false);
    }

    @Override
    public BaseFragment getAttachFragment() {
        return new StartOfferFrag();
    }
}
