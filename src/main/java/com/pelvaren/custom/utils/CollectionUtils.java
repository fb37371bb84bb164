package com.pelvaren.custom.utils;

import java.util.Iterator;
import java.util.List;

/**
 * 集合工具
 */
public class CollectionUtils {

    /**
     * 删除列表中满足条件的元素
     */
    public static <T> void removeMatching(List<T> list, IteratorListener<T> listener) {
        if (list == null || listener == null) {
            return;
        }
        Iterator<T> iterator = list.iterator();
        while (iterator.hasNext()) {
            if (listener.shouldRemove(iterator.next())) {
                iterator.remove();
            }
        }
    }

    public interface IteratorListener<T> {
        boolean shouldRemove(T item);
    }
}
