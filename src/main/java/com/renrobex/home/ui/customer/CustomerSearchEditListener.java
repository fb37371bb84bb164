package com.renrobex.home.ui.customer;

import com.pelvaren.custom.widget.edittext.OnEditListener;

/**
 * Forwards each text change, together with its flag, to the activity's search.
 */
public final class CustomerSearchEditListener implements OnEditListener {

    public final CustomerSearchActivity activity;

    public CustomerSearchEditListener(CustomerSearchActivity customerSearchActivity) {
        this.activity = customerSearchActivity;
    }

    /**
     * Text and isFinished are passed through exactly as received.
     */
    @Override
    public final void onTextChanged(String text, boolean isFinished) {
        this.activity.search(text, isFinished);
    }
}
