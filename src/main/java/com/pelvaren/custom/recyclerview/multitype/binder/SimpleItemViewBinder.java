/*
 * Fixes the holder type of RecyclerViewItemViewBinder to BaseRecyclerViewHolder and keeps both of
 * its constructors, so callers name only the item type.
 */
package com.pelvaren.custom.recyclerview.multitype.binder;

import android.view.View;

import androidx.annotation.NonNull;

import com.pelvaren.custom.recyclerview.multitype.holder.BaseRecyclerViewHolder;

public class SimpleItemViewBinder<T> extends RecyclerViewItemViewBinder<T, BaseRecyclerViewHolder> {

    public SimpleItemViewBinder(int layoutId, @NonNull ItemBindView<T> bindView) {
        super(layoutId, bindView);
    }

    @Deprecated
    public SimpleItemViewBinder(View itemView, @NonNull ItemBindView<T> bindView) {
        super(itemView, bindView);
    }

}
