/*
 * Draws a scan-area overlay. onDraw fills the whole view with backgroundColor, then draws a
 * bracket at each of the four corners of a rectangle inset by paddingX and paddingY. Each bracket
 * is two straight strokes in cornerColor, joined by a quarter arc when hasCorner is set. initView
 * creates the Paint, Path and RectFs that onDraw reuses; it runs from the three-argument
 * constructor, which the other two delegate to. setAreaConfig copies a nested AreaConfig holder
 * into the public fields and requests a redraw.
 */
package com.renrobex.base.bgunutils.original.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;

public class GunAreaView extends View {

    @ColorInt
    public int cornerColor = Color.WHITE;
    /**
     * Painted over the entire view before the corners. Because it is a plain field, a change shows
     * only after the next redraw.
     */
    public int backgroundColor = Color.BLACK;

    public float cornerRadius; // 圆角半径
    // 画笔

    public Paint paint;
    public Path path;
    public RectF rect;
    public RectF arcRect;
    public float cornerLength; // 圆角的长度
    /**
     * Static, in pixels, and read only by initView, so a new value affects views constructed
     * afterwards.
     */
    public static float defaultCornerLength = 60.0F;
    public boolean hasCorner = false; // 是否有切角
    public float strokeWidth; // 宽度

    public int paddingX;//左右 padding
    public int paddingY;// 上下 padding

    public GunAreaView(Context context) {
        this(context, null);
    }

    /**
     * Overwrites the single arcRect and returns it, so onDraw needs no new RectF per arc. The
     * returned object changes on the next call.
     */
    public final RectF updateArcRect(float left, float top, float right, float bottom){
        arcRect.left = left;
        arcRect.top = top;
        arcRect.right = right;
        arcRect.bottom = bottom;
        return arcRect;
    }

    /**
     * Length and radius start at defaultCornerLength pixels, and the stroke at 4 dp, for example 8
     * px at density 2.0.
     */
    public final void initView() {
        cornerRadius = defaultCornerLength;
        cornerLength = defaultCornerLength;
        float density = this.getResources().getDisplayMetrics().density;
        strokeWidth = 4.0f * density;

        path = new Path();
        rect = new RectF();
        arcRect = new RectF();
        paint = new Paint();
        paint.setColor(Color.BLACK);

        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public void onDraw(Canvas canvas) {
        paint.setColor(backgroundColor);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        // Resetting first keeps outlines from piling up across frames.
        path.reset();
        // Each side is inset by its padding once, so with width 1000 and paddingX 50 the
        // rectangle spans 50 to 950.
        rect.set(paddingX, paddingY, getWidth() - paddingX, getHeight() - paddingY);
        if (hasCorner) {
            path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        } else {
            path.addRect(rect, Path.Direction.CW);
        }
        canvas.save();
        float half;
        float len = cornerLength;
        float strokeWidth = this.strokeWidth;
        if (hasCorner){
            // half equals the radius of each arc, whose box is len - stroke/2 wide, so every
            // straight stroke starts where its arc ends. For example, len 60 and stroke 8 give (60
            // - 4) / 2 = 28. Without arcs, half is 0 and the strokes meet at the corner.
            half = (len - strokeWidth / 2.0f)/2f;
        }else{
            half = 0;
        }
        canvas.save();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(cornerColor);
        // Strokes are centred on their lines, so each one sits half a stroke width inside rect.
        // With stroke 8, the top strokes run at rect.top + 4 and their outer edge touches
        // rect.top.
        paint.setStrokeWidth(strokeWidth);
        // 左上角
        canvas.drawLine(rect.left + half, rect.top + strokeWidth / 2f, rect.left + len + strokeWidth / 2f, rect.top + strokeWidth / 2f, paint);
        canvas.drawLine(rect.left + strokeWidth / 2f, rect.top + strokeWidth / 2f + half, rect.left + strokeWidth / 2f, rect.top + len + strokeWidth / 2f, paint);
        if (hasCorner){
            // A start of 180 with a 90-degree sweep draws the top-left quarter. The later arcs use
            // 270, 0 and 90 for the top-right, bottom-right and bottom-left quarters.
            canvas.drawArc(updateArcRect(rect.left + strokeWidth / 2f, rect.top + strokeWidth / 2f, rect.left + len, rect.top + len),180.0f,90.0f,false,paint);
        }
        // 右上角
        canvas.drawLine(rect.right - len - strokeWidth / 2.0f, rect.top + strokeWidth / 2.0f, rect.right - half, rect.top + strokeWidth / 2.0f, paint);
        canvas.drawLine(rect.right - strokeWidth / 2.0f, rect.top + strokeWidth / 2.0f + half, rect.right - strokeWidth / 2.0f, rect.top + len + strokeWidth / 2.0f, paint);

        if (hasCorner){
            canvas.drawArc(updateArcRect(rect.right - len, rect.top + strokeWidth / 2.0f, rect.right - strokeWidth / 2.0f, rect.top + len),270.0f,90.0f,false,paint);
        }
        // 右下角
        canvas.drawLine(rect.right - len - strokeWidth / 2.0f, rect.bottom - strokeWidth / 2.0f, rect.right - half, rect.bottom - strokeWidth / 2.0f, paint);
        canvas.drawLine(rect.right - strokeWidth / 2.0f, rect.bottom - len - strokeWidth / 2.0f, rect.right - strokeWidth / 2.0f, rect.bottom - strokeWidth / 2.0f - half, paint);

        if (hasCorner){
            canvas.drawArc(updateArcRect(rect.right - len, rect.bottom - len, rect.right - strokeWidth / 2.0f, rect.bottom - strokeWidth / 2.0f),0.0f,90.0f,false,paint);
        }
        // 左下角
        canvas.drawLine(rect.left + half, rect.bottom - strokeWidth / 2.0f, rect.left + len + strokeWidth / 2.0f, rect.bottom - strokeWidth / 2.0f, paint);
        canvas.drawLine(rect.left + strokeWidth / 2.0f, rect.bottom - len - strokeWidth / 2.0f, rect.left + strokeWidth / 2.0f, rect.bottom - strokeWidth / 2.0f - half, paint);
        if (hasCorner){
            canvas.drawArc(updateArcRect(rect.left + strokeWidth / 2.0f, rect.bottom - len, rect.left + len, rect.bottom - strokeWidth / 2.0f),90.0f,90.0f,false,paint);
        }
        canvas.restore();
    }

    /**
     * A null config leaves the view unchanged. Corner flag, colour and both paddings are always
     * copied. Stroke width and length are copied only when above zero, so 0 keeps the current
     * value. A positive length sets both cornerLength and cornerRadius. postInvalidate allows the
     * call from any thread.
     */
    public void setAreaConfig(AreaConfig mConfig) {
        if (mConfig == null) {
            return;
        }
        hasCorner = AreaConfig.readHasCorner(mConfig);
        cornerColor = AreaConfig.readCornerColor(mConfig);
        paddingX = mConfig.getPaddingX();
        paddingY = mConfig.getPaddingY();

        if (mConfig.getCornerStrokeWidth() > 0.0f) {
            strokeWidth = mConfig.getCornerStrokeWidth();
        }
        if (mConfig.getCornerStrokeLength() > 0) {
            cornerLength = mConfig.getCornerStrokeLength();
            cornerRadius = mConfig.getCornerStrokeLength();
        }
        postInvalidate();
    }

    public GunAreaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other constructors end here, so initView runs for every instance.
     */
    public GunAreaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * In this holder, 0 for cornerStrokeWidth or cornerStrokeLength means the view keeps its own
     * value. hasCorner defaults to false and cornerColor to white.
     */
    public static class AreaConfig {

        public int paddingX;
        public int paddingY;
        public boolean hasCorner = false;
        public float cornerStrokeWidth;
        public float cornerStrokeLength;
        @ColorInt
        public int cornerColor = Color.WHITE;

        /**
         * setAreaConfig uses these static readers; they return the same fields as isHasCorner and
         * getCornerColor.
         */
        public static boolean readHasCorner(AreaConfig inConfig) {
            return inConfig.hasCorner;
        }

        public int getCornerColor() {
            return cornerColor;
        }

        public static int readCornerColor(AreaConfig inConfig) {
            return inConfig.cornerColor;
        }

        public float getCornerStrokeLength() {
            return cornerStrokeLength;
        }

        public float getCornerStrokeWidth() {
            return cornerStrokeWidth;
        }

        public int getPaddingX() {
            return paddingX;
        }

        public int getPaddingY() {
            return paddingY;
        }

        public boolean isHasCorner() {
            return hasCorner;
        }

        public void setCornerColor(int cornerColor) {
            this.cornerColor = cornerColor;
        }

        public void setCornerStrokeLength(float cornerStrokeLength) {
            this.cornerStrokeLength = cornerStrokeLength;
        }

        public void setCornerStrokeWidth(float cornerStrokeWidth) {
            this.cornerStrokeWidth = cornerStrokeWidth;
        }

        public void setHasCorner(boolean hadCorner) {
            this.hasCorner = hadCorner;
        }

        public void setPaddingX(int paddingX) {
            this.paddingX = paddingX;
        }

        public void setPaddingY(int paddingY) {
            this.paddingY = paddingY;
        }
    }
}
