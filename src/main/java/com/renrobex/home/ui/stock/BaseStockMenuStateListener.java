package com.renrobex.home.ui.stock;

import androidx.appcompat.widget.AppCompatImageView;

import com.renrobex.base.request.entity.stock.StockEntity;
import com.pelvaren.custom.widget.SlideMenuScrollView;
import com.pelvaren.custom.widget.SlideMenuStateNotifier;

/**
 * Forwards slide menu state changes of a stock item to BaseStockActivity.
 */
public final class BaseStockMenuStateListener implements SlideMenuScrollView.OnMenuStateChangeListener {
    public final BaseStockActivity activity;
    public final StockEntity entity;
    public final AppCompatImageView imageView;

    /**
     * Entity and image view belong to one list item, so each item needs its own listener instance.
     */
    public BaseStockMenuStateListener(BaseStockActivity activity, StockEntity entity, AppCompatImageView imageView) {
        this.activity = activity;
        this.entity = entity;
        this.imageView = imageView;
    }

    @Override
    public final void onMenuOpened(SlideMenuScrollView view) {
        // Only the opened state reaches the activity; the opening, closing and
        // closed events below go to the shared notifier.
        BaseStockActivity.openItemMenuFor(activity, entity, imageView, view);
    }

    @Override
    public void onMenuClosing(SlideMenuScrollView v) {
        // Intermediate menu transitions go to the shared notifier and never reach
        // BaseStockActivity.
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
