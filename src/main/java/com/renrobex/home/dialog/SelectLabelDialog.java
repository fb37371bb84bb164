/*
 * Shows a bottom sheet with labels in a three-column grid, highlights the caller's current label,
 * and passes the tapped label to OnSelectLabelListener before dismissing. showLabels stores the
 * current label and the listener and loads the adapter. bindLabelItem then decides each cell's
 * highlight from that stored label.
 */
package com.renrobex.home.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrobex.base.request.entity.label.LabelEntity;
import com.renrobex.home.R;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.divider.GridItemDecoration;
import com.pelvaren.custom.recyclerview.multitype.holder.ViewHolderHelper;
import com.pelvaren.popup.dialog.BaseBottomDialog;

import java.util.List;

public class SelectLabelDialog extends BaseBottomDialog {

    public SimpleMultiTypeAdapter<LabelEntity> adapter;
    public LabelEntity selectedLabel;
    public SelectLabelDialog.OnSelectLabelListener listener;

    public SelectLabelDialog(Context context) {
        super(context);
    }

    @Override
    public void initView(View contentView) {
        super.initView(contentView);
        RecyclerView rv_list = contentView.findViewById(R.id.rv_list);
        rv_list.setItemAnimator(null);
        // Three cells per row; GridItemDecoration receives m_dp_16 and m_dp_14 as whole pixels,
        // truncated by the int casts.
        rv_list.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new SimpleMultiTypeAdapter<>();
        SimpleItemViewBinder<LabelEntity> viewBinder = new SimpleItemViewBinder<>(R.layout.item_select_label_list,
                (helper, item, pos) -> bindLabelItem(helper, item, pos));
        adapter.register(LabelEntity.class, viewBinder);
        rv_list.addItemDecoration(new GridItemDecoration((int) (getContext().getResources().getDimension(R.dimen.m_dp_16)), (int) (getContext().getResources().getDimension(R.dimen.m_dp_14))));
        rv_list.setAdapter(adapter);
    }

    /**
     * The list goes to the adapter as given, with no null check. selectedLabel is stored before
     * setItems, so rows bound from the new list see the new value.
     */
    public void showLabels(LabelEntity selectLabel, List<LabelEntity> labels, SelectLabelDialog.OnSelectLabelListener listener) {
        if (!isShowing()) {
            show();
        }
        this.selectedLabel = selectLabel;
        this.listener = listener;
        adapter.setItems(labels);
    }

    @NonNull
    @Override
    public View createContentView() {
        return View.inflate(getContext(), R.layout.dialog_select_label, null);
    }

    private void bindLabelItem(ViewHolderHelper h, LabelEntity item, int pos) {
        h.setTextValue(R.id.tv_title, item.getLabelName())
                .setBooleanValue(R.id.ll_item, selectedLabel != null && item.getLabelName().equals(selectedLabel.getLabelName()))
                .setVisible(R.id.ll_item);

        h.setOnItemChildClickListener((group, subView, subPos) -> onLabelClicked(item, group, subView, subPos));
    }

    /**
     * The listener receives the tapped label before dismiss(), and selectedLabel itself is left
     * unchanged.
     */
    private void onLabelClicked(LabelEntity item, ViewGroup group, View subView, int subPos) {
        if (listener != null) {
            listener.onLabelSelected(item);
        }
        dismiss();
    }

    public interface OnSelectLabelListener {
        void onLabelSelected(LabelEntity label);
    }
}
