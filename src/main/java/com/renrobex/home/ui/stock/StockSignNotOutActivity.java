/*
 * Shows a paged, filterable list of stock items on the sign-only-without-stock-out screen and runs
 * row actions on them. initView installs a row binder, and selectMode is always on here. initData
 * wires refresh, the ViewModel observers and the filter, then loads the first page. Every load
 * reads the shared filterParams map, which initFilter seeds and onFilterChanged replaces. Row
 * clicks and batch submit go through the base class's onMenuAction and revokeStockOut, and the
 * overridden hooks below pass those requests to the ViewModel. Successful child screens and edits
 * trigger a reload and setResultOk so the caller can refresh too.
 */
package com.renrobex.home.ui.stock;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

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
import com.renrobex.base.upload.PhotoHelper;
import com.renrobex.base.utils.BusinessHelper;
import com.renrobex.base.utils.ConfigUtils;
import com.renrobex.base.utils.ImageViewerUtils;
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.home.R;
import com.renrobex.home.databinding.ActivityStockSignNotOutBinding;
import com.renrobex.home.utils.StockUtils;
import com.renrobex.home.viewmodel.stock.StockSignNotOutViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.router.XbdBundle;
import com.pelvaren.architecture.router.XbdRouter;
import com.pelvaren.common.filter.OnFilterSelectListener;
import com.pelvaren.common.filter.business.FilterEntity;
import com.pelvaren.common.filter.popup.FilterTreePopupWindow;
import com.pelvaren.common.filter.utils.FilterUtils;
import com.pelvaren.common.manager.ImageDownloadManager;
import com.pelvaren.common.upload.upload.bean.OssPendingUploadBean;
import com.pelvaren.custom.helper.CommonHelper;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.holder.ViewHolderHelper;
import com.pelvaren.custom.widget.SlideMenuScrollView;
import com.pelvaren.custom.widget.ViewBinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@Route(path = "/home/stock/signNotOut")
public class StockSignNotOutActivity extends BaseStockActivity<ActivityStockSignNotOutBinding, StockSignNotOutViewModel> {

    /**
     * The combined filter tree holding the date, station and status groups; the tree popup opened
     * from onCancel shows it, and onResult reads its selection.
     */
    public FilterEntity filterEntity;
    /**
     * Built the first time onCancel runs and reused afterwards, so it keeps its state between
     * openings.
     */
    public FilterTreePopupWindow filterTreePopup;

    /**
     * One entity per tab on the filter bar: status, date, and account only when the station
     * permission is granted.
     */
    public List<FilterEntity> filterEntities;
    /**
     * Current query conditions read by loadStockList; onFilterChanged swaps in a new map instead
     * of editing this one.
     */
    public Map<String, Object> filterParams = new HashMap<>();

    /**
     * Wraps the bottom total bar and is handed to the base class through getViewBinder.
     */
    public ViewBinder viewBinder;
    /**
     * Used only when a row's photo icon is tapped, to show that entity's images.
     */
    public ImageDownloadManager imageDownloadManager2;

    @Override
    public int getLayoutId() {
        return R.layout.activity_stock_sign_not_out;
    }

    @Override
    public void initView() {
        super.initView();

        binding.toolbar.titleText.setText("仅签收不出库");

        imageDownloadManager2 = new ImageDownloadManager(this, "yzzyb");

        // The lambda runs on every bind, so each value below is reset for recycled rows instead of
        // relying on a previous bind.
        SimpleItemViewBinder<StockEntity> binder = new SimpleItemViewBinder<>(R.layout.item_stock_manager_list, (helper, entity, position) -> {
            // The checkbox area is shown only in select mode, and its checked state is set only
            // then.
            int selectLayoutVisibility = selectMode ? View.VISIBLE : View.GONE;
            helper.setIntAttribute(R.id.ll_select, selectLayoutVisibility);
            if (selectMode) {
                helper.setBooleanValue(R.id.ll_select, entity.isCheck());
            }

            helper.setTextValue(R.id.tv_send_no, entity.getSendNo());
            helper.setTextValue(R.id.tv_create_time, entity.getCreateTime());

            helper.setTextValue(R.id.tv_express_name, entity.getExpressName());
            helper.setTextValue(R.id.tv_waybill_no, entity.getWaybillNo());

            // Status, notification, stock days and mobile text are filled by the shared stock
            // helper, not here.
            StockUtils.bindStockEntityStatus(helper.getItemView().getContext(), entity, helper.getView(R.id.tv_pickup_status), helper.getView(R.id.tv_msg_status), helper.getView(R.id.tv_stock_days), helper.getView(R.id.tv_mobile));

            helper.setTextValue(R.id.tv_coll_status, entity.getCollDisplayText());

            helper.setTextValue(R.id.tv_update_name, String.format("操作人：%s", entity.getUpdateName()));

            // 多包裹
            helper.setTextValue(R.id.tv_mulpack, String.format("待取包裹(%d)", entity.getMultiPackagesCount()));
            // Shown only when more than one package waits, e.g. a count of 3 shows 待取包裹(3) while 1
            // hides it; INVISIBLE rather than GONE keeps the row layout from shifting.
            int mulPackVisibility = entity.getMultiPackagesCount() > 1 ? View.VISIBLE : View.INVISIBLE;
            helper.setIntAttribute(R.id.tv_mulpack, mulPackVisibility);

            // 状态
            boolean isSignOut = false;
            // Only PICKUP_OUT and RETURN_OUT count as already out; every other status is treated
            // as not out.
            if (entity.getStockStatus() == Enums.StockStatus.PICKUP_OUT || entity.getStockStatus() == Enums.StockStatus.RETURN_OUT) {
                isSignOut = true;
            }

            // The button texts set here are the same strings onItemChildClick compares against, so
            // renaming one here without the other stops that click from doing anything.
            if (isSignOut) {
                // 已出库
                helper.setIntAttribute(R.id.tv_out, View.INVISIBLE);
                helper.setTextValue(R.id.tv_submit, "撤销出库");
            } else {
                // 未出库
                helper.setIntAttribute(R.id.tv_out, View.VISIBLE);
                helper.setTextValue(R.id.tv_out, "仅签收");
                helper.setTextValue(R.id.tv_submit, "拍照出库");
            }
            helper.setBooleanValue(R.id.tv_send_no, isSignOut);
            helper.setBooleanValue(R.id.tv_express_name, isSignOut);
            helper.setBooleanValue(R.id.tv_waybill_no, isSignOut);
            helper.setBooleanValue(R.id.tv_update_name, isSignOut);

            // 客户信息录入布局
            refreshCustomerInfo(helper, entity);

            // 侧滑菜单
            SlideMenuScrollView sv = helper.getView(R.id.sv_item);
            // Sliding is enabled on every bind; opening the menu shows the entity's picture in the
            // row's photo icon.
            sv.setSlideEnabled(true);
            // photo icon
            AppCompatImageView ivPhotoIcon = helper.getView(R.id.iv_photo);
            sv.setOnMenuStateChangeListener(scrollView -> handleMenuOut(entity, ivPhotoIcon, scrollView));

            // 扩大点击区域
            CommonHelper.extendTouchArea(helper.getView(R.id.iv_icon), 10);

            // These are exactly the nine ids that onItemChildClick branches on; a new clickable
            // view needs an entry both here and there.
            helper.setVisible(R.id.iv_icon);
            helper.setVisible(R.id.tv_more);
            helper.setVisible(R.id.tv_mulpack);
            helper.setVisible(R.id.tv_out);
            helper.setVisible(R.id.tv_submit);
            helper.setVisible(R.id.content_layout);
            helper.setVisible(R.id.iv_photo);
            helper.setVisible(R.id.iv_camera);
            helper.setVisible(R.id.include_customer_info);
            // 设置点击处理
            helper.setOnItemChildClickListener((itemView, v, pos) -> onItemChildClick(entity, helper, itemView, v, pos));
        });

        // Drops any binder already registered for StockEntity so that this layout is the one used.
        stockAdapter.unregister(StockEntity.class);
        stockAdapter.register(StockEntity.class, binder);

        binding.rvList.addItemDecoration(itemDecoration);
        binding.rvList.setAdapter(stockAdapter);

        // 勾选模式
        selectMode = true;

        // The bottom bar starts hidden even though select mode is on; only its submit text is
        // prepared here.
        binding.includeBottomTotal.rlBottom.setVisibility(View.GONE);
        binding.includeBottomTotal.tvSubmit.setText("批量仅签收不出库");

        viewBinder = new ViewBinder(binding.includeBottomTotal.rlBottom);
    }

    @Override
    public void initData() {
        super.initData();

        // A pull to refresh reloads from the first page, and load-more asks for the next page with
        // the same filter.
        binding.srlList.setEnableRefresh(true);
        binding.srlList.setOnRefreshListener(this::onRefreshRequested);
        binding.srlList.setEnableLoadMore(true);
        binding.srlList.setOnLoadMoreListener(this::onLoadMoreRequested);

        // A new list replaces the adapter items and then updates the check state; EDIT operations
        // force a refresh.
        getViewModel().getStockList().observe(this, stockEntities -> applyStockList(stockEntities));

        getViewModel().getRefreshStyle().observe(this, refreshLayoutStyle -> applyRefreshStyle(refreshLayoutStyle));

        getViewModel().getOpType().observe(this, opType -> onOpTypeChanged(opType));

        // Must run before setFilterData and the first load, because it builds filterEntities and
        // the initial filterParams.
        initFilter();
        binding.ovFilter.setFilterData(filterEntities);

        loadStockList(false);
    }

    @Override
    public void initListener() {
        super.initListener();

        // Clicks within 800 ms of the first are dropped, so a double tap finishes the screen only
        // once.
        RxView.clicks(binding.toolbar.backLayout).throttleFirst(800L, TimeUnit.MILLISECONDS).as(bindLifecycle()).subscribe(v -> onBackClick(v));

        binding.ovFilter.setOnFilterSelectListener(new OnFilterSelectListener() {
            @Override
            public void onCancel() {
                // Opening the full tree from the filter bar: the popup works on the combined
                // filterEntity, not on the per-tab entities.
                if (filterTreePopup == null) {
                    filterTreePopup = new FilterTreePopupWindow(StockSignNotOutActivity.this);
                }
                filterTreePopup.show(filterEntity, new OnFilterSelectListener() {
                    @Override
                    public void onResult(@NonNull Map<String, Object> filterResult, @NonNull List<FilterEntity.FilterItemData> filterItemList) {
                        // The bar's own selection is reset first so it does not show a state that
                        // differs from the tree's result.
                        binding.ovFilter.onFilterReset();
                        onFilterChanged(filterResult);
                    }

                    @Override
                    public boolean onCheckFilter(@Nullable Map<String, Object> result) {
                        // A result is accepted only if the time range passes the shared check.
                        return FilterEntityHelper.checkTimeRange(result);
                    }
                });
            }

            @Override
            public void onResult(@NonNull Map<String, Object> filterResult, @NonNull List<FilterEntity.FilterItemData> filterItemList) {
                // The query comes from the combined filterEntity, not from the filterResult
                // argument; the tab entities were built from the same group objects in initFilter.
                onFilterChanged(filterEntity.getFilterResult());
            }
        });

        // llCancel (取消) and llTotal (全选) both go through toggleSelectAll.
        RxView.clicks(binding.includeBottomTotal.llCancel).as(bindLifecycle()).subscribe(v -> onCancelClick(v));

        RxView.clicks(binding.includeBottomTotal.llTotal).as(bindLifecycle()).subscribe(v -> onSelectAllClick(v));

        // Batch action on the checked rows; see onSignOnlyClick.
        RxView.clicks(binding.includeBottomTotal.tvSubmit).as(bindLifecycle()).subscribe(v -> onSignOnlyClick(v));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful returns from the multi-package screen (256) or the detail screen (258)
        // reload the list; other codes and cancelled results are ignored.
        if (RESULT_OK == resultCode) {
            if (requestCode == 256 || requestCode == 258) {
                // 刷新列表
                loadStockList(false);

                // Passes the change on to whoever opened this screen.
                setResultOk();
            }
        }
    }

    /**
     * Both refresh paths go through loadStockList, so they use the current filterParams.
     */
    private void onRefreshRequested(RefreshLayout refreshLayout) {
        loadStockList(false);
    }

    private void onLoadMoreRequested(RefreshLayout refreshLayout) {
        loadStockList(true);
    }

    private void onSelectAllClick(Object v) throws Exception {
        toggleSelectAll(true);
    }

    private void onCancelClick(Object v) throws Exception {
        toggleSelectAll(false);
    }

    private void onBackClick(Object v) throws Exception {
        finish();
    }

    private void onSignOnlyClick(Object v) throws Exception {
        // Without a checked row it shows a warning and sends no request.
        if (getCheckedIds().isEmpty()) {
            ToasterHelper.showWarn("请先选择需要操作的件！");
            return;
        }

        // The batch path passes no entity and false, while the row button passes true and its own
        // entity.
        onMenuAction("仅签收不出库", false, null);
    }

    private void applyStockList(List stockEntities) {
        // Check state is recomputed after replacing the items, because new data can change which
        // rows are checked.
        stockAdapter.setItems(stockEntities);
        // 刷新选择状态
        refreshCheckState();
    }

    private void applyRefreshStyle(Enums.RefreshLayoutStyle refreshLayoutStyle) {
        AppHelper.applyRefreshStyle(binding.srlList, refreshLayoutStyle);
    }

    private void onOpTypeChanged(Enums.OpType opType) {
        // autoRefresh starts the refresh listener, which reloads the first page; other op types
        // change nothing here.
        if (Enums.OpType.EDIT == opType) {
            binding.srlList.autoRefresh();

            setResultOk();
        }
    }

    private void onPhotoOutResult(StockEntity entity, boolean isNeedZp, Boolean isNeedZpValue, String html) {
        // The camera permission request happens only when the photo-number check says a photo is
        // needed; the count and html are unused here.
        if (isNeedZp) {
            requestCameraPermission(entity, false);
        }
    }

    private void onCustomerInfoEntered(StockEntity entity, ViewHolderHelper helper, String customerName) {
        // The name is sent to the ViewModel first, and the row updates only in the callback.
        getViewModel().submitStockInfo(entity, customerName, (isSucceeded, result) -> {
            onCustomerNameSaved2(entity, customerName, helper, isSucceeded, result);
        });
    }

    private void onCustomerNameSaved2(StockEntity entity, String customerName, ViewHolderHelper helper, boolean isSucceeded, HttpResult result) {
        // On failure the entity keeps its old name and the row is left as it was.
        if (isSucceeded) {
            entity.setCustomerName(customerName);

            // 更新数据源，更新UI
            refreshCustomerInfo(helper, entity);
        }
    }

    /**
     * The status value is not read.
     */
    private void onRevokeResult(boolean isSucceed, Boolean status) {
        // Speaks success only when the request succeeded.
        if (isSucceed) {
            ttsManager.speak("撤销出库成功");
        }
    }

    private void outStockWithType(StockEntity entity, String funcType) {
        // A choice from the more menu is run like a row action, with true and this row's entity.
        onMenuAction(funcType, true, entity);
    }

    void handleMenuOut(StockEntity entity, AppCompatImageView ivPhotoIcon, SlideMenuScrollView scrollView) {
        // The slide view argument is unused; only the entity and the row's photo icon are passed
        // on.
        StockUtils.showEntityPicForActivity(this, getViewModel(), entity, ivPhotoIcon);
    }

    /**
     * Dispatches by the id of the tapped child view; each branch works on the row's own entity.
     */
    private void onItemChildClick(StockEntity entity, ViewHolderHelper helper, ViewGroup itemView, View v, int pos) {
        // Toggling changes only the entity's flag; the check state is then recomputed and just
        // this row is rebound.
        if (R.id.iv_icon == v.getId()) {
            // 切换选中/未选中状态
            entity.setCheck(!entity.isCheck());

            refreshCheckState();

            stockAdapter.notifyItemChanged(pos);
        } else if (R.id.tv_more == v.getId()) {
            // 更多
            List<String> funcList = StockUtils.getEntityActionOptions(entity);

            // The popup opens above the anchor, and the options depend on the entity.
            SelectFuncListPopupWindow popup = new SelectFuncListPopupWindow(v.getContext(), funcList);
            popup.setOnSelectFuncListener(selectedText -> {
                outStockWithType(entity, selectedText);
            });
            popup.setPopupGravity(Gravity.TOP);
            popup.showPopupWindow(v);
        } else if (R.id.tv_mulpack == v.getId()) {
            // 多包裹
            XbdBundle bundle = new XbdBundle().putString("INTENT_KEY_STOCK_USER_MOBILE", entity.getMobile());
            // Opens the multi-package list for this mobile; a successful return reloads the list
            // through request code 256.
            XbdRouter.forPath("/home/stock/mulPackage").withBundle(bundle).navigateForResult(this, 256);
        } else if (R.id.tv_out == v.getId()) {
            // 仅签收
            onMenuAction("仅签收不出库", true, entity);
        } else if (R.id.tv_submit == v.getId()) {
            // The action follows the button's current text, which the binder set from isSignOut.
            String funcText = ((TextView) v).getText().toString();
            // 功能区域的点击
            if ("拍照出库".equals(funcText)) {
                // 拍照出库
                onMenuAction("拍照出库", true, entity);
            } else if ("撤销出库".equals(funcText)) {
                // Revoke works on an id list, so one row is wrapped as a list of one.
                List<Integer> ids = new ArrayList<>();
                ids.add(entity.getId());

                revokeStockOut(ids, this::onRevokeResult);
            }
        } else if (R.id.content_layout == v.getId()) {
            // 点击进入详情
            XbdBundle bundle = new XbdBundle().putInt("INTENT_KEY_STOCK_ID", entity.getId());
            // A successful return from the detail screen reloads the list through request code
            // 258.
            XbdRouter.forPath("/home/stock/detail").withBundle(bundle).navigateForResult(this, 258);
        } else if (R.id.iv_photo == v.getId()) {
            ImageViewerUtils.showStockImages(this, entity, imageDownloadManager2);
        } else if (R.id.iv_camera == v.getId()) {
            // The callback gets whether a photo is needed, which onPhotoOutResult uses to ask for
            // camera permission.
            PhotoHelper.requestPhotoNumWithCallback(this, getViewModel(), (isNeedZp, countCameraPhoto, html) -> {
                onPhotoOutResult(entity, isNeedZp, countCameraPhoto, html);
            });
        } else if (R.id.include_customer_info == v.getId()) {
            // 客户信息录入布局
            BusinessHelper.inputCustomerNameOrCreate(this, entity.getMobile(), entity.getCustomerName(), customerName -> {
                onCustomerInfoEntered(entity, helper, customerName);
            });
        }
    }

    /**
     * With false it queries from the first page; with true it asks for the next page. Either way
     * the current filterParams go with it.
     */
    public void loadStockList(boolean isLoadMore) {
        getViewModel().querySignedNotOut(filterParams, isLoadMore);
    }

    @Override
    public void requestStockInInfo(StockEntity entity, String customerName, @NonNull BaseViewModel.RequestListener<HttpResult<StockInEntity>> requestListener) {
        getViewModel().submitStockInfo(entity, customerName, requestListener);
    }

    @Override
    public void pickupStockOut(Enums.StockStatus stockStatus, Enums.OutType outType, List<Integer> ids, boolean manually, @NonNull BaseViewModel.RequestListener<Boolean> requestListener) {
        // The door-sign value and mode are read from configuration on every call, not cached.
        getViewModel().outStock(this, stockStatus, outType, ids, ConfigUtils.getDoorSignValue(), ConfigUtils.getDoorSignMode(), manually, requestListener);
    }

    @Override
    public void onOssUploadPending(OssPendingUploadBean bean) {
        // Upload progress and server callbacks update the matching rows in the adapter through
        // OssUploadHelper.
        OssUploadHelper.applyUploadBean(bean, stockAdapter);
    }

    @Override
    public void onUploadSucceeded(String barCode, @Nullable String stockId) {
        OssUploadHelper.applyServerCallback(barCode, stockAdapter, stockId);
    }

    @Override
    public ViewBinder getViewBinder() {
        return viewBinder;
    }

    /**
     * The base class's to-door and self-pickup transfers map to confirmStock and rejectStock on
     * the ViewModel.
     */
    @Override
    public void transferToDoor(int stockId) {
        getViewModel().confirmStock(stockId);
    }

    @Override
    public void transferToSelfPickup(int stockId) {
        getViewModel().rejectStock(stockId);
    }

    @Override
    public void markProblem(List<Integer> ids) {
        // Marking a problem sends the ids through pushStocks; uncollected items go through
        // operateCollection.
        getViewModel().pushStocks(ids);
    }

    @Override
    public void collectWithoutOut(Enums.CollOpType opType, List<Integer> ids) {
        getViewModel().operateCollection(opType, ids);
    }

    @Override
    public void refundStockOut(Enums.OutType refundStatus, List<StockEntity> list, @NonNull BaseViewModel.RequestListener<Boolean> requestListener) {
        // The refund status is not passed on; the ViewModel receives only the list and the
        // listener.
        getViewModel().checkAndSubmitStocks(this, list, requestListener);
    }

    @Override
    public void revokeStockOut(List<Integer> ids, @NonNull BaseViewModel.RequestListener<Boolean> requestListener) {
        getViewModel().updateSingleStock(ids, requestListener);
    }

    /**
     * Builds the combined filter tree and the tab list from the same date, station and status
     * group objects, and seeds filterParams with today selected.
     */
    public final void initFilter() {
        filterEntity = new FilterEntity();

        FilterEntity.FilterGroupData dateGroupData = FilterEntityHelper.buildStockTimeInGroup(0);
        filterEntity.addGroupData(dateGroupData);

        // The station groups depend on the stored account selection; the same entity decides below
        // whether the account tab appears.
        AccountSelectEntity accountSelectEntity = StorageUtils.getAccountSelect();
        List<FilterEntity.FilterGroupData> filterGroupDataList = FilterEntityHelper.getStationFilterGroups(accountSelectEntity, Enums.FilterPageType.STOCK_MANAGE);
        filterEntity.addGroupList(filterGroupDataList);

        FilterEntity.FilterGroupData statusGroupData = FilterEntityHelper.buildStockStatusGroup();
        filterEntity.addGroupData(statusGroupData);

        // The date tab's title stays 时间 unless an item titled 今天 is found.
        String dateOptionValue = "时间";

        // A null or empty date group skips the loop, leaving every item's selection untouched and
        // the title at its default.
        if (dateGroupData != null) {
            if (!dateGroupData.getItemList().isEmpty()) {
                // 遍历，将“今天”默认选中
                for (FilterEntity.FilterItemData itemData : dateGroupData.getItemList()) {
                    // Exactly the 今天 items are selected and all others are deselected, so today is
                    // the only active date choice.
                    if ("今天".equals(itemData.getTitle())) {
                        itemData.setSelected(true);
                        dateOptionValue = "今天";
                    } else {
                        itemData.setSelected(false);
                    }
                }
            }
        }

        // Read after the date selection so the first load at startup already filters by today.
        filterParams = filterEntity.getFilterResult();

        filterEntities = new ArrayList<>();

        // This local variable shadows the field, which keeps pointing at the combined entity that
        // the popup and onResult use.
        FilterEntity filterEntity = new FilterEntity("包裹状态");
        filterEntity.addGroupData(statusGroupData);
        filterEntities.add(filterEntity);

        filterEntity = new FilterEntity(dateOptionValue);
        filterEntity.addGroupData(dateGroupData);
        filterEntities.add(filterEntity);

        // Without station permission only two tabs exist: status and date.
        if (FilterEntityHelper.hasStationPermission(accountSelectEntity, Enums.FilterPageType.STOCK_MANAGE)) {
            filterEntity = new FilterEntity("账号");
            filterEntity.addGroupList(filterGroupDataList);
            filterEntities.add(filterEntity);
        }
    }

    /**
     * A null map is ignored. Otherwise the new map replaces filterParams even when nothing
     * changed, but a reload happens only on a real difference.
     */
    public void onFilterChanged(Map<String, Object> values) {
        if (values == null) {
            return;
        }

        // Compared before the assignment, because once filterParams is replaced both maps would be
        // the same object.
        boolean isChanged = FilterUtils.mapsDiffer(filterParams, values);

        filterParams = values;

        // 选项未改变时不刷新
        if (!isChanged) {
            return;
        }

        // 重新加载列表数据
        loadStockList(false);
    }
}
