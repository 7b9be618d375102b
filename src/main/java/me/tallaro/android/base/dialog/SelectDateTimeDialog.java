/*
 * Shows a full-screen dialog of five wheels (year, month, day, hour, minute) that all edit one
 * shared Calendar, selectedCalender, and hands that calendar to the OK listener on confirm.
 * onCreateView binds the wheels. setCustomDatePicker then fixes the range from 1900-01-01 00:00 to
 * 2099-12-1 00:00 and applies the mode flags. Next, show(String) builds the label lists, binds
 * them through adapters, registers the change listener and positions every wheel from a
 * "yyyy-MM-dd HH:mm" string. Each later wheel move comes back through onChanged, which writes the
 * wheel index into the calendar and, for year or month, rebuilds the day list to fit the month's
 * length. The canAccess flag gates show and setSelectedTime: it is set only once the range strings
 * pass strict parsing, and show clears it when given a time string that fails.
 */
package me.tallaro.android.base.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import framework.utils.CollectionUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import me.tallaro.android.base.R;
import me.tallaro.android.base.widget.wheel.OnWheelChangedListener;
import me.tallaro.android.base.widget.wheel.WheelView;
import me.tallaro.android.base.widget.wheel.adapters.ListWheelAdapter;

public class SelectDateTimeDialog extends DialogFragment implements View.OnClickListener, OnWheelChangedListener {
    /**
     * Every time string the dialog reads or writes uses this layout, and setSelectedTime splits
     * input on its space, '-' and ':' separators, so callers must follow it exactly.
     */
    public static final String TIME_FORMAT = "yyyy-MM-dd HH:mm";
    private static final int MIN_YEAR = 1900;
    private static final int MIN_MONTH = 1;
    private static final int MIN_DAY = 1;
    private static final int MAX_MONTH = 12;
    /**
     * The wheels stay null until onCreateView runs; the switch methods and setSelect test for that
     * before touching them.
     */
    WheelView pvYear;
    WheelView pvMonth;
    WheelView pvDay;
    WheelView pvHour;
    WheelView pvMinute;
    /**
     * Label lists backing the wheel adapters; a label's position is the wheel index that onChanged
     * turns back into a calendar field, e.g. index 3 on the minute wheel is minute 3, or minute 45
     * in quarters mode.
     */
    private ArrayList<String> year;
    private ArrayList<String> month;
    private ArrayList<String> day;
    private ArrayList<String> hour;
    private ArrayList<String> minute;
    /**
     * initParameter sets these from the range ends and initTimer checks them in this order;
     * spanMon can only be true within a single year, and spanDay only when spanMon is false.
     */
    private boolean spanYear;
    private boolean spanMon;
    private boolean spanDay;
    private boolean spanHour;
    private boolean spanMin;
    /**
     * The single value every wheel edits; setCustomDatePicker creates it, and this same instance
     * is passed to onConfirm.
     */
    private Calendar selectedCalender;
    /**
     * Fixed range ends; initParameter splits them into startYear through endDay below, counting
     * months from 1.
     */
    private Calendar startCalendar;
    private Calendar endCalendar;
    /**
     * The switch methods set these mode flags and nothing clears them; initView reads them when
     * the view is built, so they take effect even when set before the dialog is shown.
     */
    private boolean isMinuteSecondMode = false; //是否是分秒模式
    private boolean isYearMonthMode = false; //是否是年月模式
    private boolean isYearMonthDayMode = false; //是否是年月日模式
    private boolean isHourMinuteMode = false; //是否是时分模式
    private boolean quartersMode = false;// 分钟是否只显示 00_15_30_45的模式（默认为false）
    /**
     * True only after setCustomDatePicker has validated the range; while it is false, show and
     * setSelectedTime return without doing anything.
     */
    private boolean canAccess = false;
    private String yearUnit;
    private String monthUnit;
    private String dayUnit;
    private String hourUnit;
    private String minuteUnit;
    private int startYear;
    private int startMonth;
    private int startDay;
    private int endYear;
    private int endMonth;
    private int endDay;
    private DialogCancleButtonClickListener cancelHandler;
    private DialogOKButtonClickListener handler;
    //默认时间
    private String defaultTime = "";
    /**
     * Rows shown per wheel; loadComponent falls back to WHEEL_VIEW_VISIBLE_ITEMS when this is 0 or
     * less.
     */
    private int visibleItems;
    private final int WHEEL_VIEW_VISIBLE_ITEMS = 7;
    private int selectMonth;

    public SelectDateTimeDialog() {
    }

    /**
     * 15分钟模式
     */
    public void setQuartersMode(boolean quartersMode) {
        // Rebuilds the minute labels at once and rebinds the wheels, so the view must already
        // exist, since loadComponent uses the wheels. The selection is then reset to defaultTime,
        // or to now when none was given, which replaces any pick already made on the wheels.
        this.quartersMode = quartersMode;
        initTimer();
        loadComponent();
        String date = new SimpleDateFormat(TIME_FORMAT, Locale.getDefault()).format(new Date());
        if (defaultTime.equals(""))
            setSelectedTime(date);
        else {
            setSelectedTime(defaultTime);
        }
    }

    public void setVisibleItems(int visibleItems) {
        // Read only by loadComponent, so it must be set before show builds the wheels.
        this.visibleItems = visibleItems;
    }

    public void show(FragmentManager manager, long defaultTimeMillis) {
        // Zero or negative millis means no default, and onCreateView then starts from the current
        // time instead of the epoch.
        if (defaultTimeMillis <= 0) {
            defaultTime = "";
        } else {
            Date date = new Date(defaultTimeMillis);
            // Stored as text because onCreateView and setSelectedTime consume the string form;
            // seconds are dropped by the pattern.
            defaultTime = new SimpleDateFormat(TIME_FORMAT, Locale.getDefault()).format(date);
        }
        FragmentTransaction transaction = manager.beginTransaction();
        // The fragment is tagged with the class's simple name; commitAllowingStateLoss lets the
        // commit go through even after the host has saved its state.
        transaction.add(this, SelectDateTimeDialog.class.getSimpleName());
        transaction.commitAllowingStateLoss();
        transaction.show(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Transparent, full-size window so the inflated layout draws its own background across the
        // whole screen.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Android requires window features to be requested before content is attached, which is
        // why this comes first.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The unit suffixes must be loaded before show runs, because initTimer and the month and
        // day rebuilds append them to every label.
        yearUnit = getString(R.string.year);
        monthUnit = getString(R.string.month);
        dayUnit = getString(R.string.day);
        hourUnit = getString(R.string.hour);
        minuteUnit = getString(R.string.minute);
        final View v = inflater.inflate(R.layout.frag_select_datetime_dialog, container, false);
        pvYear = (WheelView) v.findViewById(R.id.pv_year);
        pvMonth = (WheelView) v.findViewById(R.id.pv_month);
        pvDay = (WheelView) v.findViewById(R.id.pv_day);
        pvHour = (WheelView) v.findViewById(R.id.pv_hour);
        pvMinute = (WheelView) v.findViewById(R.id.pv_minute);
        // Cyclic wheels wrap from the last item to the first, e.g. minute 59 scrolls on to 00.
        pvYear.setCyclic(true);
        pvMonth.setCyclic(true);
        pvDay.setCyclic(true);
        pvHour.setCyclic(true);
        pvMinute.setCyclic(true);
        // The background, cancel and complete views all route to onClick.
        v.findViewById(R.id.rl_all).setOnClickListener(this);
        v.findViewById(R.id.cancel).setOnClickListener(this);
        v.findViewById(R.id.complete).setOnClickListener(this);
        // Must run before show(...): it creates the calendars and sets canAccess, and without them
        // show returns at once.
        setCustomDatePicker();
        String date = new SimpleDateFormat(TIME_FORMAT, Locale.getDefault()).format(new Date());
        if (defaultTime.equals("")) {
            show(date);
        } else {
            show(defaultTime);
        }
        return v;
    }

    /*
    加载数据
     */
    private void initData() {
        // Each adapter is created on the first bind only, and later calls rebind the existing one;
        // a wheel whose list is empty is skipped.
        if (!CollectionUtil.isEmpty(year)) {
            if (adapterYear == null) {
                adapterYear = new ListWheelAdapter<>(getContext(), year);
            }
            adapterYear.setItemResource(R.layout.view_text_item);
            adapterYear.setItemTextResource(R.id.text);
            pvYear.setViewAdapter(adapterYear);
        }
        if (!CollectionUtil.isEmpty(month)) {
            if (adapterMonth == null) {
                adapterMonth = new ListWheelAdapter<>(getContext(), month);
            }
            adapterMonth.setItemResource(R.layout.view_text_item);
            adapterMonth.setItemTextResource(R.id.text);
            pvMonth.setViewAdapter(adapterMonth);
        }
        if (!CollectionUtil.isEmpty(day)) {
            if (adapterDay == null) {
                adapterDay = new ListWheelAdapter<>(getContext(), day);
            }
            adapterDay.setItemResource(R.layout.view_text_item);
            adapterDay.setItemTextResource(R.id.text);
            pvDay.setViewAdapter(adapterDay);
        }
        if (!CollectionUtil.isEmpty(hour)) {
            if (adapterHour == null) {
                adapterHour = new ListWheelAdapter<>(getContext(), hour);
            }
            adapterHour.setItemResource(R.layout.view_text_item);
            adapterHour.setItemTextResource(R.id.text);
            pvHour.setViewAdapter(adapterHour);
        }
        if (!CollectionUtil.isEmpty(minute)) {
            if (adapterMinute == null) {
                adapterMinute = new ListWheelAdapter<>(getContext(), minute);
            }
            adapterMinute.setItemResource(R.layout.view_text_item);
            adapterMinute.setItemTextResource(R.id.text);
            pvMinute.setViewAdapter(adapterMinute);
        }
    }

    ListWheelAdapter<String> adapterYear;
    ListWheelAdapter<String> adapterMonth;
    ListWheelAdapter<String> adapterDay;
    ListWheelAdapter<String> adapterHour;
    ListWheelAdapter<String> adapterMinute;

    @Override
    public void onClick(View v) {
        // Every click dismisses the dialog, but only complete reports the calendar and only cancel
        // calls the cancel handler, so a background tap reports nothing.
        int id = v.getId();
        if (id == R.id.complete) {
            if (handler != null)
                handler.onConfirm(selectedCalender);
        } else if (id == R.id.cancel) {
            if (cancelHandler != null)
                cancelHandler.onCancel();
        }
        dismiss();
    }

    /**
     * Turns a wheel index back into a calendar field. Indexes map straight across because, for the
     * fixed range, every list starts at its field's first value: year 1900, January, day 1, hour 0
     * and minute 0.
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == pvYear) {
            yearChage(wheel, oldValue, newValue);
        } else if (wheel == pvMonth) {
            monthChange(wheel, oldValue, newValue);
        } else if (wheel == pvDay) {
            // newValue为日期下标，从0开始
            selectedCalender.set(Calendar.DAY_OF_MONTH, newValue + 1);
        } else if (wheel == pvHour) {
            // newValue为0-23可直接取值。
            selectedCalender.set(Calendar.HOUR_OF_DAY, newValue);
        } else if (wheel == pvMinute) {
            if (quartersMode) {
                /**
                 * newValue 0-3
                 * setcCalendar 0,15,30,45;
                 */
                selectedCalender.set(Calendar.MINUTE, newValue * 15);
            } else {
                // newValue为0-59可直接取值。
                selectedCalender.set(Calendar.MINUTE, newValue);
            }
        }
    }

    /**
     * Receives the live selectedCalender rather than a copy, just before the dialog dismisses.
     */
    public interface DialogOKButtonClickListener {
        void onConfirm(Calendar selectedCalender);
    }

    public void setResultHandler(DialogOKButtonClickListener handler) {
        this.handler = handler;
    }

    public interface DialogCancleButtonClickListener {
        void onCancel();
    }

    public void setCancelHandler(DialogCancleButtonClickListener cancelHandler) {
        this.cancelHandler = cancelHandler;
    }

    /**
     * Validates both range ends with strict parsing; if either fails, it returns before canAccess
     * is set, and show then does nothing.
     */
    private void setCustomDatePicker() {
        if (!isValidDate("1900-01-01 00:00", TIME_FORMAT)) {
            return;
        }
        if (!isValidDate("2099-12-1 00:00", TIME_FORMAT)) {
            return;
        }
        canAccess = true;
        selectedCalender = Calendar.getInstance();
        startCalendar = Calendar.getInstance();
        endCalendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat(TIME_FORMAT, Locale.getDefault());
        try {
            startCalendar.setTime(sdf.parse("1900-01-01 00:00"));
            endCalendar.setTime(sdf.parse("2099-12-1 00:00"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Applies any mode flags that were set before the view existed.
        initView();
    }

    /**
     * 返回分:秒用
     */
    public void switch2MinuteSecond() {
        // Sets the flag, then hides the wheels at once if they exist; otherwise initView applies
        // the flag when the view is created. The other switch methods follow the same pattern.
        isMinuteSecondMode = true;
        if (pvDay != null) {
            pvDay.setVisibility(View.GONE);
            pvMonth.setVisibility(View.GONE);
            pvYear.setVisibility(View.GONE);
        }
    }

    /**
     * 返回年:月用
     */
    public void switch2YearMonth() {
        isYearMonthMode = true;
        if (pvDay != null) {
            pvDay.setVisibility(View.GONE);
            pvHour.setVisibility(View.GONE);
            pvMinute.setVisibility(View.GONE);
        }
    }

    //选择年月日
    public void switchYearMonthDay() {
        isYearMonthDayMode = true;
        if (pvDay != null) {
            pvHour.setVisibility(View.GONE);
            pvMinute.setVisibility(View.GONE);
        }
    }

    //选择时分
    public void switchHourMinute() {
        isHourMinuteMode = true;
        if (pvDay != null) {
            //时分
            pvDay.setVisibility(View.GONE);
            pvMonth.setVisibility(View.GONE);
            pvYear.setVisibility(View.GONE);
        }
    }

    /**
     * The blocks run in order; only the first block to touch a wheel may show it, later blocks can
     * only hide it.
     */
    private void initView() {
        // With isMinuteSecondMode and isYearMonthMode both set, block one hides day, month and
        // year and block two hides day, hour and minute, so every wheel ends up hidden. With
        // isYearMonthMode and isYearMonthDayMode set, only year and month stay visible.
        if (pvDay != null) {
            pvDay.setVisibility(isMinuteSecondMode ? View.GONE : View.VISIBLE);
            pvMonth.setVisibility(isMinuteSecondMode ? View.GONE : View.VISIBLE);
            pvYear.setVisibility(isMinuteSecondMode ? View.GONE : View.VISIBLE);
        }
        if (pvDay != null) {
            // Keeps whatever block one chose for the day wheel instead of forcing it visible.
            pvDay.setVisibility(isYearMonthMode ? View.GONE : pvDay.getVisibility());
            pvHour.setVisibility(isYearMonthMode ? View.GONE : View.VISIBLE);
            pvMinute.setVisibility(isYearMonthMode ? View.GONE : View.VISIBLE);
        }
        if (pvDay != null) {
            pvHour.setVisibility(isYearMonthDayMode ? View.GONE : pvHour.getVisibility());
            pvMinute.setVisibility(isYearMonthDayMode ? View.GONE : pvMinute.getVisibility());
        }
        if (pvDay != null) {
            //时分
            pvDay.setVisibility(isHourMinuteMode ? View.GONE : pvDay.getVisibility());
            pvMonth.setVisibility(isHourMinuteMode ? View.GONE : pvMonth.getVisibility());
            pvYear.setVisibility(isHourMinuteMode ? View.GONE : pvYear.getVisibility());
        }
    }

    private void addListener() {
        pvYear.addChangingListener(this);
        pvMonth.addChangingListener(this);
        pvDay.addChangingListener(this);
        pvHour.addChangingListener(this);
        pvMinute.addChangingListener(this);
    }

    /**
     * Maps the year index to 1900 + index, which matches only because the year list starts at
     * startYear, also 1900 for the fixed range; the day list is then rebuilt for the new year.
     */
    private void yearChage(WheelView wheel, int oldValue, int newValue) {
        // 判断2月份变化
        if (selectedCalender.get(Calendar.MONTH) == 1) {
            // Any February day past 28 is reset to day 1 before the year changes, even when the
            // new year is also a leap year, so the date cannot roll into March; e.g. 2024-02-29
            // moved to 2023 becomes 2023-02-01.
            if (selectedCalender.get(Calendar.DAY_OF_MONTH) > 28) {
                selectedCalender.set(Calendar.DAY_OF_MONTH, 1);
                pvDay.setCurrentItem(0);
            }
        }
        selectedCalender.set(Calendar.YEAR, MIN_YEAR + newValue);
        dayChange();
    }

    private void monthChange(WheelView wheel, int oldValue, int newValue) {
        // Measures the new month's length on a scratch calendar pinned to day 1, because setting
        // the month while the day is the 31st would roll into the next month first. For example,
        // moving Jan 31 to February gives a length of 28 or 29; since 31 is larger, the day resets
        // to 1.
        Calendar rightNow = Calendar.getInstance();
        rightNow.set(Calendar.DAY_OF_MONTH, 1);
        rightNow.set(Calendar.YEAR, selectedCalender.get(Calendar.YEAR));
        rightNow.set(Calendar.MONTH, newValue);
        int actualMaximum = rightNow.getActualMaximum(Calendar.DATE);
        if (selectedCalender.get(Calendar.DAY_OF_MONTH) > actualMaximum) {
            selectedCalender.set(Calendar.DAY_OF_MONTH, 1);
            pvDay.setCurrentItem(0);
        }
        // The month is set only after the day reset, so the calendar never holds an impossible
        // date such as Feb 31.
        selectedCalender.set(Calendar.MONTH, newValue);
        pvMonth.setCurrentItem(newValue);
        dayChange();
    }

    private void dayChange() {
        // Refills the shared day list from 1 to the current month's length, e.g. 30 labels for
        // April, and gives it to adapterDay, which must already exist, i.e. initData has run.
        day.clear();
        for (int i = MIN_DAY; i <= selectedCalender.getActualMaximum(Calendar.DATE); i++) {
            day.add(formatTimeUnit(i) + dayUnit);
        }
        adapterDay.setData(day);
    }

    /**
     * Runs the whole setup on every call: range fields, label lists, adapter binding, listener
     * registration and positioning. An invalid string clears canAccess, and after that this method
     * and setSelectedTime stay inert until setCustomDatePicker runs again.
     */
    public void show(String dateTime) {
        if (!canAccess) {
            return;
        }
        if (!isValidDate(dateTime, TIME_FORMAT)) {
            canAccess = false;
            return;
        }
        // For the fixed 1900–2099 range this check always passes.
        if (startCalendar.getTime().getTime() < endCalendar.getTime().getTime()) {
            canAccess = true;
            initParameter();
            initTimer();
            loadComponent();
            addListener();
            setSelectedTime(dateTime);
        }
    }

    /**
     * Before the view exists, the string is kept as defaultTime and applied by onCreateView;
     * afterwards, the dialog is rebuilt and repositioned immediately.
     */
    public void setSelect(String dateTime) {
        if (pvYear == null) {
            defaultTime = dateTime;
        } else {
            show(dateTime);
        }
    }

    /**
     * Splits the string by hand rather than parsing it, so a missing part or a non-numeric field
     * throws an exception.
     */
    public void setSelectedTime(String dateTime) {
        if (!canAccess) {
            return;
        }
        String[] dateTimeParts = dateTime.split(" ");
        String date = dateTimeParts[0];
        String[] dateValue = date.split("-");
        selectedCalender.set(Calendar.YEAR, Integer.parseInt(dateValue[0]));
        // 设置月
        month.clear();
        int curYear = selectedCalender.get(Calendar.YEAR);
        // E.g. 2024 gives index 124; a year outside the list puts the wheel at index 0 (1900),
        // while the calendar keeps the given year.
        int seleteYear = curYear - MIN_YEAR;
        if (seleteYear < 0 || seleteYear >= pvYear.getViewAdapter().getItemsCount()) {
            seleteYear = 0;
        }
        pvYear.setCurrentItem(seleteYear < 0 ? 0 : seleteYear);
        // Month labels start later in the range's first year and stop earlier in its last; for
        // 1900 to 2099, all three branches produce 12 labels.
        if (curYear == startYear) {
            for (int i = startMonth; i <= MAX_MONTH; i++) {
                month.add(formatTimeUnit(i) + monthUnit);
            }
        } else if (curYear == endYear) {
            for (int i = MIN_MONTH; i <= endMonth; i++) {
                month.add(formatTimeUnit(i) + monthUnit);
            }
        } else {
            for (int i = MIN_MONTH; i <= MAX_MONTH; i++) {
                month.add(formatTimeUnit(i) + monthUnit);
            }
        }
        // The day is forced to 1 before the month changes, so a current day such as the 31st
        // cannot push April into May.
        selectedCalender.set(Calendar.DAY_OF_MONTH, 1);
        selectedCalender.set(Calendar.MONTH, Integer.parseInt(dateValue[1]) - 1);
        day.clear();
        int curMonth = selectedCalender.get(Calendar.MONTH) + 1;

        int seleteMonth = curMonth - 1;
        if (seleteMonth < 0 || seleteMonth >= pvMonth.getViewAdapter().getItemsCount()) {
            seleteMonth = 0;
        }
        pvMonth.setCurrentItem(seleteMonth);
        // Days are narrowed the same way at the range ends: the first month starts at startDay and
        // the last stops at endDay, so December 2099 gets only the label 01, because endDay is 1.
        if (curYear == startYear && curMonth == startMonth) {
            for (int i = startDay; i <= selectedCalender.getActualMaximum(Calendar.DATE); i++) {
                day.add(formatTimeUnit(i) + dayUnit);
            }
        } else if (curYear == endYear && curMonth == endMonth) {
            for (int i = MIN_DAY; i <= endDay; i++) {
                day.add(formatTimeUnit(i) + dayUnit);
            }
        } else {
            for (int i = MIN_DAY; i <= selectedCalender.getActualMaximum(Calendar.DATE); i++) {
                day.add(formatTimeUnit(i) + dayUnit);
            }
        }
        selectedCalender.set(Calendar.DAY_OF_MONTH, Integer.parseInt(dateValue[2]));
        int curDate = selectedCalender.get(Calendar.DATE) - 1;

        if (curDate < 0 || curDate >= pvDay.getViewAdapter().getItemsCount()) {
            curDate = 0;
        }
        pvDay.setCurrentItem(curDate);
        String[] timeValue = dateTimeParts[1].split(":");
        selectedCalender.set(Calendar.HOUR_OF_DAY, Integer.parseInt(timeValue[0]));
        selectedCalender.set(Calendar.MINUTE, Integer.parseInt(timeValue[1]));
        // 设置小时
        int curHour = selectedCalender.get(Calendar.HOUR_OF_DAY);

        if (curHour < 0 || curHour >= pvHour.getViewAdapter().getItemsCount()) {
            curHour = 0;
        }
        pvHour.setCurrentItem(curHour);
        // 设置分钟
        int curMinute = selectedCalender.get(Calendar.MINUTE);
        // The quarter index is the minute divided by 15, rounded down, e.g. 37 gives index 2,
        // shown as 30; the calendar keeps minute 37 until the wheel moves.
        if (quartersMode) curMinute = curMinute / 15;
        if (curMinute < 0 || curMinute >= pvMinute.getViewAdapter().getItemsCount()) {
            curMinute = 0;
        }
        pvMinute.setCurrentItem(curMinute);
    }

    /**
     * Splits the range ends into fields with months counted from 1; 1900-01-01 to 2099-12-1 gives
     * spanYear true, so initTimer takes its first branch.
     */
    private void initParameter() {
        startYear = startCalendar.get(Calendar.YEAR);
        startMonth = startCalendar.get(Calendar.MONTH) + 1;
        startDay = startCalendar.get(Calendar.DAY_OF_MONTH);
        endYear = endCalendar.get(Calendar.YEAR);
        endMonth = endCalendar.get(Calendar.MONTH) + 1;
        endDay = endCalendar.get(Calendar.DAY_OF_MONTH);
        spanYear = startYear != endYear;
        spanMon = !spanYear && (startMonth != endMonth);
        spanDay = !spanMon && (startDay != endDay);
    }

    /**
     * Builds labels from the span flags, so initParameter must have run first; before that all
     * flags are false and only hour and minute labels are built. In the year-span case, 1900 to
     * 2099 yields 200 year labels, plus months from startMonth and the days of the start month
     * from startDay.
     */
    private void initTimer() {
        initArrayList();
        if (spanYear) {

            for (int i = startYear; i <= endYear; i++) {
                year.add(String.valueOf(i) + yearUnit);
            }
            for (int i = startMonth; i <= MAX_MONTH; i++) {
                month.add(formatTimeUnit(i) + monthUnit);
            }
            for (int i = startDay; i <= startCalendar.getActualMaximum(Calendar.DATE); i++) {
                day.add(formatTimeUnit(i) + dayUnit);
            }
        } else if (spanMon) {
            year.add(String.valueOf(startYear) + yearUnit);
            for (int i = startMonth; i <= endMonth; i++) {
                month.add(formatTimeUnit(i) + monthUnit);
            }
            for (int i = startDay; i <= startCalendar.getActualMaximum(Calendar.DATE); i++) {
                day.add(formatTimeUnit(i) + dayUnit);
            }
        } else if (spanDay) {
            year.add(String.valueOf(startYear) + yearUnit);
            month.add(formatTimeUnit(startMonth) + monthUnit);
            for (int i = startDay; i <= endDay; i++) {
                day.add(formatTimeUnit(i) + dayUnit);
            }
        }
        for (int i = 0; i < 24; i++) {
            hour.add(formatTimeUnit(i) + hourUnit);
        }
        // Four labels, 00, 15, 30 and 45, instead of sixty.
        if (quartersMode) {
            for (int i = 0; i < 4; i++) {
                minute.add(formatTimeUnit(i * 15) + minuteUnit);
            }
        } else {
            for (int i = 0; i < 60; i++) {
                minute.add(formatTimeUnit(i) + minuteUnit);
            }
        }
    }

    /**
     * The lists are created once and then emptied rather than replaced, so they remain the same
     * instances the adapters were built with.
     */
    private void initArrayList() {
        if (year == null) {
            year = new ArrayList<String>();
        }
        if (month == null) {
            month = new ArrayList<String>();
        }
        if (day == null) {
            day = new ArrayList<String>();
        }
        if (hour == null) {
            hour = new ArrayList<String>();
        }
        if (minute == null) {
            minute = new ArrayList<String>();
        }
        year.clear();
        month.clear();
        day.clear();
        hour.clear();
        minute.clear();
    }


    /**
     * Shared by show and setQuartersMode: binds the adapters first, then sets the row count of
     * every wheel.
     */
    private void loadComponent() {
        initData();
        pvYear.setVisibleItems(visibleItems > 0 ? visibleItems : WHEEL_VIEW_VISIBLE_ITEMS);
        pvMonth.setVisibleItems(visibleItems > 0 ? visibleItems : WHEEL_VIEW_VISIBLE_ITEMS);
        pvDay.setVisibleItems(visibleItems > 0 ? visibleItems : WHEEL_VIEW_VISIBLE_ITEMS);
        pvHour.setVisibleItems(visibleItems > 0 ? visibleItems : WHEEL_VIEW_VISIBLE_ITEMS);
        pvMinute.setVisibleItems(visibleItems > 0 ? visibleItems : WHEEL_VIEW_VISIBLE_ITEMS);
    }

    public void setIsLoop(boolean isLoop) {
        if (!canAccess) {
            return;
        }
    }

    /**
     * Zero-pads single digits so labels are two characters, e.g. 5 gives "05" and 45 stays "45".
     */
    private String formatTimeUnit(int unit) {
        return unit < 10 ? "0" + String.valueOf(unit) : String.valueOf(unit);
    }

    /**
     * 按给定格式严格校验时间字符串是否合法
     */
    private boolean isValidDate(String time, String pattern) {
        // Non-lenient parsing rejects out-of-range fields such as 2023-02-29 or hour 24 instead of
        // rolling them over; any exception counts as invalid.
        boolean convertSuccess = true;
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        try {
            format.setLenient(false);
            format.parse(time);
        } catch (Exception e) {
            convertSuccess = false;
        }
        return convertSuccess;
    }
}
