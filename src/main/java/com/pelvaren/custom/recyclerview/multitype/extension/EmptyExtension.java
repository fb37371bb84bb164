/*
 * Supplies the one placeholder row an adapter shows when it has no content. Its count and position
 * come wholly from the adapter's show-empty flag and empty position. Items are never stored here:
 * every index yields this extension's single marker bean, and the binder that draws it is held
 * statically.
 */
package com.pelvaren.custom.recyclerview.multitype.extension;

import com.pelvaren.custom.recyclerview.multitype.adapter.BaseMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.EmptyBinder;

import java.util.List;

/**
 * BaseMultiTypeAdapter 的Empty管理类
 */
public class EmptyExtension<T> implements Extension<T> {
    /**
     * Static, so one binder is shared by every instance and every adapter in the process.
     */
    public static EmptyBinder emptyBinder;
    public final EmptyExtension.EmptyBean emptyBean = new EmptyExtension.EmptyBean();
    public final BaseMultiTypeAdapter adapter;

    public EmptyExtension(BaseMultiTypeAdapter adapter) {
        this.adapter = adapter;
    }

    public static EmptyBinder getEmptyBinder() {
        return emptyBinder;
    }

    public static void setEmptyBinder(EmptyBinder emptyBinder) {
        EmptyExtension.emptyBinder = emptyBinder;
    }

    @Override
    public boolean containsPosition(int itemCount, int position) {
        return adapter.isShowEmpty() && position == adapter.getEmptyPosition();
    }

    @Override
    public void add(int position, T item) {

    }

    @Override
    public void add(T item) {

    }

    @Override
    public void addAll(List<T> extras) {

    }

    @Override
    public int getCount() {
        return adapter.isShowEmpty() ? 1 : 0;
    }

    @Override
    public void clear() {

    }

    @Override
    public T getItem(int index) {
        // The same marker bean comes back for any index, and the cast is unchecked under erasure.
        return (T) emptyBean;
    }

    @Override
    public void remove(int position) {

    }

    @Override
    public void remove(T item) {

    }

    public static class EmptyBean {
    }
}
