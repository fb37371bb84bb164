package com.renrobex.home.viewmodel.stock;

import java.util.List;

/**
 * Wraps a single non-null item in an unmodifiable list.
 */
public final class SingletonListFactory {
    /**
     * item must be non-null, because ofArray rejects null elements with a NullPointerException.
     */
    public static List ofSingle(Object item) {
        return ImmutableListFactory.ofArray(
                new Object[]{item});
    }
}
