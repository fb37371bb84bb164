/*
 * Forwards each tab selection from the tab layout to the template manager activity, which switches
 * to the page at that position.
 */
package com.renrobex.home.ui.template;

import com.pelvaren.tablayout.listener.OnTabSelectListener;

public final class TemplateTabListener implements OnTabSelectListener {

    public final TemplateManagerActivity activity;

    public TemplateTabListener(TemplateManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabSelect(int position) {
        this.activity.setCurrentPage(position);
    }
}
