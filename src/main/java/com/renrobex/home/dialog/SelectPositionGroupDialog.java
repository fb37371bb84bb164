/*
 * A bottom-sheet dialog for choosing a single position group. showWithGroups shows the dialog,
 * checks the group whose id matches the given one, and installs the list. Tapping a row unchecks
 * every group, checks the tapped one, reports it, and dismisses. The check state lives on the
 * entities themselves, so the caller's list objects are changed.
 */
package com.renrobex.home.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrobex.base.request.entity.thirdinfo.AddressGroupEntity;
import com.renrobex.home.R;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.divider.DividerPaintDecoration;
import com.pelvaren.custom.utils.CompatUtils;
import com.pelvaren.popup.dialog.BaseBottomDialog;

import java.util.List;

/**
 * 货位分组选择
 */
public class SelectPositionGroupDialog extends BaseBottomDialog {
    public SimpleMultiTypeAdapter<AddressGroupEntity> adapter;
    /**
     * Group id passed to showWithGroups; the default -1 matches no group unless a group id is -1.
     */
    public int checkedId = -1;

    public OnSelectGroupListener listener;

    public SelectPositionGroupDialog(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public View createContentView() {
        return View.inflate(getContext(), R.layout.dialog_select_group, null);
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        RecyclerView rvList = (RecyclerView) rootView.findViewById(R.id.rv_list);
        TextView tvSubmit = (TextView) rootView.findViewById(R.id.tv_submit);
        tvSubmit.setOnClickListener(SelectPositionGroupDialog::onSubmitClick);

        rvList.setItemAnimator(null);
        rvList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        adapter = new SimpleMultiTypeAdapter<>();
        //noinspection unchecked
        adapter.register(AddressGroupEntity.class, new SimpleItemViewBinder<>(R.layout.item_select_group_list,
                (helper, item, position) -> {
                    helper.setTextValue(R.id.tv_title, item.getGroupName())
                            .setBooleanValue(R.id.tv_title, item.isCheck())
                            .setVisible(R.id.tv_title)
                    ;
                    helper.setOnItemChildClickListener((vg, v, ps) -> onItemClick(item, vg, v, ps));
                }));

        // Dividers are gray and one m_dp_1 thick.
        int color = CompatUtils.getColorSafe(getContext(), R.color.separate_gray_E2E2E2);
        float dimension = getContext().getResources().getDimension(com.renrobex.base.R.dimen.m_dp_1);
        rvList.addItemDecoration(new DividerPaintDecoration(color, dimension, 1,
                (child, childCount) -> shouldDrawDivider(child, childCount)));
        rvList.setAdapter(adapter);
    }

    public static void onSubmitClick(View view) {

    }

    /**
     * The last row gets no divider. For example, with childCount 4, children 0, 1 and 2 draw one
     * and child 3 does not.
     */
    public static boolean shouldDrawDivider(int child, int childCount) {
        return child != childCount - 1;
    }

    private void onItemClick(AddressGroupEntity item, ViewGroup viewGroup, View view, int i) {
        // Clearing every item before checking the tapped one keeps the single-check rule. No
        // rebind is requested because the dialog is dismissed right after.
        for (AddressGroupEntity entity : this.adapter.getItems()) {
            entity.setCheck(false);
        }
        item.setCheck(true);
        if (listener != null) {
            listener.onSelect(item);
        }
        dismiss();
    }

    public void showWithGroups(int id, List<AddressGroupEntity> list, OnSelectGroupListener listener) {
        // A null list returns before the dialog is shown.
        if (null == list) {
            return;
        }
        if (!isShowing()) {
            show();
        }
        this.checkedId = id;
        this.listener = listener;
        // With id 5, only the group whose group id is 5 ends up checked; all others are reset to
        // unchecked.
        for (AddressGroupEntity entity : list) {
            entity.setCheck(this.checkedId == entity.getGroupId());
        }
        adapter.setItems(list);
    }


    public void setListener(OnSelectGroupListener listener) {
        this.listener = listener;
    }

    public interface OnSelectGroupListener {
        void onSelect(AddressGroupEntity entity);
    }
}
