/*
 * Builds a read-only list from an array, keeping element order; a single null element makes
 * requireNonNull throw, so no partially filled list is returned.
 */
package com.renrobex.home.viewmodel.stock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Copies an array into an unmodifiable list, rejecting null elements.
 */
public final class ImmutableListFactory {
    public static List ofArray(Object[] array) {
        ArrayList list = new ArrayList<>(array.length);
        for (Object element : array) {
            list.add(
                    Objects.requireNonNull(element));
        }
        return Collections.unmodifiableList(list);
    }
}
