/*
 * Converts between date-time strings, epoch milliseconds and display strings for days, months and
 * weekdays, using China-locale formatters. parse is the shared entry point. It accepts numeric
 * timestamps or one of several text patterns, and returns null when nothing fits. formatTimeLong
 * and getWeekly turn that null into 0 or an empty string. getTime builds relative day and month
 * strings from the current calendar.
 */
package com.pelnono.program.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtil {

    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE = "yyyy-MM-dd";
    private static final String MONTH = "yyyy-MM";

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 当前时间，yyyy-MM-dd HH:mm:ss
     */
    public static String nowString() {
        return format(DATE_TIME, new Date());
    }

    public static long nowTimeLong() {
        return System.currentTimeMillis();
    }

    /**
     * 时间字符串转毫秒数（yyyy-MM-dd HH:mm:ss、yyyy-MM-dd HH:mm 或 yyyy-MM-dd），无法解析时为 0
     */
    public static long formatTimeLong(String time) {
        Date date = parse(time);
        return date == null ? 0 : date.getTime();
    }

    /**
     * Package-private so StringUtils can reuse it; null input gives null, and surrounding
     * whitespace is trimmed before matching.
     */
    static Date parse(String time) {
        if (time == null) return null;
        time = time.trim();
        // Ten or more digits count as a timestamp: exactly ten digits are seconds, so 1000000000
        // becomes 1000000000000 ms, while longer strings are taken as milliseconds already.
        if (time.matches("\\d{10,}")) {
            long value = Long.parseLong(time);
            return new Date(time.length() == 10 ? value * 1000L : value);
        }
        // Patterns go from most to least detailed and the first that parses wins; a date-only
        // string fails both time patterns and is caught by yyyy-MM-dd.
        for (String pattern : new String[]{DATE_TIME, "yyyy-MM-dd HH:mm", DATE, MONTH}) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
                // Non-lenient parsing rejects out-of-range fields such as month 13 instead of
                // rolling them over into the next year.
                sdf.setLenient(false);
                return sdf.parse(time);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    /**
     * 1 本月，2 今天，6 上月，7 下月，8 昨天，9 明天（日为 yyyy-MM-dd，月为 yyyy-MM）
     */
    public static String getTime(int type) {
        Calendar calendar = Calendar.getInstance();
        switch (type) {
            case 1:
                return format(MONTH, calendar.getTime());
            case 6:
                // The day is set to 1 before moving the month, so the shift lands on the first of
                // the previous month whatever today's day is.
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.add(Calendar.MONTH, -1);
                return format(MONTH, calendar.getTime());
            case 7:
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.add(Calendar.MONTH, 1);
                return format(MONTH, calendar.getTime());
            case 8:
                calendar.add(Calendar.DAY_OF_MONTH, -1);
                return format(DATE, calendar.getTime());
            case 9:
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                return format(DATE, calendar.getTime());
            case 2:
            default:
                return format(DATE, calendar.getTime());
        }
    }

    /**
     * 日期对应的星期，如"星期一"
     */
    public static String getWeekly(String date) {
        Date d = parse(date);
        if (d == null) return "";
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        String[] weeks = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes the
        // array.
        return weeks[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }
}
