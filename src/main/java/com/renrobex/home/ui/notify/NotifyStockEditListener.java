package com.renrobex.home.ui.notify;

import com.pelvaren.custom.widget.edittext.OnEditListener;

/**
 * Forwards edit-text changes to NotifyStockActivity.refreshIfInputPresent, which receives both the
 * text and its empty flag.
 */
public final class NotifyStockEditListener implements OnEditListener {
    public final NotifyStockActivity activity;

    public NotifyStockEditListener(NotifyStockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextChanged(String text, boolean empty) {
        activity.refreshIfInputPresent(text, empty);
    }
}
