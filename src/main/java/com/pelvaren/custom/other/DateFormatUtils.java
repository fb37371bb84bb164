package com.pelvaren.custom.other;

import java.text.SimpleDateFormat;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 日期格式缓存：按格式串共享 SimpleDateFormat
 */
public class DateFormatUtils {

    public static final Map<String, SimpleDateFormat> formatCache = new ConcurrentHashMap<>();
}
