/*
 * Builds its own children in code: a title bar with four arrow TextViews around a weighted title,
 * then a MonthView below. Arrow clicks only call the matching OnDateChageListener method and
 * change nothing in the picker itself. The displayed month and title therefore change only through
 * setDate and setTitle. The remaining setters pass their values straight to monthView.
 */
package me.tallaro.android.base.widget.mydate;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 带标题栏的日历：标题栏两边是上一年 / 上个月、下个月 / 下一年的按钮（回调 OnDateChageListener，
 * 由调用方决定是否 setDate），中间是标题；下面是月历（MonthView）。
 */
public class DatePicker extends LinearLayout {

    /**
     * Text is set only through setTitle, so the title starts empty.
     */
    private final TextView tvTitle;
    /**
     * Receives every calendar setter; the picker keeps no date state of its own.
     */
    private final MonthView monthView;
    /**
     * Null until setChageListener is called; until then arrow clicks do nothing.
     */
    private OnDateChageListener chageListener;

    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The 10dp padding is applied on all four sides of the title bar.
        int pad = dp(10);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setOrientation(HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        // The addView order below fixes the layout: year back, month back, title, month forward,
        // year forward.
        TextView lastYear = arrow("«");
        TextView lastMonth = arrow("‹");
        tvTitle = new TextView(context);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvTitle.setTextColor(0xFF333333);
        TextView nextMonth = arrow("›");
        TextView nextYear = arrow("»");
        titleBar.addView(lastYear);
        titleBar.addView(lastMonth);
        // Zero width with weight 1 gives the title all the width left between the arrows, which
        // pushes the arrows to the edges.
        titleBar.addView(tvTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(nextMonth);
        titleBar.addView(nextYear);
        titleBar.setPadding(pad, pad, pad, pad);
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        monthView = new MonthView(context);
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Each click reads chageListener at click time, so a listener set after construction still
        // works.
        lastYear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chageListener != null) {
                    chageListener.onLastYear();
                }
            }
        });
        nextYear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chageListener != null) {
                    chageListener.onNextYear();
                }
            }
        });
        lastMonth.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chageListener != null) {
                    chageListener.onLastMounth();
                }
            }
        });
        nextMonth.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chageListener != null) {
                    chageListener.onNextMounth();
                }
            }
        });
    }

    private int dp(float value) {
        // Converts dp to pixels, truncating: 10dp at density 1.5 is 15px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private TextView arrow(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        tv.setTextColor(0xFF666666);
        tv.setGravity(Gravity.CENTER);
        // 8dp horizontal padding on each side; no vertical padding, so the height follows the
        // text.
        tv.setPadding(dp(8), 0, dp(8), 0);
        return tv;
    }

    /**
     * Updates only monthView; the title needs a separate setTitle call.
     */
    public void setDate(int year, int month) {
        monthView.setDate(year, month);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setWeeks(List<Integer> weeks) {
        monthView.setWeeks(weeks);
    }

    public void setStartDay(long startDay) {
        monthView.setStartDay(startDay);
    }

    public void setEndDay(long endDay) {
        monthView.setEndDay(endDay);
    }

    public void setSignIn(boolean signIn) {
        monthView.setSignIn(signIn);
    }

    public void setDPDecor(DPDecor decor) {
        monthView.setDPDecor(decor);
    }

    public void setFestivalDisplay(boolean festivalDisplay) {
        monthView.setFestivalDisplay(festivalDisplay);
    }

    /**
     * This listener is stored on monthView, not on the picker.
     */
    public void setOnDateChangeListener(MonthView.OnDateChangeListener listener) {
        monthView.setOnDateChangeListener(listener);
    }

    /**
     * Replaces any earlier listener; passing null silences the arrows.
     */
    public void setChageListener(OnDateChageListener listener) {
        chageListener = listener;
    }

    /**
     * 标题栏按钮的回调。
     */
    public interface OnDateChageListener {
        /**
         * Each of the four methods is called once per click on its arrow.
         */
        void onLastYear();

        void onNextYear();

        void onLastMounth();

        void onNextMounth();
    }

    /**
     * 选中日期的回调，日期格式 “yyyy-M-d”。
     */
    public interface OnDatePickedListener {
        void onDatePicked(String date);
    }
}
