/*
 * Shows a list of strings in a popup, marks the entry equal to the selected value, and reports a
 * tapped entry through one of two listeners before closing. The constructor copies the list and
 * sets the content view. Items are bound only when onViewCreated runs, which is why
 * showWithSelection sets selectedValue before showing.
 */
package com.renrobex.base.popup;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrobex.base.R;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.divider.DividerPaintDecoration;
import com.pelvaren.custom.utils.CompatUtils;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 选择功能列表弹出窗口
 */
public class SelectFuncListPopupWindow extends BasePopupWindow {
    /**
     * Filled by copying the caller's list with addAll, so a null list leaves the popup empty.
     */
    public final List<String> funcList = new ArrayList<>();
    public OnSelectFuncListener funcListener;
    public String selectedValue;
    public OnSelectValueListener valueListener;

    public SelectFuncListPopupWindow(Context context, List<String> funcList) {
        super(context);
        if (funcList != null) {
            this.funcList.addAll(funcList);
        }
        this.setContentView(createPopupById(R.layout.popup_select_func_list));
    }

    /**
     * selectedValue must be set before showing, because items are bound in onViewCreated and compare against
     * it.
     */
    public void showWithSelection(String value, View anchorView) {
        this.selectedValue = value;
        super.showPopupWindow(anchorView);
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        RecyclerView rvList = contentView.findViewById(R.id.rv_list);
        rvList.setItemAnimator(null);
        rvList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        SimpleMultiTypeAdapter<String> adapter = new SimpleMultiTypeAdapter<>();
        SimpleItemViewBinder<String> binder = new SimpleItemViewBinder<>(R.layout.item_popup_select_func_list, (h, t, p) -> {
            // The boolean flag on the title is set for the entry equal to selectedValue. A null
            // selectedValue marks nothing, because equals(null) is false.
            h.setTextValue(R.id.tv_title, t)
                    .setBooleanValue(R.id.tv_title, t.equals(selectedValue))
                    .setVisible(R.id.tv_title);
            h.setOnItemChildClickListener((vg, v, position) -> {
                // The funcListener wins. If both listeners are set, only it is called, and with
                // neither set the tap still dismisses the popup.
                if (funcListener != null) {
                    funcListener.onSelect(t);
                } else if (valueListener != null) {
                    // p is the adapter position of the tapped string, e.g. 2 for the third entry
                    // of funcList.
                    valueListener.onSelect(t, p);
                }
                dismiss();
            });
        });
        adapter.register(String.class, binder);
        rvList.setAdapter(adapter);

        int lineColor = CompatUtils.getColorSafe(getContext(), R.color.separate_gray_E2E2E2);
        float lineSize = getContext().getResources().getDimension(R.dimen.m_dp_1);
        // The divider is drawn under every item except the last, e.g. with three items only after
        // positions 0 and 1.
        rvList.addItemDecoration(new DividerPaintDecoration(lineColor, lineSize, RecyclerView.VERTICAL, (viewPos, parentSize) -> viewPos != parentSize - 1));
        adapter.setItems(funcList);
    }

    public void setOnSelectFuncListener(OnSelectFuncListener funcListener) {
        this.funcListener = funcListener;
    }

    public void setOnSelectValueListener(OnSelectValueListener valueListener) {
        this.valueListener = valueListener;
    }

    /**
     * 选择功能监听器
     */
    public interface OnSelectFuncListener {
        void onSelect(String func);
    }

    /**
     * 选择内容和位置监听器
     */
    public interface OnSelectValueListener {
        void onSelect(String value, int position);
    }
}
