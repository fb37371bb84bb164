/*
 * Connects a stock item's slide menu to StockSignNotOutActivity. Once the menu has fully opened,
 * handleMenuOut receives the item's entity, the image view and the menu view. The opening, closing
 * and closed events bypass the activity. Each goes to SlideMenuStateNotifier, together with this
 * listener and the view.
 */
package com.renrobex.home.ui.stock;

import androidx.appcompat.widget.AppCompatImageView;

import com.renrobex.base.request.entity.stock.StockEntity;
import com.pelvaren.custom.widget.SlideMenuScrollView;
import com.pelvaren.custom.widget.SlideMenuStateNotifier;

/**
 * Forwards slide menu state changes of a stock item to StockSignNotOutActivity.
 */
public final class StockSignNotOutMenuStateListener implements SlideMenuScrollView.OnMenuStateChangeListener {
    public final StockSignNotOutActivity activity;
    public final StockEntity entity;
    public final AppCompatImageView imageView;

    public StockSignNotOutMenuStateListener(StockSignNotOutActivity activity, StockEntity entity, AppCompatImageView imageView) {
        this.activity = activity;
        this.entity = entity;
        this.imageView = imageView;
    }

    @Override
    public final void onMenuOpened(SlideMenuScrollView view) {
        // The entity and image view are the ones fixed when this listener was created for the
        // item.
        activity.handleMenuOut(entity, imageView, view);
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
