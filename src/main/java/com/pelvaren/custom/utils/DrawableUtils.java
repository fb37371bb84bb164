/*
 * Builds and tints Drawables in code. It makes solid, rounded, per-corner, stroked and
 * focus-switching shapes, a thin bottom-aligned divider bitmap, and a canvas routine that
 * stretches a bitmap to a target size. Tinting goes through tintDrawable, which getTintedDrawable
 * reuses after loading a resource through CompatUtils.getDrawableCompat.
 */
package com.pelvaren.custom.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.view.Gravity;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.pelvaren.custom.common.utils.ScreenUtils;

public class DrawableUtils {

    /**
     * 创建一个通用的分割线Drawable (带透明度)。
     *
     * @param context 应用上下文。
     * @param width   分割线的宽度 (像素)。
     * @param color   分割线的填充颜色 (可包含透明度)。
     * @return 配置好的 BitmapDrawable。
     */
    public static BitmapDrawable createDividerDrawable(Context context, int width, int color) {
        // 计算高度并创建位图
        int height = ScreenUtils.dp2px(context, 1.5f);
        // ARGB_4444 keeps an alpha channel at 4 bits per channel, so the color's transparency
        // survives at lower precision; width must be positive or createBitmap throws
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);

        // 在位图上绘制矩形
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(color); // 设置颜色 (已包含透明度)
        canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), paint);

        // 创建Drawable对象
        BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(), bitmap);
        // BOTTOM gravity draws the bitmap at its own height along the bottom of larger bounds
        // instead of stretching it to fill them.
        bitmapDrawable.setGravity(Gravity.BOTTOM); // 设置重力，使其在底部

        return bitmapDrawable;
    }


    public static Drawable createRoundedRectDrawable(int backgroundColor, float cornerRadius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(backgroundColor);
        drawable.setCornerRadius(cornerRadius);
        return drawable;
    }

    public static Drawable createCornerRadiiDrawable(int backgroundColor, float topLeft, float topRight, float bottomRight, float bottomLeft) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(backgroundColor);

        // 关键：设置各个角的圆角半径
        float[] radii = { topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft };
        drawable.setCornerRadii(radii);

        return drawable;
    }

    public static StateListDrawable createFocusStateDrawable(Drawable normalDrawable, Drawable focusedDrawable) {
        StateListDrawable drawable = new StateListDrawable();
        // StateListDrawable uses the first state set that matches, so the empty set has to follow
        // the focused one or it would match every time.
        drawable.addState(new int[]{android.R.attr.state_focused}, focusedDrawable);
        drawable.addState(new int[]{}, normalDrawable); // 默认状态必须放在最后，并且是空的int[]
        return drawable;
    }

    public static GradientDrawable createStrokedDrawable(
            @ColorInt int fillColor, float cornerRadius, float strokeWidth, @ColorInt int strokeColor) {

        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(fillColor);
        drawable.setCornerRadius(cornerRadius);
        // 仅当描边宽度大于0时才设置描边
        if (strokeWidth > 0) {
            // The width is truncated to int, e.g. 2.7f gives a 2px stroke.
            drawable.setStroke((int) strokeWidth, strokeColor);
        }
        return drawable;
    }

    public static void drawScaledBitmap(@NonNull Canvas canvas, @NonNull BitmapDrawable bitmapDrawable,
                                        int width, int height) {

        Bitmap bitmap = bitmapDrawable.getBitmap();
        // 1. 基础校验
        if (bitmap == null || bitmap.isRecycled() ||
                width <= 0 || height <= 0) {
            return;
        }

        final int bmpWidth = bitmap.getWidth();
        final int bmpHeight = bitmap.getHeight();
        // Same size draws the bitmap directly, with no Paint or shader.
        if(width == bmpWidth && height == bmpHeight) {
            // 如果目标区域和位图大小相同，直接绘制
            canvas.drawBitmap(bitmap, 0, 0, null);
            return;
        }

        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // 5. 使用BitmapShader和Canvas矩阵进行绘制
        // 创建位图着色器，重复模式设置为CLAMP（拉伸边缘）
        final Shader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Scale is set per axis, so the aspect ratio is not kept: a 100x50 bitmap drawn into
        // 200x200 gets 2.0 horizontally and 4.0 vertically. The rectangle starts at the canvas
        // origin, so callers translate the canvas to place it elsewhere.
        final Matrix matrix = new Matrix();

        // 计算缩放比例并设置矩阵
        matrix.setScale(
                (float) width / bmpWidth,
                (float) height / bmpHeight
        );
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);

        // 6. 绘制目标区域
        canvas.drawRect(0, 0, width, height, paint);
    }

    /**
     * SRC_ATOP keeps the drawable's own alpha and paints the color over its non-transparent
     * pixels, so an icon's shape stays and only its color changes; API 29+ reaches the same mode
     * through BlendMode.
     */
    public static Drawable tintDrawable(Drawable drawable, @ColorInt int color) {
        // 安全检查：对null进行防御性编程
        if (drawable == null) return null;

        // 关键步骤：将Drawable变为可变状态，避免状态共享
        Drawable mutableDrawable = drawable.mutate();

        // 版本适配：根据Android版本选择合适的颜色过滤器
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            // Android 10 (API 29) 及以上使用 BlendMode
            mutableDrawable.setColorFilter(new BlendModeColorFilter(color, BlendMode.SRC_ATOP));
        } else {
            // 低版本使用传统的 PorterDuffColorFilter
            mutableDrawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
        }

        return mutableDrawable;
    }

    /**
     * 应用颜色滤镜效果到Drawable。
     *
     * @param drawable 目标Drawable，为null时不做处理。
     * @param color 过滤颜色（ARGB格式）。
     * @param mode 颜色混合模式，如PorterDuff.Mode.SRC_ATOP。
     */
    public static void applyColorFilter(Drawable drawable, @ColorInt int color, @NonNull PorterDuff.Mode mode) {
        if (drawable == null) {
            return; // 安全检查
        }
        // Unlike tintDrawable, the filter is set on the given instance without calling mutate()
        // first.
        drawable.setColorFilter(color, mode);
    }

    /**
     * 获取并着色一个Drawable资源
     * @param context 应用上下文
     * @param drawableRes 原始Drawable资源ID
     * @param color 要叠加的颜色
     * @return 着色后的Drawable，若context为null则返回null
     */
    public static Drawable getTintedDrawable(Context context, @DrawableRes int drawableRes, @ColorInt int color) {
        if (context == null) {
            return null;
        }
        // A null from getDrawableCompat passes through tintDrawable and comes back as null.
        Drawable drawable = CompatUtils.getDrawableCompat(context,drawableRes);
        return tintDrawable(drawable, color);
    }
}
