/*
 * Listens to the slide menu of one ordinary item row in the merge list. Only the opened event
 * reaches StockOutMergeActivity, through handleItemSlide, together with the data entity and item
 * binding captured at construction. The closing, closed and opening events go to
 * SlideMenuStateNotifier. Each instance is tied to one entity and one binding, so the activity
 * knows which row slid open.
 */
package com.renrobex.home.ui.stockout;

import com.renrobex.base.request.entity.stockout.StockOutDataEntity;
import com.renrobex.home.databinding.ItemStockOutMergeListBinding;
import com.pelvaren.custom.widget.SlideMenuScrollView;
import com.pelvaren.custom.widget.SlideMenuStateNotifier;

public final class StockOutMergeMenuStateListener implements SlideMenuScrollView.OnMenuStateChangeListener {
    public final StockOutMergeActivity activity;
    public final StockOutDataEntity data;
    public final ItemStockOutMergeListBinding binding;

    public StockOutMergeMenuStateListener(StockOutMergeActivity activity, StockOutDataEntity data, ItemStockOutMergeListBinding binding) {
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
        // Passes the scroll view that fired the event, so the activity has the row's view and its
        // data together.
        activity.handleItemSlide(data, binding, slideMenuScrollView);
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
