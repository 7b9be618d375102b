/*
 * Hosts EnterpriseInfoFrag in the base title-bar activity and switches off the title-bar space in
 * init. The fragment does the screen's work.
 */
package me.tallaro.qiye.secretaries.login.act;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.qiye.secretaries.login.frag.EnterpriseInfoFrag;

public class EnterpriseInfoActivity extends FragmentTitleActivity {
    @Override
    public BaseFragment getAttachFragment() {
        return new EnterpriseInfoFrag();
    }

    @Override
    public void init() {
        setTitleBarSpace(false);
    }
}
