/*
 * A ViewPager subclass that adds nothing: both constructors pass straight through to ViewPager.
 */
package me.tallaro.android.base.widget.lazy;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 配合 LazyFragmentPagerAdapter 使用的 ViewPager。
 */
public class LazyViewPager extends ViewPager {

    public LazyViewPager(Context context) {
        super(context);
    }

    public LazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
