/*
 * Presents a full-screen dialog with up to three cascading wheels for province, city and district,
 * fed by an AddressUtil that also holds the current selection. onCreateView inflates the layout,
 * wires the listeners and applies the text, visibility and row-count settings, then loads
 * provinces and fills the lower wheels from the first entries. Turning a wheel rebuilds the wheels
 * below it through onChanged. Tapping complete passes the stored province, city and district to
 * the callback before dismissing. The setters take effect only when called before the view is
 * created, because init and initData read them once.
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
import android.widget.TextView;

import com.orhanobut.logger.Logger;

import me.tallaro.android.base.R;
import me.tallaro.android.base.widget.wheel.OnWheelChangedListener;
import me.tallaro.android.base.widget.wheel.WheelView;
import me.tallaro.android.base.widget.wheel.adapters.ArrayWheelAdapter;
import me.tallaro.android.base.widget.wheel.model.AddressUtil;
import me.tallaro.android.base.widget.wheel.model.AreaModel;

public class SelectAddressDialog extends DialogFragment implements View.OnClickListener, OnWheelChangedListener {


    private TextView cancel, complete;
    private View rootView;
    private WheelView mViewProvince, mViewCity, mViewDistrict;

    /**
     * This row count applies while visibleItems is still 0.
     */
    private final int WHEEL_VIEW_VISIBLE_ITEMS = 7;
    private AddressUtil addressUtil;
    private SelectAddressCallback callback;
    /**
     * Replacement texts for the cancel and complete buttons; null or empty keeps the layout's own
     * text.
     */
    private String left, right;
    private int visibleItems;
    /**
     * Hidden wheels use GONE. updateAreas also clears the district when its wheel is hidden.
     */
    private boolean isShowProvince = true, isShowCity = true, isShowDistrict = true;

    public SelectAddressDialog() {
    }

    public static SelectAddressDialog create() {
        return new SelectAddressDialog();
    }

    /**
     * The fragment is added under its simple class name only when it is not already added, so
     * repeated calls do not stack copies.
     */
    public void show(FragmentManager fragmentManager) {
        if (!isAdded()) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(this, SelectAddressDialog.class.getSimpleName());
            transaction.commitAllowingStateLoss();
            transaction.show(this);
        }
    }

    /**
     * Runs once the dialog window exists. It clears the default window background and stretches
     * the window over the whole screen, so the layout's rl_all backdrop covers it and catches
     * outside taps.
     */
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
        // A window feature has to be requested before the dialog's content is set, which is why
        // this happens at the start of onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        rootView = inflater.inflate(R.layout.dialog_select_address, container, false);
        init();
        initData();
        return rootView;
    }

    public void setLeftText(String left) {
        this.left = left;
    }

    public void setRightText(String right) {
        this.right = right;
    }

    public void setVisibleItems(int visibleItems) {
        this.visibleItems = visibleItems;
    }

    public void setShowProvince(boolean showProvince) {
        isShowProvince = showProvince;
    }

    public void setShowCity(boolean showCity) {
        isShowCity = showCity;
    }

    public void setShowDistrict(boolean showDistrict) {
        isShowDistrict = showDistrict;
    }

    private void init() {
        cancel = (TextView) rootView.findViewById(R.id.cancel);
        complete = (TextView) rootView.findViewById(R.id.complete);
        // rl_all also goes to onClick, which dismisses for any id other than complete.
        rootView.findViewById(R.id.rl_all).setOnClickListener(this);
        mViewProvince = (WheelView) rootView.findViewById(R.id.id_province);
        mViewCity = (WheelView) rootView.findViewById(R.id.id_city);
        mViewDistrict = (WheelView) rootView.findViewById(R.id.id_district);
        mViewProvince.addChangingListener(this);
        mViewCity.addChangingListener(this);
        mViewDistrict.addChangingListener(this);
        complete.setOnClickListener(this);
        cancel.setOnClickListener(this);
        if (!TextUtils.isEmpty(left))
            cancel.setText(left);
        if (!TextUtils.isEmpty(right))
            complete.setText(right);
        mViewProvince.setVisibility(isShowProvince ? View.VISIBLE : View.GONE);
        mViewCity.setVisibility(isShowCity ? View.VISIBLE : View.GONE);
        mViewDistrict.setVisibility(isShowDistrict ? View.VISIBLE : View.GONE);
    }

    /**
     * A fresh AddressUtil is built each time the view is created, so a recreated dialog starts
     * again from the first province. With no provinces or no context, the wheels get no adapters.
     */
    private void initData() {
        addressUtil = new AddressUtil();
        addressUtil.initProvinceData(getContext());
        final AreaModel[] provinces = addressUtil.getProvinceData();
        if (provinces != null && provinces.length > 0 && getContext() != null) {
            ArrayWheelAdapter<AreaModel> adapter = new ArrayWheelAdapter<AreaModel>(getContext(), provinces) {
                @Override
                public CharSequence getItemText(int index) {
                    AreaModel areaModel = provinces[index];
                    return areaModel != null ? areaModel.getName() : "";
                }
            };
            adapter.setItemResource(R.layout.view_text_item);
            adapter.setItemTextResource(R.id.text);
            mViewProvince.setViewAdapter(adapter);
            mViewProvince.setVisibleItems(visibleItems != 0 ? visibleItems : WHEEL_VIEW_VISIBLE_ITEMS);
            mViewCity.setVisibleItems(visibleItems != 0 ? visibleItems : WHEEL_VIEW_VISIBLE_ITEMS);
            mViewDistrict.setVisibleItems(visibleItems != 0 ? visibleItems : WHEEL_VIEW_VISIBLE_ITEMS);
            updateCities();
            updateAreas();
        }
    }

    /**
     * 根据当前的省，更新市WheelView的信息
     */
    private void updateCities() {
        // Stores the province under the wheel's index and looks up its cities. On an empty result
        // it returns early, leaving the city wheel and the stored city as they were. Otherwise it
        // installs a new adapter, resets to the first city and refreshes the districts.
        int pCurrent = mViewProvince.getCurrentItem();
        AreaModel currentProvince = addressUtil.getProvinceData()[pCurrent];
        addressUtil.setCurrentProvince(currentProvince);
        final AreaModel[] cities = addressUtil.getCitiesDataMap().get(currentProvince);
        Logger.d(cities);
        if (cities == null || cities.length <= 0 || getContext() == null)
            return;
        ArrayWheelAdapter<AreaModel> adapter = new ArrayWheelAdapter<AreaModel>(getContext(), cities) {
            @Override
            public CharSequence getItemText(int index) {
                AreaModel areaModel = cities[index];
                return areaModel != null ? areaModel.getName() : "";
            }
        };
        adapter.setItemResource(R.layout.view_text_item);
        adapter.setItemTextResource(R.id.text);
        mViewCity.setViewAdapter(adapter);
        // Resetting to 0 keeps the index inside the new city array that updateAreas indexes into.
        mViewCity.setCurrentItem(0);
        updateAreas();
    }

    /**
     * 根据当前的市，更新区WheelView的信息
     */
    private void updateAreas() {
        int pCurrent = mViewCity.getCurrentItem();
        AreaModel[] cities = addressUtil.getCitiesDataMap().get(addressUtil.getCurrentProvince());
        // With no cities, the city and the district are both cleared. A district wheel that should
        // be shown turns INVISIBLE, so it keeps its space.
        if (cities == null || cities.length <= 0) {
            addressUtil.setCurrentCity(null);
            addressUtil.setCurrentDistrict(null);
            mViewDistrict.setVisibility(isShowDistrict ? View.INVISIBLE : View.GONE);
            return;
        }
        AreaModel currentCity = cities[pCurrent];
        addressUtil.setCurrentCity(currentCity);
        final AreaModel[] districts = addressUtil.getDistrictDataMap().get(addressUtil.getCurrentCity());
        // Missing districts or a hidden wheel clear the district. Otherwise the first district
        // becomes current and the wheel is rebuilt at index 0 to match that stored value.
        if (districts == null || districts.length <= 0 || !isShowDistrict) {
            addressUtil.setCurrentDistrict(null);
            mViewDistrict.setVisibility(isShowDistrict ? View.INVISIBLE : View.GONE);
        } else {
            mViewDistrict.setVisibility(View.VISIBLE);
            AreaModel currentDistrict = districts[0];
            addressUtil.setCurrentDistrict(currentDistrict);
            final AreaModel[] areas = addressUtil.getDistrictDataMap().get(currentCity);
            if (areas == null || areas.length <= 0)
                return;
            Context context = getContext();
            if (context == null)
                return;
            ArrayWheelAdapter<AreaModel> adapter = new ArrayWheelAdapter<AreaModel>(context, areas) {
                @Override
                public CharSequence getItemText(int index) {
                    AreaModel areaModel = areas[index];
                    return areaModel != null ? areaModel.getName() : "";
                }
            };
            adapter.setItemResource(R.layout.view_text_item);
            adapter.setItemTextResource(R.id.text);
            mViewDistrict.setViewAdapter(adapter);
            mViewDistrict.setCurrentItem(0);
        }
    }


    /**
     * A province change cascades to cities and districts, and a city change to districts. A
     * district change stores the district at newValue and its zip code. The zip code is updated
     * only on this path, not when updateAreas picks the first district.
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == mViewProvince)
            updateCities();
        else if (wheel == mViewCity)
            updateAreas();
        else if (wheel == mViewDistrict) {
            addressUtil.setCurrentDistrict(addressUtil.getDistrictDataMap().get(addressUtil.getCurrentCity())[newValue]);
            addressUtil.setCurrentZipCode(addressUtil.getZipCodeDataMap().get(addressUtil.getCurrentDistrict()));
        }
    }

    @Override
    public void onClick(View v) {
        // Only complete reports the selection; every other click just dismisses. City or district
        // may be null, for example when a city has no districts or the district wheel is hidden.
        if (v.getId() == R.id.complete) {
            if (callback != null)
                callback.address(addressUtil.getCurrentProvince(),
                        addressUtil.getCurrentCity(),
                        addressUtil.getCurrentDistrict());
        }
        dismiss();
    }

    public void setCallback(SelectAddressCallback callback) {
        this.callback = callback;
    }

    /**
     * Same as setCallback, but returns this so it can be chained after create().
     */
    public SelectAddressDialog setChooseCallback(SelectAddressCallback callback) {
        this.callback = callback;
        return this;
    }

    public interface SelectAddressCallback {
        void address(AreaModel province, AreaModel city, AreaModel district);
    }
}
