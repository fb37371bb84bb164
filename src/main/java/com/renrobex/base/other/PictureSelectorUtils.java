package com.renrobex.base.other;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.luck.picture.lib.style.BottomNavBarStyle;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.style.TitleBarStyle;
import com.luck.picture.lib.utils.DensityUtil;
import com.renrobex.base.R;

/**
 * Builds the shared look of the picture selector from app resources.
 */
public class PictureSelectorUtils {

    /**
     * 样式构建器
     */
    public static PictureSelectorStyle buildStyle(@NonNull Context context) {
        // 主界面样式
        SelectMainStyle selectMainStyle = new SelectMainStyle();
        selectMainStyle.W0(true);
        selectMainStyle.J0(false);
        selectMainStyle.G0(true);
        selectMainStyle.P0(R.drawable.ps_default_num_selector); // 数字选择背景样式
        selectMainStyle.H0(R.drawable.ps_preview_checkbox_selector); // 预览界面选择按钮样式
        selectMainStyle.R0(R.drawable.ps_select_complete_normal_bg); // 完成按钮背景样式
        // Colour values are resolved from the context here, so the style follows the given
        // context's resources.
        selectMainStyle.U0(ContextCompat.getColor(context, R.color.ps_color_53575e));
        selectMainStyle.S0(R.string.ps_send); // 完成按钮文字
        selectMainStyle.q0(R.drawable.ps_preview_gallery_bg); // 预览画廊背景
        // Size given as 52 dp, turned into pixels for this device's density.
        selectMainStyle.s0(DensityUtil.a(context, 52.0F));
        selectMainStyle.L0(R.string.ps_select); // 选择按钮文字
        // Plain number, not converted by density.
        selectMainStyle.O0(14);
        selectMainStyle.N0(ContextCompat.getColor(context, R.color.ps_color_white));
        // Size given as 6 dp, turned into pixels.
        selectMainStyle.I0(DensityUtil.a(context, 6.0F));
        selectMainStyle.Q0(R.drawable.ps_select_complete_bg); // 已选中时的完成按钮背景
        selectMainStyle.X0(R.string.ps_send_num); // 带数字的完成文字
        selectMainStyle.Z0(ContextCompat.getColor(context, R.color.ps_color_white));
        selectMainStyle.D0(ContextCompat.getColor(context, R.color.ps_color_black));
        selectMainStyle.B0(true);
        selectMainStyle.K0(true);
        selectMainStyle.o0(false);

        // 标题栏样式
        TitleBarStyle titleBarStyle = new TitleBarStyle();
        titleBarStyle.y(true);
        titleBarStyle.w(true);
        titleBarStyle.D(R.drawable.ps_album_bg); // 相册标题背景样式
        titleBarStyle.O(R.drawable.ps_ic_grey_arrow); // 相册文字右侧小箭头图标
        titleBarStyle.C(R.drawable.ps_ic_normal_back); // 返回图标

        // 底部导航栏
        BottomNavBarStyle bottomNavBarStyle = new BottomNavBarStyle();
        bottomNavBarStyle.I(ContextCompat.getColor(context, R.color.ps_color_half_grey));
        bottomNavBarStyle.J(R.string.ps_preview); // 预览按钮文字
        bottomNavBarStyle.L(ContextCompat.getColor(context, R.color.ps_color_9b));
        // Plain number, not converted by density.
        bottomNavBarStyle.M(16);
        bottomNavBarStyle.T(false);
        bottomNavBarStyle.N(R.string.ps_preview_num); // 带数字的预览文字
        bottomNavBarStyle.P(ContextCompat.getColor(context, R.color.ps_color_white));

        // The three part styles must be built first and are then attached to the final style.
        PictureSelectorStyle pictureSelectorStyle = new PictureSelectorStyle();
        pictureSelectorStyle.i(titleBarStyle);
        pictureSelectorStyle.g(bottomNavBarStyle);
        pictureSelectorStyle.h(selectMainStyle);

        return pictureSelectorStyle;
    }
}
