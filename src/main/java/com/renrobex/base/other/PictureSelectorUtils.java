/*
 * Builds a complete PictureSelectorStyle in one call. It fills the main-list, title-bar and
 * bottom-bar styles with app drawables, strings and colours, then joins them into one container at
 * the end. Colours are resolved through ContextCompat and sizes converted from dp with
 * DensityUtil, so the context passed in must be able to read the app's resources. Each call
 * returns a new style object.
 */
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

public class PictureSelectorUtils {

    /**
     * 样式构建器
     */
    public static PictureSelectorStyle buildStyle(@NonNull Context context) {
        // 主界面样式
        SelectMainStyle selectMainStyle = new SelectMainStyle();
        // Selection shows as numbered badges in the grid but not on the preview screen. The
        // preview also shows a gallery strip of the selected items.
        selectMainStyle.setSelectNumberStyle(true);
        selectMainStyle.setPreviewSelectNumberStyle(false);
        selectMainStyle.setPreviewDisplaySelectGallery(true);
        selectMainStyle.setSelectBackground(R.drawable.ps_default_num_selector); // 数字选择背景样式
        selectMainStyle.setPreviewSelectBackground(R.drawable.ps_preview_checkbox_selector); // 预览界面选择按钮样式
        selectMainStyle.setSelectNormalBackgroundResources(R.drawable.ps_select_complete_normal_bg); // 完成按钮背景样式
        // ContextCompat.getColor resolves the resource to an int colour now, so a built style does
        // not follow later changes to these colour resources, such as a theme switch.
        selectMainStyle.setSelectNormalTextColor(ContextCompat.getColor(context, R.color.ps_color_53575e));
        selectMainStyle.setSelectNormalText(R.string.ps_send); // 完成按钮文字
        selectMainStyle.setAdapterPreviewGalleryBackgroundResource(R.drawable.ps_preview_gallery_bg); // 预览画廊背景
        // The gallery item size is 52dp converted to pixels for this context's density; for
        // example, about 156px at density 3.
        selectMainStyle.setAdapterPreviewGalleryItemSize(DensityUtil.dip2px(context, 52.0F));
        selectMainStyle.setPreviewSelectText(R.string.ps_select); // 选择按钮文字
        selectMainStyle.setPreviewSelectTextSize(14);
        selectMainStyle.setPreviewSelectTextColor(ContextCompat.getColor(context, R.color.ps_color_white));
        // The right margin is also converted from dp, giving about 18px at density 3.
        selectMainStyle.setPreviewSelectMarginRight(DensityUtil.dip2px(context, 6.0F));
        selectMainStyle.setSelectBackgroundResources(R.drawable.ps_select_complete_bg); // 已选中时的完成按钮背景
        selectMainStyle.setSelectText(R.string.ps_send_num); // 带数字的完成文字
        selectMainStyle.setSelectTextColor(ContextCompat.getColor(context, R.color.ps_color_white));
        selectMainStyle.setMainListBackgroundColor(ContextCompat.getColor(context, R.color.ps_color_black));
        selectMainStyle.setCompleteSelectRelativeTop(true);
        selectMainStyle.setPreviewSelectRelativeBottom(true);
        selectMainStyle.setAdapterItemIncludeEdge(false);

        // 标题栏样式
        TitleBarStyle titleBarStyle = new TitleBarStyle();
        titleBarStyle.setHideCancelButton(true);
        titleBarStyle.setAlbumTitleRelativeLeft(true);
        titleBarStyle.setTitleAlbumBackgroundResource(R.drawable.ps_album_bg); // 相册标题背景样式
        titleBarStyle.setTitleDrawableRightResource(R.drawable.ps_ic_grey_arrow); // 相册文字右侧小箭头图标
        titleBarStyle.setPreviewTitleLeftBackResource(R.drawable.ps_ic_normal_back); // 返回图标

        // 底部导航栏
        BottomNavBarStyle bottomNavBarStyle = new BottomNavBarStyle();
        // The bottom preview bar gets its own background colour resolved here. Its normal and
        // selected texts use separate string resources, with the selected one being the numbered
        // variant.
        bottomNavBarStyle.setBottomPreviewNarBarBackgroundColor(ContextCompat.getColor(context, R.color.ps_color_half_grey));
        bottomNavBarStyle.setBottomPreviewNormalText(R.string.ps_preview); // 预览按钮文字
        bottomNavBarStyle.setBottomPreviewNormalTextColor(ContextCompat.getColor(context, R.color.ps_color_9b));
        bottomNavBarStyle.setBottomPreviewNormalTextSize(16);
        bottomNavBarStyle.setCompleteCountTips(false);
        bottomNavBarStyle.setBottomPreviewSelectText(R.string.ps_preview_num); // 带数字的预览文字
        bottomNavBarStyle.setBottomPreviewSelectTextColor(ContextCompat.getColor(context, R.color.ps_color_white));

        PictureSelectorStyle pictureSelectorStyle = new PictureSelectorStyle();
        pictureSelectorStyle.setTitleBarStyle(titleBarStyle);
        pictureSelectorStyle.setBottomBarStyle(bottomNavBarStyle);
        pictureSelectorStyle.setSelectMainStyle(selectMainStyle);

        return pictureSelectorStyle;
    }
}
