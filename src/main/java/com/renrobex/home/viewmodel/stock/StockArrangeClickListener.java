/*
 * Carries the context of a sign-type choice so a dialog selection can be handed back to the
 * arrange list view model. The constructor captures every argument once. onItemSelected passes
 * them, with the chosen entity, to a static onSignTypeSelected that takes the view model as its
 * first argument.
 */
package com.renrobex.home.viewmodel.stock;

import android.content.Context;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.dialog.SelectObjectDialog;
import com.renrobex.base.entity.SignTypeEntity;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;

import java.util.List;

public final class StockArrangeClickListener implements SelectObjectDialog.OnClickListener {
    public final StockArrangeListViewModel viewModel;
    public final Context context;
    public final Enums.StockStatus stockStatus;
    public final Enums.OutType outType;
    public final List items;
    public final BaseViewModel.RequestListener listener;

    public StockArrangeClickListener(StockArrangeListViewModel viewModel, Context context, Enums.StockStatus stockStatus, Enums.OutType outType, List items, BaseViewModel.RequestListener listener) {
        this.viewModel = viewModel;
        this.context = context;
        this.stockStatus = stockStatus;
        this.outType = outType;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public final void onItemSelected(Object item) {
        // The dialog must supply SignTypeEntity items; anything else fails here with
        // ClassCastException.
        StockArrangeListViewModel.onSignTypeSelected(this.viewModel, this.context, this.stockStatus, this.outType, this.items, this.listener, (SignTypeEntity) item);
    }

    @Override
    public void onCancel() {
        // Cancel adds nothing to the interface default.
        SelectObjectDialog.OnClickListener.super.onCancel();
    }
}
