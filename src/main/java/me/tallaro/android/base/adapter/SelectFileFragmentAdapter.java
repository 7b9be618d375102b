/*
 * Pager adapter over two lists given by the caller. The fragments decide the page count and
 * content, and the name of the NameItem at the same index becomes the page title. titles therefore
 * needs at least as many entries as fragments.
 */
package me.tallaro.android.base.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

import me.tallaro.android.base.dialog.NameItem;

/**
 * 选择文件界面的分页: 每页一个 Fragment，标题取自对应的 NameItem。
 */
public class SelectFileFragmentAdapter<T extends NameItem> extends FragmentPagerAdapter {

    private final List<T> titles;
    private final List<Fragment> fragments;

    public SelectFileFragmentAdapter(FragmentManager fm, List<T> titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position).getName();
    }
}
