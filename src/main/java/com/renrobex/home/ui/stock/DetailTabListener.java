/*
 * Sends tab selections on a tab bar to StockDetailActivity's static onTabSelected, passing the
 * held activity and the selected position. Reselecting a tab falls back to the shared default
 * handler, so the detail screen itself sees only new selections.
 */
package com.renrobex.home.ui.stock;

import com.pelvaren.tablayout.listener.OnTabSelectListener;

import tablayout.OnTabSelectListenerDefaults;

public final class DetailTabListener implements OnTabSelectListener {

    public final StockDetailActivity activity;

    public DetailTabListener(StockDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabSelect(int position) {
        StockDetailActivity.onTabSelected(activity, position);
    }

    @Override
    public void onTabReselect(int position) {
        OnTabSelectListenerDefaults.onTabReselectDefault(this, position);
    }
}
