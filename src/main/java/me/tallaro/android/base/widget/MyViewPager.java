/*
 * Catches IllegalArgumentException thrown by the base ViewPager's touch handling and reports the
 * event as not handled. Multi-finger gestures on zoomable pages then end the current event instead
 * of crashing.
 */
package me.tallaro.android.base.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 看大图用的 ViewPager：缩放手势（多指）在页面切换时可能让父类抛出 IllegalArgumentException，此处吞掉。
 */
public class MyViewPager extends ViewPager {

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false here leaves the event with the child instead of the pager.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // False here reports the event as not consumed by the pager.
            return false;
        }
    }
}
