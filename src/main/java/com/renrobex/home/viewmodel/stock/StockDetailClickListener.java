/*
 * Bridges SelectObjectDialog back to the detail view model. The six values captured at
 * construction are replayed unchanged on selection, so the chosen sign type arrives together with
 * the stock status, out type, item list and listener that opened the dialog.
 */
package com.renrobex.home.viewmodel.stock;

import android.content.Context;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.dialog.SelectObjectDialog;
import com.renrobex.base.entity.SignTypeEntity;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;

import java.util.List;

/**
 * Holds the arguments of a sign-type dialog so the selection is forwarded to
 * StockDetailViewModel.proceedWithSignType.
 */
public final class StockDetailClickListener implements SelectObjectDialog.OnClickListener {
    public final StockDetailViewModel viewModel;
    public final Context context;
    public final Enums.StockStatus stockStatus;
    public final Enums.OutType outType;
    public final List items;
    public final BaseViewModel.RequestListener listener;

    public StockDetailClickListener(StockDetailViewModel viewModel, Context context, Enums.StockStatus stockStatus, Enums.OutType outType, List items, BaseViewModel.RequestListener listener) {
        this.viewModel = viewModel;
        this.context = context;
        this.stockStatus = stockStatus;
        this.outType = outType;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public final void onItemSelected(Object item) {
        // The cast requires the dialog to list SignTypeEntity objects; any other item type throws
        // ClassCastException before the view model is called.
        this.viewModel.proceedWithSignType(this.context, this.stockStatus, this.outType, this.items, this.listener, (SignTypeEntity) item);
    }

    @Override
    public void onCancel() {
        // Cancelling only runs the interface default.
        SelectObjectDialog.OnClickListener.super.onCancel();
    }
}
