/*
 * Lays out children so that each one gets an equal share of the content area along the orientation
 * axis. In horizontal mode that share is the width, and in vertical mode it is the height. Each
 * layout-params factory passes its result through applyEqualSize. checkLayoutParams rejects params
 * whose size differs from the current share, so the sizes follow the item count and the container
 * size.
 */
package com.pelvaren.common.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 用于布局内所有的child相等的LinearLayoutManager
 */
public class EqualSizeLinearLayoutManager extends LinearLayoutManager {

    public EqualSizeLinearLayoutManager(Context context) {
        super(context);
    }

    public EqualSizeLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public EqualSizeLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return applyEqualSize(super.generateDefaultLayoutParams());
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        return applyEqualSize(super.generateLayoutParams(c, attrs));
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return applyEqualSize(super.generateLayoutParams(lp));
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        // The size comparison below needs a nonzero item count. When the base check fails, or
        // there are no items, the base result is returned as is.
        if (!super.checkLayoutParams(lp) || getItemCount() == 0) {
            return super.checkLayoutParams(lp);
        }
        // Sizing is done on a copy, so the params passed in are only compared and never changed.
        RecyclerView.LayoutParams equal = applyEqualSize(new RecyclerView.LayoutParams(lp));
        return lp.width == equal.width && lp.height == equal.height;
    }

    /**
     * Integer division truncates, so leftover pixels stay unused. For example, 1000 px of content
     * with 3 items gives 333 px each, with 1 px spare. getItemCount() must be nonzero, because
     * division by zero throws ArithmeticException.
     */
    public final RecyclerView.LayoutParams applyEqualSize(RecyclerView.LayoutParams layoutParams) {
        switch (getOrientation()) {
            case LinearLayout.HORIZONTAL:
                layoutParams.width = getContentWidth() / getItemCount();
                break;
            case LinearLayout.VERTICAL:
                layoutParams.height = getContentHeight() / getItemCount();
                break;
            default:
                break;
        }
        return layoutParams;
    }

    /**
     * Uses start/end padding, so the result is the same in left-to-right and right-to-left
     * layouts.
     */
    public final int getContentWidth() {
        return getWidth() - getPaddingStart() - getPaddingEnd();
    }

    public final int getContentHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }
}
