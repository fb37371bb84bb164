package com.pelvaren.custom.common.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * 屏幕尺寸
 */
public class ScreenUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()) + 0.5f);
    }

    /**
     * 应用可用区域宽度
     */
    public static int getAppViewWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 应用可用区域高度
     */
    public static int getAppViewHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
