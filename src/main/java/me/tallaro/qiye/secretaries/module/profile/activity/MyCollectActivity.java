/*
 * Shows the user's collection list under a titled bar that has a search icon. Tapping the icon
 * opens SearchCollectActivity in search mode.
 */
package me.tallaro.qiye.secretaries.module.profile.activity;

import android.content.Intent;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.profile.fragment.MyCollectFragment;

public class MyCollectActivity extends FragmentTitleActivity
{

    /**
     * Possible values for the STATE extra; the icon click sends SEARCH.
     */
    public static final String ALL = "ALL";
    public static final String STATE = "STATE";
    public static final String SEARCH = "SEARCH";

    @Override
    public BaseFragment getAttachFragment()
    {
        return new MyCollectFragment();
    }

    @Override
    public void init()
    {
        setCmTitle(getString(R.string.profile_my_collect));
        setCmTitleRightIcon(R.mipmap.ic_search_blue);
    }

    @Override
    public void onRightIconClick()
    {
        Intent intent = new Intent(this, SearchCollectActivity.class);
        // Tells the search screen which mode it was opened in.
        intent.putExtra(STATE, SEARCH);
        startActivity(intent);
    }
}
