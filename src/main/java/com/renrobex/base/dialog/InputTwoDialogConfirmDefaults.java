package com.renrobex.base.dialog;

/**
 * Default body of {@link InputTwoDialog.OnInputConfirmListener}'s check.
 */
public final class InputTwoDialogConfirmDefaults {
    /**
     * Accepts every pair of inputs.
     */
    public static boolean confirm(InputTwoDialog.OnInputConfirmListener listener, String left, String right) {
        return true;
    }
}
