/*
 * Drives a business-statistics screen: it keeps one time filter, loads statistics and cached shelf
 * numbers for it, shows them in two grids and a few counters, and opens detail screens that get
 * the current time range. `filterEntity` holds the time-filter model, and `filterParams` is the
 * map taken from it. Both are shared by the filter popup, the detail launchers, grid-item
 * navigation and `refreshData`. A changed range comes back either from the popup
 * (`setFilterParams`) or from a detail screen's result (`onFilterResult`), and each path rewrites
 * `filterParams`, updates the time label and reloads. `initFilter` has to run before the first
 * `refreshData` so the load has the default range.
 */
package com.renrobex.stat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jakewharton.rxbinding2.view.RxView;
import com.renrobex.base.BaseFragment;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.constant.StatEnums;
import com.renrobex.base.event.AppEvent;
import com.renrobex.base.request.entity.sendno.ShelfNoEntity;
import com.renrobex.base.request.entity.stat.BusinessStatEntity;
import com.renrobex.base.request.entity.stat.StatDTO;
import com.renrobex.base.request.query.FilterEntityHelper;
import com.renrobex.base.router.service.MineService;
import com.renrobex.base.utils.DialogUtils;
import com.renrobex.base.utils.RxUtils;
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.stat.databinding.FragmentStatBinding;
import com.renrobex.stat.viewModel.BusinessStatViewModel;
import com.pelvaren.architecture.router.XbdBundle;
import com.pelvaren.architecture.router.XbdRouter;
import com.pelvaren.architecture.utils.ArouterUtils;
import com.pelvaren.common.filter.OnFilterSelectListener;
import com.pelvaren.common.filter.business.FilterEntity;
import com.pelvaren.common.filter.data.BaseFilterItem;
import com.pelvaren.common.filter.popup.FilterTreePopupWindow;
import com.pelvaren.common.filter.utils.FilterUtils;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.divider.GridItemDecoration;
import com.pelvaren.custom.recyclerview.multitype.holder.ViewHolderHelper;
import com.pelvaren.custom.rxbus.RxBus;
import com.pelvaren.custom.thread.AppExecutors;
import com.pelvaren.custom.utils.TimeUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import filter.OnFilterSelectListenerDefaults;

/**
 * Reloads when created and every time it is unhidden, so the counters follow the selected time
 * range.
 */
public class StatFragment extends BaseFragment<FragmentStatBinding, BusinessStatViewModel> {
    /**
     * Feeds `recyclerViewSecond` with the stock list of each statistics result, while
     * `statAdapter` feeds `recyclerView` with the general list.
     */
    public SimpleMultiTypeAdapter<StatDTO> stockAdapter;
    public SimpleMultiTypeAdapter<StatDTO> statAdapter;

    public FilterTreePopupWindow filterPopup;
    /**
     * Holds the single time-filter group; the popup edits its items in place and `getFilterResult`
     * turns the current selection into a map.
     */
    public FilterEntity filterEntity;
    /**
     * Parameters sent to `loadStat` and copied into detail intents; `initFilter`,
     * `setFilterParams` and `onFilterResult` replace the whole map rather than editing it.
     */
    public Map<String, Object> filterParams = new HashMap<>();

    /**
     * Every detail screen opened here goes through this launcher, so a time range chosen there
     * comes back to `onFilterResult`.
     */
    public ActivityResultLauncher<Intent> detailLauncher;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_stat;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void initData() {
        super.initData();
        initFilter();

        // The observer is attached before the first load so that load's result is bound;
        // `initFilter` runs first so `refreshData` sends the default range.
        getViewModel().getStat().observe(this, this::bindStatEntity);
        refreshData();
        loadStatData();

        // Asks other listeners on the bus to refresh the unread count; `onHiddenChanged` posts the
        // same event when the screen is shown again.
        RxBus.getInstance().post(new AppEvent(AppEvent.EVENT_CODE_REFRESH_UNREAD_COUNT));
    }

    /**
     * Calls the server only while local storage says the station has not passed review; once it
     * has, no dialog can appear.
     */
    public final void loadStatData() {
        //未认证
        if (!StorageUtils.isStationExamineSuccess()) {
            getViewModel().loadExamineStatus(this::showAuditFailDialog);
        }
    }


    private void showAuditFailDialog(boolean isSuccess, Boolean auditStatus) {
        // `Boolean.FALSE.equals` means a null status shows nothing, and only an explicit false
        // opens the dialog; `isSuccess` is not consulted.
        if (Boolean.FALSE.equals(auditStatus)) {
            String content = "驿站信息审核中，急需通过请联系客服";
            // Confirming opens the feedback screen through `openMineService`; cancelling has no
            // callback.
            DialogUtils.showConfirmDialog(getActivity(), content,
                    "取消", "确认", DialogUtils.DialogStyle.WHITE_BLUE_CENTER, this::openMineService, null);
        }
    }

    private void openMineService() {
        MineService.openFeedback(getContext());
    }

    @Override
    public void initListener() {
        // Every click stream below drops taps arriving within 800 ms of the last accepted one and
        // is bound to the destroy lifecycle, so no subscription outlives the view.
        super.initListener();
        //请求帮助
        RxView.clicks(binding.toolbar.rightOpIcon)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycleToDestroy())
                .subscribe(this::showStatHelpDialog);
        RxView.clicks(binding.linearLayout)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycleToDestroy())
                .subscribe(this::showFilterPopup);

        RxView.clicks(binding.textViewFour)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycleToDestroy())
                .subscribe(this::openBusinessDetailAll);

        RxView.clicks(binding.textViewOne)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycleToDestroy())
                .subscribe(this::openBusinessDetailByBrand);

        RxView.clicks(binding.textViewFive)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycleToDestroy())
                .subscribe(this::openBusinessDetailByStaff);

        RxView.clicks(binding.textViewTwo)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycleToDestroy())
                .subscribe(this::openBusinessDetailByLocation);

        RxView.clicks(binding.textViewThree)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycleToDestroy())
                .subscribe(this::openShelfNoDetail);

        // The stock-count hint icon uses the shared throttle helper instead of an inline stream.
        RxUtils.throttleClick(this, binding.imageView, this::showStockCountTip);
    }

    @Override
    public void initView() {
        super.initView();
        binding.toolbar.backLayout.setVisibility(View.GONE);
        binding.toolbar.titleText.setText("业务统计");
        binding.toolbar.rightOpIcon.setBackgroundResource(R.drawable.icon_question_white);
        binding.toolbar.rightOpIcon.setVisibility(View.VISIBLE);
        // The help icon's word sits before it in the toolbar; a tap on the word is a tap on the icon.
        binding.toolbar.rightOpText.setText("帮助");
        // Forwarding through `performClick` makes the label go through the same throttled stream
        // as the icon.
        binding.toolbar.rightOpText.setOnClickListener(v -> binding.toolbar.rightOpIcon.performClick());

        // Results from every detail screen arrive at `onFilterResult`.
        detailLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onFilterResult);
        initAdapters();
    }

    /**
     * One item binder and one grid decoration (6dp margin dimension, 10dp padding dimension) are
     * shared by both lists, so both grids lay out identically; item animators are removed so each
     * reload redraws without animation.
     */
    public final void initAdapters() {
        SimpleItemViewBinder itemBinder = new SimpleItemViewBinder<>(R.layout.item_stat_grid_list, this::bindItem);
        statAdapter = new SimpleMultiTypeAdapter<>();
        statAdapter.register(StatDTO.class, itemBinder);
        int margin = (int) getResources().getDimension(R.dimen.m_dp_6);
        int padding = (int) getResources().getDimension(R.dimen.m_dp_10);
        GridItemDecoration itemDecoration = new GridItemDecoration(margin, padding);
        binding.recyclerView.addItemDecoration(itemDecoration);
        binding.recyclerView.setAdapter(statAdapter);
        binding.recyclerView.setItemAnimator(null);

        stockAdapter = new SimpleMultiTypeAdapter<>();
        stockAdapter.register(StatDTO.class, itemBinder);
        binding.recyclerViewSecond.addItemDecoration(itemDecoration);
        binding.recyclerViewSecond.setAdapter(stockAdapter);
        binding.recyclerViewSecond.setItemAnimator(null);
    }

    /**
     * An item with text shows `tv_content` and hides the number block; otherwise its count goes
     * into `tv_total`, e.g. count 12 becomes "12". The click on `ll_item` is then routed to
     * `onItemClick` with the item bound at this position.
     */
    private void bindItem(ViewHolderHelper helper, StatDTO item, int position) {
        helper.setTextValue(R.id.tv_title, item.getTitle());
        if (item.hasText()) {
            helper.setTextValue(R.id.tv_content, item.getContent())
                    .setIntAttribute(R.id.ll_num, View.GONE)
                    .setIntAttribute(R.id.tv_content, View.VISIBLE);
        } else {
            helper.setTextValue(R.id.tv_total, item.getCount() + "")
                    .setIntAttribute(R.id.ll_num, View.VISIBLE)
                    .setIntAttribute(R.id.tv_content, View.GONE);
        }
        helper.binder.bindClick(R.id.ll_item);
        helper.setOnItemChildClickListener((parent, view, p) ->
                onItemClick(item, parent, view, p)
        );
    }

    private void onItemClick(StatDTO item, ViewGroup root, View view, int position) {
        // Only taps on the item container of items whose stock type is not NONE navigate; other
        // items show data only.
        if (R.id.ll_item == view.getId() && item.getStockType() != StatEnums.StockType.NONE) {
            XbdBundle bundle = new XbdBundle()
                    .putSerializable("INTENT_KEY_STAT_STOCK_TYPE", item.getStockType());
            // Count items also pass their title, the time label currently shown and the current
            // filter map, so the stock list opens on the same range; text items pass only the
            // stock type.
            if (!item.hasText()) {
                bundle.putString("INTENT_KEY_TITLE", item.getTitle());
                bundle.putString("INTENT_KEY_TITLE_EXTRA", binding.shapeTextView.getText().toString());
                bundle.putSerializable("INTENT_KEY_MAP", (Serializable) filterParams);
            }

            XbdRouter.forPath("/home/stock/list").withBundle(bundle).navigate();
        }
    }

    /**
     * A null result leaves the grids and counters as they were; counts are turned into text by
     * concatenating with "".
     */
    private void bindStatEntity(BusinessStatEntity businessStatEntity) {
        if (businessStatEntity != null) {
            stockAdapter.setItems(businessStatEntity.getBusinessStatStockList());
            statAdapter.setItems(businessStatEntity.getBusinessStatList());

            binding.textViewSix.setText(businessStatEntity.getEidCount() + "");
            binding.textViewNine.setText(businessStatEntity.getUidCount() + "");
            binding.textViewSeven.setText(businessStatEntity.getAddressIdCount() + "");
        }
    }

    /**
     * One-button help dialog explaining how outbound, home-delivery, stock and return figures are
     * counted; there are no callbacks.
     */
    private void showStatHelpDialog(Object object) throws Exception {
        String content = "1.出库指当日出库的所有数据（不包括退件）\n" +
                "2.送货上门指当日出库的入库时设置送货上门的包裹。\n" +
                "3.库存、退回件统计的是90天内的数据";
        DialogUtils.showConfirmDialog(getContext(), content, null, "我知道了",
                DialogUtils.DialogStyle.WHITE_BLUE_LEFT, null, null);
    }

    /**
     * Warning dialog stating that stock figures run to the current day and update hourly; the
     * trailing false is passed through to the dialog helper.
     */
    private void showStockCountTip(Object object) throws Exception {
        DialogUtils.showWarningDialog(getContext(), "统计截止到当天的在库件数据，每1小时更新1次数据。",
                null, "我知道了", DialogUtils.DialogStyle.WHITE_BLUE_CENTER, null, null,false);
    }

    /**
     * The popup is built on first use and reused; each show hands it the same `filterEntity` and a
     * fresh listener. Most callbacks go to the shared defaults, while `onCheckFilter` lets
     * `checkTimeRange` accept or reject the chosen range.
     */
    private void showFilterPopup(Object object) throws Exception {
        if (filterPopup == null) {
            filterPopup = new FilterTreePopupWindow(getContext(), 1);
        }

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
            public boolean onCheckFilter(@Nullable Map<String, Object> map) {
                return FilterEntityHelper.checkTimeRange(map);
            }

            @Override
            public void onResult(@NonNull Map<String, Object> result, @NonNull List<FilterEntity.FilterItemData> resultList) {
                // Reloads only if the map actually changed. An empty selection list puts back the
                // default label; otherwise the label is recomputed from the selected item.
                setFilterParams(result);
                if (resultList.isEmpty()) {
                    resetTimeLabel();
                } else {
                    updateTimeLabel();
                }
            }
        });

    }

    /**
     * Builds a new filter holding only the time group, marks "近7天" (last 7 days) as the default
     * selection and clears every other item. `filterParams` is then taken from that selection, so
     * the default load and the label agree.
     */
    public final void initFilter() {
        filterEntity = new FilterEntity();
        FilterEntity.FilterGroupData filterGroupData = FilterEntityHelper.buildSelectTimeGroup();
        filterEntity.addGroupData(filterGroupData);
        for (FilterEntity.FilterItemData item : filterGroupData.getItemList()) {
            if ("近7天".equals(item.getTitle())) {
                item.setItemDefault(true, true, filterGroupData);
            } else {
                item.setSelected(false);
            }
        }

        filterParams = filterEntity.getFilterResult();
        resetTimeLabel();
    }

    /**
     * All four business detail openers build the same route, do nothing if no intent can be built,
     * copy the time extras and differ only in data type: 99 for all, 1 brand, 2 staff, 3 location.
     */
    private void openBusinessDetailAll(Object object) throws Exception {
        final Intent intent = ArouterUtils.buildIntent(getActivity(), "/stat/business/detail");
        if (intent == null) return;
        putFilterExtras(intent);
        intent.putExtra("INTENT_KEY_DATA_TYPE", 99);
        detailLauncher.launch(intent);
    }

    private void openBusinessDetailByBrand(Object object) throws Exception {
        final Intent intent = ArouterUtils.buildIntent(getActivity(), "/stat/business/detail");
        if (intent == null) return;
        putFilterExtras(intent);
        intent.putExtra("INTENT_KEY_DATA_TYPE", 1);
        detailLauncher.launch(intent);
    }

    private void openBusinessDetailByStaff(Object object) throws Exception {
        final Intent intent = ArouterUtils.buildIntent(getActivity(), "/stat/business/detail");
        if (intent == null) return;
        putFilterExtras(intent);
        intent.putExtra("INTENT_KEY_DATA_TYPE", 2);
        detailLauncher.launch(intent);
    }

    private void openBusinessDetailByLocation(Object object) throws Exception {
        final Intent intent = ArouterUtils.buildIntent(getActivity(), "/stat/business/detail");
        if (intent == null) return;
        putFilterExtras(intent);
        intent.putExtra("INTENT_KEY_DATA_TYPE", 3);
        detailLauncher.launch(intent);
    }

    /**
     * The shelf-number detail gets no time extras, but still goes through `detailLauncher`, so its
     * result is handled as well.
     */
    private void openShelfNoDetail(Object object) throws Exception {
        final Intent intent = ArouterUtils.buildIntent(getActivity(), "/stat/business/detailShelfNo");
        if (intent == null) return;
        detailLauncher.launch(intent);
    }

    /**
     * Only `RESULT_FIRST_USER` (value 1) carries a new range. `dateType` falls back to 0 when
     * missing, and each item of the time group is reselected from these values before
     * `filterParams` is rebuilt. Unlike `setFilterParams`, the reload is always posted, without
     * comparing maps.
     */
    private void onFilterResult(final ActivityResult result) {
        if (Activity.RESULT_FIRST_USER == result.getResultCode()) {
            Intent intent = result.getData();
            if (intent == null) return;
            int dateType = intent.getIntExtra("dateType", 0);
            String startTime = intent.getStringExtra("startTime");
            String endTime = intent.getStringExtra("endTime");
            // the last time group in the list is the one applied
            FilterEntity.FilterGroupData groupData = null;
            for (FilterEntity.FilterGroupData item : filterEntity.getGroupList()) {
                if ("FILTER_TYPE_STOCK_TIME".equals(item.getGroupType())) {
                    groupData = item;
                }
            }

            if (groupData != null) {
                for (FilterEntity.FilterItemData itemData : groupData.getItemList()) {
                    itemData.resetTimeSelectWithCustom(groupData, "dateType", dateType, startTime, endTime);
                }

                filterParams = filterEntity.getFilterResult();
                updateTimeLabel();
                // Queued on the main thread rather than called here, so the reload runs after this
                // result callback returns.
                AppExecutors.getInstance().postToMainThread(this::refreshData);
            }
        }
    }

    /**
     * Copies only keys that are present. `dateType` must be stored as an `Integer`, or the cast
     * throws; the start and end values go through `String.valueOf`.
     */
    public final void putFilterExtras(@NonNull Intent intent) {
        if (filterParams.containsKey("dateType")) {
            intent.putExtra("dateType",
                    ((Integer) filterParams.get("dateType")));
        }
        if (filterParams.containsKey("startTime")) {
            intent.putExtra("startTime",
                    String.valueOf(filterParams.get("startTime")));
        }
        if (filterParams.containsKey("endTime")) {
            intent.putExtra("endTime",
                    String.valueOf(filterParams.get("endTime")));
        }
    }

    /**
     * Restores the default label, matching the default selection set in `initFilter`.
     */
    public final void resetTimeLabel() {
        binding.shapeTextView.setText("近7天");
    }

    /**
     * Uses the last stock-time group and its first selected item that has an integer `dateType`. A
     * custom range with both `yyyy-MM-dd` bounds shows as start and end in `MM.dd` joined by a
     * dash. An empty bound falls back to the item title, and having no selection gives the default
     * label.
     */
    public final void updateTimeLabel() {
        if (this.filterParams == null) {
            return;
        }
        FilterEntity.FilterGroupData timeGroupData = null;
        for (FilterEntity.FilterGroupData item : filterEntity.getGroupList()) {
            if ("FILTER_TYPE_STOCK_TIME".equals(item.getGroupType())) {
                timeGroupData = item;
            }
        }
        if (timeGroupData == null) {
            return;
        }
        String timeTitle = null;
        FilterEntity.FilterItemData selectedItem = null;
        for (FilterEntity.FilterItemData itemData : timeGroupData.getItemList()) {
            if (itemData.isSelected()) {
                Integer value = itemData.getIntegerValue("dateType");
                if (value == null) {
                    continue;
                }

                selectedItem = itemData;
                if (value == Enums.FilterDateType.CUSTOMER.getValue()) {
                    String startTime = timeGroupData.getStringExtraData("KEY_TIME_START_VALUE");
                    String endTime = timeGroupData.getStringExtraData("KEY_TIME_END_VALUE");
                    if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                        long start = TimeUtils.string2Millis(startTime, "yyyy-MM-dd");
                        long end = TimeUtils.string2Millis(endTime, "yyyy-MM-dd");
                        timeTitle = String.format("%s-%s", TimeUtils.millis2String(start, "MM.dd"), TimeUtils.millis2String(end, "MM.dd"));
                    } else {
                        timeTitle = itemData.getTitle();
                    }
                } else {
                    timeTitle = itemData.getTitle();
                }

                break;
            }
        }

        binding.shapeTextView.setText(selectedItem == null ? "近7天" : timeTitle);
    }

    /**
     * A null map is ignored. The new map always replaces the old one, but a reload happens only
     * when `mapsDiffer` reports a difference, so confirming the same range does not reload.
     */
    public void setFilterParams(Map<String, Object> filterParams) {
        if (filterParams == null) {
            return;
        }
        boolean isChanged = FilterUtils.mapsDiffer(this.filterParams, filterParams);
        this.filterParams = filterParams;
        if (isChanged) {
            refreshData();
        }
    }

    /**
     * Statistics arrive later through the observer set in `initData`, while the shelf-number count
     * comes back through its own callback.
     */
    public void refreshData() {
        getViewModel().loadStat(filterParams);
        getViewModel().loadCachedShelfNos(this::bindShelfNoCount);
    }

    // shows the number of distinct shelf numbers, or "*" when there are none
    private void bindShelfNoCount(boolean success, List<ShelfNoEntity> list) {
        // On failure the label keeps its previous text. A null list counts as zero, and the map
        // acts as a set, e.g. shelf numbers A, A, B give 2.
        if (success) {
            Map<String, String> map = new HashMap<>();
            if (list != null) {
                for (ShelfNoEntity item : list) {
                    if (!map.containsKey(item.getShelfNo())) {
                        map.put(item.getShelfNo(), item.getShelfNo());
                    }
                }
            }

            int count = map.size();
            binding.textViewEight.setText(count == 0 ? "*" : (count + ""));
        }
    }

    /**
     * Showing the screen again after it was hidden repeats the reload, the review check and the
     * unread-count event from `initData`.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshData();
            loadStatData();

            RxBus.getInstance().post(new AppEvent(AppEvent.EVENT_CODE_REFRESH_UNREAD_COUNT));
        }
    }

    /**
     * The parameters are ignored; every call returns a new fragment with no arguments.
     */
    public static StatFragment newInstance(Object... params) {
        return new StatFragment();
    }
}
