/*
 * Draws the bitmap onto the canvas through the overlay's transformation matrix, with no Paint.
 */
package com.pelvaren.scan.overlay;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.pelvaren.camera.overlay.GraphicOverlay;

public class CameraImageGraphic extends GraphicOverlay.Graphic {
    public final Bitmap bitmap;

    public CameraImageGraphic(GraphicOverlay overlay, Bitmap bitmap) {
        super(overlay);
        this.bitmap = bitmap;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(this.bitmap, getTransformationMatrix(), null);
    }
}
