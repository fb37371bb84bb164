/*
 * Shows business statistics for a time range chosen in a filter popup and lets the user open a
 * detail screen for three kinds of data. filterParams is the shared query state: initFilter builds
 * it with the "今天" (today) entry preselected, and it is then replaced by a popup result or by a
 * range returned from the detail screen. requestStatData sends filterParams to the view model,
 * whose stat LiveData feeds showStatEntity to fill the grid and the three totals. putFilterArgs
 * passes the same range to the detail screen, which is opened with request code 512 so
 * onActivityResult can pick up a range changed there.
 */
package com.renrobex.stat.ui;

import android.annotation.SuppressLint;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.request.entity.stat.BusinessStatEntity;
import com.renrobex.base.request.entity.stat.StatDTO;
import com.renrobex.base.request.query.FilterEntityHelper;
import com.renrobex.base.utils.DialogUtils;
import com.renrobex.stat.R;
import com.renrobex.stat.databinding.ActivityBusinessStatBinding;
import com.renrobex.stat.viewModel.BusinessStatViewModel;
import com.pelvaren.architecture.router.XbdBundle;
import com.pelvaren.architecture.router.XbdRouter;
import com.pelvaren.common.filter.OnFilterSelectListener;
import com.pelvaren.common.filter.business.FilterEntity;
import com.pelvaren.common.filter.data.BaseFilterItem;
import com.pelvaren.common.filter.popup.FilterTreePopupWindow;
import com.pelvaren.common.filter.utils.FilterUtils;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.divider.GridItemDecoration;
import com.pelvaren.custom.recyclerview.multitype.holder.ViewHolderHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import filter.OnFilterSelectListenerDefaults;

@Route(path = "/stat/business/main")
public class BusinessStatActivity extends BaseActivity<ActivityBusinessStatBinding, BusinessStatViewModel> {
    /**
     * Created in initRecyclerView; it must exist before showStatEntity runs, or setItems throws a
     * NullPointerException.
     */
    public SimpleMultiTypeAdapter<StatDTO> adapter;

    /**
     * Created on the first tap of the date row and reused for later taps.
     */
    public FilterTreePopupWindow filterPopup;
    /**
     * Built in initFilter; updateDateFilterLabel and onActivityResult iterate its groups, so they
     * need initFilter to have run.
     */
    public FilterEntity filterEntity;
    /**
     * Always replaced as a whole, never merged, by initFilter, applyFilterResult and
     * onActivityResult.
     */
    public Map<String, Object> filterParams = new HashMap<>();

    /**
     * The count is joined with "" so that setTextValue gets text, e.g. a count of 5 shows as "5".
     */
    public static void bindGridItem(ViewHolderHelper helper, StatDTO item, int position) {
        helper.setTextValue(R.id.tv_title, item.getTitle())
                .setTextValue(R.id.tv_total, item.getCount() + "");
    }

    private void showStatEntity(BusinessStatEntity entity) {
        // A null entity leaves the list and totals showing their previous values.
        if (null != entity) {
            adapter.setItems(entity.getBusinessStatList());
            binding.tvTotalExpress.setText(entity.getEidCount() + "");
            binding.tvTotalUser.setText(entity.getUidCount() + "");
            binding.tvTotalPosition.setText(entity.getAddressIdCount() + "");
        }
    }

    private void showFilterPopup(Object o) throws Exception {
        if (null == filterPopup) {
            filterPopup = new FilterTreePopupWindow(this, 1);

        }
        // A new listener is passed on every show; most callbacks only forward to
        // OnFilterSelectListenerDefaults, and only onResult and onCheckFilter change this screen.
        filterPopup.show(filterEntity, new OnFilterSelectListener() {
            @Override
            public void onItemSelected(BaseFilterItem baseFilterItem) {
                OnFilterSelectListenerDefaults.onItemSelected(this, baseFilterItem);
            }

            @Override
            public void onCancel() {
                OnFilterSelectListenerDefaults.onFilterCancel(this);
            }

            @Override
            public void onConfirm() {
                OnFilterSelectListenerDefaults.onFilterDismiss(this);
            }

            @Override
            public void onClear() {
                OnFilterSelectListenerDefaults.onFilterReset(this);
            }

            @Override
            public void onTitleChanged(String s) {
                OnFilterSelectListenerDefaults.onActionSelected(this, s);
            }

            @Override
            public void onResult(@NonNull Map<String, Object> params, @NonNull List<FilterEntity.FilterItemData> selectedItems) {
                // The params are applied before the label is chosen, so an empty selection still
                // updates the query even though the label falls back to "今天".
                applyFilterResult(params);
                // 时间筛选标题
                if (selectedItems.isEmpty()) {
                    resetDateLabelToToday();
                } else {
                    // 更新标题
                    updateDateFilterLabel();
                }
            }

            @Override
            public boolean onCheckFilter(@Nullable Map<String, Object> params) {
                // Validation of the chosen range is left to FilterEntityHelper.checkTimeRange.
                return FilterEntityHelper.checkTimeRange(params);
            }
        });
    }

    /**
     * The three openDetail methods differ only in INTENT_KEY_DATA_TYPE (1, 2 or 3); all use
     * request code 512, which onActivityResult checks.
     */
    private void openDetailTypeOne(Object o) throws Exception {
        XbdBundle extras = new XbdBundle();
        putFilterArgs(extras);
        extras.putInt("INTENT_KEY_DATA_TYPE", 1);
        XbdRouter.forPath("/stat/business/detail")
                .withBundle(extras).navigateForResult(this, 512);
    }

    private void openDetailTypeTwo(Object o) throws Exception {
        XbdBundle extras = new XbdBundle();
        putFilterArgs(extras);
        extras.putInt("INTENT_KEY_DATA_TYPE", 2);
        XbdRouter.forPath("/stat/business/detail")
                .withBundle(extras).navigateForResult(this, 512);
    }

    private void openDetailTypeThree(Object o) throws Exception {
        XbdBundle extras = new XbdBundle();
        putFilterArgs(extras);
        extras.putInt("INTENT_KEY_DATA_TYPE", 3);
        XbdRouter.forPath("/stat/business/detail")
                .withBundle(extras).navigateForResult(this, 512);
    }

    /**
     * Copies only the keys present in filterParams; dateType must be an Integer or the cast
     * throws, while the start and end times are turned into text with String.valueOf.
     */
    public final void putFilterArgs(@NonNull XbdBundle extras) {
        if (filterParams.containsKey("dateType")) {
            extras.putSerializable("dateType", (Integer) filterParams.get("dateType"));
        }
        if (filterParams.containsKey("startTime")) {
            extras.putString("startTime", String.valueOf(filterParams.get("startTime")));
        }
        if (filterParams.containsKey("endTime")) {
            extras.putString("endTime", String.valueOf(filterParams.get("endTime")));
        }
    }

    public final void initRecyclerView() {
        SimpleItemViewBinder<StatDTO> itemViewBinder = new SimpleItemViewBinder<StatDTO>(
                R.layout.item_stat_grid_list, BusinessStatActivity::bindGridItem);
        adapter = new SimpleMultiTypeAdapter<>();
        adapter.register(StatDTO.class, itemViewBinder);
        // The dimensions are truncated to whole pixels by the int cast.
        GridItemDecoration decoration = new GridItemDecoration((int) getResources().getDimension(R.dimen.m_dp_6), (int) getResources().getDimension(R.dimen.m_dp_10));
        binding.recyclerGrid.addItemDecoration(decoration);
        binding.recyclerGrid.setAdapter(adapter);
        // With no item animator, replacing the items in showStatEntity redraws the grid without
        // change animations.
        binding.recyclerGrid.setItemAnimator(null);
    }

    /**
     * Of the time group's items, only the one titled "今天" is marked default and all others are
     * deselected; if no item has that title, none is selected.
     */
    public final void initFilter() {
        filterEntity = new FilterEntity();
        FilterEntity.FilterGroupData groupData = FilterEntityHelper.buildSelectTimeGroup();
        filterEntity.addGroupData(groupData);
        for (FilterEntity.FilterItemData itemData : groupData.getItemList()) {
            if ("今天".equals(itemData.getTitle())) {
                itemData.setItemDefault(true, true, groupData);
            } else {
                itemData.setSelected(false);
            }
        }
        // The parameters are a snapshot taken after the default is set, so they describe today's
        // range.
        filterParams = filterEntity.getFilterResult();
        // 筛选初始化
        resetDateLabelToToday();
    }

    public final void updateDateFilterLabel() {
        if (null == filterParams) {
            return;
        }
        FilterEntity.FilterGroupData groupData = null;
        // The loop does not stop at a match, so with several FILTER_TYPE_STOCK_TIME groups the
        // last one wins.
        for (FilterEntity.FilterGroupData entity : filterEntity.getGroupList()) {
            if ("FILTER_TYPE_STOCK_TIME".equals(entity.getGroupType())) {
                groupData = entity;
            }
        }
        if (null == groupData) {
            return;
        }
        // 数据日期查询筛选项的标题显示
        FilterEntity.FilterItemData timeSection = null;
        // The first selected item carrying a dateType supplies the label; with none, the label
        // falls back to "今天".
        for (FilterEntity.FilterItemData itemData : groupData.getItemList()) {
            if (itemData.isSelected() && itemData.getIntegerValue("dateType") != null) {
                timeSection = itemData;
                break;
            }
        }
        binding.tvDate.setText(timeSection != null ? timeSection.getTitle() : "今天");
    }

    public void applyFilterResult(Map<String, Object> newParams) {
        if (newParams == null) {
            return;
        }
        // A reload happens only when the maps differ, e.g. confirming the same range again sends
        // no request.
        boolean needReload = FilterUtils.mapsDiffer(filterParams, newParams);
        // 更新筛选参数
        filterParams = newParams;
        // 触发数据重新加载
        if (needReload) {
            requestStatData();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        super.initData();
        // 初始化Filter控件 & filterEntity
        initFilter();
        // viewModel监听
        getViewModel().getStat().observe(this, this::showStatEntity);
        // 初始化数据请求
        requestStatData();
    }

    @Override
    public void initListener() {
        super.initListener();
        // Each click stream keeps only the first click in any 800 ms window, so a double tap opens
        // one popup or detail screen, and it is tied to the activity's lifecycle through
        // bindLifecycle.
        RxView.clicks(binding.toolbar.backLayout).throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle()).subscribe(this::onBackClicked);
        RxView.clicks(binding.llDate).throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle()).subscribe(this::showFilterPopup);
        RxView.clicks(binding.ivQuestion).throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle()).subscribe(this::showHelpDialog);


        RxView.clicks(binding.tvDetailExpress).throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle()).subscribe(this::openDetailTypeOne);
        RxView.clicks(binding.tvDetailUser).throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle()).subscribe(this::openDetailTypeTwo);
        RxView.clicks(binding.tvDetailPosition).throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle()).subscribe(this::openDetailTypeThree);
    }

    @Override
    public void initView() {
        super.initView();
        binding.toolbar.titleText.setText("业务统计");
        // 初始化RecyclerView
        initRecyclerView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_FIRST_USER from the detail screen with request code 512 carries a new time
        // range.
        if (RESULT_FIRST_USER == resultCode && 512 == requestCode && null != data) {
            // 解包返回的结果
            int newDateType = data.getIntExtra("dateType", 0);
            String newStartTime = data.getStringExtra("startTime");
            String newEndTime = data.getStringExtra("endTime");
            // 查找 统计数据时间筛选项
            FilterEntity.FilterGroupData groupData = null;
            for (FilterEntity.FilterGroupData entity : filterEntity.getGroupList()) {
                if ("FILTER_TYPE_STOCK_TIME".equals(entity.getGroupType())) {
                    groupData = entity;
                }
            }
            if (null != groupData) {
                // Every item in the time group is reset with the returned range, letting the group
                // decide which item now holds it.
                for (FilterEntity.FilterItemData timeSection : groupData.getItemList()) {
                    timeSection.resetTimeSelectWithCustom(groupData, "dateType",
                            newDateType, newStartTime, newEndTime);
                }

                // Unlike applyFilterResult, this path reloads without comparing against the
                // previous parameters.
                filterParams = filterEntity.getFilterResult();
                // 更新标题
                updateDateFilterLabel();
                // runOnUiThread runs the request at once when already on the main thread,
                // otherwise it posts it there.
                runOnUiThread(this::requestStatData);
            }
        }
    }

    private void onBackClicked(Object o) throws Exception {
        // Closes the screen without setting a result.
        finish();
    }

    private void showHelpDialog(Object o) throws Exception {
        // Shows a one-button dialog explaining the terms used in the totals.
        DialogUtils.showConfirmDialog(this,
                "1.出库指当日出库的所有数据（不包括退件）\n2.派送指当日出库的入库时设置送货上门的包裹。",
                "我知道了", null, DialogUtils.DialogStyle.WHITE_BLUE_LEFT, null, null);
    }

    /**
     * Changes only the label; filterParams is left as it is.
     */
    public final void resetDateLabelToToday() {
        binding.tvDate.setText("今天");
    }

    public void requestStatData() {
        // The result comes back through getStat, which initData observes.
        getViewModel().loadStat(filterParams);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_business_stat;
    }
}
