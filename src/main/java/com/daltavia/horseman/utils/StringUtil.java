/*
 * String checks: null-or-empty tests, a numeric test based on Double.parseDouble, and an 11-digit
 * mobile pattern.
 */
package com.daltavia.horseman.utils;

import java.util.regex.Pattern;

/**
 * 字符串判断
 */
public class StringUtil {

    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    /**
     * null 或 "" 为空
     */
    public static boolean isNull(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotNull(String str) {
        return !isNull(str);
    }

    /**
     * Gives the same result as isNotNull.
     */
    public static boolean isNotEmpty(String str) {
        return !isNull(str);
    }

    /**
     * 能解析为数字（"." 之类不能）
     */
    public static boolean isNumber(String str) {
        // parseDouble also accepts forms such as "1e3", " 12 " with surrounding spaces, "NaN" and
        // "Infinity"; null raises NullPointerException, which is caught below as false.
        try {
            Double.parseDouble(str);
            return true;
        } catch (NumberFormatException | NullPointerException e) {
            return false;
        }
    }

    /**
     * 11 位大陆手机号，以 1 开头
     */
    public static boolean isMobile(String str) {
        return str != null && MOBILE.matcher(str).matches();
    }
}
