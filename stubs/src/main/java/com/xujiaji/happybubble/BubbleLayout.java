// Stand-in for HappyBubble (com.xujiaji.happybubble, not served): a FrameLayout drawn as a rounded
// chat bubble with an arrow ("look") on its left or right edge.
package com.xujiaji.happybubble;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.FrameLayout;

public class BubbleLayout extends FrameLayout {

    public enum Look {
        LEFT, TOP, RIGHT, BOTTOM
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private Look look = Look.LEFT;
    private int lookLength;
    private int lookPosition;
    private int lookWidth;
    private int bubblePadding;
    private final float radius;

    public BubbleLayout(Context context) {
        super(context);
        setWillNotDraw(false);
        radius = 8 * context.getResources().getDisplayMetrics().density;
        paint.setColor(0xFFFFFFFF);
    }

    public void setLook(Look look) {
        this.look = look;
        updatePadding();
    }

    public void setLookLength(int lookLength) {
        this.lookLength = lookLength;
        updatePadding();
    }

    public void setLookPosition(int lookPosition) {
        this.lookPosition = lookPosition;
        invalidate();
    }

    public void setLookWidth(int lookWidth) {
        this.lookWidth = lookWidth;
        invalidate();
    }

    public void setBubbleColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setBubblePadding(int bubblePadding) {
        this.bubblePadding = bubblePadding;
        updatePadding();
    }

    private void updatePadding() {
        setPadding(bubblePadding + (look == Look.LEFT ? lookLength : 0), bubblePadding + (look == Look.TOP ? lookLength : 0),
                bubblePadding + (look == Look.RIGHT ? lookLength : 0), bubblePadding + (look == Look.BOTTOM ? lookLength : 0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF body = new RectF(look == Look.LEFT ? lookLength : 0, look == Look.TOP ? lookLength : 0,
                getWidth() - (look == Look.RIGHT ? lookLength : 0), getHeight() - (look == Look.BOTTOM ? lookLength : 0));
        path.reset();
        path.addRoundRect(body, radius, radius, Path.Direction.CW);
        Path arrow = new Path();
        float half = lookWidth / 2f;
        switch (look) {
            case LEFT:
                arrow.moveTo(body.left, lookPosition);
                arrow.lineTo(0, lookPosition + half);
                arrow.lineTo(body.left, lookPosition + lookWidth);
                break;
            case RIGHT:
                arrow.moveTo(body.right, lookPosition);
                arrow.lineTo(getWidth(), lookPosition + half);
                arrow.lineTo(body.right, lookPosition + lookWidth);
                break;
            case TOP:
                arrow.moveTo(lookPosition, body.top);
                arrow.lineTo(lookPosition + half, 0);
                arrow.lineTo(lookPosition + lookWidth, body.top);
                break;
            default:
                arrow.moveTo(lookPosition, body.bottom);
                arrow.lineTo(lookPosition + half, getHeight());
                arrow.lineTo(lookPosition + lookWidth, body.bottom);
                break;
        }
        arrow.close();
        path.op(arrow, Path.Op.UNION);
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }
}
