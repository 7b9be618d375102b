/*
 * Subclasses the ultra-ptr classic pull-to-refresh frame without changes under this package's
 * name; each of the three constructors passes its arguments straight through.
 */
package me.tallaro.android.base.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 下拉刷新容器：ultra-ptr 的经典样式（箭头、文字与上次刷新时间的头部）。
 */
public class PtrClassicFrameLayout extends in.srain.cube.views.ptr.PtrClassicFrameLayout {

    public PtrClassicFrameLayout(Context context) {
        super(context);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
