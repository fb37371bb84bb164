/*
 * Relays a sign-type choice from SelectObjectDialog to StockManagerViewModel.onSignTypeSelected,
 * together with the status, out type, items and listener captured when the dialog was built. The
 * fields are final, so a different request needs a new listener built with its own values.
 */
package com.renrobex.home.viewmodel.stock;

import android.content.Context;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.dialog.SelectObjectDialog;
import com.renrobex.base.entity.SignTypeEntity;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;

import java.util.List;

/**
 * 签收类型的点击事件监听
 */
public final class StockManagerClickListener implements SelectObjectDialog.OnClickListener {
    public final StockManagerViewModel viewModel;
    public final Context context;
    public final Enums.StockStatus stockStatus;
    public final Enums.OutType outType;
    public final List items;
    public final BaseViewModel.RequestListener listener;

    public StockManagerClickListener(StockManagerViewModel viewModel, Context context, Enums.StockStatus stockStatus, Enums.OutType outType, List items, BaseViewModel.RequestListener listener) {
        this.viewModel = viewModel;
        this.context = context;
        this.stockStatus = stockStatus;
        this.outType = outType;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public final void onItemSelected(Object item) {
        // Selected items must be SignTypeEntity, otherwise the cast throws ClassCastException.
        this.viewModel.onSignTypeSelected(this.context, this.stockStatus, this.outType, this.items, this.listener, (SignTypeEntity) item);
    }

    @Override
    public void onCancel() {
        // Cancel does nothing beyond the interface default.
        SelectObjectDialog.OnClickListener.super.onCancel();
    }
}
