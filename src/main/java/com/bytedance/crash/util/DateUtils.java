package com.bytedance.crash.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * 毫秒时间戳格式化为 yyyy-MM-dd HH:mm:ss.SSS
     */
    public static String formatDateMs(long timeMs) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date(timeMs));
    }
}
