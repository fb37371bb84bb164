/*
 * Draws a filled triangle that fills the view's bounds. It points up when gravity is Gravity.TOP
 * and down when it is Gravity.BOTTOM; for any other gravity the path stays empty, so nothing
 * visible is drawn. The color and gravity setters store the new value and call invalidate, so
 * onDraw repaints with it.
 */
package com.pelvaren.popup.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

/**
 * 箭头
 */
public class TriangleView extends View {

    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Path path = new Path();
    public int color;
    public int gravity;

    public TriangleView(Context context) {
        this(context, null);
    }

    public TriangleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TriangleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        paint.setColor(color);

        // The path object is reused on every draw, so it must be cleared first or the old triangle
        // would remain.
        path.reset();

        if (gravity == Gravity.TOP) {
            // For example, a 20x10 view with TOP gets its apex at (10,0) and its base from (0,10)
            // to (20,10). The integer division rounds down, so width 21 also puts the apex at
            // x=10.
            path.moveTo(width / 2, 0);
            path.lineTo(0, height);
            path.lineTo(width, height);
            path.close();
        } else if (gravity == Gravity.BOTTOM) {
            path.moveTo(0, 0);
            path.lineTo(width, 0);
            path.lineTo(width / 2, height);
            path.close();
        }

        canvas.drawPath(path, paint);
    }

    public int getColor() {
        return this.color;
    }

    public int getGravity() {
        return gravity;
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
    }
}
