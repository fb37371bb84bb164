/*
 * Passes each text change from an edit field to StockInBaScanActivity.onWaybillEdit, with its text
 * and finished flag as received. The end-of-edit event goes to EditListenerHelper with this
 * listener.
 */
package com.renrobex.home.ui.stockin;

import editlistener.EditListenerHelper;

import com.pelvaren.custom.widget.edittext.OnEditListener;

public final class StockInBaScanWaybillEditListener implements OnEditListener {
    public final StockInBaScanActivity activity;

    public StockInBaScanWaybillEditListener(StockInBaScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextChanged(String text, boolean isFinished) {
        activity.onWaybillEdit(text, isFinished);
    }

    @Override
    public void onEditFinished() {
        EditListenerHelper.handleEditFinished(this);
    }
}
