/*
 * Custom picker view that stacks a list of WheelBean rows vertically and paints them into three
 * horizontal bands: a center band for the selected row, plus top and bottom bands, all computed by
 * layoutRects during onMeasure. Touch events go to scrollHelper, and each frame drawItems reads
 * its current index and pixel offset to place the rows. Styled attributes are read once in the
 * constructor. The data and text setters then recompute text metrics, item height and scroll range
 * in that order, since each step uses the previous one. Selection callbacks pass through
 * notifyItemSelected, which records selectValue before the listener runs.
 */
package com.pelvaren.custom.wheelview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvaren.custom.utils.CompatUtils;
import com.pelvaren.custom.utils.Utils;
import com.pelvaren.library.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class WheelView extends View {
    //********************* Static *********************//

    public static final int ALIGN_LEFT = 0x0000;
    public static final int ALIGN_CENTER = 0x0001;
    public static final int ALIGN_RIGHT = 0x0002;

    public final Context context;

    /**
     * Paint for rows outside the center band; Wheel3DView also changes its alpha per row.
     */
    public TextPaint textPaint;
    /**
     * Paint for the copy drawn inside the center band; setTextSize keeps it at the same size as
     * textPaint.
     */
    public TextPaint selectedTextPaint;
    public Paint dividerPaint;
    /**
     * 给CenterClipRect的内容画背景
     */
    public Paint backgroundPaint;

    public boolean cyclic;
    public boolean curved;

    /**
     * Widest title in pixels measured with textPaint, or only the first title's width when
     * sameTextWidth is set.
     */
    public int maxTextWidth;
    /**
     * Font line height from textPaint metrics; it does not depend on the data.
     */
    public int textHeight;
    /**
     * Row pitch, textHeight plus lineSpacing; it is the unit of the scroll range and of every row
     * offset.
     */
    public int itemHeight;

    public int lineSpacing;
    public int visibleItemCount;

    /**
     * 内容项的宽度是否相等
     */
    public boolean sameTextWidth;
    /**
     * 是否裁剪文本
     */
    public boolean textEllipsize;
    /**
     * 每个项所占据的宽度大小
     */
    public int itemWidth;

    /**
     * Scroll bounds in pixels, -1 until updateScrollRange first runs.
     */
    public int minScrollY = -1;
    public int maxScrollY = -1;

    /**
     * wheel view self's center x.
     */
    public int centerX;
    /**
     * wheel view self's center y
     */
    public int centerY;

    /**
     * 完全裁剪
     */
    public Rect fullRect;

    /**
     * 中心区域位置计算的裁剪区域
     */
    public Rect topClipRect;

    /**
     * 中心区域位置计算的裁剪区域
     */
    public Rect centerClipRect;

    /**
     * 中心区域位置计算的裁剪区域
     */
    public Rect bottomClipRect;

    /**
     * 存放选择的内容对象，静态数据
     */
    public final List<WheelBean> dataList = new ArrayList<>();

    /**
     * Last selected bean. The select-by methods and the selection callback set it, and replacing
     * the data clears it to null.
     */
    public WheelBean selectValue;

    @NonNull
    public final ScrollHelper scrollHelper;
    public IOnItemSelectedListener onItemSelectedListener;

    //********************* Constructors *********************//

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        Scroller scroller = new Scroller(context);
        this.scrollHelper = new ScrollHelper(context, this, scroller);
        readAttributes(attrs);
    }

    //********************* Methods *********************//
    public final void readAttributes(@Nullable AttributeSet attrs) {
        // Passes applyAttributes as the callback that receives the TypedArray for the WheelView
        // styleable.
        CompatUtils.readStyledAttributes(context, attrs, R.styleable.WheelView, this::applyAttributes);
    }


    /**
     * Sets every style field from XML. Defaults are 7 visible rows, 2 dp spacing, 60 dp item
     * width, 20 sp text and black text. Divider and highlight default to transparent, which turns
     * both off in drawDividers and drawBackground. Both paints center text horizontally, so
     * drawItem passes the band's center x. The method ends by forcing an odd row count and
     * deriving itemHeight from the textHeight that updateTextWidth computed.
     */
    private void applyAttributes(TypedArray typedArray) {
        cyclic = typedArray.getBoolean(R.styleable.WheelView_wheel_cyclic, false);
        curved = typedArray.getBoolean(R.styleable.WheelView_wheel_curved, false);
        visibleItemCount = typedArray.getInt(R.styleable.WheelView_wheel_visibleItemCount, 7);

        int defaultLineSpacing = Utils.dp2px(context, 2f);
        lineSpacing = typedArray.getDimensionPixelOffset(R.styleable.WheelView_wheel_lineSpacing, defaultLineSpacing);
        sameTextWidth = typedArray.getBoolean(R.styleable.WheelView_wheel_sameTextWidth, false);
        int defaultItemHeight = Utils.dp2px(context, 60f);
        itemWidth = typedArray.getDimensionPixelOffset(R.styleable.WheelView_wheel_itemWidth, defaultItemHeight);
        int defaultTextSize = Utils.sp2px(context, 20f);
        int textSize = typedArray.getDimensionPixelSize(R.styleable.WheelView_wheel_textSize, defaultTextSize);
        textEllipsize = typedArray.getBoolean(R.styleable.WheelView_wheel_textEllipsize, false);

        int textColor = typedArray.getColor(R.styleable.WheelView_wheel_textColor, Color.BLACK);
        int selectedTextColor = typedArray.getColor(R.styleable.WheelView_wheel_selectedTextColor, Color.BLACK);

        int dividerColor = typedArray.getColor(R.styleable.WheelView_wheel_dividerColor, Color.TRANSPARENT);
        int centerBackgroundColor = typedArray.getColor(R.styleable.WheelView_wheel_highlightColor, Color.TRANSPARENT);

        CharSequence[] dataArray = typedArray.getTextArray(R.styleable.WheelView_wheel_dataArray);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG | Paint.LINEAR_TEXT_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);

        selectedTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG | Paint.LINEAR_TEXT_FLAG);
        selectedTextPaint.setTextAlign(Paint.Align.CENTER);
        selectedTextPaint.setTextSize(textSize);
        selectedTextPaint.setColor(selectedTextColor);

        updateTextWidth();

        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setStrokeWidth(3f);
        dividerPaint.setColor(dividerColor);

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(centerBackgroundColor);

        if (dataArray != null) {
            for (CharSequence data : dataArray) {
                // XML entries become beans whose title and value are the same text.
                dataList.add(new WheelBean(data, data));
            }
        }

        ensureOddVisibleCount();
        updateItemHeight();
    }

    /**
     * Records the selection before forwarding it, so getSelectValue already holds the new bean
     * while the listener runs.
     */
    private void notifyItemSelected(WheelView wheelView, WheelBean data, int position) {
        selectValue = data;
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(wheelView, data, position);
        }
    }

    /**
     * get text which should draw to canvas.
     */
    public CharSequence getItemText(int position) {
        CharSequence itemText = null;
        int size = dataList.size();
        if (size == 0) {
            return null;
        }
        // Cyclic wheels wrap any position into range and correct Java's negative remainder: with 5
        // items, -2 % 5 is -2, plus 5 gives 3, and 7 maps to 2. Non-cyclic positions outside the
        // list return null, which drawItem treats as nothing to draw.
        if (isCyclic()) {
            position = position % size;
            if (position < 0) {
                position += size;
            }
            itemText = dataList.get(position).getTitle();
        } else if (position >= 0 && position < size) {
            itemText = dataList.get(position).getTitle();
        }
        return itemText;
    }

    /**
     * Rejects counts below 2 with an ArithmeticException and raises even counts by one, e.g. 6
     * becomes 7, so the center row has as many rows above it as below.
     */
    public final void ensureOddVisibleCount() {
        if (visibleItemCount < 2) {
            throw new ArithmeticException("Wheel's visible item count can not be less than 2!");
        }
        if (visibleItemCount % 2 == 0) {
            visibleItemCount += 1;
        }
    }

    public final void drawDividers(Canvas canvas) {
        // A transparent divider color disables the dividers; otherwise they run along the top and
        // bottom edges of the center band.
        if (dividerPaint.getColor() == Color.TRANSPARENT) {
            return;
        }
        canvas.drawLine(centerClipRect.left, centerClipRect.top, centerClipRect.right, centerClipRect.top, dividerPaint);
        canvas.drawLine(centerClipRect.left, centerClipRect.bottom, centerClipRect.right, centerClipRect.bottom, dividerPaint);
    }

    /**
     * Stacks visibleItemCount rows with spacing only between them, e.g. 7 rows of 30 px with 5 px
     * spacing give 210 + 30 = 240 px, plus vertical padding.
     */
    public int getPrefHeight() {
        int height = getPaddingTop() + getPaddingBottom();
        height += textHeight * visibleItemCount + lineSpacing * (visibleItemCount - 1);
        return height;
    }

    public int getPrefWidth() {
        // The preferred width comes from itemWidth, not from the measured text widths.
        return getPaddingLeft() + getPaddingRight() + itemWidth;
    }

    /**
     * A row's offset is its index distance from the selected item times itemHeight, minus the
     * scroll offset. A row partly inside the center band is drawn twice: with the selected paint
     * clipped to the center, and with textPaint clipped to the neighboring band. E.g. itemHeight
     * 40, selectedItem 5, position 6 and scroll 10 give offset 30, which lies in (0, 40), so both
     * the center and the bottom copies are drawn.
     */
    public void drawItem(Canvas canvas, int position, int scrollOffsetY, int selectedItem) {
        final CharSequence text = getItemText(position);

        if (text == null) {
            return;
        }

        final int x = centerClipRect.centerX();
        final int y = centerClipRect.centerY();
        int offset = (position - selectedItem) * itemHeight - scrollOffsetY;
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // textPaint's metrics serve both paints, which share one text size; subtracting this half
        // height centers the glyphs on the row's y.
        float halfBaseline = (fontMetrics.top + fontMetrics.bottom) / 2f;

        if (offset > 0 && offset < itemHeight) {
            canvas.save();
            canvas.clipRect(centerClipRect);
            canvas.drawText(text, 0, text.length(), x, y + offset - halfBaseline, selectedTextPaint);
            canvas.restore();
            // draw second line
            canvas.save();
            canvas.clipRect(bottomClipRect);
            canvas.drawText(text, 0, text.length(), x, y + offset - halfBaseline, textPaint);
            canvas.restore();
        } else if (offset >= itemHeight) {
            canvas.save();
            canvas.clipRect(bottomClipRect);
            canvas.drawText(text, 0, text.length(), x, y + offset - halfBaseline, textPaint);
            canvas.restore();
        } else if (offset < 0 && offset > -itemHeight) {
            canvas.save();
            canvas.clipRect(centerClipRect);
            canvas.drawText(text, 0, text.length(), x, y + offset - halfBaseline, selectedTextPaint);
            canvas.restore();
            // draw first line.
            canvas.save();
            canvas.clipRect(topClipRect);
            canvas.drawText(text, 0, text.length(), x, y + offset - halfBaseline, textPaint);
            canvas.restore();
        } else if (offset <= -itemHeight) {
            canvas.save();
            canvas.clipRect(topClipRect);
            canvas.drawText(text, 0, text.length(), x, y + offset - halfBaseline, textPaint);
            canvas.restore();
        } else {
            // Only offset 0 reaches this branch, so the row lies wholly in the center band.
            canvas.save();
            canvas.clipRect(centerClipRect);
            canvas.drawText(text, 0, text.length(), x, y + offset - halfBaseline, selectedTextPaint);
            canvas.restore();
        }
    }

    public final void drawBackground(Canvas canvas) {
        // Highlight fill behind the center band; it is skipped when transparent and drawn first in
        // onDraw so the text lands on top.
        if (backgroundPaint.getColor() == Color.TRANSPARENT) {
            return;
        }
        canvas.drawRect(centerClipRect, backgroundPaint);
    }

    /**
     * Non-cyclic wheels scroll from 0 to the last row's offset, e.g. 10 rows of 40 px give 360;
     * cyclic wheels get the whole int range. This needs an up-to-date itemHeight.
     */
    public final void updateScrollRange() {
        minScrollY = isCyclic() ? Integer.MIN_VALUE : 0;
        maxScrollY = isCyclic() ? Integer.MAX_VALUE : (getItemSize() - 1) * itemHeight;
    }

    public final void updateItemHeight() {
        // Must follow updateTextWidth, which sets textHeight.
        itemHeight = textHeight + lineSpacing;
    }

    /**
     * With sameTextWidth set and data present, only the first title is measured; otherwise every
     * title is, and each must be non-null because toString is called on it. Either way, textHeight
     * is reset and then taken from the font metrics.
     */
    public final void updateTextWidth() {
        textHeight = maxTextWidth = 0;
        if (isSameTextWidth() && !dataList.isEmpty()) {
            maxTextWidth = (int) textPaint.measureText(String.valueOf(dataList.get(0).getTitle()));
        } else {
            //对每个item都进行计算，避免错乱
            for (WheelBean bean : dataList) {
                String text = bean.getTitle().toString();
                int width = (int) textPaint.measureText(text);
                maxTextWidth = Math.max(maxTextWidth, width);
            }
        }
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        textHeight = (int) (fontMetrics.bottom - fontMetrics.top);
    }

    /**
     * Draws a window of rows around the current index: halfOfVisibleItemCount is (count + 1) / 2,
     * so 7 visible rows and index 10 give positions 6 to 13. A negative scroll offset adds one
     * more row above and a positive one adds one below, so the row moving into view is painted
     * before it arrives.
     */
    public final void drawItems(Canvas canvas) {
        final int selectedItem = scrollHelper.getCurrentIndex();
        final int scrollOffsetY = scrollHelper.getScrollOffsetY();
        int halfOfVisibleItemCount = (visibleItemCount + 1) / 2;
        int start = selectedItem - halfOfVisibleItemCount;
        int end = selectedItem + halfOfVisibleItemCount;
        if (scrollOffsetY < 0) {
            start -= 1;
        } else if (scrollOffsetY > 0) {
            end += 1;
        }

        for (int position = start; position < end; position++) {
            drawItem(canvas, position, scrollOffsetY, selectedItem);
        }
    }


    //********************* Overrides *********************//

    @Override
    public void onDraw(Canvas canvas) {
        // Order matters: highlight fill first, then the rows, then the dividers over them.
        drawBackground(canvas);
        drawItems(canvas);
        drawDividers(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(resolveSize(modeWidth, sizeWidth, getPrefWidth()),
                resolveSize(modeHeight, sizeHeight, getPrefHeight()));
        // The rects need the measured size, so they are rebuilt only after setMeasuredDimension.
        layoutRects();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no data, the wheel does not scroll and falls back to the default View handling.
        if (dataList.isEmpty()) {
            return super.onTouchEvent(event);
        }
        return scrollHelper.onTouchEvent(event);
    }


    //********************* Getters and Setters *********************//

    public final int resolveSize(int mode, int size, int contentSize) {
        int resultSize;
        // UNSPECIFIED and any unknown mode take the preferred size; AT_MOST caps it, e.g.
        // preferred 240 within at most 200 gives 200; EXACTLY uses the given size.
        switch (mode) {
            default:
            case MeasureSpec.UNSPECIFIED:
                resultSize = contentSize;
                break;
            case MeasureSpec.AT_MOST:
                resultSize = Math.min(contentSize, size);
                break;
            case MeasureSpec.EXACTLY:
                resultSize = size;
                break;
        }
        return resultSize;
    }

    /**
     * Splits the padded content area into three full-width bands around its vertical midpoint: a
     * center band one itemHeight tall, with the top and bottom bands filling the rest. E.g. height
     * 300, no padding and itemHeight 40 give center 130 to 170, top 0 to 130 and bottom 170 to
     * 300. Both halves use integer division, so an odd itemHeight yields a center band one pixel
     * shorter.
     */
    public final void layoutRects() {

        final int left = getPaddingLeft();
        final int right = getMeasuredWidth() - getPaddingRight();

        final int top = getPaddingTop();
        final int bottom = getMeasuredHeight() - getPaddingBottom();

        final int baseline = (top + bottom) / 2;

        updateItemHeight();
        centerClipRect = new Rect();
        centerClipRect.left = left;
        centerClipRect.right = right;
        centerClipRect.top = baseline - itemHeight / 2;
        centerClipRect.bottom = baseline + itemHeight / 2;

        topClipRect = new Rect();
        topClipRect.left = left;
        topClipRect.right = right;
        topClipRect.top = top;
        topClipRect.bottom = baseline - itemHeight / 2;

        bottomClipRect = new Rect();
        bottomClipRect.left = left;
        bottomClipRect.right = right;
        bottomClipRect.top = baseline + itemHeight / 2;
        bottomClipRect.bottom = bottom;

        fullRect = new Rect(left, top, right, bottom);
        centerX = fullRect.centerX();
        centerY = fullRect.centerY();

        // The scroll range depends on itemHeight, which is updated at the top of this method.
        updateScrollRange();
    }


    /**
     * Returns null for positions outside the list; unlike getItemText, it never wraps.
     */
    public WheelBean getItemBean(int position) {
        if (position < 0 || position >= dataList.size()) return null;
        return dataList.get(position);
    }

    /**
     * Wraps each item as a bean whose title and value are the same text; null items leave the
     * wheel empty. The selection is cleared and the wheel jumps to index 0 without animation, then
     * metrics, item height and scroll range are recomputed in that order.
     */
    public void setDataArray(CharSequence... items) {
        dataList.clear();
        if (items != null) {
            for (CharSequence data : items) {
                dataList.add(new WheelBean(data, data));
            }
        }
        selectValue = null;

        scrollHelper.scrollToIndex(0, false);
        updateTextWidth();
        updateItemHeight();
        updateScrollRange();
        invalidate();
    }

    /**
     * Same steps as the varargs form; a null or empty collection leaves the wheel empty.
     */
    public void setDataArray(Collection<? extends CharSequence> data) {
        dataList.clear();
        if (data != null && !data.isEmpty()) {
            for (CharSequence item : data) {
                dataList.add(new WheelBean(item, item));
            }
        }
        selectValue = null;

        scrollHelper.scrollToIndex(0, false);
        updateTextWidth();
        updateItemHeight();
        updateScrollRange();
        invalidate();
    }

    /**
     * Adds the given bean objects themselves, so later title edits show on the next draw; data
     * must be non-null, since addAll is called on it directly.
     */
    public void setDataArray(List<WheelBean> data) {
        dataList.clear();
        dataList.addAll(data);
        selectValue = null;

        scrollHelper.scrollToIndex(0, false);
        updateTextWidth();
        updateItemHeight();
        updateScrollRange();
        invalidate();
    }

    public void setIsCurved(boolean curved) {
        this.curved = curved;
        requestLayout();
        invalidate();
    }

    public void setIsCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        // Switches between the full int range and the bounded range right away, without a layout
        // pass.
        updateScrollRange();
        invalidate();
    }

    public void setLineSpacing(int lineSpacing) {
        this.lineSpacing = lineSpacing;
        requestLayout();
        invalidate();
    }

    public void setOnItemSelectedListener(IOnItemSelectedListener onItemSelectedListener) {
        // A non-null listener is wrapped so selectValue is updated before it is called. Passing
        // null also detaches the helper's callback, so scroll selections then stop updating
        // selectValue.
        if (onItemSelectedListener != null) {
            this.onItemSelectedListener = onItemSelectedListener;
            scrollHelper.setOnItemSelectedListener((wheelView, data, index)
                    -> notifyItemSelected(wheelView, data, index));
        } else {
            this.onItemSelectedListener = null;
            scrollHelper.setOnItemSelectedListener(null);
        }
    }

    public void setSameTextWidth(boolean sameTextWidth) {
        this.sameTextWidth = sameTextWidth;
        updateTextWidth();
        requestLayout();
        invalidate();
    }

    /**
     * Ignores empty data and out-of-range indexes; otherwise records the bean and jumps to it
     * without animation.
     */
    public void setSelectPositionByIndex(int selectIndex) {
        if (this.dataList == null || this.dataList.isEmpty()) {
            return;
        }
        if (selectIndex < 0 || selectIndex >= this.dataList.size()) {
            return;
        }

        this.selectValue = this.dataList.get(selectIndex);

        setCurrentIndex(selectIndex);
    }

    /**
     * Selects the first bean whose title equals the argument, and changes nothing when none
     * matches. Every title must be non-null, and a String title matches only a String argument
     * with the same characters.
     */
    public void setSelectPositionByTitle(CharSequence title) {
        if (this.dataList == null || this.dataList.isEmpty()) {
            return;
        }
        int selectIndex = -1;
        for (int index = 0; index < this.dataList.size(); index++) {
            WheelBean value = this.dataList.get(index);
            if (value.getTitle().equals(title)) {
                selectIndex = index;
                break;
            }
        }

        if (selectIndex >= 0) {
            this.selectValue = this.dataList.get(selectIndex);

            setCurrentIndex(selectIndex);
        }
    }

    /**
     * Same lookup as setSelectPositionByTitle, but over the values, which must be non-null.
     */
    public void setSelectPositionByValue(CharSequence v) {
        if (this.dataList == null || this.dataList.isEmpty()) {
            return;
        }
        int selectIndex = -1;
        for (int index = 0; index < this.dataList.size(); index++) {
            WheelBean value = this.dataList.get(index);
            if (value.getValue().equals(v)) {
                selectIndex = index;
                break;
            }
        }

        if (selectIndex >= 0) {
            this.selectValue = this.dataList.get(selectIndex);

            setCurrentIndex(selectIndex);
        }
    }


    public void setSelectedTextColor(int selectedTextColor) {
        this.selectedTextPaint.setColor(selectedTextColor);
        invalidate();
    }

    public void setTextColor(int textColor) {
        this.textPaint.setColor(textColor);
        invalidate();
    }

    public void setTextSize(int textSize) {
        this.textPaint.setTextSize(textSize);
        this.selectedTextPaint.setTextSize(textSize);
        // A new text size changes the item height; the clip rects follow on the next layout.
        updateTextWidth();
        updateItemHeight();
        updateScrollRange();
        requestLayout();
        invalidate();
    }

    /**
     * Throws for values below 2 and raises even values by one before the relayout.
     */
    public void setVisibleItemCount(int visibleItemCount) {
        this.visibleItemCount = visibleItemCount;
        ensureOddVisibleCount();
        requestLayout();
        invalidate();
    }

    /**
     * Always jumps without animation.
     */
    public void setCurrentIndex(int currentIndex) {
        scrollToIndex(currentIndex, false);
    }

    public void setOnWheelChangedListener(IOnWheelChangedListener onWheelChangedListener) {
        scrollHelper.setOnWheelChangedListener(onWheelChangedListener);
    }

    public void setUseVibrator(boolean useVibrator) {
        scrollHelper.setUseVibrator(useVibrator);
    }

    public boolean isCurved() {
        return curved;
    }

    public boolean isCyclic() {
        return cyclic;
    }

    public boolean isSameTextWidth() {
        return sameTextWidth;
    }

    /**
     * Returns the backing list itself, so changing it skips the metric and scroll-range updates
     * that the setters perform.
     */
    public List<WheelBean> getDataList() {
        return dataList;
    }

    /**
     * Never returns 0: an itemHeight of 0 is reported as 1.
     */
    public int getItemHeight() {
        return itemHeight != 0 ? itemHeight : 1;
    }

    public int getItemSize() {
        return dataList.size();
    }

    public int getLineSpacing() {
        return lineSpacing;
    }

    public int getMaxScrollY() {
        return maxScrollY;
    }

    public int getMinScrollY() {
        return minScrollY;
    }

    public IOnItemSelectedListener getOnItemSelectedListener() {
        return onItemSelectedListener;
    }

    public IOnWheelChangedListener getOnWheelChangedListener() {
        return scrollHelper.getOnWheelChangedListener();
    }

    @Nullable
    public WheelBean getSelectValue() {
        return selectValue;
    }

    public int getSelectedTextColor() {
        return selectedTextPaint.getColor();
    }

    public int getTextColor() {
        return textPaint.getColor();
    }

    public float getTextSize() {
        return textPaint.getTextSize();
    }

    public int getVisibleItemCount() {
        return visibleItemCount;
    }

    /**
     * Center of the padded content area from the last layoutRects run; it is 0 before the first
     * layout.
     */
    public int getWheelCenterY() {
        return centerY;
    }

    public void scrollToIndex(int toIndex, boolean withAnimator) {
        scrollHelper.scrollToIndex(toIndex, withAnimator);
    }
}
