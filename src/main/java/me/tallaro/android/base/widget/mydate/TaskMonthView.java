/*
 * Extends the month view so that horizontal swipes also report the new year and month to
 * OnDateScrollChangeListener. When a touch ends, it also lifts the intercept block from an
 * attached ScrollView.
 */
package me.tallaro.android.base.widget.mydate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 任务日历的月历：左右滑动换月后回调 OnDateScrollChangeListener（新的年、月）。
 * 放在 ScrollView 里时，横向滑动期间不让 ScrollView 拦截。
 */
public class TaskMonthView extends MonthView {

    private ScrollView scrollView;
    private OnDateScrollChangeListener onDateScrollChangeListener;

    public TaskMonthView(Context context) {
        super(context);
    }

    public TaskMonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollview(ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    public void setOnDateScrollChangeListener(OnDateScrollChangeListener listener) {
        onDateScrollChangeListener = listener;
    }

    @Override
    protected void onSwipe(Direction direction) {
        // changeMonth runs first, so year and month already hold the new values, and
        // OnDateChangeListener has already been told, by the time scrollLeft or scrollRight fires.
        // TOP and BOTTOM are ignored.
        if (direction == Direction.LEFT) {
            changeMonth(1);
            if (onDateScrollChangeListener != null) {
                onDateScrollChangeListener.scrollLeft(year, month);
            }
        } else if (direction == Direction.RIGHT) {
            changeMonth(-1);
            if (onDateScrollChangeListener != null) {
                onDateScrollChangeListener.scrollRight(year, month);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        // The base view blocks parent interception during horizontal drags. Clearing the block on
        // ACTION_UP or ACTION_CANCEL lets the ScrollView scroll vertically again on the next
        // touch; without setScrollview nothing is cleared here.
        if (scrollView != null && (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL)) {
            scrollView.requestDisallowInterceptTouchEvent(false);
        }
        return handled;
    }

    public interface OnDateScrollChangeListener {
        void scrollLeft(int year, int month);

        void scrollRight(int year, int month);

        void scrollTop(int year, int month);

        void scrollBottom(int year, int month);
    }
}
