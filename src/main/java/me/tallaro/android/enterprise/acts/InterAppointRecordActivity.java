/*
 * A titled host for an InterAppointRecordFragment. Its init takes the title from the
 * appoint_record string resource and passes false to setTitleBarSpace.
 */
package me.tallaro.android.enterprise.acts;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.enterprise.R;
import me.tallaro.android.enterprise.frag.InterAppointRecordFragment;

/**
 * 面谈记录
 */

public class InterAppointRecordActivity extends FragmentTitleActivity {
    @Override
    public void init() {
        setCmTitle(getString(R.string.appoint_record));
        setTitleBarSpace(false);
    }

    @Override
    public BaseFragment getAttachFragment() {
        return new InterAppointRecordFragment();
    }
}
