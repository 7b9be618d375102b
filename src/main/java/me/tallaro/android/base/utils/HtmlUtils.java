package me.tallaro.android.base.utils;

import android.text.TextUtils;

public class HtmlUtils {

    /**
     * Wraps the HTML-escaped text in a font tag of the given colour, such as "#929292", for
     * Html.fromHtml.
     */
    public static String colorText(String text, String color) {
        return "<font color=\"" + color + "\">" + TextUtils.htmlEncode(text) + "</font>";
    }
}
