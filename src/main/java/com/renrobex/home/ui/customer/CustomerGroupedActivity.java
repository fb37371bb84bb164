/*
 * Shows the customers of one group, passed in through the intent, in a pull-to-refresh list, and
 * lets the user open, call, add, delete or regroup them. initView reads the group and the list of
 * other groups, builds the settings menu and sets up the adapter. initData observes the view
 * model's customer list, operation type and refresh style, then starts the first load. Choosing a
 * batch entry from the menu turns on batch mode, where taps toggle each CustomerEntity's check
 * flag. The bottom button's label then decides whether the checked ids are deleted after a
 * confirmation or assigned to a chosen group.
 */
package com.renrobex.home.ui.customer;

import android.content.Intent;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.renrobex.base.AppHelper;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.ToasterHelper;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.popup.SelectFuncListPopupWindow;
import com.renrobex.base.request.entity.customer.CustomerEntity;
import com.renrobex.base.request.entity.customer.CustomerGroupEntity;
import com.renrobex.base.request.entity.customer.CustomerSimpleEntity;
import com.renrobex.base.utils.DialogUtils;
import com.renrobex.home.R;
import com.renrobex.home.databinding.ActivityCustomerGroupedBinding;
import com.renrobex.home.databinding.ItemCustomerWithTagListBinding;
import com.renrobex.home.popup.SelectGroupPopupWindow;
import com.renrobex.home.viewmodel.customer.CustomerViewModel;
import com.pelvaren.architecture.router.XbdBundle;
import com.pelvaren.architecture.router.XbdRouter;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleDataBindingItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.divider.DividerSpaceDecoration;
import com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener;
import com.pelvaren.custom.utils.CollectionUtils;
import com.pelvaren.custom.utils.CompatUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 查看分组
 */
@Route(path = "/home/customer/group/customer")
public class CustomerGroupedActivity extends BaseActivity<ActivityCustomerGroupedBinding, CustomerViewModel> {

    /**
     * Labels shown by the settings popup, in display order; onFuncSelected and onBatchActionClick
     * compare against these same strings.
     */
    public final List<String> menuItems = new ArrayList<>();

    /**
     * Group whose customers are listed; its id is passed to every load call.
     */
    public CustomerGroupEntity customerGroup;
    /**
     * Groups offered as targets for batch regrouping, with the current group removed in initView.
     */
    public List<CustomerGroupEntity> groupList;
    /**
     * Its items hold the check flags that updateSelectState, getCheckedCids and toggleSelectAll
     * read, so selection lives on the entities, not in the activity.
     */
    public SimpleMultiTypeAdapter<CustomerEntity> adapter;

    /**
     * 是否为批量操作模式
     */
    public boolean batchMode;

    @Override
    public void initData() {
        super.initData();

        // Refresh and load-more both go to the view model; they differ only in the third argument
        // passed to loadCustomers.
        binding.refreshLayout.setEnableRefresh(true);
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
        binding.refreshLayout.setEnableLoadMore(true);
        binding.refreshLayout.setOnLoadMoreListener(this::onLoadMore);

        // The customer list replaces the adapter items; ADD, DELETE and EDIT operation types
        // trigger a reload.
        getViewModel().getCustomers().observe(this, this::showCustomerList);
        getViewModel().getOpType().observe(this, this::refreshOnOpType);
        getViewModel().getRefreshStyle().observe(this, this::applyRefreshStyle);

        reloadCustomers();
    }

    @Override
    public void initListener() {
        super.initListener();

        // throttleFirst ignores further taps for 800 ms, so a double tap cannot open two popups or
        // screens.
        RxView.clicks(binding.toolbar.backLayout).throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle()).subscribe(this::onBackClick);

        RxView.clicks(binding.toolbar.rightOpText).throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle()).subscribe(this::showFuncMenu);

        RxView.clicks(binding.bottomTotal.btnSubmit).throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle()).subscribe(this::onBatchActionClick);

        // Not throttled, so each tap flips the select-all state again.
        RxView.clicks(binding.bottomTotal.llTotal)
                .as(bindLifecycle()).subscribe(this::onSelectAllClick);

        RxView.clicks(binding.bottomTotal.tvCancel)
                .as(bindLifecycle()).subscribe(this::onCancelBatchClick);

        RxView.clicks(binding.dragView)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle()).subscribe(this::openCreateCustomer);
    }

    @Override
    public void initView() {
        super.initView();

        customerGroup = CompatUtils.getSerializableExtra(getIntent(), "INTENT_KEY_CUSTOMER_GROUP_DATA", CustomerGroupEntity.class);
        // Without a group there is nothing to load, and the rest of the setup would dereference
        // customerGroup, so the activity closes and returns early.
        if (customerGroup == null) {
            finish();
            return;
        }

        // Entries whose id equals the current group's id are removed, so the regroup popup lists
        // only other groups.
        groupList = CompatUtils.getSerializableArrayListExtra(getIntent(), "INTENT_KEY_CUSTOMER_GROUP_LIST");
        // 从可选分组中排除当前分组
        CollectionUtils.removeMatching(groupList, new CollectionUtils.IteratorListener<CustomerGroupEntity>() {
            @Override
            public boolean shouldRemove(CustomerGroupEntity entity) {
                return entity.getGroupId() == customerGroup.getGroupId();
            }
        });

        menuItems.add("批量删除");
        menuItems.add("批量分组");
        // For the default-type group the upload entry is inserted at index 0, giving the order
        // upload, batch delete, batch regroup, and the empty-state text changes.
        if (customerGroup.isDefaultType()) {
            menuItems.add(0, "更新上传");
            binding.customerEmpty.emptyText.setText("暂无通讯录数据，请上传");
        }

        binding.toolbar.titleText.setText(customerGroup.getGroupName());
        binding.toolbar.rightOpText.setText("设置");
        binding.toolbar.rightOpText.setVisibility(View.VISIBLE);

        adapter = new SimpleMultiTypeAdapter<>();
        // Every row is bound through bindItem, which receives the row binding, the entity and its
        // position.
        SimpleDataBindingItemViewBinder<CustomerEntity, ItemCustomerWithTagListBinding> dataBinder = new SimpleDataBindingItemViewBinder<CustomerEntity, ItemCustomerWithTagListBinding>(R.layout.item_customer_with_tag_list, (binding, entity, i) -> {
            bindItem(binding, entity, i);
        });
        adapter.register(CustomerEntity.class, dataBinder);
        DividerSpaceDecoration decoration = new DividerSpaceDecoration(new DividerSpaceDecoration.ItemSpaceOffset() {
            @Override
            public void applyOffsets(int pos, int itemCount, Rect outRect) {
                // Adds m_dp_8 of space below every row except the last; with 5 rows, positions 0
                // to 3 get the gap and position 4 does not.
                if (pos != itemCount - 1) {
                    outRect.bottom = (int) getResources().getDimension(R.dimen.m_dp_8);
                }
            }
        });
        binding.recyclerView.addItemDecoration(decoration);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both routes to the create/edit screen use request code 49; only a RESULT_OK return
        // reloads, and a cancelled screen leaves the list as it is.
        if (RESULT_OK == resultCode && 49 == requestCode) {
            reloadCustomers();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_grouped;
    }

    public final void setBatchMode(boolean mode) {
        // Returns without change when the mode is unchanged. Otherwise it shows or hides the
        // bottom bar and rebinds all rows, because bindItem picks each row's icon from batchMode.
        // Check flags are not reset here.
        if (this.batchMode == mode) {
            return;
        }

        this.batchMode = mode;
        binding.bottomTotal.rlBottom.setVisibility(mode ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    /**
     * 更新选择状态
     */
    public final void updateSelectState() {
        // Counts the checked items to set the footer. The icon shows all selected only when the
        // list is non-empty and every item is checked: with 3 items and 3 checked it is selected
        // and the label shows the count 3; with 0 checked the label falls back to the select-all
        // text.
        List<CustomerEntity> items = adapter.getItems();
        int itemCount = items.size();
        int checkCount = 0;

        for (CustomerEntity entity : items) {
            if (entity.isCheck()) {
                checkCount++;
            }
        }

        boolean checkAll = checkCount == itemCount && checkCount != 0;

        binding.bottomTotal.ivCheck.setSelected(checkAll);

        binding.bottomTotal.tvTotal.setText(checkCount > 0 ? String.format("已选(%s)", checkCount + "") : "全选");
    }

    /**
     * 获取选择的客户ID
     * @return 客户ID列表
     */
    public final List<Integer> getCheckedCids() {
        // Ids follow adapter order and include only checked entities; the result is empty when
        // nothing is checked.
        List<Integer> cids = new ArrayList<>();
        for (CustomerEntity entity : adapter.getItems()) {
            if (entity.isCheck()) {
                cids.add(entity.getCid());
            }
        }
        return cids;
    }

    /**
     * 切换全选状态
     */
    public final void toggleSelectAll() {
        // If any item is unchecked, all items become checked; only when every item is already
        // checked are all cleared. With 5 items and 2 checked, 2 < 5, so all 5 are checked and the
        // label shows 5. An empty list gives 0 < 0, which is false, so the footer shows the
        // select-all text.
        List<CustomerEntity> items = adapter.getItems();
        int itemCount = items.size();
        int checkCount = 0;

        for (CustomerEntity entity : items) {
            if (entity.isCheck()) {
                checkCount++;
            }
        }

        boolean checkAll = checkCount < itemCount;

        for (CustomerEntity entity : items) {
            entity.setCheck(checkAll);
        }

        binding.bottomTotal.ivCheck.setSelected(checkAll);

        binding.bottomTotal.tvTotal.setText(checkAll ? String.format("已选(%s)", itemCount + "") : "全选");

        adapter.notifyDataSetChanged();
    }

    public void reloadCustomers() {
        // Same call as a pull-to-refresh: false for the third argument.
        getViewModel().loadCustomers(customerGroup.getGroupId(), null, false);
    }

    private void importCustomers(List<String> phones) {
        // A null or empty result from the contacts callback sends no request.
        if (phones == null || phones.isEmpty()) {
            return;
        }

        List<CustomerSimpleEntity> customers = new ArrayList<>();

        for (String phone : phones) {
            // Only the first two comma-separated parts of each entry are passed to
            // CustomerSimpleEntity; any extra parts are ignored.
            String[] split = phone.split(",");
            customers.add(new CustomerSimpleEntity(split[0], split[1]));
        }

        getViewModel().addCustomers(customers);
    }

    private void deleteCustomers(List<Integer> cids) {
        getViewModel().deleteCustomers(cids);
    }

    private void moveToGroup(List<Integer> cids, CustomerGroupEntity groupEntity) {
        // Sends the target group's id together with the checked customer ids.
        getViewModel().assignCustomers(groupEntity.getGroupId(), cids);
    }

    /**
     * Upload leaves batch mode before asking for contacts permission, and the callback passes the
     * contacts to importCustomers. The batch entries store their label on the submit button, which
     * onBatchActionClick reads back. Unknown labels do nothing.
     */
    public final void onFuncSelected(String funcName) {
        switch (funcName) {
            case "更新上传":
                setBatchMode(false);
                AppHelper.requestContactsPermission(CustomerGroupedActivity.this, this::importCustomers);
                break;
            case "批量删除":
            case "批量分组":
                setBatchMode(true);
                binding.bottomTotal.btnSubmit.setText(funcName);
                break;
        }
    }

    private void showFuncMenu(Object o) throws Exception {
        SelectFuncListPopupWindow popup = new SelectFuncListPopupWindow(this, menuItems);
        popup.setOnSelectFuncListener(this::onFuncSelected);
        popup.showPopupWindow(binding.toolbar.rightOpText);
    }

    private void onBatchActionClick(Object o) throws Exception {
        // The ids are collected at click time and captured by the lambdas below, so checks changed
        // while a dialog or popup is open are not included.
        List<Integer> cids = getCheckedCids();
        if (cids.isEmpty()) {
            ToasterHelper.showInfo("请勾选要批量操作的客户");
            return;
        }

        if ("批量删除".equals(binding.bottomTotal.btnSubmit.getText().toString())) {
            DialogUtils.showConfirmDialog(this, "删除后不可恢复数据，确认删除所选成员？", "取消", "确认",
                    DialogUtils.DialogStyle.WHITE_BLUE_CENTER, () -> {
                        deleteCustomers(cids);
                    }, null);
        } else if ("批量分组".equals(binding.bottomTotal.btnSubmit.getText().toString())) {
            SelectGroupPopupWindow popup = new SelectGroupPopupWindow(this, groupList);
            popup.setListener(groupEntity -> {
                moveToGroup(cids, groupEntity);
            });
            // Opens the group list above the submit button.
            popup.setPopupGravity(Gravity.TOP);
            popup.showPopupWindow(binding.bottomTotal.btnSubmit);
        }
    }

    /**
     * Runs on every rebind; a new click listener is attached each time and captures this row's
     * entity.
     */
    private void bindItem(ItemCustomerWithTagListBinding binding, CustomerEntity entity, int i) {
        binding.customerTagView.setTagList(entity);

        if (batchMode) {
            binding.iconImage.setBackgroundResource(R.drawable.selector_icon_item_select);
            binding.iconImage.setSelected(entity.isCheck());
        } else {
            binding.iconImage.setBackgroundResource(R.drawable.icon_next_blue);
        }

        binding.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull Object o, @NonNull View target) {
                if (R.id.ll_item == target.getId()) {
                    if (batchMode) {
                        // In batch mode a tap toggles the check flag, refreshes the footer count
                        // and rebinds the rows so the selector icon redraws.
                        entity.setCheck(!entity.isCheck());
                        updateSelectState();
                        adapter.notifyDataSetChanged();
                    } else {
                        // Outside batch mode the row opens the editor with EDIT and the customer
                        // id; a RESULT_OK return reloads the list.
                        XbdBundle bundle = new XbdBundle()
                                .putSerializable("INTENT_KEY_OP_TYPE", Enums.OpType.EDIT)
                                .putInt("INTENT_KEY_CUSTOMER_ID", entity.getCid());

                        XbdRouter.forPath("/home/customer/createOrEdit")
                                .withBundle(bundle)
                                .navigateForResult(CustomerGroupedActivity.this, 49);
                    }
                } else if (R.id.iv_call == target.getId()) {
                    // The call button works in both modes and does not affect selection.
                    AppHelper.callWithExtension(CustomerGroupedActivity.this, entity.getMobile(), null);
                }
            }
        });
    }

    private void openCreateCustomer(Object o) throws Exception {
        XbdBundle bundle = new XbdBundle();

        // Opens the editor in ADD mode with the current group attached; the result is handled in
        // onActivityResult like an edit.
        bundle.putSerializable("INTENT_KEY_OP_TYPE", Enums.OpType.ADD);
        bundle.putSerializable("INTENT_KEY_CUSTOMER_GROUP_DATA", customerGroup);

        XbdRouter.forPath("/home/customer/createOrEdit")
                .withBundle(bundle)
                .navigateForResult(this, 49);
    }

    private void onBackClick(Object o) throws Exception {
        finish();
    }

    private void onSelectAllClick(Object o) throws Exception {
        toggleSelectAll();
    }

    private void onCancelBatchClick(Object o) throws Exception {
        setBatchMode(false);
    }

    private void showCustomerList(List<CustomerEntity> entities) {
        // After the items are replaced, a null or empty list hides the RecyclerView and shows the
        // empty layout. updateSelectState recomputes the footer from the new entities' check
        // flags.
        adapter.setItems(entities);

        boolean hasData = entities != null && !entities.isEmpty();
        binding.recyclerView.setVisibility(hasData ? View.VISIBLE : View.GONE);
        binding.customerEmpty.emptyLayout.setVisibility(hasData ? View.GONE : View.VISIBLE);

        updateSelectState();
    }

    private void refreshOnOpType(Enums.OpType opType) {
        // Other operation types are ignored.
        switch (opType) {
            case ADD:
            case DELETE:
            case EDIT:
                reloadCustomers();
                break;
        }
    }

    private void onRefresh(RefreshLayout refreshlayout) {
        getViewModel().loadCustomers(customerGroup.getGroupId(), null, false);
    }

    private void onLoadMore(RefreshLayout refreshlayout) {
        // Same request as refresh but with true as the third argument.
        getViewModel().loadCustomers(customerGroup.getGroupId(), null, true);
    }

    private void applyRefreshStyle(Enums.RefreshLayoutStyle style) {
        // Applies the view model's refresh style to the layout through AppHelper.
        AppHelper.applyRefreshStyle(binding.refreshLayout, style);
    }
}
