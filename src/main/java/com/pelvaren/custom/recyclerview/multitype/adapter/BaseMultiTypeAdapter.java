package com.pelvaren.custom.recyclerview.multitype.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvaren.custom.recyclerview.multitype.holder.BaseViewHolder;
import com.pelvaren.custom.recyclerview.multitype.many.OneToManyBuilder;
import com.pelvaren.custom.recyclerview.multitype.many.OneToManyFlow;
import com.pelvaren.custom.recyclerview.multitype.type.ItemType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 多类型列表适配器：按数据类注册 delegate，viewType 为类型在注册表中的下标
 */
public class BaseMultiTypeAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public List<T> items = new ArrayList<>();
    public final List<ItemType<?>> types = new ArrayList<>();
    public boolean showEmpty;

    /**
     * 一个数据类对应一个 delegate，重复注册时替换旧的
     */
    public <E> void register(@NonNull Class<? extends E> clazz, @NonNull ItemViewDelegate<E, ?> delegate) {
        unregister(clazz);
        registerItemType(new ItemType<E>(clazz, delegate, (position, item) -> 0));
    }

    /**
     * 一个数据类对应多个 delegate，之后用 withDelegates(...).register(linker) 选择
     */
    public <E> OneToManyFlow<E> registerOneToMany(@NonNull Class<? extends E> clazz) {
        unregister(clazz);
        return new OneToManyBuilder<>(this, clazz);
    }

    public void registerItemType(@NonNull ItemType<?> itemType) {
        types.add(itemType);
    }

    public void unregister(Class<?> clazz) {
        for (int i = types.size() - 1; i >= 0; i--) {
            if (types.get(i).clazz == clazz) {
                types.remove(i);
            }
        }
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * 替换数据并刷新列表
     */
    public void setItems(List<? extends T> items) {
        this.items = items == null ? new ArrayList<>() : (List<T>) items;
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public int getHeaderCount() {
        return 0;
    }

    public boolean isShowEmpty() {
        return showEmpty;
    }

    /**
     * 空布局位于头部之后
     */
    public int getEmptyPosition() {
        return getHeaderCount();
    }

    @Override
    public int getItemViewType(int position) {
        return getItemViewTypeOf(position, items.get(position));
    }

    /**
     * 先按数据类找到第一个注册的类型，再加上 linker 选出的偏移
     */
    public <E> int getItemViewTypeOf(int position, E item) {
        int index = indexOfType(item.getClass());
        if (index == -1) {
            throw new IllegalStateException("Have you registered the " + item.getClass().getName() + " type and its delegate or binder?");
        }
        ItemType<E> itemType = (ItemType<E>) types.get(index);
        return index + itemType.linker.index(position, item);
    }

    public int indexOfType(Class<?> clazz) {
        for (int i = 0; i < types.size(); i++) {
            if (types.get(i).clazz.equals(clazz)) {
                return i;
            }
        }
        for (int i = 0; i < types.size(); i++) {
            if (types.get(i).clazz.isAssignableFrom(clazz)) {
                return i;
            }
        }
        return -1;
    }

    public ItemViewDelegate getItemViewDelegate(int viewType) {
        return types.get(viewType).delegate;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return (BaseViewHolder) getItemViewDelegate(viewType).createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        T item = items.get(position);
        getItemViewDelegate(holder.getItemViewType()).onBindViewHolder(holder, item, position, payloads);
    }
}
