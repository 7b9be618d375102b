package me.tallaro.android.base.utils;

import android.text.TextUtils;
import android.widget.TextView;

public class ChineseTextUtils {

    /**
     * True when the text holds at least one CJK unified ideograph.
     */
    public static boolean containsChinese(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            Character.UnicodeBlock block = Character.UnicodeBlock.of(text.charAt(i));
            if (block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                    || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the text only when it is not empty; otherwise the view keeps what it shows.
     */
    public static void setTextIfNotEmpty(TextView textView, String text) {
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
    }
}
