package me.tallaro.android.base.network.service;

import java.util.Base64;

/**
 * Standard Base64 (RFC 4648) without line breaks, for DESUtil.
 */
public class BASE64 {

    public static String encode(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }

    public static byte[] decode(String text) {
        return Base64.getDecoder().decode(text);
    }
}
