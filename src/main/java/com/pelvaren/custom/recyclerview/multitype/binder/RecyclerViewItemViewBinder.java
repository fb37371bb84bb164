/*
 * Binds items through the ViewHolderHelper of a BaseRecyclerViewHolder, which is built either from
 * a ready view or from a layout id. bindViewHolder passes the helper, the item and the position to
 * the supplied ItemBindView.
 */
package com.pelvaren.custom.recyclerview.multitype.binder;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.pelvaren.custom.recyclerview.multitype.holder.BaseRecyclerViewHolder;
import com.pelvaren.custom.recyclerview.multitype.holder.ViewHolderHelper;

public class RecyclerViewItemViewBinder<T, VH extends BaseRecyclerViewHolder>
        extends ItemViewBinder<T, VH> {

    public final ItemBindView<T> bindView;

    public @LayoutRes
    int layoutId;

    /**
     * Set only by the deprecated constructor; when it is present, createViewHolder uses it ahead
     * of layoutId.
     */
    public View itemView;

    @Deprecated
    public RecyclerViewItemViewBinder(View itemView, @NonNull ItemBindView<T> bindView) {
        this.itemView = itemView;
        this.bindView = bindView;
    }

    public RecyclerViewItemViewBinder(@LayoutRes int layoutId, @NonNull ItemBindView<T> bindView) {
        this.layoutId = layoutId;
        this.bindView = bindView;
    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }

    @Override
    public void bindViewHolder(VH vh, T item, int position) {
        if (vh != null) {
            bindView.bind(vh.getHelper(), item, position);
        }
    }

    /**
     * A given itemView is used first, then layoutId; with itemView null and layoutId 0, it throws
     * IllegalArgumentException.
     */
    @NonNull
    @Override
    public VH createViewHolder(@NonNull ViewGroup parent) {
        if (itemView != null) {
            return (VH) new BaseRecyclerViewHolder(itemView, parent);
        }
        else if (layoutId != 0) {
            return (VH) new BaseRecyclerViewHolder(layoutId, parent);
        }
        else {
            throw new IllegalArgumentException("itemView or itemLayoutId not set.");
        }
    }

    /**
     * Receives the helper rather than the holder, so callers bind through the helper.
     */
    @FunctionalInterface
    public interface ItemBindView<T> {

        void bind(ViewHolderHelper helper, T item, int position);

    }

}
