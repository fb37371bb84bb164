/*
 * Lists the stocks of one user, identified by a mobile number taken from the intent.
 * Pull-to-refresh and load-more both call queryStocks, with false for refresh and true for load
 * more. The list, the refresh style and the operation type arrive as LiveData from
 * StockMulPackageViewModel, and each new list replaces the adapter items before refreshCheckState
 * runs. The stock actions required by BaseStockActivity, covering out-stock, collection, problem
 * marking and stock-in info, each forward straight to a view-model method. Upload callbacks patch
 * adapter items through OssUploadHelper.
 */
package com.renrobex.home.ui.stock;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.renrobex.base.AppHelper;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.entity.stock.StockEntity;
import com.renrobex.base.request.entity.stockin.StockInEntity;
import com.renrobex.base.upload.OssUploadHelper;
import com.renrobex.base.utils.ConfigUtils;
import com.renrobex.home.R;
import com.renrobex.home.databinding.ActivityStockMulpackageBinding;
import com.renrobex.home.viewmodel.stock.StockMulPackageViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.common.upload.upload.bean.OssPendingUploadBean;
import com.pelvaren.custom.widget.ViewBinder;

import java.util.List;
import java.util.concurrent.TimeUnit;

@Route(path = "/home/stock/mulPackage")
public class StockMulPackageActivity extends BaseStockActivity<ActivityStockMulpackageBinding, StockMulPackageViewModel> {

    /**
     * Read from the INTENT_KEY_STOCK_USER_MOBILE extra and passed unchanged to every queryStocks
     * call; it is null if the extra is missing.
     */
    public String userMobile;

    @Override
    public int getLayoutId() {
        return R.layout.activity_stock_mulpackage;
    }

    @Override
    public void initData() {
        super.initData();
        // Refresh and load-more are both enabled, and their listeners query the same mobile
        // number, differing only in the boolean flag.
        binding.refreshLayout.setEnableRefresh(true);
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
        binding.refreshLayout.setEnableLoadMore(true);
        binding.refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        getViewModel().getStockList().observe(this, this::onListLoaded);
        getViewModel().getRefreshStyle().observe(this, this::onRefreshStyleChanged);
        getViewModel().getOpType().observe(this, this::onOpTypeChanged);
        // The mobile number must be read before reloadList, because that first query uses it.
        userMobile = getIntent().getStringExtra("INTENT_KEY_STOCK_USER_MOBILE");
        reloadList();
    }

    @Override
    public void initListener() {
        super.initListener();
        RxView.clicks(binding.toolbar.backLayout)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onCancelClick);
    }

    @Override
    public void initView() {
        super.initView();
        binding.toolbar.titleText.setText("多包裹用户");
        // itemDecoration and stockAdapter come from BaseStockActivity; this screen only attaches
        // them to its list.
        binding.recyclerView.addItemDecoration(itemDecoration);
        binding.recyclerView.setAdapter(stockAdapter);
        // Selection mode starts off here; refreshCheckState handles leaving the EDIT operation type.
        selectMode = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return for request code 258 reloads the list.
        if (Activity.RESULT_OK == resultCode && requestCode == 258) {
            reloadList();
        }
    }

    private void onRefreshStyleChanged(Enums.RefreshLayoutStyle style) {
        AppHelper.applyRefreshStyle(binding.refreshLayout, style);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        getViewModel().queryStocks(this.userMobile, true);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        getViewModel().queryStocks(this.userMobile, false);
    }

    @Override
    public void revokeStockOut(List<Integer> positions, @NonNull BaseViewModel.RequestListener<Boolean> listener) {
        // This action override and the others below delegate directly, passing positions and
        // listeners through unchanged.
        getViewModel().updateSingleStock(positions, listener);
    }

    @Override
    public void transferToDoor(int position) {
        getViewModel().confirmStock(position);
    }

    @Override
    public void markProblem(List<Integer> positions) {
        getViewModel().pushStocks(positions);
    }

    @Override
    public void transferToSelfPickup(int position) {
        getViewModel().rejectStock(position);
    }

    @Override
    public void requestStockInInfo(StockEntity stock, String content, @NonNull BaseViewModel.RequestListener<HttpResult<StockInEntity>> listener) {
        getViewModel().submitStockInfo(stock, content, listener);
    }

    @Override
    public void collectWithoutOut(Enums.CollOpType opType, List<Integer> positions) {
        getViewModel().operateCollection(opType, positions);
    }

    @Override
    public void pickupStockOut(Enums.StockStatus status, Enums.OutType outType, List<Integer> positions, boolean isPrintEnabled, @NonNull BaseViewModel.RequestListener<Boolean> listener) {
        // Door-sign value and mode are read from ConfigUtils on every call, so a configuration
        // change applies to the next out-stock.
        int doorSign = ConfigUtils.getDoorSignValue();
        int doorSignMode = ConfigUtils.getDoorSignMode();
        getViewModel().outStock(this, status, outType, positions, doorSign, doorSignMode, isPrintEnabled, listener);
    }

    @Override
    public void refundStockOut(Enums.OutType outType, List<StockEntity> stocks, @NonNull BaseViewModel.RequestListener<Boolean> listener) {
        getViewModel().checkAndSubmitStocks(this, stocks, listener);
    }

    @Override
    public ViewBinder getViewBinder() {
        return null;
    }

    @Override
    public void onOssUploadPending(OssPendingUploadBean pendingUploadBean) {
        // The helper applies the pending upload, and later the server URL for the given local
        // path, to the items in stockAdapter.
        OssUploadHelper.applyUploadBean(pendingUploadBean, stockAdapter);
    }

    @Override
    public void onUploadSucceeded(String localPath, @Nullable String ossUrl) {
        OssUploadHelper.applyServerCallback(localPath, stockAdapter, ossUrl);
    }

    private void onListLoaded(List<StockEntity> entities) {
        // A loaded list replaces the adapter contents, and refreshCheckState then runs against the
        // new rows.
        stockAdapter.setItems(entities);
        stockAdapter.notifyDataSetChanged();
        refreshCheckState();
    }

    private void onOpTypeChanged(Enums.OpType type) {
        // Only EDIT has an effect: it triggers an automatic refresh, which reaches onRefresh, and
        // then refreshes the check state; other types are ignored.
        if (Enums.OpType.EDIT == type) {
            binding.refreshLayout.autoRefresh();
            refreshCheckState();
        }
    }

    private void onCancelClick(Object value) throws Exception {
        this.finish();
    }

    /**
     * Runs the same non-load-more query as refresh; it is called once at start and again after a
     * successful return from request 258.
     */
    public final void reloadList() {
        getViewModel().queryStocks(userMobile, false);
    }
}
