/*
 * A ConstraintLayout whose only addition is getView, a findViewById whose result is cast to the
 * View type the caller assigns it to.
 */
package me.tallaro.android.base.widget.autolayout;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;

/**
 * ConstraintLayout 基类，子类由此查找自己的子视图。
 */
public class AutoConstraintLayout extends ConstraintLayout {

    public AutoConstraintLayout(Context context) {
        super(context);
    }

    public AutoConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Unchecked cast: a wrong target type fails with ClassCastException at the call site, and an
     * unknown id returns null.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        return (T) findViewById(id);
    }
}
