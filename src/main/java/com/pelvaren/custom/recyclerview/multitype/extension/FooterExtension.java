/*
 * Keeps footer rows in an ordered list and claims the last getCount() positions of the adapter's
 * total item count.
 */
package com.pelvaren.custom.recyclerview.multitype.extension;

import java.util.ArrayList;
import java.util.List;

public class FooterExtension<T> implements Extension<T> {

    /**
     * footer数据列表
     */
    public final List<T> items = new ArrayList<T>();

    @Override
    public void add(T item) {
        items.add(item);
    }

    /**
     * 移除footer Item
     */
    @Override
    public void remove(T item) {
        items.remove(item);
    }

    @Override
    public void add(int position, T item) {
        items.add(position, item);
    }

    @Override
    public void remove(int index) {
        items.remove(index);
    }


    @Override
    public boolean containsPosition(int itemCount, int index) {
        // The block runs from itemCount - count up to itemCount - 1. With 10 rows and 2 footers,
        // positions 8 and 9 match; with no footers the range is empty.
        return index < itemCount && index >= itemCount - getCount();
    }

    @Override
    public void addAll(List<T> extras) {
        items.addAll(extras);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public void clear() {
        items.clear();
    }

    @Override
    public T getItem(int index) {
        // The index is into the footer list, not an adapter position.
        return items.get(index);
    }

}
