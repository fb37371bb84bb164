/*
 * Passes each text change from an edit field to StockInScanActivity.onMobileScanned, with its text
 * and finished flag as received. The end-of-edit event goes to EditListenerHelper with this
 * listener.
 */
package com.renrobex.home.ui.stockin;

import editlistener.EditListenerHelper;

import com.pelvaren.custom.widget.edittext.OnEditListener;

public final class StockInScanMobileEditListener implements OnEditListener {
    public final StockInScanActivity activity;

    public StockInScanMobileEditListener(StockInScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextChanged(String text, boolean isFinished) {
        activity.onMobileScanned(text, isFinished);
    }

    @Override
    public void onEditFinished() {
        EditListenerHelper.handleEditFinished(this);
    }
}
