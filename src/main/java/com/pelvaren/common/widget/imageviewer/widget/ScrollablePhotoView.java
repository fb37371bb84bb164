/*
 * PhotoView that, when its scale type is CENTER_CROP, records each new drawable's intrinsic size.
 * About 100 ms after the drawable is set it checks the recorded width and lowers the minimum scale
 * to 1 when the width is not positive. Other scale types leave the recorded size unchanged and
 * skip the check.
 */
package com.pelvaren.common.widget.imageviewer.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.Scroller;

import com.github.chrisbanes.photoview.PhotoView;

public class ScrollablePhotoView extends PhotoView {
    /**
     * Holds the last CENTER_CROP drawable's intrinsic size; drawables without one report -1, and a
     * null drawable stores 0.
     */
    public float imageWidth;
    public float imageHeight;
    public final Scroller scroller;

    public ScrollablePhotoView(Context context) {
        this(context, null);
    }

    public ScrollablePhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollablePhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new Scroller(context);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        toString();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        toString();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // For example, an 800x600 bitmap records 800 and 600 and keeps the minimum scale, while a
        // drawable reporting -1 width gets a minimum scale of 1.
        if (getScaleType() == ImageView.ScaleType.CENTER_CROP) {
            if (drawable != null) {
                imageWidth = drawable.getIntrinsicWidth();
                imageHeight = drawable.getIntrinsicHeight();
                drawable.getIntrinsicWidth();
                toString();
            } else {
                imageWidth = 0f;
                imageHeight = 0f;
                toString();
            }
            // The runnable reads the fields when it runs, so another setImageDrawable within 100
            // ms decides what it sees.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Without a known image width, fall back to a minimum scale of 1
                    if (!(imageWidth > 0)) {
                        setMinimumScale(1f);
                    }
                }
            }, 100);
        }
    }
}
