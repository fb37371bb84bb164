/*
 * Hosts a full-size camera preview surface with a DetectView stacked above it, and places a
 * detection rectangle from XML attributes in screen pixels. It builds a Camera1 or Camera2 backend
 * for the surface and ties the preview lifecycle to the OcrManager singleton. The hosting Context
 * must implement CameraTextureCallback and IRecognizeResultListener, because it is cast to both in
 * the start and resume paths, where RuntimeExceptions are swallowed. A call to stopPreview sets
 * lifecycleStopped, and startPreview(false) only restarts after that; startPreview(true) always
 * clears the flag and initializes.
 */
package com.pelvaren.ocr.view;

import android.Manifest;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresPermission;

import com.pelvaren.library.R;
import com.pelvaren.ocr.SimpleLog;
import com.pelvaren.ocr.callback.CameraTextureCallback;
import com.pelvaren.ocr.callback.IRecognizeResultListener;
import com.pelvaren.ocr.callback.OcrInitCallback;
import com.pelvaren.ocr.camera.callback.CameraPreviewCallback;
import com.pelvaren.ocr.camera.callback.CameraPreviewCallbackImpl;
import com.pelvaren.ocr.camera.camerav1.CameraV1;
import com.pelvaren.ocr.camera.camerav2.CameraV2;
import com.pelvaren.ocr.camera.internal.CameraBase;
import com.pelvaren.ocr.camera.internal.CameraGLSurfaceView;
import com.pelvaren.ocr.camera.other.CameraConfig;
import com.pelvaren.ocr.camera.utils.CameraUtils;
import com.pelvaren.ocr.paddle.OcrManager;
import com.pelvaren.ocr.utils.ScreenUtil;

/**
 * OCR预览界面.
 */
public class OcrPreview extends ViewGroup {
    /**
     * 强制震动时间.
     */
    public static final long vibrateDurationMs = 200;

    /**
     * Forces the Camera1 implementation even when Camera2 is usable.
     */
    public static boolean useLegacyCamera = false;

    /**
     * context.
     */
    public final Context context;

    /**
     * 系统震动管理器
     */
    public Vibrator vibrator;

    /**
     * TAG.
     */
    public final String tag = OcrPreview.class.getSimpleName();

    /**
     * Camera.
     */
    public CameraBase camera;

    /**
     * detectArea top.
     */
    public float detectAreaTop = 150f;

    /**
     * detectArea height.
     */
    public float detectAreaHeight = 70f;

    /**
     * detectArea margin between horizontal direction and left/right.
     */
    public float detectAreaHorizontalMargin = 50f;

    /**
     * detectView.
     */
    public DetectView detectView = null;

    /**
     * cameraView.
     */
    public CameraGLSurfaceView glSurfaceView = null;

    /**
     * determine whether show overlay.
     */
    public boolean showOverlay;

    /**
     * determine whether show prompt overlay.
     */
    public boolean showPromptOverlay;

    /**
     * round prompt area radius, default 0.
     */
    public float promptAreaRadius;

    /**
     * camera preview callback.
     */
    public CameraPreviewCallback previewCallback = null;

    /**
     * detect area rect.
     */
    public Rect detectAreaRect = null;

    /**
     * set by stopPreview; a non-forced startPreview only restarts after it.
     */
    public boolean lifecycleStopped = false;

    public OcrPreview(Context context) {
        this(context, null);
    }

    public OcrPreview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * applyAttributes runs before the vibrator lookup; in edit mode the vibrator stays null, so
     * vibrate() does nothing there.
     */
    public OcrPreview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        applyAttributes(attrs);

        if (!isInEditMode()) {
            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        }
    }

    /**
     * Computes the detection rectangle, adds the child views and creates the camera; it is final
     * because the constructor calls it. With null attrs the rectangle stays all zeros and the
     * overlay flags stay false.
     */
    public final void applyAttributes(AttributeSet attrs) {
        Rect calculateRect = new Rect();

        if (attrs != null) {
            TypedArray styled = getContext().obtainStyledAttributes(attrs, R.styleable.OCRPreview);
            detectAreaTop = styled.getDimensionPixelSize(R.styleable.OCRPreview_OCRP_DETECT_AREA_TOP, (int) detectAreaTop);
            showOverlay = styled.getBoolean(R.styleable.OCRPreview_OCRP_DETECT_HAS_OVERLAY, true);
            showPromptOverlay = styled.getBoolean(R.styleable.OCRPreview_OCRP_DETECT_HAS_PROMPT_OVERLAY, true);
            promptAreaRadius = styled.getDimensionPixelSize(R.styleable.OCRPreview_OCRP_PROMPT_AREA_RADIUS, 0);

            int width = 0;
            if (isInEditMode()) {
                width = 0;
            } else {
                // The rectangle is sized from the screen width, not from this view's measured
                // width, so it lines up only when the view spans the screen.
                width = ScreenUtil.getScreenWidth(context);
            }

            // A positive base width selects the ratio path; otherwise the fixed margin and height
            // attributes are used.
            int baseWidth = styled.getDimensionPixelSize(R.styleable.OCRPreview_OCRP_DETECT_AREA_WIDTH_BASE, 0);
            if (baseWidth > 0) {
                float ratioWidth = styled.getFloat(R.styleable.OCRPreview_OCRP_DETECT_AREA_WIDTH_RATIO, 0f);
                float ratioHeight = styled.getFloat(R.styleable.OCRPreview_OCRP_DETECT_AREA_RATIO, 0f);

                // This reduces to ratioWidth * screenWidth. For example, base 1000, ratio 0.8 and
                // screen 1080 give 864, which is under the cap, and a height ratio of 0.25 then
                // gives 216.
                int maxWidth = (int) (baseWidth * ratioWidth * (width * 1f / baseWidth));
                if (maxWidth > baseWidth) {
                    maxWidth = baseWidth;
                }
                int height = (int) (maxWidth * ratioHeight);

                detectAreaHeight = height;
                // Centres the area horizontally: (1080 - 864) / 2 = 108, so the rectangle spans
                // 108 to 972.
                calculateRect.left = (width - maxWidth) / 2;
                calculateRect.top = (int) detectAreaTop;
                calculateRect.right = calculateRect.left + maxWidth;
                calculateRect.bottom = (int) (detectAreaTop + height);
            } else {
                // The height is read as a plain integer, not a dimension, so it gets no density
                // scaling, unlike the top and the margin.
                detectAreaHeight =
                        styled.getInteger(R.styleable.OCRPreview_OCRP_DETECT_AREA_HEIGHT, (int) detectAreaHeight);
                detectAreaHorizontalMargin =
                        styled.getDimensionPixelSize(R.styleable.OCRPreview_OCRP_DETECT_AREA_HORIZONTAL_MARGIN, (int) detectAreaHorizontalMargin);

                // The area spans the screen minus equal margins: with width 1080 and margin 50,
                // left is 50 and right is 1030.
                calculateRect.left = (int) detectAreaHorizontalMargin;
                calculateRect.top = (int) detectAreaTop;
                calculateRect.right = (int) (width - detectAreaHorizontalMargin);
                calculateRect.bottom = (int) (detectAreaTop + detectAreaHeight);
            }

            styled.recycle();
        }

        detectAreaRect = calculateRect;

        // Returning false leaves touch events unconsumed, so they continue to the view's own touch
        // handling.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return false;
            }
        });
        // DetectView gets the same Rect instance that is stored in detectAreaRect.
        detectView = new DetectView(context, calculateRect, showOverlay, showPromptOverlay, promptAreaRadius);
        addView(detectView);

        // In edit mode no surface or camera is created, so glSurfaceView and camera stay null.
        if (isInEditMode()) {
            return;
        }

        glSurfaceView = new CameraGLSurfaceView(context, attrs);
        // Inserting at index 0 puts the surface before the DetectView in child order, so the
        // overlay is drawn on top of it.
        addView(glSurfaceView, 0);

        previewCallback = new CameraPreviewCallbackImpl(glSurfaceView);

        final Context applicationContext = context.getApplicationContext();
        // Camera1 is used when the static override is set or when Camera2 is reported unusable;
        // both get the application context rather than the view's context.
        if (useLegacyCamera || !CameraUtils.isCamera2Usable(applicationContext)) {
            camera = new CameraV1(applicationContext, CameraConfig.FullScreen, previewCallback);
        } else {
            camera = new CameraV2(applicationContext, CameraConfig.FullScreen, previewCallback);
        }

        // Copies the debug flag once, when the view is built; later changes in OcrManager do not
        // reach the camera until another preview is constructed.
        CameraBase.debugEnabled = OcrManager.debugEnabled;

        glSurfaceView.setCamera(camera);
    }

    /**
     * Clearing the texture callback stops handing frames to the Context before OCR is paused.
     */
    public void pauseRecognize() {
        glSurfaceView.setCameraTextureCallback(null);
        OcrManager.getInstance().pauseOcr();
    }

    /**
     * If the Context does not implement CameraTextureCallback, the cast throws and the exception
     * is dropped, so OCR stays paused.
     */
    public void resumeRecognize() {
        try {
            glSurfaceView.setCameraTextureCallback((CameraTextureCallback) context);
            OcrManager.getInstance().resumeOcr();
        } catch (RuntimeException e) {
            // errors are ignored
        }
    }

    /**
     * Delegates with a hit count of 2 and a cache size of 10.
     */
    public void startPreview(boolean forceInit) {
        startPreviewInternal(2, 10, forceInit);
    }

    public void startPreviewInternal(int minHitCount, int maxCacheSize, boolean forceInit) {
        SimpleLog.logInfo(tag + String.format(" startPreview forceInit:%s lifecycleStoped:%s", forceInit, lifecycleStopped), OcrManager.debugEnabled);

        try {
            // reset lifecycle stopped state.
            if (forceInit) {
                lifecycleStopped = false;
            }

            // 如果没有强制初始化则
            if (!forceInit) {
                // Without forceInit the call proceeds only after stopPreview. A first
                // startPreview(false) returns at once, while startPreview(false) after stopPreview
                // reinitializes everything.
                if (!lifecycleStopped) {
                    return;
                }
            }

            // The init callbacks are empty, so success or failure is not observed here. The
            // Context is cast to the result listener, and the thresholds passed are 3 and 10.
            OcrManager.getInstance().initOcrWithThresholds(context, new OcrInitCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onFailure(Throwable t) {
                }
            }, (IRecognizeResultListener) context, 3, 10);

            glSurfaceView.setCameraTextureCallback((CameraTextureCallback) context);
            // Marks camera permission as granted before resuming the surface; the caller must have
            // obtained it first.
            glSurfaceView.setPermissionGranted(true);
            glSurfaceView.onResume();
        } catch (RuntimeException e) {
            // errors are ignored
        }
    }

    /**
     * Detaches the frame callback before pausing the surface and releasing OCR, so no frame is
     * delivered to a released engine.
     */
    public void stopPreview() {
        SimpleLog.logInfo(tag + " stopPreview", OcrManager.debugEnabled);
        this.lifecycleStopped = true;
        glSurfaceView.setCameraTextureCallback(null);
        glSurfaceView.onPause();
        OcrManager.getInstance().releaseOcr();
    }

    public boolean isFlashEnabled() {
        return glSurfaceView.isFlashOn();
    }

    public void setFlashMode(boolean enabled) {
        glSurfaceView.setFlashMode(enabled);
    }

    /**
     * Returns the field itself, not a copy.
     */
    public Rect getDetectAreaRect() {
        return detectAreaRect;
    }

    /**
     * Converts the view-space rectangle into preview coordinates as left, top, right, bottom. In
     * edit mode it returns an empty array, because glSurfaceView is null there.
     */
    public int[] getDetectArea() {
        if (glSurfaceView != null && detectAreaRect != null) {
            Rect rect = glSurfaceView.mapToPreview(detectAreaRect.left, detectAreaRect.top, detectAreaRect.right, detectAreaRect.bottom);
            return new int[]{rect.left, rect.top, rect.right, rect.bottom};
        }

        return new int[0];
    }

    /**
     * Sizes and offsets the given view to match the detection rectangle, using its margins as the
     * top-left position. This matches the rectangle only when that view's parent shares this
     * preview's origin.
     */
    public void applyDetectAreaLayout(ViewGroup view) {
        if (view == null) return;

        Rect previewRect = getDetectAreaRect();
        int height = previewRect.bottom - previewRect.top;

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The three branches are identical apart from the cast. Other LayoutParams types are left
        // unchanged, though they are still reapplied below.
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) layoutParams;
            param.leftMargin = previewRect.left;
            param.width = previewRect.right - previewRect.left;
            param.topMargin = previewRect.top;
            param.height = height;
        } else if (layoutParams instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) layoutParams;
            param.leftMargin = previewRect.left;
            param.width = previewRect.right - previewRect.left;
            param.topMargin = previewRect.top;
            param.height = height;
        } else if (layoutParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) layoutParams;
            param.leftMargin = previewRect.left;
            param.width = previewRect.right - previewRect.left;
            param.topMargin = previewRect.top;
            param.height = height;
        }

        // Reassigning the params makes the view request a new layout, so the margin changes take
        // effect.
        view.setLayoutParams(layoutParams);
    }

    /**
     * 震动.
     */
    @RequiresPermission(Manifest.permission.VIBRATE)
    public void vibrate() {
        // Vibrates for 200 ms; in edit mode the vibrator is null, so nothing happens.
        if (vibrator != null) {
            vibrator.vibrate(vibrateDurationMs);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        final int count = getChildCount();

        // Every child fills the whole view, and only when the bounds change. l, t, r and b are in
        // parent coordinates, so children are placed at this view's own origin.
        if (changed) {
            for (int i = 0; i < count; i++) {
                getChildAt(i).layout(0, 0, r - l, b - t);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are not measured here. With an exact spec the view takes that size; with
        // AT_MOST it takes the smaller of the suggested minimum and the available size.
        int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec);

        SimpleLog.logInfo(tag + " onMeasure width:" + width + ",height:" + height, OcrManager.debugEnabled);

        setMeasuredDimension(width, height);
    }

    public void setZoom(float zoom) {
        // Values below 1.0 are raised to 1.0 (0.5 becomes 1.0); no upper bound is applied here,
        // and nothing happens before a camera exists.
        if (zoom < 1.0f) {
            zoom = 1.0f;
        }

        if (camera != null) {
            camera.setZoom(zoom);
        }
    }
}
