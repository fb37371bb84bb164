/*
 * Abstract hook for custom time selection. Subclasses show a picker that reports its result
 * through CallBack, join and split start and end time strings, and supply input, display and
 * output patterns for each tag.
 */
package com.pelvaren.common.filter.internal;

import android.app.Activity;

public abstract class CustomerTimeHandler {
    public abstract void showTimeSelector(Activity activity, String currentTime, String format, CallBack callBack);

    public abstract String combineTime(String startTime, String endTime);

    public abstract String parseTime(String timeStr);

    public abstract String getStartTime(String timeStr);

    public abstract String getEndTime(String timeStr);

    /**
     * 自定义时间类型对应的输入、展示、请求输出格式
     */
    public abstract String getInputPattern(String tag);

    public abstract String getDisplayPattern(String tag);

    public abstract String getOutputPattern(String tag);

    public interface CallBack {
        void onResult(String time);
    }
}
