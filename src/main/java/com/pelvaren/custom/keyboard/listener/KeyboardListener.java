/*
 * Receives pressed key codes from the keyboard, plus close and optional finish events.
 */
package com.pelvaren.custom.keyboard.listener;

/**
 * 监听键盘相关的事件。
 */
public interface KeyboardListener {
    void onKey(int primaryCode);

    default void onFinish() {
    }

    void onClose();
}
