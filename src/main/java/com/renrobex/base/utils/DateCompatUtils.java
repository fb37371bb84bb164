/*
 * Gives today's day of month and ISO weekday as strings. It uses java.time from API 26 and
 * Calendar below that, both in the device's default time zone.
 */
package com.renrobex.base.utils;

import android.os.Build;

import androidx.annotation.NonNull;

import java.time.LocalDate;
import java.util.Calendar;
import java.util.Locale;

public final class DateCompatUtils {
    /**
     * 获取日期
     * <p>返回带有两位数的字符串。如1号，返回 01</p>
     */
    public static String getDayOfMonthText() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int dayOfMonth = LocalDate.now().getDayOfMonth();
            return String.format(Locale.CHINA, "%02d", dayOfMonth);
        } else {
            Calendar c = Calendar.getInstance();
            int day = c.get(Calendar.DAY_OF_MONTH);
            return String.format(Locale.CHINA, "%02d", day);
        }
    }

    /**
     * 获取星期几
     * <p>返回字符串，星期一为1，星期天为7</p>
     */
    public static String getDayOfWeekText() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int dayOfWeek = LocalDate.now().getDayOfWeek().getValue();
            return "" + dayOfWeek;
        } else {
            Calendar c = Calendar.getInstance();
            // Calendar counts Sunday as 1 through Saturday as 7. Adding 5, taking mod 7 and adding
            // 1 maps Sunday 1 to 7, Monday 2 to 1 and Saturday 7 to 6, which matches the java.time
            // branch.
            int weekday = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
            return "" + weekday;
        }
    }

    @NonNull
    public static DayWeek getDayWeek() {
        // The two fields come from separate clock reads, each taken when its getter runs.
        return new DayWeek(getDayOfMonthText(), getDayOfWeekText());
    }

    public static final class DayWeek {
        /**
         * 日
         */
        public final String day;
        /**
         * 星期
         * <p>星期一为1，星期天为7</p>
         */
        public final String week;

        public DayWeek(String day, String week) {
            this.day = day;
            this.week = week;
        }

        @NonNull
        @Override
        public String toString() {
            return String.format(Locale.CHINA, "day=%s, week=%s", day, week);
        }
    }
}
