/*
 * Formats a duration given in whole seconds as clock text or as a Chinese hours-minutes-seconds
 * string.
 */
package com.pelvaren.custom.utils;

import android.annotation.SuppressLint;

public class PlayerUtil {

    /**
     * 格式化时间(秒),如23:53
     * @param duration 当前时间秒
     * @param style 格式化样式
     * @return 格式化时间文本
     */
    @SuppressLint("DefaultLocale")
    public static String formatDuration(int duration, FormatStyle style){
        // For 3725 s the split is 1 h, 2 min and 5 s, giving 01:02:05 or 1时2分5秒. Below one hour
        // the hour field is dropped, so 125 s gives 02:05 or 2分5秒. A null style returns null.
        int hour = duration / 3600;
        int min = (duration % 3600) / 60;
        int sec = duration % 60;
        String durationText = null;
        if (hour > 0) {
            if(style == FormatStyle.NORMAL)
                durationText = String.format("%02d:%02d:%02d", hour, min, sec);
            else if(style == FormatStyle.CN_SIMPLE) {
                durationText = String.format("%d时%d分%d秒", hour, min, sec);
            }
        } else {
            if(style == FormatStyle.NORMAL)
                durationText = String.format("%02d:%02d", min, sec);
            else if(style == FormatStyle.CN_SIMPLE) {
                durationText = String.format("%d分%d秒", min, sec);
            }
        }
        return durationText;
    }

    public enum FormatStyle{
        NORMAL,CN_SIMPLE
    }
}
