package com.pelvaren.common.log;

/**
 * 日志配置
 */
public class LogConfig {
    /**
     * 是否打印日志模块自身的异常
     */
    public static boolean debug = false;

    /**
     * 日志文件保留天数，小于等于 0 不清理
     */
    public static int saveDays = 7;
}
