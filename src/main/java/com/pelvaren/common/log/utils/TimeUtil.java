package com.pelvaren.common.log.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日志文件名和日志行的时间格式；文件名按日期排序
 */
public class TimeUtil {

    /**
     * 日志行时间
     */
    public static String getLogLineTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA).format(new Date());
    }

    /**
     * 日志文件按天命名
     */
    public static String getLogTimeStamp() {
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
    }

    public static String getZipTimeStamp() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
    }

    /**
     * 偏移 offsetDays 天后的日志文件名前缀，用于比较过期
     */
    public static String getDateOffset(int offsetDays) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, offsetDays);
        return "x_" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(calendar.getTime());
    }
}
