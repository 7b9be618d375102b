/*
 * A LinearLayout with getView plus its own nested LayoutParams type. The three
 * generateLayoutParams overrides make every child end up holding the nested type, whether it is
 * inflated from XML, added without params or added with params of another class. The nested class
 * adds no fields and only forwards to LinearLayout.LayoutParams constructors.
 */
package me.tallaro.android.base.widget.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * LinearLayout 基类，子类由此查找自己的子视图。
 */
public class AutoLinearLayout extends LinearLayout {

    public AutoLinearLayout(Context context) {
        super(context);
    }

    public AutoLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Unchecked cast: a wrong type throws ClassCastException at the caller, and an unknown id
     * gives null.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        return (T) findViewById(id);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        LinearLayout.LayoutParams lp = super.generateDefaultLayoutParams();
        // Wraps the superclass default in the nested type, passing a null result through
        // unchanged.
        return lp == null ? null : new LayoutParams(lp);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        // The most specific class is tested first, since LinearLayout.LayoutParams is itself a
        // MarginLayoutParams. This way weight and gravity, or at least margins, are copied; a bare
        // ViewGroup.LayoutParams keeps only width and height.
        if (lp instanceof LinearLayout.LayoutParams) {
            return new LayoutParams((LinearLayout.LayoutParams) lp);
        }
        if (lp instanceof MarginLayoutParams) {
            return new LayoutParams((MarginLayoutParams) lp);
        }
        return new LayoutParams(lp);
    }

    public static class LayoutParams extends LinearLayout.LayoutParams {

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(LinearLayout.LayoutParams source) {
            super(source);
        }
    }
}
