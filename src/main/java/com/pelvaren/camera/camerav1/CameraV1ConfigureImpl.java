/*
 * Chooses settings for the legacy android.hardware.Camera API by writing into a Camera.Parameters
 * object. Each method that takes a holder ignores anything that is not Camera.Parameters, reads
 * what the device reports as supported, picks a value in a fixed order of preference and writes it
 * back; several skip the write when the value already matches. Nothing here talks to the camera,
 * so changes take effect only once the parameters reach Camera.setParameters. setFlashMode ends in
 * setAutoFocus, which picks the flash mode, and computeFocusRect sizes a square that mapFocusRect
 * places in the -1000..1000 focus space.
 */
package com.pelvaren.camera.camerav1;

import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.util.Range;

import com.pelvaren.camera.CameraConfig;
import com.pelvaren.camera.SimpleLog;
import com.pelvaren.camera.base.CameraBase;
import com.pelvaren.camera.protocol.ICameraConfigure;
import com.pelvaren.camera.utils.CameraUtils;
import com.pelvaren.camera.utils.PreviewUtils;

import java.util.Arrays;
import java.util.List;

public class CameraV1ConfigureImpl implements ICameraConfigure {


    public static final String logTag = "CameraV1ConfigureImpl";

    /**
     * Turns a zoom factor into an index into getZoomRatios, whose entries are percentages (100 is
     * 1x); factors below 1 are raised to 1. With left set it rounds up to the first ratio at or
     * above the target, otherwise down to the last ratio not above it. For ratios [100, 120, 150,
     * 200] and zoom 1.3 (130), left gives 2 and right gives 1; a target past every ratio returns
     * maxZoom.
     */
    public static int findZoomIndex(Camera.Parameters params, float zoom, boolean left) {
        // Truncating cast: 1.234 gives 123.
        int multX100 = (int) (Math.max(zoom, 1f) * 100);
        List<Integer> ratios = params.getZoomRatios();
        int maxZoom = params.getMaxZoom();
        int i;
        if (left) {
            for (i = 0; i < maxZoom; i++) {
                int ratio = ratios.get(i);
                if (ratio >= multX100) {
                    return i;
                }
            }
        } else {
            for (i = 0; i < maxZoom; i++) {
                // Looks one entry ahead; getZoomRatios holds getMaxZoom() + 1 entries, so i + 1
                // stays in range.
                int ratio = ratios.get(i + 1);
                if (ratio > multX100) {
                    return i;
                }
            }
        }
        return maxZoom;
    }

    /**
     * Aims for 2.5x, kept in tenths (25) so vendor keys compare as integers, and lowers it to each
     * limit the device reports before writing it. Does nothing unless zoom is supported.
     */
    @Override
    public <T> void applyDefaults(T settingsHolder) {
        if (!(settingsHolder instanceof Camera.Parameters)) {
            return;
        }
        Camera.Parameters params = (Camera.Parameters) settingsHolder;
        if (params.isZoomSupported()) {
            int desiredTenXZoom = 25;
            int maxZoom = params.getMaxZoom();
            // Caps at ten times the highest zoom index: with getMaxZoom() of 2 the target drops
            // from 25 to 20.
            int currentMaxTenXZoom = maxZoom * 10;
            if (desiredTenXZoom > currentMaxTenXZoom) {
                desiredTenXZoom = currentMaxTenXZoom;
            }
            // When this vendor key is absent, get returns null and the cap is skipped.
            String zoomTakingString = params.get("taking-picture-zoom-max");
            if (zoomTakingString != null) {
                try {
                    int zoomTakingVal = Integer.parseInt(zoomTakingString);
                    if (desiredTenXZoom > zoomTakingVal) {
                        desiredTenXZoom = zoomTakingVal;
                    }
                } catch (NumberFormatException e) {
                    SimpleLog.logDebug(logTag + " Bad taking-picture-zoom-max: " + zoomTakingString, CameraBase.debug);
                }
            }
            String zoomSupportedDetailsStr = params.get("mot-zoom-values");
            if (zoomSupportedDetailsStr != null) {
                // Only when the device lists its zoom values is the target snapped with
                // CameraUtils.findClosestFps.
                desiredTenXZoom = CameraUtils.findClosestFps(zoomSupportedDetailsStr, desiredTenXZoom);
            }
            String zoomSupportedStepStr = params.get("mot-zoom-step");
            if (zoomSupportedStepStr != null) {
                try {
                    double zoomSupportedStepVal = Double.parseDouble(zoomSupportedStepStr.trim());
                    // The step is a factor, so it is moved to tenths: a step of 0.2 gives 2 and
                    // cuts 25 to 24; a step of 0.5 gives 5 and leaves 25.
                    int zoomStepVal = (int) (10 * zoomSupportedStepVal);
                    // A step of 0 would divide by zero and a step of 1 changes nothing, so only
                    // steps above 1 apply.
                    if (zoomStepVal > 1) {
                        desiredTenXZoom -= desiredTenXZoom % zoomStepVal;
                    }
                } catch (NumberFormatException ignored) {
                }
            }

            SimpleLog.logDebug(logTag + " tenDesiredZoom: " + desiredTenXZoom, CameraBase.debug);

            // Written as a decimal factor: 25 becomes "2.5".
            if (maxZoom > 0 || zoomSupportedDetailsStr != null) {
                params.set("zoom", String.valueOf(desiredTenXZoom / 10.0));
            }

            // Gets the integer tenths value, only on devices that reported its maximum.
            if (zoomTakingString != null) {
                params.set("taking-picture-zoom", desiredTenXZoom);
            }
        }
    }

    /**
     * Picks the first supported focus mode: continuous video alone for VIDEO_RECORD; continuous
     * picture, continuous video, then auto for other types; macro then EDOF as a last resort for
     * both. With none supported the mode is left as is.
     */
    @Override
    public <T> void setCameraType(T settingsHolder, CameraBase.CameraType cameraType) {
        if (!(settingsHolder instanceof Camera.Parameters)) {
            return;
        }
        Camera.Parameters params = (Camera.Parameters) settingsHolder;
        // Focus mode
        List<String> focusModes = params.getSupportedFocusModes();
        String newFocusMode = null;
        if (cameraType == CameraBase.CameraType.VIDEO_RECORD) {
            if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                newFocusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO;
            }
        } else {
            if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                newFocusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE;
            } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                newFocusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO;
            } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                newFocusMode = Camera.Parameters.FOCUS_MODE_AUTO;
            }
        }

        if (newFocusMode == null) {
            if (focusModes.contains(Camera.Parameters.FOCUS_MODE_MACRO)) {
                newFocusMode = Camera.Parameters.FOCUS_MODE_MACRO;
            } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_EDOF)) {
                newFocusMode = Camera.Parameters.FOCUS_MODE_EDOF;
            }
        }

        if (newFocusMode == null) {
            return;
        }

        // An unchanged mode is only logged.
        if (newFocusMode.equals(params.getFocusMode())) {
            SimpleLog.logDebug(logTag + " Focus mode already set to " + newFocusMode, CameraBase.debug);
        } else {
            params.setFocusMode(newFocusMode);
        }
    }

    /**
     * Chooses the flash mode, not a focus mode: torch, then on, when enabled; off when disabled.
     * Returns without writing when the device lists no flash modes (null), none of the wanted
     * modes is supported, or the mode is already set.
     */
    @Override
    public <T> void setAutoFocus(T settingsHolder, boolean enabled) {
        if (!(settingsHolder instanceof Camera.Parameters)) {
            return;
        }
        Camera.Parameters params = (Camera.Parameters) settingsHolder;
        List<String> supportedFlashModes = params.getSupportedFlashModes();
        if (supportedFlashModes == null) {
            return;
        }
        String flashMode = null;
        if (enabled) {
            if (supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                flashMode = Camera.Parameters.FLASH_MODE_TORCH;
            } else if (supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_ON)) {
                flashMode = Camera.Parameters.FLASH_MODE_ON;
            }
        } else {
            if (supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
                flashMode = Camera.Parameters.FLASH_MODE_OFF;
            }
        }
        if (flashMode == null) {
            return;
        }
        if (flashMode.equals(params.getFlashMode())) {
            SimpleLog.logDebug(logTag + " Flash mode already set to " + flashMode, CameraBase.debug);
            return;
        }
        SimpleLog.logDebug(logTag + " Setting flash mode to " + flashMode, CameraBase.debug);
        params.setFlashMode(flashMode);
    }

    /**
     * Rounds up via findZoomIndex with left set: 1.3 on ratios [100, 120, 150, 200] selects index
     * 2 (1.5x).
     */
    @Override
    public <T> void setZoom(T settingsHolder, float zoomRatio) {
        if (!(settingsHolder instanceof Camera.Parameters)) {
            return;
        }
        Camera.Parameters params = (Camera.Parameters) settingsHolder;
        if (!params.isZoomSupported()) {
            return;
        }
        params.setZoom(findZoomIndex(params, zoomRatio, true));
    }

    /**
     * Sets "flash-value" only when torch is true.
     */
    @Override
    public <T> void setFlashMode(T settingsHolder, boolean torch) {
        if (!(settingsHolder instanceof Camera.Parameters)) {
            return;
        }
        Camera.Parameters params = (Camera.Parameters) settingsHolder;
        if (torch) {
            Build.MODEL.contains("Behold II");
            params.set("flash-value", 2);
        }
        // Always ends by requesting the matching flash mode through setAutoFocus.
        setAutoFocus(params, torch);
    }

    /**
     * Picks a preview FPS range from the device list using the config's min and max frame rates.
     * Does nothing without a config, with a null or empty list, or when
     * PreviewUtils.findFpsRangeInBounds finds no match.
     */
    @Override
    public <T> void setFpsRange(T holder, Range<Integer>[] ranges, CameraConfig config) {
        if (!(holder instanceof Camera.Parameters)) {
            return;
        }
        if (config == null) {
            return;
        }
        Camera.Parameters params = (Camera.Parameters) holder;
        List<int[]> supportedPreviewFpsRanges = params.getSupportedPreviewFpsRange();
        SimpleLog.logDebug(logTag + " Supported FPS ranges: " + CameraUtils.collectionToString(supportedPreviewFpsRanges), CameraBase.debug);
        if (supportedPreviewFpsRanges == null || supportedPreviewFpsRanges.isEmpty()) {
            return;
        }
        int minFps = config.getFrameMinRate();
        int maxFps = config.getFrameMaxRate();
        int[] range = PreviewUtils.findFpsRangeInBounds(
                supportedPreviewFpsRanges, minFps, maxFps);
        if (range == null) {
            SimpleLog.logDebug(logTag + " No suitable FPS range?", CameraBase.debug);
            return;
        }
        // getPreviewFpsRange fills a two-element [min, max] array, compared element by element to
        // skip a redundant write.
        int[] currentFpsRange = new int[2];
        params.getPreviewFpsRange(currentFpsRange);
        if (Arrays.equals(currentFpsRange, range)) {
            SimpleLog.logDebug(logTag + " FPS range already set to " + Arrays.toString(range), CameraBase.debug);
            return;
        }
        SimpleLog.logDebug(logTag + " Setting FPS range to " + Arrays.toString(range), CameraBase.debug);
        params.setPreviewFpsRange(range[0], range[1]);
    }

    /**
     * Maps a canvas touch point into the focus space, -1000 to 1000 on both axes, and builds a
     * rectWidth by rectHeight rectangle around it, clamped to that space. Only rotations 90 and
     * 270 use the touch point; any other rotation centres the rectangle at 0,0.
     */
    public final Rect mapFocusRect(float oldX, float oldY, int rectWidth, int rectHeight,
                              int cameraRotation, int canvasWidth, int canvasHeight) {
        // Scales 0..canvasWidth onto -1000..1000: on a 1080-wide canvas, 540 maps to 0 and 1080 to
        // 1000.
        int x = (int) (oldX / canvasWidth * 2000 - 1000);
        int y = (int) (oldY / canvasHeight * 2000 - 1000);
        switch (cameraRotation) {
            case 90: {
                // Together these negate x: x + 1000, then 2000 minus that minus 1000, leaves -x,
                // so -500 becomes 500.
                x += 1000;
                x = 2000 - x - 1000;
                // swap widths and heights.
                rectWidth ^= rectHeight;
                rectHeight ^= rectWidth;
                rectWidth ^= rectHeight;
                break;
            }
            case 270: {
                // Same negation applied to y.
                y += 1000;
                y = 2000 - y - 1000;
                // swap widths and heights.
                rectWidth ^= rectHeight;
                rectHeight ^= rectWidth;
                rectWidth ^= rectHeight;
                break;
            }
            default: {
                x = y = 0;
            }
        }
        // Axes cross here: horizontal position comes from y, vertical from x. Rotation 90 on a
        // 1000x2000 canvas, tap (250, 500), 200x200: x = -500 then 500, y = -500, giving left
        // -600, top 400, right -400, bottom 600.
        final int left = CameraUtils.clamp(y - rectWidth / 2, -1000, 1000);
        final int top = CameraUtils.clamp(x - rectHeight / 2, -1000, 1000);
        // Derived from the clamped left and top and clamped again, so near an edge the rectangle
        // shrinks: left 850 with width 200 ends at 1000, width 150.
        final int right = CameraUtils.clamp(left + rectWidth, -1000, 1000);
        final int bottom = CameraUtils.clamp(top + rectHeight, -1000, 1000);
        return new Rect(left, top, right, bottom);
    }

    /**
     * Side is focusAreaBasic * screenPercent, truncated: 300 and 0.5 give 150.
     */
    @Override
    public Rect computeFocusRect(float oldX, float oldY, int focusAreaBasic, float screenPercent, int cameraRotation, int canvasWidth, int canvasHeight) {
        int rectWidth = (int) (focusAreaBasic * screenPercent);
        int rectHeight = (int) (focusAreaBasic * screenPercent);
        return mapFocusRect(oldX, oldY, rectWidth, rectHeight, cameraRotation, canvasWidth, canvasHeight);
    }

}
