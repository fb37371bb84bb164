package com.renrobex.base.dialog;

/**
 * Default body of {@link InputDialogWithTip.OnInputConfirmListener}'s check.
 */
public final class InputDialogWithTipConfirmDefaults {
    /**
     * Accepts every input without checks.
     */
    public static boolean confirm(InputDialogWithTip.OnInputConfirmListener listener, String input) {
        return true;
    }
}
