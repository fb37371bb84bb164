/*
 * Adapts the edit widget's OnEditListener to a StockInScanActivity: every code and its finished
 * flag go to onNumberEdited, and edit-finished is handed to EditListenerHelper.handleEditFinished.
 */
package com.renrobex.home.ui.stockin;

import editlistener.EditListenerHelper;

import com.pelvaren.custom.widget.edittext.OnEditListener;

public final class StockInScanEditListener implements OnEditListener {

    public final StockInScanActivity activity;

    public StockInScanEditListener(StockInScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextChanged(String code, boolean isFinished) {
        activity.onNumberEdited(code, isFinished);
    }

    @Override
    public void onEditFinished() {
        EditListenerHelper.handleEditFinished(this);
    }
}
