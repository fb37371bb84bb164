/*
 * Camera widget that stacks a camera preview and an area overlay in one FrameLayout and forwards
 * most camera commands to the preview. The constructor first reads styled attributes to build the
 * preview (Camera1, Camera2 or CameraX), then adds the area view, so the area view is drawn on
 * top. Most delegating methods skip the call when preview is null. cameraAreaRect is shared by the
 * area view, getLinePosition and getPreviewArea, and is set through setCameraAreaRect or
 * setDevicePreviewArea.
 */
package com.pelvaren.camera.widget.camera;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvaren.camera.callback.ICameraInterfaceCallBack;
import com.pelvaren.camera.callback.ICameraPreviewCallback;
import com.pelvaren.camera.callback.IFocusCallback;
import com.pelvaren.camera.callback.ITakePictureCallBack;
import com.pelvaren.camera.callback.IVideoRecordCallBack;
import com.pelvaren.camera.overlay.GraphicOverlay;
import com.pelvaren.custom.utils.CompatUtils;
import com.pelvaren.library.R;

public class CameraView extends FrameLayout {

    /**
     * getPreviewArea returns this rect unchanged when the preview reports no device size; this
     * class never writes to it.
     */
    public final Rect previewArea = new Rect();
    // 拍摄类型
    public int cameraType;
    // CameraPreview
    public CameraPreview preview;
    // Overlay
    public GraphicOverlay overlay;
    // area view
    public CameraAreaView areaView;
    // 放大倍率
    public float zoom = 1F;
    // 外部设置的预览窗口
    @Nullable
    public Rect cameraAreaRect;
    // 预览窗口
    public final Rect previewRect = new Rect();
    // touch listener
    public OnViewTouchListener touchListener;

    public CameraView(@NonNull Context context) {
        this(context, null);
    }

    public CameraView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // In edit mode neither child is created, so preview and areaView stay null and methods
        // that use them without a null check need a non-edit-mode instance.
        if (!isInEditMode()) {
            initAttributes(context, attrs);
            initAreaView(context, attrs);
        }
    }

    public final void focusAt(float ix, float iy) {
    }

    private void initPreview(Context context, final TypedArray ta) {
        // 1: Camera2, 2: CameraX, 其他: Camera1
        int cameraType = ta.getInt(R.styleable.CameraView_CameraType, 1);
        // Camera2 and CameraX need API 21, so older devices fall back to Camera1 whatever the
        // attribute says.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            switch (cameraType) {
                case 2:
                    preview = new CameraPreview(CameraPreview.CameraVersion.CAMERAX, context);
                    break;
                case 1:
                    preview = new CameraPreview(CameraPreview.CameraVersion.CAMERAV2, context);
                    break;
                default:
                    preview = new CameraPreview(CameraPreview.CameraVersion.CAMERAV1, context);
                    break;
            }
        } else {
            preview = new CameraPreview(CameraPreview.CameraVersion.CAMERAV1, context);
        }
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Added before the area view, so the preview stays underneath it in drawing order.
        addView(preview, lp);
    }

    public final float getPinchDistance(MotionEvent e) {
        // Needs at least two pointers; e.g. pointers at (0,0) and (3,4) give sqrt(9+16) = 5.
        float x = e.getX(0) - e.getX(1);
        float y = e.getY(0) - e.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Mutates and returns the same PointF, subtracting getX/getY of the view and of each View
     * ancestor up the chain; e.g. x 100 in a view at x 10 inside a parent at x 30 becomes 60.
     */
    public final PointF toRootPoint(PointF point, View view) {
        point.x -= view.getX();
        point.y -= view.getY();
        ViewParent parent = view.getParent();
        if (parent instanceof View) {
            return toRootPoint(point, (View) parent);
        }
        return point;
    }

    public final void initAreaView(Context context, AttributeSet attrs) {
        areaView = new CameraAreaView(context);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(areaView, lp);
    }

    public void setCameraAreaRect(@Nullable Rect cameraArea, @Nullable CameraAreaView.CameraAreaConfig cameraAreaConfig) {
        this.cameraAreaRect = cameraArea;
        // The area view receives the rect and config even when both are null.
        areaView.applyConfig(cameraArea, cameraAreaConfig);

        // A non-null area makes the preview drop its previously mapped rect; clearing the area
        // with null leaves that mapping in place.
        if (cameraArea != null) {
            preview.clearMappedRect();
        }
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        // The preview is only created inside this callback, so it must run before initAreaView
        // adds the overlay.
        CompatUtils.readStyledAttributes(context, attrs, R.styleable.CameraView, ta -> initPreview(context, ta));
    }

    public void releaseCamera() {
        if (preview != null) {
            preview.releaseCamera();
        }
    }

    public boolean isFlashOn() {
        if (preview != null) {
            return preview.isFlashOn();
        }
        return false;
    }

    public final void setOverlay(GraphicOverlay overlay) {
        this.overlay = overlay;
        // An IllegalStateException from starting the preview is swallowed, so the overlay is still
        // assigned.
        try {
            preview.startPreview();
        } catch (IllegalStateException e) {
            // ignored
        }
    }

    public void refreshPreview() {
        areaView.postInvalidate();
    }

    public void clearOverlay() {
        setOverlay(null);
    }

    public void setCameraInterfaceCallBack(ICameraInterfaceCallBack callback) {
        if (preview != null) {
            preview.setCameraInterfaceCallBack(callback);
        }
    }

    public void setCameraPreviewCallback(ICameraPreviewCallback callback) {
        if (preview != null) {
            preview.setCameraPreviewCallback(callback);
        }
    }

    public void setFlashMode(boolean isOpen) {
        if (preview != null) {
            preview.setFlashMode(isOpen);
        }
    }

    public int getLinePosition() {
        if (cameraAreaRect == null) {
            return -1;
        }
        // Result is truncated to an int; e.g. ratio 0.5 on a 400-pixel-high area gives 200, and -1
        // means no area is set.
        return (int) (areaView.getPositionRatioY() * cameraAreaRect.height());
    }

    public void focus(float x, float y, IFocusCallback callback) {
        if (preview != null) {
            preview.focusAt(x, y, callback);
        }
    }

    public void takePicture(ITakePictureCallBack callback) {
        if (preview != null) {
            preview.takePicture(callback);
        }
    }

    public void setFocusPoint(PointF p) {
        // toRootPoint modifies p in place, so the caller's point is changed as well.
        PointF point = toRootPoint(p, this);
        focusAt(point.x, point.y);
    }

    /*
        设置拍摄窗口区域
     */
    public void setDevicePreviewArea(@Nullable Rect devicePreviewRect) {
        setCameraAreaRect(devicePreviewRect, null);
    }

    public void setHasPromptDefaultOverlayInner(boolean hasPromptDefaultOverlayInner) {
        areaView.setHasPromptDefaultOverlayInner(hasPromptDefaultOverlayInner);
    }

    public void setPortraitRoiInnerAreaHeight(int portraitRoiInnerAreaHeight) {
        areaView.setInnerAreaHeight(portraitRoiInnerAreaHeight);
    }

    @Nullable
    public Rect getCameraAreaRect() {
        return cameraAreaRect;
    }

    /**
     * 在当前缩放倍数上再乘以 scale
     */
    public void zoomBy(float scale) {
        // Zoom never drops below 1; e.g. zoom 2 times scale 0.4 gives 0.8, which is raised to 1
        // before it reaches the preview.
        zoom = Math.max(1F, zoom * scale);
        setZoom(zoom);
    }

    public void setZoom(float zoom) {
        if (preview != null) {
            preview.setZoom(zoom);
        }
    }

    public void setPreviewSizeMode(int modeValue) {
        preview.setPreviewSizeMode(modeValue);
    }

    public void restartPreview() {
        if (preview != null) {
            preview.restartPreview();
        }
    }

    public void startRecording(IVideoRecordCallBack callBack) {
        if (preview != null) {
            preview.startVideoRecording(callBack);
        }
    }

    public void stopPreview() {
        if (preview != null) {
            preview.stopPreview();
        }
    }

    public void stopCameraPreview() {
        if (preview != null) {
            preview.stopPreview();
        }
    }

    public void stopRecording() {
        if (preview != null) {
            preview.stopRecording();
        }
    }

    public void switchToNextFacing() {
        if (preview != null) {
            preview.switchToNextFacing();
        }
    }

    public Rect getPreviewArea() {
        Point point = preview.getCameraDeviceSize();
        // Until the camera reports a device size, the previewArea field is returned and
        // previewRect is left untouched.
        if (point == null) return previewArea;
        Rect area = cameraAreaRect;
        if (area == null) {
            // Without an external area, the full device frame from (0,0) to the device size is
            // mapped.
            previewRect.set(0, 0, point.x, point.y);
        } else {
            previewRect.set(area);
        }
        // previewRect is reused on every call, and the mapped result comes from the preview, not
        // from previewRect.
        return preview.mapRect(previewRect.left, previewRect.top, previewRect.right, previewRect.bottom);
    }

    public interface OnViewTouchListener {

        void onTouchStateChanged(boolean isDown);

        void onTouchPoint(float x, float y);
    }
}
