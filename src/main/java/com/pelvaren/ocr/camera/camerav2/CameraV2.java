/*
 * Drives an Android Camera2 device for OCR preview and still capture. openCamera starts a
 * background HandlerThread, picks the camera and sizes in setUpCameraOutputs, then opens the
 * device; onOpened builds a capture session over the preview surface and the ImageReader surface.
 * startPreview starts the repeating preview request, or, while the session is not ready, posts
 * MSG_START_PREVIEW, which retries every 50 ms on the background handler. Zoom, torch and
 * tap-to-focus all edit the shared previewRequestBuilder and reissue it as the repeating request;
 * takePicture pauses that repeat for one still capture into the ImageReader. releaseCamera takes
 * the open/close semaphore, closes every resource and stops the thread.
 */
package com.pelvaren.ocr.camera.camerav2;

import android.Manifest;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.MeteringRectangle;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Range;
import android.util.Size;
import android.view.MotionEvent;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.annotation.RequiresPermission;
import androidx.core.math.MathUtils;

import com.pelvaren.ocr.SimpleLog;
import com.pelvaren.ocr.camera.callback.CameraPreviewCallback;
import com.pelvaren.ocr.camera.internal.CameraBase;
import com.pelvaren.ocr.camera.other.CameraConfig;
import com.pelvaren.ocr.camera.utils.CameraUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * Camera2 实现
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class CameraV2 extends CameraBase {

    public static final String TAG = CameraV2.class.getSimpleName();

    /**
     * Passed with 1280 x 720 to CameraUtils.chooseBestSize in setUpCameraOutputs as the size
     * bounds for the preview stream.
     */
    public static final int PREVIEW_WIDTH = 1920;
    public static final int PREVIEW_HEIGHT = 1080;

    /**
     * The background handler treats this message as "start preview when ready": it re-posts itself
     * every 50 ms until cameraOpened is true and captureSession is set, then calls
     * startPreviewInternal.
     */
    public static final int MSG_START_PREVIEW = 0x10;

    /**
     * Starts as "0" and is replaced by a non-empty id passed to openCamera. setUpCameraOutputs
     * then overwrites it with the first listed camera whose facing matches lensFacing.
     */
    public String cameraId = "0";
    /**
     * setUpCameraOutputs selects the first camera whose LENS_FACING equals this value, or one that
     * reports no facing at all.
     */
    public int lensFacing = CameraCharacteristics.LENS_FACING_BACK;
    /**
     * Static, so it is shared by every instance; it is filled from the chosen camera's
     * characteristics and read by applyFpsRange.
     */
    public static Range<Integer>[] fpsRanges;

    // 是否支持闪光灯
    public boolean flashSupported;

    public CameraManager cameraManager;
    public CameraCharacteristics characteristics;
    public CameraDevice cameraDevice;
    public CameraCaptureSession captureSession;
    /**
     * The request most recently built from previewRequestBuilder. stopPreview refuses to run while
     * it is null, takePicture re-sends it to resume preview, and onFocusTouch reads the current
     * crop region from it.
     */
    public CaptureRequest previewRequest;
    /**
     * One mutable builder shared by zoom, torch, focus and flash setup; each change takes effect
     * only after build() replaces previewRequest and the session's repeating request.
     */
    public CaptureRequest.Builder previewRequestBuilder;

    public Surface previewSurface;
    public Surface captureSurface;
    /**
     * A YUV_420_888 reader with a 2-image limit, sized to the unswapped chosen preview size. Its
     * surface is part of the session and is the target of takePicture.
     */
    public ImageReader imageReader;

    // 在启动相机并与其交互之前获得使用许可
    public Semaphore cameraOpenCloseLock = new Semaphore(1);

    /**
     * Created by startBackgroundThread and nulled by stopBackgroundThread. Device, session and
     * ImageReader callbacks run on it, and so do the MSG_START_PREVIEW retries.
     */
    public Handler backgroundHandler;
    public HandlerThread backgroundThread;

    /**
     * Set to true on each completed frame reported to captureStateCallback.
     */
    public boolean captureReady = true;

    public boolean previewStarted = false;


    /**
     * States of a still-capture sequence that captureStateCallback.processResult advances:
     * WaitingLock moves to PictureTaken once AF locks and AE converges. WaitingPerCapture moves to
     * WaitingNonPerCapture once precapture begins, and from there to PictureTaken once AE leaves
     * PRECAPTURE.
     */
    public enum CameraState {

        CameraStatePreview,
        CameraStateWaitingLock,
        CameraStateWaitingPerCapture,
        CameraStateWaitingNonPerCapture,
        CameraStatePictureTaken;

        /**
         * Returns a new array on each call, in declaration order, so callers may modify it freely.
         */
        public static CameraState[] allStates() {
            return new CameraState[]{
                    CameraStatePreview,
                    CameraStateWaitingLock,
                    CameraStateWaitingPerCapture,
                    CameraStateWaitingNonPerCapture,
                    CameraStatePictureTaken
            };
        }
    }
    /**
     * Read and advanced by captureStateCallback.processResult; the Preview and PictureTaken states
     * trigger no transitions there.
     */
    public CameraState mState = CameraState.CameraStatePreview;
    /**
     * The full sensor rectangle that calculateZoomCropRegion shrinks to produce a zoom crop;
     * setZoom does nothing while it is null.
     */
    public Rect sensorActiveArraySize;

    // 裁剪区域
    public Rect defaultCropRegion = new Rect(0, 0, 1, 1);

    /**
     * Feeds both partial and total results into one state machine, so a transition can happen as
     * soon as a partial result carries the AF or AE key.
     */
    public CameraCaptureSession.CaptureCallback captureStateCallback =
            new CameraCaptureSession.CaptureCallback() {

        private void processResult(CaptureResult result) {
            switch (mState) {
                case CameraStateWaitingLock:
                    Integer afState = result.get(CaptureResult.CONTROL_AF_STATE);
                    if (afState == null) {
                        break;
                    }
                    // AF has finished, whether or not focus succeeded; the sequence then also
                    // waits for AE to converge before moving to PictureTaken.
                    if (CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED == afState
                            || CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED == afState) {
                        Integer aeState = result.get(CaptureResult.CONTROL_AE_STATE);
                        // A missing AE state counts as converged, so cameras that do not report AE
                        // do not stall in WaitingLock.
                        if (aeState == null || aeState == CaptureResult.CONTROL_AE_STATE_CONVERGED) {
                            mState = CameraState.CameraStatePictureTaken;
                        }
                    }
                    break;

                case CameraStateWaitingPerCapture:
                    Integer aeState = result.get(CaptureResult.CONTROL_AE_STATE);
                    // PRECAPTURE or FLASH_REQUIRED means the precapture metering has begun, so the
                    // sequence next waits for it to end.
                    if (aeState == null
                            || CaptureResult.CONTROL_AE_STATE_PRECAPTURE == aeState
                            || CaptureResult.CONTROL_AE_STATE_FLASH_REQUIRED == aeState) {
                        mState = CameraState.CameraStateWaitingNonPerCapture;
                    }
                    break;

                case CameraStateWaitingNonPerCapture:
                    Integer aeState0 = result.get(CaptureResult.CONTROL_AE_STATE);
                    // Any AE state other than PRECAPTURE, or no AE state at all, ends the wait.
                    if (aeState0 == null || aeState0 != CaptureResult.CONTROL_AE_STATE_PRECAPTURE) {
                        mState = CameraState.CameraStatePictureTaken;
                    }
                    break;

                default:
                    break;
            }
        }

        @Override
        public void onCaptureProgressed(@NonNull CameraCaptureSession session,
                                        @NonNull CaptureRequest request,
                                        @NonNull CaptureResult partialResult) {
            processResult(partialResult);
        }

        @Override
        public void onCaptureCompleted(@NonNull CameraCaptureSession session,
                                       @NonNull CaptureRequest request,
                                       @NonNull TotalCaptureResult result) {

            previewStarted = true;
            captureReady = true;

            processResult(result);
        }
    };

    /**
     * Stores context, config and callback in CameraBase; no camera work happens until openCamera.
     */
    public CameraV2(Context context, CameraConfig config, CameraPreviewCallback callback) {
        super(context, config, callback);
    }

    /**
     * Returns true once the open request has been submitted; the device is actually opened later,
     * on backgroundHandler. Returns false if the permit is not free within 2.5 s, if the open call
     * throws CameraAccessException, or if the wait is interrupted.
     */
    @RequiresPermission(allOf = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    })
    @Override
    public boolean openCamera(String cameraId){

        SimpleLog.logDebug(TAG + " openCamera", CameraBase.logTag);

        // A null or empty argument keeps the current id. Either way, setUpCameraOutputs may then
        // replace it with the id of the first camera that matches lensFacing.
        this.cameraId = TextUtils.isEmpty(cameraId) ? this.cameraId : cameraId;
        try {
            // 启动后台线程
            startBackgroundThread();

            // 初始化相机相关信息
            setUpCameraOutputs();

            // 等待2.5秒看相机是否关闭
            if (!cameraOpenCloseLock.tryAcquire(2500, TimeUnit.MILLISECONDS)) {
                // Another open or release still holds the permit, so no open is attempted.
                return false;
            }

            // 打开相机，开启不同的会话管理流程
            cameraManager.openCamera(this.cameraId, new CameraDevice.StateCallback() {
                @Override
                public void onOpened(@NonNull CameraDevice camera) {
                    SimpleLog.logDebug(TAG + " openCamera onOpened", CameraBase.logTag);

                    // 打开相机锁，恢复cameraDevice
                    cameraOpenCloseLock.release();
                    // From this point the session code may use the device: createCaptureSession
                    // and its onConfigured both check cameraDevice and cameraOpened.
                    cameraDevice = camera;
                    cameraOpened = true;
                    if (callback != null) {
                        callback.onCameraOpened();
                    }
                    // 预览会话
                    createCaptureSession();
                }
                @Override
                public void onDisconnected(@NonNull CameraDevice camera) {
                    SimpleLog.logDebug(TAG + " openCamera onDisconnected", CameraBase.logTag);
                    // 打开相机锁，关闭cameraDevice
                    cameraOpenCloseLock.release();
                    // The permit must be released first because releaseCamera acquires it again;
                    // otherwise this callback would block forever. Because this runs on the
                    // background thread, stopBackgroundThread skips its join.
                    releaseCamera();
                }

                @Override
                public void onError(@NonNull CameraDevice camera, int error) {
                    SimpleLog.logDebug(TAG + " openCamera onError " + error, CameraBase.logTag);
                    // 打开相机锁，关闭cameraDevice
                    cameraOpenCloseLock.release();
                    releaseCamera();
                }

                @Override
                public void onClosed(@NonNull CameraDevice camera) {
                    SimpleLog.logDebug(TAG + " openCamera onClosed", CameraBase.logTag);
                    super.onClosed(camera);
                }
            }, backgroundHandler);

            return true;
        } catch (CameraAccessException e) {
            SimpleLog.logDebug(TAG + " openCamera fail " + e.getMessage(), CameraBase.logTag);
            // The permit was taken before CameraManager.openCamera threw, so it is returned here.
            // setUpCameraOutputs catches its own access errors.
            cameraOpenCloseLock.release();
            return false;
        } catch (InterruptedException e) {
            SimpleLog.logDebug(TAG + " openCamera fail " + e.getMessage(), CameraBase.logTag);
            // Only tryAcquire throws InterruptedException here, and in that case it never took the
            // permit, so nothing is released.
            return false;
        }
    }

    /**
     * 捕捉会话的匹配，拍照监听
     */
    public final void createCaptureSession() {
        // Called from onOpened on the background thread. It creates the request builder and
        // session but does not start preview; startPreview or a pending MSG_START_PREVIEW does
        // that once onConfigured has set captureSession.
        SimpleLog.logDebug(TAG + " createCaptureSession start", CameraBase.logTag);

        if (surfaceTexture == null) {
            SimpleLog.logDebug(TAG + String.format(" createCaptureSession failed, mSurfaceTexture = null"), CameraBase.logTag);
            return;
        }
        // 设置预览的大小
        surfaceTexture.setDefaultBufferSize(getPreviewWidth(), getPreviewHeight());
        try {
            previewSurface = new Surface(surfaceTexture);

            // On this failure both the texture and the surface fields are cleared, so
            // setSurfaceTexture must be called again before another attempt.
            if (cameraDevice == null || !cameraOpened) {
                surfaceTexture = null;
                previewSurface = null;
                SimpleLog.logDebug(TAG + String.format(" createCaptureSession failed, mCameraDevice = %s, cameraOpened = %s",
                        cameraDevice, cameraOpened), CameraBase.logTag);
                return;
            }

            // 创建预览请求
            previewRequestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            // The preview request targets only the on-screen surface. The reader's surface is
            // listed in the session below, but only takePicture's request sends frames to it.
            previewRequestBuilder.addTarget(previewSurface);

            // 预览会话请求创建
            cameraDevice.createCaptureSession(Arrays.asList(previewSurface, imageReader.getSurface()),
                    new CameraCaptureSession.StateCallback() {

                @Override
                public void onConfigured(@NonNull CameraCaptureSession session) {
                    SimpleLog.logDebug(TAG + " createCaptureSession onConfigured", CameraBase.logTag);
                    // 相机可能已经关闭
                    if (cameraDevice == null || !cameraOpened) {
                        if (session != null) {
                            session.close();
                        }
                        return;
                    }
                    captureSession = session;
                    // Recomputes imageRotation, then puts flash-off and continuous-focus settings
                    // on the builder; these settings apply when startPreviewInternal builds the
                    // request.
                    updateOrientation();
                    applyFlashOff(previewRequestBuilder);
                    applyContinuousFocus(previewRequestBuilder);

                    // Reapplies a zoom level that was requested earlier, so the new session starts
                    // with the same crop region.
                    if (zoom > 0) {
                        setZoom(zoom);
                    }
                }

                @Override
                public void onConfigureFailed(@NonNull CameraCaptureSession session) {
                    SimpleLog.logDebug(TAG + " createCaptureSession onConfigureFailed", CameraBase.logTag);
                }

            }, backgroundHandler);

        } catch (CameraAccessException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e){
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sets up member variables related to camera.
     */
    public final String setUpCameraOutputs() {

        cameraManager = (CameraManager)context.getSystemService(Context.CAMERA_SERVICE);

        try {
            String[] cameraIdL = cameraManager.getCameraIdList();
            // Scans every camera id and stops at the first one whose facing matches lensFacing or
            // is unknown. If none matches, cameraId and characteristics keep their previous
            // values.
            for (String id : cameraIdL) {
                CameraCharacteristics cc = cameraManager.getCameraCharacteristics(id);
                Integer lf = cc.get(CameraCharacteristics.LENS_FACING);
                if(lf == null || lf == lensFacing){
                    cameraId = id;
                    characteristics = cc;
                    // 是否支持闪光灯
                    Boolean available =
                            characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                    this.flashSupported = available == null ? false : available;
                    // 相机FPS范围
                    fpsRanges = characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
                    sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
                    maxZoom = characteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
                    sensorActiveArraySize = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);

                    StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                    if (map != null) {
                        // 选择合适的预览尺寸
                        Size size = CameraUtils.chooseBestSize(Arrays.asList(map.getOutputSizes(SurfaceTexture.class)),
                                1280, 720,
                                CameraV2.PREVIEW_WIDTH, CameraV2.PREVIEW_HEIGHT);

                        // When isOrientationValid is true, the stored preview size is swapped; for
                        // example, a chosen size of 1920 x 1080 becomes a preview width of 1080
                        // and a height of 1920.
                        boolean validOrientation = CameraUtils.isOrientationValid(displayRotation, sensorOrientation);

                        setPreviewSize(
                                validOrientation ? size.getHeight() : size.getWidth(),
                                validOrientation ? size.getWidth() : size.getHeight()
                        );

                        // Still output for takePicture: its frames go to pictureImageListener, and
                        // createCaptureSession adds its surface to the session.
                        imageReader = ImageReader.newInstance(size.getWidth(), size.getHeight(), ImageFormat.YUV_420_888, 2);
                        imageReader.setOnImageAvailableListener(pictureImageListener, backgroundHandler);
                    }
                    break;
                }
            }
        } catch (CameraAccessException e) {
            SimpleLog.logDebug(TAG + " 设置相机失败：" + e.getMessage(), CameraBase.logTag);
        } catch (NullPointerException e) {
            // 设备不支持Camera2
            SimpleLog.logDebug(TAG + " 设备不支持Camera2", CameraBase.logTag);
        }

        // Returns the id that was selected, or the previous id if the scan found nothing or
        // failed.
        return cameraId;
    }

    @Override
    public void updateOrientation() {

        int degrees = 0;
        // Any rotation value not listed here counts as 0 degrees.
        switch (displayRotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }

        Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
        if (facing == CameraCharacteristics.LENS_FACING_FRONT) {
            degrees = (sensorOrientation + degrees) % 360;
            degrees = (360 - degrees) % 360;  // compensate the mirror
        } else if (facing == CameraCharacteristics.LENS_FACING_BACK) {
            degrees = (sensorOrientation - degrees + 360) % 360;
        } else {
            // Cameras that are neither front nor back facing get no rotation.
            degrees = 0;
        }

        imageRotation = degrees;
    }

    @Override
    public void stopPreview() {
        SimpleLog.logDebug(TAG + " stopPreview", CameraBase.logTag);
        // previewRequest is non-null only after startPreviewInternal has built it, so this call
        // does nothing before preview has started.
        if (captureSession == null || previewRequest == null
                || cameraDevice == null || !cameraOpened) {
            SimpleLog.logDebug(TAG + String.format(" stopPreview failed, mCaptureSession = %s, mCaptureSession = %s," +
                    "  mCameraDevice = %s, cameraClosed = %s",
                            captureSession, previewRequest, cameraDevice, cameraOpened ), CameraBase.logTag);
            return;
        }
        previewing = false;
        try {
            // stopRepeating ends the preview loop, and abortCaptures then discards any frames
            // still in flight.
            captureSession.stopRepeating();
            captureSession.abortCaptures();
        } catch (Exception e) {
            SimpleLog.logDebug(TAG + " stopPreview failed, errMsg: " + e.getMessage(), CameraBase.logTag);
        }

    }

    /**
     * If the camera or session is not ready yet, this hands off to the background handler, which
     * retries every 50 ms. backgroundHandler must exist, so openCamera must have run first.
     */
    @Override
    public void startPreview() {
        if (!cameraOpened || captureSession == null) {
            SimpleLog.logDebug(TAG + " startPreview [!cameraOpened || mCaptureSession == null]", CameraBase.logTag);
            Message message = Message.obtain();
            message.what = MSG_START_PREVIEW;
            backgroundHandler.sendMessageDelayed(message, 50);
        } else {
            SimpleLog.logDebug(TAG + " startPreview [cameraOpened && mCaptureSession != null]", CameraBase.logTag);
            startPreviewInternal();
        }
    }

    /**
     * Builds the request from the current builder, so settings left by setZoom, setTorch or
     * focusCallback all take effect here. It replaces the repeating request without a result
     * callback.
     */
    public final void startPreviewInternal(){
        SimpleLog.logDebug(TAG + " startPreviewInternal", CameraBase.logTag);
        if (previewRequestBuilder == null || !cameraOpened) {
            return;
        }

        previewing = true;
        previewRequest = previewRequestBuilder.build();

        try {
            if (captureSession == null) {
                // Without a session, the request is cleared so that stopPreview sees nothing to
                // stop.
                previewRequest = null;
                return;
            }
            captureSession.setRepeatingRequest(previewRequest, null, backgroundHandler);
            SimpleLog.logDebug(TAG + " startPreviewInternal success", CameraBase.logTag);
        } catch (CameraAccessException e) {
            SimpleLog.logDebug(TAG + " startPreviewInternal failed, errMsg: " + e.getMessage(), CameraBase.logTag);
        } catch (IllegalStateException e) {
            SimpleLog.logDebug(TAG + " startPreviewInternal failed, errMsg: " + e.getMessage(), CameraBase.logTag);
        } catch (IllegalArgumentException e) {
            SimpleLog.logDebug(TAG + " startPreviewInternal failed, errMsg: " + e.getMessage(), CameraBase.logTag);
        }
    }

    /**
     * 释放相机资源
     */
    @Override
    public void releaseCamera(){
        SimpleLog.logDebug(TAG + " releaseCamera", CameraBase.logTag);
        // Cleared before waiting on the lock, so a concurrent onConfigured or a preview retry
        // already sees the camera as closed.
        cameraOpened = false;
        try {
            cameraOpenCloseLock.acquire();
            if (previewRequestBuilder != null) {
                previewRequestBuilder.removeTarget(previewSurface);
                previewRequestBuilder.removeTarget(captureSurface);
                previewRequestBuilder = null;
            }
            if (previewSurface != null) {
                previewSurface.release();
                previewSurface = null;
            }
            if (captureSurface != null) {
                captureSurface.release();
                captureSurface = null;
            }
            if (captureSession != null) {
                // The session is closed before the device it belongs to.
                captureSession.close();
                captureSession = null;
            }
            if (cameraDevice != null) {
                cameraDevice.close();
                cameraDevice = null;
            }
            if (imageReader != null) {
                // The listener is detached before close, so no image callback reaches a reader
                // that is being closed.
                imageReader.setOnImageAvailableListener(null, null);
                imageReader.close();
                imageReader = null;
            }
            cameraManager = null;
            characteristics = null;
            previewRequest = null;

            // When this runs on the background thread itself, stopBackgroundThread quits that
            // thread without joining it.
            stopBackgroundThread();
        } catch (InterruptedException e) {
            throw new RuntimeException("Interrupted while trying to lock camera closing.", e);
        } finally {
            cameraOpenCloseLock.release();
        }
    }

    @Override
    public <T> void configureRequest(T request) {
        if (request == null) {
            return ;
        }
        if (!(request instanceof CaptureRequest.Builder)) {
            return ;
        }
        CaptureRequest.Builder requestBuilder = (CaptureRequest.Builder) request;
    }

    @Override
    public boolean isTorchOn() {
        if (!flashSupported) {
            return false;
        }
        if (previewRequestBuilder == null) {
            return false;
        }

        if (previewRequestBuilder.get(CaptureRequest.FLASH_MODE) == CaptureRequest.FLASH_MODE_TORCH) {
            return true;
        }

        return false;
    }

    @Override
    public <T> void applyFlashOff(T params) {
        if (params == null) {
            return ;
        }
        if (!(params instanceof CaptureRequest.Builder)) {
            return ;
        }

        CaptureRequest.Builder requestBuilder = (CaptureRequest.Builder) params;

        if (!flashSupported) {
            return;
        }
        // AE_MODE_ON is the plain auto-exposure mode without automatic flash, so with
        // FLASH_MODE_OFF the flash stays dark.
        requestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
        requestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
    }

    @Override
    public void setTorch(boolean toOpen) {
        if (!flashSupported) {
            return;
        }
        if (previewRequestBuilder == null) {
            return;
        }
        if (captureSession == null) {
            return;
        }

        previewRequestBuilder.set(CaptureRequest.FLASH_MODE, toOpen ? CaptureRequest.FLASH_MODE_TORCH : CaptureRequest.FLASH_MODE_OFF);
        previewRequest = previewRequestBuilder.build();
        try {
            captureSession.setRepeatingRequest(previewRequest, null, backgroundHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean setZoom(float zoom) {

        super.setZoom(zoom);

        if (cameraOpened == false
                || previewRequestBuilder == null
                || maxZoom < 1.f
                || sensorActiveArraySize == null) {
            return false;
        }

        // 裁剪区域计算
        Rect cropRegion = calculateZoomCropRegion(
                zoom,
                maxZoom,
                sensorActiveArraySize);

        if (cropRegion == null) {
            return false;
        }

        previewRequestBuilder.set(CaptureRequest.SCALER_CROP_REGION, cropRegion);
        if (captureSession == null) {
            // With no session, the crop region waits in the builder until startPreviewInternal
            // builds the request.
            return true;
        }
        try {
            previewRequest = previewRequestBuilder.build();
            captureSession.setRepeatingRequest(previewRequest, null, backgroundHandler);
        }catch (CameraAccessException e){
        } catch (IllegalStateException e) {
        }
        return true;
    }

    @Override
    public <T> void applyContinuousFocus(T params) {
        if (params == null) {
            return ;
        }
        if (!(params instanceof CaptureRequest.Builder)) {
            return ;
        }
        CaptureRequest.Builder requestBuilder = (CaptureRequest.Builder) params;
        // 自动对焦模式
        requestBuilder.set(CaptureRequest.CONTROL_AF_MODE,
                CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO);
    }

    @Override
    public <T> void applyFpsRange(T params) {
        if (params == null) {
            return ;
        }
        if (!(params instanceof CaptureRequest.Builder)) {
            return ;
        }
        CaptureRequest.Builder requestBuilder = (CaptureRequest.Builder) params;

        Range<Integer> selectedFpsRange = null;
        if (fpsRanges == null) {
            return;
        }
        // 从高到低选择第一个落在配置帧率范围内的FPS区间
        for (int i = fpsRanges.length - 1; i >= 0; i--) {
            Range<Integer> curFpsRange = fpsRanges[i];
            if (curFpsRange.getLower() >= config.getFrameMinRate() &&
                    curFpsRange.getUpper() <= config.getFrameMaxRate()) {
                selectedFpsRange = curFpsRange;
                break;
            }
        }

        if (selectedFpsRange == null) {
            SimpleLog.logInfo(TAG + " No suitable FPS range?", CameraBase.logTag);
            return;
        }

        SimpleLog.logInfo(TAG + " Setting FPS range to " + selectedFpsRange, CameraBase.logTag);
        requestBuilder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, selectedFpsRange);
    }

    @Override
    public void setSurfaceTexture(SurfaceTexture surface) {
        this.surfaceTexture = surface;
    }

    /**
     * 拍照
     */
    public void takePicture() {
        if (cameraDevice == null || captureSession == null) {
            return;
        }

        try {
            CaptureRequest.Builder captureBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            captureBuilder.addTarget(imageReader.getSurface());

            // 自动对焦
            captureBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);

            CameraCaptureSession.CaptureCallback CaptureCallback = new CameraCaptureSession.CaptureCallback() {
                @Override
                public void onCaptureCompleted(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull TotalCaptureResult result) {
                    // Once the still completes, the previous preview request is resumed; if
                    // preview was never started, previewRequest is null and preview stays stopped.
                    if (previewRequest != null && captureSession != null) {
                        try {
                            captureSession.setRepeatingRequest(previewRequest, null, backgroundHandler);
                        } catch (CameraAccessException e) {
                            e.printStackTrace();
                        }
                    }
                }
            };

            // The repeating preview is halted and in-flight frames dropped before the single still
            // request is sent; the completion callback above restarts preview.
            captureSession.stopRepeating();
            captureSession.abortCaptures();
            // A null handler makes Camera2 deliver the callback on the calling thread's Looper.
            captureSession.capture(captureBuilder.build(), CaptureCallback, null);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 捕捉预览帧数据监听
     */
    public ImageReader.OnImageAvailableListener previewImageListener =
            new ImageReader.OnImageAvailableListener() {
                // Takes the newest frame and drops older ones, converts it with
                // CameraUtils.imageToBytes, and passes it with its size to
                // callback.onPreviewFrame.
                @Override
                public void onImageAvailable(ImageReader reader) {
                    // 获取图片
                    final Image image = reader.acquireLatestImage();
                    if (image != null) {
                        if (callback != null) {
                            callback.onPreviewFrame(CameraUtils.imageToBytes(image),
                                    image.getWidth(),
                                    image.getHeight());
                        }
                        // Closing frees a slot in the reader; with a 2-image limit, images left
                        // open would stop new frames from arriving.
                        image.close();
                    }
                }
            };

    /**
     * 捕捉静止图片监听
     */
    public ImageReader.OnImageAvailableListener pictureImageListener =
            new ImageReader.OnImageAvailableListener() {
                // Registered on imageReader in setUpCameraOutputs, so it runs on the background
                // thread for each still frame that takePicture captures.
                @Override
                public void onImageAvailable(ImageReader reader) {
                    // 获取图片
                    final Image image = reader.acquireLatestImage();
                    if (image != null) {
                        if (callback != null) {
                            callback.onPictureTaken(CameraUtils.imageToBytes(image),
                                    image.getWidth(),
                                    image.getHeight());
                        }
                        image.close();
                    }
                }
            };

    /**
     * Starts a background thread and its {@link Handler}.
     */
    public final void startBackgroundThread() {
        // Each call creates a new thread and handler; the handler's callback acts only on
        // MSG_START_PREVIEW and returns false for every message.
        backgroundThread = new HandlerThread("CameraBackground");
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                // A null handler means stopBackgroundThread has run, so the retry is dropped
                // rather than re-posted.
                if (backgroundHandler == null) {
                    return false;
                }
                switch (msg.what) {
                    case MSG_START_PREVIEW:
                        if (cameraOpened && captureSession != null) {
                            startPreviewInternal();
                        } else {
                            Message message = Message.obtain();
                            message.what = MSG_START_PREVIEW;
                            if (backgroundHandler != null) {
                                backgroundHandler.sendMessageDelayed(message, 50);
                            }
                        }
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Stops the background thread and its {@link Handler}.
     */
    public final void stopBackgroundThread() {
        if (backgroundHandler != null) {
            // Pending MSG_START_PREVIEW retries are removed first, so none of them fire after
            // teardown.
            backgroundHandler.removeCallbacksAndMessages(null);
            backgroundHandler = null;
        }
        if (backgroundThread != null) {
            // quitSafely lets messages that are already due finish, then ends the looper.
            backgroundThread.quitSafely();
            try {
                // Waits for the thread to finish unless called on that thread; if interrupted,
                // backgroundThread keeps its reference.
                if (Thread.currentThread() != backgroundThread) {
                    backgroundThread.join();
                }
                backgroundThread = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 将图像数据保存到文件
     */
    public static class ImageSaver implements Runnable {

        /**
         * run copies plane 0 only: for a JPEG Image this is the whole encoded file, while for
         * YUV_420_888 it is just the Y plane.
         */
        public final Image image;

        // 图片的拍照地址
        public final File file;

        public ImageSaver(Image image, File file) {
            this.image = image;
            this.file = file;
        }

        @Override
        public void run() {
            ByteBuffer buffer = image.getPlanes()[0].getBuffer();
            byte[] bytes = new byte[buffer.remaining()];
            // 缓冲区字节拷贝
            buffer.get(bytes);
            FileOutputStream output = null;
            try {
                output=new FileOutputStream(file);
                output.write(bytes);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {

                // The image is closed in finally, whether or not the write succeeded, so its
                // buffer goes back to the reader.
                image.close();
                if (output != null) {
                    try {
                        output.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Crops a rectangle of (1 / zoom) size around the array centre. Example: a 4000 x 3000 array
     * at zoom 2 gives half-sizes 1000 and 750, so the crop is (1000, 750, 3000, 2250). A zoom
     * below 1 is clamped to 1, which gives the full array.
     */
    public Rect calculateZoomCropRegion(float zoom, float maxZoom, Rect activeArraySize) {

        if (activeArraySize == null) {
            return null;
        }

        float zoomRatio = MathUtils.clamp(zoom, 1, maxZoom);
        int cX = activeArraySize.width() / 2;
        int cY = activeArraySize.height() / 2;
        int minW = (int) (activeArraySize.width() * 0.5f / zoomRatio);
        int minH = (int) (activeArraySize.height() * 0.5f / zoomRatio);

        Rect crop = new Rect();
        crop.left = cX - minW;
        crop.top = cY - minH;
        crop.right = cX + minW;
        crop.bottom = cY + minH;

        return crop;
    }

    /**
     * Maps a touch point to sensor coordinates in four steps: fit the view onto the preview frame,
     * undo the rotation, scale into the current crop region, and build a box there. It then sets
     * AF and AE regions, starts an AF trigger and AE precapture, and hands results to
     * focusCallback.
     */
    public void onFocusTouch(MotionEvent event, int rotation, int viewWidth, int viewHeight) {
        if (cameraDevice == null || captureSession == null || !previewing) {
            return;
        }
        if (previewRequestBuilder == null) {
            return;
        }

        Size previewSize = new Size(1, 1);

        double ox = event.getX();
        double oy = event.getY();

        // 计算出点击区域相对于摄像头图像的坐标, 这里预览帧尺寸需要考虑到横竖的变化
        double nx = 0, ny = 0;
        int pw = previewSize.getWidth();
        int ph = previewSize.getHeight();
        // At 90 or 270 degrees the frame's width and height swap relative to the view.
        if (90 == imageRotation || 270 == imageRotation) {
            pw = previewSize.getHeight();
            ph = previewSize.getWidth();
        }
        // When the frame is relatively taller than the view, the view width sets the scale and the
        // vertical excess is split evenly. Example: a 1080 x 1920 frame in a 1080 x 1800 view
        // gives ratio 1 and ny = oy + (1920 − 1800) / 2 = oy + 60.
        if (ph * viewWidth > pw * viewHeight) {
            double ratio = viewWidth * 1.0 / pw;
            nx = ox / ratio + 0;
            ny = oy / ratio + (ph - viewHeight / ratio) / 2;
        }else {
            double ratio = viewHeight * 1.0 / ph;
            nx = ox / ratio + (pw - viewWidth / ratio) / 2;
            ny = oy / ratio + 0;
        }

        // 按旋转角度转换坐标
        double ix = 0, iy = 0;
        // Only 90 and 270 are rotated; any other value is treated as 0.
        if (90 == rotation) {
            ix = ny;
            iy = (previewSize.getHeight() - nx);
        }else if (270 == rotation) {
            ix = (previewSize.getWidth() - ny);
            iy = nx;
        }else {
            ix = nx;
            iy = ny;
        }

        // 这里计算出在全屏幕下，点击区域在图片上的坐标
        Rect sensorArraySize = previewRequest.get(CaptureRequest.SCALER_CROP_REGION);
        if (sensorArraySize == null) {
            SimpleLog.logDebug(TAG + " can't get crop region", CameraBase.logTag);
            sensorArraySize = defaultCropRegion;
        }
        double cx = 0, cy = 0;
        int sw = sensorArraySize.width();
        int sh = sensorArraySize.height();
        // The frame is fitted inside the crop region by whichever axis limits it, and centred
        // along the other axis.
        if (previewSize.getHeight() * sw > previewSize.getWidth() * sh){
            double ratio = sh * 1.0 / previewSize.getHeight();
            cx = ix * ratio + (sw - previewSize.getWidth() * ratio) / 2;
            cy = iy * ratio + 0;
        }else {
            double ratio = sw * 1.0 / previewSize.getWidth();
            cx = ix * ratio + 0;
            cy = iy * ratio + (sh - previewSize.getHeight() * ratio) / 2;
        }
        // Shifts from crop-relative coordinates to full sensor coordinates.
        cx += sensorArraySize.left;
        cy += sensorArraySize.top;

        Rect areaRect = new Rect();
        // The focus box spans 10 percent of the crop region's width and height, centered on the
        // touch, and is clamped to the region's bounds.
        areaRect.left = CameraUtils.clamp((int) (cx - 0.05 * sensorArraySize.width()), sensorArraySize.left, sensorArraySize.right);
        areaRect.right = CameraUtils.clamp((int) (cx + 0.05 * sensorArraySize.width()), sensorArraySize.left, sensorArraySize.right);
        areaRect.top = CameraUtils.clamp((int) (cy - 0.05 * sensorArraySize.height()), sensorArraySize.top, sensorArraySize.bottom);
        areaRect.bottom = CameraUtils.clamp((int) (cy + 0.05 * sensorArraySize.height()), sensorArraySize.top, sensorArraySize.bottom);
        previewRequestBuilder.set(CaptureRequest.CONTROL_AF_REGIONS, new MeteringRectangle[]{ new MeteringRectangle(areaRect, MeteringRectangle.METERING_WEIGHT_MAX) });
        previewRequestBuilder.set(CaptureRequest.CONTROL_AE_REGIONS, new MeteringRectangle[]{ new MeteringRectangle(areaRect, MeteringRectangle.METERING_WEIGHT_MAX) });
        // AUTO mode with a START trigger runs a single focus scan. These trigger values stay in
        // the repeating request until focusCallback replaces them.
        previewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_AUTO);
        previewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_START);
        previewRequestBuilder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_START);
        previewRequest = previewRequestBuilder.build();

        try {
            SimpleLog.logDebug(TAG + " -----------startFocus-----------", CameraBase.logTag);
            // Unlike the normal preview, this repeating request reports each result to
            // focusCallback, which watches for the AF lock.
            captureSession.setRepeatingRequest(previewRequest, focusCallback, backgroundHandler);
        } catch (CameraAccessException e) {
            SimpleLog.logDebug(TAG + " setRepeatingRequest failed, " + e.getMessage(), CameraBase.logTag);
        }
    }

    /**
     * 回调 到达对焦模式后，重置相机预览请求
     */
    public CameraCaptureSession.CaptureCallback focusCallback = new CameraCaptureSession.CaptureCallback() {

        // When AF reports a lock, successful or not, it restores continuous-video AF, cancels the
        // AF trigger and sets precapture to idle. startPreviewInternal then swaps in a repeating
        // request with no callback, which ends the focus cycle; the AF and AE regions stay on the
        // builder.
        private void processResult(CaptureResult partialResult){
            Integer afState = partialResult.get(CaptureResult.CONTROL_AF_STATE);
            if (afState == null) {
                return ;
            }

            // 对焦已锁定（成功或失败）
            if (CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED == afState ||
                    CaptureRequest.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED == afState) {
                SimpleLog.logDebug(TAG + " -----------endFocus-----------", CameraBase.logTag);

                previewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO);
                previewRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
                previewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_CANCEL);
                previewRequestBuilder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_IDLE);

                startPreviewInternal();
            }
        }

        @Override
        public void onCaptureCompleted(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull TotalCaptureResult partialResult) {
            this.processResult(partialResult);
        }

        @Override
        public void onCaptureProgressed(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull CaptureResult partialResult) {
            this.processResult(partialResult);
        }
    };
}
