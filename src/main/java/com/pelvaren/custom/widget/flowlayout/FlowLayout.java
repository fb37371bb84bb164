/*
 * A ViewGroup that places children left to right and wraps them onto new rows, building them from
 * a list, an item layout and a binder. setList drives refreshViews, which takes views from an
 * index-keyed cache or inflates them, adds them at the item size and hands each with its item to
 * the FlowLayoutBinder. onMeasure and onLayout walk the children with the same row-break rule;
 * onMeasure stores layoutWidth, which onLayout reads, so layout needs a prior measure. Spacing
 * comes from the ItemSpace and LineSpace attributes; the padding fields are separate from View
 * padding.
 */
package com.pelvaren.custom.widget.flowlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.pelvaren.custom.utils.CompatUtils;
import com.pelvaren.custom.widget.ViewBinder;
import com.pelvaren.library.R;

import java.util.List;

/**
 * 瀑布流布局,  标签
 */
public class FlowLayout extends ViewGroup {

    public static final int DEFAULT_ROWS = 4;

    public final float ratio = 1.75f;

    public List<?> items;
    /**
     * Inner margins in pixels for measure and layout; View padding from setPadding is not read,
     * and these stay 0 unless assigned.
     */
    public float paddingStart, paddingEnd, paddingTop, paddingBottom;
    public float itemSpace;
    public float lineSpace;
    /**
     * Inflated item views keyed by list index, reused across refreshes; each carries its
     * ViewBinder as its tag.
     */
    public SparseArray<View> viewCache;

    @LayoutRes
    public int itemLayoutRes;
    /**
     * Width and height given to each item view when it is added; both default to wrap content.
     */
    public int itemWidth = LayoutParams.WRAP_CONTENT, itemHeight = LayoutParams.WRAP_CONTENT;
    public FlowLayoutBinder binder;

    public int layoutWidth;
    public int layoutHeight;

    public FlowLayout(Context context) {
        super(context);
        initViewCache();
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readStyledAttributes(context, attrs);
        initViewCache();
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readStyledAttributes(context, attrs);
        initViewCache();
    }

    public final void initViewCache() {
        viewCache = new SparseArray<>();
    }

    public final void readStyledAttributes(Context context, AttributeSet attrs) {
        CompatUtils.readStyledAttributes(context,
                attrs,
                R.styleable.FlowLayout,
                array -> {
                    applyTypedArray(array);
                });
    }

    private void applyTypedArray(TypedArray ta) {
        itemSpace = ta.getDimension(R.styleable.FlowLayout_ItemSpace, 0);
        lineSpace = ta.getDimension(R.styleable.FlowLayout_LineSpace, 0);
    }

    @Override
    public LayoutParams generateDefaultLayoutParams() {
        // addView(child, width, height) starts from these params and overwrites their size, so
        // added items carry FlowLayout.LayoutParams, which onMeasure casts to.
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(ViewGroup.LayoutParams layoutParams) {
        return new LayoutParams(layoutParams);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childCount = getChildCount();
        boolean widthNotFixed = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY;

        // Without children, or with a width that is not exact, the children are not measured and
        // the height is forced to 0.
        if (childCount <= 0 || widthNotFixed) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY));
            return;
        }

        layoutWidth = MeasureSpec.getSize(widthMeasureSpec);
        // left, top, and height of the current row
        int[] ltr = new int[]{(int) paddingStart, (int) paddingTop, 0};
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int childWidthSpec;
            // Match-parent children get exactly the width inside the start and end padding; other
            // sizes follow the usual child-spec rules with that padding subtracted.
            if (lp.width == LayoutParams.MATCH_PARENT) {
                int width = (int) (Math.max(0,
                        MeasureSpec.getSize(widthMeasureSpec))
                                - paddingStart
                                - paddingEnd);
                childWidthSpec = MeasureSpec.makeMeasureSpec(
                        (int) width, MeasureSpec.EXACTLY
                );
            } else {
                childWidthSpec = ViewGroup.getChildMeasureSpec(widthMeasureSpec,
                        (int) (paddingStart + paddingEnd), lp.width);
            }

            int childHeightSpec;
            if (lp.height == LayoutParams.MATCH_PARENT) {
                int height = (int) (Math.max(0,
                        MeasureSpec.getSize(heightMeasureSpec))
                                - paddingTop
                                - paddingBottom);
                childHeightSpec = MeasureSpec.makeMeasureSpec(
                        (int) height, MeasureSpec.EXACTLY
                );
            } else {
                childHeightSpec = ViewGroup.getChildMeasureSpec(heightMeasureSpec,
                        (int) (paddingTop + paddingBottom), lp.height);
            }
            child.measure(childWidthSpec, childHeightSpec);

            int measuredWidth = child.getMeasuredWidth();
            int measuredHeight = child.getMeasuredHeight();

            // if the view overflows the row, unless it is a full-width view at the start of a row,
            // move to a new line and add line space to top
            if ((ltr[0] != (int) paddingStart || measuredWidth != (layoutWidth - paddingStart - paddingEnd)) &&
                    ltr[0] + measuredWidth + itemSpace > layoutWidth - paddingEnd) {
                // With layoutWidth 300, no padding and itemSpace 10, widths 100, 120, 90 start at
                // 0 and 110; the third needs 240 + 90 + 10 = 340 > 300, so it starts a row whose
                // top is the old top plus the tallest height plus lineSpace. A view exactly as
                // wide as the inner width at a row start stays put, since the trailing itemSpace
                // would otherwise always wrap it below an empty row.
                ltr[1] += (int) (ltr[2] + lineSpace);
                ltr[0] = (int) (paddingStart);
                ltr[2] = 0;
            }

            // add measured width by item space for the next view
            ltr[0] += (int) (measuredWidth + itemSpace);
            // this row height
            ltr[2] = Math.max(ltr[2], measuredHeight);
        }

        // Two rows of height 40 with lineSpace 8 give 48 + 40 = 88 plus paddingBottom; an exact
        // height spec overrides this.
        int selfHeight = (int) (ltr[1] + ltr[2] + paddingBottom);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            selfHeight = MeasureSpec.getSize(heightMeasureSpec);
        }
        layoutHeight = selfHeight;
        setMeasuredDimension(layoutWidth, layoutHeight);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        if (childCount <= 0) {
            return;
        }

        // first left, first top
        int[] ltr = new int[]{(int) paddingStart, (int) paddingTop, 0};
        // Repeats the walk in onMeasure so each child lands where its size was counted; children
        // always keep their measured size.
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            int measuredWidth = child.getMeasuredWidth();
            int measuredHeight = child.getMeasuredHeight();
            // if the view overflows the row, unless it is a full-width view at the start of a row,
            // move to a new line and add line space to top
            if ((ltr[0] != (int) paddingStart || measuredWidth != (layoutWidth - paddingStart - paddingEnd)) &&
                    ltr[0] + measuredWidth + itemSpace > layoutWidth - paddingEnd) {
                ltr[1] += (int) (ltr[2] + lineSpace);
                ltr[0] = (int) (paddingStart);
                ltr[2] = 0;
            }

            // layout all children
            child.layout(ltr[0], ltr[1],
                    ltr[0] + measuredWidth, ltr[1] + measuredHeight);

            // add measured width by item space for the next view
            ltr[0] += (int) (measuredWidth + itemSpace);
            // this row height
            ltr[2] = Math.max(ltr[2], measuredHeight);
        }
    }

    /**
     * Only stores the settings; nothing is rebuilt until setList or refreshViews, so call this
     * first.
     */
    public void setItemLayout(@LayoutRes int layoutRes, int itemWidth, int itemHeight, FlowLayoutBinder binder) {
        this.itemLayoutRes = layoutRes;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.binder = binder;
    }

    public void setItemLayoutDefault(@LayoutRes int layoutRes, FlowLayoutBinder binder) {
        setItemLayout(layoutRes, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, binder);
    }

    public void setList(List<?> list) {
        this.items = list;
        refreshViews();
    }

    public final void refreshViews() {
        // clear all inner views
        removeAllViews();
        // Without an item layout no views are built, even when items exist.
        if (itemLayoutRes == 0) {
            // no layout for item
            return;
        }
        int viewSize = viewCache.size();
        int listSize = items == null ? 0 : items.size();
        int count = listSize;
        // An empty or null list drops the whole cache; otherwise the cache is trimmed only when it
        // exceeds the list size by more than seven, so a few spare views survive for a later,
        // longer list.
        if (count == 0) {
            viewCache.clear();
        } else if (count + 7 < viewSize) {
            // views are more than needed, remove the redundant views
            for (int i = count + 7; i < viewSize; i++) {
                viewCache.removeAt(i);
            }
        }
        View view;
        for (int i = 0; i < count; i++) {
            view = viewCache.get(i);
            // Views are reused by index, so view i is rebound to whatever item now sits at i.
            // Inflating with a null root ignores the layout root's size; addChildSafely applies
            // itemWidth and itemHeight instead.
            if (view == null) {
                // inflate a new view by item layout
                view = LayoutInflater.from(getContext()).inflate(itemLayoutRes, null);
                viewCache.put(i, view);
                view.setTag(new ViewBinder(view));
            }

            // make sure the view is not bind any parent
            addChildSafely(this, view);

            // Without a binder the views are added unbound, showing whatever the item layout or an
            // earlier bind left.
            if (binder != null) {
                // bind list data for view, call user's method
                binder.bindItem((ViewBinder) view.getTag(), items.get(i));
            }
        }
        requestLayout();
    }

    /**
     * add view safely, make sure the view is not bind any parent
     */
    public final void addChildSafely(ViewGroup container, View child) {
        if (null == container || null == child)
            return;
        // addView rejects a child that already has a parent, so a cached view still attached
        // elsewhere is detached first.
        if (child.getParent() != null) {
            ((ViewGroup) child.getParent()).removeView(child);
        }
        container.addView(child, itemWidth, itemHeight);
    }

    /**
     * users can layout subviews or bind list data by this method
     */
    public interface FlowLayoutBinder {
        /**
         * Called once per item on each refresh with the view's ViewBinder and the list item at the
         * same index.
         */
        void bindItem(ViewBinder viewBinder, Object group);
    }

    public static class LayoutParams extends MarginLayoutParams {

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
