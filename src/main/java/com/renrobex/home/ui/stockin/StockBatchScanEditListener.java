/*
 * Sends each text change from an edit field to StockBatchScanActivity.onSendNoInput with its text
 * and finished flag untouched. The end-of-edit event goes to EditListenerHelper with this
 * listener.
 */
package com.renrobex.home.ui.stockin;

import editlistener.EditListenerHelper;

import com.pelvaren.custom.widget.edittext.OnEditListener;

public final class StockBatchScanEditListener implements OnEditListener {
    public final StockBatchScanActivity activity;

    public StockBatchScanEditListener(StockBatchScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextChanged(String text, boolean isFinished) {
        activity.onSendNoInput(text, isFinished);
    }

    @Override
    public void onEditFinished() {
        EditListenerHelper.handleEditFinished(this);
    }
}
