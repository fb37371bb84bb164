/*
 * Receives CaptureLayout button events as one EventType value, so a single handler can switch over
 * all of them.
 */
package com.pelvaren.camera.listener;

import com.pelvaren.camera.widget.capture.CaptureLayout;

/**
 * CaptureLayout 的各种按钮回调
 */

public interface OnEventListener {

    void onEvent(CaptureLayout.EventType type);
}
