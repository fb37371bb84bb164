/*
 * Static default bodies for SelectableObject: setCheck ignores its arguments and isSelectable
 * always returns false.
 */
package com.renrobex.base.dialog;

/**
 * Default bodies for {@link SelectObjectDialog.SelectableObject}.
 */
public final class SelectableObjectDefaults {
    public static void setCheck(SelectObjectDialog.SelectableObject item, boolean isCheck) {
    }

    public static boolean isSelectable(SelectObjectDialog.SelectableObject item) {
        return false;
    }
}
