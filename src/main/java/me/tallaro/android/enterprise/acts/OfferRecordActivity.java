/*
 * A titled host for an OfferRecordFragment. Its init takes the title from the offer_record string
 * and passes false to setTitleBarSpace.
 */
package me.tallaro.android.enterprise.acts;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.enterprise.R;
import me.tallaro.android.enterprise.frag.OfferRecordFragment;

/**
 * offer记录
 */

public class OfferRecordActivity extends FragmentTitleActivity {
    @Override
    public void init() {
        setCmTitle(getString(R.string.offer_record));
        setTitleBarSpace(false);
    }

    @Override
    public BaseFragment getAttachFragment() {
        return new OfferRecordFragment();
    }
}
