/*
 * A generic RecyclerView adapter backed by a mutable, nullable list, items. Each mutator changes
 * the list first and then sends the matching fine-grained notification, so the item count reported
 * to RecyclerView matches the list at notify time. A null list counts as zero items. startPage,
 * hasMore and tag are stored for callers and are not read by the adapter logic shown here.
 */
package com.pelvaren.custom.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.IntRange;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * 通用的适配器
 */
public abstract class AppAdapter<T> extends BaseAdapter<BaseAdapter<?>.ViewHolder> {

    /**
     * T的集合
     */
    @Nullable
    public List<T> items;
    /**
     * 起始页索引（默认为1），即第一页
     */
    public int startPage = 1;

    /**
     * 是否有更多的条目加到Adapter中
     */
    public boolean hasMore;

    public Object tag;

    public AppAdapter(@NonNull Context context) {
        super(context);
    }

    /**
     * 设置集合的指定索引项
     */
    public void setItem(@IntRange(from = 0) int index, @NonNull T item) {
        // List.set only replaces an existing element, so index must already be inside items. Only
        // the row at index is rebound.
        if (items == null) {
            items = new ArrayList<>();
        }
        items.set(index, item);
        notifyItemChanged(index);
    }

    /**
     * 返回指定索引的T项
     */
    public T getItem(@IntRange(from = 0) int position) {
        // A missing list gives null. An index outside the list still throws from List.get.
        if (items == null) {
            return null;
        }
        return items.get(position);
    }

    /**
     * 向{@link #items}中添加所有的{@link T}的集合
     */
    public void addAll(List<T> allItems) {
        if (allItems == null || allItems.size() == 0) {
            return;
        }
        // When the list is missing or empty, the caller's list becomes the backing list itself,
        // and a full refresh is sent.
        if (items == null || items.size() == 0) {
            setData(allItems);
        } else {
            items.addAll(allItems);
            // The inserted range starts at the old size. For example, 3 existing items plus 2 new
            // ones give a range starting at 3 with a count of 2.
            notifyItemRangeInserted(items.size() - allItems.size(), allItems.size());
        }
    }

    /**
     * 在{@link #items}的指定索引位置{@code index}中插入一个{@link T}对象
     */
    public void insertItem(@IntRange(from = 0) int index, @NonNull T item) {
        if (items == null) {
            items = new ArrayList<>();
        }
        // An index at or beyond the end is treated as an append, and the notified index is
        // corrected. For example, with size 4 and index 9, the item goes to position 4 and
        // position 4 is notified.
        if (index < items.size()) {
            items.add(index, item);
        } else {
            items.add(item);
            index = items.size() - 1;
        }
        notifyItemInserted(index);
    }

    /**
     * 在{@link #items}中添加一个{@link T}对象（默认添加到最后，等同于
     * <code>insertItem(items.size(), item)</code>）
     */
    public void addItem(@NonNull T item) {
        if (items == null) {
            items = new ArrayList<>();
        }
        insertItem(items.size(), item);
    }

    /**
     * 清空{@link #items}
     */
    public void clearItems() {
        // When there is nothing to clear, no refresh is sent.
        if (items != null && items.size() != 0) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * 清空指定索引的{@link #items}的项
     */
    public void removeItem(@IntRange(from = 0) int position) {
        // A position at or beyond the size is ignored without a notification.
        if (items != null && items.size() > position) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * 设置数据到Adapter中
     */
    public void setData(@Nullable List<T> data) {
        items = data;
        notifyDataSetChanged();
    }

    /**
     * 返回{@link #items}中是否包含指定{@link T}对象
     */
    public boolean containsItem(T item) {
        // Returns false for a null item, or when no list exists, before contains is called.
        return !(items == null || item == null) && items.contains(item);
    }

    /**
     * 统计{@link #items}中子类项的数量
     */
    public int countItems() {
        return items == null ? 0 : items.size();

    }

    /**
     * 删除{@link #items}集合中指定的对象
     *
     * @param object 需要删除的对象
     */
    public void removeObject(@NonNull T object) {
        if (items == null) {
            return;
        }
        // indexOf uses equals and finds the first match, so only the first equal element is
        // removed.
        int index = items.indexOf(object);
        if (index != -1) {
            removeItem(index);
        }
    }

    /**
     * 删除集合指定索引之后的所有数据（不包含指定索引的位置）
     */
    public void removeItemsAfter(@IntRange(from = 0) int position) {
        if (items == null) {
            return;
        }
        // Returns early when no element lies after position.
        if (items.size() <= (position + 1)) {
            return;
        }
        int s = position + 1;
        int count = items.size() - s;
        // The list is walked from the end toward the front, and removal stops at the first index
        // below s. For example, with size 5 and position 1, s is 2, indices 4, 3 and 2 are
        // removed, and the range (2, 3) is notified.
        ListIterator<T> iterator = items.listIterator(items.size());
        while (iterator.hasPrevious()) {
            int i = iterator.previousIndex();
            iterator.previous();
            if (i >= s) {
                iterator.remove();
            } else {
                break;
            }
        }
        notifyItemRangeRemoved(s, count);
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setStartPage(@IntRange(from = 0) int startPage) {
        this.startPage = startPage;
    }

    public void setTag(@NonNull Object tag) {
        this.tag = tag;
    }

    @Nullable
    public List<T> getData() {
        return items;
    }

    @Override
    public int getItemCount() {
        return countItems();
    }

    /**
     * 如果{@link #items}中有对象的索引是{@code position}就返回true
     */
    public boolean containsAt(@IntRange(from = 0) int position) {
        // Tests the element found at position. The result is false if that element is null or no
        // list exists.
        T t = getItem(position);
        return containsItem(t);
    }

    /**
     * 返回起始页码{@link #startPage}（默认为1）
     */
    public int getStartPage() {
        return startPage;
    }

    @Nullable
    public Object getTag() {
        return tag;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    /**
     * A holder whose onBindView does nothing. It suits rows whose views need no per-position data.
     */
    public final class SimpleHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        public SimpleHolder(@LayoutRes int id) {
            super(id);
        }

        public SimpleHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindView(int position) {

        }
    }
}
