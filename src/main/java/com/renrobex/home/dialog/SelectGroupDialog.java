/*
 * Shows a bottom sheet listing customer groups with the caller's current group marked, and hands
 * the tapped group to OnSelectGroupListener before dismissing. showGroups sets each group's check
 * flag from the given id and loads the adapter. bindGroupItem renders a row and attaches its
 * click, and onGroupClicked moves the check to the tapped group. The listener can be supplied
 * through showGroups or setListener, and whichever runs last is the one called.
 */
package com.renrobex.home.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrobex.base.request.entity.customer.CustomerGroupEntity;
import com.renrobex.home.R;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.divider.DividerPaintDecoration;
import com.pelvaren.custom.recyclerview.multitype.holder.ViewHolderHelper;
import com.pelvaren.custom.utils.CompatUtils;
import com.pelvaren.popup.dialog.BaseBottomDialog;

import java.util.List;

public class SelectGroupDialog extends BaseBottomDialog {

    public SimpleMultiTypeAdapter<CustomerGroupEntity> adapter;
    /**
     * Holds -1 until showGroups stores the caller's id; nothing in this class reads it back.
     */
    public int selectedId = -1;
    public SelectGroupDialog.OnSelectGroupListener listener;

    public SelectGroupDialog(Context context) {
        super(context);
    }

    @Override
    public void initView(View contentView) {
        super.initView(contentView);
        RecyclerView rv_list = contentView.findViewById(R.id.rv_list);
        TextView tv_submit = contentView.findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(SelectGroupDialog::onSubmitClicked);

        rv_list.setItemAnimator(null);
        rv_list.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        adapter = new SimpleMultiTypeAdapter<>();
        SimpleItemViewBinder<CustomerGroupEntity> viewBinder = new SimpleItemViewBinder<>(R.layout.item_select_group_list,
                (helper, item, pos) -> bindGroupItem(helper, item, pos));
        adapter.register(CustomerGroupEntity.class, viewBinder);
        // Unlike the other list dialogs here, the divider uses the darker E2E2E2 gray.
        int gray = CompatUtils.getColorSafe(getContext(), com.renrobex.base.R.color.separate_gray_E2E2E2);
        float dp_1 = getContext().getResources().getDimension(com.renrobex.base.R.dimen.m_dp_1);
        rv_list.addItemDecoration(new DividerPaintDecoration(gray, dp_1, DividerItemDecoration.VERTICAL, SelectGroupDialog::isDividerVisible));
        rv_list.setAdapter(adapter);
    }

    public static void onSubmitClicked(View view) {

    }

    /**
     * A null list returns without showing the dialog. Check flags are written onto the caller's
     * own entities: with selectedGroupId 2 and ids 1, 2 and 3, only group 2 ends up checked, and
     * an id that matches nothing leaves every group unchecked.
     */
    public void showGroups(int selectedGroupId, List<CustomerGroupEntity> message, SelectGroupDialog.OnSelectGroupListener listener) {
        if (message == null) {
            return;
        }
        if (!isShowing()) {
            show();
        }
        this.selectedId = selectedGroupId;
        this.listener = listener;

        for (CustomerGroupEntity group : message) {
            group.setCheck(selectedGroupId == group.getGroupId());
        }

        adapter.setItems(message);
    }

    /**
     * Returns false only when adapterPosition is one less than dividerAdapterPosition; 3 and 5
     * give true.
     */
    public static boolean isDividerVisible(int adapterPosition, int dividerAdapterPosition) {
        return adapterPosition != dividerAdapterPosition - 1;
    }

    @NonNull
    @Override
    public View createContentView() {
        return View.inflate(getContext(), R.layout.dialog_select_group, null);
    }

    private void bindGroupItem(ViewHolderHelper helper, CustomerGroupEntity item, int pos) {
        // The title's boolean state mirrors the entity's check flag each time the row is bound.
        helper.setTextValue(R.id.tv_title, item.getGroupName())
                .setBooleanValue(R.id.tv_title, item.isCheck())
                .setVisible(R.id.tv_title);
        helper.setOnItemChildClickListener((group, subView, subPos) -> onGroupClicked(item, group, subView, subPos));
    }

    /**
     * Every adapter item is cleared before the tapped one is set, so exactly one group is checked
     * afterwards. Because these flags live on the entities the caller passed in, the caller's list
     * reflects the new choice as well. The listener runs before dismiss().
     */
    private void onGroupClicked(CustomerGroupEntity item, ViewGroup group, View subView, int subPos) {
        List<CustomerGroupEntity> items = adapter.getItems();
        for (CustomerGroupEntity i : items) {
            i.setCheck(false);
        }
        item.setCheck(true);
        if (listener != null) {
            listener.onGroupSelected(item);
        }
        dismiss();
    }

    public void setListener(SelectGroupDialog.OnSelectGroupListener listener) {
        this.listener = listener;
    }

    public interface OnSelectGroupListener {
        void onGroupSelected(CustomerGroupEntity group);
    }
}
