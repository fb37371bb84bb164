package com.pelvaren.common.filter.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.github.gzuliyujiang.wheelpicker.DatePicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;

/**
 * @description 日期选择类
 */
public class DatePickerUtils {

    /**
     * 显示时间选择对话框
     *
     * @param activity   activity
     * @param title      弹窗标题
     * @param selectValue  时间值：例如：2023-01-01
     * @param dateMode   日期模式
     * @param onDatePickedListener 选择回调
     */
    public static void showDatePicker(final Activity activity, final String title, final String selectValue, final int dateMode, OnDatePickedListener onDatePickedListener) {

        // The picker wheels cover 2020-01-01 to today's date; a default value outside that range
        // is left to the picker to handle.
        DatePicker picker = new DatePicker(activity);
        picker.setTitle(title);
        picker.setOnDatePickedListener(onDatePickedListener);

        DateWheelLayout wheelLayout = picker.getWheelLayout();
        wheelLayout.setDateMode(dateMode);
        wheelLayout.setDateLabel("年", "月", "日"); // 添加单位文本
        wheelLayout.setRange(DateEntity.target(2020, 1, 1), DateEntity.yearOnFuture(0));// 设置可选择的日期范围：2020-01-01 到 当前日期
        wheelLayout.setResetWhenLinkage(false);// 联动时不重置
        try {
            if (!TextUtils.isEmpty(selectValue)) {
                // "2023-05-17" splits into three parts and gives 2023-05-17. "2023-05" gives
                // 2023-05-01. A value with no "-" throws ArrayIndexOutOfBoundsException, which the
                // catch below does not handle.
                String[] array = selectValue.split("-");
                if (array.length >= 3) {
                    wheelLayout.setDefaultValue(DateEntity.target(Integer.parseInt(array[0]), Integer.parseInt(array[1]), Integer.parseInt(array[2]))); // 设置默认值
                } else {
                    wheelLayout.setDefaultValue(DateEntity.target(Integer.parseInt(array[0]), Integer.parseInt(array[1]), 1)); // 设置默认值
                }
            }
        } catch (NumberFormatException exception) {
            // Only a non-numeric part ends up here, and it is rethrown, so the picker is never
            // shown.
            throw new RuntimeException(exception);
        }

        picker.show();
    }
}
