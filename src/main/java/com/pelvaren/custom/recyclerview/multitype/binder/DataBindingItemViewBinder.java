/*
 * Binds items to rows with Android data binding. createViewHolder inflates the layout into a
 * BaseBindViewHolder, and bindViewHolder fills the binding's variables before it runs an optional
 * ItemBindView callback. The varId constructor builds a callback that sets one more variable to
 * the item.
 */
package com.pelvaren.custom.recyclerview.multitype.binder;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelvaren.custom.BR;
import com.pelvaren.custom.recyclerview.multitype.holder.BaseBindViewHolder;

public class DataBindingItemViewBinder<T, DB extends ViewDataBinding,
        VH extends BaseBindViewHolder<DB>>
        extends ItemViewBinder<T, VH> {

    public final @LayoutRes
    int layoutId;

    public final ItemBindView<T, DB> itemBindView;

    /**
     * Builds a callback that stores the item in the binding variable varId, so simple layouts need
     * no custom lambda.
     */
    public DataBindingItemViewBinder(@LayoutRes int layoutId,
                                     int varId) {
        this(layoutId, (@NonNull DB binding, T t, int position) -> {
            binding.setVariable(varId, t);
        });
    }

    public DataBindingItemViewBinder(@LayoutRes int layoutId,
                                     @NonNull ItemBindView<T, DB> itemBindView) {
        this.layoutId = layoutId;
        this.itemBindView = itemBindView;
    }

    /**
     * The same item is set under item, customer and customerSecond, so a layout can use any of
     * these names. The callback runs afterwards and can overwrite them. executePendingBindings
     * then applies everything at once instead of on the next frame.
     */
    @Override
    public void bindViewHolder(VH vh, T item, int position) {
        if (vh != null) {
            final DB binding = vh.getBinding();
            binding.setVariable(BR.viewHolder, vh);
            binding.setVariable(BR.item, item);
            binding.setVariable(BR.customer, item);
            binding.setVariable(BR.customerSecond, item);

            if (itemBindView != null) {
                itemBindView.bind(binding, item, position);
            }

            binding.executePendingBindings();
        }
    }

    /**
     * A layout id of 0 means none was given, so creation throws IllegalArgumentException instead
     * of inflating.
     */
    @NonNull
    @Override
    public VH createViewHolder(@NonNull ViewGroup parent) {
        if (layoutId != 0) {
            return (VH) new BaseBindViewHolder<>(layoutId, parent);
        }
        else {
            throw new IllegalArgumentException("itemLayoutId not set.");
        }
    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }

    @FunctionalInterface
    public interface ItemBindView<T, DB extends ViewDataBinding> {

        void bind(DB binding, T item, int position);

    }

}
