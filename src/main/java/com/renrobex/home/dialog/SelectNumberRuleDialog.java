/*
 * A bottom-sheet dialog that lists number rules in a vertical RecyclerView and reports the user's
 * choice through OnSelectNumberRuleListener. setRules fills the adapter, keeping only a fixed set
 * of rule ids when the dialog was built with filterRules. showForConfig shows the dialog and marks
 * the row whose rule id matches the given config. Both methods use the adapter created in
 * initView, so that must have run before they are called.
 */
package com.renrobex.home.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.entity.sendno.NumberConfigEntity;
import com.renrobex.base.request.entity.sendno.NumberRuleEntity;
import com.renrobex.home.R;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleItemViewBinder;
import com.pelvaren.popup.dialog.BaseBottomDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 编号规则选择
 */
public class SelectNumberRuleDialog extends BaseBottomDialog {
    public SimpleMultiTypeAdapter<NumberRuleEntity> adapter;
    /**
     * Config whose id marks the selected row; while it is null, no row is marked.
     */
    public NumberConfigEntity config;
    public OnSelectNumberRuleListener listener;
    /**
     * When true, the manage entry is hidden and setRules keeps only the whitelisted ids.
     */
    public boolean filterRules;

    public SelectNumberRuleDialog(Context context, boolean filterRules) {
        super(context);
        this.filterRules = filterRules;
    }

    @NonNull
    @Override
    public View createContentView() {
        return View.inflate(getContext(), R.layout.dialog_select_number_rule, null);
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        TextView tvNumberAdd = (TextView) rootView.findViewById(R.id.tv_number_add);
        TextView tvNumberManager = (TextView) rootView.findViewById(R.id.tv_number_manager);
        RecyclerView rvList = (RecyclerView) rootView.findViewById(R.id.rv_list);

        tvNumberAdd.setVisibility(View.GONE);
        tvNumberAdd.setOnClickListener(this::onAddClick);
        tvNumberManager.setVisibility(filterRules ? View.GONE : View.VISIBLE);
        tvNumberManager.setOnClickListener(this::onManageClick);

        // With no animator, rows refresh in place when showForConfig rebinds everything.
        rvList.setItemAnimator(null);
        rvList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        adapter = new SimpleMultiTypeAdapter<>();
        //noinspection unchecked
        adapter.register(NumberRuleEntity.class, new SimpleItemViewBinder<>(R.layout.item_select_number_rule_list,
                (helper, item, position) -> {
                    helper.setTextValue(R.id.tv_title, item.getRuleDisplayName())
                            .setVisible(R.id.ll_item)
                    ;
                    // Marks the row as selected only when its rule id equals the current config
                    // id.
                    helper.setBooleanValue(R.id.tv_title, config != null && item.getId() == config.getId());

                    // Rows are recycled, so the description must be hidden explicitly for
                    // non-INCREASE rules, or a description from an earlier row would stay visible.
                    if (item.getNumberType() == Enums.NumberType.INCREASE) {
                        helper.setIntAttribute(R.id.tv_desc, View.VISIBLE);
                        helper.setTextValue(R.id.tv_desc, item.getNextDayModeMsg());
                    } else {
                        helper.setIntAttribute(R.id.tv_desc, View.GONE);
                    }

                    helper.setVisible(R.id.iv_icon);
                    helper.setOnItemChildClickListener((vg, v, ps) -> onItemClick(item, vg, v, ps));
                }));
        rvList.setAdapter(adapter);
    }

    private void onItemClick(NumberRuleEntity item, ViewGroup viewGroup, View view, int i) {
        // Tapping the icon reports the rule id with position always 0 and leaves the dialog open.
        // Tapping any other child selects the rule and closes the dialog.
        if (R.id.iv_icon == view.getId()) {
            if (listener != null) {
                listener.onRuleIconClick(item.getId(), 0);
            }
        } else {
            if (listener != null) {
                listener.onRuleSelected(item);
            }
            dismiss();
        }
    }

    /**
     * Action code 0 is sent from the add entry, and 1 from the manage entry.
     */
    private void onAddClick(View view) {
        if (listener != null) {
            listener.onAction(0);
        }
    }

    private void onManageClick(View view) {
        if (listener != null) {
            listener.onAction(1);
        }
    }

    /**
     * Shows the dialog first if needed, then stores the config and rebinds every row so the
     * selection mark follows the new config.
     */
    public void showForConfig(NumberConfigEntity config) {
        if (!isShowing()) {
            show();
        }
        this.config = config;
        adapter.notifyDataSetChanged();
    }

    /**
     * With filterRules, a list with ids 1, 4, 5 becomes 1 and 5, and a null list becomes empty.
     * Without it, the list is passed through unchanged.
     */
    public void setRules(List<NumberRuleEntity> list) {
        List<NumberRuleEntity> ruleList = new ArrayList<>();
        if (filterRules) {
            if (list != null) {
                // 只保留以下规则 id
                Set<Integer> set = new HashSet<>(Arrays.asList(1, 2, 3, 5, 6, 10, 11, 12, 14));
                for (NumberRuleEntity item : list) {
                    if (set.contains(item.getId())) {
                        ruleList.add(item);
                    }
                }
            }
            adapter.setItems(ruleList);
        } else {
            adapter.setItems(list);
        }
    }

    public void setListener(OnSelectNumberRuleListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks go to whichever listener was last set; if it is null, clicks notify no one.
     */
    public interface OnSelectNumberRuleListener {
        void onAction(int type);

        void onRuleIconClick(int id, int position);

        void onRuleSelected(NumberRuleEntity rule);
    }
}
