/*
 * Passes each text change from an edit widget on to StockBarMoveActivity's static
 * dispatchWaybillInput, along with the held activity, the text and whether the keyboard produced
 * it.
 */
package com.renrobex.home.ui.stock;


import com.pelvaren.custom.widget.edittext.OnEditListener;

public final class BarMoveEditListener implements OnEditListener {

    /**
     * The target screen, set once in the constructor; every text change is routed to it.
     */
    public final StockBarMoveActivity activity;

    public BarMoveEditListener(StockBarMoveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextChanged(String content, boolean isKeyBoard) {
        StockBarMoveActivity.dispatchWaybillInput(activity, content, isKeyBoard);
    }

}
