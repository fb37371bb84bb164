/*
 * Passes every text change and its fromTag flag straight to searchWaybill on the held
 * StockBarArrangeActivity, with no filtering or debouncing.
 */
package com.renrobex.home.ui.stock;

import com.pelvaren.custom.widget.edittext.OnEditListener;


/**
 * Forwards edited text to StockBarArrangeActivity.
 */
public final class StockBarArrangeEditListener implements OnEditListener {
    public final StockBarArrangeActivity activity;

    public StockBarArrangeEditListener(StockBarArrangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextChanged(String text, boolean fromTag) {
        activity.searchWaybill(text, fromTag);
    }

}
