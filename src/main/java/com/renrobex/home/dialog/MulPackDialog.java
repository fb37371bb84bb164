/*
 * Shows a centered dialog that cannot be cancelled by back or outside touch and lists
 * multi-package entries, each row showing a waybill number and a send number, with a package count
 * above the list. initView wires the submit click and the RecyclerView with its single row binder
 * and divider. showPackages then opens the dialog if needed and fills in the count and rows.
 * Tapping submit dismisses the dialog.
 */
package com.renrobex.home.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrobex.base.request.entity.stockin.StockInEntity;
import com.renrobex.home.R;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.divider.DividerPaintDecoration;
import com.pelvaren.custom.recyclerview.multitype.holder.ViewHolderHelper;
import com.pelvaren.custom.utils.CompatUtils;
import com.pelvaren.custom.widget.ViewBinder;
import com.pelvaren.popup.dialog.BaseCenterDialog;

import java.util.List;

public class MulPackDialog extends BaseCenterDialog {

    public SimpleMultiTypeAdapter<StockInEntity.MultiPackageData> adapter;
    public ViewBinder binder;

    public MulPackDialog(Context context) {
        super(context);
        // Back press and outside touches are both disabled, so the dialog stays up until
        // onSubmitClicked calls dismiss().
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void initView(View contentView) {
        super.initView(contentView);
        binder = new ViewBinder(contentView);
        binder.bindClick(R.id.tv_submit);
        binder.setClickListener(this::onSubmitClicked);

        RecyclerView rv_list = contentView.findViewById(R.id.rv_list);
        // With no item animator, replacing the rows through setItems redraws them without change
        // animations.
        rv_list.setItemAnimator(null);
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SimpleMultiTypeAdapter<>();
        SimpleItemViewBinder<StockInEntity.MultiPackageData> viewBinder = new SimpleItemViewBinder<>(R.layout.item_mulpack_list, MulPackDialog::bindPackageItem);
        adapter.register(StockInEntity.MultiPackageData.class, viewBinder);
        int gray = CompatUtils.getColorSafe(getContext(), com.renrobex.base.R.color.separate_gray_F1F1F1);
        float dp_1 = getContext().getResources().getDimension(com.renrobex.base.R.dimen.m_dp_1);
        // The divider is 1dp in the shared light gray, and isDividerVisible returns true for every
        // position, so every row gets a line, the last one included.
        rv_list.addItemDecoration(new DividerPaintDecoration(gray, dp_1, DividerItemDecoration.VERTICAL, MulPackDialog::isDividerVisible));
        rv_list.setAdapter(adapter);
    }

    /**
     * A null list returns before anything happens, so the dialog is not shown at all. Otherwise
     * the dialog is shown first, then packNum goes into tv_num as text (3 becomes "3") and the
     * rows are replaced. packNum is displayed as given and is never compared with the list size.
     */
    public void showPackages(int packNum, List<StockInEntity.MultiPackageData> packageDataList) {
        if (packageDataList == null) {
            return;
        }
        if (!isShowing()) {
            show();
        }
        binder.setText(R.id.tv_num, packNum + "");
        adapter.setItems(packageDataList);
    }

    private void onSubmitClicked(View view) {
        dismiss();
    }

    public static void bindPackageItem(ViewHolderHelper helper, StockInEntity.MultiPackageData data, int position) {
        helper.setTextValue(R.id.tv_waybillno, data.getWaybillNo())
                .setTextValue(R.id.tv_sendno, data.getSendNo());
    }

    public static boolean isDividerVisible(int position, int dividerAdapterPosition) {
        return true;
    }

    @NonNull
    @Override
    public View createContentView() {
        return View.inflate(getContext(), R.layout.dialog_mulpack, null);
    }
}
