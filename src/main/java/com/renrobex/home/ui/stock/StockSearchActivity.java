/*
 * Drives a parcel stock search screen: the user picks a query mode (phone, waybill number, pickup
 * code or name), types or scans a value, and narrows results with quick filter tabs or a full
 * filter tree. initView prepares the optional custom keyboard, list and bottom action bar.
 * initData hooks the refresh layout, observes the view model's stock list, refresh style and
 * operation type, and builds the filter models. initListener wires clicks and filter callbacks.
 * Every reload goes through loadStocks, which sends the current filterParams and input text to the
 * view model; results come back through the observed stock list into onDataLoaded. The base-class
 * operation hooks at the end forward straight to view model calls.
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
import com.renrobex.base.popup.SelectFuncListPopupWindow;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.entity.account.AccountSelectEntity;
import com.renrobex.base.request.entity.stock.StockEntity;
import com.renrobex.base.request.entity.stockin.StockInEntity;
import com.renrobex.base.request.query.FilterEntityHelper;
import com.renrobex.base.upload.OssUploadHelper;
import com.renrobex.base.utils.ConfigUtils;
import com.renrobex.base.utils.RegexUtils;
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.home.R;
import com.renrobex.home.databinding.ActivityStockSearchBinding;
import com.renrobex.home.utils.QueryUtils;
import com.renrobex.home.utils.StockUtils;
import com.renrobex.home.viewmodel.stock.StockManagerViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.router.XbdBundle;
import com.pelvaren.architecture.router.XbdRouter;
import com.pelvaren.common.filter.OnFilterSelectListener;
import com.pelvaren.common.filter.business.FilterEntity;
import com.pelvaren.common.filter.data.BaseFilterItem;
import com.pelvaren.common.filter.popup.FilterDropDownPopupWindow;
import com.pelvaren.common.filter.popup.FilterTreePopupWindow;
import com.pelvaren.common.filter.utils.FilterUtils;
import com.pelvaren.common.upload.upload.bean.OssPendingUploadBean;
import com.pelvaren.custom.keyboard.XbdKeyboardHelper;
import com.pelvaren.custom.keyboard.type.KeyboardType;
import com.pelvaren.custom.widget.ViewBinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@Route(path = "/home/stock/search")
public class StockSearchActivity extends BaseStockActivity<ActivityStockSearchBinding, StockManagerViewModel> {

    /**
     * Full filter model shown in the tree popup. Its status, express and station groups are the
     * same objects handed to the quick filter tabs in filterEntities.
     */
    public FilterEntity filterEntity;
    /**
     * Query mode options for the drop-down. Their item titles are matched against the mode titles
     * in switchQueryMode to mark the selected one.
     */
    public FilterEntity dropDownFilter;
    /**
     * Quick filter tabs given to ovFilter. There are two or three, depending on station
     * permission.
     */
    public List<FilterEntity> filterEntities;
    /**
     * Current filter parameters used by loadStocks. It starts empty and is replaced as a whole,
     * never merged, in applyFilterParams.
     */
    public Map<String, Object> filterParams = new HashMap<>();
    /**
     * Created on first use in the filter bar's onCancel callback, then reused.
     */
    public FilterTreePopupWindow treePopupWindow;
    /**
     * Wraps the bottom action bar and is handed to the base class through getViewBinder; it is set
     * in initView.
     */
    public ViewBinder viewBinder;

    /**
     * 初始化筛选相关数据。
     */
    public final void initFilterData() {
        // 1. 初始化主筛选条件
        filterEntity = new FilterEntity();

        // The time group goes only into the full filter, not into any quick tab.
        FilterEntity.FilterGroupData timeGroupIn = FilterEntityHelper.buildStockTimeInGroup(0);
        filterEntity.addGroupData(timeGroupIn);

        FilterEntity.FilterGroupData statusGroup = FilterEntityHelper.buildStockStatusGroup();
        filterEntity.addGroupData(statusGroup);

        FilterEntity.FilterGroupData expressGroup = FilterEntityHelper.buildExpressGroup(
                StorageUtils.getExpressList());
        filterEntity.addGroupData(expressGroup);

        AccountSelectEntity accountSelectEntity = StorageUtils.getAccountSelect();
        // The station groups depend on the stored account selection and the stock-manage page
        // type. The same list feeds both the full filter and the optional account tab.
        List<FilterEntity.FilterGroupData> stationGroups =
                FilterEntityHelper.getStationFilterGroups(accountSelectEntity,
                        Enums.FilterPageType.STOCK_MANAGE);
        filterEntity.addGroupList(stationGroups);

        filterEntities = new ArrayList<>();
        // 快速筛选替身1
        FilterEntity temp = new FilterEntity("包裹状态");
        temp.addGroupData(statusGroup);
        filterEntities.add(temp);

        // 快速筛选替身2
        temp = new FilterEntity("快递公司");
        temp.addGroupData(expressGroup);
        filterEntities.add(temp);

        // 快速筛选替身3
        boolean enableQuery = FilterEntityHelper.hasStationPermission(
                accountSelectEntity, Enums.FilterPageType.STOCK_MANAGE);
        if (enableQuery) {
            temp = new FilterEntity("账号");
            temp.addGroupList(stationGroups);
            filterEntities.add(temp);
        }

        // 2. 初始化其余组件
        dropDownFilter = new FilterEntity();
        FilterEntity.FilterGroupData queryModeGroup =
                FilterEntityHelper.buildQueryModeStockGroup();
        dropDownFilter.addGroupData(queryModeGroup);

        // Starts in phone mode, with sync on so that "手机号" is also marked selected in the
        // drop-down model.
        switchQueryMode(Enums.QueryUiMode.MOBILE_MIXED, true);
    }

    /**
     * 切换查询模式（手机号、运单号、取件码或姓名），同步更新输入框提示、输入类型和下拉选择状态。
     *
     * @param mode            目标查询模式
     * @param syncDropdownSel 是否同步更新下拉筛选组件的选中状态
     */
    public final void switchQueryMode(@NonNull Enums.QueryUiMode mode, boolean syncDropdownSel) {
        // Each listed mode sets its title and the query type on the view model's query helper. Any
        // other mode leaves the query type unchanged and the title null.
        String title;
        switch (mode) {
            case MOBILE_MIXED:
                title = "手机号";
                getViewModel().getFilterQueryHelper().setQueryType(Enums.QueryType.MOBILE);
                break;
            case WAYBILL_NO_MIXED:
                title = "运单号";
                getViewModel().getFilterQueryHelper().setQueryType(Enums.QueryType.WAYBILL_NO);
                break;
            case SEND_NO:
                title = "取件码";
                getViewModel().getFilterQueryHelper().setQueryType(Enums.QueryType.SEND_NO);
                break;
            case NAME:
                title = "姓名";
                getViewModel().getFilterQueryHelper().setQueryType(Enums.QueryType.NAME);
                break;
            default:
                title = null;
                break;
        }

        // keyboardManager exists only if initView created it. Suppression turns on only for NAME
        // mode, so the custom keyboard stays active for the other modes.
        if (keyboardManager != null) {
            keyboardManager.setSuppressed(binding.etContent, mode == Enums.QueryUiMode.NAME);
        }
        QueryUtils.setupFullQueryInput(this, mode, binding.etContent);
        binding.tvSearchType.setText(title);

        // 同步更新下拉筛选选中状态
        if (syncDropdownSel) {
            for (FilterEntity.FilterGroupData item : dropDownFilter.getGroupList()) {
                for (FilterEntity.FilterItemData itemData : item.getItemList()) {
                    itemData.setSelected(itemData.getTitle().equals(title));
                }
            }
        }
    }


    /**
     * Reads the input text at call time. isLoadMore is false for a fresh search or refresh and
     * true for paging; it is passed straight through to the view model.
     */
    public final void loadStocks(boolean isLoadMore) {
        getViewModel().searchStocksDefault(filterParams, binding.etContent.getText().toString(), isLoadMore);
    }

    /**
     * The refresh and load-more listeners both end in loadStocks. An EDIT operation type triggers
     * autoRefresh, which leads back to onRefresh.
     */
    @Override
    public void initData() {
        super.initData();
        binding.srlList.setEnableRefresh(true);
        binding.srlList.setOnRefreshListener(this::onRefresh);
        binding.srlList.setEnableLoadMore(true);
        binding.srlList.setOnLoadMoreListener(this::onLoadMore);
        getViewModel().getStockList().observe(this, this::onDataLoaded);
        getViewModel().getRefreshStyle().observe(this, this::applyRefreshStyle);
        getViewModel().getOpType().observe(this, this::onOpTypeChanged);

        // Must run before setFilterData, because filterEntities is null until initFilterData
        // builds it.
        initFilterData();
        binding.ovFilter.setFilterData(filterEntities);
    }

    /**
     * Back, scan and search clicks are throttled to one per 800 ms; the other clicks are not
     * throttled.
     */
    @Override
    public void initListener() {
        super.initListener();

        // 关闭页面
        RxView.clicks(binding.toolbar.backLayout)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onBackClick);

        // 切换查询方式
        RxView.clicks(binding.llSearchType)
                .as(bindLifecycle())
                .subscribe(this::showDropDownFilter);

        // 打开扫描界面
        RxView.clicks(binding.ivScan)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::openScan);

        // 点击搜索
        RxView.clicks(binding.tvSearch)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onSearchClick);

        // 全选
        RxView.clicks(binding.includeBottomTotal.tvTotal)
                .as(bindLifecycle())
                .subscribe(this::onSelectAllClick);

        // 取消选择
        RxView.clicks(binding.includeBottomTotal.tvCancel)
                .as(bindLifecycle())
                .subscribe(this::onCancelSelectClick);

        // 批量标记
        RxView.clicks(binding.includeBottomTotal.btnRight)
                .as(bindLifecycle())
                .subscribe(this::onBatchMarkClick);

        // 重发短信
        RxView.clicks(binding.includeBottomTotal.btnRight2)
                .as(bindLifecycle())
                .subscribe(this::onResendSmsClick);

        // 筛选
        binding.ovFilter.setOnFilterSelectListener(new OnFilterSelectListener() {
            // The filter bar's cancel callback opens the full tree popup over filterEntity.
            @Override
            public void onCancel() {
                if (treePopupWindow == null) {
                    treePopupWindow = new FilterTreePopupWindow(StockSearchActivity.this);
                }
                treePopupWindow.show(filterEntity, new OnFilterSelectListener() {

                    @Override
                    public void onResult(@NonNull Map<String, Object> groupParamResult, @NonNull List<FilterEntity.FilterItemData> itemParamResultList) {
                        // Resets the quick filter bar before applying the tree result, so the bar
                        // does not keep showing stale tab selections.
                        binding.ovFilter.onFilterReset();
                        applyFilterParams(groupParamResult);
                    }

                    @Override
                    public boolean onCheckFilter(@Nullable Map<String, Object> groupParamResult) {
                        // The tree popup accepts a result only if its time range passes this
                        // check.
                        return FilterEntityHelper.checkTimeRange(groupParamResult);
                    }
                });
            }

            @Override
            public void onResult(@NonNull Map<String, Object> groupParamResult, @NonNull List<FilterEntity.FilterItemData> itemParamResultList) {
                // Ignores the map passed in and reads the combined result of filterEntity. The
                // parameters then cover every group of the full filter, including the ones shared
                // with the tab that changed.
                applyFilterParams(filterEntity.getFilterResult());
            }
        });
    }

    @Override
    public void initView() {
        super.initView();

        binding.toolbar.titleText.setText("搜索");
        binding.tvSearchType.setText("手机号");

        // The custom keyboard is created only when the stored setting enables it; otherwise
        // keyboardManager stays null.
        if (StorageUtils.isKeyboardEnabled()) {
            keyboardManager = XbdKeyboardHelper.createWithLifecycle(this, getLifecycle());
            keyboardManager.attach(binding.etContent, KeyboardType.OTHER);
            keyboardManager.createKeyboard();
        }

        binding.rvList.addItemDecoration(itemDecoration);
        binding.rvList.setAdapter(stockAdapter);

        // Selection mode is on from the start, while the bottom bar starts hidden.
        selectMode = true;
        binding.includeBottomTotal.rlBottom.setVisibility(View.GONE);
        binding.includeBottomTotal.btnRight.setText("批量标记");
        binding.includeBottomTotal.btnRight2.setText("催件通知");

        viewBinder = new ViewBinder(binding.includeBottomTotal.rlBottom);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. Codes 256 and 258 reload the first page and refresh
        // the check state; 1280 is the scan request issued by openScan.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 256:
                case 258:
                    loadStocks(false);
                    refreshCheckState();
                    break;

                case 1280:
                    // 扫描
                    if (data != null) {
                        // A barcode that passes the waybill check switches to waybill mode and
                        // fills the input without searching, so the user still has to tap search.
                        // Anything else only shows a hint.
                        String barcode = data.getStringExtra("INTENT_KEY_BARCODE");
                        // 运单号
                        if (RegexUtils.isWaybillNo(barcode)) {
                            switchQueryMode(Enums.QueryUiMode.WAYBILL_NO_MIXED, true);
                            binding.etContent.setText(barcode);
                        } else {
                            ToasterHelper.showInfo("请扫描正确的运单号");
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public ViewBinder getViewBinder() {
        return viewBinder;
    }

    /**
     * A null or empty result still goes to the adapter, clearing the list, and then shows the
     * "暂无数据" toast.
     */
    private void onDataLoaded(List<StockEntity> result) {
        stockAdapter.setItems(result);
        stockAdapter.notifyDataSetChanged();
        refreshCheckState();

        if (result == null || result.isEmpty()) {
            ToasterHelper.showBlack("暂无数据");
        }
    }

    /**
     * Other operation types are ignored. EDIT reloads through the refresh layout, so the refresh
     * animation is shown.
     */
    private void onOpTypeChanged(Enums.OpType opType) {
        if (Enums.OpType.EDIT == opType) {
            binding.srlList.autoRefresh();
            refreshCheckState();
        }
    }

    private void applyRefreshStyle(Enums.RefreshLayoutStyle style) {
        AppHelper.applyRefreshStyle(binding.srlList, style);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadStocks(false);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        loadStocks(true);
    }

    /**
     * A null map is ignored. Non-null params are always stored, but the list reloads from page one
     * only when they differ from the previous ones.
     */
    public void applyFilterParams(Map<String, Object> params) {
        if (params == null) {
            return;
        }
        final boolean change = FilterUtils.mapsDiffer(this.filterParams, params);
        this.filterParams = params;
        if (change) {
            loadStocks(false);
        }
    }

    /**
     * A new popup is built on every click, and this click is not throttled.
     */
    private void showDropDownFilter(Object o) throws Exception {
        FilterDropDownPopupWindow popupWindow = new FilterDropDownPopupWindow(this, binding.llSearchType, dropDownFilter);
        popupWindow.show(new OnFilterSelectListener() {
            /**
             * 筛选项选中回调
             */
            @Override
            public void onItemSelected(BaseFilterItem item) {
                // A title that matches none of the cases leaves the mode unchanged and takes the
                // simple keyboard path. Only name mode uses the other keyboard toggle, with its
                // extra flag set.
                String title = item.getTitle();
                boolean isClear = true;
                switch (title) {
                    case "手机号":
                        switchQueryMode(Enums.QueryUiMode.MOBILE_MIXED, false);
                        break;
                    case "运单号":
                        switchQueryMode(Enums.QueryUiMode.WAYBILL_NO_MIXED, false);
                        break;
                    case "取件码":
                        switchQueryMode(Enums.QueryUiMode.SEND_NO, false);
                        break;
                    case "姓名":
                        switchQueryMode(Enums.QueryUiMode.NAME, false);
                        isClear = false;
                        break;
                }

                if (isClear) {
                    AppHelper.toggleKeyboardSimple(StockSearchActivity.this, binding.etContent, true);
                } else {
                    AppHelper.toggleKeyboard(StockSearchActivity.this, binding.etContent, true, true);
                }
            }
        });
    }

    private void openScan(Object o) throws Exception {
        // Scan mode 0 is passed to the scan page; its barcode comes back in onActivityResult under
        // 1280.
        XbdBundle bundle = new XbdBundle().putInt("INTENT_KEY_SCAN_MODE", 0);
        XbdRouter.forPath("/home/common/scan")
                .withBundle(bundle)
                .navigateForResult(this, 1280);
    }

    private void onSearchClick(Object o) throws Exception {
        loadStocks(false);
    }

    /**
     * Select all passes false and cancel passes true to the base toggleSelectAll.
     */
    private void onSelectAllClick(Object o) throws Exception {
        toggleSelectAll(false);
    }

    private void onCancelSelectClick(Object o) throws Exception {
        toggleSelectAll(true);
    }

    private void onBatchMarkClick(Object o) throws Exception {
        // At least one checked parcel is needed. The status options are fetched with a null
        // argument and shown above the button. The chosen entry goes to onMenuAction with false
        // and null, the same way resend does.
        if (getCheckedIds().isEmpty()) {
            ToasterHelper.showInfo("请先选择需要标记的件！");
            return;
        }
        List<String> funcS = StockUtils.getStatusOperationOptions(null);
        SelectFuncListPopupWindow spawn = new SelectFuncListPopupWindow(this, funcS);
        spawn.setOnSelectFuncListener(this::onBatchFuncSelected);
        spawn.setPopupGravity(Gravity.TOP);
        spawn.showPopupWindow(binding.includeBottomTotal.btnRight);
    }

    private void onBatchFuncSelected(String func) {
        onMenuAction(func, false, null);
    }

    private void onResendSmsClick(Object o) throws Exception {
        if (getCheckedIds().isEmpty()) {
            ToasterHelper.showInfo("请先选择需要发送的件！");
            return;
        }
        // The button is labeled "催件通知", but it runs the "重发短信" menu action.
        onMenuAction("重发短信", false, null);
    }

    private void onBackClick(Object o) throws Exception {
        finish();
    }

    /**
     * These overrides are the base class's operation hooks; each forwards its arguments to a view
     * model call and adds no logic of its own.
     */
    @Override
    public void revokeStockOut(List<Integer> selectedIds, @NonNull BaseViewModel.RequestListener<Boolean> listener) {
        getViewModel().updateSingleStock(selectedIds, listener);
    }

    @Override
    public void collectWithoutOut(Enums.CollOpType type, List<Integer> intList) {
        getViewModel().operateCollection(type, intList);
    }


    @Override
    public void transferToDoor(int position) {
        getViewModel().confirmStock(position);
    }

    @Override
    public void transferToSelfPickup(int position) {
        getViewModel().rejectStock(position);
    }

    @Override
    public void requestStockInInfo(StockEntity stock, String barcodeNew, @NonNull BaseViewModel.RequestListener<HttpResult<StockInEntity>> listener) {
        getViewModel().submitStockInfo(stock, barcodeNew, listener);
    }

    @Override
    public void refundStockOut(Enums.OutType outType, List<StockEntity> stocks, @NonNull BaseViewModel.RequestListener<Boolean> listener) {
        getViewModel().checkAndSubmitStocks(this, stocks, listener);
    }

    @Override
    public void markProblem(List<Integer> data) {
        getViewModel().pushStocks(data);
    }

    @Override
    public void pickupStockOut(Enums.StockStatus stockStatus, Enums.OutType outType, List<Integer> intList, boolean needCode, @NonNull BaseViewModel.RequestListener<Boolean> listener) {
        // The door sign value and mode are read from config on each call and passed to outStock as
        // smsType and doorSwitchCode.
        int smsType = ConfigUtils.getDoorSignValue();
        int doorSwitchCode = ConfigUtils.getDoorSignMode();
        getViewModel().outStock(this, stockStatus, outType, intList, smsType, doorSwitchCode, needCode, listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stock_search;
    }

    /**
     * Pending and finished image uploads are applied to stockAdapter, so list items can reflect
     * upload state.
     */
    @Override
    public void onOssUploadPending(OssPendingUploadBean bean) {
        OssUploadHelper.applyUploadBean(bean, stockAdapter);
    }

    @Override
    public void onUploadSucceeded(String imgName, @Nullable String fileName) {
        OssUploadHelper.applyServerCallback(imgName, stockAdapter, fileName);
    }
}
