/*
 * Lets the user pick an age range on two wheels, reusing the address dialog layout with its third
 * wheel hidden. The lower wheel lists 18 and then 25 to 55 in steps of 5; the upper wheel lists a
 * no-limit entry and then 30 to 60 in steps of 5. When either wheel stops scrolling,
 * onScrollingFinished moves the other wheel so that a limited upper bound never sits below the
 * lower one. Tapping complete converts the indices back to ages for the callback.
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
import android.widget.TextView;

import me.tallaro.android.base.R;
import me.tallaro.android.base.widget.wheel.OnWheelScrollListener;
import me.tallaro.android.base.widget.wheel.WheelView;
import me.tallaro.android.base.widget.wheel.adapters.ArrayWheelAdapter;

public class SelectAgeDialog extends DialogFragment implements View.OnClickListener, OnWheelScrollListener {


    private View rootView;
    private WheelView mViewBelow, mViewTop;
    /**
     * Eight labels per wheel. Index i maps to an age of i*5+20 on the lower wheel and i*5+25 on
     * the upper wheel, except at index 0.
     */
    String[] belowArray = new String[8];
    String[] topArray = new String[8];

    private AgeCallback callback;

    public static SelectAgeDialog create() {
        return new SelectAgeDialog();
    }

    /**
     * The fragment is added under its class name only when it is not already added.
     */
    public void show(FragmentManager fragmentManager) {
        if (!isAdded()) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(this, SelectAgeDialog.class.getSimpleName());
            transaction.commitAllowingStateLoss();
            transaction.show(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(layoutParams);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        // Uses dialog_select_address; its province and city wheels act as the lower and upper age
        // wheels.
        rootView = inflater.inflate(R.layout.dialog_select_address, container, false);
        init();
        initData();
        return rootView;
    }

    private void init() {
        TextView cancel, complete;
        cancel = (TextView) rootView.findViewById(R.id.cancel);
        complete = (TextView) rootView.findViewById(R.id.complete);
        rootView.findViewById(R.id.rl_all).setOnClickListener(this);
        mViewBelow = (WheelView) rootView.findViewById(R.id.id_province);
        mViewTop = (WheelView) rootView.findViewById(R.id.id_city);
        rootView.findViewById(R.id.id_district).setVisibility(View.GONE);
        mViewBelow.addScrollingListener(this);
        mViewTop.addScrollingListener(this);
        complete.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    /**
     * Fills the lower labels with 18, 25, 30 … 55 and the upper labels with the no-limit entry,
     * then 30, 35 … 60. Without a context the wheels get no adapters.
     */
    private void initData() {
        belowArray[0] = "18岁";
        for (int i = 1; i <= 7; i++) {
            belowArray[i] = String.valueOf(i * 5 + 20) + "岁";
        }
        topArray[0] = "不限";
        for (int i = 1; i <= 7; i++) {
            topArray[i] = String.valueOf(i * 5 + 25) + "岁";
        }
        if (getContext() != null) {
            ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(getContext(), belowArray);
            adapter.setItemResource(R.layout.view_text_item);
            adapter.setItemTextResource(R.id.text);
            mViewBelow.setViewAdapter(adapter);
            // Seven of the eight entries are visible at once.
            mViewBelow.setVisibleItems(7);
            mViewTop.setVisibleItems(7);
            ArrayWheelAdapter<String> adapter1 = new ArrayWheelAdapter<String>(getContext(), topArray);
            adapter1.setItemResource(R.layout.view_text_item);
            adapter1.setItemTextResource(R.id.text);
            mViewTop.setViewAdapter(adapter1);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.complete) {
            // Index 0 keeps the defaults: 18 for the lower bound and 0, meaning no upper limit.
            // For example, lower index 2 and upper index 3 give 30 and 40, passed along with their
            // labels.
            int fromAge = 18, endAge = 0;
            if (mViewBelow.getCurrentItem() != 0) {
                fromAge = mViewBelow.getCurrentItem() * 5 + 20;
            }
            if (mViewTop.getCurrentItem() != 0) {
                endAge = mViewTop.getCurrentItem() * 5 + 25;
            }
            if (callback != null)
                callback.ageArea(fromAge, belowArray[mViewBelow.getCurrentItem()], endAge, topArray[mViewTop.getCurrentItem()]);
        }
        dismiss();
    }

    public void setCallback(AgeCallback callback) {
        this.callback = callback;
    }

    public interface AgeCallback {
        void ageArea(int fromAge, String fromName, int endAge, String endName);
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {

    }

    /**
     * The same index means the upper age is 5 above the lower, so equal indices are valid.
     * Scrolling the lower wheel past a limited upper one drags the upper to the same index: lower
     * 4 (40) with upper 2 (35) sets upper to 4 (45). Scrolling the upper wheel below the lower one
     * pulls the lower down to match. An upper index of 0, no limit, is never adjusted.
     */
    @Override
    public void onScrollingFinished(WheelView wheel) {
        if (wheel == mViewBelow) {
            if (mViewTop.getCurrentItem() != 0 && mViewTop.getCurrentItem() < mViewBelow.getCurrentItem()) {
                mViewTop.setCurrentItem(mViewBelow.getCurrentItem());
            }

        } else if (wheel == mViewTop) {
            if (mViewTop.getCurrentItem() != 0 && mViewBelow.getCurrentItem() > mViewTop.getCurrentItem()) {
                mViewBelow.setCurrentItem(mViewTop.getCurrentItem());
            }
        }
    }
}
