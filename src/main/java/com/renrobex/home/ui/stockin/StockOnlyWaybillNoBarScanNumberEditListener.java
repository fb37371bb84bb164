/*
 * Relays each text change from an edit field to
 * StockOnlyWaybillNoBarScanActivity.handleScannedText, keeping the text and finished flag as they
 * arrive. The end-of-edit event goes to EditListenerHelper with this listener.
 */
package com.renrobex.home.ui.stockin;

import editlistener.EditListenerHelper;

import com.pelvaren.custom.widget.edittext.OnEditListener;

public final class StockOnlyWaybillNoBarScanNumberEditListener implements OnEditListener {
    public final StockOnlyWaybillNoBarScanActivity activity;

    public StockOnlyWaybillNoBarScanNumberEditListener(StockOnlyWaybillNoBarScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextChanged(String text, boolean isFinished) {
        activity.handleScannedText(text, isFinished);
    }

    @Override
    public void onEditFinished() {
        EditListenerHelper.handleEditFinished(this);
    }
}
