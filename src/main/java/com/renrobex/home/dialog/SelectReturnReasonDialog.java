/*
 * A centered dialog that cannot be dismissed with the back key or an outside tap. It shows return
 * reasons split into two three-column grids, pickup and refuse, according to each entry's isRefuse
 * flag. Both grids share one item binder and one spacing decoration. Tapping a reason sends its
 * key through onSelect, and the cancel button sends onCancel. Both paths then dismiss the dialog,
 * and these are the only ways this code closes it.
 */
package com.renrobex.home.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrobex.base.request.entity.stockout.ReturnReasonEntity;
import com.renrobex.home.R;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.divider.GridItemDecoration;
import com.pelvaren.popup.dialog.BaseCenterDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 退货原因选择
 */
public class SelectReturnReasonDialog extends BaseCenterDialog {
    public SelectReturnReasonDialog.OnClickListener listener;

    public RecyclerView pickupList;
    public RecyclerView refuseList;
    public SimpleMultiTypeAdapter<ReturnReasonEntity> pickupAdapter;
    public SimpleMultiTypeAdapter<ReturnReasonEntity> refuseAdapter;

    public SelectReturnReasonDialog(Context context) {
        super(context);
        // Back key and outside taps are disabled, so the dialog closes only through a reason tap
        // or the cancel button.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
    }

    @NonNull
    @Override
    public View createContentView() {
        return View.inflate(getContext(), R.layout.dialog_select_return_reason, null);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(this::onCancelClick);

        pickupList = (RecyclerView) view.findViewById(R.id.rv_list_pickup);
        pickupList.setItemAnimator(null);
        pickupList.setLayoutManager(new GridLayoutManager(getContext(), 3));

        refuseList = (RecyclerView) view.findViewById(R.id.rv_list_refuse);
        refuseList.setItemAnimator(null);
        refuseList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        this.setupLists();
    }

    public final void setupLists() {
        // This single binder serves both adapters, so a tap in either grid goes through
        // onReasonClick.
        SimpleItemViewBinder<ReturnReasonEntity> itemViewBinder = new SimpleItemViewBinder<>(R.layout.item_dialog_select_return_reason_list,
                (helper, item, position) -> {
                    helper.setTextValue(R.id.tv_title, item.getValue())
                            .setVisible(R.id.tv_title)
                    ;
                    helper.setOnItemChildClickListener((vg, v, ps) -> onReasonClick(item, vg, v, ps));
                });
        // Spacing comes from the m_dp_6 and m_dp_10 dimensions, converted to whole pixels by
        // truncation.
        GridItemDecoration decoration = new GridItemDecoration(
                (int) getContext().getResources().getDimension(R.dimen.m_dp_6),
                (int) getContext().getResources().getDimension(R.dimen.m_dp_10)
        );
        this.pickupAdapter = new SimpleMultiTypeAdapter<>();
        //noinspection unchecked
        this.pickupAdapter.register(ReturnReasonEntity.class, itemViewBinder);
        this.pickupList.addItemDecoration(decoration);
        this.pickupList.setAdapter(this.pickupAdapter);

        this.refuseAdapter = new SimpleMultiTypeAdapter<>();
        //noinspection unchecked
        this.refuseAdapter.register(ReturnReasonEntity.class, itemViewBinder);
        // The same decoration instance is added to both lists.
        this.refuseList.addItemDecoration(decoration);
        this.refuseList.setAdapter(this.refuseAdapter);
    }

    /**
     * Only the reason's key is reported, not the entity.
     */
    private void onReasonClick(ReturnReasonEntity item, ViewGroup viewGroup, View view1, int i) {
        if (null != listener) {
            listener.onSelect(item.getKey());
        }
        dismiss();
    }

    /**
     * Shows the dialog first, then replaces the listener and both grids.
     */
    public void setData(List<ReturnReasonEntity> list, SelectReturnReasonDialog.OnClickListener listener) {
        if (!isShowing()) {
            show();
        }
        this.listener = listener;
        // These locals share names with the RecyclerView fields but shadow them; only the adapters
        // receive the lists. For example, reasons A (refuse), B and C (refuse) give a pickup list
        // of [B] and a refuse list of [A, C]. A null input yields two empty lists, which clears
        // both grids.
        List<ReturnReasonEntity> pickupList = new ArrayList<>();
        List<ReturnReasonEntity> refuseList = new ArrayList<>();
        if (null != list) {
            for (ReturnReasonEntity entity : list) {
                if (entity.isRefuse()) {
                    refuseList.add(entity);
                } else {
                    pickupList.add(entity);
                }
            }
        }
        pickupAdapter.setItems(pickupList);
        refuseAdapter.setItems(refuseList);
    }

    /**
     * Cancel notifies the listener before dismissing, so the caller learns of the cancel while the
     * dialog is still showing.
     */
    private void onCancelClick(View view) {
        if (null != listener) {
            listener.onCancel();
        }
        dismiss();
    }

    public interface OnClickListener {

        void onSelect(String key);

        void onCancel();
    }
}
