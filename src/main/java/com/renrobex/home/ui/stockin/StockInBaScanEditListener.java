/*
 * Adapts the edit widget's OnEditListener to a StockInBaScanActivity: every typed or scanned code
 * and its finished flag go to onNumberEdit, and edit-finished is handed to EditListenerHelper.
 */
package com.renrobex.home.ui.stockin;

import editlistener.EditListenerHelper;

import com.pelvaren.custom.widget.edittext.OnEditListener;

public final class StockInBaScanEditListener implements OnEditListener {

    public final StockInBaScanActivity activity;

    public StockInBaScanEditListener(StockInBaScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextChanged(String code, boolean isFinished) {
        activity.onNumberEdit(code, isFinished);
    }

    @Override
    public void onEditFinished() {
        EditListenerHelper.handleEditFinished(this);
    }
}
