package com.pelvaren.custom.recyclerview.multitype.type;

import com.pelvaren.custom.recyclerview.multitype.adapter.ItemViewDelegate;

/**
 * 已注册的条目类型：数据类、视图 delegate 和选择器
 */
public class ItemType<T> {
    public final Class<? extends T> clazz;
    public final ItemViewDelegate<T, ?> delegate;
    public final Linker<T> linker;

    public ItemType(Class<? extends T> clazz, ItemViewDelegate<T, ?> delegate, Linker<T> linker) {
        this.clazz = clazz;
        this.delegate = delegate;
        this.linker = linker;
    }
}
