/*
 * Style lookups for keyboard keys that return fixed defaults; no method reads its provider,
 * keyboard type or key argument.
 */
package gardelix;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Px;

import com.pelvaren.custom.keyboard.aosp.Keyboard;
import com.pelvaren.custom.keyboard.style.KeyStyleProvider;
import com.pelvaren.custom.keyboard.type.KeyboardType;

public final class KeyStyles {
    /**
     * 获取按键背景资源
     */
    @DrawableRes
    public static int getBackgroundRes(KeyStyleProvider provider, @NonNull KeyboardType keyboardType, @NonNull Keyboard.Key key) {
        // 0 is not a valid drawable resource ID, so callers get no background resource.
        return 0;
    }

    /**
     * 获取按键文本颜色
     */
    @ColorInt
    public static int getTextColor(KeyStyleProvider provider, @NonNull KeyboardType keyboardType, @NonNull Keyboard.Key key) {
        // As an ARGB color, 0 is fully transparent.
        return 0;
    }

    @Px
    public static float getTextSize(KeyStyleProvider provider, @NonNull KeyboardType keyboardType, @NonNull Keyboard.Key key) {
        return 0;
    }

    public static int getColumnCount(KeyStyleProvider provider, @NonNull KeyboardType keyboardType) {
        // A fixed layout of two columns for every keyboard type.
        return 2;
    }


    /**
     * 长按后是否循环触发按键事件
     */
    public static boolean isKeyPressRepeatable(KeyStyleProvider provider, @NonNull KeyboardType keyboardType) {
        return false;
    }
}
