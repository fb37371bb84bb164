/*
 * Shows usage bills in a pull-to-refresh list under a one-line summary of totals, filtered by a
 * time range picked in a popup. filterParams is the shared state: initFilter seeds it with the
 * default time selection, onFilterChanged replaces it, and every loadBills sends it to the view
 * model. The view model answers through three observed streams: the refresh style, the summary
 * entity and the bill list. Tapping a bill opens a detail screen for its date, and any return from
 * a started activity reloads with the current filter.
 */
package com.renrobex.mine.ui.recharge;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.renrobex.base.AppHelper;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.entity.account.UsageBillListEntity;
import com.renrobex.base.request.query.FilterEntityHelper;
import com.renrobex.mine.R;
import com.renrobex.mine.databinding.ActivityRechargeUsageBillBinding;
import com.renrobex.mine.viewmodel.recharge.UsageBillViewModel;
import com.pelvaren.architecture.router.XbdBundle;
import com.pelvaren.architecture.router.XbdRouter;
import com.pelvaren.common.filter.OnFilterSelectListener;
import com.pelvaren.common.filter.business.FilterEntity;
import com.pelvaren.common.filter.data.BaseFilterItem;
import com.pelvaren.common.filter.popup.FilterTreePopupWindow;
import com.pelvaren.common.filter.utils.FilterUtils;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.divider.DividerSpaceDecoration;
import com.pelvaren.custom.recyclerview.multitype.holder.ViewHolderHelper;

import filter.OnFilterSelectListenerDefaults;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@Route(path = "/mine/usage/bill")
public class UsageBillActivity extends BaseActivity<ActivityRechargeUsageBillBinding, UsageBillViewModel> {
    public SimpleMultiTypeAdapter<UsageBillListEntity.UsageBillEntity> adapter;

    /**
     * Created on the first filter tap and then reused for later taps.
     */
    public FilterTreePopupWindow filterPopup;
    /**
     * Built once in initFilter and handed to the popup on every show, so the popup starts from the
     * selection flags stored in it.
     */
    public FilterEntity filterEntity;
    /**
     * Starts empty but is replaced by initFilter before the first load.
     */
    public Map<String, Object> filterParams = new HashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge_usage_bill;
    }

    @Override
    public void initData() {
        super.initData();
        // Pull-to-refresh reloads the whole list and load-more is off, so there is no paging.
        binding.refreshLayout.setEnableRefresh(true);
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
        binding.refreshLayout.setEnableLoadMore(false);
        getViewModel().getRefreshStyle().observe(this, this::onRefreshStyleChanged);
        getViewModel().getBillListResult().observe(this, this::updateSummary);
        getViewModel().getBills().observe(this, this::onBillListLoaded);
        // initFilter must run before loadBills, or the first request would go out with the empty
        // map instead of the default time selection.
        initFilter();
        loadBills();
    }

    @Override
    public void initListener() {
        super.initListener();
        RxView.clicks(binding.toolbar.backLayout).throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle()).subscribe(this::onBackClick);
        // Unlike the back button, the filter tap has no throttle; repeated taps call show on the
        // same popup.
        RxView.clicks(binding.filterRight.filterLayout).as(bindLifecycleToDestroy()).subscribe(this::onFilterClick);

    }

    @Override
    public void initView() {
        super.initView();
        binding.toolbar.titleText.setText("使用明细");
        SimpleItemViewBinder<UsageBillListEntity.UsageBillEntity> itemBinder = new SimpleItemViewBinder<>(
                R.layout.item_usage_bill_list,
                (holder, data, pos) -> bindBillItem(holder, data, pos)
        );
        adapter = new SimpleMultiTypeAdapter<>();
        adapter.register(UsageBillListEntity.UsageBillEntity.class, itemBinder);
        // The decoration calls applyItemOffset for each item to get its spacing.
        DividerSpaceDecoration decoration = new DividerSpaceDecoration(this::applyItemOffset);
        binding.recyclerView.addItemDecoration(decoration);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for any request or result code, including a cancelled return from the detail
        // screen opened with code 1.
        loadBills();
    }

    private void onRefreshStyleChanged(Enums.RefreshLayoutStyle style) {
        AppHelper.applyRefreshStyle(binding.refreshLayout, style);
    }

    private void onBillListLoaded(List<UsageBillListEntity.UsageBillEntity> list) {
        adapter.setItems(list);
    }

    /**
     * A null entity sets the text to null, which clears the summary. Each total is formatted with
     * scale 2; the first two get a minus sign and the third a plus.
     */
    private void updateSummary(UsageBillListEntity entity) {
        String text = entity != null ? String.format("共计：短信 -%s 元  群呼 -%s 元 失败返还 +%s 元",
                AppHelper.formatScaleDown(entity.getTotalSmsAmount(), 2),
                AppHelper.formatScaleDown(entity.getTotalCallAmount(), 2),
                AppHelper.formatScaleDown(entity.getTotalRefundAmount(), 2)
        ) : null;
        binding.totalText.setText(text);
    }

    /**
     * Builds the popup on the first tap only.
     */
    private void onFilterClick(Object o) throws Exception {
        if (filterPopup == null) {
            filterPopup = new FilterTreePopupWindow(this);
        }
        // Most callbacks forward to OnFilterSelectListenerDefaults; onResult is the one that
        // applies a selection to this screen.
        filterPopup.show(filterEntity, new OnFilterSelectListener() {
            @Override
            public void onConfirm() {
                OnFilterSelectListenerDefaults.onFilterReset(this);
            }

            @Override
            public void onResult(@NonNull Map<String, Object> map, @NonNull List<FilterEntity.FilterItemData> list) {
                // auto is true, so a changed map triggers a reload. The time label shows the first
                // selected item's display name, or is hidden when nothing is selected.
                onFilterChanged(map, true);
                if (list.isEmpty()) {
                    binding.timeText.setVisibility(View.GONE);
                } else {
                    binding.timeText.setVisibility(View.VISIBLE);
                    binding.timeText.setText(String.format("%s", list.get(0).getDisplayName()));
                }
            }

            @Override
            public void onClear() {
                OnFilterSelectListenerDefaults.onFilterCancel(this);
            }

            @Override
            public void onCancel() {
                OnFilterSelectListenerDefaults.onFilterDismiss(this);
            }

            @Override
            public void onItemSelected(BaseFilterItem baseFilterItem) {
                OnFilterSelectListenerDefaults.onItemSelected(this, baseFilterItem);
            }

            @Override
            public void onTitleChanged(String s) {
                OnFilterSelectListenerDefaults.onActionSelected(this, s);
            }

            @Override
            public boolean onCheckFilter(@Nullable Map<String, Object> map) {
                // Validation of a candidate map is left to FilterEntityHelper.checkTimeRange,
                // whose boolean is returned to the popup unchanged.
                return FilterEntityHelper.checkTimeRange(map);
            }
        });
    }

    private void onBackClick(Object o) throws Exception {
        finish();
    }

    /**
     * Every item except the last gets m_dp_8 of bottom space. With itemCount 5, positions 0 to 3
     * are spaced and position 4 is not, so no gap follows the final row.
     */
    private void applyItemOffset(int position, int itemCount, Rect outRect) {
        if (position != itemCount - 1) {
            outRect.bottom = (int) getResources().getDimension(R.dimen.m_dp_8);
        }
    }

    /**
     * Only taps on ll_item navigate. The bill's date is the sole argument to the detail screen.
     */
    private void onBillItemClick(UsageBillListEntity.UsageBillEntity entity, ViewGroup parent, View itemView, int position) {
        int id = itemView.getId();
        if (R.id.ll_item == id) {
            XbdBundle bundle = new XbdBundle()
                    .putString("INTENT_KEY_DATE", entity.getDate());
            XbdRouter.forPath("/mine/usage/billDetail")
                    .withBundle(bundle)
                    .navigateForResult(this, 1);
        }
    }

    /**
     * Each of the six amount rows is hidden when its amount is null or numerically zero. compareTo
     * is used rather than equals so that, for example, 0.00 counts as zero despite its scale.
     * Visible rows show the entity's date and the amount at scale 2; refunds get "+" and all other
     * amounts get "-".
     */
    private void bindBillItem(ViewHolderHelper holder, UsageBillListEntity.UsageBillEntity entity, int position) {
        holder.setTextValue(R.id.tv_date, entity.getDate());

        if (entity.getSmsAmount() == null || entity.getSmsAmount().compareTo(BigDecimal.ZERO) == 0) {
            holder.setIntAttribute(R.id.ll_sms, View.GONE);
        } else {
            holder.setIntAttribute(R.id.ll_sms, View.VISIBLE)
                    .setTextValue(R.id.tv_time_sms, entity.getDate())
                    .setTextValue(R.id.tv_money_sms, String.format("- %s", AppHelper.formatScaleDown(entity.getSmsAmount(), 2)))
            ;
        }

        if (entity.getCallAmount() == null || entity.getCallAmount().compareTo(BigDecimal.ZERO) == 0) {
            holder.setIntAttribute(R.id.ll_call, View.GONE);
        } else {
            holder.setIntAttribute(R.id.ll_call, View.VISIBLE)
                    .setTextValue(R.id.tv_time_call, entity.getDate())
                    .setTextValue(R.id.tv_money_call, String.format("- %s", AppHelper.formatScaleDown(entity.getCallAmount(), 2)))
            ;
        }

        if (entity.getRefundAmount() == null || entity.getRefundAmount().compareTo(BigDecimal.ZERO) == 0) {
            holder.setIntAttribute(R.id.ll_refund, View.GONE);
        } else {
            holder.setIntAttribute(R.id.ll_refund, View.VISIBLE)
                    .setTextValue(R.id.tv_time_refund, entity.getDate())
                    .setTextValue(R.id.tv_money_refund, String.format("+ %s", AppHelper.formatScaleDown(entity.getRefundAmount(), 2)))
            ;
        }

        if (entity.getThirdAmount() == null || entity.getThirdAmount().compareTo(BigDecimal.ZERO) == 0) {
            holder.setIntAttribute(R.id.ll_third, View.GONE);
        } else {
            holder.setIntAttribute(R.id.ll_third, View.VISIBLE)
                    .setTextValue(R.id.tv_time_third, entity.getDate())
                    .setTextValue(R.id.tv_money_third, String.format("- %s", AppHelper.formatScaleDown(entity.getThirdAmount(), 2)))
            ;
        }

        if (entity.getVirtualAmount() == null || entity.getVirtualAmount().compareTo(BigDecimal.ZERO) == 0) {
            holder.setIntAttribute(R.id.ll_virtual, View.GONE);
        } else {
            holder.setIntAttribute(R.id.ll_virtual, View.VISIBLE)
                    .setTextValue(R.id.tv_time_virtual, entity.getDate())
                    .setTextValue(R.id.tv_money_virtual, String.format("- %s", AppHelper.formatScaleDown(entity.getVirtualAmount(), 2)))
            ;
        }

        if (entity.getInStockAmount() == null || entity.getInStockAmount().compareTo(BigDecimal.ZERO) == 0) {
            holder.setIntAttribute(R.id.ll_in_stock, View.GONE);
        } else {
            holder.setIntAttribute(R.id.ll_in_stock, View.VISIBLE)
                    .setTextValue(R.id.tv_time_in_stock, entity.getDate())
                    .setTextValue(R.id.tv_money_in_stock, String.format("- %s", AppHelper.formatScaleDown(entity.getInStockAmount(), 2)))
            ;
        }

        holder.setVisible(R.id.ll_item);

        // The listener captures this entity, so the detail screen gets the date of the bound bill.
        holder.setOnItemChildClickListener((parent, itemView, pos) -> onBillItemClick(entity, parent, itemView, pos));
    }

    /**
     * Pull-to-refresh reloads with the current filterParams, not the default ones.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        loadBills();
    }

    public final void loadBills() {
        getViewModel().loadBillList(filterParams);
    }

    public final void initFilter() {
        // A fresh entity with a single time group from FilterEntityHelper.buildStockTimeGroup.
        filterEntity = new FilterEntity();
        FilterEntity.FilterGroupData timeGroup = FilterEntityHelper.buildStockTimeGroup();
        filterEntity.addGroupData(timeGroup);
        String timeText = "时间";
        // Marks only the item titled "今天" as selected and clears every other item. The label stays
        // "时间" when the group is null, empty or has no such item.
        if (timeGroup != null && !timeGroup.getItemList().isEmpty()) {
            for (FilterEntity.FilterItemData itemData : timeGroup.getItemList()) {
                if ("今天".equals(itemData.getTitle())) {
                    itemData.setSelected(true);
                    timeText = "今天";
                } else {
                    itemData.setSelected(false);
                }
            }
        }
        binding.timeText.setText(timeText);
        // Takes the params from the selection just made, so the first load and the popup's initial
        // state match.
        filterParams = filterEntity.getFilterResult();
    }

    public void onFilterChanged(@NonNull Map<String, Object> map, boolean auto) {
        // Params are replaced even when unchanged. A reload happens only when the maps differ and
        // auto is set, so picking the same range twice sends no request.
        boolean result = FilterUtils.mapsDiffer(filterParams, map);
        filterParams = map;
        if (!result) {
            return;
        }
        if (auto) {
            loadBills();
        }
    }
}
