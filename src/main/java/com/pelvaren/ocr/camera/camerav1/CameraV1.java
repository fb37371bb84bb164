/*
 * Runs one device camera through the legacy android.hardware.Camera API. openCamera picks a
 * numeric id, opens the camera, works out the display rotation, forces flash off, picks a focus
 * mode and preview and picture sizes near 1280x720, then commits them in one setParameters call
 * and reapplies a stored zoom. startPreview needs both the cameraOpened flag and a texture set
 * earlier through setPreviewTexture, and focusAt needs the previewing flag, so the order is open,
 * set texture, start preview, then focus. State such as cameraOpened, previewing, displayRotation,
 * cameraOrientation and zoomLevel comes from CameraBase. The apply* helpers take a generic
 * argument and act only on a Camera.Parameters.
 */
package com.pelvaren.ocr.camera.camerav1;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresPermission;

import com.pelvaren.ocr.SimpleLog;
import com.pelvaren.ocr.camera.callback.CameraPreviewCallback;
import com.pelvaren.ocr.camera.internal.CameraBase;
import com.pelvaren.ocr.camera.other.CameraConfig;
import com.pelvaren.ocr.camera.utils.CameraUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CameraV1 extends CameraBase {
    public static final String TAG = "CameraV1";

    /**
     * Numeric camera id passed to Camera.open and Camera.getCameraInfo; openCamera sets it before
     * opening.
     */
    public int cameraId;
    /**
     * Open camera handle, or null before openCamera succeeds and after releaseCamera.
     */
    public Camera camera;

    /**
     * Turns a zoom factor into an index of getZoomRatios, whose entries are ratios times 100.
     * Factors below 1 count as 1. Example: 2.0 becomes 200, and ratios 100, 150, 200 give index 2.
     * If none of the first maxIndex ratios reaches the target, maxIndex is returned.
     */
    public static int getZoomIndex(Camera.Parameters parameters, float curZoom) {
        int tenDesiredZoom = (int) (Math.max(curZoom, 1.0f) * 100.0f);

        List<Integer> ratios = parameters.getZoomRatios();
        int maxIndex = parameters.getMaxZoom();

        for (int i = 0; i < maxIndex; i++) {
            int ratio = ratios.get(i);
            if (ratio >= tenDesiredZoom) {
                return i;
            }
        }

        return maxIndex;
    }

    /**
     * Only stages the mode on the given parameters; the caller must still call setParameters.
     * Turning on prefers torch and falls back to FLASH_MODE_ON. If the wanted mode is not listed,
     * the parameters stay as they were.
     */
    public static void setTorchMode(Camera.Parameters parameters, boolean on) {
        String targetMode = null;
        List<String> flashModes = parameters.getSupportedFlashModes();

        if (on) {
            if (flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                targetMode = Camera.Parameters.FLASH_MODE_TORCH;
            } else if (flashModes.contains(Camera.Parameters.FLASH_MODE_ON)) {
                targetMode = Camera.Parameters.FLASH_MODE_ON;
            }
        } else {
            if (flashModes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
                targetMode = Camera.Parameters.FLASH_MODE_OFF;
            }
        }

        if (targetMode == null) {
            return;
        }

        String currentMode = parameters.getFlashMode();
        if (targetMode.equals(currentMode)) {
            SimpleLog.logDebug(TAG + " Flash mode already set to " + targetMode, logEnabled);
            return;
        }

        SimpleLog.logDebug(TAG + " Setting flash mode to " + targetMode, logEnabled);
        parameters.setFlashMode(targetMode);
    }

    /**
     * Returns the first back-facing id. If there is no back camera, or no camera at all, it
     * returns 0.
     */
    public static int findBackCameraId() {
        int cameraId = 0;
        int numberOfCameras = Camera.getNumberOfCameras();
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                cameraId = i;
                break;
            }
        }
        return cameraId;
    }

    @RequiresPermission(allOf = {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"})
    @Override
    public boolean openCamera(String cameraId) {
        SimpleLog.logInfo(TAG + " openCamera", logEnabled);
        // A null or empty id selects the back camera. A non-numeric id returns false before
        // anything is opened.
        if (TextUtils.isEmpty(cameraId)) {
            this.cameraId = findBackCameraId();
        } else {
            try {
                this.cameraId = Integer.parseInt(cameraId);
            } catch (final NumberFormatException e) {
                return false;
            }
        }

        try{
            camera = Camera.open(this.cameraId);
            Camera.Parameters parameters = camera.getParameters();

            // Must run after Camera.open, because it returns early while camera is null. It also
            // fills cameraOrientation, which the swap check below reads.
            setCameraDisplayOrientation();
            applyFlashOff(parameters);
            applyFocusMode(parameters);

            // Set preview size
            Camera.Size previewSize = CameraUtils.getOptimalSize(
                    parameters.getSupportedPreviewSizes(),
                    1280,
                    720,
                    0,
                    0
            );

            // When needSwapDimensions reports true, the size given to updatePreviewSize has its
            // sides exchanged (1280x720 is reported as 720x1280). The camera itself still gets the
            // size in its own order.
            boolean swappedDimensions = CameraUtils.needSwapDimensions(displayRotation, cameraOrientation);
            updatePreviewSize(swappedDimensions
                            ? previewSize.height
                            : previewSize.width,
                    swappedDimensions
                            ? previewSize.width
                            : previewSize.height);

            parameters.setPreviewSize(previewSize.width, previewSize.height);

            // Set picture size
            Camera.Size pictureSize = CameraUtils.getOptimalSize(
                    parameters.getSupportedPictureSizes(),
                    1280,
                    720,
                    0,
                    0
            );

            parameters.setPictureSize(pictureSize.width, pictureSize.height);

            // This single commit pushes flash, focus and both sizes. Anything staged on parameters
            // after this point would not reach the camera.
            camera.setParameters(parameters);

            // setZoom reads fresh parameters from the camera and commits them itself. It must come
            // after the commit above, which would otherwise overwrite the zoom.
            if (zoomLevel > 0) {
                setZoom(zoomLevel);
            }

            if (previewCallback != null) {
                previewCallback.onCameraOpened();
            }

            cameraOpened = true;
            SimpleLog.logInfo(TAG + " openCamera success", logEnabled);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while configuring frees the half-opened camera and clears the flag, so a
            // later openCamera can start over.
            releaseCamera();
            return false;
        }
    }

    @Override
    public void releaseCamera() {
        SimpleLog.logInfo(TAG + " releaseCamera", logEnabled);
        cameraOpened = false;
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    @Override
    public void setCameraDisplayOrientation() {
        if (camera == null) {
            return;
        }

        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, cameraInfo);

        cameraOrientation = cameraInfo.orientation;

        int degree = 0;

        switch (displayRotation) {
            case 0:
                degree = 0;
                break;
            case 1:
                degree = 90;
                break;
            case 2:
                degree = 180;
                break;
            case 3:
                degree = 270;
                break;
        }

        int result;

        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (cameraOrientation + degree) % 360;
            result = (360 - result) % 360;  // compensate the mirror
        } else {
            result = (cameraOrientation - degree + 360) % 360;
        }

        displayOrientation = result;

        camera.setDisplayOrientation(result);
    }

    @Override
    public void stopPreview() {
        SimpleLog.logInfo(TAG + " stopPreview", logEnabled);

        if (!cameraOpened) {
            return;
        }

        previewing = false;

        if (camera != null) {
            camera.stopPreview();
        }
    }

    @Override
    public void startPreview() {
        SimpleLog.logInfo(TAG + " startPreview", logEnabled);

        // Preview needs an opened camera and a texture to draw on
        if (!cameraOpened || surfaceTexture == null) {
            return;
        }

        previewing = true;

        if (camera != null) {
            try {
                camera.setPreviewTexture(surfaceTexture);
            } catch (IOException e) {
                e.printStackTrace();
            }
            camera.startPreview();
        }
    }

    /**
     * Convert touch position x:y to {@link Camera.Area} position -1000:-1000 to 1000:1000.
     */
    public final Rect calculateTapArea(float x, float y, int size, float factor, int orientation, int previewWidth, int previewHeight) {
        // The square side is size times factor, truncated. Example: 300 * 1.5 = 450.
        int areaSize = Float.valueOf(size * factor).intValue();
        return calculateFocusRect(x, y, areaSize, areaSize, orientation, previewWidth, previewHeight);
    }

    /**
     * Only 90 and 270 degree orientations are mapped; any other orientation centers the area.
     */
    public final Rect calculateFocusRect(float x, float y, int areaWidth, int areaHeight, int orientation, int previewWidth, int previewHeight) {
        // Maps view pixels linearly onto -1000..1000. Example: x = 270 on a 1080-wide preview
        // gives 0.25 * 2000 - 1000 = -500.
        int centerX = (int) (x / previewWidth * 2000 - 1000);
        int centerY = (int) (y / previewHeight * 2000 - 1000);

        Rect touchRect;

        int swapTemp;

        switch (orientation) {
            case 90:
                // A rotated preview exchanges the area's width and height before it is placed.
                swapTemp = areaWidth;
                areaWidth = areaHeight;
                areaHeight = swapTemp;

                // These two steps simply negate centerX: -500 becomes 500 - 1000 = -500 and then
                // 2000 - 500 - 1000 = 500.
                centerX = centerX + 1000;
                centerX = 2000 - centerX - 1000;
                break;
            case 270:
                swapTemp = areaWidth;
                areaWidth = areaHeight;
                areaHeight = swapTemp;

                // These two steps negate centerY in the same way for 270 degrees.
                centerY = centerY + 1000;
                centerY = 2000 - centerY - 1000;
                break;
            default:
                centerX = 0;
                centerY = 0;
                break;
        }

        int areaHalf_Width = areaWidth / 2;
        int areaHalf_Height = areaHeight / 2;

        // Horizontal bounds come from centerY and vertical bounds from centerX, so the axes are
        // exchanged. right is computed from the clamped left, so an area against -1000 keeps its
        // full width. Example: centerY -900 and width 300 give left -1000 and right -700. Near
        // +1000 the area shrinks instead: left 800 gives right 1100, clamped to 1000.
        int left = CameraUtils.clamp(centerY - areaHalf_Width, -1000, 1000);
        int right = CameraUtils.clamp(left + areaWidth, -1000, 1000);
        int top = CameraUtils.clamp(centerX - areaHalf_Height, -1000, 1000);
        int bottom = CameraUtils.clamp(top + areaHeight, -1000, 1000);

        touchRect = new Rect(left, top, right, bottom);

        return touchRect;
    }

    /**
     * Needs an open camera and an active preview, plus support for FOCUS_MODE_AUTO. Otherwise it
     * returns without changes. The focus mode is switched to auto and stays auto afterwards.
     */
    public void focusAt(float x, float y, int orientation, int previewWidth, int previewHeight) {
        if (camera == null || !previewing) {
            return;
        }

        Camera.Parameters parameters = camera.getParameters();

        List<String> focusModes = parameters.getSupportedFocusModes();

        if (!focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            SimpleLog.logDebug(TAG + " camera don't support auto focus", logEnabled);
            return;
        }

        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);

        // The focus area is 300 units on a side and the metering area 1.5 times that, 450 units.
        // Each is given weight 1000 and is set only when the device reports at least one area of
        // that kind.
        Rect focusRect = calculateTapArea(x, y, 300, 1f, orientation, previewWidth, previewHeight);
        Rect meteringRect = calculateTapArea(x, y, 300, 1.5f, orientation, previewWidth, previewHeight);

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

            camera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {

                }
            });

            SimpleLog.logDebug(TAG + " start autoFocus", logEnabled);
        } catch (Exception e) {
            SimpleLog.logInfo(TAG + " autofocus failed, " + e.getMessage(), logEnabled);
        }
    }

    @Override
    public <T> void applyFpsRange(T parameters) {
        if (parameters == null || !(parameters instanceof Camera.Parameters)) {
            return;
        }

        Camera.Parameters p = (Camera.Parameters) parameters;

        List<int[]> validFpsRanges = p.getSupportedPreviewFpsRange();
        SimpleLog.logDebug(TAG + " Supported FPS ranges: " + CameraUtils.fpsRangesToString(validFpsRanges), logEnabled);

        if (validFpsRanges == null || validFpsRanges.isEmpty()) {
            return;
        }

        int[] desiredFpsRange = null;

        for (int i = validFpsRanges.size() - 1; i >= 0; i--) {
            int[] range = validFpsRanges.get(i);
            int minFps = range[0];
            int maxFps = range[1];
            if (minFps >= cameraConfig.getFrameMinRate() * 1000
                    && maxFps <= cameraConfig.getFrameMaxRate() * 1000) {
                desiredFpsRange = range;
                break;
            }
        }

        if (desiredFpsRange == null) {
            SimpleLog.logDebug(TAG + " No suitable FPS range?", logEnabled);
            return;
        }

        int[] currentFpsRange = new int[2];
        p.getPreviewFpsRange(currentFpsRange);
        // Skips the set when the camera already uses the chosen range.
        if (Arrays.equals(currentFpsRange, desiredFpsRange)) {
            SimpleLog.logDebug(TAG + " FPS range already set to " +
                    Arrays.toString(desiredFpsRange), logEnabled);
        } else {
            SimpleLog.logDebug(TAG + " Setting FPS range to " + Arrays.toString(desiredFpsRange), logEnabled);
            p.setPreviewFpsRange(desiredFpsRange[0], desiredFpsRange[1]);
        }
    }

    @Override
    public <T> void applyFlashOff(T p) {
        if (p == null || !(p instanceof Camera.Parameters)) {
            return;
        }

        Camera.Parameters parameters = (Camera.Parameters) p;

        Build.MODEL.contains("Behold II");

        // Flash is forced off when the camera opens, so it starts dark whatever its previous state
        // was. A camera that lists no "off" flash mode, such as one without a flash, keeps its
        // mode.
        parameters.set("flash-value", 2);

        List<String> flashModes = parameters.getSupportedFlashModes();
        if (flashModes != null && flashModes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        }
    }

    @Override
    public <T> void applyZoomParameters(T p) {
        if (p == null || !(p instanceof Camera.Parameters)) {
            return;
        }

        Camera.Parameters parameters = (Camera.Parameters) p;

        if (parameters.isZoomSupported()) {
            int maxZoom = parameters.getMaxZoom();
            int tenDesiredZoom = 25;

            // Cap the desired zoom at the maximum zoom
            if (tenDesiredZoom > maxZoom * 10) {
                tenDesiredZoom = maxZoom * 10;
            }

            String zoomMaxStr = parameters.get("taking-picture-zoom-max");

            if (zoomMaxStr != null) {
                try {
                    int tenZoomMax = Integer.parseInt(zoomMaxStr);
                    if (tenDesiredZoom > tenZoomMax) {
                        tenDesiredZoom = tenZoomMax;
                    }
                } catch (NumberFormatException e) {
                    SimpleLog.logDebug(TAG + " Bad taking-picture-zoom-max: " + zoomMaxStr, logEnabled);
                }
            }

            String motZoomValuesStr = parameters.get("mot-zoom-values");
            if (motZoomValuesStr != null) {
                tenDesiredZoom = CameraUtils.findBestMotZoomValue(motZoomValuesStr, tenDesiredZoom);
            }

            String motZoomStepStr = parameters.get("mot-zoom-step");
            if (motZoomStepStr != null) {
                try {
                    double motZoomStep = Double.parseDouble(motZoomStepStr.trim());
                    // The value is rounded down to a multiple of the step in tenths. Example: step
                    // "1.0" gives 10, so 25 becomes 20, and step "0.5" gives 5, which leaves 25.
                    // Steps that truncate to 1 or less, such as 0.15, are ignored.
                    int tenZoomStep = (int) (motZoomStep * 10.0);
                    if (tenZoomStep > 1) {
                        tenDesiredZoom -= tenDesiredZoom % tenZoomStep;
                    }
                } catch (NumberFormatException nfe) {
                    // continue
                }
            }

            SimpleLog.logDebug(TAG + " tenDesiredZoom: " + tenDesiredZoom, logEnabled);

            if (maxZoom > 0 || motZoomValuesStr != null) {
                // Written as a decimal string, so 25 becomes "2.5".
                parameters.set("zoom", String.valueOf(tenDesiredZoom / 10.0));
            }

            if (zoomMaxStr != null) {
                // Written in tenths and only when the device exposed taking-picture-zoom-max.
                parameters.set("taking-picture-zoom", tenDesiredZoom);
            }
        }
    }

    @Override
    public void setPreviewTexture(SurfaceTexture surfaceTexture) {
        this.surfaceTexture = surfaceTexture;
    }

    @Override
    public boolean isTorchOn() {
        if (camera == null) {
            return false;
        }

        try {
            if (camera.getParameters().getFlashMode().equals(Camera.Parameters.FLASH_MODE_TORCH)) {
                return true;
            }

            return false;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void setTorchEnabled(boolean on) {
        if (camera == null) {
            return;
        }

        try {
            Camera.Parameters parameters = camera.getParameters();
            if (parameters != null) {
                setTorchMode(parameters, on);
                camera.setParameters(parameters);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean setZoom(float level) {
        // The base implementation runs before the null check, so it is reached even while no
        // camera is open. The method returns false when the camera is closed or when reading or
        // writing parameters throws.
        super.setZoom(level);

        if (camera == null) {
            return false;
        }

        try {
            Camera.Parameters parameters = camera.getParameters();

            if (parameters != null) {
                parameters.setZoom(getZoomIndex(parameters, level));
                camera.setParameters(parameters);
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    @Override
    public <T> void applyFocusMode(T p) {
        if (p == null || !(p instanceof Camera.Parameters)) {
            return;
        }

        Camera.Parameters parameters = (Camera.Parameters) p;

        List<String> supportedFocusModes = parameters.getSupportedFocusModes();

        String focusMode = null;

        if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO;
        } else if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE;
        } else if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            focusMode = Camera.Parameters.FOCUS_MODE_AUTO;
        }

        if (focusMode == null) {
            if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_MACRO)) {
                focusMode = Camera.Parameters.FOCUS_MODE_MACRO;
            } else if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_EDOF)) {
                focusMode = Camera.Parameters.FOCUS_MODE_EDOF;
            }
        }

        if (focusMode == null) {
            return;
        }

        String currentFocusMode = parameters.getFocusMode();
        if (focusMode.equals(currentFocusMode)) {
            SimpleLog.logDebug(TAG + " Focus mode already set to " + focusMode, logEnabled);
        } else {
            parameters.setFocusMode(focusMode);
        }
    }

    public CameraV1(Context context, CameraConfig config, CameraPreviewCallback previewCallback) {
        // Only stores the context, config and callback through the base class; no camera is opened
        // until openCamera.
        super(context, config, previewCallback);
    }

    public final void clearState() {

    }

}
