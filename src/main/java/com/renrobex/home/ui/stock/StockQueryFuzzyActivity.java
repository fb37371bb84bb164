/*
 * A screen that searches stock records by partial mobile number, send number, waybill number or
 * name, combined with filter-popup criteria, and shows paged results with batch actions on checked
 * items. Each search sends the input text, the current filterParams map and a loadMore flag to the
 * view model's searchStocks, and results come back through observed view-model data into
 * showQueryResult. The query type and stock status are persisted through StorageUtils and restored
 * by initFilterData, which must run before any status change because setStockStatusFilter reads
 * the filter groups it builds. Tab positions 0 to 3 map to MOBILE, SEND_NO, WAYBILL_NO and NAME in
 * initView, onQueryTypeTabSelected and setQueryUiMode alike.
 */
package com.renrobex.home.ui.stock;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.renrobex.base.AppHelper;
import com.renrobex.base.ToasterHelper;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.entity.TabEntity;
import com.renrobex.base.popup.SelectFuncListPopupWindow;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.entity.stock.StockEntity;
import com.renrobex.base.request.entity.stockin.StockInEntity;
import com.renrobex.base.request.query.FilterEntityHelper;
import com.renrobex.base.upload.OssUploadHelper;
import com.renrobex.base.utils.ConfigUtils;
import com.renrobex.base.utils.RegexUtils;
import com.renrobex.base.utils.RxUtils;
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.home.R;
import com.renrobex.home.databinding.ActivityStockQueryFuzzyBinding;
import com.renrobex.home.utils.QueryUtils;
import com.renrobex.home.utils.StockUtils;
import com.renrobex.home.viewmodel.stock.StockManagerViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.router.XbdBundle;
import com.pelvaren.architecture.router.XbdRouter;
import com.pelvaren.common.filter.business.FilterEntity;
import com.pelvaren.common.filter.popup.FilterTreePopupWindow;
import com.pelvaren.common.filter.utils.FilterUtils;
import com.pelvaren.common.upload.upload.bean.OssPendingUploadBean;
import com.pelvaren.custom.keyboard.XbdKeyboardHelper;
import com.pelvaren.custom.keyboard.type.KeyboardType;
import com.pelvaren.custom.widget.ViewBinder;
import com.pelvaren.tablayout.entity.CustomTabEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 模糊查询
 */
@Route(path = "/home/stock/queryFuzzy")
public class StockQueryFuzzyActivity extends BaseStockActivity<ActivityStockQueryFuzzyBinding, StockManagerViewModel> {

    /**
     * Wraps the bottom batch-action bar; it is created in initView and returned by getViewBinder.
     */
    public ViewBinder filterBinder;

    /**
     * Created on the first filter click and reused for later openings.
     */
    public FilterTreePopupWindow filterPopup;
    /**
     * Holds the status group and the express group; getFilterResult on it is what filterParams is
     * rebuilt from when the status changes.
     */
    public FilterEntity filterEntity;
    public FilterEntity.FilterGroupData statusFilterGroup;
    /**
     * Current filter criteria sent with every search. It is replaced as a whole rather than
     * edited, so onFilterParamsChanged always compares against the last applied map.
     */
    public Map<String, Object> filterParams = new HashMap<>();

    public boolean selectionDirty;

    /**
     * Tab labels whose order fixes the position-to-query-type mapping used by the tab handlers.
     */
    public final ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    /**
     * 显示模糊查询返回的结果
     */
    private void showQueryResult(List<StockEntity> datas) {
        stockAdapter.setItems(datas);
        refreshCheckState();
        // A null list counts as zero records: the total reads 0, the list container hides and an
        // empty-data toast appears.
        int size = datas != null ? datas.size() : 0;
        binding.tvTotal.setText(String.format("共 %s 条记录", size));
        binding.llContainer.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
        if (size == 0) {
            ToasterHelper.showBlack("暂无数据");
        }
    }

    /**
     * 处理操作类型
     */
    private void handleOpType(Enums.OpType type) {
        // Only EDIT reacts: the list reloads through the layout's auto-refresh and setResultOk is
        // called.
        if (Enums.OpType.EDIT == type) {
            binding.refreshLayout.autoRefresh();
            setResultOk();
        }
    }

    /**
     * 批量标记点击事件
     */
    private void onBatchMarkClick(Object o) throws Exception {
        // Batch marking needs at least one checked item; otherwise only a hint toast is shown.
        if (getCheckedIds().isEmpty()) {
            ToasterHelper.showInfo("请先选择需要标记的件！");
        } else {
            // The options come from StockUtils with a null argument, and a chosen option is routed
            // through searchByQuery into onMenuAction.
            java.util.List<String> rs = StockUtils.getStatusOperationOptions(null);
            SelectFuncListPopupWindow popup = new SelectFuncListPopupWindow(this, rs);
            popup.setOnSelectFuncListener(this::searchByQuery);
            popup.setPopupGravity(Gravity.TOP);
            // The popup is anchored to the batch-mark button with top gravity.
            popup.showPopupWindow(binding.includeBottomTotal2.btnRight);
        }
    }

    /**
     * 重发短信点击事件
     */
    private void onResendClick(Object o) throws Exception {
        if (getCheckedIds().isEmpty()) {
            ToasterHelper.showInfo("请先选择需要发送的件！");
        } else {
            // Delegates to the shared menu action with the resend label once something is checked.
            onMenuAction("重发短信", false, null);
        }
    }

    /**
     * 清空查询条件事件
     */
    private void onClearQuery() {
        // Clearing the input resets paging and the total but starts no new search, so the list
        // stays hidden until the next search.
        getViewModel().resetPaging();
        binding.tvTotal.setText("共 0 条记录");
        binding.llContainer.setVisibility(View.GONE);
    }

    /********************** 顶部标题栏 **********************/

    /**
     * 显示扫码点击事件
     */
    private void onScanClick(Object o) throws Exception {
        XbdBundle bundle = new XbdBundle().putInt("INTENT_KEY_SCAN_MODE", 0);
        // Request code 1280 is the one onActivityResult matches to read the scanned barcode.
        XbdRouter.forPath("/home/common/scan").withBundle(bundle).navigateForResult(this, 1280);
    }

    /********************** 状态筛选项 **********************/

    /**
     * 设置筛选条件为待出库
     */
    private void onPendingOutClick(Object o) throws Exception {
        // The status selection and the stored status are updated first, then page one is reloaded
        // (loadMore false) with the rebuilt filterParams.
        setStockStatusFilter(Enums.StockStatus.PENDING_OUT);
        loadStockList(false);
    }

    /**
     * 设置筛选条件为全部
     */
    private void onNoneStatusClick(Object o) throws Exception {
        setStockStatusFilter(Enums.StockStatus.NONE);
        loadStockList(false);
    }

    /**
     * Selects exactly those status items whose stockStatus value equals the given type; an item
     * with no such value is compared as NONE. For example, with PENDING_OUT only the PENDING_OUT
     * item ends up selected. This requires initFilterData to have set statusFilterGroup and
     * filterEntity.
     */
    public final void setStockStatusFilter(@NonNull Enums.StockStatus type) {
        java.util.List<FilterEntity.FilterItemData> items = statusFilterGroup.getItemList();
        for (FilterEntity.FilterItemData item : items) {
            Integer value = item.getIntegerValue("stockStatus");
            if (value == null) {
                value = Enums.StockStatus.NONE.getValue();
            }
            item.setSelected(type.getValue() == value.intValue());
        }
        // filterParams is rebuilt from the entity's result rather than patched, so it follows the
        // new item selection.
        filterParams = filterEntity.getFilterResult();
        binding.tvPending.setSelected(Enums.StockStatus.PENDING_OUT == type);
        binding.tvAll.setSelected(Enums.StockStatus.NONE == type);
        // Only the two top-tab statuses are persisted; other statuses picked in the popup apply
        // without changing the stored value.
        if (type == Enums.StockStatus.NONE || type == Enums.StockStatus.PENDING_OUT) {
            StorageUtils.saveStockStatus(type);
        }
    }

    /********************** 显示更多筛选项 **********************/

    /**
     * 筛选项点击事件
     */
    private void onFilterClick(Object o) throws Exception {
        if (filterPopup == null) {
            filterPopup = new FilterTreePopupWindow(this);
        }
        // A new listener is made on each opening; it feeds the popup's result into
        // onFilterParamsChanged and setStatusFromFilter.
        filterPopup.show(filterEntity, new StockFilterListener(this));
    }

    public final void initFilterData() {
        // Builds a fresh entity on each call, with the status group first and then the express
        // group built from the stored express list.
        filterEntity = new FilterEntity();
        statusFilterGroup = FilterEntityHelper.buildStockStatusGroup();
        filterEntity.addGroupData(statusFilterGroup);
        FilterEntity.FilterGroupData expDefault = FilterEntityHelper.buildExpressGroup(StorageUtils.getExpressList());
        filterEntity.addGroupData(expDefault);

        // Restoring runs last because setStockStatusFilter needs the groups just built.
        restoreQueryState();
    }

    /**
     * 恢复查询状态
     */
    public final void restoreQueryState() {
        // The stored query type is read with MOBILE's value supplied, and the stored status with
        // PENDING_OUT's. The tab is selected, but nothing is written back because save is false.
        Enums.QueryType type = StorageUtils.getQueryType(Enums.QueryType.MOBILE.getValue());
        setQueryType(type, true, false);
        Enums.StockStatus status = StorageUtils.getStockStatus(Enums.StockStatus.PENDING_OUT.getValue());
        setStockStatusFilter(status);
    }

    /**
     * 选择页签事件
     */
    public static void selectQueryTab(StockQueryFuzzyActivity activity, int position) {
        // Static entry that reaches the private tab handler.
        activity.onQueryTypeTabSelected(position);
    }

    //处理页签选择事件
    private void onQueryTypeTabSelected(int position) {
        Enums.QueryType type = null;
        boolean fullKeyboard = false;
        // Positions follow tabEntities: position 1 gives SEND_NO with the simple keyboard, and
        // position 3 gives NAME with the full keyboard. Any other position leaves type null and
        // skips setQueryType, yet the input is still cleared and the keyboard toggled.
        switch (position) {
            case 0:
                type = Enums.QueryType.MOBILE;
                break;
            case 1:
                type = Enums.QueryType.SEND_NO;
                break;
            case 2:
                type = Enums.QueryType.WAYBILL_NO;
                break;
            case 3:
                type = Enums.QueryType.NAME;
                fullKeyboard = true;
                break;
        }
        if (type != null) {
            // selectTab is false because the user has already selected this tab; save is true so
            // the choice is stored.
            setQueryType(type, false, true);
        }
        binding.etContent.setText(null);
        if (fullKeyboard) {
            AppHelper.toggleKeyboard(this, binding.etContent, true, true);
        } else {
            AppHelper.toggleKeyboardSimple(this, binding.etContent, true);
        }
    }

    public final void setQueryType(@NonNull Enums.QueryType type, boolean selectTab, boolean save) {
        // Each branch sets the matching UI mode and, when save is true, persists the same type.
        switch (type) {
            case MOBILE:
                setQueryUiMode(Enums.QueryUiMode.MOBILE_MIXED, selectTab);
                if (save) {
                    StorageUtils.saveQueryType(Enums.QueryType.MOBILE);
                }
                break;
            case WAYBILL_NO:
                setQueryUiMode(Enums.QueryUiMode.WAYBILL_NO_MIXED, selectTab);
                if (save) {
                    StorageUtils.saveQueryType(Enums.QueryType.WAYBILL_NO);
                }
                break;
            case SEND_NO:
                setQueryUiMode(Enums.QueryUiMode.SEND_NO, selectTab);
                if (save) {
                    StorageUtils.saveQueryType(Enums.QueryType.SEND_NO);
                }
                break;
            case NAME:
                setQueryUiMode(Enums.QueryUiMode.NAME, selectTab);
                if (save) {
                    StorageUtils.saveQueryType(Enums.QueryType.NAME);
                }
                break;
        }
        // keyboardManager exists only when the custom keyboard was enabled in initView.
        // Suppression is set true for NAME and false for every other type.
        if (keyboardManager != null) {
            keyboardManager.setSuppressed(binding.etContent, Enums.QueryType.NAME == type);
        }
    }

    public final void setQueryUiMode(@NonNull Enums.QueryUiMode mode, boolean selectTab) {
        // Tab indices here must match tabEntities: MOBILE 0, SEND_NO 1, WAYBILL_NO 2, NAME 3. The
        // query helper's type is set whatever the value of selectTab.
        switch (mode) {
            case MOBILE_MIXED:
                if (selectTab) {
                    binding.tabLayout.setCurrentTab(0);
                }
                getViewModel().getFilterQueryHelper().setQueryType(Enums.QueryType.MOBILE);
                break;
            case WAYBILL_NO_MIXED:
                if (selectTab) {
                    binding.tabLayout.setCurrentTab(2);
                }
                getViewModel().getFilterQueryHelper().setQueryType(Enums.QueryType.WAYBILL_NO);
                break;
            case SEND_NO:
                if (selectTab) {
                    binding.tabLayout.setCurrentTab(1);
                }
                getViewModel().getFilterQueryHelper().setQueryType(Enums.QueryType.SEND_NO);
                break;
            case NAME:
                if (selectTab) {
                    binding.tabLayout.setCurrentTab(3);
                }
                getViewModel().getFilterQueryHelper().setQueryType(Enums.QueryType.NAME);
                break;
        }
        //对应的提示信息
        QueryUtils.setupPartialQueryInput(this, mode, binding.etContent);
    }

    public void onFilterParamsChanged(Map<String, Object> params) {
        // Null params leave the current filters and the list untouched.
        if (params == null) {
            return;
        }
        // The maps are compared before the replacement, so confirming unchanged criteria triggers
        // no reload.
        boolean loadData = FilterUtils.mapsDiffer(filterParams, params);
        filterParams = params;
        if (loadData) {
            loadStockList(false);
        }
    }

    /********************** 底部列表显示 **********************/

    @Override
    public void initData() {
        super.initData();
        // Pull-to-refresh reloads page one and load-more requests the next page, both through
        // loadStockList.
        binding.refreshLayout.setEnableRefresh(true);
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
        binding.refreshLayout.setEnableLoadMore(true);
        binding.refreshLayout.setOnLoadMoreListener(this::onLoadMore);

        // Results, refresh style and operation type arrive from the view model, observed with this
        // activity as the lifecycle owner.
        getViewModel().getStockList().observe(this, this::showQueryResult);
        getViewModel().getRefreshStyle().observe(this, this::applyRefreshStyle);
        getViewModel().getOpType().observe(this, this::handleOpType);

        // Filter setup runs after the observers are registered; restoring state selects tabs and
        // may persist values but does not call loadStockList.
        initFilterData();
    }

    //加载更多
    private void onLoadMore(RefreshLayout refreshLayout) {
        loadStockList(true);
    }

    //刷新当前列表
    private void onRefresh(RefreshLayout refreshLayout) {
        loadStockList(false);
    }

    //加载运单列表
    public final void loadStockList(boolean loadMore) {
        // The input text is read fresh on each call, so later pages use whatever is in the box at
        // that moment.
        String query = AppHelper.getEditTextString(binding.etContent);
        getViewModel().searchStocks(filterParams, query, loadMore, true);
    }

    private void applyRefreshStyle(Enums.RefreshLayoutStyle style) {
        AppHelper.applyRefreshStyle(binding.refreshLayout, style);
    }

    /********************** 查询条件搜索 **********************/

    @Override
    public void initListener() {
        super.initListener();
        //标题栏
        RxUtils.onClick(this, binding.includeToolbar.backLayout, this::onBackClick);
        // The right toolbar icon opens another instance of this screen by its route.
        RxUtils.onClick(this, binding.includeToolbar.rightOpIcon, StockQueryFuzzyActivity::navigateToSelf);
        binding.etContent.setOnClearListener(this::onClearQuery);
        // throttleFirst keeps only the first tap in each 800 ms window for scan, search and
        // filter; the select, deselect and batch buttons are not throttled.
        RxView.clicks(binding.ivScan).throttleFirst(800L, TimeUnit.MILLISECONDS).as(bindLifecycle()).subscribe(this::onScanClick);
        //搜索
        RxView.clicks(binding.tvSearch).throttleFirst(800L, TimeUnit.MILLISECONDS).as(bindLifecycle()).subscribe(this::onSearchClick);
        //顶部状态筛选
        RxUtils.onClick(this, binding.tvPending, this::onPendingOutClick);
        RxUtils.onClick(this, binding.tvAll, this::onNoneStatusClick);
        //筛选项
        RxView.clicks(binding.includeFilterItemRight.filterLayout).throttleFirst(800L, TimeUnit.MILLISECONDS).as(bindLifecycle()).subscribe(this::onFilterClick);
        //功能项
        RxView.clicks(binding.includeBottomTotal2.llCancel).as(bindLifecycle()).subscribe(this::onDeselectAllClick);
        RxView.clicks(binding.includeBottomTotal2.llTotal).as(bindLifecycle()).subscribe(this::onSelectAllClick);
        RxView.clicks(binding.includeBottomTotal2.btnRight).as(bindLifecycle()).subscribe(this::onBatchMarkClick); //批量标记
        RxView.clicks(binding.includeBottomTotal2.btnRight2).as(bindLifecycle()).subscribe(this::onResendClick);
    }

    @Override
    public void initView() {
        super.initView();
        // The one-month range in the title matches the WITHIN_ONE_MONTH date type set at the end
        // of initView.
        binding.includeToolbar.titleText.setText("模糊查询(一个月内)");
        //启用自定义键盘
        if (StorageUtils.isKeyboardEnabled()) {
            // The custom keyboard is created only when it is enabled in storage; otherwise
            // keyboardManager stays as it was, which the null check in setQueryType allows for.
            keyboardManager = XbdKeyboardHelper.createWithLifecycle(this, getLifecycle());
            keyboardManager.attach(binding.etContent, KeyboardType.OTHER);
            keyboardManager.createKeyboard();
        }
        binding.recyclerView.addItemDecoration(itemDecoration);
        binding.recyclerView.setAdapter(stockAdapter);
        // Selection mode is on from the start, while the bottom bar begins hidden.
        selectMode = true;
        binding.includeBottomTotal2.rlBottom.setVisibility(View.GONE);
        binding.includeBottomTotal2.btnRight.setText("批量标记");
        binding.includeBottomTotal2.btnRight2.setText("催件通知");
        // The binder wraps the hidden bottom bar and is what getViewBinder returns.
        filterBinder = new ViewBinder(binding.includeBottomTotal2.rlBottom);
        //查询类型页签
        tabEntities.add(new TabEntity("手机号"));
        tabEntities.add(new TabEntity("完整取件码"));
        tabEntities.add(new TabEntity("运单号"));
        tabEntities.add(new TabEntity("姓名"));
        binding.tabLayout.setTabData(tabEntities);
        binding.tabLayout.setOnTabSelectListener(new QueryFuzzyTabListener(this));
        getViewModel().getFilterQueryHelper().setFilterDateType(Enums.FilterDateType.WITHIN_ONE_MONTH);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Request codes 256 and 258 both reload page one and pass an OK result on.
            if (requestCode == 256 || requestCode == 258) {
                loadStockList(false);
                setResultOk();
            } else if (requestCode == 1280 && data != null) {
                //扫码返回的运单号
                String barcode = data.getStringExtra("INTENT_KEY_BARCODE");
                // Only a barcode matching the waybill pattern is accepted. It switches to tab 2
                // and WAYBILL_NO directly, without persisting the query type, and fills the input
                // without starting a search.
                if (RegexUtils.isWaybillNo(barcode)) {
                    binding.tabLayout.setCurrentTab(2);
                    getViewModel().getFilterQueryHelper().setQueryType(Enums.QueryType.WAYBILL_NO);
                    QueryUtils.setupPartialQueryInput(this, Enums.QueryUiMode.WAYBILL_NO_MIXED, binding.etContent);
                    binding.etContent.setText(barcode);
                } else {
                    ToasterHelper.showInfo("请扫描正确的运单号");
                }
            }
        }
    }

    //返回关闭当前界面
    private void onBackClick(Object unused) throws Exception {
        this.finish();
    }

    //重新进入当前界面
    public static void navigateToSelf(Object unused) throws Exception {
        // Navigates by path without finishing the current screen.
        XbdRouter.forPath("/home/stock/queryFuzzy").navigate();
    }

    //搜索事件处理
    private void onSearchClick(Object unused) throws Exception {
        loadStockList(false);
    }

    //标记选项点击事件
    private void searchByQuery(String query) {
        // Forwards the option picked in the batch-mark popup to onMenuAction, with false and null.
        onMenuAction(query, false, null);
    }

    private void onDeselectAllClick(Object o) throws Exception {
        // Both selection handlers delegate to toggleSelectAll with the target state.
        toggleSelectAll(false);
    }

    private void onSelectAllClick(Object o) throws Exception {
        toggleSelectAll(true);
    }

    /********************** 通用列表处理 **********************/

    /**
     * 撤销出库
     */
    @Override
    public void revokeStockOut(List<Integer> stockIds, @NonNull BaseViewModel.RequestListener<Boolean> listener) {
        // Revoking a stock-out goes to the view model's updateSingleStock, with the listener
        // receiving the outcome.
        getViewModel().updateSingleStock(stockIds, listener);
    }

    /********************** 通用列表菜单处理 **********************/

    @Override
    public void collectWithoutOut(Enums.CollOpType type, List<Integer> stockIds) {
        // The collection type and ids are passed to the view model unchanged.
        getViewModel().operateCollection(type, stockIds);
    }

    @Override
    public void onOssUploadPending(OssPendingUploadBean data) {
        // Pending uploads and server callbacks are both applied against stockAdapter.
        OssUploadHelper.applyUploadBean(data, stockAdapter);
    }

    @Override
    public void onUploadSucceeded(String filePath, @Nullable String imageUrl) {
        OssUploadHelper.applyServerCallback(filePath, stockAdapter, imageUrl);
    }

    @Override
    public void transferToDoor(int stockId) {
        // A door transfer goes to confirmStock, while a self-pickup transfer below goes to
        // rejectStock.
        getViewModel().confirmStock(stockId);
    }

    @Override
    public void transferToSelfPickup(int stockId) {
        getViewModel().rejectStock(stockId);
    }

    /********************** 界面具体业务功能 **********************/

    /**
     * 出库
     */
    @Override
    public void pickupStockOut(Enums.StockStatus status, Enums.OutType outType, List<Integer> checkedIds, boolean sendKoubei, @NonNull BaseViewModel.RequestListener<Boolean> listener) {
        // The door sign value and mode are read from ConfigUtils at call time and passed along
        // with the other stock-out arguments.
        getViewModel().outStock(this, status, outType, checkedIds, ConfigUtils.getDoorSignValue(), ConfigUtils.getDoorSignMode(), sendKoubei, listener);
    }

    @Override
    public void requestStockInInfo(StockEntity stock, String newWaybillNo, @NonNull BaseViewModel.RequestListener<HttpResult<StockInEntity>> listener) {
        getViewModel().submitStockInfo(stock, newWaybillNo, listener);
    }

    @Override
    public void refundStockOut(Enums.OutType opType, List<StockEntity> checkedStocks, @NonNull BaseViewModel.RequestListener<Boolean> listener) {
        // opType is not forwarded; only the checked stocks and the listener reach the view model.
        getViewModel().checkAndSubmitStocks(this, checkedStocks, listener);
    }

    @Override
    public void markProblem(List<Integer> stockIds) {
        getViewModel().pushStocks(stockIds);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stock_query_fuzzy;
    }

    @Override
    public ViewBinder getViewBinder() {
        // Returns null until initView has created the binder.
        return filterBinder;
    }

    public static void setStatusFromFilter(StockQueryFuzzyActivity activity, Enums.StockStatus status) {
        // Static entry used by StockFilterListener to apply a status chosen in the filter popup.
        activity.setStockStatusFilter(status);
    }
}
