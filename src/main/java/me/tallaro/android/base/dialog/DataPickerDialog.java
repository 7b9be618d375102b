/*
 * A year-and-month picker dialog fragment built on two wheels. When needUntilNow is set, the year
 * wheel also gets a leading "至今" (until now) entry. show(FragmentManager, long) turns a time into
 * a default string, onCreateView builds the wheels through loadComponent and positions them with
 * setSelectedTime, and onChanged keeps selectedCalender and the month wheel in step as the user
 * scrolls. Years run backward from the current year and months run from 12 down to 1, so wheel
 * indices are turned into values by subtraction. The complete button passes selectedCalender and
 * the until-now flag to the DialogOKButtonClickListener, and every click, including complete,
 * dismisses the dialog.
 */
package me.tallaro.android.base.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import me.tallaro.android.base.R;
import me.tallaro.android.base.widget.wheel.OnWheelChangedListener;
import me.tallaro.android.base.widget.wheel.WheelView;
import me.tallaro.android.base.widget.wheel.adapters.AbstractWheelTextAdapter;

/**
 * 年月选择
 */
public class DataPickerDialog extends DialogFragment implements View.OnClickListener, OnWheelChangedListener {

    private static final int MAX_MONTH = 12;
    private static final int WHEEL_VIEW_VISIBLE_ITEMS = 7;
    /**
     * This text labels the year wheel's leading entry. setSelectedTime also treats an incoming
     * time equal to it as the until-now choice.
     */
    private static final String TAG_UNTIL_NOW = "至今";
    /**
     * Is true while the until-now entry is selected. It is sent with onConfirm.
     */
    private boolean isUntilNow = false;
    private boolean needUntilNow = false;
    /**
     * Set by setCustomDatePicker inside onCreateView. Until then, show(String) and setSelectedTime
     * return at once, because the wheels do not exist yet.
     */
    private boolean canAccess = false;
    /**
     * Holds either a TIME_FORMAT string or TAG_UNTIL_NOW, and it is applied in onCreateView. An
     * empty value means the current time.
     */
    private String defaultTime = "";

    /**
     * 格式化时间
     */
    public static final String TIME_FORMAT = "yyyy-MM-dd HH:mm";

    WheelView pvYear;
    WheelView pvMonth;

    private String monthUnit;
    private String yearUnit;
    private Calendar selectedCalender;

    // wheel view 设置的可见数目
    private int visibleItems;

    private DialogOKButtonClickListener handler;

    public void setVisibleItems(int visibleItems) {
        this.visibleItems = visibleItems;
    }

    /**
     * loadComponent reads this flag when it builds the year wheel, so it has to be set before the
     * view is created.
     */
    public void setNeedUntilNow(boolean needUntilNow) {
        this.needUntilNow = needUntilNow;
    }

    public interface DialogOKButtonClickListener {

        void onConfirm(Calendar calendar, boolean isUntilNow);
    }

    public DataPickerDialog() {
    }

    /**
     * A negative time selects until now, zero selects the current time, and a positive value is
     * taken as epoch milliseconds.
     */
    public void show(FragmentManager fragmentManager, long time) {
        if (time < 0) {
            defaultTime = "至今";
        } else if (time == 0) {
            Date curDate = new Date();
            SimpleDateFormat format = new SimpleDateFormat(TIME_FORMAT, Locale.getDefault());
            defaultTime = format.format(curDate);
        } else {
            Date curDate = new Date(time);
            SimpleDateFormat format = new SimpleDateFormat(TIME_FORMAT, Locale.getDefault());
            defaultTime = format.format(curDate);
        }

        // commitAllowingStateLoss commits without throwing even if the fragment manager has
        // already saved its state.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(this, DataPickerDialog.class.getSimpleName());
        ft.commitAllowingStateLoss();
        ft.show(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog window exists only once onStart runs. Here it is made transparent and
        // full-screen, so the inflated layout, including rl_all, covers the whole screen.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A window feature has to be requested before any content is added, which is why this runs
        // first.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        yearUnit = getString(R.string.year);
        monthUnit = getString(R.string.month);

        View view = inflater.inflate(R.layout.frag_data_picker, container, false);

        pvYear = (WheelView) view.findViewById(R.id.pv_year);

        pvMonth = (WheelView) view.findViewById(R.id.pv_month);

        pvYear.setCyclic(false);
        pvMonth.setCyclic(false);

        view.findViewById(R.id.rl_all).setOnClickListener(this);
        view.findViewById(R.id.cancel).setOnClickListener(this);
        view.findViewById(R.id.complete).setOnClickListener(this);

        // Creates selectedCalender and sets canAccess. It must run before the show call below, or
        // that call would return without doing anything.
        setCustomDatePicker();
        SimpleDateFormat format = new SimpleDateFormat(TIME_FORMAT, Locale.getDefault());
        Date curDate = new Date();//获取当前时间
        String dstime = format.format(curDate);
        if (defaultTime.equals("")) {
            show(dstime);
        } else {
            show(defaultTime);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.complete) {
            if (handler != null) {
                handler.onConfirm(selectedCalender, isUntilNow);
            }
        }
        dismiss();
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // With until now enabled, year index 0 is that entry and index n is n - 1 years before
        // now. Without it, index n is n years before now.
        if (wheel == pvYear) {
            if (needUntilNow) {
                // The until-now choice gets a month wheel with a single blank item.
                if (newValue == 0) {
                    pvMonth.setViewAdapter(new DataPickerDialog.NumberWheelAdapter(getContext(), 1, 1, "", ""));
                    isUntilNow = true;
                } else {
                    isUntilNow = false;
                    // Index 1 is the current year, so the month wheel lists only the months up to
                    // the current one.
                    if (1 == newValue) {
                        if (getContext() != null)
                            pvMonth.setViewAdapter(new DataPickerDialog.NumberWheelAdapter(getContext(), Calendar.getInstance().get(Calendar.MONTH) + 1, 1, monthUnit));
                    } else {
                        if (getContext() != null)
                            pvMonth.setViewAdapter(new DataPickerDialog.NumberWheelAdapter(getContext(), MAX_MONTH, 1, monthUnit));
                    }
                    // For example, with the current year Y, index 3 sets the year to Y - 2.
                    selectedCalender.set(Calendar.YEAR, Calendar.getInstance().get(Calendar.YEAR) - (newValue - 1));
                    // The month wheel lists itemsCount down to 1, so month m sits at index
                    // itemsCount - m. For example, with 12 items, March (MONTH 2, realItem 3) is
                    // at index 9. If the kept month is past the end of the new list, for example
                    // month 8 when only 5 months are listed, the result is -3 and falls back to
                    // index 0, the latest month.
                    int realItem = selectedCalender.get(Calendar.MONTH) + 1;
                    int itemsCount = pvMonth.getViewAdapter().getItemsCount();
                    int item = itemsCount - realItem;
                    if (item < 0 || item >= itemsCount)
                        item = 0;
                    pvMonth.setCurrentItem(item);
                    // Writes the month back from the chosen index, so a fallback to index 0 moves
                    // the calendar to the latest listed month.
                    selectedCalender.set(Calendar.MONTH, itemsCount - item - 1);
                }
            } else {
                if (newValue == 0) {
                    if (getContext() != null)
                        pvMonth.setViewAdapter(new DataPickerDialog.NumberWheelAdapter(getContext(), Calendar.getInstance().get(Calendar.MONTH) + 1, 1, monthUnit));
                } else {
                    if (getContext() != null)
                        pvMonth.setViewAdapter(new DataPickerDialog.NumberWheelAdapter(getContext(), MAX_MONTH, 1, monthUnit));
                }

                selectedCalender.set(Calendar.YEAR, Calendar.getInstance().get(Calendar.YEAR) - newValue);

                int realItem = selectedCalender.get(Calendar.MONTH) + 1;
                int itemsCount = pvMonth.getViewAdapter().getItemsCount();
                int item = itemsCount - realItem;
                if (item < 0 || item >= itemsCount)
                    item = 0;
                pvMonth.setCurrentItem(item);
                selectedCalender.set(Calendar.MONTH, itemsCount - item - 1);
            }
        } else if (wheel == pvMonth) {
            // Turns the month index into a zero-based Calendar month. For example, with 12 items,
            // index 0 gives 11 (December).
            selectedCalender.set(Calendar.MONTH, pvMonth.getViewAdapter().getItemsCount() - newValue - 1);
        }

    }

    public void setResultHandler(DialogOKButtonClickListener handler) {
        this.handler = handler;
    }



    private void setCustomDatePicker() {
        canAccess = true;
        selectedCalender = Calendar.getInstance();
    }

    /**
     * Rebuilds both wheel adapters and then positions the wheels from dstime. It only works after
     * onCreateView has run.
     */
    public void show(String dstime) {
        if (!canAccess)
            return;
        canAccess = true;
        loadComponent();
        setSelectedTime(dstime);
    }

    /**
     * Before the view exists, the value is stored and applied in onCreateView. After that, it is
     * applied at once.
     */
    public void setSelect(String dstime) {
        if (pvYear == null) {
            defaultTime = dstime;
        } else {
            show(dstime);
        }
    }

    public void setSelectedTime(String time) {
        if (!canAccess)
            return;
        // The month wheel is given a single blank item for the until-now choice.
        if (TAG_UNTIL_NOW.equals(time)) {
            isUntilNow = true;
            pvYear.setCurrentItem(0);
            pvMonth.setViewAdapter(new DataPickerDialog.NumberWheelAdapter(getContext(), 1, 1, ""));
            pvMonth.setCurrentItem(0);
        } else {
            // Expects the "yyyy-MM-dd HH:mm" shape. A string without a space part leaves the
            // wheels and calendar untouched, and non-numeric year or month text makes parseInt
            // throw NumberFormatException.
            String[] parts = time.split(" ");
            String yearMonth = parts[0];
            String[] ymd = yearMonth.split("-");

            if (parts.length > 1) {
                selectedCalender.set(Calendar.YEAR, Integer.parseInt(ymd[0]));
                selectedCalender.set(Calendar.MONTH, Integer.parseInt(ymd[1]) - 1);

                // index is how many years before now the time falls. A time in the future or more
                // than the wheel's range back selects the current year.
                int index = Calendar.getInstance().get(Calendar.YEAR) - selectedCalender.get(Calendar.YEAR);
                if (index < 0 || index >= pvYear.getViewAdapter().getItemsCount())
                    index = 0;
                // Moves the index by one when the until-now entry takes index 0.
                pvYear.setCurrentItem(index < 0 ? 0 : needUntilNow ? index + 1 : index);
                // The current year's month wheel lists only the months that have begun, matching
                // onChanged.
                if (index == 0) {
                    pvMonth.setViewAdapter(new DataPickerDialog.NumberWheelAdapter(getContext(), Calendar.getInstance().get(Calendar.MONTH) + 1, 1, monthUnit));
                } else {
                    pvMonth.setViewAdapter(new DataPickerDialog.NumberWheelAdapter(getContext(), MAX_MONTH, 1, monthUnit));
                }
                int realItem = selectedCalender.get(Calendar.MONTH) + 1;
                int itemsCount = pvMonth.getViewAdapter().getItemsCount();
                int item = itemsCount - realItem;
                if (item < 0 || item >= itemsCount)
                    item = 0;
                pvMonth.setCurrentItem(item);
            }
        }
    }

    /**
     * The year wheel lists the current year down to 100 years before it, which is 101 entries,
     * plus one when until now is enabled.
     */
    private void loadComponent() {
        int maxYear = Calendar.getInstance().get(Calendar.YEAR);
        int minYear = maxYear - 100;

        pvYear.setViewAdapter(new DataPickerDialog.NumberWheelAdapter(getContext(), maxYear, minYear, needUntilNow ? TAG_UNTIL_NOW : null, yearUnit));
        pvMonth.setViewAdapter(new DataPickerDialog.NumberWheelAdapter(getContext(), MAX_MONTH, 1, monthUnit));

        pvYear.setVisibleItems(visibleItems > 0 ? visibleItems : WHEEL_VIEW_VISIBLE_ITEMS);
        pvMonth.setVisibleItems(visibleItems > 0 ? visibleItems : WHEEL_VIEW_VISIBLE_ITEMS);

        pvYear.addChangingListener(this);
        pvMonth.addChangingListener(this);
    }

    @SuppressWarnings("unused")
    private boolean isValidDate(String date, String format) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());
        try {
            //Optionally set the result to be strict to also catch dates that are invalid such as February 30
            dateFormat.setLenient(false);
            dateFormat.parse(date); // If parsing succeeds the date is valid
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Lists numbers from maxValue down to minValue with unit appended to each. When specialText is
     * non-empty, it is shown first at index 0.
     */
    private class NumberWheelAdapter extends AbstractWheelTextAdapter {

        private int maxValue;
        private int minValue;
        private String specialText;
        private String unit;

        NumberWheelAdapter(Context context, int maxValue, int minValue, String unit) {
            this(context, maxValue, minValue, null, unit);
        }

        NumberWheelAdapter(Context context, int maxValue, int minValue, String specialText, String unit) {
            super(context);

            this.maxValue = maxValue;
            this.minValue = minValue;
            this.specialText = specialText;
            this.unit = unit;
            setItemResource(R.layout.view_text_item);
            setItemTextResource(R.id.text);
        }

        @Override
        public int getItemsCount() {
            // For example, 12 to 1 gives 12 items, and 13 when a special entry is present.
            int count = maxValue - minValue + 1;
            return TextUtils.isEmpty(specialText) ? count : count + 1;
        }

        @Override
        protected CharSequence getItemText(int index) {
            String text;
            if (TextUtils.isEmpty(specialText)) {
                // When unit is empty every item is blank. That is how the single blank month item
                // for until now is drawn.
                text = TextUtils.isEmpty(unit) ? "" : String.valueOf(maxValue - index).concat(unit);
            } else {
                if (index == 0) {
                    text = specialText;
                } else {
                    // The +1 makes up for the special entry, so index 1 shows maxValue.
                    text = String.valueOf(maxValue - index + 1).concat(unit);
                }
            }
            return text;
        }
    }
}
