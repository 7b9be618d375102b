/*
 * Shows a full-window picker with a single wheel of ClassicConstantEntity titles and reports the
 * chosen entry's title and id to a SelectSingleCallback. show stores the list and resets the
 * selection. onCreateView reuses the address-picker layout with only its middle wheel visible, and
 * initData builds the adapter from the stored list. onChanged records the wheel position in
 * chooseIndex, which the complete button reads.
 */
package me.tallaro.android.base.dialog;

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
import android.widget.TextView;

import java.util.List;

import me.tallaro.android.base.R;
import me.tallaro.android.base.entity.comments.ClassicConstantEntity;
import me.tallaro.android.base.widget.wheel.OnWheelChangedListener;
import me.tallaro.android.base.widget.wheel.WheelView;
import me.tallaro.android.base.widget.wheel.adapters.ArrayWheelAdapter;

/**
 * 自定义选择单行文字列表dialog
 */
public class SelectSingleRowDialog extends DialogFragment implements View.OnClickListener, OnWheelChangedListener {

    private WheelView mViewProvince, mViewDistrict, mViewSingle;
    private SelectSingleCallback callback;
    private List<ClassicConstantEntity> mData;
    private String left;
    private String right;
    /**
     * Index into mData of the current wheel item. Only onChanged updates it, so it stays 0, the
     * first entry, when the user confirms without scrolling.
     */
    private int chooseIndex;
    private TextView cancel;
    private TextView complete;

    private View rootView;

    public static SelectSingleRowDialog create(){
        return new SelectSingleRowDialog();
    }

    public void show(FragmentManager manager, List<ClassicConstantEntity> mData) {
        // The list and index are set before the add so that onCreateView, which runs once the
        // transaction executes, already sees them. Reusing one instance with a new list therefore
        // starts again at the first item.
        this.mData = mData;
        chooseIndex = 0;
        if (!isAdded()) {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, SelectSingleRowDialog.class.getSimpleName());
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

    /**
     * Takes effect only if called before the view is created, because init reads the text once. An
     * empty or null text keeps the layout's own label.
     */
    public void setLeftText(String left){
        this.left=left;
    }

    public void setRightText(String right){
        this.right=right;
    }

    private void init() {
        cancel = (TextView) rootView.findViewById(R.id.cancel);
        complete = (TextView) rootView.findViewById(R.id.complete);
        rootView.findViewById(R.id.rl_all).setOnClickListener(this);

        mViewProvince = (WheelView) rootView.findViewById(R.id.id_province);
        // The layout's middle wheel holds the list, and the other two wheels are hidden.
        mViewSingle = (WheelView) rootView.findViewById(R.id.id_city);
        mViewDistrict = (WheelView) rootView.findViewById(R.id.id_district);

        mViewProvince.setVisibility(View.GONE);
        mViewDistrict.setVisibility(View.GONE);
        // 添加change事件
        mViewSingle.addChangingListener(this);

        complete.setOnClickListener(this);
        cancel.setOnClickListener(this);

        if(!TextUtils.isEmpty(left)){
            cancel.setText(left);
        }
        if(!TextUtils.isEmpty(right)){
            complete.setText(right);
        }

        mViewSingle.setVisibility(View.VISIBLE);
    }


    private void initData() {
        // A null or empty list, or a missing context, leaves the wheel without an adapter.
        if (mData != null && mData.size() > 0 && getContext() != null) {
            final ClassicConstantEntity[] mDatas = mData.toArray(new ClassicConstantEntity[mData.size()]);
            ArrayWheelAdapter<ClassicConstantEntity> adapter = new ArrayWheelAdapter<ClassicConstantEntity>(getContext(), mDatas) {
                @Override
                public CharSequence getItemText(int index) {
                    // Titles are read from mData rather than from the array copy, and a null title
                    // shows as an empty row.
                    String title = mData.get(index).getTitle();
                    if (title == null) return "";
                    return title;
                }
            };
            adapter.setItemResource(R.layout.view_text_item);
            adapter.setItemTextResource(R.id.text);
            mViewSingle.setViewAdapter(adapter);
            mViewSingle.setVisibleItems(7);
        }
    }


    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        chooseIndex=newValue;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.complete){
            // Reports only on complete, only with a callback set, and only for an index inside the
            // list. Every click, confirmed or not, then dismisses the dialog.
            if (callback != null && mData != null && chooseIndex >= 0 && chooseIndex < mData.size()) {
                callback.choose(mData.get(chooseIndex).getTitle(), mData.get(chooseIndex).getId());
            }
        }
        dismiss();
    }

    public void setCallback(SelectSingleCallback callback) {
        this.callback = callback;
    }

    /**
     * Same as setCallback, but returns this so it can be chained after create.
     */
    public SelectSingleRowDialog setChooseCallback(SelectSingleCallback callback){
        this.callback = callback;
        return this;
    }

    public interface SelectSingleCallback {
        void choose(String title, long id);
    }
}
