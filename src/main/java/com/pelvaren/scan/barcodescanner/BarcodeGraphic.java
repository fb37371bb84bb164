package com.pelvaren.scan.barcodescanner;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.google.mlkit.vision.barcode.common.Barcode;
import com.pelvaren.camera.overlay.GraphicOverlay;

/**
 * Graphic instance for rendering barcode position, size, and value within an associated graphic
 * overlay view.
 */
public class BarcodeGraphic extends GraphicOverlay.Graphic {

    public static final int COLOR_BLACK = 0xFF000000;
    public static final int COLOR_WHITE = 0xFFFFFFFF;
    public static final float TEXT_SIZE = 54.0f;
    public static final float STROKE_WIDTH = 4.0f;

    public final Paint boxPaint;
    public final Paint textPaint;
    public final Paint backgroundPaint;
    public final Barcode barcode;

    public BarcodeGraphic(GraphicOverlay overlay, Barcode barcode) {
        super(overlay);

        this.barcode = barcode;

        boxPaint = new Paint();
        boxPaint.setColor(COLOR_WHITE);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(STROKE_WIDTH);

        textPaint = new Paint();
        textPaint.setColor(COLOR_BLACK);
        textPaint.setTextSize(TEXT_SIZE);

        backgroundPaint = new Paint();
        backgroundPaint.setColor(COLOR_WHITE);
        backgroundPaint.setStyle(Paint.Style.FILL);

    }

    /**
     * Draws the barcode block annotations for position, size, and value on the supplied canvas.
     */
    @Override
    public void draw(Canvas canvas) {
        // A null barcode fails loudly here instead of failing later inside the drawing calls.
        if (barcode == null) {
            throw new IllegalStateException("Attempting to draw a null barcode.");
        }

        // Draws the bounding box around the BarcodeBlock.
        RectF rect = new RectF(barcode.getBoundingBox());
        // Translated x coordinates may come out swapped, so keep left <= right.
        float x0 = translateX(rect.left);
        float x1 = translateX(rect.right);
        rect.left = Math.min(x0, x1);
        rect.right = Math.max(x0, x1);
        rect.top = translateY(rect.top);
        rect.bottom = translateY(rect.bottom);
        canvas.drawRect(rect, boxPaint);

        // Calculate the width of the text
        float textWidth = textPaint.measureText(barcode.getDisplayValue());
        // Draws a label above the barcode showing the detected value.
        canvas.drawRect(rect.left - STROKE_WIDTH, rect.top - (TEXT_SIZE + 2 * STROKE_WIDTH), rect.left + textWidth + 2 * STROKE_WIDTH, rect.top, backgroundPaint);
        // The text baseline is one stroke above the box top, so the glyphs fall inside the label
        // background.
        canvas.drawText(barcode.getDisplayValue(), rect.left, rect.top - STROKE_WIDTH, textPaint);
    }
}
