/*
 * Adapts tab selection callbacks for the customer manager screen: each selected tab index goes
 * unchanged to the activity's switchTab, using the activity held since construction.
 */
package com.renrobex.home.ui.customer;

import com.pelvaren.tablayout.listener.OnTabSelectListener;

/**
 * Forwards tab selection indexes to the activity's switchTab.
 */
public final class CustomerManagerTabListener implements OnTabSelectListener {

    public final CustomerManagerActivity activity;

    public CustomerManagerTabListener(CustomerManagerActivity customerManagerActivity) {
        this.activity = customerManagerActivity;
    }

    @Override
    public final void onTabSelect(int i) {
        this.activity.switchTab(i);
    }
}
