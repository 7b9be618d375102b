package me.tallaro.android.base.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats epoch milliseconds with a pattern (pattern first), in the default time zone.
 */
public class DateUtils2 {

    public static String formatTime(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * time holds epoch milliseconds as text. An empty time gives "", and text that is not a
     * number is returned unchanged.
     */
    public static String formatTime(String pattern, String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        try {
            return formatTime(pattern, Long.parseLong(time.trim()));
        } catch (NumberFormatException e) {
            return time;
        }
    }

    public static String formatDate(String pattern, long millis) {
        return formatTime(pattern, millis);
    }
}
