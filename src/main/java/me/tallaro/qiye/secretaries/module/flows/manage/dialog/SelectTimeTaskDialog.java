/*
 * Shows a full-screen wheel picker for a year and, unless the type is YEAR, a month or a quarter,
 * then reports the pick through SelectSingleCallback. Callers set the button texts, preset values
 * and type before showing. onCreateView inflates the layout and runs init, which wires views and
 * listeners, then initData, which fills both wheels and moves them to the preset entries. Wheel
 * listeners keep chooseIndexYear and chooseIndexMonth in step with the wheels, and onClick maps
 * those indexes back to labels when the complete button is pressed.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.dialog;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.tallaro.android.base.dialog.SelectSingleRowDialog;
import me.tallaro.android.base.widget.wheel.OnWheelChangedListener;
import me.tallaro.android.base.widget.wheel.WheelView;
import me.tallaro.android.base.widget.wheel.adapters.ArrayWheelAdapter;
import me.tallaro.qiye.secretaries.R;

public class SelectTimeTaskDialog extends DialogFragment implements View.OnClickListener {

    private String left;
    private String right;
    private String year;
    private String month;

    /**
     * These values choose what the second wheel shows. Any type other than YEAR or MONTH gets the
     * four quarter labels.
     */
    public static final int MONTH = 0;
    public static final int QUARTER = 1;
    public static final int YEAR = 2;

    private int type;

    /**
     * Zero-based indexes into mDataYear and mDataMonth. The wheel listeners update them and
     * onClick reads them.
     */
    private int chooseIndexYear;
    private int chooseIndexMonth;

    private View rootView;
    private TextView cancel, complete;
    private WheelView mViewYear;
    private WheelView mViewMonth;
    private List<String> mDataYear;
    private List<String> mDataMonth;

    private SelectSingleCallback callback;


    /**
     * Adds the dialog only when it is not already attached, so repeated calls do not stack copies.
     * The tag is the simple name of SelectSingleRowDialog. commitAllowingStateLoss lets the add go
     * through even after the host's state was saved.
     */
    public void show(FragmentManager supportFragmentManager) {
        if (!isAdded()) {
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.add(this, SelectSingleRowDialog.class.getSimpleName());
            transaction.commitAllowingStateLoss();
            transaction.show(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(layoutParams);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        /**设置无标题*/
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        // init must run before initData, because initData fills the wheels that init looks up.
        rootView = inflater.inflate(R.layout.dialog_select_time_task, container, false);
        init();
        initData();
        return rootView;
    }


    /**
     * These setters are read only when the view is created, so they take effect only if called
     * before the dialog is shown.
     */
    public void setLeftText(String left) {
        this.left = left;
    }

    public void setRightText(String right) {
        this.right = right;
    }

    public void setCurrentYear(String year) {
        this.year = year;
    }

    public void setCurrentMonth(String month) {
        this.month = month;
    }

    public void setType(int type) {
        this.type = type;
    }

    private void init() {
        cancel = rootView.findViewById(R.id.cancel);
        complete = rootView.findViewById(R.id.complete);
        // The root container also routes to onClick, so tapping the backdrop dismisses without
        // reporting a choice.
        rootView.findViewById(R.id.rl_all).setOnClickListener(this);
        mViewYear = rootView.findViewById(R.id.id_province);
        mViewMonth = rootView.findViewById(R.id.id_city);
        // In YEAR mode the second wheel is hidden and never given data.
        mViewMonth.setVisibility(type == YEAR ? View.GONE : View.VISIBLE);
        mViewMonth.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                chooseIndexMonth = newValue;
            }
        });

        mViewYear.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                chooseIndexYear = newValue;
            }
        });
        complete.setOnClickListener(this);
        cancel.setOnClickListener(this);
        if (!TextUtils.isEmpty(left)) {
            cancel.setText(left);
        }
        if (!TextUtils.isEmpty(right)) {
            complete.setText(right);
        }

    }

    private void initData() {
        mDataYear = new ArrayList<>();
        // Years run from 1970 up to the current calendar year, and each label is the number plus
        // the year suffix string. When the preset year matches a number, its index is remembered;
        // for example, "1975" gives index 5.
        for (int i = 1970; i <= Calendar.getInstance().get(Calendar.YEAR); i++) {
            mDataYear.add(i + getString(R.string.year));
            if (!TextUtils.isEmpty(year) && year.equals(i + "")) {
                chooseIndexYear = mDataYear.size() - 1;
            }
        }
        String[] itemsYear = mDataYear.toArray(new String[mDataYear.size()]);
        if (getContext() != null) {
            ArrayWheelAdapter<String> yearAdapter = new ArrayWheelAdapter<String>(getContext(), itemsYear) {
                @Override
                public CharSequence getItemText(int index) {
                    String text = mDataYear.get(index);
                    return text == null ? "" : text;
                }
            };
            yearAdapter.setItemResource(R.layout.view_text_item);
            yearAdapter.setItemTextResource(R.id.text);
            mViewYear.setViewAdapter(yearAdapter);
            mViewYear.setVisibleItems(7);
            // An index of 0 is taken as no preset, so the wheel then starts on the last entry, the
            // current year. This also happens when the preset is "1970".
            mViewYear.setCurrentItem(chooseIndexYear == 0 ? mDataYear.size() - 1 : chooseIndexYear);
        }

        // YEAR mode stops here and leaves mDataMonth null. onClick does not read it in that mode.
        if (type == YEAR) {
            return;
        } else if (type == MONTH) {
            mDataMonth = new ArrayList<>();
            for (int i = 1; i <= 12; i++) {
                mDataMonth.add(i + getString(R.string.month));
            }
        } else {
            mDataMonth = new ArrayList<>();
            mDataMonth.add(getString(R.string.task_first_quarter));
            mDataMonth.add(getString(R.string.task_second_quarter));
            mDataMonth.add(getString(R.string.task_thirdly_quarter));
            mDataMonth.add(getString(R.string.task_fourthly_quarter));
        }
        // The preset month is compared with the zero-based index as text. "0" picks the first
        // month or quarter and "11" picks the twelfth month. A value with no match leaves
        // chooseIndexMonth unchanged, which is zero on a fresh dialog.
        for (int i = 0; i < mDataMonth.size(); i++) {
            if (!TextUtils.isEmpty(month) && month.equals(i + "")) {
                chooseIndexMonth = i;
                break;
            }
        }
        String[] itemsMonth = mDataMonth.toArray(new String[mDataMonth.size()]);
        if (getContext() != null) {
            ArrayWheelAdapter<String> monthAdapter = new ArrayWheelAdapter<String>(getContext(), itemsMonth) {
                @Override
                public CharSequence getItemText(int index) {
                    String text = mDataMonth.get(index);
                    return text == null ? "" : text;
                }
            };
            monthAdapter.setItemResource(R.layout.view_text_item);
            monthAdapter.setItemTextResource(R.id.text);
            mViewMonth.setViewAdapter(monthAdapter);
            mViewMonth.setVisibleItems(7);
            mViewMonth.setCurrentItem(chooseIndexMonth);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the complete button reports a choice; cancel and the backdrop fall through to
        // dismiss. In YEAR mode the month argument is an empty string. The values passed are the
        // displayed labels, suffixes included.
        if (v.getId() == R.id.complete) {
            if (callback != null) {
                if (type == YEAR) {
                    callback.choose(mDataYear.get(chooseIndexYear), "");
                } else {
                    callback.choose(mDataYear.get(chooseIndexYear), mDataMonth.get(chooseIndexMonth));
                }
            }
        }
        dismiss();
    }

    public void setCallback(SelectSingleCallback callback) {
        this.callback = callback;
    }

    public interface SelectSingleCallback {
        void choose(String year, String month);
    }
}
