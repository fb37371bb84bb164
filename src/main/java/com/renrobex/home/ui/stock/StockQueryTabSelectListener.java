package com.renrobex.home.ui.stock;

import com.pelvaren.tablayout.listener.OnTabSelectListener;

import defaults.OssUploadDefaults;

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
        // Only a new selection reaches the activity; a reselect takes the separate path below.
        activity.onQueryTabSelected(position);
    }

    @Override
    public void onTabReselect(int position) {
        // Reselecting the current tab goes to OssUploadDefaults and not to StockQueryActivity.
        OssUploadDefaults.onTabReselect(this, position);
    }

}
