package com.renrobex.base.dialog;

/**
 * Default body of {@link InputDialog.OnInputConfirmListener}'s check.
 */
public final class InputDialogConfirmDefaults {
    /**
     * Accepts every input.
     */
    public static boolean confirm(InputDialog.OnInputConfirmListener listener, String input) {
        return true;
    }
}
