package com.renrobex.base.request.query;

import java.util.AbstractMap;
import java.util.Map;

/*
 * Map built from a single key-value pair.
 */
public final class SingleEntryMap {

    /**
     * The entry array is built on every call.
     */
    public static Map of(Object key, Object value) {
        return MapCompat.ofEntries(new Map.Entry[]{new AbstractMap.SimpleEntry(key, value)});
    }
}
