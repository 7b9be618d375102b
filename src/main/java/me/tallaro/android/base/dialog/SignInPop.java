/*
 * Shows a full-screen popup with a month calendar that can only be moved between the months of
 * startTime and endTime, and reports taps on view_right through ISignInCallback. The fields
 * currYear and currMonth hold the displayed month (1 to 12). The calendar's own listener and the
 * arrow listener both update these fields, and isClick both tests a target month and, on failure,
 * moves the fields to the bound that was crossed. The constructor has to find the picker and store
 * both times before it calls isClick, because isClick reads startTime and endTime.
 */
package me.tallaro.android.base.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import java.util.Calendar;
import java.util.List;

import me.tallaro.android.base.R;
import me.tallaro.android.base.utils.ListUtils;
import me.tallaro.android.base.widget.mydate.DPDecor;
import me.tallaro.android.base.widget.mydate.DatePicker;
import me.tallaro.android.base.widget.mydate.MonthView;

/**
 * 签到弹窗
 */
public class SignInPop extends PopupWindow implements View.OnClickListener {

    private DatePicker picker;
    /**
     * Epoch milliseconds. isClick compares only the year and month taken from it.
     */
    private long startTime;
    /**
     * A value of 0 means there is no upper bound, because isClick skips the end check when endTime
     * is 0.
     */
    private long endTime;
    private List<Integer> weeks;
    /**
     * currYear and currMonth are shared by every listener below and may be overwritten by isClick.
     */
    private int currYear;
    private int currMonth;
    private Activity context;
    private ISignInCallback callback;


    public SignInPop(Activity context, int width, long startTime, long endTime) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //noinspection ConstantConditions
        View view = inflater.inflate(R.layout.pop_sign_in, null);
        this.setContentView(view);
        //设置弹出窗体的宽
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        Rect frame = new Rect();
        context.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // The top of the visible display frame is taken as the status bar height.
        int statusBarHeight = frame.top;
        // Android 7.0 版本 Popupwindow 及其子类 弹出的高度问题
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            // Only on API 24 is the height given in pixels. For example, a 1920 px screen with a
            // 72 px status bar gives 1848.
            this.setHeight(getScreenHeight(context) - statusBarHeight);
        } else {
            this.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        }
        picker = (DatePicker) view.findViewById(R.id.date_picker);
        // The picker is assigned first so that these setters forward both bounds to it as well as
        // storing them.
        setStartTime(startTime);
        setEndTime(endTime);
        Calendar calendar = Calendar.getInstance();
        currYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so 1 is added to get 1 to 12.
        currMonth = calendar.get(Calendar.MONTH) + 1;
        // The result is ignored. If today falls outside start..end, this call moves currYear and
        // currMonth to the nearer crossed bound before the first draw.
        isClick(currYear, currMonth);
        picker.setDate(currYear, currMonth);
        picker.setTitle(context.getString(R.string.zhiqu_year_month, currYear, currMonth));
        if (!ListUtils.isEmpty(weeks)) {
            picker.setWeeks(weeks);
        }
        // Keeps the fields and the title in step when the calendar view changes month or year by
        // itself.
        picker.setOnDateChangeListener(new MonthView.OnDateChangeListener() {

            @Override
            public void onMonthChange(int month) {
                currMonth = month;
                picker.setTitle(context.getString(R.string.zhiqu_year_month, currYear, currMonth));
            }

            @Override
            public void onYearChange(int year) {
                currYear = year;
                picker.setTitle(context.getString(R.string.zhiqu_year_month, currYear, currMonth));
            }

            @Override
            public void onAllChange(int year, int month) {
                currMonth = month;
                currYear = year;
                picker.setTitle(context.getString(R.string.zhiqu_year_month, currYear, currMonth));
            }
        });
        picker.setChageListener(new DatePicker.OnDateChageListener() {
            @Override
            public void onLastYear() {
                // On false, isClick has already moved currYear/currMonth to the bound month, which
                // is then redrawn here.
                if (isClick(currYear - 1, currMonth)) {
                    currYear--;
                }
                picker.setDate(currYear, currMonth);
                picker.setTitle(context.getString(R.string.zhiqu_year_month, currYear, currMonth));
            }

            // For example, with an end bound of March 2024 and January 2024 shown, isClick(2025,
            // 1) fails and sets the fields to 2024 and 3. The redraw below then shows March 2024.
            @Override
            public void onNextYear() {
                if (isClick(currYear + 1, currMonth)) {
                    currYear++;
                }
                picker.setDate(currYear, currMonth);
                picker.setTitle(context.getString(R.string.zhiqu_year_month, currYear, currMonth));
            }

            @Override
            public void onLastMounth() {
                // A month of 0 is checked as December of the previous year. The same wrap is then
                // applied to the fields below. Nothing is redrawn on false; for example, stepping
                // back from a May 2023 start leaves the fields at 2023 and 5.
                if (isClick(currYear, currMonth - 1)) {
                    currMonth--;
                    if (currMonth < 1) {
                        currMonth = 12;
                        currYear--;
                    }
                    picker.setDate(currYear, currMonth);
                    picker.setTitle(context.getString(R.string.zhiqu_year_month, currYear, currMonth));
                }
            }

            @Override
            public void onNextMounth() {
                // For example, from December 2023, isClick(2023, 13) checks January 2024. If that
                // is allowed, currMonth becomes 13 and then wraps to 1 with currYear set to 2024.
                if (isClick(currYear, currMonth + 1)) {
                    currMonth++;
                    if (currMonth > 12) {
                        currMonth = 1;
                        currYear++;
                    }
                    picker.setDate(currYear, currMonth);
                    picker.setTitle(context.getString(R.string.zhiqu_year_month, currYear, currMonth));
                }
            }
        });
        picker.setDPDecor(new DPDecor() {
            @Override
            public void drawDecorBG(Canvas canvas, Rect rect, Paint paint) {
                paint.setColor(context.getResources().getColor(R.color.sc_81c149));
                // Draws a small filled circle near the top-right corner of a cell. For a 75 px
                // wide cell, the centre is at (right - 15, top + 15) with a radius of 5.
                canvas.drawCircle(rect.right - rect.width() / 5f, rect.top + rect.width() / 5f, rect.width() / 15f, paint);
            }
        });
        picker.setFestivalDisplay(false);
        // A measure spec of 0 is UNSPECIFIED, so the view is measured at its wanted size.
        view.measure(0, 0);
        this.setContentView(view);
        // With a click listener set, the picker consumes taps itself instead of passing them to
        // views beneath it.
        picker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        view.findViewById(R.id.rl_all).setOnClickListener(this);
        view.findViewById(R.id.view_left).setOnClickListener(this);
        view.findViewById(R.id.view_right).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The popup is closed only by rl_all and view_left. A tap on view_right leaves it open.
        if (id == R.id.rl_all || id == R.id.view_left) {
            dismiss();
        } else if (id == R.id.view_right) {
            // With no callback set, a tap on view_right does nothing.
            if (callback != null) {
                callback.onSignIn();
            }
        }
    }

    public void setCallback(ISignInCallback callback) {
        this.callback = callback;
    }

    public void showPopupWindow(View view) {
        // Calling this toggles the popup: a second call while it is showing closes it.
        if (!this.isShowing()) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            // The y value is the anchor's top on screen minus the popup height. For example, an
            // anchor at 1800 px and a 1000 px height give 800, so the popup's bottom meets the
            // anchor.
            showAtLocation(view, Gravity.NO_GRAVITY, 0, location[1] - getHeight());
        } else {
            this.dismiss();
        }
    }

    public static int getScreenHeight(Context context) {
        // Returns the default display's height in pixels. It is used only for the API 24 height.
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getHeight();
    }

    /**
     * Returns whether the year/month lies within the start..end months. The month may be at most
     * one step out (0 or 13) and is wrapped once. On false, the fields (not these shadowing
     * parameters) are set to the bound that was crossed, both year and month. The end bound works
     * the same way.
     */
    private boolean isClick(int currYear, int currMonth) {
        int month = currMonth;
        int year = currYear;
        // The month is wrapped one step only. For example, 13 in 2023 is checked as January 2024,
        // and 0 in 2023 as December 2022.
        if (month > 12) {
            month = 1;
            year = currYear + 1;
        }
        if (month < 1) {
            month = 12;
            year = currYear - 1;
        }
        //时间越界
        Calendar startCalendar = Calendar.getInstance();
        // The start is converted to a year and a 1-based month in the default time zone.
        startCalendar.setTimeInMillis(startTime);
        int startYear = startCalendar.get(Calendar.YEAR);
        int startMonth = startCalendar.get(Calendar.MONTH) + 1;

        if (year < startYear) {
            this.currMonth = startMonth;
            this.currYear = startYear;
            return false;
        }

        // Days are ignored. A start of 20 May still allows May itself.
        if (year == startYear && month < startMonth) {
            this.currMonth = startMonth;
            this.currYear = startYear;
            return false;
        }
        // Skipping this block leaves the upper side open.
        if (endTime != 0) {
            Calendar endCalendar = Calendar.getInstance();
            endCalendar.setTimeInMillis(endTime);
            int endYear = endCalendar.get(Calendar.YEAR);
            int endMonth = endCalendar.get(Calendar.MONTH) + 1;
            if (year > endYear) {
                this.currMonth = endMonth;
                this.currYear = endYear;
                return false;
            }

            if (year == endYear && month > endMonth) {
                this.currMonth = endMonth;
                this.currYear = endYear;
                return false;
            }
        }

        return true;
    }

    public void setStartTime(long startTime) {
        // The displayed month is not checked again against the new bound.
        this.startTime = startTime;
        if (picker != null) {
            picker.setStartDay(startTime);
        }

    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
        if (picker != null) {
            picker.setEndDay(endTime);
        }
    }

    public void setWeeks(List<Integer> weeks) {
        // A null or empty list is ignored and the previous weeks are kept.
        if (!ListUtils.isEmpty(weeks)) {
            this.weeks = weeks;
            if (picker != null) {
                picker.setWeeks(weeks);
            }
        }
    }

    public void setSignIn(boolean isSignIn) {
        if (picker != null) {
            picker.setSignIn(isSignIn);
            // The display is reset to today's month without going through isClick, so it is not
            // clamped to start..end.
            Calendar calendar = Calendar.getInstance();
            currYear = calendar.get(Calendar.YEAR);
            currMonth = calendar.get(Calendar.MONTH) + 1;
            picker.setDate(currYear, currMonth);
        }
    }

    /**
     * Receives one onSignIn call for each tap on view_right.
     */
    public interface ISignInCallback {
        void onSignIn();
    }
}
