/*
 * Each write is applied asynchronously with apply(). Reads pick the typed getter from the
 * default's class, so a key must be read with a default of the type it was written with, or
 * SharedPreferences throws ClassCastException.
 */
package me.tallaro.android.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value settings of the app in one SharedPreferences file. The value's type decides how it is
 * stored; get reads with the type of the default, so callers cast the result to that type.
 */
public class PreferenceUtils {

    private static final String FILE_NAME = "share_data";

    /**
     * A null value removes the key. Any type not listed, such as a Double 1.5, is saved as its
     * toString text "1.5" and must be read back with a String default.
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    /**
     * For example, after put(ctx, "count", 3), get(ctx, "count", 0) returns the Integer 3. A null
     * default, or one of an unlisted type, reads the key as a String with null as the fallback.
     */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = getPreferences(context);
        if (defaultValue instanceof String) {
            return sp.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        return sp.getString(key, null);
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }
}
