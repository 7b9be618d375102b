/*
 * Switches the status bar between dark icons on a light background and the default look, through
 * one of three mechanisms picked by the caller's integer type (1, 2 or 3; 0 and any other value do
 * nothing). Two mechanisms reach vendor window attributes by reflection and do nothing when those
 * are absent; the third sets the platform light-status-bar flag on the decor view.
 */
package me.tallaro.android.base.utils.statusbar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarLightModeHelper {

    @TargetApi(Build.VERSION_CODES.M)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public static void setStatusBarLightMode(Activity activity, int type)
    {
        switch (type){
            case 0:
                break;
            case 1:
                setMiuiStatusBarLightMode(activity.getWindow(),true);
                break;
            case 2:
                setFlymeStatusBarLightMode(activity.getWindow(),true);
                break;
            case 3:
                View view = activity.getWindow().getDecorView();
                // LAYOUT_FULLSCREEN is set too, letting content draw behind the status bar, and
                // this call replaces every other system UI flag on the view.
                view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        return;
    }

    public static void clearStatusBarLightMode(Activity activity, int type)
    {
        switch (type){
            case 0:
                break;
            case 1:
                setMiuiStatusBarLightMode(activity.getWindow(),false);
                break;
            case 2:
                setFlymeStatusBarLightMode(activity.getWindow(),false);
                break;
            case 3:
                View view = activity.getWindow().getDecorView();
                // Writing 0 drops every system UI flag, including the fullscreen layout flag set
                // above, not only the light-status-bar bit.
                view.setSystemUiVisibility(0);
                break;
        }
    }

    /**
     * Sets or clears one bit, read from a static field, in the window's vendor flag word and
     * writes the params back; returns true only if every reflective step succeeded.
     */
    private static boolean setFlymeStatusBarLightMode(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                            .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                            .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    // Only that bit goes: value 0b110 with bit 0b010 becomes 0b100.
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }

    /**
     * Reads the dark-mode flag constant by reflection and passes it as the second argument to the
     * window's setExtraFlags on both paths; any missing class, field or method leaves result
     * false.
     */
    public static boolean setMiuiStatusBarLightMode(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (dark) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//状态栏黑色字体
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
                }
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }
}
