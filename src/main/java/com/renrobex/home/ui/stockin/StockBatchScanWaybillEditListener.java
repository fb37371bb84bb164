/*
 * Sends each text change from an edit field to StockBatchScanActivity.onScanResult, with its text
 * and finished flag passed through untouched. The end-of-edit event goes to EditListenerHelper
 * with this listener.
 */
package com.renrobex.home.ui.stockin;

import editlistener.EditListenerHelper;

import com.pelvaren.custom.widget.edittext.OnEditListener;

public final class StockBatchScanWaybillEditListener implements OnEditListener {
    public final StockBatchScanActivity activity;

    public StockBatchScanWaybillEditListener(StockBatchScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextChanged(String text, boolean isFinished) {
        activity.onScanResult(text, isFinished);
    }

    @Override
    public void onEditFinished() {
        EditListenerHelper.handleEditFinished(this);
    }
}
