/*
 * Extends SimpleMultiTypeAdapter<T> so that a list of real items can be framed by header, empty
 * and footer rows of type E, each kept in its own extension object. Adapter positions run as
 * headers first, then real items and empty rows, then footers. Most methods convert between an
 * adapter position and an index inside one section by subtracting the counts that come before it.
 * View types and bindings for extra rows go through getItemViewTypeOf and getItemViewDelegate,
 * while real rows are passed to the superclass with the header count removed. Header and footer
 * rows are made to fill the whole row in grid and staggered grid layouts.
 */
package com.pelvaren.custom.recyclerview.multitype.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.pelvaren.custom.recyclerview.multitype.binder.EmptyBinder;
import com.pelvaren.custom.recyclerview.multitype.extension.EmptyExtension;
import com.pelvaren.custom.recyclerview.multitype.extension.FooterExtension;
import com.pelvaren.custom.recyclerview.multitype.extension.HeaderExtension;
import com.pelvaren.custom.recyclerview.multitype.holder.BaseViewHolder;

import java.util.List;

public class SimpleMultiTypeAdapter2<T, E> extends SimpleMultiTypeAdapter<T> {

    /**
     * Created on the first addHeader or addHeaders call through ensureHeader; while it is null,
     * getHeaderCount returns 0 and every header check is skipped.
     */
    public HeaderExtension<E> header;
    public FooterExtension<E> footer;
    /**
     * Not created in this class, unlike header and footer; while it is null, getEmptyCount returns
     * 0 and the empty checks in getItemViewType and onBindViewHolder are skipped.
     */
    public EmptyExtension<E> empty;

    /**
     * Creates the footer lazily so that addFooter and addFooters can append without a null check;
     * a later call keeps the existing footer and its items.
     */
    public final void ensureFooter() {
        if (footer == null) {
            footer = new FooterExtension<>();
        }
    }

    /**
     * Footers end the list, so the appended row is notified at the last adapter position; returns
     * this so calls can be chained.
     */
    public SimpleMultiTypeAdapter2<T, E> addFooter(E item) {
        ensureFooter();
        footer.add(item);
        notifyItemInserted(getItemCount() - 1);
        return this;
    }

    /**
     * Notifies the last items.size() positions, e.g. 10 total rows after adding 3 footers notifies
     * positions 7 to 9.
     */
    public SimpleMultiTypeAdapter2<T, E> addFooters(List<E> items) {
        ensureFooter();
        footer.addAll(items);
        notifyItemRangeInserted(getItemCount() - items.size(), items.size());
        return this;
    }

    /**
     * Headers start at position 0, so after the add the new header sits at getHeaderCount() - 1,
     * e.g. adding a third header notifies position 2.
     */
    public SimpleMultiTypeAdapter2<T, E> addHeader(E item) {
        ensureHeader();
        header.add(item);
        notifyItemRangeInserted(getHeaderCount() - 1, 1);
        return this;
    }

    /**
     * With 1 existing header and 2 new ones the count becomes 3, so the notified range starts at 1
     * with length 2.
     */
    public SimpleMultiTypeAdapter2<T, E> addHeaders(List<E> items) {
        ensureHeader();
        header.addAll(items);
        notifyItemRangeInserted(getHeaderCount() - items.size(), items.size());
        return this;
    }

    public final void ensureHeader() {
        if (header == null) {
            header = new HeaderExtension<>();
        }
    }

    /**
     * Maps a footer index to its adapter position by skipping the headers and real items, e.g. 2
     * headers, 5 items and footer index 1 give position 8; a missing footer or an out-of-range
     * index is ignored.
     */
    public void notifyFooterChanged(int position) {
        if (footer != null) {
            if (position < 0 || footer.getCount() <= position) {
                return;
            }
            notifyItemChanged(getHeaderCount() + getRealItemCount() + position);
        }
    }

    /**
     * The sum counts every section, e.g. 2 headers, 5 real items, 1 footer and no empty rows give
     * 8.
     */
    @Override
    public final int getItemCount() {
        // 当实际数据没有时，直接不显示其他View
        int realItemCount = getRealItemCount();
        if (realItemCount == 0)
            return 0;

        return realItemCount
                // 总数量 = 头部数量 + 底部数量 + 空布局数量
                + (getHeaderCount() + getFooterCount() + getEmptyCount());
    }

    /**
     * Checks header, then empty, then footer, and otherwise asks the superclass with the header
     * offset removed, e.g. with 2 headers position 3 becomes real item 1. Header and empty rows
     * look up their item with the raw adapter position, while footer rows first subtract the
     * headers, real items and empty rows.
     */
    @Override
    public int getItemViewType(int position) {
        int headerCount = getHeaderCount();
        int itemSize = getItems().size();

        if (header != null && header.containsPosition(getItemCount(), position)) {
            return getItemViewTypeOf(position, header.getItem(position));
        }

        if (empty != null && empty.containsPosition(getItemCount(), position)) {
            return getItemViewTypeOf(position, empty.getItem(position));
        }

        if (footer != null && footer.containsPosition(getItemCount(), position)) {
            // e.g. 2 headers, 5 items and no empty rows turn position 7 into footer index 0.
            int index = position - headerCount - itemSize - getEmptyCount();
            return getItemViewTypeOf(index, footer.getItem(index));
        }

        return super.getItemViewType(position - headerCount);
    }

    /**
     * Header indexes equal adapter positions, so the index is notified unchanged; indexes outside
     * the header list are ignored.
     */
    public void notifyHeaderChanged(int position) {
        if (header != null) {
            if (position < 0 || header.getCount() <= position) {
                return;
            }
            notifyItemChanged(position);
        }
    }

    /**
     * Shifts a real-item index past the headers before notifying, e.g. index 0 with 2 headers
     * refreshes position 2.
     */
    public void notifyRealItemChanged(int position) {
        if (position < 0 || getRealItemCount() <= position) {
            return;
        }
        notifyItemChanged(getHeaderCount() + position);
    }

    /**
     * The position is computed after the removal, but only the header and real-item counts go into
     * it, so it still names the slot the removed footer held.
     */
    public void removeFooter(int position) {
        if (footer != null) {
            if (position < 0 || footer.getCount() <= position) {
                return;
            }
            footer.remove(position);
            notifyItemRemoved(getHeaderCount() + getRealItemCount() + position);
        }
    }

    /**
     * Removes from the header list and then notifies the same index, because header indexes and
     * adapter positions are the same.
     */
    public void removeHeader(int position) {
        if (header != null) {
            if (position < 0 || header.getCount() <= position) {
                return;
            }
            header.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Looks for a header, a footer or an empty item in that order, so a later match replaces an
     * earlier one. A non-null item is bound through the delegate for this position's view type. A
     * null result is treated as a real row and passed to the superclass at position minus the
     * header count.
     */
    @Override
    public final void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        int headerCount = getHeaderCount();
        int itemSize = getItems().size();
        Object data = null;

        if (this.header != null && this.header.containsPosition(getItemCount(), position)) {
            data = this.header.getItem(position);
        }
        // 计算出footer数据index
        if (this.footer != null && this.footer.containsPosition(getItemCount(), position)) {
            int index = position - headerCount - itemSize - getEmptyCount();
            data = this.footer.getItem(index);
        }
        // 取出empty数据
        if (this.empty != null && this.empty.containsPosition(getItemCount(), position)) {
            data = this.empty.getItem(position);
        }

        if (data != null) {
            getItemViewDelegate(getItemViewType(position))
                    .onBindViewHolder(holder, data, position, payloads);
        }
        else {
            super.onBindViewHolder(holder, position - headerCount, payloads);
        }
    }

    /**
     * StaggeredGridLayoutManager reads the span from each item's layout params rather than from a
     * lookup, so header and footer holders are marked full span as they attach.
     */
    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getLayoutPosition();
        if (isFullSpanPosition(position)) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
        }
    }

    /**
     * For GridLayoutManager, wraps the span lookup that was set before attaching: header and
     * footer positions take the full span count, other positions ask the earlier lookup with the
     * header offset removed, and with no earlier lookup they take one span. E.g. with 3 spans and
     * 1 header, position 0 returns 3 and position 4 asks the old lookup for 3.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager gm = (GridLayoutManager) manager;
            GridLayoutManager.SpanSizeLookup ssl = gm.getSpanSizeLookup();
            gm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (isFullSpanPosition(position)) {
                        return gm.getSpanCount();
                    }
                    else if (ssl != null) {
                        return ssl.getSpanSize(position - getHeaderCount());
                    }
                    else {
                        return 1;
                    }
                }
            });
        }
    }

    public void setEmptyBinder(EmptyBinder emptyBinder) {

    }

    /**
     * Wraps the layout in an EmptyBinder that inflates it with attachToRoot false, so the view
     * gets the parent's layout params but is not added to the parent.
     */
    public void setEmptyLayout(@LayoutRes final int layoutId) {
        setEmptyBinder((inflater, parent) -> inflater.inflate(layoutId, parent, false));
    }

    /**
     * The lambda returns the same View instance each time it is called.
     */
    public void setEmptyView(final View v) {
        setEmptyBinder((inflater, parent) -> v);
    }

    public int getEmptyCount() {
        if (empty == null) {
            return 0;
        }
        return empty.getCount();
    }

    public FooterExtension<E> getFooterExtension() {
        return footer;
    }

    public int getFooterCount() {
        if (footer == null) {
            return 0;
        }
        return footer.getCount();
    }

    public HeaderExtension<E> getHeaderExtension() {
        return header;
    }

    /**
     * Converts an adapter position to a real-item index, e.g. position 5 with 2 headers gives 2;
     * header positions give negative results.
     */
    public int toRealPosition(int position) {
        return position - getHeaderCount();
    }

    public boolean hasFooter() {
        return getFooterCount() > 0;
    }

    public boolean hasHeader() {
        return getHeaderCount() > 0;
    }

    /**
     * Everything from the header count plus the real-item count onward counts, e.g. with 2 headers
     * and 5 items, position 7 and above.
     */
    public boolean isFooterPosition(int position) {
        return position >= getHeaderCount() + getRealItemCount();
    }

    public boolean isHeaderPosition(int position) {
        return position < getHeaderCount();
    }

    /**
     * Used by both the grid span lookup and the staggered attach hook, so header and footer rows
     * fill a whole row.
     */
    public boolean isFullSpanPosition(int position) {
        return isHeaderPosition(position) || isFooterPosition(position);
    }

    public void setEmptyEnabled(boolean enabled) {

    }

    @Override
    public int getHeaderCount() {
        if (header == null) {
            return 0;
        }
        return header.getCount();
    }

    /**
     * The superclass count, which is the real items alone, without headers, footers or empty rows.
     */
    public int getRealItemCount() {
        return super.getItemCount();
    }

    /**
     * Sets up empty-row creation by calling setEmptyBinder on the EmptyExtension class itself, so
     * the binder is not set on any particular adapter instance.
     */
    public static class AdapterConfig {

        public AdapterConfig binder(EmptyBinder emptyBinder) {
            EmptyExtension.setEmptyBinder(emptyBinder);
            return this;
        }

        /**
         * Wraps the layout in a binder that inflates it into the parent without attaching it;
         * returns this so calls can be chained.
         */
        public AdapterConfig emptyLayout(@LayoutRes final int layoutId) {
            binder((inflater, parent) -> inflater.inflate(layoutId, parent, false));
            return this;
        }

    }

}
