package com.pelvaren.custom.keyboard.style;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Px;

import com.pelvaren.custom.keyboard.aosp.Keyboard;
import com.pelvaren.custom.keyboard.type.KeyboardType;

/**
 * 键盘按键样式与内容提供者。
 * <p>
 * 实现建议：
 * <ol>
 *     <li>先根据 {@code keyboardType} 判断当前所处键盘</li>
 *     <li>再结合具体 {@code Keyboard.Key} 的功能码或标签决定样式</li>
 *     <li>如果无需定制，直接返回默认值即可</li>
 * </ol>
 */
public interface KeyStyleProvider {
    /**
     * This is the default icon divisor when no style provider is set. It limits icons to half the
     * short content side.
     */
    int DEFAULT_DIVISOR = 2;

    /**
     * 当前键盘的按键是否需要使用粗体字。
     */
    boolean isBoldText(@NonNull KeyboardType keyboardType);

    /**
     * 返回当前键使用的背景图片资源。
     */
    @DrawableRes
    int getKeyBackgroundRes(
            @NonNull KeyboardType keyboardType,
            @NonNull Keyboard.Key key
    );

    /**
     * 返回按键图标的缩放比例。
     * <p>
     * 例如返回 2，就表示图标大小最多占按键内容区域短边的一半。
     */
    int getIconScaleDivisor(@NonNull KeyboardType keyboardType);

    /**
     * 返回按键文字颜色。
     * <p>
     * 返回值必须是解析后的颜色值，而不是资源 id。
     */
    @ColorInt
    int getTextColor(@NonNull KeyboardType keyboardType, @NonNull Keyboard.Key key);

    /**
     * 返回按键文字字号，单位为像素。
     */
    @Px
    float getTextSize(@NonNull KeyboardType keyboardType, @NonNull Keyboard.Key key);
}
