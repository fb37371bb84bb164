/*
 * Lists customers filtered by the selected tag, with pull-to-refresh and load-more requests sent
 * to the view model with selectedTagId. Customer lists and refresh-layout styles arrive as
 * LiveData and are pushed into the adapter and the refresh layout. Each tag list posted by the
 * view model opens a selection dialog, and picking a tag stores its id and reloads the customers.
 * Tapping a row opens the customer edit route, and any return from it triggers a reload. Reloads
 * also happen when the fragment becomes visible again.
 */
package com.renrobex.home.ui.customer;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.renrobex.base.AppHelper;
import com.renrobex.base.BaseFragment;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.entity.customer.CustomerEntity;
import com.renrobex.base.request.entity.customer.CustomerTagEntity;
import com.renrobex.home.R;
import com.renrobex.home.databinding.FragmentCustomerTaggedBinding;
import com.renrobex.home.databinding.ItemCustomerWithTagListBinding;
import com.renrobex.home.dialog.SelectTagDialog;
import com.renrobex.home.viewmodel.customer.CustomerTaggedViewModel;
import com.pelvaren.architecture.utils.ArouterUtils;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleDataBindingItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.divider.DividerSpaceDecoration;
import com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener;

import java.util.List;

public class CustomerTaggedFragment extends BaseFragment<FragmentCustomerTaggedBinding, CustomerTaggedViewModel> {
    /**
     * Registered in initView; each launch's result, whatever its code, triggers reloadCustomers.
     */
    public ActivityResultLauncher<Intent> launcher;

    public SimpleMultiTypeAdapter<CustomerEntity> adapter;

    /**
     * The tag id passed to every customer load; it starts at 0 and changes only when a non-null
     * tag is picked in the dialog.
     */
    public int selectedTagId = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_customer_tagged;
    }

    @Override
    public void initData() {
        super.initData();

        binding.refreshLayout.setEnableRefresh(true);
        binding.refreshLayout.setOnRefreshListener(this::refreshData);

        binding.refreshLayout.setEnableLoadMore(true);
        binding.refreshLayout.setOnLoadMoreListener(this::loadMoreData);

        getViewModel().getCustomers().observe(this, this::onListLoaded);
        getViewModel().getRefreshStyle().observe(this, this::onRefreshStyleChanged);
        // The first load uses the current tag id with the load-more flag false.
        reloadCustomers();

        // Each tag list posted here opens a new SelectTagDialog, and reloadTags is the call that
        // requests that list.
        getViewModel().getTags().observe(this, this::showTagDialog);
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    public void initView() {
        super.initView();
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onActivityResult);
        adapter = new SimpleMultiTypeAdapter<>();
        SimpleDataBindingItemViewBinder<CustomerEntity, ItemCustomerWithTagListBinding> binder =
                new SimpleDataBindingItemViewBinder<>(R.layout.item_customer_with_tag_list, this::bindCustomerItem);
        adapter.register(CustomerEntity.class, binder);

        DividerSpaceDecoration decoration = new DividerSpaceDecoration(new DividerSpaceDecoration.ItemSpaceOffset() {
            @Override
            public void applyOffsets(int position, int itemCount, Rect outRect) {
                // 添加线性间距
                if (position != (itemCount - 1)) {
                    // Adds a bottom gap of the m_dp_8 dimension under every row except the last;
                    // with 3 items, rows 0 and 1 get the gap.
                    outRect.bottom = (int) getResources().getDimension(R.dimen.m_dp_8);
                }
            }
        });
        binding.recyclerView.addItemDecoration(decoration);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible again fetches the customers again with the current tag.
        if (!hidden) {
            reloadCustomers();
        }
    }

    private void refreshData(RefreshLayout refreshLayout) {
        // Refresh and load-more differ only in the boolean: false fetches the list again, and true
        // asks for more for the same tag.
        getViewModel().loadCustomers(selectedTagId, false);
    }

    private void loadMoreData(RefreshLayout refreshLayout) {
        getViewModel().loadCustomers(selectedTagId, true);
    }

    private void onListLoaded(List<CustomerEntity> list) {
        // The adapter shows whatever list the view model emits, because no pages are appended
        // here.
        adapter.setItems(list);
    }

    private void onRefreshStyleChanged(Enums.RefreshLayoutStyle refreshStyle) {
        AppHelper.applyRefreshStyle(binding.refreshLayout, refreshStyle);
    }

    private void onActivityResult(ActivityResult result) {
        reloadCustomers();
    }

    public void reloadTags() {
        getViewModel().loadTags();
    }

    public void reloadCustomers() {
        getViewModel().loadCustomers(selectedTagId, false);
    }

    private void showTagDialog(List<CustomerTagEntity> list) {
        SelectTagDialog dialog = new SelectTagDialog(getActivity());
        // The selection argument is fixed at 0, and the chosen tag comes back through
        // onTagSelected.
        dialog.showWithSelection(0, list, this::onTagSelected);
    }

    private void onTagSelected(CustomerTagEntity entity) {
        // A null choice leaves both the filter and the list unchanged.
        if (entity != null) {
            selectedTagId = entity.getId();

            reloadCustomers();
        }
    }

    private void bindCustomerItem(ItemCustomerWithTagListBinding binding, final CustomerEntity entity, int position) {
        // The tag view receives the whole customer entity, not a separate tag list.
        binding.customerTagView.setTagList(entity);
        binding.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull Object data, @NonNull View view) {
                if (R.id.ll_item == view.getId()) {
                    // 打开客户编辑页
                    Intent intent = ArouterUtils.buildIntent(getActivity(), "/home/customer/createOrEdit");
                    // If the route cannot be turned into an intent, the tap is ignored.
                    if (intent == null) {
                        return;
                    }

                    // The edit screen receives the EDIT op type and the customer's cid, and its
                    // return is handled through launcher.
                    intent.putExtra("INTENT_KEY_OP_TYPE", Enums.OpType.EDIT);
                    intent.putExtra("INTENT_KEY_CUSTOMER_ID", entity.getCid());
                    launcher.launch(intent);
                } else if (R.id.iv_call == view.getId()) {
                    // 拨号
                    AppHelper.callWithExtension(getActivity(), entity.getMobile(), null);
                }
            }
        });
    }
}
