package com.pelvaren.common.filter.internal;

import android.app.Activity;

/**
 * Callers supply the time picker and the format that packs a start and end time into one string.
 */
public abstract class CustomerTimeHandler {
    /**
     * The chosen value comes back through callBack, not as a return value.
     */
    public abstract void showTimeSelector(Activity activity, String currentTime, String format, CallBack callBack);

    public abstract String combineTime(String startTime, String endTime);

    public abstract String parseTime(String timeStr);

    public abstract String getStartTime(String timeStr);

    public abstract String getEndTime(String timeStr);

    public interface CallBack {
        void onResult(String time);
    }
}
