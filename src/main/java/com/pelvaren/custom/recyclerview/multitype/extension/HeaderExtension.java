/*
 * Keeps header rows in an ordered list placed at the top of the adapter, so adapter positions and
 * list indexes coincide.
 */
package com.pelvaren.custom.recyclerview.multitype.extension;

import java.util.ArrayList;
import java.util.List;

public class HeaderExtension<T> implements Extension<T> {
    public final List<T> items = new ArrayList<T>();

    @Override
    public void add(T item) {
        items.add(item);
    }

    @Override
    public void remove(T item) {
        // Removes only the first element that is equal under equals.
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
        // itemCount is not needed because headers start at 0: with 3 headers, positions 0 to 2
        // match.
        return index < getCount();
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
        return items.get(index);
    }

}
