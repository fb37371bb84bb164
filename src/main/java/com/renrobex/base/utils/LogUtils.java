/*
 * Writes log lines through the Logan library, records failed or slow network requests, and uploads
 * log files for a date to a remote endpoint. logPerformance writes a failed request's details and
 * schedules an upload of today's log 5 seconds later. uploadLogFile flushes Logan, builds device
 * and user fields, and sends one date's file, reporting back through logUploadResult. Uploads need
 * a stored user; without one nothing is sent.
 */
package com.renrobex.base.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dianping.logan.Logan;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.constant.FeatureFlags;
import com.renrobex.base.request.entity.user.UserInfoEntity;
import com.pelvaren.architecture.base.common.BaseApplication;
import com.pelvaren.custom.thread.AppExecutors;
import com.pelvaren.custom.utils.AndroidUtils;
import com.pelvaren.custom.utils.AppUtils;
import com.pelvaren.custom.utils.ExceptionUtils;
import com.pelvaren.custom.utils.TimeUtils;
import com.pelvaren.http.listener.PerformanceListener;

import java.util.Map;

/**
 * 日志工具类
 * <p>
 * 功能：封装Logan日志库与日志上传逻辑，实现日志写入、性能监控与上传到服务器。
 */
public class LogUtils {

    /**
     * 统一的测试标签
     */
    public static final String TEST_TAG = "TEST";

    /**
     * 日志上传服务的URL
     */
    private static final String UPLOAD_URL = "https://logs.example/logan-api/logan-web/logan/upload.json";

    /**
     * 慢请求阈值，超过此值将记录日志
     */
    public static final long SLOW_THRESHOLD_MS = 3000L;

    /**
     * 应用在日志服务器上的唯一标识
     */
    public static final String LOG_APP_KEY = "YOUR_LOG_APP_ID" + (FeatureFlags.isEnabled() ? "-alpha" : "");

    /**
     * 日志上传结果回调
     *
     * @param httpCode 上传操作的HTTP响应代码
     * @param bytes    服务器响应字节数组，如果可用
     */
    public static void logUploadResult(int httpCode, byte[] bytes) {
        String details = "";
        // Null response bytes leave the details text empty instead of failing.
        if (bytes != null) {
            details = new String(bytes);
        }
        new StringBuilder().append("upload result, httpCode: ").append(httpCode).append(", details: ").append(details);
    }

    /**
     * 写入日志消息
     *
     * @param content 要写入的日志内容
     * @param type    日志类型枚举，确定日志的目标
     */
    public static void writeLog(String content, @NonNull Enums.LogType type) {
        // Null or empty content is dropped before it reaches Logan.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        Logan.w(content, type.getValue());
    }

    /**
     * 处理性能监听器
     * 如果有异常发生，记录详细信息并延迟上传
     * 否则，仅在耗时超过阈值时记录摘要信息
     *
     * @param listener 包含性能数据的性能监听器对象
     */
    public static void logPerformance(PerformanceListener listener) {
        if (listener == null) {
            return;
        }
        // A request that failed with an exception always writes its summary, request info and full
        // stack trace, whatever its duration, and then schedules an upload.
        if (listener.getIoe() != null) {
            Logan.w(listener.getSummary(), Enums.LogType.PERFORMANCE.getValue());
            Logan.w(listener.getRequestInfo(), Enums.LogType.NETWORK.getValue());
            Logan.w(ExceptionUtils.toFullString(listener.getIoe(), false), Enums.LogType.NETWORK.getValue());
            scheduleLogUpload();
        } else if (listener.getTotalDuration() > SLOW_THRESHOLD_MS) {
            Logan.w(listener.getSummary(), Enums.LogType.PERFORMANCE.getValue());
            Logan.w(listener.getRequestInfo(), Enums.LogType.NETWORK.getValue());
        }
    }

    /**
     * 上传当天的日志
     */
    public static void uploadCurrentDayLog() {
        String today = TimeUtils.getDateByOffset(0);
        uploadLogFile(today);
    }

    /**
     * 将指定日期的日志文件上传到服务器
     *
     * @param date 要上传日志的日期
     */
    public static void uploadLogFile(@NonNull String date) {
        UserInfoEntity user = StorageUtils.getUserInfo();
        // Without a stored user, the upload is skipped entirely.
        if (user == null) {
            return;
        }
        // Logan's buffered entries are flushed first so the uploaded file holds the most recent
        // lines.
        Logan.f();
        String deviceName = AndroidUtils.getBrand();
        String osVersion = AndroidUtils.getOsVersion();
        String versionName = AppUtils.getVersionName(BaseApplication.getInstance());
        String deviceInfo = String.format("%s, Android %s", deviceName, osVersion);
        // The user field combines id and username, for example id 42 and name "user" give
        // "42_user".
        String username = user.getId() + "_" + user.getUsername();
        Logan.s(UPLOAD_URL, date, LOG_APP_KEY, deviceInfo, username, "", versionName, LogUtils::logUploadResult);
    }

    /**
     * 上传所有可用的日志文件到远程服务器.
     */
    public static void uploadAllLogs() {
        Logan.f();
        Map<String, Long> localFiles = Logan.getAllFilesInfo();
        if (localFiles == null || localFiles.isEmpty()) {
            return;
        }
        // Each date key from Logan's file list is uploaded separately, so every call flushes again
        // and re-reads the user.
        for (String date : localFiles.keySet()) {
            uploadLogFile(date);
        }
    }

    /**
     * 安排延迟后上传当前日期的日志文件
     */
    public static void scheduleLogUpload() {
        // Errors in quick succession each schedule their own upload, 5 seconds after that error.
        AppExecutors.getInstance().scheduleDelayed(LogUtils::uploadCurrentDayLog, 5000L);
    }
}
