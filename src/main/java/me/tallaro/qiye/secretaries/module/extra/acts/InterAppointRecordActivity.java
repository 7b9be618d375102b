/*
 * Shows InterAppointRecordFragment in a titled activity. init sets the title from the
 * appoint_record string and passes false to setTitleBarSpace.
 */
package me.tallaro.qiye.secretaries.module.extra.acts;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.extra.frag.InterAppointRecordFragment;

public class InterAppointRecordActivity extends FragmentTitleActivity {
    @Override
    public BaseFragment getAttachFragment() {
        return new InterAppointRecordFragment();
    }

    @Override
    public void init() {
        setCmTitle(getString(R.string.appoint_record));
        setTitleBarSpace(false);
    }
}
