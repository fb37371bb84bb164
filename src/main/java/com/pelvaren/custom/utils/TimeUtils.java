package com.pelvaren.custom.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化与换算
 */
public class TimeUtils {

    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * 解析失败返回 null
     */
    public static Date parseDate(String time, String pattern) {
        if (time == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String millis2String(long millis, String pattern) {
        return formatDate(new Date(millis), pattern);
    }

    /**
     * 解析失败返回 -1
     */
    public static long string2Millis(String time, String pattern) {
        Date date = parseDate(time, pattern);
        return date == null ? -1 : date.getTime();
    }

    /**
     * yyyy-MM-dd HH:mm:ss
     */
    public static String formatTime(long millis) {
        return millis2String(millis, DEFAULT_PATTERN);
    }

    /**
     * 今天偏移 offset 天的日期，yyyy-MM-dd
     */
    public static String getDateByOffset(int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        return formatDate(calendar.getTime(), "yyyy-MM-dd");
    }

    /**
     * 当前时间的日历字段，例如 Calendar.YEAR
     */
    public static int getCalendarField(int field) {
        return Calendar.getInstance().get(field);
    }
}
