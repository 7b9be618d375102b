package me.tallaro.android.base.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Opens the dialer with a number filled in; the user places the call.
 */
public class PhoneUtils {

    /**
     * Does nothing for an empty number.
     */
    public static void callPhone(Context context, String phone) {
        if (!TextUtils.isEmpty(phone)) {
            call(context, phone);
        }
    }

    /**
     * Opens the dialer even for an empty number.
     */
    public static void call(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + (phone == null ? "" : phone)));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
