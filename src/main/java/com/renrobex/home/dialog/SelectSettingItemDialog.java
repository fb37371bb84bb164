/*
 * Shows a centered dialog with a title, an optional description and a vertical list of setting
 * items, and reports the tapped item to a listener. The constructor copies the given items into
 * the dialog's own list. initView builds the list with a thin gray divider between rows and hands
 * that list to the adapter. selectStatus checks each item whose status equals the argument and
 * unchecks the rest, and it needs initView to have run first, because the adapter is only created
 * there. Tapping any row reports that item and closes the dialog.
 */
package com.renrobex.home.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrobex.base.entity.StockSettingItemEntity;
import com.renrobex.home.R;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.divider.DividerPaintDecoration;
import com.pelvaren.custom.recyclerview.multitype.holder.ViewHolderHelper;
import com.pelvaren.custom.utils.CompatUtils;
import com.pelvaren.popup.dialog.BaseCenterDialog;

import java.util.ArrayList;
import java.util.List;

public class SelectSettingItemDialog extends BaseCenterDialog {
    public final String title;
    /**
     * Owned copy of the constructor's list, so later changes to the caller's list do not reach the
     * dialog.
     */
    public final List<StockSettingItemEntity> items = new ArrayList<>();
    public final String description;
    public SimpleMultiTypeAdapter<StockSettingItemEntity> adapter;
    public int selectedStatus;
    public OnSelectSettingItemListener listener;

    public SelectSettingItemDialog(Context context, String title, String description, List<StockSettingItemEntity> items) {
        super(context);

        this.title = title;
        this.description = description;
        // A null list leaves the dialog with no rows instead of failing.
        if (items != null) {
            this.items.addAll(items);
        }
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);

        TextView tvTitle = rootView.findViewById(R.id.tv_title);
        TextView tvDesc = rootView.findViewById(R.id.tv_desc);
        RecyclerView rvList = rootView.findViewById(R.id.rv_list);

        tvTitle.setText(title);
        // Covers both null and "", hiding the view so no empty line is left under the title.
        if (TextUtils.isEmpty(description)) {
            tvDesc.setVisibility(View.GONE);
        } else {
            tvDesc.setText(description);
            tvDesc.setVisibility(View.VISIBLE);
        }

        rvList.setItemAnimator(null);
        rvList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new SimpleMultiTypeAdapter<>();
        SimpleItemViewBinder<StockSettingItemEntity> binder = new SimpleItemViewBinder<>(R.layout.item_select_setting_item_list,
                this::bindItem);
        adapter.register(StockSettingItemEntity.class, binder);

        int color = CompatUtils.getColorSafe(getContext(), com.renrobex.base.R.color.separate_gray_E2E2E2);
        float size = getContext().getResources().getDimension(com.renrobex.base.R.dimen.m_dp_1);
        // isNotLastItem filters out the divider below the final row.
        rvList.addItemDecoration(new DividerPaintDecoration(color, size, LinearLayout.VERTICAL,
                SelectSettingItemDialog::isNotLastItem));

        rvList.setAdapter(adapter);
        adapter.setItems(items);
    }

    /**
     * Shows the dialog if needed, then marks the matching items as checked. For example, with
     * statuses 1, 2, 3 and an argument of 2, only the second item is checked. The whole list is
     * then rebound.
     */
    public void selectStatus(int status) {
        if (!isShowing()) {
            show();
        }

        selectedStatus = status;
        for (StockSettingItemEntity item : adapter.getItems()) {
            item.setCheck(item.getStatus() == status);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 判断在adapter列表中是否不是最后一个item，用来过滤分割线
     *
     * @return true：不是最后一个item，false：是最后一个item
     */
    public static boolean isNotLastItem(int pos, int recyclerViewSize) {
        // With 4 rows, positions 0 to 2 return true and position 3 returns false.
        return pos != recyclerViewSize - 1;
    }

    /**
     * The item's check flag drives the boolean state of ll_item, and a tap on the row goes to
     * onItemClicked.
     */
    private void bindItem(ViewHolderHelper helper, StockSettingItemEntity item, int i) {
        helper.setTextValue(R.id.tv_title, item.getName())
                .setBooleanValue(R.id.ll_item, item.isCheck())
                .setVisible(R.id.ll_item);
        helper.setOnItemChildClickListener((parent, view, pos) -> onItemClicked(item, parent, view, pos));
    }

    private void onItemClicked(StockSettingItemEntity item, ViewGroup parent, View view, int pos) {
        // The listener is optional. The dialog still dismisses on any tap, with or without one.
        if (listener != null) {
            listener.onItemSelected(item);
        }
        dismiss();
    }

    @NonNull
    @Override
    public View createContentView() {
        return View.inflate(getContext(), R.layout.dialog_select_setting_item, null);
    }

    public void setListener(OnSelectSettingItemListener listener) {
        this.listener = listener;
    }

    public interface OnSelectSettingItemListener {
        void onItemSelected(StockSettingItemEntity item);
    }
}
