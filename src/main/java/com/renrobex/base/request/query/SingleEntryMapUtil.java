/*
 * Builds a one-entry raw Map by wrapping the key/value pair in an AbstractMap.SimpleEntry and
 * passing it to MapCompat.ofEntries.
 */
package com.renrobex.base.request.query;

import java.util.AbstractMap;
import java.util.Map;

public final class SingleEntryMapUtil {
    public static Map singleEntryMap(final Object key, final Object value) {
        return MapCompat.ofEntries(
                new Map.Entry[] {
                    new AbstractMap.SimpleEntry(key, value),
                });
    }
}
