/*
 * Shows the packages stored next to one selected package, starting from the id passed in the
 * intent. The view model's stock list fills the inherited stockAdapter, and each bound row is
 * tinted blue when its id matches selectedId. Pull to refresh, an EDIT op-type event, a successful
 * return from request 258, and the neighbour menu on any row all reload the list for the current
 * selectedId. The stock operations required by BaseStockActivity are passed straight to the view
 * model.
 */
package com.renrobex.home.ui.stock;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hjq.shape.layout.ShapeLinearLayout;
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
import com.renrobex.home.databinding.ActivityStockCloseBinding;
import com.renrobex.home.viewmodel.stock.StockClosePackageViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.common.upload.upload.bean.OssPendingUploadBean;
import com.pelvaren.custom.recyclerview.multitype.holder.ViewHolderHelper;
import com.pelvaren.custom.utils.CompatUtils;
import com.pelvaren.custom.widget.ViewBinder;

import java.util.List;
import java.util.concurrent.TimeUnit;

@Route(path = "/home/stock/close")
public class StockClosePackageActivity extends BaseStockActivity<ActivityStockCloseBinding, StockClosePackageViewModel> {

    /**
     * Id of the package whose neighbours are listed; 0 means none, and in that case no request is
     * made.
     */
    public int selectedId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_stock_close;
    }

    @Override
    public void initData() {
        super.initData();
        binding.refreshLayout.setEnableRefresh(true);
        binding.refreshLayout.setOnRefreshListener(this::onRefreshRequested);
        // The three observers are registered before the first load below, so the first result is
        // not missed.
        getViewModel().getStockList().observe(this, this::onListLoaded);
        getViewModel().getRefreshStyle().observe(this, this::applyRefreshStyle);
        getViewModel().getOpType().observe(this, this::onOpTypeChanged);
        // A missing extra yields 0, which refreshNeighborList treats as nothing to load.
        selectedId = getIntent().getIntExtra("INTENT_KEY_ID_VALUE", 0);
        refreshNeighborList();
    }

    @Override
    public void initListener() {
        super.initListener();
        RxView.clicks(binding.includeToolbar.backLayout).throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onBackClick);/*返回*/

    }

    private void onListLoaded(List<StockEntity> result) {
        stockAdapter.setItems(result);/*显示仓库数据*/
        // Called after the items are replaced so the inherited check state matches the new list.
        refreshCheckState();
    }

    private void onOpTypeChanged(Enums.OpType type) {
        // Only EDIT reloads the list and sets the result to OK, so the calling screen can tell
        // that something changed.
        if (Enums.OpType.EDIT == type) {
            binding.refreshLayout.autoRefresh();
            setResultOk();
        }
    }

    @Override
    public void initView() {
        super.initView();
        binding.includeToolbar.titleText.setText("查看相邻包裹");
        // Decoration and adapter come from the base class, so this screen shares its row layout
        // and binding.
        binding.rvList.addItemDecoration(itemDecoration);
        binding.rvList.setAdapter(stockAdapter);
        selectMode = false;
    }

    @Override
    public ViewBinder getViewBinder() {
        return null;
    }

    @Override
    public void onOssUploadPending(OssPendingUploadBean bean) {
        OssUploadHelper.applyUploadBean(bean, stockAdapter);
    }

    @Override
    public void onUploadSucceeded(String entityNo, @Nullable String path) {
        OssUploadHelper.applyServerCallback(entityNo, stockAdapter, path);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from request 258 reloads the list; other results leave it unchanged.
        if (Activity.RESULT_OK == resultCode && requestCode == 258) {
            refreshNeighborList();/*刷新*/
        }
    }

    /**
     * 查看相邻包裹
     *
     * @param stockId 所选包裹
     * @param menu    菜单名称
     */
    @Override
    public void onExtraMenuAction(StockEntity stockId, String menu) {
        super.onExtraMenuAction(stockId, menu);
        // Choosing the neighbour view on a row makes that row's package the new centre, scrolls to
        // the top and triggers a refresh that reloads around it.
        if ("查看相邻包裹".equals(menu) && stockId != null) {
            selectedId = stockId.getId();
            binding.rvList.scrollToPosition(0);/*将列表移动到最顶部*/
            binding.refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onBindExtra(ViewHolderHelper viewHolderHelper, StockEntity entity, int position) {
        super.onBindExtra(viewHolderHelper, entity, position);
        ShapeLinearLayout itemView = viewHolderHelper.getView(R.id.ll_item);
        if (itemView != null) {
            int color = CompatUtils.getColorSafe(this, R.color.blue_EFF3FE);
            // Both branches set a colour, so recycled rows lose an old highlight; with selectedId
            // 42 only the row with id 42 is tinted and all others are white.
            int check = entity.getId() != selectedId ? Color.WHITE : color;
            itemView.getShapeDrawableBuilder().setSolidColor(check).intoBackground();
        }
    }

    /**
     * 刷新相邻包裹列表
     */
    public final void refreshNeighborList() {
        // Guards against the default 0 from the intent, so pull to refresh does nothing until an
        // id is set.
        if (selectedId == 0) return;
        getViewModel().loadPackages(selectedId);
    }


    private void onRefreshRequested(RefreshLayout ignored) {
        refreshNeighborList();
    }

    private void applyRefreshStyle(Enums.RefreshLayoutStyle style) {
        AppHelper.applyRefreshStyle(binding.refreshLayout, style);
    }

    private void onBackClick(Object ignored) throws Exception {
        finish();
    }

    @Override
    public void revokeStockOut(List<Integer> result, @NonNull BaseViewModel.RequestListener<Boolean> requestListener) {
        // This and the following overrides pass their arguments and listeners unchanged to the
        // view model and add no local state.
        getViewModel().updateSingleStock(result, requestListener);
    }

    @Override
    public void collectWithoutOut(Enums.CollOpType opType, List<Integer> result) {
        getViewModel().operateCollection(opType, result);
    }

    @Override
    public void transferToDoor(int index) {
        getViewModel().confirmStock(index);
    }

    @Override
    public void transferToSelfPickup(int index) {
        getViewModel().rejectStock(index);
    }

    @Override
    public void requestStockInInfo(StockEntity stock, String appDataSource, @NonNull BaseViewModel.RequestListener<HttpResult<StockInEntity>> requestListener) {
        getViewModel().submitStockInfo(stock, appDataSource, requestListener);
    }

    @Override
    public void refundStockOut(Enums.OutType outType, List<StockEntity> result, @NonNull BaseViewModel.RequestListener<Boolean> requestListener) {
        // The activity is passed along with the entities and the listener.
        getViewModel().checkAndSubmitStocks(this, result, requestListener);
    }

    @Override
    public void markProblem(List<Integer> result) {
        getViewModel().pushStocks(result);
    }

    @Override
    public void pickupStockOut(Enums.StockStatus stockStatus, Enums.OutType outType, List<Integer> result, boolean stockIn, @NonNull BaseViewModel.RequestListener<Boolean> requestListener) {
        // The door-sign value and mode are read from ConfigUtils on each call and sent with the
        // outbound request.
        getViewModel().outStock(
                this,
                stockStatus,
                outType,
                result,
                ConfigUtils.getDoorSignValue(),
                ConfigUtils.getDoorSignMode(),
                stockIn,
                requestListener);
    }
}
