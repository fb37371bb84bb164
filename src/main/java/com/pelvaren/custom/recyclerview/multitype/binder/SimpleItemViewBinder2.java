/*
 * A binder whose ItemBindView callback both binds items and can build the holder. createViewHolder
 * takes the given itemView or inflates layoutId, then asks the callback for a holder.
 * bindViewHolder passes on the holder, the item, the position and the binder itself.
 */
package com.pelvaren.custom.recyclerview.multitype.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.pelvaren.custom.recyclerview.multitype.holder.BaseViewHolder;

@Deprecated
public class SimpleItemViewBinder2<T> extends ItemViewBinder<T, BaseViewHolder> {

    public ItemBindView<T> bindView;

    public int layoutId;

    public View itemView;

    public SimpleItemViewBinder2(View itemView, @NonNull ItemBindView<T> bindView) {
        this.itemView = itemView;
        this.bindView = bindView;
    }

    public SimpleItemViewBinder2(@LayoutRes int layoutId, @NonNull ItemBindView<T> bindView) {
        this.layoutId = layoutId;
        this.bindView = bindView;
    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, T item, int position) {
        if (bindView != null) {
            bindView.bind(holder, item, position, this);
        }
    }

    @NonNull
    @Override
    public BaseViewHolder createViewHolder(@NonNull ViewGroup parent) {
        // Inflating with attachToRoot false gives the view the parent's layout params but leaves
        // adding it to RecyclerView.
        View v = (itemView != null) ? itemView :
                LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        // Without a callback, the view is wrapped in a plain BaseViewHolder.
        if (bindView != null) {
            return bindView.createViewHolder(v);
        }
        return new BaseViewHolder(v);
    }

    public interface ItemBindView<T> {

        /**
         * The binder is passed in, so the callback can reach its public fields such as layoutId
         * and itemView.
         */
        void bind(BaseViewHolder holder, T item, int position, ItemViewBinder binder);

        BaseViewHolder createViewHolder(@NonNull View itemView);

    }

}
