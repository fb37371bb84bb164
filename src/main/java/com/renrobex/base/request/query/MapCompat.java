package com.renrobex.base.request.query;

import java.util.Map;

/*
 * Map.ofEntries for the request-parameter builders in this package.
 */
public final class MapCompat {

    /**
     * Unmodifiable map of the given pairs; a duplicate key or a null key or value throws, as
     * Map.ofEntries does.
     */
    public static Map ofEntries(Map.Entry[] entries) {
        return Map.ofEntries(entries);
    }
}
