package com.pelvaren.map.citypicker.viewpager;

import android.graphics.Color;

import androidx.annotation.ColorInt;

/**
 * ViewPager2 地址选择器配置
 */
public class Vp2PickerConfig {

    /**
     * 已选 颜色
     */
    @ColorInt public static int selectedTextColor = Color.parseColor("#ED2D26");
    /**
     * 默认颜色
     */
    @ColorInt public static int normalTextColor = Color.parseColor("#222222");

    /**
     * 分割线颜色
     */
    @ColorInt public static int dividerColor = Color.parseColor("#EEEEEE");

    /**
     * 默认字体大小
     */
    public static float normalTextSize = 14;
    /**
     * 已选字体大小
     */
    public static float selectedTextSize = 15;
    /**
     * Tab: 默认字体大小
     */
    public static float tabTextSize = 14;

}
