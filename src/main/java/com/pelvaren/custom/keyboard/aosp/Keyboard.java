package com.pelvaren.custom.keyboard.aosp;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.pelvaren.custom.keyboard.type.KeyboardType;

import java.util.ArrayList;
import java.util.List;

/**
 * 从键盘布局 XML（系统 Keyboard 格式：Keyboard/Row/Key，android:codes、android:keyLabel 等）读出的按键集合，
 * 另记录键盘类型
 */
@SuppressWarnings("deprecation")
public class Keyboard {

    public final List<Key> keys = new ArrayList<>();
    public final int height;
    public final int minWidth;
    public KeyboardType keyboardType;

    public Keyboard(Context context, int xmlLayoutResId) {
        android.inputmethodservice.Keyboard source = new android.inputmethodservice.Keyboard(context, xmlLayoutResId);
        for (android.inputmethodservice.Keyboard.Key key : source.getKeys()) {
            keys.add(new Key(key));
        }
        height = source.getHeight();
        minWidth = source.getMinWidth();
    }

    public List<Key> getKeys() {
        return keys;
    }

    public int getHeight() {
        return height;
    }

    public int getMinWidth() {
        return minWidth;
    }

    public KeyboardType getKeyboardType() {
        return keyboardType;
    }

    public void setKeyboardType(KeyboardType keyboardType) {
        this.keyboardType = keyboardType;
    }

    public static class Key {
        public static final int[] KEY_STATE_NORMAL = {};
        public static final int[] KEY_STATE_PRESSED = {android.R.attr.state_pressed};

        public int[] codes;
        public CharSequence label;
        public Drawable icon;
        public CharSequence text;
        public int x;
        public int y;
        public int width;
        public int height;
        public boolean repeatable;
        public boolean pressed;

        public Key(android.inputmethodservice.Keyboard.Key source) {
            codes = source.codes;
            label = source.label;
            icon = source.icon;
            text = source.text;
            x = source.x;
            y = source.y;
            width = source.width;
            height = source.height;
            repeatable = source.repeatable;
        }

        /**
         * 主按键码
         */
        public int getCode() {
            return codes == null || codes.length == 0 ? 0 : codes[0];
        }

        public int[] getCurrentDrawableState() {
            return pressed ? KEY_STATE_PRESSED : KEY_STATE_NORMAL;
        }

        public boolean isInside(int px, int py) {
            return px >= x && px < x + width && py >= y && py < y + height;
        }
    }
}
