/*
 * Callback that receives a DialogState so the implementer can handle a dialog.
 */
package com.renrobex.base.callback;

import com.renrobex.base.entity.DialogState;

public interface DialogHandler {
    void handleDialog(DialogState dialogState);
}
