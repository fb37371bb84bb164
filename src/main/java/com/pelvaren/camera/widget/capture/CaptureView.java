package com.pelvaren.camera.widget.capture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pelvaren.camera.listener.OnCaptureListener;
import com.pelvaren.camera.listener.OnEventListener;

/**
 * 覆盖在预览上的拍照界面：拍好的照片和底部按钮栏
 */
public class CaptureView extends FrameLayout {

    public final ImageView pictureView;
    public final CaptureLayout captureLayout;

    public CaptureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pictureView = new ImageView(context);
        pictureView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        pictureView.setBackgroundColor(Color.BLACK);
        pictureView.setVisibility(View.GONE);
        addView(pictureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        captureLayout = new CaptureLayout(context);
        captureLayout.setBackgroundColor(Color.parseColor("#80000000"));
        addView(captureLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setEventListener(OnEventListener listener) {
        captureLayout.eventListener = listener;
    }

    public void setCaptureListener(OnCaptureListener listener) {
        captureLayout.captureListener = listener;
    }

    public void updateFlashIcon(boolean flashOn) {
        captureLayout.flashButton.setText(flashOn ? "闪光灯:关" : "闪光灯:开");
    }

    /**
     * 显示拍好的照片，showButtons 为 true 时切换到结果按钮
     */
    public void showPicture(Bitmap bitmap, boolean showButtons) {
        pictureView.setImageBitmap(bitmap);
        pictureView.setVisibility(View.VISIBLE);
        if (showButtons) {
            captureLayout.showResultButtons(true);
        }
    }

    /**
     * 回到拍摄状态：隐藏照片，显示拍摄按钮
     */
    public void resetState(int state) {
        pictureView.setImageBitmap(null);
        pictureView.setVisibility(View.GONE);
        captureLayout.showResultButtons(false);
        resetCaptureButton();
    }

    public void resetCaptureButton() {
        captureLayout.captureButton.setEnabled(true);
    }
}
