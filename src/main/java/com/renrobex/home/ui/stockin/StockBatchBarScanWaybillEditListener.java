/*
 * Adapts the edit widget's OnEditListener to a StockBatchBarScanActivity: each text change and its
 * completed flag go to the activity's onWaybillInput, and edit-finished is handed to
 * EditListenerHelper.handleEditFinished.
 */
package com.renrobex.home.ui.stockin;

import editlistener.EditListenerHelper;

import com.pelvaren.custom.widget.edittext.OnEditListener;

public final class StockBatchBarScanWaybillEditListener implements OnEditListener {

    public final StockBatchBarScanActivity activity;

    public StockBatchBarScanWaybillEditListener(StockBatchBarScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextChanged(String text, boolean completed) {
        activity.onWaybillInput(text, completed);
    }

    @Override
    public void onEditFinished() {
        EditListenerHelper.handleEditFinished(this);
    }
}
