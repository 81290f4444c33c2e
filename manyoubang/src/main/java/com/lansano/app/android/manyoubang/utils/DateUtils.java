package com.lansano.app.android.manyoubang.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Dates as "yyyy-MM-dd HH:mm:ss" strings.
 */
public class DateUtils {
    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final String DAY = "yyyy-MM-dd";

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

    public static String getToday() {
        return new SimpleDateFormat(DAY, Locale.CHINA).format(new Date());
    }

    public static String getCurrentDate() {
        return getToday();
    }

    /** The day ("yyyy-MM-dd") of a time that starts with a date. */
    public static String formatDate(String time) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(DAY, Locale.CHINA);
        return format.format(format.parse(time));
    }

    /** The time without its seconds ("yyyy-MM-dd HH:mm"), or the text itself. */
    public static String formatTime(String time) {
        return time != null && time.length() >= 16 ? time.substring(0, 16) : time;
    }

    public static int getDaysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static boolean isToday(long millis) {
        return new SimpleDateFormat(DAY, Locale.CHINA).format(new Date(millis)).equals(getToday());
    }

    /** Whether more than five minutes have passed since the time. */
    public static boolean isOverInterval(String time) {
        try {
            return System.currentTimeMillis() - new SimpleDateFormat(PATTERN, Locale.CHINA).parse(time).getTime() > 5 * 60 * 1000;
        } catch (ParseException e) {
            return true;
        }
    }

    /** Full years since a birth date "yyyy-MM-dd" (-1 when unreadable). */
    public static int getAge(String birthday) {
        try {
            Calendar birth = Calendar.getInstance();
            birth.setTime(new SimpleDateFormat(DAY, Locale.CHINA).parse(birthday));
            Calendar now = Calendar.getInstance();
            int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
            if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                    || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                    && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) age--;
            return age;
        } catch (ParseException e) {
            return -1;
        }
    }

    /**
     * The days ("yyyy-MM-dd") of a window of the given length that ends with the last of the
     * "|"-separated times, or with today when there are none.
     */
    public static List<String> getDateList(String times, int days) {
        Calendar end = Calendar.getInstance();
        if (times != null && !times.isEmpty()) {
            String last = times.substring(times.lastIndexOf('|') + 1);
            try {
                end.setTime(new SimpleDateFormat(DAY, Locale.CHINA).parse(formatDate(last)));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        List<String> list = new ArrayList<>();
        end.add(Calendar.DATE, 1 - days);
        for (int i = 0; i < days; i++) {
            list.add(new SimpleDateFormat(DAY, Locale.CHINA).format(end.getTime()));
            end.add(Calendar.DATE, 1);
        }
        return list;
    }
}
