/*
 * Builds XbdKeyboardManager instances bound to either a lifecycle or a dialog, then installs one
 * styling provider for every keyboard type. Both factory methods create the manager first and then
 * call setupProvider on it, so this provider replaces the manager's default for all types. The
 * provider chooses the layout XML, key backgrounds, text color and size, and which keyboard the
 * switch key leads to. Queries it does not answer itself go to the gardelix KeyboardProviders and
 * KeyStyles helpers.
 */
package com.pelvaren.custom.keyboard;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.lifecycle.Lifecycle;

import com.pelvaren.custom.keyboard.aosp.Keyboard;
import com.pelvaren.custom.keyboard.style.KeyboardProvider;
import com.pelvaren.custom.keyboard.type.KeyboardType;
import com.pelvaren.custom.keyboard.utils.Utils;
import com.pelvaren.library.R;

import gardelix.KeyStyles;
import gardelix.KeyboardProviders;

/**
 * 图案键盘辅助类，用于创建XbdKeyboard
 */
public class XbdKeyboardHelper {

    /**
     * 关联生命周期的图案键盘
     *
     * @param context   上下文
     * @param lifecycle 生命周期
     * @return XbdKeyboardManager，用于管理键盘状态和变化
     */
    public static XbdKeyboardManager createWithLifecycle(@NonNull Context context,
                                                         @NonNull Lifecycle lifecycle) {
        XbdKeyboardManager manager = XbdKeyboardManager.createWithLifecycle(context, lifecycle);
        setupProvider(context, manager);
        return manager;
    }

    /**
     * 关注dialog的键盘
     *
     * @param context 上下文
     * @param dialog  dialog
     * @return XbdKeyboardManager，用于管理键盘状态和变化
     */
    public static XbdKeyboardManager createWithDialog(@NonNull Context context,
                                                      @NonNull AppCompatDialog dialog) {
        XbdKeyboardManager manager = XbdKeyboardManager.createWithDialog(context, dialog);
        setupProvider(context, manager);
        return manager;
    }

    /**
     * 设置键盘的样式
     *
     * @param context 上下文
     * @param manager XbdKeyboardManager，用于管理键盘状态和变化
     */
    public static void setupProvider(@NonNull Context context, @NonNull XbdKeyboardManager manager) {
        // setProvider applies this anonymous provider to all keyboard types; the captured context
        // is used only to convert text sizes to pixels.
        manager.setProvider(new KeyboardProvider() {
            @Nullable
            @Override
            public KeyboardType getNextKeyboardType(@NonNull KeyboardType current) {
                KeyboardType type;
                // ALPHABETIC and OTHER toggle into each other; any other current type, such as
                // NUMERIC, falls through to KeyboardProviders.findKeyboardType.
                if (KeyboardType.ALPHABETIC == (type = current)) {
                    return KeyboardType.OTHER;
                } else if (KeyboardType.OTHER == type) {
                    return KeyboardType.ALPHABETIC;
                }
                return KeyboardProviders.findKeyboardType(this, current);
            }

            @Override
            public int getXmlLayoutRes(@NonNull KeyboardType type) {
                if (type == KeyboardType.NUMERIC) {
                    return R.xml.keyboard_numeric_custom;
                } else if (type == KeyboardType.ALPHABETIC) {
                    return R.xml.keyboard_alphabetic_custom;
                } else if (type == KeyboardType.OTHER) {
                    return R.xml.keyboard_other;
                }
                // Any type not matched above falls back to the custom alphabetic layout, the same
                // one ALPHABETIC uses.
                return R.xml.keyboard_alphabetic_custom;
            }

            @Override
            public int getIconScaleDivisor(KeyboardType type) {
                // The icon scale divisor is the column count that KeyStyles reports for this type.
                return KeyStyles.getColumnCount(this, type);
            }

            @Override
            public int getKeyBackgroundRes(@NonNull KeyboardType type, @NonNull Keyboard.Key key) {
                int keyCode = key.getCode();
                if (-5 == keyCode) { // 取消
                    return R.drawable.key_cancel;
                } else if (-10 == keyCode || -11 == keyCode) { // 切换
                    return R.drawable.key_switch;
                } else if (-4 == keyCode) { // 提交
                    return R.drawable.key_submit;
                }

                // After the special codes, codes of 1000 and above and the character codes 42 and
                // 45 get the blue background; any other key, for example code 65, gets the white
                // one.
                if (keyCode >= 1000 || keyCode == 42 || keyCode == 45) { // * -
                    return R.drawable.key_blue;
                }
                return R.drawable.key_white;
            }

            @Override
            public int getTextColor(@NonNull KeyboardType type, @NonNull Keyboard.Key key) {
                int keyCode = key.getCode();
                // Only the submit key gets white text; every other key shares one fixed color.
                if (-4 == keyCode) { // 提交
                    return Color.WHITE;
                }
                return Color.parseColor("#6378A6");
            }

            @Override
            public float getTextSize(@NonNull KeyboardType type, @NonNull Keyboard.Key key) {
                CharSequence label = key.label;
                // Labels longer than one character are drawn smaller: a label like "ABC" gets 16sp
                // and a single character like "7" gets 22sp, both converted to pixels with the
                // captured context.
                boolean shouldSmaller = label.length() > 1;
                return Utils.spToPx(context, shouldSmaller ? 16.0F : 22.0F);
            }

            @Override
            public boolean isBoldText(@NonNull KeyboardType type) {
                return true;
            }

            @Override
            public ViewGroup getKeyboardView() {
                return KeyboardProviders.getContainer(this);
            }
        });
    }
}
