/*
 * Shows OfferRecordFragment in a titled activity. init sets the offer_record title and passes
 * false to setTitleBarSpace, as InterAppointRecordActivity does.
 */
package me.tallaro.qiye.secretaries.module.extra.acts;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.extra.frag.OfferRecordFragment;

public class OfferRecordActivity extends FragmentTitleActivity {
    @Override
    public BaseFragment getAttachFragment() {
        return new OfferRecordFragment();
    }

    @Override
    public void init() {
        setCmTitle(getString(R.string.offer_record));
        setTitleBarSpace(false);
    }
}
