package com.renrobex.base.request.query;

import java.util.AbstractMap;
import java.util.Map;

/*
 * Map built from a single key-value pair.
 */
public final class SingleEntryMapH {

    /**
     * object1 is the key and object2 the value. The entry array is built on every call.
     */
    public static Map of(Object object1, Object object2) {
        return MapCompat.ofEntries(new Map.Entry[]{new AbstractMap.SimpleEntry(object1, object2)});
    }
}
