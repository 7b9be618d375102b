/*
 * Loads a three-level province, city and district tree from JSON and flattens it for lookup: an
 * array of provinces, a map from each province to its city array, a map from each city to its
 * district array, and a map from each district to its code, kept as the zip code. initProvinceData
 * must run first; until then the province array and current selections are null and the maps are
 * empty. The current fields hold one selection, seeded with the first entry at each level and
 * otherwise changed only through the setters.
 */
package me.tallaro.android.base.widget.wheel.model;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.tallaro.android.base.utils.PreferenceUtils;

public class AddressUtil {

    private AreaModel[] mProvinceData;
    /**
     * All three maps are keyed by the AreaModel objects parsed in initProvinceData, so a lookup
     * should pass those same objects, for example an element of mProvinceData or of a city array.
     */
    private Map<AreaModel, AreaModel[]> mCitiesDataMap = new HashMap<>();
    private Map<AreaModel, AreaModel[]> mDistrictDataMap = new HashMap<>();
    private Map<AreaModel, String> mZipCodeDataMap = new HashMap<>();

    private AreaModel mCurrentProvince;
    private AreaModel mCurrentCity;
    private AreaModel mCurrentDistrict;
    private String mCurrentZipCode = "";

    public AreaModel[] getProvinceData() {
        return mProvinceData;
    }

    public Map<AreaModel, AreaModel[]> getCitiesDataMap() {
        return mCitiesDataMap;
    }

    public Map<AreaModel, AreaModel[]> getDistrictDataMap() {
        return mDistrictDataMap;
    }

    public Map<AreaModel, String> getZipCodeDataMap() {
        return mZipCodeDataMap;
    }

    public AreaModel getCurrentProvince() {
        return mCurrentProvince;
    }

    public void setCurrentProvince(AreaModel mCurrentProvince) {
        this.mCurrentProvince = mCurrentProvince;
    }

    public AreaModel getCurrentCity() {
        return mCurrentCity;
    }

    public void setCurrentCity(AreaModel mCurrentCity) {
        this.mCurrentCity = mCurrentCity;
    }

    public AreaModel getCurrentDistrict() {
        return mCurrentDistrict;
    }

    public void setCurrentZipCode(String mCurrentZipCode) {
        this.mCurrentZipCode = mCurrentZipCode;
    }

    public void setCurrentDistrict(AreaModel mCurrentDistrict) {
        this.mCurrentDistrict = mCurrentDistrict;
    }

    public String getCurrentZipCode() {
        return mCurrentZipCode;
    }

    /**
     * 初始化省市区邮政编码
     */
    public void initProvinceData(Context context) {

        // JSON cached in preferences under this key takes priority over the bundled asset file.
        String addressContent = (String) PreferenceUtils.get(context, "city_info_url_content", "");

        if(TextUtils.isEmpty(addressContent)) {
            try {
                // Only read when there is no cached content; if the asset cannot be opened, the
                // IOException is printed and addressContent keeps its previous value.
                addressContent = convertStreamToString(context.getAssets().open("province_data.json"));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // The anonymous TypeToken subclass keeps the generic List<AreaModel> type, which Gson
        // needs to build AreaModel elements rather than plain maps.
        List<AreaModel> provinceList = new Gson().fromJson(addressContent,
                new TypeToken<List<AreaModel>>(){}.getType());

        // When nothing parses, the method returns before anything is assigned, so getProvinceData
        // stays null and the current selections stay unset.
        if(provinceList == null || provinceList.isEmpty()) return;

        // The default selection follows the first child at each level and stops at the first level
        // that has no children; mCurrentZipCode changes only when a first district exists.
        mCurrentProvince = provinceList.get(0);
        List<AreaModel> citiesList = provinceList.get(0).getChildRen();
        if(citiesList != null && !citiesList.isEmpty()) {
            mCurrentCity = citiesList.get(0);
            List<AreaModel> districtList = citiesList.get(0).getChildRen();
            if(districtList != null && !districtList.isEmpty()) {
                mCurrentDistrict = districtList.get(0);
                mCurrentZipCode = districtList.get(0).getCode();
            }
        }

        mProvinceData = provinceList.toArray(new AreaModel[0]);

        // Example: one province P whose single city C has districts D1 and D2 gives mCitiesDataMap
        // {P: [C]}, mDistrictDataMap {C: [D1, D2]} and mZipCodeDataMap {D1: D1's code, D2: D2's
        // code}.
        for(int i = 0 ; i < provinceList.size() ; i++){
            mProvinceData[i] = provinceList.get(i);
            List<AreaModel> cities = provinceList.get(i).getChildRen();
            // A province with no cities gets no entry in mCitiesDataMap, so looking it up there
            // returns null.
            if(cities == null || cities.isEmpty())
                continue;

            AreaModel[] cityData = cities.toArray(new AreaModel[0]);

            for(int j = 0 ; j < cities.size() ; j++){
                List<AreaModel> districts = cities.get(j).getChildRen();
                // A null district list is treated as empty, so the city is still mapped, to a
                // zero-length array.
                if(districts == null) districts = Collections.emptyList();
                AreaModel[] districtData = districts.toArray(new AreaModel[0]);

                for(int k = 0 ; k < districts.size() ; k++){
                    mZipCodeDataMap.put(districts.get(k), districts.get(k).getCode());
                }

                // cityData[j] is the same object as cities.get(j), so the city array stored for
                // the province and the district map share keys.
                mDistrictDataMap.put(cityData[j], districtData);

            }
            mCitiesDataMap.put(provinceList.get(i) , cityData);
        }
    }

    /**
     * 把文件 输入流 转换为字符串
     */
    private static String convertStreamToString(InputStream is) {
        // InputStreamReader without a charset decodes with the platform default.
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                // Each line gets a "\n" appended, so the result ends with a newline and any
                // original line endings become "\n".
                sb.append(line).append("\n");
            }
        } catch (IOException e) {
            // If reading fails partway, what was read so far is still returned.
            e.printStackTrace();
        } finally {
            try {
                // The stream is closed in finally, whether or not reading succeeded.
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }
}
