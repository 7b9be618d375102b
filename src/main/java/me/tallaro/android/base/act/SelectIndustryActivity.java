/*
 * Title-bar activity whose body is a new SelectIndustryFragment. Its init hook calls
 * setTitleBarSpace(false) and sets the select_in_industry title.
 */
package me.tallaro.android.base.act;

import me.tallaro.android.base.R;
import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.frag.SelectIndustryFragment;
import me.tallaro.android.base.fragment.BaseFragment;

public class SelectIndustryActivity extends FragmentTitleActivity {

    @Override
    public BaseFragment getAttachFragment() {
        return new SelectIndustryFragment();
    }

    @Override
    public void init() {
        setTitleBarSpace(false);
        setCmTitle(R.string.select_in_industry);
    }
}
