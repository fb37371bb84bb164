/*
 * Holds the legacy-camera behaviour shared by CameraV1: still capture, video recording, zoom,
 * torch and tap-to-focus, through the configure and video-record helpers built in the constructor.
 * A capture goes through doTakePicture, which marks busy and stores the listener. The camera then
 * calls pictureCallback, which stops preview and, on an executor, passes the JPEG bytes with the
 * display rotation and picture size before clearing the listener and busy. camera, opened,
 * rotateDegree and the sizes are filled by the subclass's open and configure steps, so these calls
 * return early or do nothing until the camera is open.
 */
package com.pelvaren.camera.camerav1;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvaren.camera.CameraConfig;
import com.pelvaren.camera.SimpleLog;
import com.pelvaren.camera.base.CameraBase;
import com.pelvaren.camera.callback.IFocusCallback;
import com.pelvaren.camera.callback.ITakePictureCallBack;
import com.pelvaren.camera.callback.IVideoRecordCallBack;
import com.pelvaren.custom.thread.AppExecutors;

import java.util.ArrayList;
import java.util.List;

public abstract class CameraV1Base extends CameraBase {

    public static final String TAG = CameraV1Base.class.getSimpleName();

    //预览格式
    public static final int PREVIEW_FORMAT = ImageFormat.NV21;

    public static final float DEFAULT_FPS = 30.0f;

    public static final int DEFAULT_LIMIT = 100;

    /**
     * Null until the subclass opens a device and again after it releases it; the
     * parameter-changing methods check it first.
     */
    public Camera camera;

    public SurfaceTexture previewTexture;

    /**
     * Stays 1 unless configureParameters finds a zoom ratio list.
     */
    public int maxZoomRatio = 1;

    /**
     * Null until openCamera looks up an id for the requested facing.
     */
    public Integer cameraId = null;

    //拍照回调
    public ITakePictureCallBack takePictureCallBack;

    //拍照回调
    public final Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        // Calls stopPreview so that previewing, the worker thread and the buffers match the
        // camera, which halts its own preview after a capture.
        @Override
        public void onPictureTaken(final byte[] data, Camera camera) {
            //停止预览
            CameraV1Base.this.stopPreview();
            //异步处理图片数据
            AppExecutors.getInstance().executeNetwork(() -> {
                // If rotateDegree is null the data is dropped, but the listener and busy are still
                // cleared below.
                if (takePictureCallBack != null && rotateDegree != null) {
                    takePictureCallBack.onPictureData(
                            data,
                            rotateDegree.getDisplayDegree(),
                            getPictureSize().getWidth(),
                            getPictureSize().getHeight());
                }
                takePictureCallBack = null;
                // Clearing busy only after delivery means any further takePicture is ignored until
                // this capture's data has been passed on.
                busy.set(false);
            });
        }
    };

    public CameraV1Base(Context context, @NonNull View previewView, @Nullable CameraConfig config) {
        super(context, previewView, config);
        // Both helpers are created here, so cameraConfigure and videoRecord are non-null for the
        // subclass's configure and release code.
        cameraConfigure = new CameraV1ConfigureImpl();
        videoRecord = new CameraV1VideoRecord();
    }

    /**
     * @param callback 拍照回调接口
     */
    public final void doTakePicture(ITakePictureCallBack callback) {
        // A missing camera, a closed camera, a null callback or a capture already in flight makes
        // the call return with no callback.
        if (camera != null && opened && callback != null && !busy.get()) {
            busy.set(true);
            takePictureCallBack = callback;
            try {
                // Only the JPEG callback is passed; the shutter and raw callbacks are null.
                camera.takePicture(null, null, pictureCallback);
            } catch (RuntimeException e) {
                // A failed takePicture restores the idle state before rethrowing, so busy does not
                // block later captures.
                takePictureCallBack = null;
                busy.set(false);
                throw e;
            }
        }
    }

    @Override
    public final void takePicture(ITakePictureCallBack callback) {
        doTakePicture(callback);
    }

    @Override
    public final void startVideoRecord() {
        // Ignored until the camera is open.
        if (!opened) return;
        if (videoRecord != null) {
            videoRecord.startRecording();
        }
    }

    @Override
    public final void prepareVideoRecord(IVideoRecordCallBack callBack) {
        if (opened && videoRecord != null && callBack != null) {
            // Uses the video size chosen in configureParameters and the sensor rotation, passing
            // this as the camera. A null callback skips setup entirely.
            videoRecord.setUpRecording(this, getVideoSize(), getRotateDegree().getSensorDegree(), callBack);
            videoRecord.setPreviewSurface(null);
        }
    }

    @Override
    public final void stopVideoRecord() {
        if (!opened) return;
        // Passes false, unlike releaseCamera, which passes true to discard the file.
        videoRecord.stopRecording(false);
    }

    @Override
    public boolean zoomBy(float zoomRatio) {
        // The result of super.zoomBy is ignored; the return value reflects only whether the
        // parameters were applied here.
        super.zoomBy(zoomRatio);
        if (camera != null && cameraConfigure != null) {
            try {
                Camera.Parameters parameters = camera.getParameters();
                if (parameters != null) {
                    cameraConfigure.setZoom(parameters, zoomRatio);
                    camera.setParameters(parameters);
                }
                // true is also returned when getParameters yields null and nothing was applied.
                return true;
            } catch (Exception e) {
                if (debug) {
                    e.printStackTrace();
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public boolean isFlashEnabled() {
        // flashSupported here means the device reports a flash mode, as set while configuring.
        if (!flashSupported || camera == null) {
            return false;
        }
        try {
            String flashMode = camera.getParameters().getFlashMode();
            // Reports true only for torch mode; other flash modes and any exception count as off.
            return flashMode.equals(Camera.Parameters.FLASH_MODE_TORCH);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void setFlashEnabled(boolean enable) {
        if (!flashSupported || camera == null || cameraConfigure == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            if (parameters != null) {
                // Errors while applying are printed only in debug mode and are otherwise ignored.
                cameraConfigure.setFlashMode(parameters, enable);
                camera.setParameters(parameters);
            }
        } catch (Exception e) {
            if (debug) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void focusAtPoint(float x, float y, IFocusCallback focusCallback) {
        if (camera == null || cameraConfigure == null || !opened) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> supportedFocusModes = parameters.getSupportedFocusModes();
        // A device without FOCUS_MODE_AUTO gets no focus attempt and no callback.
        if (!supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            SimpleLog.log(TAG + " camera don't support auto focus", debug);
            return;
        }
        // The current mode is kept so that the autofocus callback can put it back after this
        // one-off focus.
        String focusMode = parameters.getFocusMode();
        // Any autofocus still running is cancelled before the new area is set.
        camera.cancelAutoFocus();
        // 自动聚焦模式
        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        View view = getView();
        // Without a view nothing is applied and the callback is not invoked, even though the
        // running autofocus has already been cancelled.
        if (view == null) {
            return;
        }
        // The focus rect uses scale 1 and the metering rect 1.5, so metering covers a larger area
        // around the same tap point; both are mapped from view coordinates using
        // sensorOrientation.
        Rect focusRect = cameraConfigure.computeFocusRect(x, y, focusDelay, 1f, sensorOrientation, view.getWidth(), view.getHeight());
        Rect meteringRect = cameraConfigure.computeFocusRect(x, y, focusDelay, 1.5f, sensorOrientation, view.getWidth(), view.getHeight());
        // Each area is set only when the device supports at least one, and weight 1000 is the top
        // of Camera.Area's range of 1 to 1000.
        if (parameters.getMaxNumFocusAreas() > 0) {
            List<Camera.Area> focusAreas = new ArrayList<>();
            focusAreas.add(new Camera.Area(focusRect, 1000));
            parameters.setFocusAreas(focusAreas);
        }
        if (parameters.getMaxNumMeteringAreas() > 0) {
            List<Camera.Area> meteringAreas = new ArrayList<>();
            meteringAreas.add(new Camera.Area(meteringRect, 1000));
            parameters.setMeteringAreas(meteringAreas);
        }
        try {
            camera.setParameters(parameters);
            camera.autoFocus((success, camera1) -> {
                Camera.Parameters param = camera1.getParameters();
                // The saved mode is restored before reporting, so the listener runs after the
                // camera is back in its earlier focus mode.
                param.setFocusMode(focusMode);
                camera1.setParameters(param);
                SimpleLog.log(TAG + "autoFocus " + (success ? "sucess" : " fail"), debug);
                // 回调返回结果
                if (focusCallback != null) {
                    focusCallback.onFocusResult(success);
                }
            });
            SimpleLog.log(TAG + " start autoFocus", debug);
        } catch (Exception e) {
            SimpleLog.log(TAG + " autofocus failed, " + e.getMessage(), debug);
            // If applying the parameters or starting autofocus throws, the listener still receives
            // false.
            if (focusCallback != null) {
                focusCallback.onFocusResult(false);
            }
        }
    }
}
