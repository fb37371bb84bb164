/*
 * Draws soft-keyboard keys with styling taken from an optional KeyStyleProvider, and switches
 * letter keys between upper and lower case in place on the alphabetic layout. The background, icon
 * and paint overrides each ask the provider with the current keyboard's type. When no provider is
 * set or it returns 0, they fall back to the superclass drawing, the default icon divisor or the
 * inherited text sizes. updateCase reads the shift state and passes it to applyLetterCase, which
 * rewrites each letter key's label and first code. setKeyStyleProvider invalidates the view, but
 * assigning the public field directly does not.
 */
package com.pelvaren.custom.keyboard.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvaren.custom.keyboard.aosp.Keyboard;
import com.pelvaren.custom.keyboard.aosp.KeyboardView;
import com.pelvaren.custom.keyboard.style.KeyStyleProvider;
import com.pelvaren.custom.keyboard.type.KeyboardType;
import com.pelvaren.custom.keyboard.utils.Utils;
import com.pelvaren.custom.utils.DrawableUtils;

/**
 * 软键盘视图实现。
 * <p>
 * 主要做两件事：
 * <ul>
 *     <li>把按键外观全面接到 {@link KeyStyleProvider} 上</li>
 *     <li>在字母键盘里统一处理 Shift 状态下的大小写显示</li>
 * </ul>
 */
public class XbdKeyboardView extends KeyboardView {
    /**
     * Consulted on every key draw; null means the superclass appearance and default sizes are
     * used.
     */
    @Nullable
    public KeyStyleProvider keyStyleProvider;

    public XbdKeyboardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XbdKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * 字母键在普通态和大写态之间切换时，直接就地修改当前键盘里的按键标签和按键码。
     * <p>
     * 遇到第一个不处于待转换大小写的字母键时即停止。
     */
    public final void applyLetterCase(boolean uppercase) {
        // Walks the keys in the keyboard's order and touches only keys whose label is a single
        // ASCII letter, so multi-character or non-letter labels are skipped.
        for (Keyboard.Key key : getKeyboard().getKeys()) {
            if (key.label == null || !Utils.isSingleLetter(key.label.toString())) {
                continue;
            }
            String label = key.label.toString();
            // Ends the whole pass at the first letter key not in the source case. For example,
            // when turning uppercase, a key already showing "Q" stops the loop and leaves every
            // later key unchanged.
            if (uppercase && !Utils.isLowerCaseWord(label)) {
                break;
            }
            if (!uppercase && !Utils.isUpperCaseWord(label)) {
                break;
            }
            if (uppercase) {
                key.label = label.toUpperCase();
                // Shifts the code by the fixed ASCII distance between cases, e.g. 'b' 98 - 97 + 65
                // = 66 = 'B'. This relies on codes[0] already holding the label's own letter code.
                key.codes[0] = key.codes[0] - 'a' + 'A';
            } else {
                key.label = label.toLowerCase();
                key.codes[0] = key.codes[0] - 'A' + 'a';
            }
        }
    }

    @Nullable
    public final Drawable resolveKeyDrawable(@NonNull Keyboard.Key key) {
        if (keyStyleProvider == null) {
            return null;
        }
        @DrawableRes int resId = keyStyleProvider.getKeyBackgroundRes(getKeyboard().getKeyboardType(), key);
        // Resource id 0 means no custom background, so the method returns null and
        // drawKeyBackground falls back to the superclass.
        return resId == 0 ? null : Utils.getDrawableCompat(getContext(), resId);
    }

    /**
     * 根据当前 Shift 状态，同步刷新字母键盘的大小写外观。
     */
    public void updateCase() {
        // There is nothing to restyle before a keyboard is attached.
        if (getKeyboard() == null) {
            return;
        }
        // Only the alphabetic layout is case-converted; symbol and numeric keys keep their labels.
        if (KeyboardType.ALPHABETIC == getKeyboard().getKeyboardType()) {
            applyLetterCase(isShifted());
        }
    }

    @Override
    public void drawKeyBackground(@NonNull Canvas canvas, @NonNull Keyboard.Key key) {
        Drawable drawable = resolveKeyDrawable(key);
        if (drawable == null) {
            super.drawKeyBackground(canvas, key);
            return;
        }
        // Pressed keys are additionally tinted light gray before the key's drawable state is
        // applied.
        if (key.pressed) {
            drawable = DrawableUtils.tintDrawable(drawable, Color.LTGRAY);
        }
        drawable.setState(key.getCurrentDrawableState());
        // Bounds start at the canvas origin and span the key's full width and height.
        drawable.setBounds(0, 0, key.width, key.height);
        drawable.draw(canvas);
    }

    @Override
    public void drawKeyIcon(
            @NonNull Canvas canvas,
            @NonNull Keyboard.Key key,
            @NonNull Rect padding
    ) {
        if (key.icon == null) {
            return;
        }
        // The divisor shrinks the icon box; with no provider it is DEFAULT_DIVISOR (2), which is
        // half of the content area's shorter side. A provider returning 0 makes the integer
        // division below throw.
        int scaleFactor = keyStyleProvider == null
                ? KeyStyleProvider.DEFAULT_DIVISOR
                : keyStyleProvider.getIconScaleDivisor(getKeyboard().getKeyboardType());
        // Builds a square box from the padded content's shorter side. A 120x100 key with padding
        // 10 on every side gives min(100, 80) / 2 = 40.
        int boundWidthAndHeight = Math.min(
                key.width - padding.left - padding.right,
                key.height - padding.top - padding.bottom
        ) / scaleFactor;
        int drawableWidth = key.icon.getIntrinsicWidth();
        int drawableHeight = key.icon.getIntrinsicHeight();

        // Only oversized icons are scaled, and their aspect ratio is kept. A 64x48 icon in that 40
        // box gets scale min(0.625, 0.833) = 0.625 and becomes 40x30; smaller icons keep their
        // intrinsic size.
        if (drawableWidth > boundWidthAndHeight || drawableHeight > boundWidthAndHeight) {
            float scale = Math.min(
                    ((float) boundWidthAndHeight) / drawableWidth,
                    ((float) boundWidthAndHeight) / drawableHeight
            );
            drawableWidth = (int) (scale * drawableWidth);
            drawableHeight = (int) (scale * drawableHeight);
        }

        // Centers the icon within the padded area: x = (100 - 40) / 2 + 10 = 40, and y = (80 - 30)
        // / 2 + 10 = 35.
        int x = (key.width - padding.left - padding.right - drawableWidth) / 2 + padding.left;
        int y = (key.height - padding.top - padding.bottom - drawableHeight) / 2 + padding.top;
        // The canvas is shifted so the icon can be bounded at 0,0, then shifted back so later
        // drawing on the same canvas is not offset.
        canvas.translate(x, y);
        key.icon.setBounds(0, 0, drawableWidth, drawableHeight);
        key.icon.draw(canvas);
        canvas.translate(-x, -y);
    }

    @Override
    public void setupKeyPaint(@NonNull Paint paint, @NonNull Keyboard.Key key, @NonNull String label) {
        // The provider's bold flag only matters in the else branch below; the first branch is
        // always bold.
        boolean bold = keyStyleProvider != null && keyStyleProvider.isBoldText(getKeyboard().getKeyboardType());

        // A multi-character label on a key with fewer than two codes, e.g. "Done", uses the
        // inherited labelTextSize. Every other label uses keyTextSize.
        if (label.length() > 1 && key.codes.length < 2) {
            paint.setTextSize(labelTextSize);
            paint.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            paint.setTextSize(keyTextSize);
            paint.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }

        if (keyStyleProvider != null) {
            float customTextSize = keyStyleProvider
                    .getTextSize(getKeyboard().getKeyboardType(), key);
            // A provider size overrides the default only when it is positive; 0 or a negative
            // value keeps the size chosen above.
            if (customTextSize > 0F) {
                paint.setTextSize(customTextSize);
            }

            @ColorInt int customTextColor = keyStyleProvider
                    .getTextColor(getKeyboard().getKeyboardType(), key);
            // A color of 0 keeps the paint's current color, so fully transparent 0 cannot be
            // requested through the provider.
            if (customTextColor != 0) {
                paint.setColor(customTextColor);
            }
        }
    }

    /**
     * 给当前键盘设置新的样式提供者，并立即刷新视图。
     */
    public void setKeyStyleProvider(@Nullable KeyStyleProvider keyStyleProvider) {
        // invalidate forces a redraw, so the new styles show at once.
        this.keyStyleProvider = keyStyleProvider;
        invalidate();
    }
}
