/*
 * A common base for the item binders; it narrows ItemViewDelegate to RecyclerView holders and adds
 * no members of its own.
 */
package com.pelvaren.custom.recyclerview.multitype.binder;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvaren.custom.recyclerview.multitype.adapter.ItemViewDelegate;

public abstract class ItemViewBinder<T, VH extends RecyclerView.ViewHolder> extends ItemViewDelegate<T, VH> {

}
