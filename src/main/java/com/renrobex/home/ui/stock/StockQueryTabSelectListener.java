package com.renrobex.home.ui.stock;

import com.pelvaren.tablayout.listener.OnTabSelectListener;

/**
 * Forwards tab selection to StockQueryActivity.
 */
public final class StockQueryTabSelectListener implements OnTabSelectListener {
    public final StockQueryActivity activity;

    public StockQueryTabSelectListener(StockQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabSelect(int position) {
        // Only a new selection reaches the activity; a reselect keeps the interface default.
        activity.onQueryTabSelected(position);
    }

}
