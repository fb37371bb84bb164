package com.pelvaren.custom.recyclerview.multitype.divider;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 条目间距：每个条目的偏移由调用方按位置计算
 */
public class DividerSpaceDecoration extends RecyclerView.ItemDecoration {

    public final ItemSpaceOffset itemSpaceOffset;

    public DividerSpaceDecoration(ItemSpaceOffset itemSpaceOffset) {
        this.itemSpaceOffset = itemSpaceOffset;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (position == RecyclerView.NO_POSITION || adapter == null || itemSpaceOffset == null) {
            return;
        }
        itemSpaceOffset.applyOffsets(position, adapter.getItemCount(), outRect);
    }

    public interface ItemSpaceOffset {
        void applyOffsets(int position, int itemCount, Rect outRect);
    }
}
