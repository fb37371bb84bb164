package com.pelvaren.custom.keyboard.aosp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * 画出 Keyboard 的按键并把点击转成按键事件；子类可改写按键背景、图标和文字画笔
 */
public class KeyboardView extends View {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Rect keyPadding = new Rect();
    public float keyTextSize;
    public float labelTextSize;
    public Keyboard keyboard;
    public OnKeyboardActionListener onKeyboardActionListener;
    public boolean shifted;
    public boolean previewEnabled;
    public Keyboard.Key pressedKey;

    public KeyboardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        keyTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics());
        labelTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setKeyboard(Keyboard keyboard) {
        this.keyboard = keyboard;
        pressedKey = null;
        requestLayout();
        invalidate();
    }

    public Keyboard getKeyboard() {
        return keyboard;
    }

    public void setOnKeyboardActionListener(OnKeyboardActionListener listener) {
        this.onKeyboardActionListener = listener;
    }

    public void setPreviewEnabled(boolean previewEnabled) {
        this.previewEnabled = previewEnabled;
    }

    public boolean setShifted(boolean shifted) {
        if (this.shifted == shifted) {
            return false;
        }
        this.shifted = shifted;
        invalidate();
        return true;
    }

    public boolean isShifted() {
        return shifted;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (keyboard == null) {
            setMeasuredDimension(getPaddingLeft() + getPaddingRight(), getPaddingTop() + getPaddingBottom());
            return;
        }
        int width = keyboard.getMinWidth() + getPaddingLeft() + getPaddingRight();
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            width = MeasureSpec.getSize(widthMeasureSpec);
        }
        setMeasuredDimension(width, keyboard.getHeight() + getPaddingTop() + getPaddingBottom());
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (keyboard == null) {
            return;
        }
        for (Keyboard.Key key : keyboard.getKeys()) {
            int x = key.x + getPaddingLeft();
            int y = key.y + getPaddingTop();
            canvas.translate(x, y);
            drawKeyBackground(canvas, key);
            if (key.label != null) {
                String label = key.label.toString();
                paint.setColor(Color.BLACK);
                setupKeyPaint(paint, key, label);
                float baseline = (key.height - paint.ascent() - paint.descent()) / 2f;
                canvas.drawText(label, key.width / 2f, baseline, paint);
            } else if (key.icon != null) {
                drawKeyIcon(canvas, key, keyPadding);
            }
            canvas.translate(-x, -y);
        }
    }

    /**
     * 默认背景：浅灰色，按下时加深
     */
    public void drawKeyBackground(@NonNull Canvas canvas, @NonNull Keyboard.Key key) {
        Paint background = new Paint(Paint.ANTI_ALIAS_FLAG);
        background.setColor(key.pressed ? Color.LTGRAY : Color.parseColor("#FFF2F2F2"));
        canvas.drawRect(1, 1, key.width - 1, key.height - 1, background);
    }

    /**
     * 默认图标：按原大小居中
     */
    public void drawKeyIcon(@NonNull Canvas canvas, @NonNull Keyboard.Key key, @NonNull Rect padding) {
        int w = key.icon.getIntrinsicWidth();
        int h = key.icon.getIntrinsicHeight();
        int left = (key.width - w) / 2;
        int top = (key.height - h) / 2;
        key.icon.setBounds(left, top, left + w, top + h);
        key.icon.draw(canvas);
    }

    /**
     * 多字符标签用小字号
     */
    public void setupKeyPaint(@NonNull Paint paint, @NonNull Keyboard.Key key, @NonNull String label) {
        paint.setTextSize(label.length() > 1 ? labelTextSize : keyTextSize);
    }

    public Keyboard.Key findKey(float x, float y) {
        if (keyboard == null) {
            return null;
        }
        int px = (int) x - getPaddingLeft();
        int py = (int) y - getPaddingTop();
        for (Keyboard.Key key : keyboard.getKeys()) {
            if (key.isInside(px, py)) {
                return key;
            }
        }
        return null;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressedKey = findKey(event.getX(), event.getY());
                if (pressedKey != null) {
                    pressedKey.pressed = true;
                    if (onKeyboardActionListener != null) {
                        onKeyboardActionListener.onPress(pressedKey.getCode());
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (pressedKey != null) {
                    Keyboard.Key key = pressedKey;
                    key.pressed = false;
                    pressedKey = null;
                    invalidate();
                    if (onKeyboardActionListener != null) {
                        if (key.text != null) {
                            onKeyboardActionListener.onText(key.text);
                        } else {
                            onKeyboardActionListener.onKey(key.getCode(), key.codes, key.label);
                        }
                        onKeyboardActionListener.onRelease(key.getCode());
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (pressedKey != null) {
                    pressedKey.pressed = false;
                    pressedKey = null;
                    invalidate();
                }
                return true;
            default:
                return true;
        }
    }

    public interface OnKeyboardActionListener {
        void onPress(int primaryCode);

        void onRelease(int primaryCode);

        void onKey(int primaryCode, int[] keyCodes, CharSequence keyText);

        void onText(CharSequence text);

        void swipeLeft();

        void swipeRight();

        void swipeDown();

        void swipeUp();
    }
}
