/*
 * Stand-in for ARouter's TextUtils (com.alibaba:arouter-api): the one member the app calls.
 */
package com.alibaba.android.arouter.utils;

public class TextUtils {

    /** True for null or "". */
    public static boolean isEmpty(CharSequence cs) {
        return cs == null || cs.length() == 0;
    }
}
