/*
 * Shows a popup list of customer groups and reports the tapped group back to the caller. The
 * constructor copies the given list, treating null as empty, and sets the content view.
 * onViewCreated then builds the RecyclerView with one binder for CustomerGroupEntity rows, draws
 * dividers between rows, and sizes the list from the group count. Tapping a row calls the
 * listener, if one is set, and then always dismisses. The listener should be set before the popup
 * is shown, or taps only close it.
 */
package com.renrobex.home.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrobex.base.R;
import com.renrobex.base.request.entity.customer.CustomerGroupEntity;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.divider.DividerPaintDecoration;
import com.pelvaren.custom.recyclerview.multitype.holder.ViewHolderHelper;
import com.pelvaren.custom.utils.CompatUtils;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 类描述：选择分组浮窗，用于展示可选分组列表并向调用方返回点击结果。
 **/
public class SelectGroupPopupWindow extends BasePopupWindow {
    /**
     * Holds its own list, so later adds or removes on the caller's list do not change what the
     * popup shows.
     */
    public final List<CustomerGroupEntity> groupList = new ArrayList<>();
    public SimpleMultiTypeAdapter<CustomerGroupEntity> adapter;
    public OnSelectGroupListener listener;

    public SelectGroupPopupWindow(Context context, List<CustomerGroupEntity> groupList) {
        super(context);
        if (groupList != null) {
            this.groupList.addAll(groupList);
        }
        // The content view is set in the constructor, so groupList must already be filled before
        // onViewCreated builds the list from it.
        setContentView(createPopupById(R.layout.popup_select_func_list));
    }

    public void setListener(OnSelectGroupListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        RecyclerView recyclerView = contentView.findViewById(R.id.rv_list);
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new SimpleMultiTypeAdapter<>();
        adapter.register(CustomerGroupEntity.class, new SimpleItemViewBinder<>(
                R.layout.item_popup_select_func_list,
                this::bindItem));
        recyclerView.setAdapter(adapter);
        int dividerColor = CompatUtils.getColorSafe(getContext(), R.color.separate_gray_E2E2E2);
        float dividerSize = getContext().getResources().getDimension(R.dimen.m_dp_1);
        // The predicate draws a divider under every row but the last, so no line appears below the
        // final group.
        recyclerView.addItemDecoration(new DividerPaintDecoration(dividerColor, dividerSize, 1,
                (position, itemCount) -> isNotLastItem(position, itemCount)));
        adapter.setItems(groupList);
        ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
        // More than five groups gives a fixed 220dp list that scrolls, and five or fewer wraps
        // content. For example, 6 groups gives a fixed height and 5 gives wrap content.
        if (groupList.size() > 5) {
            params.height = (int) (getContext().getResources().getDimension(com.renrobex.home.R.dimen.m_dp_220));
        } else {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    /**
     * With itemCount 3, positions 0 and 1 return true and position 2 returns false. An empty list
     * is never asked.
     */
    public static boolean isNotLastItem(int position, int itemCount) {
        return position != itemCount - 1;
    }

    private void bindItem(ViewHolderHelper helper, CustomerGroupEntity item, int position) {
        helper.setTextValue(com.renrobex.home.R.id.tv_title, item.getGroupName()).setVisible(com.renrobex.home.R.id.tv_title);
        // The lambda captures the entity bound here, so the click reports that row's group without
        // looking it up by position again.
        helper.setOnItemChildClickListener((parent, view, position1) -> onItemClick(item, parent, view, position1));
    }

    private void onItemClick(CustomerGroupEntity item, ViewGroup parent, View view, int position) {
        if (listener != null) {
            listener.onGroupSelected(item);
        }
        // Dismisses even when no listener is set, so a tap always closes the popup.
        dismiss();
    }

    public interface OnSelectGroupListener {
        void onGroupSelected(CustomerGroupEntity group);
    }
}
