/*
 * A TextView whose only addition is setIndicator, which writes a one-based position and the total
 * as its text.
 */
package me.tallaro.android.base.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 页码指示文字，如 “2/5”。
 */
public class IndicatorTextView extends TextView {

    public IndicatorTextView(Context context) {
        super(context);
    }

    public IndicatorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndicatorTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 显示第 position（从 0 起）页，共 count 页。
     */
    public void setIndicator(int position, int count) {
        // Adds 1 to the zero-based position: position 0 of 3 shows "1/3". Inputs are not checked.
        setText((position + 1) + "/" + count);
    }
}
