/*
 * Draws one ML Kit barcode onto the overlay. It maps the bounding box into overlay coordinates and
 * outlines it in white. Above the box's top-left corner it fills a white label that holds the
 * display value in black text.
 */
package com.pelvaren.scan.overlay;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.google.mlkit.vision.barcode.common.Barcode;
import com.pelvaren.camera.overlay.GraphicOverlay;

public class BarcodeGraphic extends GraphicOverlay.Graphic {

    /**
     * As ARGB ints, -16777216 is opaque black and -1 is opaque white.
     */
    public static final int DARK_COLOR = -16777216;
    public static final int LIGHT_COLOR = -1;
    public static final float TEXT_SIZE = 54.0F;
    public static final float STROKE_WIDTH = 4.0F;
    public final Paint boxPaint;
    public final Paint labelPaint;
    public final Paint textPaint;
    public final Barcode barcode;

    public BarcodeGraphic(GraphicOverlay overlay, Barcode barcode) {
        super(overlay);
        this.barcode = barcode;
        this.boxPaint = new Paint();
        this.boxPaint.setColor(LIGHT_COLOR);
        this.boxPaint.setStyle(Paint.Style.STROKE);
        this.boxPaint.setStrokeWidth(STROKE_WIDTH);
        this.textPaint = new Paint();
        this.textPaint.setColor(DARK_COLOR);
        this.textPaint.setTextSize(TEXT_SIZE);
        this.labelPaint = new Paint();
        this.labelPaint.setColor(LIGHT_COLOR);
        this.labelPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void draw(Canvas canvas) {
        if (this.barcode == null) {
            // A null barcode throws here rather than drawing nothing.
            throw new IllegalStateException("Attempting to draw a null barcode.");
        } else {
            RectF barcodeRect = new RectF(this.barcode.getBoundingBox());
            float translatedLeft = this.translateX(barcodeRect.left);
            float translatedRight = this.translateX(barcodeRect.right);
            // min and max keep left no greater than right even if translateX reverses horizontal
            // order. top and bottom are not reordered this way.
            barcodeRect.left = Math.min(translatedLeft, translatedRight);
            barcodeRect.right = Math.max(translatedLeft, translatedRight);
            barcodeRect.top = this.translateY(barcodeRect.top);
            barcodeRect.bottom = this.translateY(barcodeRect.bottom);
            canvas.drawRect(barcodeRect, this.boxPaint);
            // The label is 8 px wider than the text: it starts 4 px left of the box and gets 4 px
            // of slack on the right. For text 100 px wide and a box top at y 300, the label spans
            // y 238 to 300 and x from left-4 to left+108.
            float textWidth = this.textPaint.measureText(this.barcode.getDisplayValue()) + 8.0F;
            float textHeight = 62.0F;
            float left = barcodeRect.left - 4.0F;
            float top = barcodeRect.top - textHeight;
            float right = barcodeRect.left + textWidth;
            float bottom = barcodeRect.top;
            canvas.drawRect(left, top, right, bottom, this.labelPaint);
            String label = this.barcode.getDisplayValue();
            float labelLeft = barcodeRect.left;
            float labelTop = barcodeRect.top;
            // The baseline sits 4 px above the box top, so the 54 px text stays inside the 62 px
            // label.
            canvas.drawText(label, labelLeft, labelTop - (float) 4, this.textPaint);
        }
    }
}
