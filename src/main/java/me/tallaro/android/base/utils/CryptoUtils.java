/*
 * Both methods pass their argument straight to DigestUtils: decodeString to decryptOrOriginal and
 * encodeString to md5.
 */
package me.tallaro.android.base.utils;

import me.tallaro.android.base.utils.digest.DigestUtils;

/**
 * <p>加密工具类</p>
 *
 */

public class CryptoUtils {
    public static String decodeString(String source) {
        return DigestUtils.decryptOrOriginal(source);
    }

    public static String encodeString(String source) {
        return DigestUtils.md5(source);
    }
}
