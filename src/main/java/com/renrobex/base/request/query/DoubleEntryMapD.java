package com.renrobex.base.request.query;

import java.util.AbstractMap;
import java.util.Map;

/*
 * Map built from two key-value pairs.
 */
public final class DoubleEntryMapD {

    /**
     * The first pair's key is object1 and its value object2, and the second pair's are object3 and
     * object4. Duplicate keys are handled by MapCompat.ofEntries.
     */
    public static Map of(Object object1, Object object2, Object object3, Object object4) {
        return MapCompat.ofEntries(new Map.Entry[]{new AbstractMap.SimpleEntry(object1, object2), new AbstractMap.SimpleEntry(object3, object4)});
    }
}
