package com.bytedance.labcv.bytedcertsdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.bytedance.labcv.bytedcertsdk.config.ThemeConfig;
import com.bytedance.labcv.bytedcertsdk.manager.BytedSybeRoManager;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 活体检测圆框外的倒计时进度环：totalTime 为总时长，countValue 为当前进度，绘制时进度平滑过渡到 countValue
 */
public class CountDownButton extends View {
    public int totalTime = 0;
    public int countValue = 0;
    public int lastPosition = -1;
    public Timer timer;
    /**
     * 正在显示的进度，由 CountDownTask 逐步推向 countValue
     */
    public float shownValue = 0;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int bgColor = 0xFFFFFFFF;

    public CountDownButton(Context context) {
        super(context);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBgColor(int color) {
        this.bgColor = color;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ThemeConfig theme = BytedSybeRoManager.getInstance().getThemeConfig();
        canvas.drawColor(bgColor);
        float width = theme.sybeRoProgressWidth() > 0 ? theme.sybeRoProgressWidth() : 8 * getResources().getDisplayMetrics().density;
        float radius = Math.min(getWidth(), getHeight()) / 2f - width;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
        paint.setColor(theme.sybeRoProgressBgColor());
        canvas.drawArc(oval, 0, 360, false, paint);
        if (totalTime > 0) {
            paint.setColor(theme.sybeRoProgressColor());
            canvas.drawArc(oval, -90, 360f * Math.min(shownValue, totalTime) / totalTime, false, paint);
        }
    }

    /**
     * 每 10ms 把显示进度向 countValue 推进一步，追上后停止
     */
    public static class CountDownTask extends TimerTask {
        private final CountDownButton button;

        public CountDownTask(CountDownButton button) {
            this.button = button;
        }

        @Override
        public void run() {
            float step = Math.max(button.totalTime, 1) / 100f;
            float diff = button.countValue - button.shownValue;
            if (Math.abs(diff) <= step) {
                button.shownValue = button.countValue;
                cancel();
            } else {
                button.shownValue += diff > 0 ? step : -step;
            }
            button.postInvalidate();
        }
    }
}
