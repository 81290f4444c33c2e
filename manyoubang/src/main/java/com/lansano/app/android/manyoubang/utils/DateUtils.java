package com.lansano.app.android.manyoubang.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as "yyyy-MM-dd HH:mm:ss" strings.
 */
public class DateUtils {
    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static String getCurrentTime() {
        return new SimpleDateFormat(PATTERN, Locale.CHINA).format(new Date());
    }

    /** Whether more than the given number of days have passed since time; an unreadable time counts as expired. */
    public static boolean isExpired(String time, int days) {
        try {
            long then = new SimpleDateFormat(PATTERN, Locale.CHINA).parse(time).getTime();
            return System.currentTimeMillis() - then > days * 24L * 60 * 60 * 1000;
        } catch (ParseException e) {
            return true;
        }
    }
}
