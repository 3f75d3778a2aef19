/*
 * Provides null-safe string helpers and reformats date strings for display. Every date formatter
 * parses with DateUtil.parse. When parsing fails, the input is returned as it was, with null shown
 * as an empty string. The relative formats compare the parsed time with the current clock.
 */
package com.pelnono.program.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 字符串与日期显示
 */
public class StringUtils {

    public static boolean isEmpty(String input) {
        return input == null || input.length() == 0;
    }

    /**
     * 对象判空（未返回的对象视为空）
     */
    public static boolean isEmpty(Object input) {
        // Only null counts as empty here; a String whose static type is Object is not checked for
        // length.
        return input == null;
    }

    /**
     * 空值显示为空串
     */
    public static String myStringIsEmpty(String input) {
        return isEmpty(input) ? "" : input;
    }

    private static String format(String pattern, String time) {
        Date date = DateUtil.parse(time);
        // For example, formatYearMonthDayNew given the unparsable text abc returns abc unchanged.
        return date == null ? myStringIsEmpty(time) : new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** yyyy.MM.dd */
    public static String formatYearMonthDayNew(String time) {
        return format("yyyy.MM.dd", time);
    }

    /** yyyy年MM月dd日 */
    public static String formatYearMonthDayNew2(String time) {
        return format("yyyy年MM月dd日", time);
    }

    /** yyyy-MM-dd HH:mm */
    public static String formatYearMonthDayNew3(String time) {
        return format("yyyy-MM-dd HH:mm", time);
    }

    /** yyyy年MM月 */
    public static String getYYYYMMString(String time) {
        return format("yyyy年MM月", time);
    }

    /** dd */
    public static String getDDString(String time) {
        return format("dd", time);
    }

    /** 星期几 */
    public static String formatWeek(String time) {
        return DateUtil.getWeekly(time);
    }

    /**
     * end 减 start 的毫秒数；end 早于 start 时为负
     */
    public static long calDateDifferent(String start, String end) {
        // An unparsable side counts as 0 ms, so the result becomes the other side's epoch value,
        // negated if it is start.
        return DateUtil.formatTimeLong(end) - DateUtil.formatTimeLong(start);
    }

    /**
     * 刚刚、x分钟前、x小时前、昨天、x天前，更早显示日期
     */
    public static String formatSomeAgo(String time) {
        Date date = DateUtil.parse(time);
        if (date == null) return myStringIsEmpty(time);
        // A time in the future gives a negative difference and falls into 刚刚.
        long diff = System.currentTimeMillis() - date.getTime();
        long minute = 60 * 1000L;
        long hour = 60 * minute;
        long day = 24 * hour;
        if (diff < minute) return "刚刚";
        if (diff < hour) return diff / minute + "分钟前";
        // Division truncates: 90 minutes gives 1小时前, and 36 hours falls under 昨天 because it is
        // below two days.
        if (diff < day) return diff / hour + "小时前";
        if (diff < 2 * day) return "昨天";
        if (diff < 30 * day) return diff / day + "天前";
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /**
     * 今天 HH:mm、昨天 HH:mm，今年显示 MM-dd HH:mm，更早显示 yyyy-MM-dd
     */
    public static String friendly_time3(String time) {
        Date date = DateUtil.parse(time);
        if (date == null) return myStringIsEmpty(time);
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        String hm = new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        Calendar yesterday = (Calendar) now.clone();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        // Yesterday is checked first by year and day of year, so the last day of one year still
        // counts as yesterday on the first day of the next.
        if (yesterday.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && yesterday.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
            return "昨天 " + hm;
        }
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            // A later day in the current year gives a negative count and falls through to the
            // MM-dd HH:mm form.
            int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
            if (days == 0) return "今天 " + hm;
            if (days == 1) return "昨天 " + hm;
            return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(date);
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }
}
