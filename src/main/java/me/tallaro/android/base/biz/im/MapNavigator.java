/*
 * Opens a map app at a coordinate with an ACTION_VIEW geo intent, and shows a toast when no
 * installed app can handle it.
 */
package me.tallaro.android.base.biz.im;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import me.tallaro.android.base.widget.ToastUtils;

public class MapNavigator {

    /**
     * 在地图应用中打开指定坐标
     */
    public static void openMap(Context context ,double latitude, double longitude, String name) {
        try {
            // For latitude 31.2 and longitude 121.5 the URI is geo:31.2,121.5.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + latitude + "," + longitude)));
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(context, "手机未安装地图类app,无法查看~");
        }
    }
}
