/*
 * Passes each text change from an edit field to StockInBaScanActivity.onMobileEdit, with its text
 * and finished flag as received. The end-of-edit event goes to EditListenerHelper with this
 * listener.
 */
package com.renrobex.home.ui.stockin;

import editlistener.EditListenerHelper;

import com.pelvaren.custom.widget.edittext.OnEditListener;

public final class StockInBaScanMobileEditListener implements OnEditListener {
    public final StockInBaScanActivity activity;

    public StockInBaScanMobileEditListener(StockInBaScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextChanged(String text, boolean isFinished) {
        activity.onMobileEdit(text, isFinished);
    }

    @Override
    public void onEditFinished() {
        EditListenerHelper.handleEditFinished(this);
    }
}
