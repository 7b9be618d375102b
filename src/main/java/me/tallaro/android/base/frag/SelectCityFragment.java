/*
 * Lets the user pick a city and returns it to the hosting activity. init wires the header and the
 * letter bar, then calls loadRecentCity. That reads the last chosen city from preferences and
 * starts the hot-city request, whose completion triggers loadAllCity to build the sorted,
 * letter-grouped list and post it to the adapter. Separately, the location fix is matched against
 * local area data to fill the header's current city. A tap on a city in the header or the list
 * saves it as JSON under SHARE_KEY_RECENTLY_CITY_JSON, puts it in the result intent under
 * "city_info_extra_entity" and finishes the activity.
 */
package me.tallaro.android.base.frag;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import me.tallaro.android.base.R;
import me.tallaro.android.base.act.SelectCityActivity;
import me.tallaro.android.base.adapter.MultiItemRecyclerTypeSupport;
import me.tallaro.android.base.adapter.QuickRecyclerAdapter;
import me.tallaro.android.base.entity.ResultEntity;
import me.tallaro.android.base.entity.SelectCityEntity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.android.base.utils.LocationHelper;
import me.tallaro.android.base.utils.PinyinUtils;
import me.tallaro.android.base.utils.PreferenceUtils;
import me.tallaro.android.base.utils.task.TaskDispatcher;
import me.tallaro.android.base.widget.BladeView;
import me.tallaro.android.base.widget.CityAlphaCompt;
import me.tallaro.android.base.widget.CityNameCompt;
import me.tallaro.android.base.widget.SelectCityHeader;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.android.base.widget.wheel.model.AddressUtil;
import me.tallaro.android.base.widget.wheel.model.AreaModel;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 选择城市
 */
public class SelectCityFragment extends BaseFragment<SelectCityActivity> {

    private static final int    REQUEST_ACCESS_FINE_LOCATION = 0x08;
    /**
     * Preference key for the JSON of the last picked city; it is written on every pick and read by
     * loadRecentCity.
     */
    private static final String SHARE_KEY_RECENTLY_CITY_JSON = "share_key_recently_city_json";
    private RecyclerView recyclerView;
    private BladeView    bladeView;

    private CityAdapter       mAdapter;
    /**
     * Flat display list that mixes letter rows (dataType 1) and city rows (dataType 2) in order;
     * the adapter is given this same list.
     */
    private ArrayList<SelectCityEntity> mAllCities = new ArrayList<>();
    /**
     * Maps a position to its index letter for jumps from the letter bar. Keys are the list index
     * plus one, and key 0 always holds "#".
     */
    private HashMap<Integer, String> mLetterData = new HashMap<>();

    private SelectCityHeader header;

    private List<SelectCityEntity> hotCity = new ArrayList<>();
    /**
     * Starts as an empty entity and is replaced only when a located city matches the area data.
     */
    private SelectCityEntity       curCity;
    /**
     * Stays null when nothing is saved; a parse failure leaves the previous value in place.
     */
    private SelectCityEntity       recentCity;


    @Override
    public int getLayoutRes() {
        return R.layout.frag_select_city;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        bladeView = (BladeView) view.findViewById(R.id.bladeView);
        // The header is inflated without a parent, so it gets no layout params from its XML root;
        // the explicit MATCH_PARENT/WRAP_CONTENT params below supply them.
        header = (SelectCityHeader) View.inflate(getContext(), R.layout.header_select_city, null);

        curCity = new SelectCityEntity();
        mAdapter = new CityAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        header.setLayoutParams(layoutParams);
        mAdapter.setHeaderView(header);
        recyclerView.setAdapter(mAdapter);

        header.setOnItemClickListener(new SelectCityHeader.OnItemClickListener() {
            @Override
            public void onItemClick(SelectCityEntity selectCityEntity) {
                // Saving before finishing makes this city the recent one the next time the screen
                // opens.
                PreferenceUtils.put(getContext(), SHARE_KEY_RECENTLY_CITY_JSON, selectCityEntity.toJsonString());
                Intent intent = new Intent();
                intent.putExtra("city_info_extra_entity", selectCityEntity);
                getActivityCallback().setResult(Activity.RESULT_OK, intent);
                getActivityCallback().finish();
            }
        });

        bladeView.setOnItemClickListener(new BladeView.OnItemClickListener() {
            @Override
            public void onItemClick(String s) {
                // Scans the map for the tapped letter and scrolls to its position; letters absent
                // from the map do nothing.
                if (mLetterData.containsValue(s)) {
                    for (Integer index : mLetterData.keySet()) {
                        if (mLetterData.get(index).equals(s)) {
                            recyclerView.scrollToPosition(index);
                            break;
                        }
                    }
                }
            }
        });

        // This call also starts the hot-city request, and loadAllCity follows it, so the whole
        // list load is chained from here.
        loadRecentCity();

        //开始定位
        startLocation();
    }

    private void startLocation() {
        // The listener handles a single callback and then stops location, whatever the outcome.
        LocationHelper.startLocation(getContext(), true, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                Logger.d("aMapLocation = " + aMapLocation);
                // A null fix or error code 12 leads to a permission request. Any other result with
                // an empty city name is ignored, and the header keeps its empty current city.
                if (aMapLocation == null || aMapLocation.getErrorCode() == 12) {
                    requestLocationPermission();
                }else {
                    String aMapCityName = aMapLocation.getCity();
                    if (!TextUtils.isEmpty(aMapCityName)) {//如果定位到了
                        amapCity2CityEntity(aMapCityName);
                    }
                }

                LocationHelper.stopLocation();

            }
        });
    }

    /**
     * When the permission is already held, calling this does nothing.
     */
    @AfterPermissionGranted(REQUEST_ACCESS_FINE_LOCATION)
    private void requestLocationPermission() {
        if (!EasyPermissions.hasPermissions(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_phone_state),
                    REQUEST_ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // A grant for this code restarts location. Any other result, including another request
        // code, reloads the recent city, which also re-requests hot cities and rebuilds the full
        // list.
        if (requestCode == REQUEST_ACCESS_FINE_LOCATION
                && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            //授权了, 开始定位
            startLocation();
        }else {
            //没授权, 那只能显示最近浏览的城市了
            loadRecentCity();
        }
    }

    private void amapCity2CityEntity(String aMapCityName) {
        Logger.d("aMapCityName = " + aMapCityName);

        // Province data is loaded afresh on every call.
        AddressUtil addressUtil = new AddressUtil();
        addressUtil.initProvinceData(getContext());
        // Takes the first area, in the map's iteration order, whose name contains the located
        // name, so a located name also matches any longer area name that includes it.
        for (AreaModel areaModel : addressUtil.getDistrictDataMap().keySet()) {
            if (areaModel.getName().contains(aMapCityName)) {
                Logger.d("model.getName()=" + areaModel.getName());
                curCity = areaModel2Entity(areaModel);
                // Refreshes the header with the current recent and hot-city values as well as the
                // new current city.
                header.setData(curCity, recentCity, hotCity);
                break;
            }
        }
    }

    /**
     * Builds the list inside a TaskDispatcher.runNow task and hands the adapter and letter-bar
     * updates to TaskDispatcher.post.
     */
    private void loadAllCity() {
        TaskDispatcher.runNow(new Runnable() {
            @Override
            public void run() {
                //先把城市插入列表
                AddressUtil addressUtil = new AddressUtil();
                addressUtil.initProvinceData(getActivityCallback());
                mAllCities.clear();
                mLetterData.clear();
                for (AreaModel areaModel : addressUtil.getDistrictDataMap().keySet()) {
                    mAllCities.add(areaModel2Entity(areaModel));
                }
                //然后排序一下
                Collections.sort(mAllCities, new Comparator<SelectCityEntity>() {
                    @Override
                    public int compare(SelectCityEntity selectCityEntity, SelectCityEntity t1) {
                        return selectCityEntity.getAlpha().compareToIgnoreCase(t1.getAlpha());
                    }
                });
                //最后都塞了字母
                String curLetter = "#";
                mLetterData.put(0, curLetter);
                // The loop inserts a letter row before the first city of each new letter. For
                // sorted cities [A1, A2, B1]: at i=0 it inserts "A" at 0 and records {1:"A"}.
                // After an insert, the next index is the city itself, which matches curLetter, so
                // no second row is added. At i=3 it inserts "B" before B1 and records {4:"B"}. The
                // list grows during the loop, which is why size() is re-read on each pass.
                for (int i = 0; i < mAllCities.size(); i++) {
                    SelectCityEntity cityEntity = mAllCities.get(i);
                    if (!curLetter.equals(cityEntity.getAlpha())) {
                        curLetter = cityEntity.getAlpha();
                        SelectCityEntity letterEntity = new SelectCityEntity();
                        // Letter rows carry only alpha and dataType; they have no name, code or
                        // id.
                        letterEntity.setAlpha(cityEntity.getAlpha());
                        // 1: 字母标题
                        letterEntity.setDataType(1);
                        mAllCities.add(i, letterEntity);
                        mLetterData.put(i + 1, curLetter);
                    }
                }

                final ArrayList<String> letters = new ArrayList<>();
                letters.addAll(mLetterData.values());
                // "#" sorts ahead of the letters because its character code is lower, so it heads
                // the letter bar.
                Collections.sort(letters, new Comparator<String>() {
                    @Override
                    public int compare(String s, String t1) {
                        return s.compareToIgnoreCase(t1);
                    }
                });

                TaskDispatcher.post(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.setDataList(mAllCities);
                        bladeView.setLetter(letters);
                        // Clears the indicator shown in requestHotCity; this is the only place in
                        // this class that dismisses it.
                        dismissLoading();
                    }
                });
            }
        });
    }

    private void loadRecentCity() {
        // The default is an empty string, so with nothing saved Gson yields null; a malformed
        // value throws and is swallowed.
        String recentCityJson = (String) PreferenceUtils.get(getContext(), SHARE_KEY_RECENTLY_CITY_JSON, "");
        try {
            recentCity = new Gson().fromJson(recentCityJson, SelectCityEntity.class);
        } catch (Exception e) {
        }
        // Without a named recent city, both the label and the recent-city row in the header are
        // hidden.
        boolean isRecentCityEmpty = recentCity == null || TextUtils.isEmpty(recentCity.getName());
        header.getTvLabelCityRecently().setVisibility(isRecentCityEmpty ? View.GONE : View.VISIBLE);
        header.getCityRecently().setVisibility(isRecentCityEmpty ? View.GONE : View.VISIBLE);
        requestHotCity();
    }

    private void requestHotCity() {
        showLoading();
        RepoProvider.getInstance()
                .getJobRepo()
                .getHotCity()
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        // RxSubscribe is used raw, so the payload arrives as Object and is cast to
                        // a result wrapping the hot-city list.
                        onHotCityResult((ResultEntity<List<SelectCityEntity>>) o);
                    }

                    protected void onHotCityResult(ResultEntity<List<SelectCityEntity>> entity) {
                        // Results replace earlier ones, so a repeated request does not add
                        // to hotCity.
                        hotCity.clear();
                        hotCity.addAll(entity.getResult());
                        // Refreshes the header so hot cities show next to whatever current and
                        // recent city is known at this point.
                        header.setData(curCity, recentCity, hotCity);
                    }

                    @Override
                    protected void _onError(String code, String msg) {
                        ToastUtils.show(getContext(), msg);
                    }

                    @Override
                    protected void _onComplete() {
                        // The full list is built only after the hot-city request completes.
                        loadAllCity();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }


    /**
     * The letter is the pinyin first letter of the area name. Integer.parseInt throws
     * NumberFormatException for a non-numeric area code, and a null model yields null.
     */
    private SelectCityEntity areaModel2Entity(AreaModel areaModel) {
        if (areaModel == null) return null;
        SelectCityEntity selectCityEntity = new SelectCityEntity();
        selectCityEntity.setAlpha(PinyinUtils.getFirstLetter(areaModel.getName()));
        selectCityEntity.setName(areaModel.getName());
        // 2: 城市
        selectCityEntity.setDataType(2);
        selectCityEntity.setCode(Integer.parseInt(areaModel.getCode()));
        selectCityEntity.setId(areaModel.getId());
        return selectCityEntity;
    }

    /**
     * Row type follows each entity's dataType: 1 is a letter title, 2 is a city. The adapter
     * passes 0 as its layout id and builds its row views in getLayoutView.
     */
    private class CityAdapter extends QuickRecyclerAdapter<SelectCityEntity> implements MultiItemRecyclerTypeSupport<SelectCityEntity> {

        public CityAdapter() {
            super(0);
            setMultiItemTypeSupport(this);
        }

        /**
         * Left empty; rows are bound in onBindViewMultiSupport.
         */
        @Override
        protected void onBindView(View view, int position, SelectCityEntity data) {
        }

        @Override
        public View getLayoutView(int viewType) {
            // Any viewType other than 1 or 2 yields null.
            AutoLinearLayout autoLinearLayout = null;
            if (viewType == 1) {
                CityAlphaCompt cityAlphaCompt = new CityAlphaCompt(SelectCityFragment.this.getContext());
                cityAlphaCompt.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                autoLinearLayout = cityAlphaCompt;
            } else if(viewType == 2) {
                CityNameCompt cityNameCompt = new CityNameCompt(SelectCityFragment.this.getContext());
                cityNameCompt.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                autoLinearLayout = cityNameCompt;
            }
            return autoLinearLayout;
        }

        @Override
        public void onBindViewMultiSupport(View view, int viewType, int position, final SelectCityEntity data) {
            switch (viewType) {
                case 2:
                    if (view instanceof CityNameCompt) {
                        final CityNameCompt cityNameCompt = (CityNameCompt) view;
                        cityNameCompt.setData(data.getName());

                        // The listener is set again on every bind so that a recycled row captures
                        // this row's entity instead of an earlier one.
                        cityNameCompt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PreferenceUtils.put(SelectCityFragment.this.getContext(), SHARE_KEY_RECENTLY_CITY_JSON, data.toJsonString());
                                Intent intent = new Intent();
                                intent.putExtra("city_info_extra_entity", data);
                                getActivityCallback().setResult(Activity.RESULT_OK, intent);
                                getActivityCallback().finish();
                            }
                        });

                    }
                    break;
                case 1:
                    if (view instanceof CityAlphaCompt) {
                        CityAlphaCompt cityAlphaCompt = (CityAlphaCompt) view;
                        cityAlphaCompt.setData(data.getAlpha());
                    }
                    break;
            }
        }

        @Override
        public int getMultiItemViewType(int position) {
            // The type comes straight from the entity, so every list entry needs dataType 1 or 2
            // to get a view.
            return mDatas.get(position).getDataType();
        }
    }
}
