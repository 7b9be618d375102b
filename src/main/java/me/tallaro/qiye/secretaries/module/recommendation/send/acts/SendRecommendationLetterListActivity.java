/*
 * Hosts the list of issued recommendation letters. The base activity attaches a
 * SendRecommendationLetterListFrag, and init sets a fixed title and a search icon. The icon opens
 * the shared search screen, which uses that same fragment class to show matches.
 */
package me.tallaro.qiye.secretaries.module.recommendation.send.acts;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.recommendation.send.frag.SendRecommendationLetterListFrag;
import me.tallaro.qiye.secretaries.search.CMSearchActivity;

public class SendRecommendationLetterListActivity extends FragmentTitleActivity {
    @Override
    public BaseFragment getAttachFragment() {
        return new SendRecommendationLetterListFrag();
    }

    @Override
    public void init() {
        setCmTitle("开具记录");
        setCmTitleRightIcon(R.mipmap.ic_search_blue);
    }

    @Override
    public void onRightIconClick() {
        CMSearchActivity.searchFragment(this, SendRecommendationLetterListFrag.class);
    }
}
