/*
 * Each check trims the input and matches it against a precompiled pattern, and null is rejected by
 * all three. The is… methods without "Valid" in their names are other names for the same checks.
 */
package me.tallaro.android.base.utils;

import java.util.regex.Pattern;

/**
 * Input checks. Phone numbers are mainland mobile numbers: 11 digits starting with 1.
 * Names are Chinese characters or Latin letters, with "·" allowed between parts.
 */
public class Validator {

    /**
     * " 13800138000 " passes after trim, while "+8613800138000" and "138-0013-8000" fail.
     */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    /**
     * The domain must end in a dot followed by at least two letters.
     */
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    /**
     * A name starts and ends with a letter, and dots may sit between them. So "张" and "A·B" pass,
     * while "张·" and "John Smith" fail.
     */
    private static final Pattern NAME = Pattern.compile("^[\\u4e00-\\u9fa5A-Za-z]+([·\\u4e00-\\u9fa5A-Za-z]*[\\u4e00-\\u9fa5A-Za-z])?$");

    public static boolean isValidPhone(String phone) {
        return phone != null && MOBILE.matcher(phone.trim()).matches();
    }

    public static boolean isPhone(String phone) {
        return isValidPhone(phone);
    }

    public static boolean isPhoneNumber(String phone) {
        return isValidPhone(phone);
    }

    public static boolean isValidEmail(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    public static boolean isEmail(String email) {
        return isValidEmail(email);
    }

    public static boolean isValidName(String name) {
        return name != null && NAME.matcher(name.trim()).matches();
    }
}
