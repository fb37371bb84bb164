/*
 * Shows a pull-to-refresh, load-more list of stock parcels whose server query depends on a stock
 * type passed in the launching intent. initView reads that type, fills queryParams with filter
 * keys and sets the toolbar title. initData wires the refresh layout and view model observers,
 * then makes the first request. Every later load (pull, load-more, an edit result, a returning
 * screen) reuses the same queryParams map. The inherited stock actions are each forwarded to one
 * view model call, and upload progress is handed to the shared adapter.
 */
package com.renrobex.home.ui.stock;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.renrobex.base.AppHelper;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.constant.StatEnums;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.entity.stock.StockEntity;
import com.renrobex.base.request.entity.stockin.StockInEntity;
import com.renrobex.base.upload.OssUploadHelper;
import com.renrobex.base.utils.ConfigUtils;
import com.renrobex.base.utils.DialogUtils;
import com.renrobex.base.utils.RxUtils;
import com.renrobex.home.R;
import com.renrobex.home.databinding.ActivityStockListBinding;
import com.renrobex.home.viewmodel.stock.StockManagerViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.common.upload.upload.bean.OssPendingUploadBean;
import com.pelvaren.custom.utils.CompatUtils;
import com.pelvaren.custom.utils.TimeUtils;
import com.pelvaren.custom.widget.ViewBinder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 库存列表
 */
@Route(path = "/home/stock/list")
public class StockListActivity extends BaseStockActivity<ActivityStockListBinding, StockManagerViewModel> {

    /**
     * Read once from the intent in initView; null leaves queryParams empty and the title at its
     * default.
     */
    public StatEnums.StockType stockType;
    /**
     * Filter map built in initView and sent unchanged with every request, so keys added there
     * apply to refreshes and later pages alike.
     */
    public final Map<String, Object> queryParams = new HashMap<>();

    /**
     * Set in this class only for STOCK_OVERDUE; while it stays null the toolbar help tap does
     * nothing.
     */
    public Enums.StockManagerUIMode uiMode;

    /**
     * Replaces the adapter's items with each emitted list, then calls refreshCheckState so the
     * check state is recomputed for the new items.
     */
    private void updateList(List stockData) {
        stockAdapter.setItems(stockData);
        refreshCheckState();
    }

    /**
     * Only an EDIT result reloads: autoRefresh runs the refresh animation, which fires onRefresh
     * and so requestData(false), and setResultOk marks this screen's result as OK for its caller.
     */
    private void handleOpType(Enums.OpType opType) {
        if (Enums.OpType.EDIT == opType) {
            binding.refreshLayout.autoRefresh();
            setResultOk();
        }
    }

    /**
     * Called through the throttled tap on rightOpIcon; the text shown depends on uiMode, and any
     * mode other than OVERDUE or URGENT shows nothing.
     */
    private void showModeHint(Object o) throws Exception {
        if (uiMode == null) {
            return;
        }
        switch (uiMode) {
            case OVERDUE:
                DialogUtils.showConfirmDialog(this, "超时件：是指入库8-30天的在库件包裹", null, "我知道了",
                        DialogUtils.DialogStyle.WHITE_BLUE_CENTER, null, null);
                break;
            case URGENT:
                DialogUtils.showConfirmDialog(this, "需催件：是指入库4-7天的在库件包裹", null, "我知道了",
                        DialogUtils.DialogStyle.WHITE_BLUE_CENTER, null, null);
                break;
            default:
        }

    }

    /**
     * Assumes initView has already filled queryParams, because the first requestData call reads
     * the map as it stands.
     */
    @Override
    public void initData() {
        super.initData();
        binding.refreshLayout.setEnableRefresh(true);
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
        binding.refreshLayout.setEnableLoadMore(true);
        binding.refreshLayout.setOnLoadMoreListener(this::onLoadMore);

        // The list, refresh style and operation result are LiveData-style streams observed with
        // this activity as owner, so updates stop when the activity is gone.
        getViewModel().getStockList().observe(this, this::updateList);
        getViewModel().getRefreshStyle().observe(this, this::applyRefreshStyle);
        getViewModel().getOpType().observe(this, this::handleOpType);

        // Initial load uses false, the same flag a pull-to-refresh sends.
        requestData(false);
    }

    @Override
    public void initListener() {
        super.initListener();
        // throttleFirst lets only the first back tap in any 800 ms window through, so a quick
        // double tap calls finish once.
        RxView.clicks(binding.toolbar.backLayout)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onBackClicked);
        RxUtils.throttleClick(this, binding.toolbar.rightOpIcon, this::showModeHint);
    }

    @Override
    public void initView() {
        super.initView();
        String title = "库存";
        // The intent extra picks one of the filter presets below; an unknown or missing type keeps
        // the plain default title and no filters.
        stockType = CompatUtils.getSerializableExtra(getIntent(), "INTENT_KEY_STAT_STOCK_TYPE", StatEnums.StockType.class);
        if (stockType != null) {
            switch (stockType) {
                // inOutDateType is 0 for the stock-in cases and 1 for the stock-out cases here,
                // with dateType choosing today or yesterday.
                case STOCK_IN_TODAY:
                    queryParams.put("inOutDateType", 0);
                    queryParams.put("dateType", Enums.FilterDateType.TODAY.getValue());
                    title = "今日入库";
                    break;
                case STOCK_IN_YESTERDAY:
                    queryParams.put("inOutDateType", 0);
                    queryParams.put("dateType", Enums.FilterDateType.YESTERDAY.getValue());
                    title = "昨日入库";
                    break;
                case STOCK_OUT_TODAY:
                    queryParams.put("inOutDateType", 1);
                    queryParams.put("stockStatus", Enums.StockStatus.PICKUP_OUT.getValue());
                    queryParams.put("dateType", Enums.FilterDateType.TODAY.getValue());
                    title = "今日出库";
                    break;
                case STOCK_OUT_YESTERDAY:
                    queryParams.put("inOutDateType", 1);
                    queryParams.put("stockStatus", Enums.StockStatus.PICKUP_OUT.getValue());
                    queryParams.put("dateType", Enums.FilterDateType.YESTERDAY.getValue());
                    title = "昨日出库";
                    break;
                // CUSTOMER dateType needs an explicit window: startTime is 90 days before today
                // and endTime is today's offset 0.
                case STOCK_RETURN:
                    queryParams.put("inOutDateType", 0);
                    queryParams.put("stockStatus", Enums.StockStatus.RETURN_OUT.getValue());
                    queryParams.put("dateType", Enums.FilterDateType.CUSTOMER.getValue());
                    queryParams.put("startTime", TimeUtils.getDateByOffset(-90));
                    queryParams.put("endTime", TimeUtils.getDateByOffset(0));
                    title = "退回件（90天）";
                    break;
                case STOCK_STORAGE:
                    queryParams.put("stockStatus", Enums.StockStatus.PENDING_OUT.getValue());
                    queryParams.put("inOutDateType", 0);
                    queryParams.put("dateType", Enums.FilterDateType.CUSTOMER.getValue());
                    queryParams.put("startTime", TimeUtils.getDateByOffset(-90));
                    queryParams.put("endTime", TimeUtils.getDateByOffset(0));
                    title = "库存(90天)";
                    break;
                case STOCK_OVERDUE:
                    // Only this preset turns on the toolbar help icon, because showModeHint needs
                    // uiMode to be set.
                    uiMode = Enums.StockManagerUIMode.OVERDUE;
                    binding.toolbar.rightOpIcon.setBackgroundResource(R.drawable.icon_question_white);
                    binding.toolbar.rightOpIcon.setVisibility(View.VISIBLE);
                    // The help icon's word sits before it in the toolbar; a tap on the word is a tap on the icon.
                    binding.toolbar.rightOpText.setText("帮助");
                    binding.toolbar.rightOpText.setOnClickListener(v -> binding.toolbar.rightOpIcon.performClick());
                    queryParams.put("inOutDateType", 0);
                    queryParams.put("stockStatus", Enums.StockStatus.PENDING_OUT.getValue());
                    queryParams.put("dateType", Enums.FilterDateType.CUSTOMER.getValue());
                    // The window runs from 30 days back to 7 days back, so parcels stocked within
                    // the last 7 days are excluded.
                    queryParams.put("startTime", TimeUtils.getDateByOffset(-30));
                    queryParams.put("endTime", TimeUtils.getDateByOffset(-7));
                    title = "超时件";
                    break;
                // The caller supplies the title and optionally a ready filter map; the map goes in
                // first, so the title-specific keys written after it win on any shared key, e.g. a
                // map stockStatus is replaced by PICKUP_OUT when the title is the stock-out one.
                case CUSTOMER:
                    title = getIntent().getStringExtra("INTENT_KEY_TITLE");
                    HashMap<String, Object> map = CompatUtils.getSerializableExtra(getIntent(), "INTENT_KEY_MAP", HashMap.class);
                    if (map != null) {
                        queryParams.putAll(map);
                    }
                    // Exact string matches against fixed titles; a title that matches none, or a
                    // null title, adds no keys beyond the map.
                    if ("问题件".equals(title)) {
                        queryParams.put("inOutDateType", 0);
                        queryParams.put("stockStatus", Enums.StockStatus.PENDING_OUT.getValue());
                        queryParams.put("problemType", 1);
                    } else if ("退回件".equals(title)) {
                        queryParams.put("inOutDateType", 1);
                        queryParams.put("stockStatus", Enums.StockStatus.RETURN_OUT.getValue());
                    } else if ("入库".equals(title)) {
                        queryParams.put("inOutDateType", 0);
                    } else if ("出库".equals(title)) {
                        queryParams.put("inOutDateType", 1);
                        queryParams.put("stockStatus", Enums.StockStatus.PICKUP_OUT.getValue());
                    } else if ("待出库".equals(title)) {
                        queryParams.put("inOutDateType", 0);
                        queryParams.put("stockStatus", Enums.StockStatus.PENDING_OUT.getValue());
                    } else if ("送货上门".equals(title)) {
                        queryParams.put("inOutDateType", 1);
                        queryParams.put("stockStatus", Enums.StockStatus.PICKUP_OUT.getValue());
                        queryParams.put("isSmzt", 1);
                    }

                    // A non-empty extra is appended to the title inside full-width parentheses.
                    String extraTitle = getIntent().getStringExtra("INTENT_KEY_TITLE_EXTRA");
                    if (!TextUtils.isEmpty(extraTitle)) {
                        title += "（" + extraTitle + "）";
                    }
                    break;
                default:
                    break;
            }
        }
        binding.toolbar.titleText.setText(title);

        // The adapter and decoration come from the base class, so the same adapter receives list
        // updates and upload callbacks.
        binding.recyclerView.addItemDecoration(itemDecoration);
        binding.recyclerView.setAdapter(stockAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            // Reloads only when result is OK and the request code is 258; any other request code
            // or result leaves the list as it is.
            if (258 == requestCode) {
                requestData(false);
            }
        }
    }

    /**
     * Pull-to-refresh passes false and load-more passes true; both send the same queryParams.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        requestData(false);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        requestData(true);
    }

    /**
     * Lets the view model drive the refresh layout's state through AppHelper instead of this class
     * stopping refresh or load-more itself.
     */
    private void applyRefreshStyle(Enums.RefreshLayoutStyle refreshLayoutStyle) {
        AppHelper.applyRefreshStyle(binding.refreshLayout, refreshLayoutStyle);
    }

    private void onBackClicked(Object o) throws Exception {
        finish();
    }

    /**
     * The view model receives the live queryParams map, not a copy made here.
     */
    public final void requestData(boolean loadMore) {
        getViewModel().loadExpressPushPage(queryParams, loadMore);
    }

    @Override
    public void markProblem(List<Integer> stockIds) {
        // Each override below forwards a list action straight to one view model call, so results
        // reach this screen only through the observed LiveData or the supplied listener.
        getViewModel().pushStocks(stockIds);
    }

    @Override
    public void collectWithoutOut(Enums.CollOpType opType, List<Integer> stockId) {
        getViewModel().operateCollection(opType, stockId);
    }

    @Override
    public void transferToDoor(int stockId) {
        getViewModel().confirmStock(stockId);
    }

    @Override
    public void transferToSelfPickup(int stockId) {
        getViewModel().rejectStock(stockId);
    }

    @Override
    public void revokeStockOut(List<Integer> stockId, @NonNull BaseViewModel.RequestListener<Boolean> listener) {
        getViewModel().updateSingleStock(stockId, listener);
    }

    @Override
    public void requestStockInInfo(StockEntity stock, String appendExtra, @NonNull BaseViewModel.RequestListener<HttpResult<StockInEntity>> listener) {
        getViewModel().submitStockInfo(stock, appendExtra, listener);
    }

    @Override
    public void refundStockOut(Enums.OutType outType, List<StockEntity> stockId, @NonNull BaseViewModel.RequestListener<Boolean> listener) {
        // The entity list is passed together with this activity; outType is not forwarded.
        getViewModel().checkAndSubmitStocks(this, stockId, listener);
    }

    @Override
    public void pickupStockOut(Enums.StockStatus stockStatus, Enums.OutType outType, List<Integer> stockId, boolean isWx, @NonNull BaseViewModel.RequestListener<Boolean> listener) {
        // Door sign value and mode are read from ConfigUtils on each call, so a changed setting
        // applies to the next stock-out.
        getViewModel().outStock(this, stockStatus, outType, stockId, ConfigUtils.getDoorSignValue(), ConfigUtils.getDoorSignMode(), isWx, listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stock_list;
    }

    @Override
    public void onOssUploadPending(OssPendingUploadBean pendingBean) {
        // Hands the pending upload to the adapter so the matching row can show its upload state.
        OssUploadHelper.applyUploadBean(pendingBean, stockAdapter);
    }

    @Override
    public void onUploadSucceeded(String key, @Nullable String ossObjKey) {
        // Passes the finished upload key and its optional OSS object key to the adapter for the
        // matching row.
        OssUploadHelper.applyServerCallback(key, stockAdapter, ossObjKey);
    }

    @Override
    public ViewBinder getViewBinder() {
        return null;
    }
}
