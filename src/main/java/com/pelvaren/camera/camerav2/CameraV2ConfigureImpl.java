package com.pelvaren.camera.camerav2;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.camera2.CaptureRequest;
import android.util.Range;

import com.pelvaren.camera.CameraConfig;
import com.pelvaren.camera.base.CameraBase;
import com.pelvaren.camera.protocol.ICameraConfigure;

/**
 * Camera2 参数配置，参数载体为 CaptureRequest.Builder
 */
public class CameraV2ConfigureImpl implements ICameraConfigure {

    @Override
    public <T> void applyDefaults(T params) {
        CaptureRequest.Builder builder = (CaptureRequest.Builder) params;
        builder.set(CaptureRequest.CONTROL_MODE, CaptureRequest.CONTROL_MODE_AUTO);
        builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
    }

    /**
     * 扫码用连续对焦（视频），拍照用连续对焦（图片）
     */
    @Override
    public <T> void setCameraType(T params, CameraBase.CameraType type) {
        CaptureRequest.Builder builder = (CaptureRequest.Builder) params;
        builder.set(CaptureRequest.CONTROL_AF_MODE, type == CameraBase.CameraType.SCAN
                ? CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO
                : CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
    }

    @Override
    public <T> void setAutoFocus(T params, boolean autoFocus) {
        CaptureRequest.Builder builder = (CaptureRequest.Builder) params;
        builder.set(CaptureRequest.CONTROL_AF_MODE, autoFocus
                ? CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE
                : CaptureRequest.CONTROL_AF_MODE_AUTO);
    }

    /**
     * Camera2 的缩放由 getClampedZoomRect 计算裁剪区域完成
     */
    @Override
    public <T> void setZoom(T params, float percent) {
    }

    @Override
    public Rect computeFocusRect(float touchX, float touchY, int touchMajor, float scaleExposureMapping,
                                 int sensorOrientation, int viewWidth, int viewHeight) {
        int half = (int) (touchMajor * scaleExposureMapping / 2);
        float[] point = {viewWidth == 0 ? 0 : touchX / viewWidth * 2000 - 1000,
                viewHeight == 0 ? 0 : touchY / viewHeight * 2000 - 1000};
        Matrix matrix = new Matrix();
        matrix.postRotate(-sensorOrientation);
        matrix.mapPoints(point);
        int x = Math.round(point[0]);
        int y = Math.round(point[1]);
        return new Rect(clamp(x - half), clamp(y - half), clamp(x + half), clamp(y + half));
    }

    public static int clamp(int value) {
        return Math.max(-1000, Math.min(1000, value));
    }

    @Override
    public <T> void setFlashMode(T params, boolean enable) {
        CaptureRequest.Builder builder = (CaptureRequest.Builder) params;
        builder.set(CaptureRequest.FLASH_MODE, enable ? CaptureRequest.FLASH_MODE_TORCH : CaptureRequest.FLASH_MODE_OFF);
    }

    /**
     * 选择落在配置帧率范围内、上限最高的一档
     */
    @Override
    public <T> void setFpsRange(T params, Range<Integer>[] fpsRangeList, CameraConfig cameraConfig) {
        if (fpsRangeList == null || cameraConfig == null) {
            return;
        }
        Range<Integer> best = null;
        for (Range<Integer> range : fpsRangeList) {
            if (range.getLower() >= cameraConfig.getFrameMinRate() && range.getUpper() <= cameraConfig.getFrameMaxRate()
                    && (best == null || range.getUpper() > best.getUpper())) {
                best = range;
            }
        }
        if (best != null) {
            ((CaptureRequest.Builder) params).set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, best);
        }
    }

    /**
     * 以传感器有效区域中心按 newZoom 倍裁剪；倍数小于 1 或与原倍数相同时返回 null
     */
    public Rect getClampedZoomRect(float oldZoom, float newZoom, Rect activeArraySize) {
        if (newZoom < 1 || oldZoom == newZoom) {
            return null;
        }
        int centerX = activeArraySize.width() / 2;
        int centerY = activeArraySize.height() / 2;
        int deltaX = (int) (activeArraySize.width() / (2 * newZoom));
        int deltaY = (int) (activeArraySize.height() / (2 * newZoom));
        return new Rect(centerX - deltaX, centerY - deltaY, centerX + deltaX, centerY + deltaY);
    }
}
