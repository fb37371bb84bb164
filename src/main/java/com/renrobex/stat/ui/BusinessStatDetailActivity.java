/*
 * Shows business statistics for one breakdown, chosen by the int extra INTENT_KEY_DATA_TYPE:
 * values below 99 call loadDetail and fill the list from one of three lists in the detail entity,
 * while 99 calls loadStatByQuery for daily package rows. initView stores dataType and builds a
 * summary grid adapter and a row list adapter. initData builds the time filter from the dateType,
 * startTime and endTime extras, observes both LiveData sources and runs the first request, which
 * reads that dataType. The date button opens a filter popup; a changed result replaces
 * filterResult and reloads. On leaving, the current dateType and time range go back to the caller
 * in the launching intent.
 */
package com.renrobex.stat.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.entity.stat.BusinessStatDetailEntity;
import com.renrobex.base.request.entity.stat.BusinessStatEntity;
import com.renrobex.base.request.entity.stat.StatDTO;
import com.renrobex.base.request.query.FilterEntityHelper;
import com.renrobex.base.utils.RxUtils;
import com.renrobex.stat.R;
import com.renrobex.stat.databinding.ActivityBusinessStatDetailBinding;
import com.renrobex.stat.viewModel.BusinessStatViewModel;
import com.pelvaren.common.filter.OnFilterSelectListener;
import com.pelvaren.common.filter.business.FilterEntity;
import com.pelvaren.common.filter.data.BaseFilterItem;
import com.pelvaren.common.filter.popup.FilterTreePopupWindow;
import com.pelvaren.common.filter.utils.FilterUtils;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.divider.DividerPaintDecoration;
import com.pelvaren.custom.recyclerview.multitype.divider.GridItemDecoration;
import com.pelvaren.custom.utils.CompatUtils;
import com.pelvaren.custom.utils.TimeUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import filter.OnFilterSelectListenerDefaults;

/**
 * 页面描述：统计详情
 */
@Route(path = "/stat/business/detail")
public class BusinessStatDetailActivity extends BaseActivity<ActivityBusinessStatDetailBinding, BusinessStatViewModel> {

    /**
     * 数据过滤的属性
     * 1: 按快递品牌
     * 2: 按员工账号
     * 3: 按存放位置
     * 99：每日包裹详情
     */
    public int dataType;

    /**
     * Grid适配器
     */
    public SimpleMultiTypeAdapter<StatDTO> gridAdapter;

    /**
     * List适配器
     */
    public SimpleMultiTypeAdapter<BusinessStatEntity.StatInfoDTO> listAdapter;

    /**
     * 顶部的筛选条件
     */
    public FilterEntity filterEntity;

    /**
     * 筛选的结果
     */
    public Map<String, Object> filterResult = new HashMap<>();

    /**
     * 筛选的弹窗
     */
    public FilterTreePopupWindow filterPopup;

    @Override
    public int getLayoutId() {
        return R.layout.activity_business_stat_detail;
    }

    @Override
    public void initData() {
        super.initData();
        initFilter();

        // Both observers fill the same two adapters; loadData's branch decides which of the two
        // LiveData sources receives data.
        getViewModel().getDetail().observe(this, this::showDetailData);
        getViewModel().getStat().observe(this, this::showStatData);
        loadData();
    }

    @Override
    public void initListener() {
        super.initListener();
        RxUtils.setOnClick(this, binding.toolbar.backLayout, this::onBackClick);
        // Only the first tap in each 800 ms window opens the popup, so quick repeated taps do not
        // stack show calls.
        RxView.clicks(binding.llDate).throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::showFilterPopup);
    }

    /**
     * 关闭当前界面
     */
    private void onBackClick(Object object) throws Exception {
        finishWithResult();
    }

    @Override
    public void handleBackPress(OnBackPressedCallback callback) {
        // System back takes the same path as the toolbar back button, so the filter result is
        // returned either way.
        finishWithResult();
    }

    @Override
    public void initView() {
        super.initView();
        // A missing extra gives 0, which gets the generic title here and takes the below-99
        // loadDetail branch in loadData.
        dataType = getIntent().getIntExtra("INTENT_KEY_DATA_TYPE", 0);
        if (dataType == 1) {
            binding.toolbar.titleText.setText("按快递品牌");
        } else if (dataType == 2) {
            binding.toolbar.titleText.setText("按员工账号");
        } else if (dataType == 3) {
            binding.toolbar.titleText.setText("按存放位置");
        } else if (dataType == 99) {
            binding.toolbar.titleText.setText("每日包裹详情");
        } else {
            binding.toolbar.titleText.setText("统计详情");
        }
        setupAdapters();
    }

    /**
     * 设置适配器
     */
    public final void setupAdapters() {
        // Grid
        gridAdapter = new SimpleMultiTypeAdapter<>();
        // Each StatDTO becomes a card that shows either a text value or a count, as
        // createGridBinder decides.
        gridAdapter.register(StatDTO.class, createGridBinder());

        // The dimensions are truncated to whole pixels for the decoration.
        int size_6dp = (int) getResources().getDimension(R.dimen.m_dp_6);
        int size_10dp = (int) getResources().getDimension(R.dimen.m_dp_10);
        // This one decoration instance is also added to every nested row grid below, so all grids
        // use the same spacing.
        GridItemDecoration grid = new GridItemDecoration(size_6dp, size_10dp);
        binding.recyclerGrid.addItemDecoration(grid);
        binding.recyclerGrid.setAdapter(gridAdapter);
        // With no item animator, replacing items redraws cells at once, without change animations.
        binding.recyclerGrid.setItemAnimator(null);

        // List
        SimpleItemViewBinder<BusinessStatEntity.StatInfoDTO> listBinder = new SimpleItemViewBinder<>
                (R.layout.item_stat_business_detail_list, (helper, item, position) -> {
                    // 标题
                    if (dataType < 99) {
                        // Breakdown rows (1 to 3) are titled by name; daily rows (99) are titled
                        // by their time value.
                        helper.setTextValue(R.id.tv_title, item.getName());
                    } else {
                        helper.setTextValue(R.id.tv_title, item.getTime());
                    }

                    // 内容
                    RecyclerView rv_list = helper.getView(R.id.rv_list);
                    // Row views are recycled, so the nested grid is set up only the first time a
                    // view is bound. Later binds only replace its items, so layout managers and
                    // decorations are not added again.
                    if (rv_list.getAdapter() == null) {
                        // Daily detail rows use 4 columns; the other breakdowns use 3.
                        rv_list.setLayoutManager(new GridLayoutManager(this, dataType == 99 ? 4 : 3));
                        rv_list.addItemDecoration(grid);

                        SimpleMultiTypeAdapter<StatDTO> adapter = new SimpleMultiTypeAdapter<>();
                        adapter.register(StatDTO.class, createGridBinder());
                        rv_list.setAdapter(adapter);
                    }
                    if (rv_list.getAdapter() instanceof SimpleMultiTypeAdapter) {
                        // Daily rows show the list that includes rates; other rows show the plain
                        // stat list.
                        if (dataType == 99) {
                            ((SimpleMultiTypeAdapter) rv_list.getAdapter()).setItems(item.getBusinessStatListWithRate());
                        }else {
                            ((SimpleMultiTypeAdapter) rv_list.getAdapter()).setItems(item.getBusinessStatList());
                        }
                    }
                });

        listAdapter = new SimpleMultiTypeAdapter<>();
        listAdapter.register(BusinessStatEntity.StatInfoDTO.class, listBinder);

        int dividerColor = CompatUtils.getColorSafe(this, R.color.separate_gray_F0F0F0);
        // The predicate draws a divider under every row except the last. For 5 rows, positions 0
        // to 3 get a divider and position 4 does not.
        DividerPaintDecoration decoration = new DividerPaintDecoration(
                dividerColor,
                getResources().getDimension(com.renrobex.base.R.dimen.m_dp_1),
                LinearLayout.VERTICAL,
                (position, itemCount) -> position != itemCount - 1);
        binding.recyclerLinear.addItemDecoration(decoration);
        binding.recyclerLinear.setAdapter(listAdapter);
        binding.recyclerLinear.setItemAnimator(null);

    }

    public final void initFilter() {
        filterEntity = new FilterEntity();
        // The time group is the only group in this filter, and updateDateText later looks it up by
        // its group type.
        FilterEntity.FilterGroupData timeGroupData = FilterEntityHelper.buildSelectTimeGroup();
        filterEntity.addGroupData(timeGroupData);

        // dateType 和 startTime, endTime 同时设置
        int dateType = getIntent().getIntExtra("dateType", 0);
        String startTime = getIntent().getStringExtra("startTime");
        String endTime = getIntent().getStringExtra("endTime");
        for (FilterEntity.FilterItemData item : timeGroupData.getItemList()) {
            // The item titled "今天" is made the default and the others are cleared. Each item then
            // also receives the caller's dateType and time range through
            // resetTimeSelectWithCustom.
            if ("今天".equals(item.getTitle())) {
                item.setItemDefault(true, false, timeGroupData);
            } else {
                item.setSelected(false);
            }
            item.resetTimeSelectWithCustom(timeGroupData, "dateType", dateType, startTime, endTime);
        }

        // This result is taken before loadData runs in initData, so the first request already uses
        // the caller's time range.
        filterResult = filterEntity.getFilterResult();
        updateDateText();
    }

    /**
     * 带着当前的筛选结果关闭页面
     */
    public final void finishWithResult() {
        // Returns early if the activity is already finishing, so a second back event does not set
        // the result or call finish again.
        if (isFinishing()) {
            return;
        }
        // The launching intent is reused as the result. A key missing from filterResult therefore
        // leaves the caller's original extra in place, and any other extras are sent back too.
        Intent intent = getIntent();
        if (filterResult.containsKey("dateType")) {
            intent.putExtra("dateType", (Integer) filterResult.get("dateType"));
        }
        if (filterResult.containsKey("startTime")) {
            intent.putExtra("startTime", String.valueOf(filterResult.get("startTime")));
        }
        if (filterResult.containsKey("endTime")) {
            intent.putExtra("endTime", String.valueOf(filterResult.get("endTime")));
        }
        setResult(RESULT_FIRST_USER, intent);
        finish();
    }

    /**
     * 请求数据
     */
    public void loadData() {
        if (dataType < 99) {
            // dataType is passed through for 1 to 3, and also for 0 when the extra was missing.
            getViewModel().loadDetail(dataType, filterResult);
        }else {
            getViewModel().loadStatByQuery(filterResult);
        }
    }

    /**
     * 显示统计详情数据
     */
    private void showDetailData(BusinessStatDetailEntity entity) {
        // A null entity is ignored. A dataType outside 1 to 3 updates only the summary grid and
        // leaves the list as it was.
        if (entity != null) {
            gridAdapter.setItems(entity.getBusinessStatList());
            switch (dataType) {
                case 1:
                    listAdapter.setItems(entity.getEidDataList());
                    break;
                case 2:
                    listAdapter.setItems(entity.getUidDataList());
                    break;
                case 3:
                    listAdapter.setItems(entity.getAddressIdDataList());
                    break;
            }
        }
    }

    /**
     * 显示统计数据
     */
    private void showStatData(BusinessStatEntity entity) {
        if (entity != null) {
            gridAdapter.setItems(entity.getBusinessStatList());
            listAdapter.setItems(entity.getDataList());
        }
    }

    public final SimpleItemViewBinder<StatDTO> createGridBinder() {
        // hasText picks the layout. For example, an item with no text and count 12 shows "12" in
        // tv_total, makes ll_num visible and hides tv_content.
        return new SimpleItemViewBinder<StatDTO>(R.layout.item_stat_grid_list, (helper, item, position) -> {
            helper.setTextValue(R.id.tv_title, item.getTitle());
            if (item.hasText()) {
                helper.setTextValue(R.id.tv_content, item.getContent())
                        .setIntAttribute(R.id.ll_num, View.GONE).setIntAttribute(R.id.tv_content, View.VISIBLE);
            } else {
                helper.setTextValue(R.id.tv_total, "" + item.getCount())
                        .setIntAttribute(R.id.ll_num, View.VISIBLE).setIntAttribute(R.id.tv_content, View.GONE);
            }
        });
    }

    /**
     * 弹出筛选弹窗
     */
    private void showFilterPopup(Object o) throws Exception {
        // The popup is created on first use and reused afterwards; each show passes the same
        // filterEntity, so earlier selections carry over.
        if (filterPopup == null) {
            filterPopup = new FilterTreePopupWindow(this, 1);
        }
        filterPopup.show(filterEntity, new OnFilterSelectListener() {
            @Override
            public void onItemSelected(BaseFilterItem baseFilterItem) {
                // Every callback except onResult and onCheckFilter is passed on to the shared
                // default handlers.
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
            public void onResult(@NonNull Map<String, Object> filterResult, @NonNull List<FilterEntity.FilterItemData> selectedItems) {
                // The parameter shadows the field of the same name; the popup's map goes to
                // applyFilterResult, which decides whether to reload.
                applyFilterResult(filterResult);
                if (selectedItems.isEmpty()) {
                    // With nothing selected, the label is set to today directly, without scanning
                    // the group.
                    setDateTextToday();
                } else {
                    updateDateText();
                }
            }

            @Override
            public boolean onCheckFilter(@Nullable Map<String, Object> result) {
                // FilterEntityHelper.checkTimeRange decides whether the chosen range is valid.
                return FilterEntityHelper.checkTimeRange(result);
            }
        });
    }

    public final void updateDateText() {
        if (filterResult == null) {
            return;
        }
        // 指定 时间筛选的组 FILTER_TYPE_STOCK_TIME
        FilterEntity.FilterGroupData timeGroup = null;
        // The loop has no break, so if several groups have this type, the last one is used.
        for (FilterEntity.FilterGroupData grp : filterEntity.getGroupList()) {
            if ("FILTER_TYPE_STOCK_TIME".equals(grp.getGroupType())) {
                timeGroup = grp;
            }
        }
        if (timeGroup == null) {
            return;
        }

        String dateLabel = null;
        FilterEntity.FilterItemData selectedItem = null;
        // 获取组里面选中的条目
        for (FilterEntity.FilterItemData item : timeGroup.getItemList()) {
            // The first selected item that has a dateType sets the label, and the loop then stops.
            if (!item.isSelected()) {
                continue;
            }
            Integer dateTypeOfItem = item.getIntegerValue("dateType");
            // 没有日期类型的条目跳过
            if (dateTypeOfItem == null) {
                continue;
            }
            // 选择自定义
            if (dateTypeOfItem == Enums.FilterDateType.CUSTOMER.getValue()) {
                String startValue = timeGroup.getStringExtraData("KEY_TIME_START_VALUE");
                String endValue = timeGroup.getStringExtraData("KEY_TIME_END_VALUE");
                // A custom choice without both dates shows the item's own title instead of a
                // range.
                if (TextUtils.isEmpty(startValue) || TextUtils.isEmpty(endValue)) {
                    dateLabel = item.getTitle();
                } else {
                    // Both dates are parsed as yyyy-MM-dd and shown as MM.dd, joined by a hyphen
                    // into a short range label.
                    long startTime = TimeUtils.string2Millis(startValue, "yyyy-MM-dd");
                    long endTime = TimeUtils.string2Millis(endValue, "yyyy-MM-dd");
                    dateLabel = String.format("%s-%s",
                            TimeUtils.millis2String(startTime, "MM.dd"),
                            TimeUtils.millis2String(endTime, "MM.dd"));
                }
            } else {
                dateLabel = item.getTitle();
            }
            selectedItem = item;
            break;
        }
        // 没有选中的条目 ==> 今天
        if (selectedItem == null) {
            dateLabel = "今天";
        }
        binding.tvDate.setText(dateLabel);
    }

    /**
     * 设置日期筛选的显示值为 今天
     */
    public final void setDateTextToday() {
        binding.tvDate.setText("今天");
    }

    public void applyFilterResult(Map<String, Object> newFilter) {
        // A null result is ignored, so the previous filter and data stay in place.
        if (newFilter == null) {
            return;
        }
        // The maps are compared before the field is replaced. Confirming the same range again
        // stores the new map but sends no request.
        boolean changed = FilterUtils.mapsDiffer(filterResult, newFilter);
        filterResult = newFilter;
        if (changed) {
            loadData();
        }
    }
}
