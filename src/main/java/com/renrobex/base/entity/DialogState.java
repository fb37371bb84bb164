/*
 * An immutable description of a dialog: its message, the negative and positive button texts, a
 * DialogType tag and a DialogUtils.DialogStyle. All fields are public and final, so a direct field
 * read and the matching getter always return the same value, fixed at construction.
 */
package com.renrobex.base.entity;

import com.renrobex.base.utils.DialogUtils;

public class DialogState {
    public final String message;
    public final String negativeText;
    public final String positiveText;
    public final DialogType dialogType;
    public final DialogUtils.DialogStyle style;

    public DialogState(String message, String negativeText, String positiveText, DialogType dialogType, DialogUtils.DialogStyle style) {
        this.message = message;
        this.negativeText = negativeText;
        this.positiveText = positiveText;
        this.dialogType = dialogType;
        this.style = style;
    }

    public DialogType getDialogType() {
        return dialogType;
    }

    public String getMessage() {
        return message;
    }

    public String getNegativeText() {
        return negativeText;
    }

    public String getPositiveText() {
        return positiveText;
    }

    public DialogUtils.DialogStyle getStyle() {
        return style;
    }

    /**
     * The three tags a DialogState can carry; any switch over getDialogType must cover each of
     * them.
     */
    public enum DialogType {
        SEND_NO_NOT_SET,
        NUMBER_NOT_SET,
        OPEN_EXPRESS_BRAND
    }
}
