/*
 * Bridges the sign-type dialog back to the merge view model: it keeps the view model, context and
 * waybill ID list given at construction, and on selection resubmits stock-out with the chosen
 * type.
 */
package com.renrobex.home.viewmodel.stockout;

import android.content.Context;

import com.renrobex.base.dialog.SelectObjectDialog;
import com.renrobex.base.entity.SignTypeEntity;

import java.util.List;

public final class MergeSignTypeListener implements SelectObjectDialog.OnClickListener {
    public final StockOutMergeViewModel viewModel;

    public final Context context;
    public final List selectedList;

    public MergeSignTypeListener(StockOutMergeViewModel viewModel, Context context,List selectedList) {
        this.viewModel = viewModel;
        this.context = context;
        this.selectedList = selectedList;
    }

    @Override
    public void onItemSelected(Object o) {
        // Casts the picked item to SignTypeEntity, so the dialog must be given SignTypeEntity
        // items.
        StockOutMergeViewModel.applySignTypeFor(viewModel, context, selectedList, (SignTypeEntity) o);
    }
}
