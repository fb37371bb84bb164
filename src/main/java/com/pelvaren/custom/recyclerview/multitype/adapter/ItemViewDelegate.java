package com.pelvaren.custom.recyclerview.multitype.adapter;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 一种条目类型的视图：创建 ViewHolder 并绑定数据
 */
public abstract class ItemViewDelegate<T, VH extends RecyclerView.ViewHolder> {

    @NonNull
    public abstract VH createViewHolder(@NonNull ViewGroup parent);

    public abstract void bindViewHolder(VH holder, T item, int position);

    /**
     * 带 payloads 的绑定，默认按完整绑定处理
     */
    public void onBindViewHolder(VH holder, T item, int position, @NonNull List<Object> payloads) {
        bindViewHolder(holder, item, position);
    }

    @LayoutRes
    public int getLayoutId() {
        return 0;
    }
}
