/*
 * Hosts the former-employee list screen. The base activity attaches a FormerEmployeeListFrag as
 * the content, and init sets the title, a search icon and no title-bar spacing. Tapping that icon
 * opens the shared search screen, which shows its matches in a FormerEmployeeSearchResultFrag.
 */
package me.tallaro.qiye.secretaries.module.recommendation.send.acts;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.recommendation.send.frag.FormerEmployeeListFrag;
import me.tallaro.qiye.secretaries.module.recommendation.send.frag.FormerEmployeeSearchResultFrag;
import me.tallaro.qiye.secretaries.search.CMSearchActivity;

public class FormerEmployeeListActivity extends FragmentTitleActivity {
    @Override
    public BaseFragment getAttachFragment() {
        return new FormerEmployeeListFrag();
    }

    @Override
    public void init() {
        setCmTitle(getString(R.string.form_employee_list));
        setCmTitleRightIcon(R.mipmap.ic_search_blue);
        setTitleBarSpace(false);
    }

    @Override
    public void onRightIconClick() {
        CMSearchActivity.searchFragment(this, FormerEmployeeSearchResultFrag.class);
    }
}
