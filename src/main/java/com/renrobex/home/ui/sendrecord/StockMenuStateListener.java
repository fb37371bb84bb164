/*
 * Ties one list row's entity and view binding to the fragment, so that opening that row's slide
 * menu runs the fragment's dispatchMenuAction for the row. Only the opened state is handled.
 */
package com.renrobex.home.ui.sendrecord;

import com.renrobex.base.request.entity.stock.StockEntity;
import com.renrobex.home.databinding.ItemStockRecordFailListBinding;
import com.pelvaren.custom.widget.SlideMenuScrollView;

/**
 * 菜单状态监听器
 */
public final class StockMenuStateListener implements SlideMenuScrollView.OnMenuStateChangeListener {
    public final StockRecordFailListFragment fragment;
    public final StockEntity entity;
    public final ItemStockRecordFailListBinding binding;

    /**
     * bindItem sets a new instance on every bind, so the captured entity and binding match the
     * row's current data.
     */
    public StockMenuStateListener(StockRecordFailListFragment fragment, StockEntity entity, ItemStockRecordFailListBinding binding) {
        this.fragment = fragment;
        this.entity = entity;
        this.binding = binding;
    }

    @Override
    public final void onMenuOpened(SlideMenuScrollView view) {
        StockRecordFailListFragment.dispatchMenuAction(fragment, entity, binding, view);
    }
}
