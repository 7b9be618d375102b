package me.tallaro.android.base.widget;

import android.content.Context;

/**
 * Static toasts of the app. All forms show the message in the app's toast layout through
 * me.tallaro.utils.ToastUtils, which reuses one Toast.
 */
public class ToastUtils {

    public static void show(Context context, CharSequence message) {
        me.tallaro.utils.ToastUtils.show(context, message);
    }

    public static void show(Context context, int resId) {
        if (context == null) {
            return;
        }
        show(context, context.getString(resId));
    }

    public static void showToast(Context context, CharSequence message) {
        show(context, message);
    }

    public static void showToast(Context context, int resId) {
        show(context, resId);
    }

    public static void showText(Context context, String message) {
        show(context, message);
    }
}
