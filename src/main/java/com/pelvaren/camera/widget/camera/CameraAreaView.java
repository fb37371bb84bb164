/*
 * Draws an overlay on top of a camera preview: a translucent mask outside a rectangular or rounded
 * window, corner brackets around that window, an optional red inner frame, and a horizontal scan
 * line whose alpha pulses. Callers fill a CameraAreaConfig and pass it, with the window rectangle,
 * to applyConfig, which copies the values into the view's own fields; onDraw reads only those
 * fields. onDraw schedules its own redraws: it retries after 1000 ms while not ready and after 500
 * ms while no window is set. Once corners are drawn, it invalidates the window every 100 ms to
 * step the scan line's alpha.
 */
package com.pelvaren.camera.widget.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.View;

import androidx.annotation.ColorInt;

/**
 * Window coordinates, corner lengths and stroke widths are all plain pixels in the view's own
 * space, and the window rectangle is used exactly as given.
 */
public class CameraAreaView extends View {
    /**
     * 预览区域的绘制配置
     */
    public static class CameraAreaConfig {
        /**
         * Copied into the view's ready flag; while it is false, onDraw draws nothing at all, not
         * even the mask, and only reschedules itself.
         */
        public boolean enabled;
        /**
         * Applied only when positive, and then also used as the rounded-corner radius; zero keeps
         * the view's current length.
         */
        public float cornerLength;
        /**
         * Horizontal inset, on each side, of the inner frame from the window; it has no visible
         * effect unless the inner frame is enabled on the view.
         */
        public int innerMargin;
        public boolean drawCorners;
        /**
         * Unlike drawCorners, which defaults to false, the mask is on unless turned off.
         */
        public boolean drawMask = true;
        public boolean roundCorners = false;

        @ColorInt
        public int cornerColor = Color.WHITE;

        @ColorInt
        public int scanColor = Color.GREEN;
        /**
         * Becomes the paint's stroke width when the scan line is drawn.
         */
        public float scanLineWidth = 1;

        // 仅做位置比例使用，没有实现范围以及速度的配置
        public float positionRatioY = 0.5f;

        @ColorInt
        public int maskColor = 0xAA000000;

        /**
         * Applied only when positive; otherwise the view keeps the 4 dp width set in initialize.
         */
        public float strokeWidth;

        /**
         * These static readers return the same fields as the getters and are what applyConfig
         * uses.
         */
        public static boolean enabledOf(CameraAreaConfig config) {
            return config.enabled;
        }

        public static boolean drawCornersOf(CameraAreaConfig config) {
            return config.drawCorners;
        }

        public static boolean drawMaskOf(CameraAreaConfig config) {
            return config.drawMask;
        }

        public static int innerMarginOf(CameraAreaConfig config) {
            return config.innerMargin;
        }

        public static boolean roundCornersOf(CameraAreaConfig config) {
            return config.roundCorners;
        }

        public static int cornerColorOf(CameraAreaConfig config) {
            return config.cornerColor;
        }

        public static int scanColorOf(CameraAreaConfig config) {
            return config.scanColor;
        }

        public static float positionRatioOf(CameraAreaConfig config) {
            return config.positionRatioY;
        }

        public static float strokeWidthOf(CameraAreaConfig config) {
            return config.strokeWidth;
        }

        /**
         * Setters change only this object; the view sees nothing until the config is passed to
         * applyConfig again.
         */
        public void setDrawCorners(boolean drawCorners) {
            this.drawCorners = drawCorners;
        }

        public void setInnerMargin(int innerMargin) {
            this.innerMargin = innerMargin;
        }

        public void setScanColor(int scanColor) {
            this.scanColor = scanColor;
        }

        public void setScanLineWidth(float scanLineWidth) {
            this.scanLineWidth = scanLineWidth;
        }

        public void setMaskColor(int maskColor) {
            this.maskColor = maskColor;
        }

        /**
         * The scan line sits at top + height × ratio of the window, e.g. 0.25 on a 200–800 window
         * gives y = 350; a ratio of zero or less hides the line.
         */
        public void setPositionRatioY(float positionRatioY) {
            this.positionRatioY = positionRatioY;
        }

        public int getCornerColor() {
            return cornerColor;
        }

        public float getCornerLength() {
            return cornerLength;
        }

        public float getStrokeWidth() {
            return strokeWidth;
        }

        public int getScanColor() {
            return scanColor;
        }

        public float getScanLineWidth() {
            return scanLineWidth;
        }

        public int getMaskColor() {
            return maskColor;
        }

        public float getPositionRatioY() {
            return positionRatioY;
        }

        public boolean getRoundCorners() {
            return roundCorners;
        }

        public boolean getDrawMask() {
            return drawMask;
        }

        public boolean getEnabled() {
            return enabled;
        }

        public boolean getDrawCorners() {
            return drawCorners;
        }

        public void setCornerColor(int cornerColor) {
            this.cornerColor = cornerColor;
        }

        public void setCornerLength(float cornerLength) {
            this.cornerLength = cornerLength;
        }

        public void setStrokeWidth(float strokeWidth) {
            this.strokeWidth = strokeWidth;
        }

        public void setRoundCorners(boolean roundCorners) {
            this.roundCorners = roundCorners;
        }

        public void setDrawMask(boolean drawMask) {
            this.drawMask = drawMask;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }

    /**
     * Read only by the one-argument constructor, so changing it affects views created afterwards,
     * not existing ones.
     */
    public static float defaultCornerLength = 60f;
    /**
     * Gate for all drawing; set only from the config's enabled flag in applyConfig.
     */
    public boolean ready;
    public Paint paint;
    /**
     * Stored by reference, so edits the caller makes to this Rect show up on the next draw.
     */
    public Rect previewArea;
    public Path previewPath;
    /**
     * Float copy of previewArea, rebuilt at the start of each draw; the corner and arc math works
     * from it.
     */
    public RectF previewRect;
    public RectF innerRect;
    /**
     * Shared scratch oval filled by updateArcRect, avoiding a new RectF per arc per frame.
     */
    public RectF arcRect;
    public float cornerLength;
    /**
     * Always set together with cornerLength, so the window's rounding radius matches the bracket
     * length.
     */
    public float cornerRadius;
    public float strokeWidth;
    /**
     * Eight steps that rise to full alpha and fall back again; at one step per 100 ms redraw, a
     * full pulse takes 800 ms.
     */
    public static final int[] alphaSequence = {0, 64, 128, 192, 255, 192, 128, 64};
    /**
     * Index into alphaSequence, advanced once per drawn scan line and wrapped with modulo.
     */
    public int alphaIndex;
    public boolean drawMask = true;
    public int innerMargin;
    public boolean drawCorners;
    /**
     * Both this flag and a positive innerAreaHeight are needed before the inner frame is drawn.
     */
    public boolean hasPromptOverlayInner;
    public int innerAreaHeight = 0;
    @ColorInt
    public int cornerColor = Color.WHITE;
    @ColorInt
    public int scanLineColor = Color.GREEN;
    public float scanLineWidth = 1;
    public float positionRatioY = 0.5f;
    @ColorInt
    public int maskColor = 0xAA000000;
    public boolean roundCorners = false;

    /**
     * The given length also becomes the rounding radius until a config with a positive corner
     * length replaces both.
     */
    public CameraAreaView(Context context, float cornerLenght) {
        super(context);
        this.cornerLength = cornerLenght;
        this.cornerRadius = this.cornerLength;
        initialize();
    }

    public CameraAreaView(Context context) {
        this(context, defaultCornerLength);
    }

    /**
     * Overwrites and returns the single shared arcRect, so each result must be consumed before the
     * next call.
     */
    public final RectF updateArcRect(float left, float top, float right, float bottom) {
        arcRect.left = left;
        arcRect.top = top;
        arcRect.right = right;
        arcRect.bottom = bottom;
        return arcRect;
    }

    /**
     * Stroke width starts at 4 dp, e.g. 11 px at a density of 2.75. The view is switched to a
     * software layer, so the path clip used for the mask is drawn by the software renderer.
     */
    public final void initialize() {
        strokeWidth = 4 * getResources().getDisplayMetrics().density;
        previewPath = new Path();
        previewRect = new RectF();
        innerRect = new RectF();
        arcRect = new RectF();
        paint = new Paint();
        paint.setColor(maskColor);
        alphaIndex = 0;

        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Draws four L-shaped brackets at innerRect's corners in fixed red, ignoring cornerColor, and
     * leaves the paint in stroke style with that colour. Each line is inset by half the stroke so
     * the stroke lies inside the rectangle: with stroke 8 and left 100, the vertical line runs at
     * x = 104, covering 100 to 108. The paint changes outlive canvas.restore, which only resets
     * canvas state.
     */
    public final void drawInnerFrame(Canvas canvas, float strokeWidth, float cornerLength) {
        canvas.save();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFFFF0000);
        paint.setStrokeWidth(strokeWidth);

        //内部区域框
        //左上角水平线
        canvas.drawLine(this.innerRect.left + 0, this.innerRect.top + strokeWidth / 2, this.innerRect.left + cornerLength + strokeWidth / 2, this.innerRect.top + strokeWidth / 2, paint);
        //左上角竖直线
        canvas.drawLine(this.innerRect.left + strokeWidth / 2, this.innerRect.top + strokeWidth / 2 + 0, this.innerRect.left + strokeWidth / 2, this.innerRect.top + cornerLength + strokeWidth / 2, paint);
        //右上角水平线
        canvas.drawLine(this.innerRect.right - cornerLength - strokeWidth / 2, this.innerRect.top + strokeWidth / 2, this.innerRect.right - 0, this.innerRect.top + strokeWidth / 2, paint);
        //右上角竖直线
        canvas.drawLine(this.innerRect.right - strokeWidth / 2, this.innerRect.top + strokeWidth / 2 + 0, this.innerRect.right - strokeWidth / 2, this.innerRect.top + cornerLength + strokeWidth / 2, paint);
        //右下角水平线
        canvas.drawLine(this.innerRect.right - cornerLength - strokeWidth / 2, this.innerRect.bottom - strokeWidth / 2, this.innerRect.right - 0, this.innerRect.bottom - strokeWidth / 2, paint);
        //右下角竖直线
        canvas.drawLine(this.innerRect.right - strokeWidth / 2, this.innerRect.bottom - cornerLength - strokeWidth / 2, this.innerRect.right - strokeWidth / 2, this.innerRect.bottom - strokeWidth / 2 - 0, paint);
        //左下角水平线
        canvas.drawLine(this.innerRect.left + 0, this.innerRect.bottom - strokeWidth / 2, this.innerRect.left + cornerLength + strokeWidth / 2, this.innerRect.bottom - strokeWidth / 2, paint);
        //左下角竖直线
        canvas.drawLine(this.innerRect.left + strokeWidth / 2, this.innerRect.bottom - cornerLength - strokeWidth / 2, this.innerRect.left + strokeWidth / 2, this.innerRect.bottom - strokeWidth / 2 - 0, paint);

        canvas.restore();
    }

    /**
     * The window is stored even when the config is null; a null config leaves every style field as
     * it was. Nothing is invalidated here, so changes appear on the next onDraw. The view
     * schedules that itself while not ready or without a window, and every 100 ms while corners
     * are drawn.
     */
    public void applyConfig(Rect mPreivewArea, CameraAreaConfig theConfig) {
        this.previewArea = mPreivewArea;
        if (theConfig != null) {
            this.ready = CameraAreaConfig.enabledOf(theConfig);
            this.drawCorners = CameraAreaConfig.drawCornersOf(theConfig);
            this.drawMask = CameraAreaConfig.drawMaskOf(theConfig);
            this.innerMargin = CameraAreaConfig.innerMarginOf(theConfig);

            this.roundCorners = CameraAreaConfig.roundCornersOf(theConfig);
            this.cornerColor = CameraAreaConfig.cornerColorOf(theConfig);
            this.scanLineColor = CameraAreaConfig.scanColorOf(theConfig);
            this.scanLineWidth = theConfig.getScanLineWidth();
            this.positionRatioY = CameraAreaConfig.positionRatioOf(theConfig);
            this.maskColor = theConfig.getMaskColor();

            // A zero or negative width keeps the current one, by default 4 dp.
            if (CameraAreaConfig.strokeWidthOf(theConfig) > 0) {
                this.strokeWidth = CameraAreaConfig.strokeWidthOf(theConfig);
            }

            if (theConfig.getCornerLength() > 0) {
                this.cornerLength = theConfig.getCornerLength();
                this.cornerRadius = theConfig.getCornerLength();
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Polls once a second until a config with enabled set arrives.
        if (!this.ready) {
            postInvalidateDelayed(1000);
            return;
        }

        // Polls every 500 ms until a window is supplied.
        if (this.previewArea == null) {
            postInvalidateDelayed(500);
            return;
        }

        // The path is rebuilt every frame because previewArea may have changed since the last one.
        this.previewPath.reset();

        previewRect.set(this.previewArea.left, this.previewArea.top, this.previewArea.right, this.previewArea.bottom);

        // The window's corners are rounded with cornerRadius, e.g. 60 px when the default corner
        // length is kept.
        if (this.roundCorners) {
            this.previewPath.addRoundRect(previewRect, this.cornerRadius, this.cornerRadius, Path.Direction.CW);
        } else {
            this.previewPath.addRect(previewRect, Path.Direction.CW);
        }

        canvas.save();

        // The DIFFERENCE clip removes the window shape from the drawable area, so drawColor fills
        // only around it and the preview shows through the window.
        if (drawMask) {
            paint.setStyle(Paint.Style.FILL);
            canvas.clipPath(this.previewPath, Region.Op.DIFFERENCE);
            canvas.drawColor(this.maskColor);
            if (this.roundCorners) {
                canvas.drawRoundRect(previewRect, this.cornerRadius, this.cornerRadius, paint);
            } else {
                canvas.drawRect(previewRect, paint);
            }

            // Restoring removes the clip, so the brackets and scan line can be drawn over the
            // window edge.
            canvas.restore();
        }

        // Brackets, inner frame, scan line and the 100 ms redraw all depend on drawCorners; with
        // it off, the mask is still drawn but nothing is animated.
        if (drawCorners) {
            float cornerStartOffset = 0;
            if (roundCorners) {
                // With rounded corners, the straight segments start this far from each window
                // corner so the arc can fill the gap. The offset equals the radius of the arc
                // oval, which is cornerLength − stroke/2 wide. E.g. length 60 and stroke 4 give an
                // offset of 29 and an oval from left+2 to left+60. The arc then meets the top edge
                // at left+31, while the line starts at left+29, overlapping by half a stroke.
                cornerStartOffset = (this.cornerLength - this.strokeWidth / 2) / 2;
            }

            canvas.save();
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(this.cornerColor);
            paint.setStrokeWidth(this.strokeWidth);

            //左上角水平线
            canvas.drawLine(this.previewRect.left + cornerStartOffset, this.previewRect.top + this.strokeWidth / 2, this.previewRect.left + cornerLength + this.strokeWidth / 2, this.previewRect.top + strokeWidth / 2, paint);
            //左上角竖直线
            canvas.drawLine(this.previewRect.left + strokeWidth / 2, this.previewRect.top + strokeWidth / 2 + cornerStartOffset, this.previewRect.left + strokeWidth / 2, this.previewRect.top + cornerLength + strokeWidth / 2, paint);
            //左上角圆角
            if (this.roundCorners) {
                // Android measures angles clockwise from the 3 o'clock direction, so 180° to 270°
                // is the top-left quarter; the other corners start at 270°, 0° and 90°.
                canvas.drawArc(
                        updateArcRect(
                                this.previewRect.left + strokeWidth / 2,
                                this.previewRect.top + strokeWidth / 2,
                                this.previewRect.left + cornerLength,
                                this.previewRect.top + cornerLength),
                        180, 90, false, paint);
            }

            //右上角水平线
            canvas.drawLine(this.previewRect.right - cornerLength - this.strokeWidth / 2, this.previewRect.top + this.strokeWidth / 2, this.previewRect.right - cornerStartOffset, this.previewRect.top + this.strokeWidth / 2, paint);
            //右上角竖直线
            canvas.drawLine(this.previewRect.right - strokeWidth / 2, this.previewRect.top + strokeWidth / 2 + cornerStartOffset, this.previewRect.right - strokeWidth / 2, this.previewRect.top + cornerLength + strokeWidth / 2, paint);
            //右上角圆角
            if (this.roundCorners) {
                canvas.drawArc(
                        updateArcRect(
                                this.previewRect.right - cornerLength,
                                this.previewRect.top + strokeWidth / 2,
                                this.previewRect.right - strokeWidth / 2,
                                this.previewRect.top + cornerLength),
                        270, 90, false, paint);
            }

            //右下角水平线
            canvas.drawLine(this.previewRect.right - cornerLength - this.strokeWidth / 2, this.previewRect.bottom - this.strokeWidth / 2, this.previewRect.right - cornerStartOffset, this.previewRect.bottom - this.strokeWidth / 2, paint);
            //右下角竖直线
            canvas.drawLine(this.previewRect.right - strokeWidth / 2, this.previewRect.bottom - cornerLength - this.strokeWidth / 2, this.previewRect.right - strokeWidth / 2, this.previewRect.bottom - strokeWidth / 2 - cornerStartOffset, paint);
            //右下角圆角
            if (roundCorners) {
                canvas.drawArc(
                        updateArcRect(
                                this.previewRect.right - cornerLength,
                                this.previewRect.bottom - cornerLength,
                                this.previewRect.right - strokeWidth / 2,
                                this.previewRect.bottom - strokeWidth / 2),
                        0, 90, false, paint);
            }

            //左下角水平线
            canvas.drawLine(this.previewRect.left + cornerStartOffset, this.previewRect.bottom - this.strokeWidth / 2, this.previewRect.left + cornerLength + this.strokeWidth / 2, this.previewRect.bottom - this.strokeWidth / 2, paint);
            //左下角竖直线
            canvas.drawLine(this.previewRect.left + strokeWidth / 2, this.previewRect.bottom - cornerLength - this.strokeWidth / 2, this.previewRect.left + strokeWidth / 2, this.previewRect.bottom - strokeWidth / 2 - cornerStartOffset, paint);
            //左下角圆角
            if (roundCorners) {
                canvas.drawArc(
                        updateArcRect(
                                this.previewRect.left + strokeWidth / 2,
                                this.previewRect.bottom - cornerLength,
                                this.previewRect.left + cornerLength,
                                this.previewRect.bottom - strokeWidth / 2),
                        90, 90, false, paint);
            }

            canvas.restore();

            // E.g. a window with top 200 and bottom 800 and a ratio of 0.5 gives y = 500.
            float startY = this.previewRect.top + (this.previewRect.bottom - this.previewRect.top) * positionRatioY;
            float startX = this.previewRect.left;
            float endX = this.previewRect.right;
            // The inner frame is centred vertically on the scan line and inset by innerMargin from
            // the integer window. E.g. window 0–1080, margin 40, height 300 and y = 500 give 40,
            // 350, 1040, 650, and the scan line then spans only 40 to 1040.
            if (this.hasPromptOverlayInner && this.innerAreaHeight > 0) {
                this.innerRect.set(this.previewArea.left + this.innerMargin, startY - this.innerAreaHeight / 2.0f, this.previewArea.right - this.innerMargin, startY + this.innerAreaHeight / 2.0f);
                startX = this.innerRect.left;
                endX = this.innerRect.right;
                drawInnerFrame(canvas, this.strokeWidth, this.cornerLength);
            }

            if (positionRatioY > 0) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(scanLineColor);
                paint.setStrokeWidth(scanLineWidth);
                // Alpha is applied after setColor because setColor replaces the alpha with the
                // colour's own.
                paint.setAlpha(alphaSequence[alphaIndex]);

                // Wraps from the last index back to the first, e.g. 7 → 0.
                alphaIndex = (alphaIndex + 1) % alphaSequence.length;
                canvas.drawLine(startX, startY, endX, startY, paint);
            }

            // Only the window region is invalidated; the mask outside it does not change between
            // frames.
            postInvalidateDelayed(100, previewArea.left, previewArea.top, previewArea.right, previewArea.bottom);
        }
    }

    public float getPositionRatioY() {
        return positionRatioY;
    }

    /**
     * Takes effect on the next draw; no invalidation is requested.
     */
    public void setHasPromptDefaultOverlayInner(boolean hasPromptOverlayInner) {
        this.hasPromptOverlayInner = hasPromptOverlayInner;
    }

    public void setInnerAreaHeight(int innerAreaHeight) {
        this.innerAreaHeight = innerAreaHeight;
    }

    /**
     * Same as the first step of applyConfig, without touching any style field.
     */
    public void setPreviewArea(Rect previewArea) {
        this.previewArea = previewArea;
    }
}
