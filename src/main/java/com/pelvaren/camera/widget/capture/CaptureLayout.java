package com.pelvaren.camera.widget.capture;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvaren.camera.listener.OnCaptureListener;
import com.pelvaren.camera.listener.OnEventListener;

/**
 * 拍照底部按钮栏：拍摄状态有返回、拍照、闪光灯；结果状态有重拍、继续、确定
 */
public class CaptureLayout extends LinearLayout {

    public enum EventType {
        CANCEL, CONFIRM, CONTINUE, FLASH_SWITCH, LEFT, RETURN
    }

    public final TextView returnButton;
    public final TextView captureButton;
    public final TextView flashButton;
    public final TextView cancelButton;
    public final TextView continueButton;
    public final TextView confirmButton;
    public OnEventListener eventListener;
    public OnCaptureListener captureListener;

    public CaptureLayout(Context context) {
        this(context, null);
    }

    public CaptureLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        returnButton = addButton("返回", v -> dispatch(EventType.RETURN));
        captureButton = addButton("拍照", v -> {
            v.setEnabled(false);
            if (captureListener != null) {
                captureListener.onTakePicture();
            }
        });
        flashButton = addButton("闪光灯", v -> dispatch(EventType.FLASH_SWITCH));
        cancelButton = addButton("重拍", v -> dispatch(EventType.CANCEL));
        continueButton = addButton("继续", v -> dispatch(EventType.CONTINUE));
        confirmButton = addButton("确定", v -> dispatch(EventType.CONFIRM));
        showResultButtons(false);
    }

    public final TextView addButton(String text, OnClickListener listener) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setGravity(Gravity.CENTER);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        button.setOnClickListener(listener);
        addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    public final void dispatch(EventType type) {
        if (eventListener != null) {
            eventListener.onEvent(type);
        }
    }

    /**
     * 切换拍摄按钮与结果按钮
     */
    public final void showResultButtons(boolean result) {
        int captureVisibility = result ? View.GONE : View.VISIBLE;
        int resultVisibility = result ? View.VISIBLE : View.GONE;
        returnButton.setVisibility(captureVisibility);
        captureButton.setVisibility(captureVisibility);
        flashButton.setVisibility(captureVisibility);
        cancelButton.setVisibility(resultVisibility);
        continueButton.setVisibility(resultVisibility);
        confirmButton.setVisibility(resultVisibility);
    }
}
