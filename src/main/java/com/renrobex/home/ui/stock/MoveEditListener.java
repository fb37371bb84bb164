/*
 * Routes each text change from an edit widget straight to StockMoveActivity.submitWaybill, along
 * with whether the text came from the keyboard.
 */
package com.renrobex.home.ui.stock;


import com.pelvaren.custom.widget.edittext.OnEditListener;

public final class MoveEditListener implements OnEditListener {

    public final StockMoveActivity activity;

    public MoveEditListener(StockMoveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextChanged(String content, boolean isKeyBoard) {
        activity.submitWaybill(content, isKeyBoard);
    }

}
