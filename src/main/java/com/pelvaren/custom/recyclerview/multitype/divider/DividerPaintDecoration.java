package com.pelvaren.custom.recyclerview.multitype.divider;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 画分割线：颜色、粗细、方向，是否在某条目后画线由调用方决定
 */
public class DividerPaintDecoration extends RecyclerView.ItemDecoration {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final float size;
    public final int orientation;
    public final DividerVisible dividerVisible;

    /**
     * @param orientation RecyclerView.VERTICAL（列表竖向，线在条目下方）或 HORIZONTAL（线在条目右侧）
     */
    public DividerPaintDecoration(int color, float size, int orientation, DividerVisible dividerVisible) {
        this.paint.setColor(color);
        this.paint.setStyle(Paint.Style.FILL);
        this.size = size;
        this.orientation = orientation;
        this.dividerVisible = dividerVisible;
    }

    public boolean isVisible(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (position == RecyclerView.NO_POSITION || adapter == null) {
            return false;
        }
        return dividerVisible == null || dividerVisible.isVisible(position, adapter.getItemCount());
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!isVisible(view, parent)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        if (orientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, (int) size);
        } else {
            outRect.set(0, 0, (int) size, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!isVisible(child, parent)) {
                continue;
            }
            if (orientation == RecyclerView.VERTICAL) {
                float top = child.getBottom();
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size, paint);
            } else {
                float left = child.getRight();
                c.drawRect(left, parent.getPaddingTop(), left + size, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }

    public interface DividerVisible {
        /**
         * 第 position 个条目（共 itemCount 个）后是否画线
         */
        boolean isVisible(int position, int itemCount);
    }
}
