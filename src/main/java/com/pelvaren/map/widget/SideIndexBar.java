/*
 * Vertical index bar that draws fixed labels evenly down its height: two Chinese entries, A to Z,
 * then #. onSizeChanged computes the row height and vertical offset that onDraw and onTouchEvent
 * both rely on. Touching or dragging maps the finger's Y to a row, which is highlighted, shown in
 * an optional hint TextView and reported to the listener. Lifting or cancelling clears the
 * selection and hides the hint. currentIndex is the state shared between touch handling and
 * drawing.
 */
package com.pelvaren.map.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelvaren.custom.common.utils.ScreenUtils;
import com.pelvaren.library.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SideIndexBar extends View {
    /**
     * Defaults to 0 until setNavigationBarHeight is called. It is read only in onSizeChanged.
     */
    public int navigationBarHeight; // 手机底部导航条高度
    public static final String[] indexArrays = {"定位", "热门", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    public int textSize; // 字体大小
    public int normalTextColor;
    public int selectedTextColor;
    public OnIndexTouchedChangedListener listener;
    public List<String> indexList;
    /**
     * -1 means no row is selected, so onDraw draws every label with normalPaint.
     */
    public int currentIndex = -1;
    public int viewHeight;
    public int viewWidth;
    /**
     * Zero until the first onSizeChanged, so call order matters for touch mapping.
     */
    public float itemHeight;
    public Paint normalPaint;
    public Paint selectedPaint;
    public float offsetY;
    public TextView hintView;


    public SideIndexBar(Context context) {
        this(context, null);
    }

    public SideIndexBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideIndexBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        indexList = new ArrayList<>();
        indexList.addAll(Arrays.asList(indexArrays));
        // Missing attributes fall back to 13dp text, #999999 for normal and #333333 for selected.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CityPickerIndexBar);
        textSize = a.getDimensionPixelSize(R.styleable.CityPickerIndexBar_TextSize, ScreenUtils.dp2px(context, 13f));
        normalTextColor = a.getColor(R.styleable.CityPickerIndexBar_NormalTextColor, Color.parseColor("#999999"));
        selectedTextColor = a.getColor(R.styleable.CityPickerIndexBar_SelectedTextColor, Color.parseColor("#333333"));
        a.recycle();

        normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        normalPaint.setTextSize(textSize);
        normalPaint.setColor(normalTextColor);

        selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedPaint.setTextSize(textSize);
        selectedPaint.setColor(selectedTextColor);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < indexList.size(); i++) {
            String text = indexList.get(i);
            // Both paints share textSize, so normalPaint's metrics also position the selected
            // label.
            Paint.FontMetrics fontMetrics = normalPaint.getFontMetrics();

            float textWidth = normalPaint.measureText(text);
            float baseX = (viewWidth - textWidth) / 2;
            // Centres the text vertically in row i. Example: top -10, bottom 3 gives 13/2 - 3 =
            // 3.5, so with itemHeight 20 and i = 2 the baseline is 10 + 3.5 + 40 + offsetY = 53.5
            // + offsetY.
            float baseY = itemHeight / 2 + ((fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom) + i * itemHeight + offsetY;
            canvas.drawText(text, baseX, baseY, i == currentIndex ? selectedPaint : normalPaint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = getWidth();
        // A change of exactly the navigation bar height is accepted as is. Otherwise the larger of
        // the new and old heights is kept, so with oldh 1800, h 1200 and a bar of 120 the bar
        // stays 1800 tall. On first layout oldh is 0, so h is used.
        if(Math.abs(h - oldh) == navigationBarHeight){  // navigationBar消失或出现带来的高度变化
            viewHeight = h;
        }else {
            viewHeight = Math.max(getHeight(), oldh);
        }
        // Both operands are int, so the division floors before conversion to float. Example:
        // height 1000 with 29 entries gives itemHeight 34, and offsetY (1000 - 986) / 2 = 7.
        itemHeight = viewHeight / indexList.size();
        offsetY = (viewHeight - itemHeight * indexList.size()) / 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        performClick();// 屏蔽警告
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                int size = indexList.size();
                int pos = (int) (y / itemHeight);
                // Touches above the bar clamp to the first entry and touches below it clamp to the
                // last.
                if (pos < 0) {
                    pos = 0;
                } else if (pos >= size) {
                    pos = size - 1;
                }
                // Nothing is selected or redrawn unless a listener is set. A move within the same
                // row does not fire the listener again.
                if (listener != null && pos >= 0 && pos < size && pos != currentIndex) {
                    currentIndex = pos;
                    if (hintView != null) {
                        hintView.setVisibility(VISIBLE);
                        hintView.setText(indexList.get(currentIndex));
                    }
                    listener.onIndexTouched(indexList.get(currentIndex), currentIndex);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                currentIndex = -1;
                if (hintView != null) {
                    hintView.setVisibility(GONE);
                }
                invalidate();
                break;
        }

        // Returning true for every event keeps MOVE and UP events coming after DOWN.
        return true;
    }

    /**
     * 右侧索引栏文字改变监听事件
     */
    public SideIndexBar setOnIndexTouchedChangedListener(OnIndexTouchedChangedListener listener) {
        // Returns this so that setHintView can be chained. A null listener disables selection in
        // onTouchEvent.
        this.listener = listener;
        return this;
    }

    /**
     * 中间显示View
     */
    public SideIndexBar setHintView(TextView hintView) {
        // The hint is shown with the touched label on DOWN or MOVE and hidden again on UP or
        // CANCEL.
        this.hintView = hintView;
        return this;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public void setNavigationBarHeight(int height) {
        // It only affects the next onSizeChanged, so set it before the layout change it should
        // recognise.
        navigationBarHeight = height;
    }

    /**
     * Receives the label and its index in indexList each time the touched row changes.
     */
    public interface OnIndexTouchedChangedListener {
        /**
         * 当右侧索引栏文字改变时触发
         *
         * @param selectedIndex 被选中的文字
         * @param position      该文字所属列表的位置
         */
        void onIndexTouched(String selectedIndex, int position);
    }
}
