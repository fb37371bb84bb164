package com.pelvaren.custom.recyclerview.multitype;

import java.util.List;

/**
 * 按比较器把相邻的相同条目分成一组，判断某位置是组头、组尾还是组中间
 */
public class MultiTypeWrap<T> {

    public final Comparator<T> comparator;

    public MultiTypeWrap(Comparator<T> comparator) {
        this.comparator = comparator;
    }

    /**
     * 与前一条比较不同（或为第一条）即为组头，与后一条比较不同（或为最后一条）即为组尾
     */
    public ItemViewType getItemViewType(int position, List<T> items) {
        T item = items.get(position);
        boolean head = position == 0 || comparator.compare(items.get(position - 1), item) != 0;
        boolean foot = position == items.size() - 1 || comparator.compare(item, items.get(position + 1)) != 0;
        return new ItemViewType(head, foot);
    }

    public interface Comparator<T> {
        /**
         * 返回 0 表示属于同一组
         */
        int compare(T t1, T t2);
    }

    public static class ItemViewType {
        public final boolean head;
        public final boolean foot;

        public ItemViewType(boolean head, boolean foot) {
            this.head = head;
            this.foot = foot;
        }

        public boolean isHead() {
            return head;
        }

        public boolean isFoot() {
            return foot;
        }

        /**
         * 组中间的条目（非组头）
         */
        public boolean isContent() {
            return !head;
        }
    }
}
