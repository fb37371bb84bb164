/*
 * Builds a two-entry raw Map by wrapping both key/value pairs in AbstractMap.SimpleEntry objects
 * and passing them to MapCompat.ofEntries.
 */
package com.renrobex.base.request.query;

import java.util.AbstractMap;
import java.util.Map;

public final class DoubleEntryMapUtil {
    /**
     * Entries are passed in argument order, first pair then second; the result is whatever
     * MapCompat.ofEntries returns for that array.
     */
    public static Map doubleEntryMap(final Object key1, final Object value1, final Object key2, final Object value2) {
        return MapCompat.ofEntries(
                new Map.Entry[] {
                    new AbstractMap.SimpleEntry(key1, value1),
                    new AbstractMap.SimpleEntry(key2, value2),
                });
    }
}
