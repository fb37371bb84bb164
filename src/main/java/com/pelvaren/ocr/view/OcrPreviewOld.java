/*
 * Hosts a CameraSurfaceView with a DetectView drawn above it, and uses XML margins to place a
 * detection rectangle across the screen width. The hosting Context is cast to
 * IRecognizeResultListener and CameraSurfaceView.OnTextureChangedListener, and any
 * RuntimeException in start or resume is swallowed. Unlike OcrPreview, it has no stopped-state
 * gate, so every startPreview call initializes OCR and resumes the surface. It also has no ratio
 * sizing, and the detection height is read as a dimension.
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

import androidx.annotation.RequiresPermission;

import com.pelvaren.library.R;
import com.pelvaren.ocr.callback.IRecognizeResultListener;
import com.pelvaren.ocr.callback.OcrInitCallback;
import com.pelvaren.ocr.paddle.OcrManager;
import com.pelvaren.ocr.utils.ScreenUtil;

/**
 * OCR预览界面.
 */
@Deprecated
public class OcrPreviewOld extends ViewGroup {
    /**
     * 强制震动时间.
     */
    public static final long vibrateDurationMs = 200;

    /**
     * context.
     */
    public Context context;

    /**
     * 系统震动管理器
     */
    public Vibrator vibrator;

    /**
     * TAG.
     */
    public final String tag = OcrPreviewOld.class.getSimpleName();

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
     * cameraSurfaceView.
     */
    public CameraSurfaceView cameraSurfaceView = null;

    /**
     * detectView.
     */
    public DetectView detectView = null;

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
     * detect area rect.
     */
    public Rect detectAreaRect = null;

    public OcrPreviewOld(Context context) {
        this(context, null);
    }

    public OcrPreviewOld(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Unlike OcrPreview, the vibrator is fetched even in edit mode.
     */
    public OcrPreviewOld(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        applyAttributes(context, attrs);

        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * The context parameter is the same object as the field set just before this call. With null
     * attrs the rectangle stays all zeros, but both children are still created.
     */
    public final void applyAttributes(Context context, AttributeSet attrs) {
        Rect calculateRect = new Rect();

        if (attrs != null) {
            TypedArray styled = getContext().obtainStyledAttributes(attrs, R.styleable.OCRPreview);
            detectAreaTop =
                    styled.getDimensionPixelSize(R.styleable.OCRPreview_OCRP_DETECT_AREA_TOP, (int) detectAreaTop);
            detectAreaHeight =
                    styled.getDimensionPixelSize(R.styleable.OCRPreview_OCRP_DETECT_AREA_HEIGHT, (int) detectAreaHeight);
            detectAreaHorizontalMargin =
                    styled.getDimensionPixelSize(R.styleable.OCRPreview_OCRP_DETECT_AREA_HORIZONTAL_MARGIN, (int) detectAreaHorizontalMargin);

            showOverlay = styled.getBoolean(R.styleable.OCRPreview_OCRP_DETECT_HAS_OVERLAY, true);
            showPromptOverlay = styled.getBoolean(R.styleable.OCRPreview_OCRP_DETECT_HAS_PROMPT_OVERLAY, true);

            promptAreaRadius = styled.getDimensionPixelSize(R.styleable.OCRPreview_OCRP_PROMPT_AREA_RADIUS, 0);

            styled.recycle();

            // The width comes from the screen, not from this view. For example, with screen width
            // 1080 and margin 50, the rectangle spans 50 to 1030 horizontally.
            calculateRect.left = (int) detectAreaHorizontalMargin;
            calculateRect.top = (int) detectAreaTop;
            calculateRect.right = (int) (ScreenUtil.getScreenWidth(context) - detectAreaHorizontalMargin);
            calculateRect.bottom = (int) (detectAreaTop + detectAreaHeight);
        }

        detectAreaRect = calculateRect;

        // The surface is added first, so the DetectView added after it is drawn on top.
        cameraSurfaceView = new CameraSurfaceView(context, attrs);
        addView(cameraSurfaceView);

        detectView = new DetectView(context, calculateRect, showOverlay, showPromptOverlay, promptAreaRadius);
        addView(detectView);

        // Returning false leaves touch events unconsumed.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return false;
            }
        });
    }

    public boolean isFlashEnabled() {
        return cameraSurfaceView.isFlashOn();
    }

    public void setFlashMode(boolean enabled) {
        cameraSurfaceView.setFlashMode(enabled);
    }

    public void setOnTextureChangedListener(CameraSurfaceView.OnTextureChangedListener listener) {
        cameraSurfaceView.setOnTextureChangedListener(listener);
    }

    /**
     * Clears the texture listener so frames stop reaching the Context, then pauses OCR.
     */
    public void pauseRecognize() {
        setOnTextureChangedListener(null);
        OcrManager.getInstance().pauseOcr();
    }

    /**
     * If the Context lacks the listener interface, the cast exception is dropped and OCR is not
     * resumed.
     */
    public void resumeRecognize() {
        try {
            setOnTextureChangedListener((CameraSurfaceView.OnTextureChangedListener) context);
            OcrManager.getInstance().resumeOcr();
        } catch (RuntimeException e) {
            // errors are ignored
        }
    }

    /**
     * There is no lifecycle flag, so each call initializes OCR again and resumes the surface. The
     * init callbacks are empty, so the result is not observed.
     */
    public void startPreview() {
        try {
            OcrManager.getInstance().initOcr(context, new OcrInitCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onFailure(Throwable t) {
                }
            }, (IRecognizeResultListener) context);
            setOnTextureChangedListener((CameraSurfaceView.OnTextureChangedListener) context);
            cameraSurfaceView.setPermissionGranted(true);
            cameraSurfaceView.onResume();
        } catch (RuntimeException e) {
            // errors are ignored
        }
    }

    /**
     * Detaches the listener before pausing the surface and releasing OCR.
     */
    public void stopPreview() {
        setOnTextureChangedListener(null);
        cameraSurfaceView.onPause();
        OcrManager.getInstance().releaseOcr();
    }

    /**
     * 震动.
     */
    @RequiresPermission(Manifest.permission.VIBRATE)
    public void vibrate() {
        if (vibrator != null) {
            vibrator.vibrate(vibrateDurationMs);
        }
    }

    /**
     * Returns the rectangle in preview coordinates as left, top, right, bottom, or an empty array
     * when the surface or rectangle is missing.
     */
    public int[] getDetectArea() {
        if (cameraSurfaceView != null && detectAreaRect != null) {
            Rect rect = cameraSurfaceView.mapToPreview(detectAreaRect.left, detectAreaRect.top, detectAreaRect.right, detectAreaRect.bottom);
            return new int[]{rect.left, rect.top, rect.right, rect.bottom};
        }

        return new int[0];
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        final int count = getChildCount();

        // Both children are laid out to fill the view, and only when the bounds change and both
        // children are present.
        if (changed && count >= 2) {
            cameraSurfaceView.layout(0, 0, r - l, b - t);
            detectView.layout(0, 0, r - l, b - t);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are not measured; the size comes only from the specs and the suggested minimum.
        int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec);

        setMeasuredDimension(width, height);
    }
}
