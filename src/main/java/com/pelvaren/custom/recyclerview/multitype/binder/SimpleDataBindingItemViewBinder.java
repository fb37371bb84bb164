/*
 * Fixes the holder type of DataBindingItemViewBinder to BaseBindViewHolder<DB>, so callers give
 * only the item and binding types, a layout id and a bind callback.
 */
package com.pelvaren.custom.recyclerview.multitype.binder;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelvaren.custom.recyclerview.multitype.holder.BaseBindViewHolder;

public class SimpleDataBindingItemViewBinder<T, DB extends ViewDataBinding>
        extends DataBindingItemViewBinder<T, DB, BaseBindViewHolder<DB>> {

    public SimpleDataBindingItemViewBinder(int layoutId, @NonNull ItemBindView<T, DB> itemBindView) {
        super(layoutId, itemBindView);
    }

}
