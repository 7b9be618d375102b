/*
 * Wraps one shared AMapLocationClient in high-accuracy mode. The first startLocation call creates
 * the client and fixes its options. Later calls only replace the listener and start again, so
 * their onceLatest value is ignored until stopLocation stops the client and discards it.
 */
package me.tallaro.android.base.utils;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * <p>位置帮助类</p>
 *
 */

public class LocationHelper {

    static AMapLocationClient locationClient;

    private static double earthRadiusKm = 6378.137;

    public static void startLocation(Context context, boolean onceLatest, AMapLocationListener l) {
        if (locationClient == null) {
            locationClient = new AMapLocationClient(context);
            AMapLocationClientOption locationOption = new AMapLocationClientOption();
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // Applied only when the client is first created.
            locationOption.setOnceLocationLatest(onceLatest);
            locationClient.setLocationOption(locationOption);
        }
        locationClient.setLocationListener(l);
        locationClient.startLocation();
    }

    public final static void stopLocation() {
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient = null;
        }
    }
}
