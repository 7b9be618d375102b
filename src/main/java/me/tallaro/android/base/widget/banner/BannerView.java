/*
 * Pages through a list of items with a ViewPager that fills the view, with a row of dots centred
 * near the bottom. setup copies the list, installs a fresh adapter, rebuilds one dot per item and
 * jumps to the first item. The adapter creates a new ImageView per page and passes the item to
 * ImageListener for display and clicks. When isCycle is true and there are two or more items, the
 * adapter reports 1000 pages per item. Every pager position is then mapped back to a list index
 * with position % size, both for pages and for the callbacks forwarded to the caller.
 */
package me.tallaro.android.base.widget.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：ViewPager 按页显示列表中的每一项（由 ImageListener 显示到 ImageView 上），底部居中是圆点指示器。
 */
public class BannerView<T> extends RelativeLayout {

    /**
     * Protected so the auto-scrolling subclass can step pages directly.
     */
    protected final ViewPager viewPager;
    private final LinearLayout indicatorLayout;
    /**
     * The view's own copy of the items; it is refilled on each setup call.
     */
    protected final List<T> items = new ArrayList<>();
    private BannerCallBack.ImageListener<T> imageListener;
    private ViewPager.OnPageChangeListener onPageChangeListener;
    /**
     * Remembered so the dots built on a later setup respect an earlier setIndicatorVisible call.
     */
    private boolean indicatorVisible = true;

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        lp.bottomMargin = dp(10);
        addView(indicatorLayout, lp);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Forwards list indexes rather than pager positions: with 3 items, pager position
                // 1502 is reported as 2. Nothing is forwarded while the list is empty, which
                // avoids taking a modulus by zero.
                if (onPageChangeListener != null && !items.isEmpty()) {
                    onPageChangeListener.onPageScrolled(position % items.size(), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // An empty list has no dots or index, and this return also avoids taking a modulus
                // by zero.
                if (items.isEmpty()) {
                    return;
                }
                int real = position % items.size();
                selectIndicator(real);
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageSelected(real);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    protected int dp(float value) {
        // Converts dp to pixels, truncating: 6dp at density 2.5 is 15px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * 是否循环翻页（子类可循环）。
     */
    protected boolean isCycle() {
        // The base pager maps pages one-to-one; AutoScrollCycleBannerView overrides this to return
        // true.
        return false;
    }

    /**
     * 设置数据与显示方式，回到第一项。
     */
    public void setup(List<T> list, BannerCallBack.ImageListener<T> listener) {
        // A null list gives an empty banner with no dots.
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        imageListener = listener;
        // A new adapter on every call makes the pager rebuild all pages from the new list.
        viewPager.setAdapter(new BannerAdapter());
        buildIndicator();
        int start = 0;
        if (isCycle() && !items.isEmpty()) {
            // 从中间开始，左右都能翻
            int half = viewPager.getAdapter().getCount() / 2;
            // The count is size*1000, so half is size*500, already a multiple of size, and start
            // maps to item 0. Example: 4 items give count 4000, half 2000 and start 2000. With one
            // item the count is 1, so half is 0 and start is 0.
            start = half - half % items.size();
        }
        // Jumps without animation.
        viewPager.setCurrentItem(start, false);
        // Highlights the first dot directly, even if the pager does not report a page change.
        selectIndicator(0);
    }

    /**
     * 翻页监听，位置为列表中的下标。
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        onPageChangeListener = listener;
    }

    public void setIndicatorVisible(boolean visible) {
        indicatorVisible = visible;
        // With 0 or 1 items the dots stay GONE even when enabled.
        indicatorLayout.setVisibility(visible && items.size() > 1 ? VISIBLE : GONE);
    }

    private void buildIndicator() {
        // Clears the old dots so repeated setup calls do not pile them up.
        indicatorLayout.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            View dot = new View(getContext());
            // 6dp dots spaced 6dp apart; the first dot has no left margin.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            if (i > 0) {
                lp.leftMargin = dp(6);
            }
            indicatorLayout.addView(dot, lp);
        }
        indicatorLayout.setVisibility(indicatorVisible && items.size() > 1 ? VISIBLE : GONE);
    }

    private void selectIndicator(int index) {
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            // Builds a fresh oval for every dot on each call: opaque white for the selected one
            // and half-transparent white (alpha 0x80) for the rest.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == index ? 0xFFFFFFFF : 0x80FFFFFF);
            indicatorLayout.getChildAt(i).setBackground(dot);
        }
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // A single item or a non-cycling banner reports the exact count, so there are no
            // virtual pages.
            if (isCycle() && items.size() > 1) {
                return items.size() * 1000;
            }
            return items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The object returned by instantiateItem is the ImageView itself.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The pager only asks for positions below getCount, so the list is non-empty here and
            // the modulus is safe.
            final int real = position % items.size();
            final T item = items.get(real);
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (imageListener != null) {
                imageListener.display(item, imageView);
            }
            // Reports the list index real, not the pager position, to the listener.
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (imageListener != null) {
                        imageListener.onClick(item, real, v);
                    }
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page; pages are never reused, and instantiateItem builds a new ImageView
            // each time.
            container.removeView((View) object);
        }
    }
}
