/*
 * Hosts StartOfferFrag under start_offer_title. Both the system back key and the title-bar back
 * are sent down one path.
 */
package me.tallaro.qiye.secretaries.module.extra.acts;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.extra.frag.StartOfferFrag;

public class StartOfferActivity extends FragmentTitleActivity {

    private StartOfferFrag startOfferFrag;

    @Override
    public BaseFragment getAttachFragment() {
        startOfferFrag = new StartOfferFrag();
        return startOfferFrag;
    }

    @Override
    public void init() {
        setCmTitle(getString(R.string.start_offer_title));
        setTitleBarSpace(false);
    }

    @Override
    public void onBackPressed() {
        // super runs first, then the fragment's backClick. startOfferFrag is only set once
        // getAttachFragment has run.
        super.onBackPressed();
        startOfferFrag.backClick();
    }

    @Override
    protected boolean onBackClickHandled() {
        // The title-bar back is sent to onBackPressed, and returning true marks it as handled.
        onBackPressed();
        return true;
    }
}
