/*
 * Feeds camera preview frames into a DetectorManager and limits detection to a horizontal band
 * around a line inside the preview area. startScan or startScanWithFlag builds the detector and
 * installs the frame callback. switchScanType rebuilds the detector for another scan type.
 * stopPreview removes the callback and destroys the detector. The band is kept in scanRect and
 * recomputed lazily on the next frame whenever scanRectDirty is set.
 */
package com.pelvaren.scan.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvaren.camera.callback.ICameraPreviewCallback;
import com.pelvaren.camera.enums.YuvTargetFormat;
import com.pelvaren.camera.widget.camera.CameraView;
import com.pelvaren.custom.utils.CompatUtils;
import com.pelvaren.library.R;
import com.pelvaren.scan.intenal.ScanType;
import com.pelvaren.scan.intenal.callback.DetectorCallback;
import com.pelvaren.scan.intenal.detecter.DetectorManager;

import java.lang.ref.WeakReference;

public class ScanView extends CameraView {

    /**
     * Reused band passed to the detector; it is set to all zeros when its inputs are invalid.
     */
    public final Rect scanRect = new Rect();
    public int portraitRoiInnerAreaHeight = 0;
    /**
     * Starts true so the first frame with a non-empty preview area computes the band.
     */
    public boolean scanRectDirty = true;
    public boolean continuous;
    public boolean started;
    public DetectorCallback detectorCallback;
    /**
     * Holds a callback given before any detector exists; createDetector applies it if it is still
     * reachable.
     */
    public WeakReference<DetectorCallback> testCallbackRef;
    public DetectorManager detectorManager;
    public ICameraPreviewCallback previewCallback;

    public ScanView(@NonNull Context context) {
        this(context, null);
    }

    public ScanView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScanView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFromAttributes(context, attrs);
    }

    public final void initFromAttributes(Context context, AttributeSet attrs) {
        CompatUtils.readStyledAttributes(context, attrs, R.styleable.ScanView, this::applyAttributes);
    }

    /**
     * Drops the frame when there is no detector or the preview area has zero width or height, so
     * the band is only computed against a real area. Frames are passed as NV21.
     */
    private void onPreviewFrame(byte[] data, int width, int height) {
        if (detectorManager == null) return;
        Rect detectionRect = getPreviewArea();
        if (detectionRect.width() == 0 || detectionRect.height() == 0) return;
        if (scanRectDirty) updateScanRect();
        detectorManager.detect(data, width, height, detectionRect, scanRect, YuvTargetFormat.NV21);
    }

    private void applyAttributes(TypedArray a) {
        setPreviewSizeMode(a.getInt(R.styleable.ScanView_PreviewTargetMode, 0));
        // Assigned only while attributes are read in the constructor; createDetector installs it
        // on the camera.
        previewCallback = this::onPreviewFrame;
    }

    public final void updateScanRect() {
        scanRectDirty = false;
        Rect previewArea = getPreviewArea();
        float linePosition = getLinePosition();
        if (portraitRoiInnerAreaHeight == 0 || previewArea.width() == 0 || previewArea.height() == 0
                || linePosition < 0) {
            scanRect.set(0, 0, 0, 0);
            return;
        }
        float target = previewArea.top + linePosition;
        int top = (int) (target - portraitRoiInnerAreaHeight / 2f);
        int bottom = (int) (target + portraitRoiInnerAreaHeight / 2f);
        if (top < previewArea.top) top = previewArea.top;
        if (bottom > previewArea.bottom) bottom = previewArea.bottom;
        // A band under 10 pixels tall after clamping is collapsed to zero height.
        if (bottom - top < 10) bottom = top;
        scanRect.set(previewArea.left, top, previewArea.right, bottom);
    }

    public void pauseScanning() {
        if (detectorManager != null) detectorManager.pause();
    }

    public void resumeScanning(long timeMillis) {
        if (detectorManager != null) detectorManager.requestEnableAfter(timeMillis);
    }

    public boolean isStarted() {
        return started;
    }

    public void startScan(@NonNull ScanType scanType) {
        this.startScanWithFlag(scanType, true);
    }

    /**
     * Does nothing while already started, so a second call cannot build a second detector over the
     * first. The overlay is cleared before the detector is created.
     */
    public void startScanWithFlag(@NonNull ScanType scanType, boolean cosis) {
        if (started) return;
        super.clearOverlay();
        createDetector(scanType, cosis);
        started = true;
    }

    /**
     * Returns false when not started or when the type is unchanged. Otherwise it replaces the
     * detector and keeps the continuous flag from the last createDetector call.
     */
    public boolean switchScanType(ScanType type) {
        if (!started) return false;
        if (detectorManager != null && detectorManager.getScanType() == type) return false;
        releaseDetector();
        createDetector(type, continuous);
        return true;
    }

    /**
     * Sizes the group to the camera area using margins and width and height, but only for
     * LinearLayout, FrameLayout and RelativeLayout params. Other params are set back unchanged.
     */
    public void fitGroupToCameraArea(ViewGroup view) {
        if (view == null) return;
        Rect cameraAreaRect = getCameraAreaRect();
        if (cameraAreaRect == null) return;
        int width = cameraAreaRect.right - cameraAreaRect.left;
        int height = cameraAreaRect.bottom - cameraAreaRect.top;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams ll = ((LinearLayout.LayoutParams) layoutParams);
            ll.leftMargin = cameraAreaRect.left;
            ll.width = width;
            ll.topMargin = cameraAreaRect.top;
            ll.height = height;
        } else if (layoutParams instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams ll = ((FrameLayout.LayoutParams) layoutParams);
            ll.leftMargin = cameraAreaRect.left;
            ll.width = width;
            ll.topMargin = cameraAreaRect.top;
            ll.height = height;
        } else if (layoutParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams ll = ((RelativeLayout.LayoutParams) layoutParams);
            ll.leftMargin = cameraAreaRect.left;
            ll.width = width;
            ll.topMargin = cameraAreaRect.top;
            ll.height = height;
        }
        view.setLayoutParams(layoutParams);
    }

    @Override
    public void stopPreview() {
        // The callback is removed before the detector is released, so frames stop arriving before
        // the detector is destroyed.
        started = false;
        setCameraPreviewCallback(null);
        releaseDetector();
        super.stopPreview();
    }

    /**
     * Kept for later detectors and pushed to the live one only while started.
     */
    public void setDetectorCallback(DetectorCallback detectorCallback) {
        this.detectorCallback = detectorCallback;
        if (started && detectorManager != null) detectorManager.setScanCallback(detectorCallback);
    }

    @Override
    public void setPortraitRoiInnerAreaHeight(int portraitRoiInnerAreaHeight) {
        super.setPortraitRoiInnerAreaHeight(portraitRoiInnerAreaHeight);
        this.portraitRoiInnerAreaHeight = portraitRoiInnerAreaHeight;
        // Forces the band to be recomputed on the next frame.
        scanRectDirty = true;
    }

    public void setScanEnable(boolean scanEnable) {
        if (detectorManager != null) detectorManager.setContinuous(scanEnable);
    }

    /**
     * Applied at once if a detector exists; otherwise stored weakly until the next createDetector.
     */
    public void setTestCallback(DetectorCallback callback) {
        if (detectorManager != null) {
            detectorManager.setResultCallback(callback);
        } else {
            testCallbackRef = new WeakReference<>(callback);
        }
    }

    public final void releaseDetector() {
        if (detectorManager != null) {
            detectorManager.destroy();
            detectorManager = null;
        }
    }

    /**
     * Does not release any existing detector, so callers release it first or rely on the started
     * guard. The preview callback is installed last, so frames arrive only after init and both
     * callbacks are set.
     */
    public final void createDetector(ScanType type, boolean cosis) {
        this.continuous = cosis;
        DetectorManager manager = new DetectorManager(getContext().getApplicationContext(), type, cosis);
        detectorManager = manager;
        manager.init(null);
        manager.setScanCallback(detectorCallback);
        if (testCallbackRef != null && testCallbackRef.get() != null) {
            manager.setResultCallback(testCallbackRef.get());
        }
        setCameraPreviewCallback(previewCallback);
    }

    @Nullable
    public DetectorManager getDetectorManager() {
        return detectorManager;
    }

}
