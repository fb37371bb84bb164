/*
 * Forwards each text change from an edit field to StockBatchDetailActivity.onMobileChanged with
 * its text and finished flag as given. The end-of-edit event goes to EditListenerHelper with this
 * listener.
 */
package com.renrobex.home.ui.stockin;

import editlistener.EditListenerHelper;

import com.pelvaren.custom.widget.edittext.OnEditListener;

public final class StockBatchDetailMobileEditListener implements OnEditListener {
    public final StockBatchDetailActivity activity;

    public StockBatchDetailMobileEditListener(StockBatchDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextChanged(String text, boolean isFinished) {
        activity.onMobileChanged(text, isFinished);
    }

    @Override
    public void onEditFinished() {
        EditListenerHelper.handleEditFinished(this);
    }
}
