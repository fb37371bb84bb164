package com.renrobex.base.dialog;

/**
 * Default body for {@link SelectObjectDialog.OnClickListener}.
 */
public final class SelectObjectClickDefaults<T> {
    /**
     * Does nothing; selection is ignored.
     */
    public static void onItemSelected(SelectObjectDialog.OnClickListener listener) {
    }
}
