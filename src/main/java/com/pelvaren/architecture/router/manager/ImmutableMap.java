/*
 * Stores string-to-string entries in a HashMap. Single puts reject null or empty keys and values,
 * but putAll copies a whole map without that filtering and can add such entries.
 */
package com.pelvaren.architecture.router.manager;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class ImmutableMap {
    public Map<String, String> entries = new HashMap<>();

    public void put(final String key, final String value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (TextUtils.isEmpty(value)) {
            return;
        }
        entries.put(key, value);
    }

    public void putAll(final Map<String, String> map) {
        if (map == null) {
            return;
        }
        entries.putAll(map);
    }

    public boolean contains(final String key) {
        // For keys added through put, presence means the stored value is non-empty text, since put
        // never stores empty values.
        return entries.containsKey(key);
    }

    public String get(final String key) {
        return entries.get(key);
    }

}
