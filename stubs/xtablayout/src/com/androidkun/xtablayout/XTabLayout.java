/*
 * Stand-in for XTabLayout (com.androidkun:XTabLayout), which no registry serves: a small replacement over the
 * design library's TabLayout. The app uses only what TabLayout already has (MODE_FIXED, setTabMode,
 * setupWithViewPager, getTabAt and the nested Tab's setText), so it inherits them.
 */
package com.androidkun.xtablayout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

public class XTabLayout extends TabLayout {

    public XTabLayout(Context context) {
        super(context);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
