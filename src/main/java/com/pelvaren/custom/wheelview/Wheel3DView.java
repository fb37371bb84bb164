/*
 * Draws the wheel's rows as if they were printed on a drum seen edge-on, reusing WheelView's data,
 * clip bands and scroll state. drawItem turns each row's pixel distance from the center into an
 * angle on a circle whose radius is half the content height. It skips rows beyond a quarter turn
 * and passes the angle to drawRotatedText, which builds a Camera rotation into the shared matrix
 * and draws the text through it. getPrefHeight shrinks the preferred height so that the flat stack
 * of visible rows wraps onto a half circle.
 */
package com.pelvaren.custom.wheelview;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class Wheel3DView extends WheelView {
    public final Camera camera = new Camera();
    public final Matrix matrix = new Matrix();

    public Wheel3DView(Context context) {
        this(context, null);
    }

    public Wheel3DView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getPrefHeight() {
        // curved wheel view has a suitable height
        int padding = getPaddingTop() + getPaddingBottom();
        int height = textHeight * getVisibleItemCount() + getLineSpacing() * (getVisibleItemCount() - 1);
        // The flat stack height is treated as the arc length of half a circle, so the diameter is
        // 2 × arc / π; e.g. textHeight 30, 7 rows and spacing 5 give 240, and 480 / π truncates to
        // 152 before padding is added.
        return (int) ((2 * height) / Math.PI) + padding;
    }

    @Override
    public void drawItem(Canvas canvas, int position, int scrollOffsetY, int selectedItem) {
        CharSequence text = getItemText(position);
        if (text == null) return;

        // radius of the wheel: half of the content height
        int height = (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
        // Signed pixel distance of this row from the center band: rows below the center are
        // positive, rows above are negative.
        int offset = (position - selectedItem) * getItemHeight() - scrollOffsetY;

        // Arc length divided by radius gives the angle, so a row past π·r/2 would be beyond a
        // quarter turn; e.g. r = 200 hides rows more than about 314 px from the center.
        if (Math.abs(offset) > Math.PI * height / 2) return;

        final int x = centerClipRect.centerX();
        final int y = centerClipRect.centerY();

        // Worked example with r = 200 and offset 100: radian 0.5, rotateX about -28.6°,
        // offsetScaleX about 95.9 px down, offsetScaleY about 24.5 px of depth, alpha 223; at a
        // quarter turn cos reaches 0 and alpha fades to 0.
        double radian = offset / (double) height;
        float rotateX = (float) Math.toDegrees(-radian);
        float offsetScaleX = (float) (height * Math.sin(radian));
        float offsetScaleY = (float) (height * (1 - Math.cos(radian)));
        // A nudge of 5 % of the text size, e.g. 3 px at size 60, applied to the canvas only for
        // the selected copy.
        float offsetTranslateX = getTextSize() * 0.05f;
        int alpha = (int) (255 * Math.cos(radian));

        // A row straddling the center band is drawn twice: once with the selected paint clipped to
        // the center, and once faded and clipped to the band it is moving into, so its look
        // changes at the band edge.
        if (offset > 0 && offset < getItemHeight()) {
            // draw selected item.
            {
                canvas.save();
                // shift the selected text a little to the right.
                canvas.translate(offsetTranslateX, 0f);
                canvas.clipRect(centerClipRect);
                drawRotatedText(canvas, ellipsizeText(text.toString(), getWidth(), selectedTextPaint), x, y, 0, offsetScaleX, offsetScaleY, rotateX, selectedTextPaint);
                canvas.restore();
            }
            // draw below item.
            {
                // Every branch that draws with textPaint sets its alpha first, because the paint
                // is shared by all rows and would otherwise keep the previous row's alpha.
                textPaint.setAlpha(alpha);
                canvas.save();
                canvas.clipRect(bottomClipRect);
                text = ellipsizeText(text.toString(), getWidth(), textPaint);
                drawRotatedText(canvas, text, x, y, 0, offsetScaleX, offsetScaleY, rotateX, textPaint);
                canvas.restore();
            }
        } else if (offset >= getItemHeight()) {
            // draw below item.
            textPaint.setAlpha(alpha);
            canvas.save();
            canvas.clipRect(bottomClipRect);
            text = ellipsizeText(text.toString(), getWidth(), textPaint);
            drawRotatedText(canvas, text, x, y, 0, offsetScaleX, offsetScaleY, rotateX, textPaint);
            canvas.restore();
        } else if (offset < 0 && offset > -getItemHeight()) {
            // draw selected item.
            {
                canvas.save();
                canvas.translate(offsetTranslateX, 0f);
                canvas.clipRect(centerClipRect);
                drawRotatedText(canvas, ellipsizeText(text.toString(), getWidth(), selectedTextPaint), x, y, 0, offsetScaleX, offsetScaleY, rotateX, selectedTextPaint);
                canvas.restore();
            }
            // draw top item.
            {
                textPaint.setAlpha(alpha);
                canvas.save();
                canvas.clipRect(topClipRect);
                text = ellipsizeText(text.toString(), getWidth(), textPaint);
                drawRotatedText(canvas, text, x, y, 0, offsetScaleX, offsetScaleY, rotateX, textPaint);
                canvas.restore();
            }
        } else if (offset <= -getItemHeight()) {
            // draw top item.
            textPaint.setAlpha(alpha);
            canvas.save();
            canvas.clipRect(topClipRect);
            text = ellipsizeText(text.toString(), getWidth(), textPaint);
            drawRotatedText(canvas, text, x, y, 0, offsetScaleX, offsetScaleY, rotateX, textPaint);
            canvas.restore();
        } else {
            // draw selected item.
            {
                // Only offset 0 reaches this branch, so the row lies wholly in the center band and
                // needs just the selected copy.
                canvas.save();
                canvas.translate(offsetTranslateX, 0f);
                canvas.clipRect(centerClipRect);
                text = ellipsizeText(text.toString(), getWidth(), selectedTextPaint);
                drawRotatedText(canvas, text, x, y, 0, offsetScaleX, offsetScaleY, rotateX, selectedTextPaint);
                canvas.restore();
            }
        }
    }

    /**
     * Returns the text unchanged when textEllipsize is off or the text already fits. Otherwise it
     * drops trailing characters until text plus "..." fits maxWidth, measured with the given
     * paint. E.g. 10 px per char, a 15 px ellipsis, maxWidth 100 and 12 chars: 9 chars need 105
     * px, so 8 are kept plus the ellipsis. If nothing fits, the result is just "...".
     */
    public final String ellipsizeText(String text, float maxWidth, @NonNull Paint paint) {
        if (this.textEllipsize) {
            if (paint.measureText(text) <= maxWidth) return text;

            float ellipsisWidth = paint.measureText("...");

            while (!text.isEmpty() && paint.measureText(text) + ellipsisWidth > maxWidth) {
                text = text.substring(0, text.length() - 1);
            }
            text += "...";
        }
        return text;
    }


    /**
     * camera and matrix are fields shared by every call. The camera is saved and restored around
     * the transform so each row starts from the same state, and getMatrix overwrites the matrix
     * each time. The canvas concat stays in effect until the caller's restore.
     */
    public final void drawRotatedText(Canvas canvas, CharSequence text, float x, float y, float offsetTranslateX, float offsetScaleX, float offsetScaleY, float rotateX, Paint textPaint) {
        {
            // simulate 3d using camera.
            camera.save();
            // Moves the text along z by offsetScaleY, the wheel's depth at this angle, which grows
            // from 0 at the center toward r at a quarter turn.
            camera.translate(offsetTranslateX, 0, offsetScaleY);
            camera.rotateX(rotateX);
            camera.getMatrix(matrix);
            camera.restore();
        }
        // rotate around the item's position on the wheel
        y += offsetScaleX;

        // Camera matrices rotate about the origin, so translating (x, y) to the origin first and
        // back afterwards makes the rotation pivot on the row's point; y now holds that point
        // after adding the r·sin(angle) drop.
        matrix.preTranslate(-x, -y);
        matrix.postTranslate(x, y);

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Half the span between the font's top and bottom metrics; subtracting it from y centers
        // the glyph box vertically on y instead of putting the baseline there.
        int halfBaseline = (int) ((fontMetrics.top + fontMetrics.bottom) / 2);

        canvas.concat(matrix);
        canvas.drawText(text, 0, text.length(), x, y - halfBaseline, textPaint);
    }
}
