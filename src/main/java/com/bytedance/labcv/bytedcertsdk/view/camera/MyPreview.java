package com.bytedance.labcv.bytedcertsdk.view.camera;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.bytedance.labcv.bytedcertsdk.activities.OCRTakePhotoActivity;
import com.bytedance.labcv.bytedcertsdk.activities.OcrPhotoCropTask;
import com.bytedance.labcv.bytedcertsdk.utils.BLog;

import camerapreview.CameraPreviewHelper;

/**
 * 证件拍照预览：后置相机画面铺在 SurfaceView 上，拍照结果交给 OcrPhotoCropTask 裁剪后返回
 */
public class MyPreview extends SurfaceView implements SurfaceHolder.Callback {
    public final CameraPreviewHelper cameraHelper = new CameraPreviewHelper();

    public final Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            if (getContext() instanceof OCRTakePhotoActivity) {
                new Thread(new OcrPhotoCropTask((OCRTakePhotoActivity) getContext(), data)).start();
            }
        }
    };

    public MyPreview(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    public MyPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            cameraHelper.camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
            Camera.getCameraInfo(Camera.CameraInfo.CAMERA_FACING_BACK, cameraHelper.cameraInfo);
            cameraHelper.camera.setDisplayOrientation(90);
            cameraHelper.camera.setPreviewDisplay(holder);
        } catch (Exception e) {
            BLog.e("MyPreview", "open camera fail: " + e.getMessage());
            if (cameraHelper.camera != null) {
                cameraHelper.camera.release();
            }
            cameraHelper.camera = null;
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (cameraHelper.camera == null) return;
        try {
            cameraHelper.camera.stopPreview();
            cameraHelper.applyPreviewSize(height, width);
            cameraHelper.camera.startPreview();
        } catch (Exception e) {
            BLog.e("MyPreview", "start preview fail: " + e.getMessage());
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Camera camera = cameraHelper.camera;
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            cameraHelper.camera = null;
        }
    }

    public void turnOnFlash() {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void turnOffFlash() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    private void setFlashMode(String mode) {
        Camera camera = cameraHelper.camera;
        if (camera == null) return;
        try {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        } catch (RuntimeException e) {
            BLog.w("MyPreview", "set flash fail: " + e.getMessage());
        }
    }
}
