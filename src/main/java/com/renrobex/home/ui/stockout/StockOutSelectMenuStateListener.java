/*
 * Listens to the slide menu of one row in the stock-out select list. Only the opened event reaches
 * StockOutSelectActivity, through its static onMenuSlide, together with the data entity and
 * binding captured at construction. The closing, closed and opening events go to
 * SlideMenuStateNotifier. Each instance is tied to one entity and one binding, so the activity can
 * tell which row opened its menu.
 */
package com.renrobex.home.ui.stockout;

import com.renrobex.base.request.entity.stockout.StockOutDataEntity;
import com.renrobex.home.databinding.ItemStockOutSelectListBinding;
import com.pelvaren.custom.widget.SlideMenuScrollView;
import com.pelvaren.custom.widget.SlideMenuStateNotifier;

public final class StockOutSelectMenuStateListener implements SlideMenuScrollView.OnMenuStateChangeListener {
    public final StockOutSelectActivity activity;
    public final StockOutDataEntity data;
    public final ItemStockOutSelectListBinding binding;

    public StockOutSelectMenuStateListener(StockOutSelectActivity activity, StockOutDataEntity data, ItemStockOutSelectListBinding binding) {
        this.activity = activity;
        this.data = data;
        this.binding = binding;
    }

    @Override
    public void onMenuClosing(SlideMenuScrollView slideMenuScrollView) {
        SlideMenuStateNotifier.notifyMenuClosing(this, slideMenuScrollView);
    }


    @Override
    public final void onMenuOpened(SlideMenuScrollView slideMenuScrollView) {
        // The activity is passed explicitly because onMenuSlide is static. The scroll view that
        // fired the event is passed along with it.
        StockOutSelectActivity.onMenuSlide(activity, data, binding, slideMenuScrollView);
    }

    @Override
    public void onMenuClosed(SlideMenuScrollView slideMenuScrollView) {
        SlideMenuStateNotifier.notifyMenuClosed(this, slideMenuScrollView);
    }

    @Override
    public void onMenuOpening(SlideMenuScrollView slideMenuScrollView) {
        SlideMenuStateNotifier.notifyMenuOpening(this, slideMenuScrollView);
    }
}
