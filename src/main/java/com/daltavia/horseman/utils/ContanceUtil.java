/*
 * Formats a date as two-digit month and day plus 24-hour time, creating a fresh formatter on each
 * call so none is shared between threads.
 */
package com.daltavia.horseman.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 列表刷新时间
 */
public class ContanceUtil {

    public static String getTime(Date date) {
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(date);
    }
}
