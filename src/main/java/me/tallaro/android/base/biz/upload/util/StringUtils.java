/*
 * Null-tolerant string helpers: emptiness and whitespace checks, number parsing that falls back to
 * 0 instead of throwing, a lower-cased join of two strings, and a character split that drops empty
 * tokens.
 */
package me.tallaro.android.base.biz.upload.util;

import java.util.ArrayList;
import java.util.List;

public class StringUtils {


    public static boolean isEmpty(String str) {
        return (str == null || str.length() == 0);
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    /**
     * Whitespace follows Character.isWhitespace, so "  \t", "" and null are all blank.
     */
    public static boolean isBlank(String str) {
        int strLen;
        if (str == null || (strLen = str.length()) == 0) {
            return true;
        }
        for (int i = 0; i < strLen; i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Float.parseFloat tolerates surrounding whitespace, so " 1.5 " gives 1.5, while parserInt and
     * parserLong return 0 for " 12 ". Null or unparsable text also gives 0, which looks the same
     * as a real zero.
     */
    public static float parserFloat(String s) {
        float retval;
        if (s != null) {
            try {
                retval = Float.parseFloat(s);
            } catch (NumberFormatException e) {
                retval = 0;
            }
        } else {
            retval = 0;
        }
        return retval;
    }


    public static long parserLong(String s) {
        long retval;
        if (s != null) {
            try {
                retval = Long.parseLong(s);
            } catch (NumberFormatException e) {
                retval = 0;
            }
        } else {
            retval = 0;
        }
        return retval;
    }

    public static int parserInt(String s) {
        int retval;
        if (s != null) {
            try {
                retval = Integer.parseInt(s);
            } catch (NumberFormatException e) {
                retval = 0;
            }
        } else {
            retval = 0;
        }
        return retval;
    }


    /**
     * 合并字符串
     */
    public static String concatStr2LowerCase(String str1, String str2) {
        // Both parts are trimmed and joined with $ before lower-casing, so (" Ab ", "C") gives
        // "ab$c". A blank or null part gives null.
        return (isBlank(str1) || isBlank(str2)) ? null : (str1.trim() + "$" + str2.trim()).toLowerCase();
    }

    public static String[] split(final String str, final char separatorChar) {
        return splitWorker(str, separatorChar, false);
    }

    /**
     * match records that the current token holds at least one non-separator char, so without
     * preserveAllTokens, repeated, leading or trailing separators add no empty tokens. With ',':
     * "a,,b" gives [a, b], ",a," gives [a], ",,," gives an empty array.
     */
    private static String[] splitWorker(final String str, final char separatorChar, final boolean preserveAllTokens) {
        if (str == null) {
            return null;
        }
        final int len = str.length();
        if (len == 0) {
            return new String[0];
        }
        final List<String> list = new ArrayList<String>();
        int i = 0, start = 0;
        boolean match = false;
        while (i < len) {
            if (str.charAt(i) == separatorChar) {
                if (match || preserveAllTokens) {
                    list.add(str.substring(start, i));
                    match = false;
                }
                start = ++i;
                continue;
            }
            match = true;
            i++;
        }
        if (match || preserveAllTokens) {
            list.add(str.substring(start, i));
        }
        return list.toArray(new String[list.size()]);
    }

}
