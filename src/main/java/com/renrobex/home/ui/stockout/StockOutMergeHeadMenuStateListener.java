/*
 * Listens to the slide menu of one head row in the merge list. Only the opened event reaches
 * StockOutMergeActivity, through handleHeadSlide, together with the data entity and head binding
 * captured at construction. The closing, closed and opening events go to SlideMenuStateNotifier.
 * Each instance is tied to one entity and one binding, so the activity can tell which head row
 * opened its menu.
 */
package com.renrobex.home.ui.stockout;

import com.renrobex.base.request.entity.stockout.StockOutDataEntity;
import com.renrobex.home.databinding.ItemStockOutMergeListHeadBinding;
import com.pelvaren.custom.widget.SlideMenuScrollView;
import com.pelvaren.custom.widget.SlideMenuStateNotifier;

public final class StockOutMergeHeadMenuStateListener implements SlideMenuScrollView.OnMenuStateChangeListener {
    public final StockOutMergeActivity activity;
    public final StockOutDataEntity data;
    public final ItemStockOutMergeListHeadBinding binding;

    public StockOutMergeHeadMenuStateListener(StockOutMergeActivity activity, StockOutDataEntity data, ItemStockOutMergeListHeadBinding binding) {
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
        // Passes the captured data and binding along with the scroll view that fired the event, so
        // the activity can act on that exact row.
        activity.handleHeadSlide(data, binding, slideMenuScrollView);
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
