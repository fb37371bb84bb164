package com.renrobex.base.request.query;

import java.util.AbstractMap;
import java.util.Map;

/*
 * Map built from two key-value pairs.
 */
public final class DoubleEntryMap {

    /**
     * Duplicate keys are handled by MapCompat.ofEntries.
     */
    public static Map of(Object key1, Object value1, Object key2, Object value2) {
        return MapCompat.ofEntries(new Map.Entry[]{new AbstractMap.SimpleEntry(key1, value1), new AbstractMap.SimpleEntry(key2, value2)});
    }
}
