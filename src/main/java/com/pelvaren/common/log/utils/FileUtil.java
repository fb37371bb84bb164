/*
 * Builds the folder and file paths for log files and their zip archives, and removes old log
 * files. Log files sit in an xbd_log folder under the app files directory and zips in an
 * xbd_log_zip folder under the cache directory, both resolved through SdCardUtil.
 * deleteExpiredLogs lists that log folder and removes each .log file whose name sorts before a
 * cutoff string that TimeUtil builds from LogConfig.saveDays.
 */
package com.pelvaren.common.log.utils;

import android.content.Context;

import com.pelvaren.common.log.LogConfig;

import java.io.File;

public class FileUtil {

    /**
     * 删除过期的日志文件
     */
    public static void deleteExpiredLogs(Context context) {
        // A null context, or a saveDays of zero or below, turns cleanup off.
        if (context == null || LogConfig.saveDays <= 0) {
            return;
        }
        File logDir = new File(getLogDirPath(context));
        if (!logDir.exists() || !logDir.isDirectory()) {
            return;
        }
        File[] files = logDir.listFiles();
        if (files == null || files.length == 0) {
            return;
        }
        String dayStr = TimeUtil.getDateOffset(-LogConfig.saveDays);
        for (File file : files) {
            if (file.isDirectory()) {
                continue;
            }
            String fileName = file.getName();
            // The age test compares the whole file name with the cutoff as strings, in
            // lexicographic order; file times are never read, and a failed delete is ignored.
            if (fileName.endsWith(".log") && fileName.compareTo(dayStr) < 0) {
                file.delete();
            }
        }
    }

    /**
     * 压缩文件父目录
     */
    public static String getZipDirPath(Context context) {
        if (context == null) {
            return "";
        }
        return SdCardUtil.getCacheDirPath(context, "xbd_log_zip");
    }

    /**
     * 生成压缩文件路径
     */
    public static String getZipFilePath(Context context) {
        return getZipDirPath(context) + File.separator + "x_" + TimeUtil.getZipTimeStamp() + ".zip";
    }

    /**
     * 生成日志文件名称
     */
    public static String getLogFileName() {
        return "x_" + TimeUtil.getLogTimeStamp() + ".log";
    }

    /**
     * 日志文件父目录
     */
    public static String getLogDirPath(Context context) {
        // Returning an empty string means getLogFilePath yields just a separator followed by the
        // name.
        if (context == null) {
            return "";
        }
        return SdCardUtil.getFilesDirPath(context, "xbd_log");
    }

    /**
     * 生成日志文件路径
     */
    public static String getLogFilePath(Context context, String fileName) {
        return getLogDirPath(context) + File.separator + fileName;
    }

}
