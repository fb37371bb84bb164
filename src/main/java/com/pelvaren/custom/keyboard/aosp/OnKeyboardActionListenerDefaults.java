package com.pelvaren.custom.keyboard.aosp;

/**
 * 键盘事件中不需要处理的回调的默认实现（不做任何事）
 */
public final class OnKeyboardActionListenerDefaults {

    public static void swipeLeft(KeyboardView.OnKeyboardActionListener listener) {
    }

    public static void swipeRight(KeyboardView.OnKeyboardActionListener listener) {
    }

    public static void swipeDown(KeyboardView.OnKeyboardActionListener listener) {
    }

    public static void swipeUp(KeyboardView.OnKeyboardActionListener listener) {
    }

    public static void onRelease(KeyboardView.OnKeyboardActionListener listener, int primaryCode) {
    }

    public static void onText(KeyboardView.OnKeyboardActionListener listener, CharSequence text) {
    }
}
