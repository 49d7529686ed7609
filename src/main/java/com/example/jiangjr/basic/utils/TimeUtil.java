/*
 * Converts between date-time text and time: parses a full date-time string to epoch milliseconds,
 * and formats the current moment as a compact string of digits.
 */
package com.example.jiangjr.basic.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具
 */
public class TimeUtil {

    /**
     * "yyyy-MM-dd HH:mm:ss" 转毫秒，格式不对返回0
     */
    public static long getSystemTimeFormat(String time) {
        try {
            // Parsed in the device's default time zone, so the same string can give different
            // milliseconds on different devices.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * 当前时间，可作文件名，如 20240101120000
     */
    public static String getTimeFormat() {
        // Fourteen digits from year to second with no separators, so the strings sort in time
        // order.
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
    }
}
