/*
 * Hosts the collection search fragment with the title bar hidden and its space removed, so the
 * fragment fills the whole screen.
 */
package me.tallaro.qiye.secretaries.module.profile.activity;

import android.view.View;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.qiye.secretaries.module.profile.fragment.SearchCollectFragment;

public class SearchCollectActivity extends FragmentTitleActivity
{
    @Override
    public BaseFragment getAttachFragment()
    {
        return new SearchCollectFragment();
    }

    @Override
    public void init()
    {
        setTitleBarSpace(false);
        // Hidden after the space is turned off, leaving no empty gap at the top.
        getTitleBar().setVisibility(View.GONE);

    }
}
