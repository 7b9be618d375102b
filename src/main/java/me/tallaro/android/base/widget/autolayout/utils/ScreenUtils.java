package me.tallaro.android.base.widget.autolayout.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Reports the default display's pixel width and height through the WindowManager of the given
 * context. The flag chooses between getRealMetrics and getMetrics.
 */
public class ScreenUtils {

    /**
     * 屏幕宽高（像素），[0] 为宽，[1] 为高。
     *
     * @param useDeviceSize true 时取整个屏幕（含系统栏），否则取应用可用的区域
     */
    public static int[] getScreenSize(Context context, boolean useDeviceSize) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        if (useDeviceSize) {
            wm.getDefaultDisplay().getRealMetrics(dm);
        } else {
            wm.getDefaultDisplay().getMetrics(dm);
        }
        // Width and height follow the current orientation, so their order swaps when the device
        // rotates.
        return new int[]{dm.widthPixels, dm.heightPixels};
    }
}
