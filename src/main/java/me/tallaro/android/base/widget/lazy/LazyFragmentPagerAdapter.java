/*
 * Lets subclasses create pages with the pager's container in hand. instantiateItem stores the
 * container before delegating to FragmentPagerAdapter, which calls getItem(int) when it has no
 * fragment for the position yet. That call forwards the stored container to the abstract
 * two-argument getItem.
 */
package me.tallaro.android.base.widget.lazy;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

/**
 * Fragment 页的适配器：页在第一次需要显示时才由 getItem(container, position) 创建，之后保留在
 * FragmentManager 中；不在当前页的 Fragment 的 userVisibleHint 为 false，供其延迟加载数据。
 */
public abstract class LazyFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * Set by instantiateItem; null until the first page is instantiated.
     */
    private ViewGroup mContainer;

    public LazyFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * 创建第 position 页。
     */
    public abstract Fragment getItem(ViewGroup container, int position);

    /**
     * Final, so subclasses must implement the container form instead.
     */
    @Override
    public final Fragment getItem(int position) {
        return getItem(mContainer, position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        mContainer = container;
        return super.instantiateItem(container, position);
    }
}
