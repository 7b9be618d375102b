/*
 * Titled screen that lists received records in RecmdGetRecordFrag, with a search icon in the title
 * bar. Tapping the icon opens CMSearchActivity with RecmdGetRecordTabFrag as the fragment to
 * search in, and no result is expected back.
 */
package me.tallaro.qiye.secretaries.module.recommendation.get.acts;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.recommendation.get.frag.RecmdGetRecordFrag;
import me.tallaro.qiye.secretaries.module.recommendation.get.frag.RecmdGetRecordTabFrag;
import me.tallaro.qiye.secretaries.search.CMSearchActivity;

/**
 * Desc : 收到过的招聘信
 */
public class RecmdGetRecordActivity extends FragmentTitleActivity {

    @Override
    public BaseFragment getAttachFragment() {
        return new RecmdGetRecordFrag();
    }

    @Override
    public void init() {
        setCmTitle(R.string.recmd_get_record);
        setCmTitleRightIcon(R.mipmap.ic_search_blue);
        setTitleBarSpace(false);
    }

    @Override
    public void onRightIconClick() {
        // The base handler runs first, and then the search screen opens. The search is started
        // without a request code, so nothing comes back to this activity.
        super.onRightIconClick();
        CMSearchActivity.searchFragment(this, RecmdGetRecordTabFrag.class);
    }
}
