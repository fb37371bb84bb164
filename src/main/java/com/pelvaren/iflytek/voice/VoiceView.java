/*
 * Draws a microphone bitmap centred in the view, with mirrored bars on either side that chart
 * recent volume levels. addVolume appends a level to a rolling list and requests a redraw. draw
 * scales each level to a bar height. It also recomputes sampleCount from the space left of the
 * mic, and that value caps how many levels the next addVolume keeps.
 */
package com.pelvaren.iflytek.voice;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.pelvaren.library.R;

import java.util.ArrayList;
import java.util.List;

public class VoiceView extends View {
    public Paint paint;
    public int sampleCount = 6;//number of bars kept on each side of the mic
    public List<Integer> levels = new ArrayList<>();

    public VoiceView(Context context) {
        super(context);
        initPaint();
    }

    public VoiceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setColor(Color.GREEN);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(2);
        // Six zero levels give the view flat bars before any volume arrives.
        levels.add(0);
        levels.add(0);
        levels.add(0);
        levels.add(0);
        levels.add(0);
        levels.add(0);
    }

    /**
     * Drops the oldest levels until one slot is free, so at most sampleCount levels (and never
     * fewer than one) remain after the add.
     */
    public synchronized void addVolume(int level) {
        while(!levels.isEmpty() && levels.size() > sampleCount - 1) {
            levels.remove(0);
        }
        levels.add(level);
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        int width = this.getWidth();
        int height = this.getHeight();
        // Each level step adds unit pixels to the bar's half-height above the 40-pixel minimum.
        // For a 280-pixel-tall view, unit is 2.0, so level 30 gives a half-height of 100 and a bar
        // from y 40 to 240.
        float unit = (height - 80) / 100.0F;
        Bitmap mic = BitmapFactory.decodeResource(getResources(), R.drawable.mic);
        // The mic is drawn at two thirds of its bitmap size and centred: the destination spans a
        // third of the bitmap's width and height on either side of the view centre.
        canvas.drawBitmap(mic, new Rect(0, 0, mic.getWidth(), mic.getHeight()), new Rect(width / 2 - mic.getWidth() / 3, height/2 - mic.getHeight() / 3, width / 2 + mic.getWidth() / 3, height / 2 + mic.getHeight() / 3), paint);
        int rectMargin = 7;
        int rectLength = 20;
        int start = width / 2 - mic.getWidth() / 3;
        int end = width / 2 + mic.getWidth() / 3;
        // Example: width 1080 and a 300-pixel-wide mic give start 440 and sampleCount 440 / 27 =
        // 16, the number of 20-pixel bars with 7-pixel gaps that fit left of the mic.
        sampleCount = start / (rectLength + rectMargin);
        // bars are mirrored on both sides of the mic, newest level closest to it
        for(int i = 0; i < levels.size(); i++) {
            float minHeight = 40;
            // For i = 0, the bar at right spans start - 20 to start and the one ending at left
            // spans end to end + 20. Each later bar sits 27 pixels further out.
            int right = start - rectLength * (i + 1) - rectMargin * i;
            int left = end + rectLength * (i + 1) + rectMargin * i;
            int level = levels.get(levels.size() - i - 1);
            // Zero or negative levels keep the 40-pixel minimum half-height.
            if(level > 0) {
                minHeight += unit * level;
            }
            canvas.drawRect(new RectF(right, height / 2 - minHeight, right + rectLength, height / 2 + minHeight), paint);
            canvas.drawRect(new RectF(left - rectLength, height / 2 - minHeight, left, height / 2 + minHeight), paint);
        }
    }

}
