package com.jaltevik.quanya.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Times as the app shows them. The server's times (createtime, create_time, add_time) are Unix
 * seconds: the convert* methods take seconds; getTimeShowString takes milliseconds.
 */
public class TimeUtils {

    private static final String FULL = "yyyy-MM-dd HH:mm:ss";

    /**
     * How long ago: "刚刚", "5分钟前", "3小时前", "2天前" within a week, then "09-13" in this year
     * and "2019-09-13" before.
     */
    public static String getTimeShowString(long millis) {
        long diff = System.currentTimeMillis() - millis;
        long minute = 60 * 1000L;
        long hour = 60 * minute;
        long day = 24 * hour;
        if (diff < minute) {
            return "刚刚";
        } else if (diff < hour) {
            return diff / minute + "分钟前";
        } else if (diff < day) {
            return diff / hour + "小时前";
        } else if (diff < 7 * day) {
            return diff / day + "天前";
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        if (then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) {
            return format(millis, "MM-dd");
        }
        return format(millis, "yyyy-MM-dd");
    }

    /**
     * "2020-09-13 20:26".
     */
    public static String convertToString(long seconds) {
        return format(seconds * 1000L, "yyyy-MM-dd HH:mm");
    }

    /**
     * "09-13 20:26".
     */
    public static String convertToStringWithMonthDayHourMinute(long seconds) {
        return format(seconds * 1000L, "MM-dd HH:mm");
    }

    /**
     * "09-13".
     */
    public static String convertToStringWithMonthDay(long seconds) {
        return format(seconds * 1000L, "MM-dd");
    }

    /**
     * "2020-09-13 20:26:40".
     */
    public static String convertAllToString(long seconds) {
        return format(seconds * 1000L, FULL);
    }

    /**
     * Now, as "2020-09-13 20:26:40".
     */
    public static String getTimeString() {
        return format(System.currentTimeMillis(), FULL);
    }

    /**
     * "2020-09-13 20:26:40" to its Unix time in milliseconds, as text.
     */
    public static String dateToStamp1(String time) throws ParseException {
        Date date = new SimpleDateFormat(FULL, Locale.CHINA).parse(time);
        return String.valueOf(date.getTime());
    }

    private static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }
}
