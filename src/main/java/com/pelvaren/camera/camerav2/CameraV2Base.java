/*
 * Holds the shared Camera2 state: the device, its capture session, a reusable request builder and
 * a background handler thread for capture callbacks, leaving mode switching to subclasses through
 * setCameraMode. takePicture passes a busy guard and goes straight to captureStillImage, while
 * lockFocus and triggerPrecapture start a focus and exposure sequence by setting cameraState and
 * sending one-shot requests; the shared captureCallback moves cameraState forward on each result
 * until it too calls captureStillImage. A still capture pauses the repeating preview and resumes
 * it from previewRequest. Flash and zoom edit requestBuilder, rebuild previewRequest and restart
 * the repeating request.
 */
package com.pelvaren.camera.camerav2;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.media.ImageReader;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Range;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.pelvaren.camera.CameraConfig;
import com.pelvaren.camera.base.CameraBase;
import com.pelvaren.camera.callback.ITakePictureCallBack;
import com.pelvaren.camera.callback.IVideoRecordCallBack;
import com.pelvaren.custom.thread.AppExecutors;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public abstract class CameraV2Base extends CameraBase {

    public static final String logTag = "CameraV2Base";

    /**
     * Static, so one array is shared by every instance.
     */
    public static Range<Integer>[] supportedFpsRanges;

    public CameraManager cameraManager;
    public CameraCharacteristics cameraCharacteristics;
    public String cameraId = "0";
    
    public ImageReader stillImageReader;
    public ImageReader imageReader;
    /**
     * Sensor area that zoomBy crops from; zoom is refused while it is null.
     */
    public Rect activeArraySize;

    public CameraDevice cameraDevice;
    public CameraCaptureSession captureSession;
    public CaptureRequest.Builder requestBuilder;
    /**
     * Last built preview request; still capture and unlockFocus resume repeating with it, so
     * builder changes must be rebuilt into it to survive a capture.
     */
    public CaptureRequest previewRequest;
    public Surface previewSurface;
    public Surface videoSurface;
    public ITakePictureCallBack takePictureCallBack;

    public enum CameraMode {
        PREVIEW, STILL_CAPTURE, VIDEO
    }

    /**
     * Steps of the still-capture sequence read by captureCallback; STATE_PICTURE_TAKEN also blocks
     * a second captureStillImage until the first completes.
     */
    public enum CameraState {
        STATE_PREVIEW, STATE_WAITING_LOCK, STATE_WAITING_PRECAPTURE, STATE_WAITING_NON_PRECAPTURE, STATE_PICTURE_TAKEN
    }

    public CameraState cameraState = CameraState.STATE_PREVIEW;
    /**
     * Set by lockFocus; when set, a finished still capture returns to preview through unlockFocus,
     * which also cancels the AF trigger.
     */
    public boolean lockRequested;
    public HandlerThread backgroundThread;
    public Handler backgroundHandler;

    /**
     * Blocks takePicture while true; setPaused reconfigures when it changes.
     */
    public boolean paused = false;

    public CameraV2Base(Context context, @NonNull View canvas, @Nullable CameraConfig config) {
        super(context, canvas, config);

        // Fills the inherited configure and video-record slots with their Camera2 versions, which
        // the methods below call.
        cameraConfigure = new CameraV2ConfigureImpl();
        videoRecord = new CameraV2VideoRecord();
    }

    public abstract void setCameraMode(CameraMode mode);

    /**
     * Leaves the builder untouched unless the inherited flashSupported flag is set.
     */
    public final void applyAeMode(CaptureRequest.Builder builder) {
        if (!flashSupported) {
            return;
        }
        builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH);
    }

    /**
     * Capture callbacks registered with backgroundHandler run on this thread. The handler callback
     * returns false, so messages fall through to Handler's own handling.
     */
    public void startBackgroundThread() {
        backgroundThread = new HandlerThread("CameraBackground");
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper(), message -> false);
    }

    /**
     * Drops queued work first, then lets the looper finish and waits for the thread to end; if the
     * wait is interrupted, backgroundThread keeps its reference.
     */
    public void stopBackgroundThread() {
        if (backgroundHandler != null) {
            backgroundHandler.removeCallbacksAndMessages(null);
            backgroundHandler = null;
        }

        if (backgroundThread != null) {
            backgroundThread.quitSafely();
            try {
                backgroundThread.join();
                backgroundThread = null;
            } catch (InterruptedException e) {
                if (CameraBase.debug) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns at once while an earlier picture holds busy. The flag clears only by the timer, not
     * on capture completion, so a second request inside that second is ignored.
     */
    public final void startTakePicture(ITakePictureCallBack callBack) {
        if (busy.get()) {
            return;
        }
        busy.set(true);

        takePictureCallBack = callBack;

        // 1秒后自动复位busy标志
        CameraV2Base base = this;
        AppExecutors.getInstance().scheduleDelayed(base::resetTakePictureFlag, 1000L);

        captureStillImage();
    }

    public void captureStillImage() {
        try {
            // Guards against a second still request while one is in flight; the completion
            // callback below puts the state back to STATE_PREVIEW.
            if (cameraState == CameraState.STATE_PICTURE_TAKEN) {
                return;
            }

            if (!opened || cameraDevice == null || stillImageReader == null || captureSession == null) {
                return;
            }

            // Set before sending, so results arriving meanwhile fall to the default branch of
            // captureCallback and trigger nothing.
            cameraState = CameraState.STATE_PICTURE_TAKEN;
            CaptureRequest.Builder captureBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            captureBuilder.addTarget(stillImageReader.getSurface());
            captureBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);

            // 照片拍完后，置为预览状态
            CameraCaptureSession.CaptureCallback captureCallback = new CameraCaptureSession.CaptureCallback() {

                @Override
                public void onCaptureCompleted(@NonNull CameraCaptureSession session,
                                               @NonNull CaptureRequest request,
                                               @NonNull TotalCaptureResult result) {
                    cameraState = CameraState.STATE_PREVIEW;
                    if (lockRequested) {
                        unlockFocus();
                    } else {
                        try {
                            // Uses the outer shared callback, not this one-shot one, so preview
                            // results keep driving handleCaptureResult.
                            session.setRepeatingRequest(previewRequest, CameraV2Base.this.captureCallback, backgroundHandler);
                        } catch (CameraAccessException e) {
                            if (CameraBase.debug) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            };

            // Stops and flushes preview requests so the still request is not queued behind them.
            // Repeating is resumed in the completion callback, through unlockFocus when
            // lockRequested is set.
            captureSession.stopRepeating();
            captureSession.abortCaptures();
            captureSession.capture(captureBuilder.build(), captureCallback, backgroundHandler);
        } catch (CameraAccessException e) {
            if (CameraBase.debug) {
                e.printStackTrace();
            }
        }
    }

    /**
     * First step of the focus-then-capture sequence: results of this one-shot request reach
     * captureCallback in STATE_WAITING_LOCK.
     */
    public void lockFocus() {
        try {
            if (!opened || requestBuilder == null || captureSession == null) {
                return;
            }
            // The AF start trigger is added only when autofocus is supported. Values set on requestBuilder
            // persist into later builds until overwritten.
            if (autoFocusSupported) {
                requestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_START);
            }
            lockRequested = true;
            cameraState = CameraState.STATE_WAITING_LOCK;
            captureSession.capture(requestBuilder.build(), captureCallback, backgroundHandler);
        } catch (CameraAccessException e) {
            if (CameraBase.debug) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Asks auto-exposure to meter before the shot; captureCallback then waits in
     * STATE_WAITING_PRECAPTURE.
     */
    public final void triggerPrecapture() {
        if (!opened || requestBuilder == null || captureSession == null) {
            return;
        }
        try {
            requestBuilder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_START);
            cameraState = CameraState.STATE_WAITING_PRECAPTURE;
            captureSession.capture(requestBuilder.build(), captureCallback, backgroundHandler);
        } catch (CameraAccessException e) {
            if (CameraBase.debug) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shared by preview, lock and precapture requests; partial and total results both go through
     * handleCaptureResult, so a step can fire on a partial result.
     */
    public CameraCaptureSession.CaptureCallback captureCallback = new CameraCaptureSession.CaptureCallback() {

        @Override
        public void onCaptureProgressed(@NonNull CameraCaptureSession session,
                                        @NonNull CaptureRequest request,
                                        @NonNull CaptureResult partialResult) {
            handleCaptureResult(partialResult);
        }

        @Override
        public void onCaptureCompleted(@NonNull CameraCaptureSession session,
                                       @NonNull CaptureRequest request,
                                       @NonNull TotalCaptureResult result) {
            handleCaptureResult(result);
        }

        public final void handleCaptureResult(CaptureResult result) {
            switch (cameraState) {
                case STATE_PREVIEW:
                    break;

                // No AF state means no autofocus is reported, so the shot is taken at once.
                case STATE_WAITING_LOCK:
                    Integer afState = result.get(CaptureResult.CONTROL_AF_STATE);
                    if (afState == null) {
                        captureStillImage();
                        break;
                    }
                    // Only INACTIVE and the two locked states act; others, such as scanning, wait
                    // for the next result. A lock proceeds whether or not it focused, capturing
                    // directly when AE is converged or unreported, else running precapture first.
                    if (afState == CaptureResult.CONTROL_AF_STATE_INACTIVE) {
                        triggerPrecapture();
                    } else if (CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED == afState ||
                            CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED == afState) {
                        Integer aeState = result.get(CaptureResult.CONTROL_AE_STATE);
                        if (aeState == null || aeState == CaptureResult.CONTROL_AE_STATE_CONVERGED) {
                            captureStillImage();
                        } else {
                            triggerPrecapture();
                        }
                    }
                    break;

                case STATE_WAITING_PRECAPTURE:
                    Integer stateInPrecapture = result.get(CaptureResult.CONTROL_AE_STATE);
                    // Waits until AE reports precapture started or flash required; a null state
                    // moves on at once.
                    if (stateInPrecapture == null ||
                            stateInPrecapture == CaptureResult.CONTROL_AE_STATE_PRECAPTURE ||
                            stateInPrecapture == CaptureResult.CONTROL_AE_STATE_FLASH_REQUIRED) {
                        cameraState = CameraState.STATE_WAITING_NON_PRECAPTURE;
                    }
                    break;

                case STATE_WAITING_NON_PRECAPTURE:
                    Integer stateAfterPrecapture = result.get(CaptureResult.CONTROL_AE_STATE);
                    // Captures once AE has left PRECAPTURE, for example on reaching CONVERGED.
                    if (stateAfterPrecapture == null || stateAfterPrecapture != CaptureResult.CONTROL_AE_STATE_PRECAPTURE) {
                        captureStillImage();
                    }
                    break;

                // STATE_PICTURE_TAKEN lands here, so results during a still capture are ignored.
                default:
                    break;
            }
        }
    };

    private void resetTakePictureFlag() {
        busy.set(false);
    }

    public void setPaused(boolean paused) {
        // Unchanged values are ignored. A change reconfigures only while opened.
        if (this.paused == paused) {
            return;
        }
        this.paused = paused;

        if (!opened) {
            return;
        }

        reconfigure();
    }

    @Override
    public boolean isFlashEnabled() {
        if (flashSupported && requestBuilder != null) {
            // Reads the builder's FLASH_MODE, so it reflects what was last set on requestBuilder,
            // not what the device reports.
            return requestBuilder.get(CaptureRequest.FLASH_MODE) == CaptureRequest.FLASH_MODE_TORCH;
        }
        return false;
    }

    @Override
    public void setFlashEnabled(boolean torch) {
        if (!flashSupported) {
            return;
        }
        if (requestBuilder == null || captureSession == null) {
            return;
        }
        // What is written into the builder is up to CameraV2ConfigureImpl; the rebuild below
        // carries it to the running preview and to resumes after a still capture.
        cameraConfigure.setFlashMode(requestBuilder, torch);
        try {
            previewRequest = requestBuilder.build();
            captureSession.setRepeatingRequest(previewRequest, captureCallback, backgroundHandler);
        } catch (CameraAccessException e) {
            if (CameraBase.debug) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void takePicture(ITakePictureCallBack callBack) {
        // Requires an open session, opened, not paused, and a callback.
        if (captureSession != null &&
                opened &&
                !paused &&
                callBack != null) {
            startTakePicture(callBack);
        }
    }

    @Override
    public final void prepareVideoRecord(IVideoRecordCallBack callBack) {
        if (!opened || videoRecord == null || callBack == null || getView() == null) {
            return;
        }
        // Recording setup uses the inherited video size and the sensor rotation.
        videoRecord.setUpRecording(this, getVideoSize(), getRotateDegree().getSensorDegree(), callBack);
        // Only a TextureView gets a preview surface, a new Surface over its SurfaceTexture; other
        // views get none here.
        if (getView() instanceof TextureView) {
            TextureView textureView = (TextureView) getView();
            Surface textureViewSurface = new Surface(textureView.getSurfaceTexture());
            videoRecord.setPreviewSurface(textureViewSurface);
        }
    }

    @Override
    public final void startVideoRecord() {
        if (!opened || videoRecord == null) {
            return;
        }
        // The subclass switches to video mode before the recorder starts; stopVideoRecord reverses
        // this, stopping the recorder first.
        setCameraMode(CameraMode.VIDEO);
        videoRecord.startRecording();
    }

    @Override
    public final void stopVideoRecord() {
        if (!opened) {
            return;
        }
        videoRecord.stopRecording(false);
        setCameraMode(CameraMode.PREVIEW);
    }

    /**
     * Sends the AF cancel as a one-shot, returns the state to STATE_PREVIEW, then restores the
     * repeating preview from previewRequest.
     */
    public final void unlockFocus() {
        if (!opened || requestBuilder == null || captureSession == null) {
            return;
        }
        try {
            // The AF cancel trigger is sent only when autofocus is supported, mirroring lockFocus.
            if (autoFocusSupported) {
                requestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_CANCEL);
            }
            captureSession.capture(requestBuilder.build(), captureCallback, backgroundHandler);
            cameraState = CameraState.STATE_PREVIEW;
            captureSession.setRepeatingRequest(previewRequest, captureCallback, backgroundHandler);
        } catch (CameraAccessException e) {
            if (CameraBase.debug) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean zoomBy(float oldZoomRatio) {
        // The parent's zoomBy runs first; the checks below then read the inherited zoomRatio.
        super.zoomBy(oldZoomRatio);

        if (!opened || cameraConfigure == null || requestBuilder == null) {
            return false;
        }

        if (zoomRatio < 1) {
            return false;
        }
        if (activeArraySize == null) {
            return false;
        }

        if (!(cameraConfigure instanceof CameraV2ConfigureImpl)) {
            return false;
        }
        CameraV2ConfigureImpl clientSettings = (CameraV2ConfigureImpl) cameraConfigure;
        // The crop comes from CameraV2ConfigureImpl using both the old and current ratio; a null
        // result refuses the zoom.
        Rect newRect = clientSettings.getClampedZoomRect(oldZoomRatio, zoomRatio, activeArraySize);
        if (newRect == null) {
            return false;
        }

        requestBuilder.set(CaptureRequest.SCALER_CROP_REGION, newRect);
        // Without a session only the builder changes, still returning true. Access and state
        // errors on restart are swallowed and also return true.
        if (captureSession != null) {
            try {
                previewRequest = requestBuilder.build();
                captureSession.setRepeatingRequest(previewRequest, captureCallback, backgroundHandler);
            } catch (CameraAccessException e) {
                // ignored
            } catch (IllegalStateException e) {
                // ignored
            }
        }
        return true;
    }
}
