/*
 * Relays each text change from an edit field to StockOnlyWaybillNoScanActivity.handleWaybillInput,
 * keeping the text and finished flag as they arrive. The end-of-edit event goes to
 * EditListenerHelper with this listener.
 */
package com.renrobex.home.ui.stockin;

import editlistener.EditListenerHelper;

import com.pelvaren.custom.widget.edittext.OnEditListener;

public final class StockOnlyWaybillNoScanWaybillEditListener implements OnEditListener {
    public final StockOnlyWaybillNoScanActivity activity;

    public StockOnlyWaybillNoScanWaybillEditListener(StockOnlyWaybillNoScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextChanged(String text, boolean isFinished) {
        activity.handleWaybillInput(text, isFinished);
    }

    @Override
    public void onEditFinished() {
        EditListenerHelper.handleEditFinished(this);
    }
}
