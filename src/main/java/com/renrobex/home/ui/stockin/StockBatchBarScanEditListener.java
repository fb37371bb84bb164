/*
 * Adapts the edit widget's OnEditListener to a StockBatchBarScanActivity: each text change and its
 * completed flag go straight to the activity's onShelfInput, and edit-finished is handed to
 * EditListenerHelper.
 */
package com.renrobex.home.ui.stockin;

import editlistener.EditListenerHelper;

import com.pelvaren.custom.widget.edittext.OnEditListener;

public final class StockBatchBarScanEditListener implements OnEditListener {

    public final StockBatchBarScanActivity activity;

    public StockBatchBarScanEditListener(StockBatchBarScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextChanged(String text, boolean completed) {
        activity.onShelfInput(text, completed);
    }

    @Override
    public void onEditFinished() {
        EditListenerHelper.handleEditFinished(this);
    }
}
