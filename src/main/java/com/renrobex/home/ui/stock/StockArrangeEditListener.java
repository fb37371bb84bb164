/*
 * Sends every text change, with its fromTag flag, to the static
 * StockArrangeActivity.searchWaybillFrom for the activity given at construction, without
 * filtering.
 */
package com.renrobex.home.ui.stock;

import com.pelvaren.custom.widget.edittext.OnEditListener;


/**
 * Forwards edited text to StockArrangeActivity.
 */
public final class StockArrangeEditListener implements OnEditListener {
    public final StockArrangeActivity activity;

    public StockArrangeEditListener(StockArrangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextChanged(String text, boolean fromTag) {
        StockArrangeActivity.searchWaybillFrom(activity, text, fromTag);
    }

}
