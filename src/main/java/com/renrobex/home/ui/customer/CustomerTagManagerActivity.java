/*
 * Shows the customer tag list and lets the user add one tag or delete the checked tags through
 * CustomerTaggedViewModel. The tag list and operation results arrive as LiveData observed in
 * initData. Each ADD or DELETE result triggers a reload and sets an OK result. A deleteMode flag,
 * flipped by the toolbar's right button, controls both how rows are bound and what the bottom
 * button does. The button's enabled state follows how many rows are checked.
 */
package com.renrobex.home.ui.customer;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.ToasterHelper;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.dialog.InputDialogWithTip;
import com.renrobex.base.request.entity.customer.CustomerTagEntity;
import com.renrobex.home.R;
import com.renrobex.home.databinding.ActivityCustomerTagManagerBinding;
import com.renrobex.home.databinding.ItemCustomerTagManagerListBinding;
import com.renrobex.home.viewmodel.customer.CustomerTaggedViewModel;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleDataBindingItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.divider.DividerPaintDecoration;
import com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener;
import com.pelvaren.custom.utils.CompatUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@Route(path = "/home/customer/tag/manager")
public class CustomerTagManagerActivity extends BaseActivity<ActivityCustomerTagManagerBinding, CustomerTaggedViewModel> {
    /**
     * 删除模式
     */
    public boolean deleteMode;

    /**
     * Holds the tag rows, and its items list also carries the check flags that getSelectedIds
     * reads.
     */
    public SimpleMultiTypeAdapter<CustomerTagEntity> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_tag_manager;
    }

    @Override
    public void initData() {
        super.initData();

        // Every new tag list replaces the rows and re-evaluates the button, and every operation
        // result may trigger another load.
        getViewModel().getTags().observe(this, this::updateList);
        getViewModel().getOpType().observe(this, this::onOpResult);

        loadTags();
    }

    @Override
    public void initListener() {
        super.initListener();

        // Each click stream keeps only the first tap in any 800 ms window, so a quick double tap
        // on the toggle does not flip delete mode twice.
        RxView.clicks(binding.toolbar.backLayout)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onBackClick);

        // 删除按钮
        RxView.clicks(binding.toolbar.rightOpText)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::toggleDeleteMode);

        RxView.clicks(binding.submitView)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onActionClick);
    }

    @Override
    public void initView() {
        super.initView();
        binding.toolbar.titleText.setText("客户标签管理");
        binding.toolbar.rightOpText.setText("删除标签");
        binding.toolbar.rightOpText.setVisibility(View.VISIBLE);
        // The submit label also acts as mode state: onActionClick picks add or delete by comparing
        // against this exact text and the one set in toggleDeleteMode.
        binding.submitView.setText("添加标签");

        adapter = new SimpleMultiTypeAdapter<>();
        SimpleDataBindingItemViewBinder<CustomerTagEntity, ItemCustomerTagManagerListBinding> binder = new SimpleDataBindingItemViewBinder<>(R.layout.item_customer_tag_manager_list, this::bindItem);
        adapter.register(CustomerTagEntity.class, binder);

        int color = CompatUtils.getColorSafe(this, com.renrobex.base.R.color.separate_gray_E2E2E2);
        float height = getResources().getDimension(com.renrobex.base.R.dimen.m_dp_1);
        // isNotLastPosition is the predicate handed to the divider, and it is false only for the
        // final row.
        DividerPaintDecoration decoration = new DividerPaintDecoration(color, height, 1, CustomerTagManagerActivity::isNotLastPosition);
        binding.recyclerView.addItemDecoration(decoration);
        binding.recyclerView.setAdapter(adapter);
    }

    private void onBackClick(Object o) throws Exception {
        finish();
    }

    private void updateList(List<CustomerTagEntity> list) {
        adapter.setItems(list);
        updateButtonState();
    }

    private void onOpResult(Enums.OpType opType) {
        // Only ADD and DELETE reload the list and mark the result OK; every other operation type
        // is ignored.
        switch (opType) {
            case ADD:
            case DELETE:
                loadTags();
                setResultOk();
                break;
            default:
                break;
        }
    }

    private void toggleDeleteMode(Object o) throws Exception {
        deleteMode = !deleteMode;
        // Flipping the flag alone changes nothing on screen, so all rows are rebound to show or
        // hide their icons, and then the label is swapped.
        adapter.notifyDataSetChanged();

        binding.submitView.setText(deleteMode ? "删除" : "添加标签");
        // Entering delete mode with nothing checked disables the button, and leaving delete mode
        // always enables it again.
        updateButtonState();
    }

    private void onActionClick(Object o) throws Exception {
        // The branch is chosen from the button label, not from deleteMode, so the two stay in step
        // only through toggleDeleteMode.
        if ("添加标签".equals(binding.submitView.getText())) {
            // A new dialog is built on each click. validate rejects empty input with a toast
            // before onConfirm passes the text to the view model.
            InputDialogWithTip dialog = new InputDialogWithTip(this, InputDialogWithTip.InputStyle.NO_LIMIT, 5, "添加标签", "请输入最多5个字", "提示：最多可添加10个自定义标签", "确认");
            dialog.setConfirmListener(new InputDialogWithTip.OnInputConfirmListener() {
                @Override
                public boolean validate(String s) {
                    if (TextUtils.isEmpty(s)) {
                        ToasterHelper.showInfo("请输入标签");
                        return false;
                    }

                    return true;
                }

                @Override
                public void onConfirm(String s) {
                    getViewModel().addTag(s);
                }
            });
            dialog.show();
        } else if ("删除".equals(binding.submitView.getText().toString())) {
            List<Integer> ids = getSelectedIds();
            // An empty selection is reported with a toast, and no delete request is sent.
            if (ids.isEmpty()) {
                ToasterHelper.showBlack("请选择待删除数据");
                return;
            }
            getViewModel().deleteTags(ids);
        }
    }

    /**
     * Runs for each row when it is bound and reads deleteMode at that moment, which is why mode
     * and check changes call notifyDataSetChanged.
     */
    private void bindItem(ItemCustomerTagManagerListBinding binding, final CustomerTagEntity entity, int index) {
        // The row's name and remark are bound from this variable, which the generic binder does not set.
        binding.setCustomerTag(entity);
        // Only customer-defined tags get a check icon, and only in delete mode; tags that are not
        // customer-defined show the title view instead.
        binding.icon.setVisibility(deleteMode && entity.isCustomerTag() ? View.VISIBLE : View.GONE);
        binding.title.setVisibility(entity.isCustomerTag() ? View.GONE : View.VISIBLE);
        if (deleteMode) {
            // Outside delete mode the icon is hidden, so its selected state is left as it was.
            binding.icon.setSelected(entity.isCheck());
        }
        binding.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull Object data, @NonNull View view) {
                // The check toggles only when the tap is on the row container, in delete mode, on
                // a customer-defined tag; a tap on any other tag does nothing.
                if (R.id.ll_item == view.getId() && deleteMode && entity.isCustomerTag()) {
                    entity.setCheck(!entity.isCheck());
                    adapter.notifyDataSetChanged();
                    updateButtonState();
                }
            }
        });
    }

    /**
     * Collects the ids of rows whose check flag is set, in list order, and returns an empty list
     * when none is checked.
     */
    public final List<Integer> getSelectedIds() {
        List<Integer> ids = new ArrayList<>();

        List<CustomerTagEntity> list = adapter.getItems();
        for (CustomerTagEntity entity : list) {
            if (entity.isCheck()) {
                ids.add(entity.getId());
            }
        }

        return ids;
    }

    /**
     * For itemCount 4, positions 0 to 2 return true and position 3 returns false.
     */
    public static boolean isNotLastPosition(int position, int itemCount) {
        return position != itemCount - 1;
    }

    public final void updateButtonState() {
        if (deleteMode) {
            List<Integer> ids = getSelectedIds();
            binding.submitView.setEnabled(!ids.isEmpty());
        } else {
            binding.submitView.setEnabled(true);
        }
    }

    /**
     * The reloaded list reaches updateList through the tags observer registered in initData.
     */
    public void loadTags() {
        getViewModel().loadTags();
    }
}
