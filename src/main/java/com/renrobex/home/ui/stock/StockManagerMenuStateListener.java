/*
 * Connects one stock list row's slide menu to StockManagerFragment. Only the finished-open state
 * reaches the fragment: bindSlideMenu receives the row's entity, its item binding and the menu
 * view. The opening, closing and closed events never reach the fragment. Each of them goes to
 * SlideMenuStateNotifier, together with this listener and the view.
 */
package com.renrobex.home.ui.stock;

import com.renrobex.base.request.entity.stock.StockEntity;
import com.renrobex.home.databinding.ItemStockManagerListBinding;
import com.pelvaren.custom.widget.SlideMenuScrollView;
import com.pelvaren.custom.widget.SlideMenuStateNotifier;

/**
 * Forwards slide menu state changes of a stock item to StockManagerFragment.
 */
public final class StockManagerMenuStateListener implements SlideMenuScrollView.OnMenuStateChangeListener {
    public final StockManagerFragment fragment;
    public final StockEntity entity;
    public final ItemStockManagerListBinding binding;

    public StockManagerMenuStateListener(StockManagerFragment fragment, StockEntity entity, ItemStockManagerListBinding binding) {
        this.fragment = fragment;
        this.entity = entity;
        this.binding = binding;
    }

    @Override
    public final void onMenuOpened(SlideMenuScrollView view) {
        // The entity and binding are the ones captured when this listener was created, not
        // anything read from the menu view.
        fragment.bindSlideMenu(entity, binding, view);
    }

    @Override
    public void onMenuClosing(SlideMenuScrollView v) {
        SlideMenuStateNotifier.notifyMenuClosing(this, v);
    }


    @Override
    public void onMenuClosed(SlideMenuScrollView v) {
        SlideMenuStateNotifier.notifyMenuClosed(this, v);
    }

    @Override
    public void onMenuOpening(SlideMenuScrollView v) {
        SlideMenuStateNotifier.notifyMenuOpening(this, v);
    }
}
