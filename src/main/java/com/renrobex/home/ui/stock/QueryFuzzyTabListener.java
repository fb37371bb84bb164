/*
 * Sends tab selections on the fuzzy-query screen's tab bar to StockQueryFuzzyActivity's static
 * selectQueryTab with the held activity. Reselecting the current tab goes to the shared default
 * handler instead.
 */
package com.renrobex.home.ui.stock;

import com.pelvaren.tablayout.listener.OnTabSelectListener;

import tablayout.OnTabSelectListenerDefaults;

public final class QueryFuzzyTabListener implements OnTabSelectListener {

    public final StockQueryFuzzyActivity activity;

    public QueryFuzzyTabListener(StockQueryFuzzyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabSelect(int position) {
        StockQueryFuzzyActivity.selectQueryTab(activity, position);
    }

    @Override
    public void onTabReselect(int position) {
        OnTabSelectListenerDefaults.onTabReselectDefault(this, position);
    }
}
