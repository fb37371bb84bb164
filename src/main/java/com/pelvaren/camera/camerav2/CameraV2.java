/*
 * Opens an Android camera2 device whose preview goes to a TextureView, and runs its capture
 * sessions. openCamera picks a camera by facing, creates a YUV reader and a JPEG reader at the
 * chosen sizes, and opens the device. The device's onOpened callback then starts a preview
 * session, whose repeating request feeds both the view and the YUV reader. Device, session and
 * image callbacks run on backgroundHandler, and the one-permit cameraLock keeps releaseCamera from
 * running while an open is still waiting for its device callback. setCameraMode closes the current
 * session and builds a preview or a recording session in its place.
 */
package com.pelvaren.camera.camerav2;

import android.Manifest;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.media.MediaRecorder;
import android.os.Build;
import android.text.TextUtils;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.RequiresPermission;

import com.pelvaren.architecture.utils.CompatUtils;
import com.pelvaren.camera.CameraConfig;
import com.pelvaren.camera.SimpleLog;
import com.pelvaren.camera.convert.Yuv420ConvertUtils;
import com.pelvaren.camera.enums.CameraFacing;
import com.pelvaren.camera.utils.CameraOrientationUtils;
import com.pelvaren.camera.utils.CameraUtils;
import com.pelvaren.camera.utils.PreviewUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Fields used here but not declared here, such as captureSession, requestBuilder, opened,
 * previewing and cameraId, are inherited from CameraV2Base. openCamera, the session callbacks and
 * releaseCamera set and clear them in turn.
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class CameraV2 extends CameraV2Base {

    public static final String TAG = "CameraV2";

    /**
     * openCamera takes the single permit with a 2.5 s timeout, and the device's onOpened,
     * onDisconnected or onError callback gives it back. releaseCamera holds it for the whole
     * teardown, so a release that overlaps an open waits until the device has reported.
     */
    public final Semaphore cameraLock = new Semaphore(1);
    /**
     * Created in openCamera for the YUV reader and dropped in releaseCamera. startPreview and
     * stopPreview switch its enabled flag rather than detaching it.
     */
    public OnPreviewImageAvailableListenerImpl previewListener;
    /** 预览帧回调与释放之间的同步锁 */
    public final Object syncLock = new Object();
    /** 为 true 时预览会话不带拍照输出 */
    public boolean pictureSurfaceEnabled = false;

    /**
     * Only hands the arguments to the base class; no camera is touched until openCamera.
     */
    public CameraV2(Context context, @NonNull View view, @Nullable CameraConfig config) {
        super(context, view, config);
    }


    /**
     * Runs on the background handler for each JPEG that stillImageReader delivers. The JPEG
     * bytes are all in plane 0, and the image is closed only after they are copied out, so the
     * bytes stay valid after close. The reader was built with maxImages 2, so an image that is
     * never closed would stall later captures.
     */
    private void handleStillImage(ImageReader reader) {
        Image image = reader.acquireNextImage();
        ByteBuffer buffer = image.getPlanes()[0].getBuffer();
        byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);
        // The callback is cleared after one delivery, so each picture request gets exactly one
        // JPEG, and later images are closed unread while it stays null.
        if (takePictureCallBack != null) {
            // The width and height reported are the picture size picked in chooseCamera, which is
            // also the size the JPEG reader was created with.
            takePictureCallBack.onPictureData(bytes, rotateDegree.getSensorDegree(), getPictureSize().getWidth(), getPictureSize().getHeight());
            takePictureCallBack = null;
        }
        image.close();
    }


    /**
     * The reader listener is already registered on backgroundHandler, so this posts the handling
     * as a later message on that same thread rather than running it inline.
     */
    private void dispatchStillImage(final ImageReader reader) {
        SimpleLog.log(TAG + " still capture onImageAvailable", debug);
        backgroundHandler.post(() -> handleStillImage(reader));
    }


    /**
     * 打开相机前准备输出所需的后台线程
     */
    public void prepareOutputs() {
        // A thread is started only when no handler exists, so calling this again does nothing
        // while a handler is present.
        if (backgroundHandler == null) {
            startBackgroundThread();
        }
    }

    /**
     * 相机释放后停止后台线程
     */
    public void releaseOutputs() {
        // Called near the end of releaseCamera, after the readers' listeners have been removed and
        // the device has been closed.
        stopBackgroundThread();
    }

    /**
     * stop camera session
     */
    public void stopCameraSession() {
        // previewing is cleared first so that startPreviewInternal can issue a repeating request
        // again on the next session.
        previewing = false;
        try {
            captureSession.stopRepeating();
        } catch (Exception e) {
            SimpleLog.log(TAG + " stopCameraSession failed, errMsg: " + e.getMessage(), debug);
            CompatUtils.handleThrowable(e);
        }
        SimpleLog.log(TAG + " stopCameraSession", debug);
        // The session is closed and dropped only while the camera is marked open.
        if (opened && captureSession != null) {
            captureSession.close();
            captureSession = null;
            SimpleLog.log(TAG + " stopCameraSession success", debug);
        }
    }

    @Override
    public void setCameraMode(CameraMode mode) {
        // The current session is closed before a new one is built for the mode, so any mode other
        // than PREVIEW or VIDEO leaves the camera with no session.
        stopCameraSession();
        switch (mode) {
            case PREVIEW:
                startPreviewSession();
                break;
            case VIDEO:
                startVideoSession();
                break;
        }
    }

    /**
     * get a camera id by facing and read its characteristics and output sizes
     *
     * @param facing CameraFacing
     * @return Camera id
     */
    public final String chooseCamera(CameraFacing facing) {
        // Takes the first id whose LENS_FACING matches the request, and an id that reports no
        // facing also counts as a match. For example, with ids reporting back then front and a
        // front request, the first id is skipped and the second is taken.
        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);

        try {
            String[] cameraIds = cameraManager.getCameraIdList();
            for (String id : cameraIds) {
                CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(id);
                Integer facingValue = characteristics.get(CameraCharacteristics.LENS_FACING);
                int facingInt = CameraUtils.toLensFacing(facing);
                if (facingValue != null && facingValue != facingInt) {
                    continue;
                }
                // These fields are set only for the chosen id. If no id matches, cameraId keeps
                // whatever value it had before, and that value is returned.
                cameraId = id;
                cameraCharacteristics = characteristics;
                Boolean available = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                flashSupported = available == null ? false : available;
                int[] afAvailableModes = characteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
                // Auto focus counts as supported only when more than one AF mode is listed.
                autoFocusSupported = afAvailableModes != null && afAvailableModes.length > 1;
                supportedFpsRanges = characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
                zoomRatio = characteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
                activeArraySize = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
                sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
                // Combines facing, display rotation and sensor orientation; getSensorDegree of
                // this result is the rotation passed with each JPEG.
                rotateDegree = CameraOrientationUtils.getRotateDegree(facing, displayRotation, sensorOrientation);

                StreamConfigurationMap map = characteristics.get(CameraCharacteristics
                        .SCALER_STREAM_CONFIGURATION_MAP);

                if (map != null) {
                    // All three searches aim at previewWidth x previewHeight. Preview, JPEG and
                    // video sizes are therefore each the best match to the same requested size
                    // within their own output list, and the readers in openCamera are built from
                    // these sizes.
                    List<Size> previewSizes = Arrays.asList(map.getOutputSizes(SurfaceTexture.class));
                    Size size = PreviewUtils.findBestSize(previewSizes, previewWidth, previewHeight, previewWidth, previewHeight);
                    setCameraSize(size.getWidth(), size.getHeight());

                    List<Size> pictureSizes = Arrays.asList(map.getOutputSizes(ImageFormat.JPEG));
                    size = PreviewUtils.findBestSize(pictureSizes, previewWidth, previewHeight, previewWidth, previewHeight);
                    setPictureSize(size.getWidth(), size.getHeight());

                    List<Size> videoSizes = Arrays.asList(map.getOutputSizes(MediaRecorder.class));
                    size = PreviewUtils.findBestSize(videoSizes, previewWidth, previewHeight, previewWidth, previewHeight);
                    setVideoSize(size.getWidth(), size.getHeight());
                }
                break;
            }
        } catch (CameraAccessException e) {
            SimpleLog.log(TAG + " 设置相机失败：" + e.getMessage(), debug);
            CompatUtils.handleThrowable(e);
        } catch (NullPointerException ignored) {
            SimpleLog.log(TAG + " 设备不支持Camera2", debug);
        }

        return cameraId;
    }

    /**
     * release camera
     */
    @Override
    public void releaseCamera() {
        SimpleLog.log(TAG + " releaseCamera", debug);
        // opened is cleared before waiting on the lock, so a session callback that checks it
        // closes its session instead of starting a preview.
        opened = false;
        cameraType = CameraType.SCAN;
        try {
            // Waits with no timeout, so a release that comes in during an open blocks until a
            // device callback returns the permit.
            cameraLock.acquire();
            if (videoRecord != null && videoRecord.isRecording()) {
                // A recording that is still running when the camera is released is stopped and
                // its file discarded.
                videoRecord.stopRecording(true);
            }
            // Targets are removed before their surfaces are released. The builder is then dropped,
            // so startPreviewInternal returns early until a new preview session makes a new one.
            if (requestBuilder != null) {
                requestBuilder.removeTarget(previewSurface);
                requestBuilder.removeTarget(videoSurface);
                requestBuilder = null;
            }
            if (previewSurface != null) {
                previewSurface.release();
                previewSurface = null;
            }
            if (videoSurface != null) {
                videoSurface.release();
                videoSurface = null;
            }
            if (captureSession != null) {
                captureSession.close();
                captureSession = null;
            }
            // Listeners are detached before each reader is closed.
            if (imageReader != null) {
                imageReader.setOnImageAvailableListener(null, null);
                imageReader.close();
                imageReader = null;
            }
            if (previewListener != null) {
                previewListener = null;
            }
            if (stillImageReader != null) {
                stillImageReader.setOnImageAvailableListener(null, null);
                stillImageReader.close();
                stillImageReader = null;
            }
            if (cameraDevice != null) {
                cameraDevice.close();
                cameraDevice = null;
            }
            releaseOutputs();
            cameraManager = null;
            cameraCharacteristics = null;
            previewRequest = null;
            // Runs while the permit is still held, after all camera objects have been dropped.
            if (interfaceCallBack != null) {
                interfaceCallBack.onCameraReleased();
            }
        } catch (InterruptedException e) {
            throw new RuntimeException("Interrupted while trying to lock camera closing.", e);
        } finally {
            cameraLock.release();
        }
    }

    /**
     * open camera
     *
     * @return open success or fail
     */
    @Override
    @RequiresPermission(allOf = Manifest.permission.CAMERA)
    public boolean openCamera() {
        SimpleLog.log(TAG + " openCamera", debug);
        // The preview surface is built from a TextureView's SurfaceTexture, so any other view type
        // ends the open here.
        if (!(getView() instanceof TextureView)) {
            SimpleLog.log(TAG + " openCamera failed, error previewView", debug);
            return false;
        }
        // chooseCamera must run before the readers below, because it sets the camera and picture
        // sizes they are created with.
        cameraId = chooseCamera(cameraFacing);
        if (TextUtils.isEmpty(cameraId)) {
            SimpleLog.log(TAG + " openCamera failed, Could not find requested camera.", debug);
            return false;
        }
        try {
            prepareOutputs();
            // The permit is held from here until a StateCallback fires. If the wait runs out after
            // 2.5 s, the method returns false after prepareOutputs has already run. If openCamera
            // throws an access or security error after this point, the permit is released there.
            if (!cameraLock.tryAcquire(2500, TimeUnit.MILLISECONDS)) {
                return false;
            }
            // YUV frames feed the scan callback. Two buffers let one frame be processed while the
            // next one arrives. Its surface is later used as videoSurface.
            imageReader = ImageReader.newInstance(getCameraSize().getWidth(), getCameraSize().getHeight(), ImageFormat.YUV_420_888, 2);
            previewListener = new OnPreviewImageAvailableListenerImpl();
            imageReader.setOnImageAvailableListener(previewListener, backgroundHandler);
            // The JPEG reader is created at the picture size, and its images go through
            // dispatchStillImage.
            stillImageReader = ImageReader.newInstance(getPictureSize().getWidth(), getPictureSize().getHeight(), ImageFormat.JPEG, 2);
            stillImageReader.setOnImageAvailableListener(
                    this::dispatchStillImage, backgroundHandler);
            // All three outcome callbacks below return the permit taken above, and they run on
            // backgroundHandler.
            cameraManager.openCamera(cameraId, new CameraDevice.StateCallback() {
                @Override
                public void onClosed(@NonNull CameraDevice camera) {
                    super.onClosed(camera);
                    SimpleLog.log(TAG + " openCamera onClosed", debug);
                }

                @Override
                public void onDisconnected(@NonNull CameraDevice camera) {
                    SimpleLog.log(TAG + " openCamera onDisconnected", debug);
                    cameraLock.release();
                    // cameraDevice is dropped, so a session that is configured later finds it null
                    // and closes itself.
                    camera.close();
                    cameraDevice = null;
                }

                @Override
                public void onError(@NonNull CameraDevice camera, int error) {
                    SimpleLog.log(TAG + " openCamera onError " + error, debug);
                    cameraLock.release();
                    camera.close();
                    cameraDevice = null;
                }

                @Override
                public void onOpened(@NonNull CameraDevice camera) {
                    SimpleLog.log(TAG + " openCamera onOpened", debug);
                    cameraLock.release();
                    // The device is stored and the open flag is set before the preview session
                    // starts, because startPreviewSession checks opened and uses
                    // cameraDevice.
                    cameraDevice = camera;
                    opened = true;
                    if (interfaceCallBack != null) {
                        interfaceCallBack.onCameraOpened();
                    }
                    startPreviewSession();
                }
            }, backgroundHandler);
        } catch (CameraAccessException | SecurityException e) {
            cameraLock.release();
            SimpleLog.log(TAG + " openCamera fail " + e.getMessage(), debug);
            CompatUtils.handleThrowable(e);
            return false;
        } catch (InterruptedException e) {
            // The wait was interrupted before a permit was taken, so there is nothing to release
            // here.
            SimpleLog.log(TAG + " openCamera fail " + e.getMessage(), debug);
            return false;
        } catch (IllegalArgumentException e) {
            SimpleLog.log(TAG + " openCamera fail " + e.getMessage(), debug);
            return false;
        }
        // true only means the open was requested; whether the device opened is reported later
        // through the StateCallback.
        return true;
    }

    /**
     * stop preview
     */
    @Override
    public void stopPreview() {
        SimpleLog.log(TAG + " stopPreview", debug);
        // Pauses frames without closing the session. The listener is disabled so frames still
        // arriving are closed unread, the repeating request stops, and captures in flight are
        // aborted. startPreview can then resume on the same session.
        if (opened && captureSession != null) {
            if (previewListener != null) {
                previewListener.setEnabled(false);
            }
            // Reset so that startPreviewInternal will issue the repeating request again.
            previewing = false;
            try {
                captureSession.stopRepeating();
                captureSession.abortCaptures();
            } catch (Exception e) {
                SimpleLog.log(TAG + " stopPreview failed, errMsg: " + e.getMessage(), debug);
                CompatUtils.handleThrowable(e);
            }
            SimpleLog.log(TAG + " stopPreview end", debug);
        } else {
            SimpleLog.log(TAG + String.format(" stopPreview failed, " +
                    "mCaptureSession may be null, focusing = %b", opened), debug);
        }
    }

    /**
     * start preview
     */
    @Override
    public void startPreview() {
        if (previewListener != null) {
            // The listener is re-enabled before the repeating request resumes, so the first frames
            // reach previewCallback.
            previewListener.setEnabled(true);
        }
        startPreviewInternal();
    }

    /**
     * start preview internal
     */
    public void startPreviewInternal() {
        SimpleLog.log(TAG + " startPreviewInternal", debug);
        // It needs a builder, an open device and a session, and does nothing while a preview is
        // already running, so a second call is a no-op.
        if (requestBuilder == null || !opened || previewing || captureSession == null) {
            return;
        }
        previewing = true;
        previewRequest = requestBuilder.build();
        CameraCaptureSession session;
        try {
            // The field is read once into a local variable, so a change to captureSession after
            // this point does not affect this call.
            session = captureSession;
            if (session == null) {
                previewRequest = null;
                return;
            }
            session.setRepeatingRequest(previewRequest, captureCallback, backgroundHandler);
            if (interfaceCallBack != null) {
                interfaceCallBack.onPreviewStarted();
            }
            SimpleLog.log(TAG + " startPreviewInternal success", debug);
        } catch (CameraAccessException e) {
            SimpleLog.log(TAG + " startPreviewInternal failed, errMsg: " + e.getMessage(), debug);
        } catch (IllegalStateException e) {
            SimpleLog.log(TAG + " startPreviewInternal failed, errMsg: " + e.getMessage(), debug);
        }
    }

    /**
     * start preview session
     */
    public final void startPreviewSession() {
        SimpleLog.log(TAG + " startPreviewSession start", debug);
        TextureView previewView = (TextureView) getView();
        // Requires the YUV reader that openCamera creates, as well as an opened device.
        if (!opened || previewView == null || imageReader == null) {
            SimpleLog.log(TAG + String.format(" startPreviewSession failed, " +
                    "focusing = %b, mPreviewView or mPreviewImageReader may be null", opened), debug);
            return;
        }
        try {
            SurfaceTexture surfaceTexture = previewView.getSurfaceTexture();
            // The view's buffers are set to the camera size, which chooseCamera picked from the
            // sizes listed for SurfaceTexture output.
            surfaceTexture.setDefaultBufferSize(getCameraSize().getWidth(), getCameraSize().getHeight());
            previewSurface = new Surface(surfaceTexture);
            // In this session, videoSurface is the YUV reader's surface, not a recorder's.
            // releaseCamera releases it along with previewSurface.
            videoSurface = imageReader.getSurface();
            requestBuilder = cameraDevice.
                    createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            // Both surfaces are targets of the repeating preview request, so every preview frame
            // goes to the view and to the scan reader.
            requestBuilder.addTarget(previewSurface);
            requestBuilder.addTarget(videoSurface);
            List<Surface> surfaceList = new ArrayList<>();
            surfaceList.add(previewSurface);
            surfaceList.add(videoSurface);
            if (!pictureSurfaceEnabled) {
                // The still surface is a session output but not a target of the repeating request,
                // so JPEG images appear only for captures that target it directly.
                surfaceList.add(stillImageReader.getSurface());
            }
            cameraDevice.createCaptureSession(surfaceList, new CameraCaptureSession.StateCallback() {
                @Override
                public void onClosed(@NonNull CameraCaptureSession session) {
                    // The field is cleared only when it still refers to this session, so a newer
                    // session stored in the meantime is kept.
                    if (captureSession != null && captureSession.equals(session)) {
                        captureSession = null;
                    }
                }

                @Override
                public void onConfigured(@NonNull CameraCaptureSession session) {
                    SimpleLog.log(TAG + " startPreviewSession onConfigured", debug);
                    // If the camera was released or lost while the session was being configured,
                    // the new session is closed instead of used.
                    if (cameraDevice == null || !opened) {
                        session.close();
                        return;
                    }
                    captureSession = session;
                    // Flash and camera type are applied to requestBuilder before
                    // startPreviewInternal builds the repeating request from it.
                    cameraConfigure.setFlashMode(requestBuilder, flashSupported);
                    cameraConfigure.setCameraType(requestBuilder, cameraType);
                    // A zoom level above zero is applied again to each new session.
                    if (zoomLevel > 0) {
                        zoomBy(zoomLevel);
                    }
                    startPreviewInternal();
                }

                @Override
                public void onConfigureFailed(@NonNull CameraCaptureSession session) {
                    SimpleLog.log(TAG + " startPreviewSession onConfigureFailed", debug);
                }
            }, backgroundHandler);
        } catch (CameraAccessException | IllegalStateException e) {
            if (debug) {
                e.printStackTrace();
            }
        } catch (IllegalArgumentException e) {
            if (debug) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            if (debug) {
                e.printStackTrace();
            }
        }
    }

    /**
     * start video session
     */
    public final void startVideoSession() {
        SimpleLog.log(TAG + " startVideoSession start", debug);
        TextureView previewView = (TextureView) getView();
        // Requires videoRecord, because its MediaRecorder supplies the recording surface.
        if (!opened || previewView == null || videoRecord == null) {
            SimpleLog.log(TAG + String.format(" startVideoSession failed, " +
                    "focusing = %b, mPreviewView or mCameraVideoRecord may be null", opened), debug);
            return;
        }
        try {
            SurfaceTexture surfaceTexture = previewView.getSurfaceTexture();
            surfaceTexture.setDefaultBufferSize(getCameraSize().getWidth(), getCameraSize().getHeight());
            previewSurface = new Surface(surfaceTexture);
            // This local builder hides the field of the same name, which this method leaves
            // unchanged.
            CaptureRequest.Builder requestBuilder = cameraDevice.
                    createCaptureRequest(CameraDevice.TEMPLATE_RECORD);
            requestBuilder.addTarget(previewSurface);
            // The recorder's surface takes the place of the YUV reader's, so no scan frames reach
            // the preview listener in this mode.
            Surface videoSurface = videoRecord.getMediaRecorder().getSurface();
            requestBuilder.addTarget(videoSurface);
            List<Surface> surfaceList = new ArrayList<>();
            surfaceList.add(previewSurface);
            surfaceList.add(videoSurface);
            // The JPEG reader is not among the outputs, so still images are not produced in a
            // video session.
            cameraDevice.createCaptureSession(surfaceList, new CameraCaptureSession.StateCallback() {
                @Override
                public void onClosed(@NonNull CameraCaptureSession session) {
                    if (captureSession != null && captureSession.equals(session)) {
                        captureSession = null;
                    }
                }

                @Override
                public void onConfigured(@NonNull CameraCaptureSession session) {
                    SimpleLog.log(TAG + " startVideoSession onConfigured", debug);
                    if (cameraDevice == null || !opened) {
                        session.close();
                        return;
                    }
                    captureSession = session;
                    cameraConfigure.setFlashMode(requestBuilder, flashSupported);
                    cameraConfigure.setCameraType(requestBuilder, cameraType);
                    try {
                        // The record request repeats with no capture callback, and previewing
                        // stays false in this path.
                        captureSession.setRepeatingRequest(requestBuilder.build(), null, backgroundHandler);
                        // startRecording runs right after the record request starts repeating, so
                        // whatever this does depends on the videoRecord implementation.
                        videoRecord.startRecording();
                    } catch (CameraAccessException e) {
                        if (debug) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onConfigureFailed(@NonNull CameraCaptureSession session) {
                    SimpleLog.log(TAG + " startVideoSession onConfigureFailed", debug);
                }
            }, backgroundHandler);
        } catch (CameraAccessException | IllegalStateException e) {
            if (debug) {
                e.printStackTrace();
            }
        } catch (IllegalArgumentException e) {
            if (debug) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            if (debug) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Converts preview frames to a byte array and hands them to the preview callback while scanning.
     */
    public class OnPreviewImageAvailableListenerImpl implements ImageReader.OnImageAvailableListener {

        /**
         * Set while a frame is being converted, and reset in the finally block even when
         * conversion fails.
         */
        public volatile boolean processing = false;
        public volatile boolean enabled = true;
        public final ReentrantLock lock = new ReentrantLock();
        /**
         * Reused from frame to frame and reallocated only when the frame size changes. The same
         * array goes to every callback, so each new frame overwrites what the receiver got before.
         */
        public byte[] frameBuffer;

        /**
         * Private, so only CameraV2 can create an instance, which it does in openCamera.
         */
        private OnPreviewImageAvailableListenerImpl() {
        }

        @Override
        public void onImageAvailable(ImageReader reader) {
            // Ignored frames are still acquired and closed, because the reader holds only two
            // images and would stop delivering while they stay open.
            if (!enabled || cameraType != CameraType.SCAN) {
                Image image = null;
                try {
                    image = reader.acquireNextImage();
                    if (null != image) {
                        image.close();
                    }
                } catch (Exception ignored) {
                }
                return;
            }
            synchronized (syncLock) {
                // The image is closed by try-with-resources once conversion and the callback
                // finish. The whole step runs under syncLock.
                try (Image image = reader.acquireNextImage()) {
                    if (processing || previewCallback == null || image == null
                            || image.getFormat() != ImageFormat.YUV_420_888) {
                        SimpleLog.log(TAG + " onImageAvailable2 >>>>>", debug);
                        return;
                    }

                    processing = true;
                    int width = image.getWidth();
                    int height = image.getHeight();
                    try {
                        // YUV 4:2:0 needs one luma byte per pixel plus half as many chroma bytes.
                        // For example, 640x480 gives 307200 + 153600 = 460800 bytes.
                        if (frameBuffer == null || frameBuffer.length != width * height * 3 / 2) {
                            frameBuffer = new byte[width * height * 3 / 2];
                        }
                        Yuv420ConvertUtils.convertToBytes(image, frameBuffer);
                        SimpleLog.log(TAG + " onImageAvailable1 >>>>>", debug);
                        if (previewCallback != null) {
                            // The camera size is passed rather than the image's size; the reader
                            // was created with getCameraSize().
                            previewCallback.onPreviewFrame(frameBuffer, getCameraSize().getWidth(), getCameraSize().getHeight());
                        }
                    } catch (Exception ignored) {
                    } finally {
                        processing = false;
                    }
                } catch (Exception ignore) {
                }
            }
        }

        public void setEnabled(boolean state) {
            this.enabled = state;
        }
    }

    /**
     * Copies the three planes of each YUV frame into reusable buffers.
     */
    public class OnPlanesImageAvailableListenerImpl implements ImageReader.OnImageAvailableListener {

        /**
         * Sized from the first frame's planes and never resized afterwards.
         */
        public byte[] uPlane;
        public byte[] vPlane;
        public byte[] yPlane;
        public ReentrantLock lock = new ReentrantLock();

        @Override
        public void onImageAvailable(ImageReader reader) {
            Image image = reader.acquireNextImage();
            if (image.getFormat() == ImageFormat.YUV_420_888) {
                Image.Plane[] planes = image.getPlanes();
                // The lock keeps the three arrays from being read while they are being filled, for
                // code that takes the same lock.
                lock.lock();
                if (yPlane == null) {
                    yPlane = new byte[planes[0].getBuffer().limit() - planes[0].getBuffer().position()];
                    uPlane = new byte[planes[1].getBuffer().limit() - planes[1].getBuffer().position()];
                    vPlane = new byte[planes[2].getBuffer().limit() - planes[2].getBuffer().position()];
                }

                // A frame is copied only when its Y plane has exactly the first frame's length;
                // otherwise it is skipped and the arrays keep the previous frame's bytes.
                if (image.getPlanes()[0].getBuffer().remaining() == yPlane.length) {
                    planes[0].getBuffer().get(yPlane);
                    planes[1].getBuffer().get(uPlane);
                    planes[2].getBuffer().get(vPlane);
                }
                lock.unlock();
            }
            try {
                image.close();
            } catch (Exception e) {
                if (debug) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Writes the first plane of an image to a file.
     */
    public static class ImageSaver implements Runnable {
        /**
         * The saver takes over the image and closes it after writing.
         */
        public final Image image;
        public final File file;

        public ImageSaver(Image image, File file) {
            this.image = image;
            this.file = file;
        }

        @Override
        public void run() {
            // Only plane 0 is written, and for a JPEG image that plane holds the whole encoded
            // file.
            ByteBuffer buffer = image.getPlanes()[0].getBuffer();
            byte[] bytes = new byte[buffer.remaining()];
            buffer.get(bytes);
            FileOutputStream output = null;
            try {
                output = new FileOutputStream(file);
                output.write(bytes);
            } catch (IOException e) {
                if (debug) {
                    e.printStackTrace();
                }
            } finally {
                // The image is closed in the finally block, after its bytes are copied, even when
                // the write fails; the stream is closed afterwards.
                image.close();
                if (null != output) {
                    try {
                        output.close();
                    } catch (IOException e) {
                        if (debug) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

}
