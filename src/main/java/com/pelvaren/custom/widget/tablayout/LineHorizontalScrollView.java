/*
 * Horizontal scroll view that draws vertical divider lines between the children of a given
 * container. Each line sits at a child's right edge, the last child excepted, and is inset by
 * lineMargin at top and bottom. Color, width and margin are fixed at construction.
 */
package com.pelvaren.custom.widget.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import java.lang.ref.WeakReference;

/**
 * 增加采用线分割tab
 *
 */
public class LineHorizontalScrollView extends HorizontalScrollView {
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Held weakly; once the container is gone, onDraw draws nothing.
     */
    public final WeakReference<ViewGroup> containerRef;
    public final int lineColor;
    public final float lineWidth;
    public final float lineMargin;

    public LineHorizontalScrollView(Context context, ViewGroup container, int lineColor, float lineWidth, float lineMargin) {
        super(context);
        containerRef = new WeakReference<>(container);
        this.lineColor = lineColor;
        this.lineWidth = lineWidth;
        this.lineMargin = lineMargin;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int childCount = containerRef.get() != null ? containerRef.get().getChildCount() : 0;
        if (childCount <= 0) {
            return;
        }

        int height = getHeight();

        if (lineWidth > 0) {
            linePaint.setStrokeWidth(lineWidth);
            linePaint.setColor(lineColor);
            for (int i = 0; i < childCount - 1; i++) {
                View child = containerRef.get().getChildAt(i);
                // Children are drawn after onDraw, so the lines sit beneath them. x is the child's
                // right edge within its container.
                canvas.drawLine(child.getRight(), lineMargin, child.getRight(), height - lineMargin, linePaint);
            }
        }
    }
}
