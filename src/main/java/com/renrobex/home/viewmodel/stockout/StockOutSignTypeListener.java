/*
 * Carries one pickup stock-out request across the sign-type dialog. It stores the view model,
 * context, ID, order flag, stock status and request listener. On selection, it calls
 * submitPickupOut with those values, the chosen type's code and signMode 2.
 */
package com.renrobex.home.viewmodel.stockout;

import android.content.Context;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.dialog.SelectObjectDialog;
import com.renrobex.base.entity.SignTypeEntity;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;

public final class StockOutSignTypeListener implements SelectObjectDialog.OnClickListener {
    public final BaseStockOutViewModel viewModel;

    public final Context context;
    public final int id;
    public final boolean isOrder;
    public final Enums.StockStatus stockStatus;
    public final BaseViewModel.RequestListener requestListener;

    public StockOutSignTypeListener(BaseStockOutViewModel viewModel, Context context, int id, boolean isOrder, Enums.StockStatus stockStatus, BaseViewModel.RequestListener requestListener) {
        this.viewModel = viewModel;
        this.context = context;
        this.id = id;
        this.isOrder = isOrder;
        this.stockStatus = stockStatus;
        this.requestListener = requestListener;
    }

    @Override
    public void onItemSelected(Object o) {
        // Casts the item to SignTypeEntity, so the dialog must list SignTypeEntity objects.
        viewModel.submitPickupOut(context, id, isOrder, stockStatus, ((SignTypeEntity) o).getCode(), 2, requestListener);
    }
}
