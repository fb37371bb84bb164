/*
 * Shows customer groups as a swipeable list inside a pull-to-refresh layout and sends each row's
 * actions to other screens or to the view model. initData observes the view model's groups,
 * refresh style and operation type. Each reload path calls loadGroups: first load, pull to
 * refresh, becoming visible again, returning from a launched screen, or a DELETE operation. The
 * result comes back through setGroups into the adapter built in initView. Row taps open the
 * group's customer list or its edit screen through two result launchers, and a delete tap asks for
 * confirmation before calling deleteGroup.
 */
package com.renrobex.home.ui.customer;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.jakewharton.rxbinding2.view.RxView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.renrobex.base.AppHelper;
import com.renrobex.base.BaseFragment;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.entity.customer.CustomerGroupEntity;
import com.renrobex.base.utils.DialogUtils;
import com.renrobex.home.R;
import com.renrobex.home.databinding.FragmentCustomerGroupedBinding;
import com.renrobex.home.databinding.ItemCustomerGroupListBinding;
import com.renrobex.home.utils.CustomerUtils;
import com.renrobex.home.viewmodel.customer.CustomerGroupedViewModel;
import com.pelvaren.architecture.utils.ArouterUtils;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleDataBindingItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.divider.DividerSpaceDecoration;
import com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CustomerGroupedFragment extends BaseFragment<FragmentCustomerGroupedBinding, CustomerGroupedViewModel> {
    /**
     * Holds the group rows; its whole current item list is also passed to the group customer
     * screen when a row is opened.
     */
    private SimpleMultiTypeAdapter<CustomerGroupEntity> adapter;
    private ActivityResultLauncher<Intent> customerListLauncher;
    private ActivityResultLauncher<Intent> editGroupLauncher;

    @Override
    public void initData() {
        super.initData();

        // loadGroups takes no page argument, so only pull-to-refresh is enabled and load-more is
        // switched off.
        binding.refreshLayout.setEnableRefresh(true);
        binding.refreshLayout.setOnRefreshListener(this::onRefreshGroups);
        binding.refreshLayout.setEnableLoadMore(false);

        // Observers use the fragment itself as lifecycle owner; setGroups relies on the adapter
        // already created in initView.
        getViewModel().getGroups().observe(this, this::setGroups);
        getViewModel().getRefreshStyle().observe(this, this::applyRefreshStyle);
        getViewModel().getOpType().observe(this, this::handleOpType);

        // First load; later loads come from refresh, visibility changes, returned results and
        // DELETE operations.
        reload();
    }

    /**
     * Only DELETE reloads the list; ADD and every other type fall through to default and do
     * nothing.
     */
    private void handleOpType(Enums.OpType opType) {
        switch (opType) {
            case DELETE:
                reload();
                break;

            case ADD:
            default:
                break;
        }
    }

    @Override
    public void initListener() {
        super.initListener();

        // Clicks on the refresh layout are throttled to one per 800 ms and passed to ignoreClick,
        // which discards them; the subscription is bound to the fragment lifecycle.
        RxView.clicks(binding.refreshLayout)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycleToDestroy())
                .subscribe(CustomerGroupedFragment::ignoreClick);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_customer_grouped;
    }

    @Override
    public void initView() {
        super.initView();

        // registerForActivityResult has to be called before the fragment reaches STARTED, which is
        // why both launchers are created during view setup and not inside the click handler.
        customerListLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onCustomerListResult);

        editGroupLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onEditGroupResult);

        adapter = new SimpleMultiTypeAdapter<>();
        // Runs for every row bound, so every view state set here must be set on each bind.
        SimpleDataBindingItemViewBinder<CustomerGroupEntity, ItemCustomerGroupListBinding> itemViewBinder = new SimpleDataBindingItemViewBinder<>(R.layout.item_customer_group_list, (binding, entity, position) -> {
            FragmentActivity context = getActivity();

            CustomerUtils.showGroupBadge(context, binding.includeCustomerGroup.iconView, binding.includeCustomerGroup.groupNameView, entity);

            // Type 0 shows the swipe menu and types 1 to 4 hide it; any other type leaves the
            // visibility a recycled row already had.
            switch (entity.getType()) {
                case 0:
                    binding.menuLayout.setVisibility(View.VISIBLE);
                    break;

                case 1:
                case 2:
                case 3:
                case 4:
                    binding.menuLayout.setVisibility(View.GONE);
                    break;

                default:
                    break;
            }

            // Example: group name "VIP" with num 12 gives "VIP （12）", using full-width
            // parentheses.
            String title = String.format("%s （%s）", entity.getGroupName(), entity.getNum());
            binding.title.setText(title);

            binding.scrollView.setSlideEnabled(true);

            binding.setItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull Object o, @NonNull View v) {
                    // The content area opens the group's customer list with this group and the
                    // full group list; the result returns to onCustomerListResult.
                    if (R.id.content_layout == v.getId()) {
                        Intent intent = ArouterUtils.buildIntent(getActivity(), "/home/customer/group/customer");
                        // If the route cannot be built, the tap does nothing.
                        if (null == intent)
                            return;

                        intent.putExtra("INTENT_KEY_CUSTOMER_GROUP_DATA", entity);
                        intent.putExtra("INTENT_KEY_CUSTOMER_GROUP_LIST", (ArrayList<CustomerGroupEntity>) adapter.getItems());
                        customerListLauncher.launch(intent);
                    } else if (R.id.tv_delete == v.getId()) {
                        // Only the confirm button runs deleteGroup; the cancel action is null.
                        DialogUtils.showConfirmDialog(
                                getActivity(),
                                "是否确认删除分组？",
                                "取消",
                                "确认",
                                DialogUtils.DialogStyle.WHITE_BLUE_CENTER,
                                () -> deleteGroup(entity),
                                null);
                    } else if (R.id.tv_edit == v.getId()) {
                        Intent intent = ArouterUtils.buildIntent(getActivity(), "/home/customer/group/createOrEdit");
                        if (null == intent)
                            return;

                        // The shared create/edit screen is opened in EDIT mode with this group;
                        // its result returns to onEditGroupResult.
                        intent.putExtra("INTENT_KEY_OP_TYPE", Enums.OpType.EDIT);
                        intent.putExtra("INTENT_KEY_CUSTOMER_GROUP_DATA", entity);

                        editGroupLauncher.launch(intent);
                    }
                }
            });
        });

        adapter.register(CustomerGroupEntity.class, itemViewBinder);

        //垂直间距
        DividerSpaceDecoration decoration = new DividerSpaceDecoration((position, itemCount, outRect) -> {
            // Example: with 5 rows, positions 0 to 3 get an 8dp bottom gap and position 4 gets
            // none.
            if (position != itemCount - 1) //最后一个不需要
                outRect.bottom = (int) getResources().getDimension(R.dimen.m_dp_8);
        });
        binding.recyclerView.addItemDecoration(decoration);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Reloads each time the fragment is shown again, so changes made while it was hidden
        // appear.
        if (!hidden)
            reload();
    }

    private void deleteGroup(CustomerGroupEntity entity) {
        getViewModel().deleteGroup(entity.getGroupId());
    }

    /**
     * Public so the hosting activity can trigger a reload after its own results.
     */
    public void reload() {
        getViewModel().loadGroups();
    }

    /**
     * The refresh layout argument is unused; the refresh style observer receives the outcome.
     */
    private void onRefreshGroups(RefreshLayout refreshLayout) {
        getViewModel().loadGroups();
    }

    private void setGroups(List<? extends CustomerGroupEntity> groups) {
        adapter.setItems((List<CustomerGroupEntity>) groups);
    }

    private void applyRefreshStyle(Enums.RefreshLayoutStyle refreshStyle) {
        AppHelper.applyRefreshStyle(binding.refreshLayout, refreshStyle);
    }

    /**
     * Static consumer with the signature the click subscription needs; it ignores the click.
     */
    public static void ignoreClick(Object o) throws Exception {
        //do nothing
    }

    /**
     * Reloads whatever the result code, so a cancelled screen also refreshes the list.
     */
    private void onCustomerListResult(ActivityResult result) {
        reload();
    }

    private void onEditGroupResult(ActivityResult result) {
        reload();
    }
}
