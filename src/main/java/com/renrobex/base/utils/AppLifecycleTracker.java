/*
 * Counts resumed activities and uploads the current day's log at most once per report interval. It
 * checks both when the app returns to the foreground and on a self-rescheduling main-thread timer.
 * Both paths call reportIfDue, which compares against lastReportTime, so they share one throttle.
 * Intervals are read from FeatureFlags on every check, so toggling the flag changes the next delay
 * without restarting anything.
 */
package com.renrobex.base.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.renrobex.base.constant.FeatureFlags;
import com.pelvaren.custom.thread.AppExecutors;

/**
 * 应用生命周期跟踪器
 * 用于跟踪应用的活跃状态，并在特定条件下执行日志上传任务
 * 实现了Application.ActivityLifecycleCallbacks接口来监听Activity的生命周期事件
 */
public class AppLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * MainHandler用于在主线程中执行定时任务
     */
    public final Handler handler;

    /**
     * 记录上次上传日志的时间戳
     */
    public long lastReportTime = 0L;

    /**
     * 记录当前处于前台（可见）的Activity数量
     * 当该计数从0变为1时，表示应用从后台回到前台
     */
    public int resumedCount = 0;

    /**
     * 一小时的毫秒数
     */
    public static final long HOUR_MILLIS = 60 * 60 * 1000L;

    /**
     * 十分钟的毫秒数
     */
    public static final long TEN_MINUTES_MILLIS = 10 * 60 * 1000L;

    /**
     * 构造函数，初始化生命周期跟踪器
     * 
     * @param application Application实例，用于注册生命周期监听器
     */
    public AppLifecycleTracker(Application application) {
        // 注册当前实例为Activity生命周期回调的接收者
        application.registerActivityLifecycleCallbacks(this);
        // 直接使用MainHandler进入主线程
        this.handler = new Handler(Looper.getMainLooper());

        // The task reposts itself after each run and re-reads the check interval each time;
        // nothing in this class removes it from the handler.
        periodicCheckTask = new Runnable() {
            @Override
            public void run() {
                runPeriodicCheck(AppLifecycleTracker.this);
                readHandler(AppLifecycleTracker.this).postDelayed(this, readCheckInterval(AppLifecycleTracker.this));
            }
        };

        // 启动定时检查任务
        handler.postDelayed(periodicCheckTask, getCheckInterval());
    }

    /**
     * 定时检查任务
     * 每隔一段时间检查距离上次上传日志是否已经超过了指定时间间隔
     * 如果超过，则触发上传操作
     */
    public final Runnable periodicCheckTask;

    /**
     * 当应用从后台切换到前台时被调用
     * 只有当这是第一个可见的Activity时才执行检查
     *
     * @param activity 变为resumed状态的Activity实例
     */
    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        resumedCount++;
        // The check runs on each 0-to-1 transition; because one activity pauses before the next
        // resumes, moving between activities also reaches this point, and reportIfDue's throttle
        // limits the uploads.
        if (resumedCount == 1) {
            reportIfDue();
        }
    }

    public final void reportIfDue() {
        // lastReportTime starts at 0, so the first check uploads. With the flag off, the last
        // upload at minute 0 and checks every 10 minutes mean the next upload happens at the first
        // check at or after minute 60.
        if (System.currentTimeMillis() - lastReportTime >= getReportInterval()) {
            uploadLogs();
            // The timestamp is set once the upload is queued, not when it finishes, so the next
            // upload waits a full interval regardless of the outcome.
            lastReportTime = System.currentTimeMillis();
        }
    }

    public static void runPeriodicCheck(AppLifecycleTracker self) {
        self.reportIfDue();
    }

    public static long readCheckInterval(AppLifecycleTracker self) {
        return self.getCheckInterval();
    }

    public static Handler readHandler(AppLifecycleTracker self) {
        return self.handler;
    }

    /**
     * 获取定时检查的间隔时间
     * 根据FeatureFlags开关返回不同的值：
     * - 开启：5分钟
     * - 关闭：10分钟（注意：这里与下面的上报间隔不同）
     *
     * @return 定时检查间隔时间（毫秒）
     */
    public final long getCheckInterval() {
        return FeatureFlags.isEnabled() ? 5 * 60 * 1000L : TEN_MINUTES_MILLIS;
    }

    /**
     * 获取日志上报的间隔时间
     * 根据FeatureFlags开关返回不同的值：
     * - 开启：10分钟
     * - 关闭：1小时
     *
     * @return 日志上报间隔时间（毫秒）
     */
    public final long getReportInterval() {
        return FeatureFlags.isEnabled() ? TEN_MINUTES_MILLIS : HOUR_MILLIS;
    }

    /**
     * 执行日志上传操作
     * 使用AppExecutors在网络线程中执行上传任务，避免阻塞主线程
     */
    public final void uploadLogs() {
        // 使用AppExecutors在网络线程池中执行日志上传任务
        AppExecutors.getInstance().executeNetwork(LogUtils::uploadCurrentDayLog);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        // Paired with the increment in onActivityResumed so the count tracks currently resumed
        // activities; once it reaches 0, the next resume checks again.
        resumedCount--;
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }
}
