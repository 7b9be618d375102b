/*
 * Draws one month as a seven-column grid under a row of weekday names, Sunday first, and turns
 * touches into month changes and day picks. year and month (1-based) are the shared state. setDate
 * and changeMonth update them, and onMeasure, onDraw and onTap all derive the grid from them
 * through firstWeekday and daysInMonth, so drawing and hit-testing use the same cell geometry. The
 * GestureDetector sends taps to onTap and flings to onSwipe, which subclasses may override;
 * changeMonth redraws and then reports the new month to OnDateChangeListener. Days are identified
 * by format strings, so the selected day and today are matched by string equality.
 */
package me.tallaro.android.base.widget.mydate;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;
import java.util.List;

/**
 * 月历：第一行是星期，下面按周排出当月的日子。左右滑动切换月份（回调 OnDateChangeListener），
 * SINGLE 模式下点选一天（回调 DatePicker.OnDatePickedListener，日期格式 “yyyy-M-d”）。
 * DPCManager 中的日期和已签到的今天用 DPDecor 装饰；设置了 weeks 或起止日时，范围外的日子显示为灰色。
 */
public class MonthView extends View {

    /**
     * Indexed by DAY_OF_WEEK minus one, so column 0 is Sunday, matching what firstWeekday returns.
     */
    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};

    protected int year;
    /**
     * Month is 1-based (1 to 12); every Calendar call subtracts one.
     */
    protected int month;
    private DPMode mode = DPMode.NONE;
    private boolean todayDisplay = true;
    private boolean festivalDisplay = true;
    /**
     * Holds a format string and is compared with each cell's string. It is not cleared on a month
     * change, so the selection reappears whenever its month is shown again.
     */
    private String selectedDay;
    private DPDecor dpDecor;
    /**
     * Calendar.DAY_OF_WEEK values (1 is Sunday) of the days that stay active; null or empty leaves
     * every weekday active.
     */
    private List<Integer> weeks;
    /**
     * Millisecond timestamp, zero meaning no bound; isActiveDay cuts it to midnight of its day.
     */
    private long startDay;
    /**
     * Millisecond timestamp, zero meaning no bound; isActiveDay compares it as given, without
     * cutting it to a day.
     */
    private long endDay;
    /**
     * When true and a decor is set, today gets the decor background even if DPCManager does not
     * list it.
     */
    private boolean signIn;

    private OnDateChangeListener onDateChangeListener;
    private DatePicker.OnDatePickedListener onDatePickedListener;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint decorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect cellRect = new Rect();
    private final GestureDetector gestureDetector;

    public MonthView(Context context) {
        this(context, null);
    }

    public MonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starts on the current month with today selected.
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH) + 1;
        selectedDay = today();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics()));
        selectPaint.setColor(0xFF40A5FB);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true from onDown is what lets the detector go on to report tap, scroll
                // and fling for this gesture.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onTap(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // A mostly horizontal drag asks the parents to stop intercepting, so an enclosing
                // scroll container does not take the swipe. Returning false means nothing moves
                // while dragging; the month changes only on fling.
                if (Math.abs(distanceX) > Math.abs(distanceY) && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The first event can be null when the detector never saw the down event of this
                // gesture.
                if (e1 == null || e2 == null) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                float dy = e2.getY() - e1.getY();
                // Direction comes from total travel, not velocity: dx -120 with dy 30 is a left
                // swipe. Vertical flings are passed on as TOP or BOTTOM but reported as unhandled.
                if (Math.abs(dx) > Math.abs(dy)) {
                    onSwipe(dx < 0 ? Direction.LEFT : Direction.RIGHT);
                    return true;
                }
                onSwipe(dy < 0 ? Direction.TOP : Direction.BOTTOM);
                return false;
            }
        });
    }

    protected enum Direction {
        LEFT, RIGHT, TOP, BOTTOM
    }

    /**
     * No zero padding, so month 3 day 7 ends in "-3-7". Any string compared with these, such as
     * DPCManager keys or selectedDay, must use the same form to match.
     */
    public static String format(int year, int month, int day) {
        return year + "-" + month + "-" + day;
    }

    /**
     * Read again on each call, so a draw after midnight marks the new day.
     */
    private static String today() {
        Calendar c = Calendar.getInstance();
        return format(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    public void setDate(int year, int month) {
        this.year = year;
        this.month = month;
        // requestLayout is needed as well as invalidate because the row count, and with it the
        // measured height, depends on the month.
        requestLayout();
        invalidate();
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public void setMode(DPMode mode) {
        this.mode = mode;
        invalidate();
    }

    public void setTodayDisplay(boolean todayDisplay) {
        this.todayDisplay = todayDisplay;
        invalidate();
    }

    /**
     * 是否显示节日（没有节日数据，仅记录设置）。
     */
    public void setFestivalDisplay(boolean festivalDisplay) {
        this.festivalDisplay = festivalDisplay;
    }

    public void setDPDecor(DPDecor decor) {
        dpDecor = decor;
        invalidate();
    }

    public void setWeeks(List<Integer> weeks) {
        this.weeks = weeks;
        invalidate();
    }

    public void setStartDay(long startDay) {
        this.startDay = startDay;
        invalidate();
    }

    public void setEndDay(long endDay) {
        this.endDay = endDay;
        invalidate();
    }

    public void setSignIn(boolean signIn) {
        this.signIn = signIn;
        invalidate();
    }

    public void setOnDateChangeListener(OnDateChangeListener listener) {
        onDateChangeListener = listener;
    }

    public void setOnDatePickedListener(DatePicker.OnDatePickedListener listener) {
        onDatePickedListener = listener;
    }

    /**
     * Column of day 1, from 0 for Sunday to 6 for Saturday. clear() drops the current time fields
     * so only the given date is set.
     */
    private int firstWeekday() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.get(Calendar.DAY_OF_WEEK) - 1;
    }

    private int daysInMonth() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Ceiling of (leading blanks + days) / 7. A 31-day month starting in column 5 needs (5 + 31 +
     * 6) / 7 = 6 rows; 28 days starting on Sunday need 4.
     */
    private int rows() {
        return (firstWeekday() + daysInMonth() + 6) / 7;
    }

    private int cellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / 7;
    }

    /**
     * Takes the width as an argument so onMeasure can use it before layout. A cell is four fifths
     * as high as it is wide; width 720 with no padding gives 720 / 7 = 102, then 102 * 4 / 5 = 81.
     */
    private int cellHeight(int width) {
        return (width - getPaddingLeft() - getPaddingRight()) / 7 * 4 / 5;
    }

    /**
     * The header is three fifths of a cell height: 81 gives 48.
     */
    private int headerHeight(int width) {
        return cellHeight(width) * 3 / 5;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            // Without a width constraint a 320 dp width is assumed.
            width = (int) (320 * getResources().getDisplayMetrics().density);
        }
        // Height follows the month's row count, so it changes between 4, 5 and 6 rows; resolveSize
        // lets an exact or at-most height spec override it.
        int height = getPaddingTop() + getPaddingBottom() + headerHeight(width) + rows() * cellHeight(width);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    /**
     * A day is inactive when its weekday is outside weeks, when it falls before the day of
     * startDay, or when it comes after endDay. Each day counts from its own midnight, so with
     * endDay at noon that day is still active.
     */
    private boolean isActiveDay(int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        if (weeks != null && !weeks.isEmpty() && !weeks.contains(c.get(Calendar.DAY_OF_WEEK))) {
            return false;
        }
        long time = c.getTimeInMillis();
        if (startDay != 0) {
            Calendar s = Calendar.getInstance();
            s.setTimeInMillis(startDay);
            s.set(Calendar.HOUR_OF_DAY, 0);
            s.set(Calendar.MINUTE, 0);
            s.set(Calendar.SECOND, 0);
            s.set(Calendar.MILLISECOND, 0);
            if (time < s.getTimeInMillis()) {
                return false;
            }
        }
        return endDay == 0 || time <= endDay;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int cw = cellWidth();
        int ch = cellHeight(width);
        int hh = headerHeight(width);
        int left = getPaddingLeft();
        int top = getPaddingTop();
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Baseline offset that centres the text vertically on a given y. ascent is negative, so
        // -(ascent + descent) / 2 is positive.
        float textOffset = -(fm.ascent + fm.descent) / 2f;

        textPaint.setColor(0xFF999999);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK_NAMES[i], left + cw * i + cw / 2f, top + hh / 2f + textOffset, textPaint);
        }

        String today = today();
        int first = firstWeekday();
        int days = daysInMonth();
        for (int day = 1; day <= days; day++) {
            // Cells are placed by index = first + day - 1. With day 1 in column 3, day 10 has
            // index 12: column 5, row 1.
            int index = first + day - 1;
            int col = index % 7;
            int row = index / 7;
            cellRect.set(left + col * cw, top + hh + row * ch, left + (col + 1) * cw, top + hh + (row + 1) * ch);
            String dayStr = format(year, month, day);
            boolean selected = mode == DPMode.SINGLE && dayStr.equals(selectedDay);
            if (selected) {
                canvas.drawCircle(cellRect.centerX(), cellRect.centerY(), Math.min(cw, ch) * 0.42f, selectPaint);
            }
            boolean isToday = dayStr.equals(today);
            // Decor is drawn after the selection circle and before the number, so it lies over the
            // circle but under the text.
            if (dpDecor != null && (DPCManager.getInstance().isDecorBG(dayStr) || (signIn && isToday))) {
                decorPaint.setColor(0xFF40A5FB);
                dpDecor.drawDecorBG(canvas, cellRect, decorPaint, dayStr);
            }
            // Text colour priority: selected (white on the circle), then inactive grey, then
            // today's accent, then normal.
            int color;
            if (selected) {
                color = 0xFFFFFFFF;
            } else if (!isActiveDay(day)) {
                color = 0xFFCCCCCC;
            } else if (todayDisplay && isToday) {
                color = 0xFF40A5FB;
            } else {
                color = 0xFF333333;
            }
            textPaint.setColor(color);
            canvas.drawText(String.valueOf(day), cellRect.centerX(), cellRect.centerY() + textOffset, textPaint);
        }
    }

    /**
     * Only SINGLE mode reacts. The tap is mapped back to a day with the same cell geometry onDraw
     * uses.
     */
    private void onTap(float x, float y) {
        if (mode != DPMode.SINGLE) {
            return;
        }
        int cw = cellWidth();
        int ch = cellHeight(getWidth());
        int hh = headerHeight(getWidth());
        // Ignores taps before layout, when the cell size is zero, and taps in the weekday header.
        if (cw <= 0 || ch <= 0 || y < getPaddingTop() + hh) {
            return;
        }
        int col = (int) ((x - getPaddingLeft()) / cw);
        int row = (int) ((y - getPaddingTop() - hh) / ch);
        // Inverse of the drawing index. With day 1 in column 3, a tap in row 1, column 5 gives 7 +
        // 5 - 3 + 1 = 10. Blank cells before day 1 or after the last day fall outside
        // 1..daysInMonth and are dropped.
        int day = row * 7 + col - firstWeekday() + 1;
        if (col < 0 || col > 6 || day < 1 || day > daysInMonth()) {
            return;
        }
        // The selection is stored and redrawn before the listener is told.
        selectedDay = format(year, month, day);
        invalidate();
        if (onDatePickedListener != null) {
            onDatePickedListener.onDatePicked(selectedDay);
        }
    }

    /**
     * 滑动：左滑下个月，右滑上个月；上下滑动不换月。
     */
    protected void onSwipe(Direction direction) {
        if (direction == Direction.LEFT) {
            changeMonth(1);
        } else if (direction == Direction.RIGHT) {
            changeMonth(-1);
        }
    }

    /**
     * Brings the month back into 1..12 and carries into the year: month 12 plus 1 gives month 1 of
     * the next year, and month 1 minus 1 gives month 12 of the year before. The loops also handle
     * deltas larger than 12.
     */
    protected void changeMonth(int delta) {
        int oldYear = year;
        int newMonth = month + delta;
        int newYear = year;
        while (newMonth > 12) {
            newMonth -= 12;
            newYear++;
        }
        while (newMonth < 1) {
            newMonth += 12;
            newYear--;
        }
        setDate(newYear, newMonth);
        if (onDateChangeListener != null) {
            // A change of year is reported through onAllChange with both values; otherwise
            // onMonthChange gets the month alone.
            if (newYear != oldYear) {
                onDateChangeListener.onAllChange(newYear, newMonth);
            } else {
                onDateChangeListener.onMonthChange(newMonth);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to the detector. Returning true keeps this view receiving the rest of
        // the gesture after ACTION_DOWN.
        gestureDetector.onTouchEvent(event);
        return true;
    }

    public interface OnDateChangeListener {
        void onMonthChange(int month);

        void onYearChange(int year);

        void onAllChange(int year, int month);
    }
}
