/*
 * Routes text changes from an edit field to StockBatchBarScanActivity.onMobileInput, passing the
 * text and its finished flag unchanged. The end-of-edit event goes to EditListenerHelper along
 * with this listener.
 */
package com.renrobex.home.ui.stockin;

import editlistener.EditListenerHelper;

import com.pelvaren.custom.widget.edittext.OnEditListener;

public final class StockBatchBarScanMobileEditListener implements OnEditListener {
    public final StockBatchBarScanActivity activity;

    public StockBatchBarScanMobileEditListener(StockBatchBarScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextChanged(String text, boolean isFinished) {
        activity.onMobileInput(text, isFinished);
    }

    @Override
    public void onEditFinished() {
        EditListenerHelper.handleEditFinished(this);
    }
}
