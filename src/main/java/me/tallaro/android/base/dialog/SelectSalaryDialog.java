/*
 * Shows a full-window two-wheel picker for a salary range, with a lower bound from 1K to 99K and
 * an upper bound from 2K to 100K. onCreateView inflates the shared address-picker layout, init
 * hides its third wheel and attaches listeners, and initData fills the label arrays and the
 * adapters. onChanged keeps the upper wheel's index at or above the lower wheel's. The complete
 * button sends both bounds, in thousands and as labels, to the SalaryCallback.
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
import me.tallaro.android.base.widget.wheel.OnWheelChangedListener;
import me.tallaro.android.base.widget.wheel.WheelView;
import me.tallaro.android.base.widget.wheel.adapters.ArrayWheelAdapter;

/**
 * 自定义选择薪资范围的dialog
 */
public class SelectSalaryDialog extends DialogFragment implements View.OnClickListener, OnWheelChangedListener {

    private WheelView mViewBelow, mViewTop;
    private SalaryCallback callback;

    /**
     * Both arrays hold 99 labels and are filled in initData. Index i reads i+1 K on the lower
     * wheel and i+2 K on the upper wheel.
     */
    String[] belowArray = new String[99];
    String[] topArray = new String[99];

    private View rootView;

    public static SelectSalaryDialog create() {
        return new SelectSalaryDialog();
    }

    public void show(FragmentManager manager) {
        if (!isAdded()) {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, SelectSalaryDialog.class.getSimpleName());
            ft.commitAllowingStateLoss();
            ft.show(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(params);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        rootView = inflater.inflate(R.layout.dialog_select_address, container, false);
        init();
        initData();
        return rootView;
    }

    private void init() {
        TextView cancel = (TextView) rootView.findViewById(R.id.cancel);
        TextView complete = (TextView) rootView.findViewById(R.id.complete);
        rootView.findViewById(R.id.rl_all).setOnClickListener(this);

        mViewBelow = (WheelView) rootView.findViewById(R.id.id_province);
        mViewTop = (WheelView) rootView.findViewById(R.id.id_city);
        // The layout also has a third wheel, which this picker hides.
        rootView.findViewById(R.id.id_district).setVisibility(View.GONE);
        // 添加change事件
        mViewBelow.addChangingListener(this);
        mViewTop.addChangingListener(this);

        complete.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }


    private void initData() {

        for (int i = 0; i <= 98; i++) {
            belowArray[i] = (String.valueOf(i + 1)).concat("K");
        }
        for (int i = 0; i <= 98; i++) {
            topArray[i] = (String.valueOf(i + 2)).concat("K");
        }

        // Without a context neither adapter is set, although the label arrays are still filled.
        if (getContext() != null) {
            ArrayWheelAdapter<String> adapterBelow = new ArrayWheelAdapter<String>(getContext(), belowArray);
            adapterBelow.setItemResource(R.layout.view_text_item);
            adapterBelow.setItemTextResource(R.id.text);
            mViewBelow.setViewAdapter(adapterBelow);
            mViewBelow.setVisibleItems(7);
            mViewTop.setVisibleItems(7);
            ArrayWheelAdapter<String> adapterTop = new ArrayWheelAdapter<String>(getContext(), topArray);
            adapterTop.setItemResource(R.layout.view_text_item);
            adapterTop.setItemTextResource(R.id.text);
            mViewTop.setViewAdapter(adapterTop);
        }
    }


    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == mViewBelow) {
            // Equal indices already put the upper bound 1K above the lower one, so raising the
            // upper wheel to the lower wheel's index is enough. For example, moving the lower
            // wheel to index 9 (10K) while the upper wheel sits at 4 (6K) sets the upper wheel to
            // 9 (11K). That set happens with this listener still attached, so onChanged also runs
            // for the upper wheel, finds no conflict and returns.
            if (mViewTop.getCurrentItem() < newValue) {
                mViewTop.setCurrentItem(newValue);
                mViewTop.removeChangingListener(this);
                mViewTop.addChangingListener(this);
            }
        } else if (wheel == mViewTop) {
            // Moving the upper wheel below the lower one pulls the lower wheel down to the same
            // index. The listener is detached first so that this change does not call back into
            // onChanged.
            if (mViewBelow.getCurrentItem() > newValue) {
                mViewBelow.removeChangingListener(this);
                mViewBelow.setCurrentItem(newValue);
                mViewBelow.addChangingListener(this);
            }
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.complete)
            if (callback != null) {
                // The numeric bounds repeat the label arithmetic: lower index 9 gives 10000 with
                // "10K", and upper index 9 gives 11000 with "11K".
                callback.address((mViewBelow.getCurrentItem() + 1) * 1000,
                        belowArray[mViewBelow.getCurrentItem()],
                        (mViewTop.getCurrentItem() + 2) * 1000,
                        topArray[mViewTop.getCurrentItem()]);
            }
        // Every click, including cancel and rl_all, closes the dialog. Only complete reports a
        // value, and only when a callback is set.
        dismiss();
    }

    public void setCallback(SalaryCallback callback) {
        this.callback = callback;
    }

    public interface SalaryCallback {
        void address(int left, String leftTitle, int right, String rightTitle);
    }
}
