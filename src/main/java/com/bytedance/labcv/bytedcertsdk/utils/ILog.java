package com.bytedance.labcv.bytedcertsdk.utils;

/**
 * 日志输出接口，由 BytedSybeRoManager.setLogger 设置
 */
public interface ILog {
    void v(String tag, String message);

    void d(String tag, String message);

    void i(String tag, String message);

    void w(String tag, String message);

    void e(String tag, String message, Throwable throwable);
}
