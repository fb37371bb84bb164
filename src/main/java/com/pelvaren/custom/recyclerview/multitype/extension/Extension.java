/*
 * Contract for a block of extra rows beside an adapter's data: implementations report their count,
 * whether a position falls inside the block, and their item at an index.
 */
package com.pelvaren.custom.recyclerview.multitype.extension;

import java.util.List;

/**
 * Adapter 拓展
 * 以Footer、Header、Empty为例
 */
public interface Extension<T> {
    /**
     * 指定是否展示在index
     */
    boolean containsPosition(int itemCount, int index);

    void add(int position, T item);

    /**
     * 增加
     */
    void add(T item);

    void addAll(List<T> extras);

    int getCount();

    void clear();

    /**
     * 获取数据Item
     */
    T getItem(int index);

    void remove(int position);

    void remove(T item);
}
