/*
 * Shows the saved numbering rules in a RecyclerView and lets the user tick several of them and
 * confirm. The view model's rule list LiveData feeds the adapter. Each row's tick state lives on
 * its entity, and confirmSelection reads that state to send the selected ids for a batch edit.
 * When the view model's op type turns to EDIT, the screen finishes with RESULT_OK. Back and the
 * toolbar back button finish with RESULT_FIRST_USER.
 */
package com.renrobex.home.ui.sendno;

import android.content.Intent;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.ToasterHelper;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.entity.sendno.NumberRuleEntity;
import com.renrobex.base.utils.DialogUtils;
import com.renrobex.base.utils.RxUtils;
import com.renrobex.home.BR;
import com.renrobex.home.R;
import com.renrobex.home.databinding.ActivityNumberTypeManagerBinding;
import com.renrobex.home.databinding.ItemNumberTypeManagerListBinding;
import com.renrobex.home.viewmodel.sendno.NumberViewModel;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleDataBindingItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 编号模式管理
 * </pre>
 */
@Route(path = "/home/numbertype/manager")
public class NumberTypeManagerActivity extends BaseActivity<ActivityNumberTypeManagerBinding, NumberViewModel> {

    public SimpleMultiTypeAdapter<NumberRuleEntity> adapter;
    /**
     * Set true in initView before setupAdapter. Row binding reads it to show the tick icon and to
     * allow toggling.
     */
    public boolean selectable;

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_number_type_manager;
    }

    @Override
    public void initData() {
        super.initData();

        // Both observers are registered before loadRules, so the first list emission and any
        // op-type change reach this screen.
        getViewModel().getRuleList().observe(this, this::showRules);
        getViewModel().getOpType().observe(this, this::onOpTypeChanged);
        getViewModel().loadRules();
    }

    @Override
    public void initView() {
        super.initView();

        binding.toolbar.titleText.setText("编号规则管理");
        selectable = true;
        setupAdapter();
    }

    @Override
    public void initListener() {
        super.initListener();

        RxUtils.throttleClick(this, binding.toolbar.backLayout, this::onCancelClicked);
        RxUtils.throttleClick(this, binding.toolbar.rightOpText, o -> {
            // no action
        });
        RxUtils.throttleClick(this, binding.submitTextView, this::onConfirmClicked);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list is reloaded only when request 18 returns RESULT_OK; cancelled results and other
        // request codes leave it as is.
        if (RESULT_OK == resultCode) {
            if (requestCode == 18) {
                getViewModel().loadRules();
            }
        }
    }

    private void onCancelClicked(Object o) throws Exception {
        finishWithResult(false);
    }

    private void onConfirmClicked(Object o) throws Exception {
        confirmSelection();
    }

    @Override
    public void handleBackPress(OnBackPressedCallback callback) {
        finishWithResult(false);
    }

    public final void finishWithResult(boolean saved) {
        setResult(saved ? RESULT_OK : RESULT_FIRST_USER);
        finish();
    }

    public final void setupAdapter() {
        adapter = new SimpleMultiTypeAdapter<>();
        adapter.register(NumberRuleEntity.class, new SimpleDataBindingItemViewBinder<>(
                R.layout.item_number_type_manager_list, this::bindItemView));
        binding.recyclerView.setAdapter(adapter);
        // Removing the animator lets notifyItemChanged redraw a toggled row at once, without the
        // default change cross-fade.
        binding.recyclerView.setItemAnimator(null);
    }

    private void bindItemView(ItemNumberTypeManagerListBinding itemBinding, NumberRuleEntity entity, int position) {
        itemBinding.checkIconView.setVisibility(selectable ? View.VISIBLE : View.GONE);
        if (selectable) {
            itemBinding.checkIconView.setSelected(entity.isSelected());
        }
        itemBinding.titleView.setText(entity.getRuleDisplayName());
        // The next-day message is shown only for increasing rules; other types collapse the
        // description line.
        if (entity.getNumberType() == Enums.NumberType.INCREASE) {
            itemBinding.descView.setVisibility(View.VISIBLE);
            itemBinding.descView.setText(entity.getNextDayModeMsg());
        } else {
            itemBinding.descView.setVisibility(View.GONE);
        }
        itemBinding.actionIconView.setVisibility(View.GONE);
        itemBinding.menuLayout.setVisibility(View.GONE);
        itemBinding.setListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull Object model, @NonNull View view) {
                // The handler dispatches on the clicked view's id; a click on any other id does
                // nothing.
                if (view.getId() == R.id.iv_icon) {
                    getViewModel().setEnabled(entity.getId(), !entity.isTop());
                } else if (view.getId() == R.id.tv_delete) {
                    // The rule is deleted only if the user picks the confirm button; cancel passes
                    // no action.
                    DialogUtils.showConfirmDialog(NumberTypeManagerActivity.this,
                            "确认删除该编号规则?", "取消", "确认",
                            DialogUtils.DialogStyle.BLUE_WHITE_CENTER,
                            () -> confirmDelete(entity), null);
                } else if (view.getId() == R.id.content_layout) {
                    // Flipping the flag on the entity keeps the tick across rebinds. Only the row
                    // at the position captured at bind time is refreshed.
                    if (selectable) {
                        entity.setSelected(!entity.isSelected());
                        adapter.notifyItemChanged(position);
                    }
                }
            }

            private void confirmDelete(NumberRuleEntity rule) {
                getViewModel().deleteRule(rule.getId());
            }
        });
    }

    private void showRules(List<NumberRuleEntity> entities) {
        adapter.setItems(entities);
        binding.recyclerView.scrollBy(0, -1);
    }

    private void onOpTypeChanged(Enums.OpType opType) {
        if (Enums.OpType.EDIT == opType) {
            finishWithResult(true);
        }
    }

    public final void confirmSelection() {
        List<Integer> entityIds = new ArrayList<>();
        // Example: items with ids 3, 5 and 8, where 5 and 8 are ticked, give [5, 8] in list order.
        for (NumberRuleEntity entity : adapter.getItems()) {
            if (entity.isSelected()) {
                entityIds.add(entity.getId());
            }
        }
        // With nothing ticked, a toast is shown and the view model is not called.
        if (entityIds.isEmpty()) {
            ToasterHelper.showInfo("至少需要选择一个编号模式");
            return;
        }
        getViewModel().batchEdit(entityIds);
    }
}
