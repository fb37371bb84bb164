// Stand-in for StickyDecoration (com.gavin.com.library, not served): draws each group's header view
// (at its own measured height) above the group's first row, and keeps the current group's header
// stuck to the top of the list until the next header pushes it out.
package com.gavin.com.library;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gavin.com.library.listener.PowerGroupListener;

public class PowerfulStickyDecoration extends RecyclerView.ItemDecoration {

    private final PowerGroupListener groupListener;
    private final SparseArray<View> headerCache = new SparseArray<>();
    private int divideHeight;
    private boolean cacheEnable = true;

    private PowerfulStickyDecoration(PowerGroupListener groupListener) {
        this.groupListener = groupListener;
    }

    /** Forgets the cached header views, e.g. after the list data changed. */
    public void clearCache() {
        headerCache.clear();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        outRect.top = isFirstInGroup(position) ? getHeader(position, parent).getHeight() : divideHeight;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int itemCount = state.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || groupListener.getGroupName(position) == null) {
                continue;
            }
            if (i != 0 && !isFirstInGroup(position)) {
                continue;
            }
            View header = getHeader(position, parent);
            int height = header.getHeight();
            int bottom;
            if (i == 0) {
                bottom = Math.max(height, child.getTop());
                boolean lastInGroup = position + 1 < itemCount && isFirstInGroup(position + 1);
                if (lastInGroup && child.getBottom() < bottom) {
                    bottom = child.getBottom();
                }
            } else {
                bottom = child.getTop();
            }
            c.save();
            c.translate(parent.getPaddingLeft(), bottom - height);
            header.draw(c);
            c.restore();
        }
    }

    private boolean isFirstInGroup(int position) {
        String name = groupListener.getGroupName(position);
        if (name == null) {
            return false;
        }
        return position == 0 || !name.equals(groupListener.getGroupName(position - 1));
    }

    private View getHeader(int position, RecyclerView parent) {
        View header = cacheEnable ? headerCache.get(position) : null;
        if (header == null) {
            header = groupListener.getGroupView(position);
            if (header == null) {
                header = new View(parent.getContext());
            }
            int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            header.measure(width > 0 ? View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
                            : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
            if (cacheEnable) {
                headerCache.put(position, header);
            }
        }
        return header;
    }

    public static class Builder {

        private final PowerfulStickyDecoration decoration;

        private Builder(PowerGroupListener groupListener) {
            decoration = new PowerfulStickyDecoration(groupListener);
        }

        public static Builder init(PowerGroupListener groupListener) {
            return new Builder(groupListener);
        }

        /** Gap between two rows of the same group. */
        public Builder setDivideHeight(int divideHeight) {
            decoration.divideHeight = divideHeight;
            return this;
        }

        public Builder setCacheEnable(boolean cacheEnable) {
            decoration.cacheEnable = cacheEnable;
            return this;
        }

        public PowerfulStickyDecoration build() {
            return decoration;
        }
    }
}
