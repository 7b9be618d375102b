/*
 * Adds nothing to TaskMonthView beyond its two constructors, so it behaves exactly like that month
 * view under another class name.
 */
package me.tallaro.android.base.widget.mydate;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 任务页的日历控件（布局中的 month_view）：单选日期、标记有任务的日子、左右滑动换月。
 */
public class TaskDatePicker extends TaskMonthView {

    public TaskDatePicker(Context context) {
        super(context);
    }

    public TaskDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
