package com.pelvaren.camera.camerax;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.ImageFormat;
import android.media.Image;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.Preview;
import androidx.camera.core.TorchState;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.pelvaren.camera.CameraConfig;
import com.pelvaren.camera.SimpleLog;
import com.pelvaren.camera.base.CameraBase;
import com.pelvaren.camera.callback.ITakePictureCallBack;
import com.pelvaren.camera.callback.IVideoRecordCallBack;
import com.pelvaren.camera.convert.Yuv420ConvertUtils;
import com.pelvaren.camera.utils.CameraUtils;

import java.nio.ByteBuffer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * CameraX 实现：预览绑定到 PreviewView，帧分析输出 NV21，拍照输出 JPEG；不支持录像
 */
public class CameraX extends CameraBase {

    public static final String TAG = "CameraX";

    @Nullable
    public final FragmentActivity activity;
    public final PreviewView previewView;
    public final ExecutorService analysisExecutor = Executors.newSingleThreadExecutor();
    public ProcessCameraProvider cameraProvider;
    public CameraSelector cameraSelector;
    public ImageCapture imageCapture;
    public Camera camera;
    public byte[] frameBuffer;

    public CameraX(Context context, @Nullable FragmentActivity activity, @NonNull PreviewView previewView, @Nullable CameraConfig config) {
        super(context, previewView, config);
        this.activity = activity;
        this.previewView = previewView;
    }

    @Override
    public boolean openCamera() {
        if (activity == null) {
            SimpleLog.log(TAG + " openCamera failed, no activity", debug);
            return false;
        }
        try {
            cameraProvider = ProcessCameraProvider.getInstance(context).get();
        } catch (Exception e) {
            SimpleLog.log(TAG + " openCamera failed: " + e.getMessage(), debug);
            return false;
        }
        cameraSelector = CameraUtils.getCameraSelector(cameraProvider, cameraFacing);
        if (cameraSelector == null) {
            return false;
        }
        opened = true;
        if (interfaceCallBack != null) {
            interfaceCallBack.onCameraOpened();
        }
        return true;
    }

    @Override
    public void startPreview() {
        if (!opened || previewing || cameraProvider == null || activity == null) {
            return;
        }
        Preview preview = new Preview.Builder().build();
        preview.setSurfaceProvider(previewView.getSurfaceProvider());
        ImageAnalysis analysis = new ImageAnalysis.Builder()
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .build();
        analysis.setAnalyzer(analysisExecutor, this::analyze);
        imageCapture = new ImageCapture.Builder().build();
        cameraProvider.unbindAll();
        camera = cameraProvider.bindToLifecycle(activity, cameraSelector, preview, analysis, imageCapture);
        previewing = true;
        if (interfaceCallBack != null) {
            interfaceCallBack.onPreviewStarted();
        }
    }

    /**
     * 扫码模式下把每帧转为 NV21 交给预览回调
     */
    @SuppressLint("UnsafeOptInUsageError")
    public void analyze(ImageProxy proxy) {
        try {
            Image image = proxy.getImage();
            if (image == null || image.getFormat() != ImageFormat.YUV_420_888 || cameraType != CameraType.SCAN) {
                return;
            }
            int width = image.getWidth();
            int height = image.getHeight();
            synchronized (lock) {
                if (previewCallback == null) {
                    return;
                }
                if (frameBuffer == null || frameBuffer.length != width * height * 3 / 2) {
                    frameBuffer = new byte[width * height * 3 / 2];
                }
                Yuv420ConvertUtils.convertToBytes(image, frameBuffer);
                previewCallback.onPreviewFrame(frameBuffer, width, height);
            }
        } finally {
            proxy.close();
        }
    }

    @Override
    public void stopPreview() {
        previewing = false;
        if (cameraProvider != null) {
            cameraProvider.unbindAll();
        }
        camera = null;
    }

    @Override
    public void releaseCamera() {
        stopPreview();
        opened = false;
        cameraProvider = null;
        if (interfaceCallBack != null) {
            interfaceCallBack.onCameraReleased();
        }
    }

    @Override
    public boolean zoomBy(float ratio) {
        super.zoomBy(ratio);
        if (camera == null) {
            return false;
        }
        camera.getCameraControl().setZoomRatio(zoomRatio);
        return true;
    }

    @Override
    public void setFlashEnabled(boolean enabled) {
        if (camera != null) {
            camera.getCameraControl().enableTorch(enabled);
        }
    }

    @Override
    public boolean isFlashEnabled() {
        return camera != null && camera.getCameraInfo().getTorchState().getValue() != null
                && camera.getCameraInfo().getTorchState().getValue() == TorchState.ON;
    }

    @Override
    public void takePicture(ITakePictureCallBack callBack) {
        if (imageCapture == null || callBack == null) {
            return;
        }
        imageCapture.takePicture(ContextCompat.getMainExecutor(context), new ImageCapture.OnImageCapturedCallback() {
            @Override
            public void onCaptureSuccess(@NonNull ImageProxy image) {
                ByteBuffer buffer = image.getPlanes()[0].getBuffer();
                byte[] bytes = new byte[buffer.remaining()];
                buffer.get(bytes);
                callBack.onPictureData(bytes, image.getImageInfo().getRotationDegrees(), image.getWidth(), image.getHeight());
                image.close();
            }

            @Override
            public void onError(@NonNull ImageCaptureException exception) {
                SimpleLog.log(TAG + " takePicture failed: " + exception.getMessage(), debug);
            }
        });
    }

    /**
     * CameraX 模式不支持录像
     */
    @Override
    public void prepareVideoRecord(IVideoRecordCallBack callBack) {
    }

    @Override
    public void startVideoRecord() {
    }

    @Override
    public void stopVideoRecord() {
    }
}
