/*
 * Titled list of people who received an offer, shown by a cached RecmdOfferFrag, with a search
 * icon. The icon starts CMSearchActivity for a result, hosting RecmdOfferSearchFrag. A successful
 * search result with data is passed on to this activity's caller, and then the screen finishes.
 */
package me.tallaro.qiye.secretaries.module.recommendation.get.acts;

import android.content.Intent;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.recommendation.get.frag.RecmdOfferFrag;
import me.tallaro.qiye.secretaries.module.recommendation.get.frag.RecmdOfferSearchFrag;
import me.tallaro.qiye.secretaries.search.CMSearchActivity;

/**
 * Desc :收到offer的人 <br>
 */

public class RecmdOfferActivity extends FragmentTitleActivity {
    /**
     * This request code is private to this class and is used only to match the search result in
     * onActivityResult.
     */
    private static final int RCODE_SEARCH = 100;
    private RecmdOfferFrag frag;

    @Override
    public BaseFragment getAttachFragment() {
        // The fragment is created on first use and reused afterwards, so every call hands back one
        // instance.
        if (frag == null) {
            frag = new RecmdOfferFrag();
        }
        return frag;
    }

    @Override
    public void onRightIconClick() {
        CMSearchActivity.searchFragmentForResult(this, RCODE_SEARCH, RecmdOfferSearchFrag.class);
    }

    @Override
    public void init() {
        setCmTitle(R.string.recommendation_offer);
        setCmTitleRightIcon(R.mipmap.ic_search_blue);
        setTitleBarSpace(false);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a search result that is RESULT_OK and carries data is relayed. Cancelled or empty
        // results leave this screen open.
        if (requestCode == RCODE_SEARCH && resultCode == RESULT_OK && data != null) {
            // The search screen's data is passed to this activity's caller unchanged, and then the
            // activity finishes.
            setResult(resultCode, data);
            finish();
        }
    }

}
