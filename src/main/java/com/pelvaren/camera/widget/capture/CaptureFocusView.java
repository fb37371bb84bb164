/*
 * Green focus square shown where the camera is focused: it starts hidden, showAt makes it visible,
 * moves its top-left corner to the given point and blinks its alpha for 400 ms. onMeasure fixes it
 * at size by size pixels, and onDraw draws an inset frame with four short ticks pointing inward
 * from the edge midpoints.
 */
package com.pelvaren.camera.widget.capture;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.pelvaren.custom.thread.UiUtils;

public class CaptureFocusView extends View {

    public final int size = 150;
    @ColorInt
    public int color = 0xEE16AE16;
    public final int inset = 2;

    public boolean animating;

    public final Paint paint;

    public CaptureFocusView(Context context) {
        this(context, null);
    }

    public CaptureFocusView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CaptureFocusView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(color);
        paint.setStrokeWidth(4F);
        paint.setStyle(Paint.Style.STROKE);
        setVisibility(View.GONE);
    }

    private void moveTo(float x, float y) {
        setX(x);
        setY(y);
    }

    public void showAt(float x, float y) {
        setVisibility(VISIBLE);
        // The first call sets animating and posts the move through UiUtils.post; later calls set
        // the position at once, because animating is not reset here.
        if (animating) {
            // x and y are the view's top-left corner, so callers must subtract half of size to
            // center it on a touch.
            setX(x);
            setY(y);
        } else {
            animating = true;
            UiUtils.post(this, () -> moveTo(x, y));
        }
        // Seven keyframes give three dips to 0.4 alpha, ending fully opaque.
        ObjectAnimator anim = ObjectAnimator.ofFloat(this, "alpha", 1f, .4f, 1f, .4f, 1f, .4f, 1f);
        AnimatorSet set = new AnimatorSet();
        set.play(anim);
        set.setDuration(400);
        set.start();
    }

    public void hide() {
        setVisibility(GONE);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With size 150 and inset 2, the frame runs from 2 to 148, keeping the 4-pixel stroke
        // inside the view.
        canvas.drawRect(inset, inset, size - inset, size - inset, paint);
        // The ticks use the laid-out width and height, which onMeasure pins to size; each runs
        // from the edge to 15 pixels inward.
        canvas.drawLine(inset, getHeight() / 2f, 15f, getHeight() / 2f, paint);
        canvas.drawLine(getWidth() / 2f, inset, getWidth() / 2f, 15f, paint);
        canvas.drawLine(getWidth() - inset, getHeight() / 2f, getWidth() - 15f, getHeight() / 2f, paint);
        canvas.drawLine(getWidth() / 2f, getHeight() - inset, getWidth() / 2f, getHeight() - 15f, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Ignores the parent's measure specs.
        setMeasuredDimension(size, size);
    }
}
