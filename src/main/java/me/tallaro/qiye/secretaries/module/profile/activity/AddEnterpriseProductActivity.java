/*
 * Shows the add-product form fragment inside a titled activity, using the same enterprise_product
 * title as EnterpriseProductActivity.
 */
package me.tallaro.qiye.secretaries.module.profile.activity;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.profile.fragment.AddEnterpriseProductFragment;

public class AddEnterpriseProductActivity extends FragmentTitleActivity {

    @Override
    public BaseFragment getAttachFragment() {
        // Returns a fresh fragment each time the base activity asks for one.
        return new AddEnterpriseProductFragment();
    }

    @Override
    public void init() {
        setCmTitle(getString(R.string.enterprise_product));
    }
}
