/*
 * Screen for looking up stock items by phone number, full pickup code, waybill number or name,
 * narrowed by date range, stock status and courier, with a search history and batch actions on
 * selected results. The tabs, date radio buttons, status shortcut buttons, filter popup and scan
 * result each update the shared filterParams map and the view model's filter query helper.
 * searchStock then sends filterParams and the current input text to the view model, whose LiveData
 * results come back through showStockList. Query type, date range and the two shortcut statuses
 * are saved in StorageUtils and restored by restoreFilterState. The overrides at the end pass
 * base-class batch actions on to the view model.
 */
package com.renrobex.home.ui.stock;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxRadioGroup;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.renrobex.base.AppHelper;
import com.renrobex.base.ToasterHelper;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.entity.StockQueryEntity;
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
import com.renrobex.home.databinding.ActivityStockQueryBinding;
import com.renrobex.home.utils.QueryUtils;
import com.renrobex.home.utils.StockUtils;
import com.renrobex.home.viewmodel.stock.StockManagerViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.router.XbdBundle;
import com.pelvaren.architecture.router.XbdRouter;
import com.pelvaren.common.filter.OnFilterSelectListener;
import com.pelvaren.common.filter.business.FilterEntity;
import com.pelvaren.common.filter.popup.FilterTreePopupWindow;
import com.pelvaren.common.filter.utils.FilterUtils;
import com.pelvaren.common.upload.upload.bean.OssPendingUploadBean;
import com.pelvaren.custom.keyboard.XbdKeyboardHelper;
import com.pelvaren.custom.keyboard.type.KeyboardType;
import com.pelvaren.custom.recyclerview.multitype.listener.OnNoDoubleClickListener;
import com.pelvaren.custom.widget.ViewBinder;
import com.pelvaren.tablayout.entity.CustomTabEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 查件页面
 */
@Route(path = "/home/stock/query")
public class StockQueryActivity extends BaseStockActivity<ActivityStockQueryBinding, StockManagerViewModel> {

    /**
     * Replaced as a whole rather than edited in place by applyFilterParams, applyDateFilter and
     * applyStatusFilter, and passed unchanged to every search; applyFilterParams compares the old
     * map against the new one to decide whether to reload.
     */
    public Map<String, Object> filterParams = new HashMap<>();              // 过滤参数
    /**
     * Created on the first filter click and reused afterwards, so the popup keeps working against
     * the same filterEntity.
     */
    public FilterTreePopupWindow filterPopup;                               // 筛选弹窗
    public final ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    /**
     * Wraps the bottom batch bar and is handed to the base class through getViewBinder.
     */
    public ViewBinder batchBinder;
    /**
     * Holds the date, status and courier groups; getFilterResult on it is what rebuilds
     * filterParams after a selection changes.
     */
    public FilterEntity filterEntity;                                       // 过滤实体
    /**
     * Kept separately so applyDateFilter can change the selection of its items directly; the
     * change shows in filterEntity because the same group object was added to it.
     */
    public FilterEntity.FilterGroupData dateFilterGroup;                    // 时间过滤
    /**
     * Same role as the date group, for applyStatusFilter.
     */
    public FilterEntity.FilterGroupData statusFilterGroup;                  // 状态过滤
    /**
     * Read only when history items are bound, so a change takes effect after refreshHistory
     * rebinds the list.
     */
    public boolean editMode;                                                // 编辑模式

    @Override
    public void initData() {
        // Base setup runs first, before this screen registers its own listeners and observers.
        super.initData();
        binding.refreshLayout.setEnableRefresh(true);
        // A pull-down reloads the first page through onRefresh.
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
        binding.refreshLayout.setEnableLoadMore(true);
        // Loading more asks for the next page through onLoadMore.
        binding.refreshLayout.setOnLoadMoreListener(this::onLoadMore);

        // Results, refresh style and operation type all arrive from the view model as LiveData
        // tied to this screen's lifecycle.
        getViewModel().getStockList().observe(this, this::showStockList);
        getViewModel().getRefreshStyle().observe(this, this::applyRefreshStyle);
        getViewModel().getOpType().observe(this, this::handleOpType);
        // 初始化筛选元数据
        initFilterGroups();
    }

    @Override
    public void initListener() {
        // Base listeners are registered before this screen's buttons. RxBinding's checkedChanges
        // emits the radio group's current checked id on subscription as well as on each change; an
        // id of -1 when nothing is checked finds no view and is ignored by onDateRadioChecked.
        super.initListener();

        RxUtils.clicks(this, binding.toolbar.backLayout, this::finishPage);
        // The static method reference works because openFuzzyQuery needs no instance state.
        RxUtils.clicks(this, binding.toolbar.rightOpText, StockQueryActivity::openFuzzyQuery);

        // 时间过滤（一个月内/6个月内）
        //noinspection ResultOfMethodCallIgnored
        RxRadioGroup.checkedChanges(binding.radioGroup)
                .as(bindLifecycle())
                .subscribe(this::onDateRadioChecked);

        // 清除结果：用户清除输入内容时自动重置列表
        binding.searchInput.setOnClearListener(this::clearQueryResult);

        // 扫描按钮
        RxView.clicks(binding.iconImage)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::openScan);

        // 查询按钮
        RxView.clicks(binding.button3)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onSearchClick);

        // 待出库过滤
        RxUtils.clicks(this, binding.button2, this::filterPendingOut);
        // 全部过滤
        RxUtils.clicks(this, binding.button1, this::filterAllStatus);

        // 编辑历史
        RxView.clicks(binding.leftLayout2)
                .as(bindLifecycle())
                .subscribe(this::showEditMode);
        // 清空历史
        RxView.clicks(binding.label1)
                .as(bindLifecycle())
                .subscribe(this::clearHistory);
        // 完成编辑（常规状态）
        RxView.clicks(binding.label2)
                .as(bindLifecycle())
                .subscribe(this::showNormalMode);
        // 筛选按钮
        RxView.clicks(binding.filterRight.filterLayout)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::showFilterPopup);

        // 选择控制
        RxView.clicks(binding.bottomTotal.llCancel)
                .as(bindLifecycle())
                .subscribe(this::selectNone);
        // The cancel and select-all entries both go through toggleSelectAll, which is defined in
        // the base class.
        RxView.clicks(binding.bottomTotal.llTotal)
                .as(bindLifecycle())
                .subscribe(this::selectAll);

        // “批量标记” - 打开标记菜单
        RxView.clicks(binding.bottomTotal.btnRight)
                .as(bindLifecycle())
                .subscribe(this::batchMark);
        // “催件通知”
        RxView.clicks(binding.bottomTotal.btnRight2)
                .as(bindLifecycle())
                .subscribe(this::resendSms);
    }

    @Override
    public void initView() {
        super.initView();
        // Title and the fuzzy query link are text-only; the link's click handler is set in
        // initListener.
        binding.toolbar.titleText.setText("查件");
        binding.toolbar.rightOpText.setText("模糊查询");
        binding.toolbar.rightOpText.setVisibility(View.VISIBLE);

        // The custom keyboard is created only when enabled in storage; otherwise keyboardManager
        // stays null, which applyQueryType checks before suppressing it.
        if (StorageUtils.isKeyboardEnabled()) {
            keyboardManager = XbdKeyboardHelper.createWithLifecycle(this, getLifecycle());
            keyboardManager.attach(binding.searchInput, KeyboardType.OTHER);
            keyboardManager.createKeyboard();
        }

        // 增加分割线
        binding.recyclerList.addItemDecoration(itemDecoration);
        // The shared stock adapter is also the target of the upload callbacks further down.
        binding.recyclerList.setAdapter(stockAdapter);

        // 启用多选（显示勾选框）
        selectMode = true;
        // Selection mode is on from the start, yet the batch bar begins hidden.
        binding.bottomTotal.rlBottom.setVisibility(View.GONE);
        // 初始化 具体操作按钮文案
        binding.bottomTotal.btnRight.setText("批量标记");
        // Both button labels are fixed here; their clicks go to batchMark and resendSms.
        binding.bottomTotal.btnRight2.setText("催件通知");

        // ViewBinder 绑定批量操作容器
        batchBinder = new ViewBinder(binding.bottomTotal.rlBottom);

        // Tab order is fixed: 0 phone, 1 full pickup code (SEND_NO), 2 waybill number, 3 name.
        // onQueryTabSelected, switchUiMode and the scan result all hard-code these positions, so
        // reordering here means changing them too.
        tabEntities.add(new TabEntity("手机号"));
        tabEntities.add(new TabEntity("完整取件码"));
        tabEntities.add(new TabEntity("运单号"));
        tabEntities.add(new TabEntity("姓名"));
        binding.tabLayout.setTabData(tabEntities);
        binding.tabLayout.setOnTabSelectListener(this::onQueryTabSelected);

        // 初始化历史列表
        initHistoryList();
    }

    /**
     * 初始化历史列表
     */
    public final void initHistoryList() {
        // The item layout and binder must be registered before refreshHistory hands the list to
        // the flow view.
        binding.filterFlow.setItemLayoutDefault(R.layout.item_stock_query_history_list, this::bindHistoryItem);
        refreshHistory();
    }

    /**
     * 初始化筛选组
     */
    public final void initFilterGroups() {
        // A new entity is built on each call, so the groups below are its only contents.
        filterEntity = new FilterEntity();

        // 1. 日期（时间）过滤组
        dateFilterGroup = FilterEntityHelper.buildStockTimeInGroup(0);
        // The date group is added first; the popup shows groups in the order they are added.
        filterEntity.addGroupData(dateFilterGroup);

        // 2、状态过滤组
        statusFilterGroup = FilterEntityHelper.buildStockStatusGroup();
        filterEntity.addGroupData(statusFilterGroup);

        // 3、快递公司过滤组
        FilterEntity.FilterGroupData expressGroupData = FilterEntityHelper.buildExpressGroup(StorageUtils.getExpressList());
        // The courier group is built from the stored courier list and is not kept in a field,
        // because no code here changes its selection.
        filterEntity.addGroupData(expressGroupData);

        // 设置默认值
        restoreFilterState();
    }

    /**
     * 从存储中恢复过滤状态
     */
    public final void restoreFilterState() {
        // 恢复时间状态
        Enums.FilterDateType dateType = StorageUtils.getFilterDateType(Enums.FilterDateType.WITHIN_ONE_MONTH.getValue());
        // WITHIN_ONE_MONTH is the fallback when nothing is stored. performClick checks the button,
        // which reaches onDateRadioChecked through the radio group subscription and applies and
        // saves the date filter; a stored type matching neither button leaves both unchecked.
        if (Enums.FilterDateType.WITHIN_ONE_MONTH == dateType) {
            binding.radioButton2.performClick();
        } else if (Enums.FilterDateType.WITHIN_MONTHS_6 == dateType) {
            binding.radioButton1.performClick();
        }

        // 恢复查询类型
        Enums.QueryType queryType = StorageUtils.getQueryType(Enums.QueryType.MOBILE.getValue());
        // updateUI selects the matching tab, and persist is false because the value was just read
        // from storage.
        applyQueryType(queryType, true, false);

        // 恢复货态状态
        Enums.StockStatus stockStatus = StorageUtils.getStockStatus(Enums.StockStatus.PENDING_OUT.getValue());
        // PENDING_OUT is the fallback. applyStatusFilter rebuilds filterParams from the whole
        // entity and lights the matching shortcut button.
        applyStatusFilter(stockStatus);
    }

    /**
     * 刷新历史列表
     */
    public final void refreshHistory() {
        // History is re-read from storage on every call, so each add, remove or clear only needs
        // this call to show up.
        List<StockQueryEntity> list = StorageUtils.getStockQueryHistory();
        binding.filterFlow.setList(list);
    }

    /**
     * 展示查询的数据
     */
    private void showStockList(List list) {
        // The adapter gets the list as delivered, and the base class check state is refreshed so
        // stale selections do not stay marked.
        stockAdapter.setItems(list);
        refreshCheckState();

        // A null list counts as zero rows.
        int count = list != null ? list.size() : 0;
        binding.label3.setText(String.format("共 %s 条记录", count));
        binding.sectionLayout1.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        binding.sectionLayout2.setVisibility(count > 0 ? View.GONE : View.VISIBLE);

        // With no rows the list section is hidden, the history section shown and the header reads
        // "共 0 条记录"; the history is reloaded as well so it shows any record just added by
        // onSearchClick.
        if (count <= 0) {
            ToasterHelper.showBlack("暂无数据");
            refreshHistory();
        }
    }

    /**
     * 处理操作类型
     *
     * @param opType  操作类型
     */
    private void handleOpType(Enums.OpType opType) {
        // After an edit, autoRefresh fires the refresh listener, which runs onRefresh and reloads
        // the first page; the caller of this screen is then told the result is OK.
        if (Enums.OpType.EDIT == opType) {
            binding.refreshLayout.autoRefresh();
            setResultOk();
        }
    }

    /**
     * 绑定历史条目
     */
    private void bindHistoryItem(ViewBinder holder, Object item) {
        // Items of any other type are left unbound.
        if (item instanceof StockQueryEntity) {
            StockQueryEntity entity = (StockQueryEntity) item;
            ViewBinder itemBinder = holder
                    .setText(R.id.tv_type, entity.getQueryTypeDesc())
                    .setText(R.id.tv_title, entity.getValue());
            // The delete icon shows only while editMode is true.
            itemBinder.setVisibility(R.id.iv_delete, editMode ? View.VISIBLE : View.GONE);
            holder.bindClick(R.id.ll_item);
            holder.bindClick(R.id.iv_delete);
            // One no-double-click listener per item handles both bound views and tells them apart
            // by view id.
            holder.setClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onSafeClick(View view) {
                    if (R.id.ll_item == view.getId()) {
                        Enums.QueryType queryType = Enums.QueryType.typeOf(entity.getQueryType());
                        // Picking a history entry re-adds it and saves its query type through
                        // applyQueryType(persist = true). The input is set up for that type before
                        // the text is filled in, and the search runs directly rather than through
                        // onSearchClick, so the phone number check there does not apply.
                        StorageUtils.addStockQueryRecord(queryType, entity.getValue());
                        applyQueryType(queryType, true, true);
                        binding.searchInput.setText(entity.getValue());

                        searchStock(false);
                    } else if (R.id.iv_delete == view.getId()) {
                        Enums.QueryType queryType = Enums.QueryType.typeOf(entity.getQueryType());
                        // The record is removed by its type and value, and the list is rebuilt so
                        // the entry disappears.
                        StorageUtils.removeStockQueryRecord(queryType, entity.getValue());
                        refreshHistory();
                    }
                }
            });
        }
    }

    /**
     * 清空历史
     */
    private void clearHistory(Object ignored) throws Exception {
        // Clears the stored history and rebuilds the list from the now empty storage.
        StorageUtils.clearStockQueryHistory();
        refreshHistory();
    }

    /**
     * 显示常规状态
     */
    private void showNormalMode(Object ignored) throws Exception {
        // Leaving edit mode swaps the two header layouts back and rebinds items so their delete
        // icons hide.
        editMode = false;
        binding.leftLayout1.setVisibility(View.GONE);
        binding.leftLayout2.setVisibility(View.VISIBLE);
        refreshHistory();
    }

    /**
     * 显示过滤弹窗
     */
    private void showFilterPopup(Object ignored) throws Exception {
        // The popup is built once and reused on later clicks.
        if (filterPopup == null) {
            filterPopup = new FilterTreePopupWindow(this);
        }
        filterPopup.show(filterEntity, new OnFilterSelectListener() {

            @Override
            public void onResult(@NonNull Map<String, Object> map, @NonNull List<FilterEntity.FilterItemData> list) {
                // The new map is applied first and may start a search if it differs from the
                // current one. The radio and status updates below do not search again.
                applyFilterParams(map);
                // setChecked fires the radio group subscription, so a checked button also reaches
                // applyDateFilter, which rebuilds and saves the date filter without searching.
                if (map.containsKey("dateType")) {
                    Object value = map.get("dateType");
                    if (value != null) {
                        Enums.FilterDateType dateType = Enums.FilterDateType.typeOf((Integer) value);

                        // 刷新UI显示（这里的UI变化不触发请求）
                        binding.radioButton2.setChecked(Enums.FilterDateType.WITHIN_ONE_MONTH == dateType);
                        binding.radioButton1.setChecked(Enums.FilterDateType.WITHIN_MONTHS_6 == dateType);
                        // When the popup's date type matches neither button, for example some
                        // other range, both buttons are cleared.
                        if (!binding.radioButton2.isChecked() && !binding.radioButton1.isChecked()) {
                            binding.radioGroup.clearCheck();
                        }
                    }
                }

                // When the popup sends a status, its shortcut button is updated and the method
                // returns. A missing or null status falls through to NONE, which lights the "全部"
                // button.
                if (map.containsKey("stockStatus")) {
                    Object value = map.get("stockStatus");
                    if (value != null) {
                        // 更新状态按钮UI显示
                        Enums.StockStatus status = Enums.StockStatus.typeOf((Integer) value);
                        applyStatusFilter(status);
                        // Returning here skips the NONE fallback below.
                        return;
                    }
                }
                applyStatusFilter(Enums.StockStatus.NONE);
            }

            @Override
            public void onConfirm() {
                // 选中6个月内
                binding.radioButton1.performClick();
            }

            @Override
            public boolean onCheckFilter(@Nullable Map<String, Object> map) {
                // The selected map is checked by FilterEntityHelper.checkTimeRange, and its answer
                // is returned to the popup.
                return FilterEntityHelper.checkTimeRange(map);
            }

        });
    }

    /**
     * 设置列表需要的过滤参数
     */
    public void applyFilterParams(Map<String, Object> params) {
        // A null map is ignored, and the current parameters stay in place.
        if (params == null) {
            return;
        }

        // The comparison must run before the field is replaced. Confirming an unchanged selection
        // therefore does not reload the list.
        boolean searchData = FilterUtils.mapsDiffer(filterParams, params);
        filterParams = params;

        if (searchData) {
            searchStock(false);
        }
    }

    /**
     * 批量标记
     */
    private void batchMark(Object ignored) throws Exception {
        // 检查是否有选中项
        if (getCheckedIds().isEmpty()) {
            // Nothing is marked when no rows are checked; the user only gets a prompt.
            ToasterHelper.showInfo("请先选择需要标记的件！");
            return;
        }

        // 构造操作类型列表
        List<String> opTypes = StockUtils.getStatusOperationOptions(null);
        SelectFuncListPopupWindow popup = new SelectFuncListPopupWindow(this, opTypes);
        popup.setOnSelectFuncListener(this::queryByText);
        // The popup opens above the batch mark button, which sits in the bottom bar.
        popup.setPopupGravity(Gravity.TOP);
        popup.showPopupWindow(binding.bottomTotal.btnRight);
    }

    /**
     * 催件通知
     */
    private void resendSms(Object ignored) throws Exception {
        // The same empty-selection check as batchMark, with its own prompt.
        if (getCheckedIds().isEmpty()) {
            ToasterHelper.showInfo("请先选择需要发送的件！");
            return;
        }

        // The reminder is sent through the base class menu handler under the "重发短信" label, the
        // same path the batch mark menu uses.
        onMenuAction("重发短信", false, null);
    }

    /**
     * 下拉刷新
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        // A refresh always restarts from the first page.
        searchStock(false);
    }

    /**
     * 查询在库件
     */
    public final void searchStock(final boolean more) {
        // The input text is read at call time. more = true asks for the next page, and false asks
        // for the first.
        getViewModel().searchStocksDefault(filterParams, AppHelper.getEditTextString(binding.searchInput), more);
    }

    /**
     * 清除查询结果
     */
    private void clearQueryResult() {
        // Paging is reset so the next search starts from the first page. The adapter rows are not
        // cleared here; only their section is hidden and the history shown.
        getViewModel().resetPaging();
        binding.label3.setText("共 0 条记录");
        binding.sectionLayout1.setVisibility(View.GONE);
        binding.sectionLayout2.setVisibility(View.VISIBLE);
        refreshHistory();
    }

    /**
     * 显示编辑状态
     */
    private void showEditMode(Object ignored) throws Exception {
        // Entering edit mode swaps the header layouts and rebinds history items so each shows its
        // delete icon.
        editMode = true;
        binding.leftLayout1.setVisibility(View.VISIBLE);
        binding.leftLayout2.setVisibility(View.GONE);

        refreshHistory();
    }

    /**
     * 加载更多
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        // Loading more reuses the current filters and text with more = true.
        searchStock(true);
    }

    /**
     * 应用刷新样式
     */
    private void applyRefreshStyle(Enums.RefreshLayoutStyle style) {
        // The style sent by the view model is applied through AppHelper.
        AppHelper.applyRefreshStyle(binding.refreshLayout, style);
    }

    /**
     * 关闭页面
     */
    private void finishPage(Object ignored) throws Exception {
        // Closes this screen.
        finish();
    }

    /**
     * 不选择
     */
    private void selectNone(Object ignored) throws Exception {
        // Clears all selections through the base class.
        toggleSelectAll(false);
    }

    /**
     * 全选
     */
    private void selectAll(Object ignored) throws Exception {
        // Selects all rows through the base class.
        toggleSelectAll(true);
    }

    /**
     * 执行选中的标记操作
     */
    private void queryByText(String text) {
        // The text of the chosen menu entry is passed as the action name to the base class
        // handler.
        onMenuAction(text, false, null);
    }

    @Override
    public int getLayoutId() {
        // Layout used by the data binding type for this screen.
        return R.layout.activity_stock_query;
    }

    @Override
    public void onUploadSucceeded(String opId, @Nullable String key) {
        // Upload results are applied to the rows held in the shared adapter.
        OssUploadHelper.applyServerCallback(opId, stockAdapter, key);
    }

    @Override
    public void onOssUploadPending(OssPendingUploadBean uploadBean) {
        // A pending upload is also applied to the adapter rows.
        OssUploadHelper.applyUploadBean(uploadBean, stockAdapter);
    }

    @Override
    public void revokeStockOut(List<Integer> ids, @NonNull BaseViewModel.RequestListener<Boolean> listener) {
        // Revoking an outbound item is forwarded to the view model, which reports back through the
        // listener.
        getViewModel().updateSingleStock(ids, listener);
    }

    @Override
    public void collectWithoutOut(Enums.CollOpType opType, List<Integer> checkedIds) {
        // Collection operations on the checked ids are forwarded to the view model.
        getViewModel().operateCollection(opType, checkedIds);
    }

    @Override
    public ViewBinder getViewBinder() {
        // Gives the base class the bottom bar wrapper built in initView.
        return batchBinder;
    }

    @Override
    public void transferToDoor(int id) {
        // Moves a single item to door delivery through the view model.
        getViewModel().confirmStock(id);
    }

    @Override
    public void transferToSelfPickup(int id) {
        // Moves a single item back to self pickup through the view model.
        getViewModel().rejectStock(id);
    }

    @Override
    public void refundStockOut(Enums.OutType out, List<StockEntity> checkedEntities, @NonNull BaseViewModel.RequestListener<Boolean> listener) {
        // The out type parameter is not passed on; only this screen, the checked entities and the
        // listener reach the view model.
        getViewModel().checkAndSubmitStocks(this, checkedEntities, listener);
    }

    @Override
    public void requestStockInInfo(StockEntity item, String driverMobile, @NonNull BaseViewModel.RequestListener<HttpResult<StockInEntity>> listener) {
        // The item and driver phone number go to the view model, whose HTTP result returns through
        // the listener.
        getViewModel().submitStockInfo(item, driverMobile, listener);
    }

    @Override
    public void markProblem(List<Integer> selectedItem) {
        // Marks the selected ids as problem items through the view model.
        getViewModel().pushStocks(selectedItem);
    }

    @Override
    public void pickupStockOut(Enums.StockStatus status, Enums.OutType type, List<Integer> checkedIds, boolean isAuth, @NonNull BaseViewModel.RequestListener<Boolean> listener) {
        // Door sign value and mode are read from ConfigUtils each time this runs, so a config
        // change takes effect on the next outbound.
        getViewModel().outStock(this, status, type, checkedIds, ConfigUtils.getDoorSignValue(), ConfigUtils.getDoorSignMode(), isAuth, listener);
    }

    /**
     * 接收结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        // -1 is Activity.RESULT_OK; any other result code is ignored.
        super.onActivityResult(requestCode, resultCode, intent);
        if (-1 != resultCode) {
            return;
        }

        switch (requestCode) {
            // Results for request codes 256 and 258 reload the first page and pass the OK result
            // on to this screen's caller.
            case 256:
            case 258:
                searchStock(false);
                setResultOk();
                break;
            // 扫描结果
            case 1280:
                // 1280 is the request code openScan uses. The activity may return without data, so
                // null is checked first.
                if (intent != null) {
                    String barcode = intent.getStringExtra("INTENT_KEY_BARCODE");
                    // Only barcodes that look like a waybill number are accepted. The screen
                    // switches to the waybill tab, sets the query type and input mode, and fills
                    // in the text. No search is started and the query type is not saved.
                    if (RegexUtils.isWaybillNo(barcode)) {
                        binding.tabLayout.setCurrentTab(2);
                        getViewModel().getFilterQueryHelper().setQueryType(Enums.QueryType.WAYBILL_NO);
                        QueryUtils.setupFullQueryInput(this, Enums.QueryUiMode.WAYBILL_NO_MIXED, binding.searchInput);
                        binding.searchInput.setText(barcode);
                    } else {
                        ToasterHelper.showInfo("请扫描正确的运单号");
                    }
                }
                break;
            default:
                break;
        }
    }

    public static void openFuzzyQuery(Object ignored) throws Exception {
        // Opens the fuzzy query screen by route path.
        XbdRouter.forPath("/home/stock/queryFuzzy").navigate();
    }

    /**
     * 应用查询类型：同步 mode + tab + keyboard，可选保存
     */
    public final void applyQueryType(@NonNull Enums.QueryType queryType, boolean updateUI, boolean persist) {
        // Each known type goes through switchUiMode with its matching input mode; for example,
        // SEND_NO maps to the SEND_NO mode and tab 1. persist saves the type so restoreFilterState
        // picks it up next time.
        switch (queryType) {
            case MOBILE:
                switchUiMode(Enums.QueryUiMode.MOBILE_MIXED, updateUI);
                if (persist) {
                    StorageUtils.saveQueryType(Enums.QueryType.MOBILE);
                }
                break;
            case WAYBILL_NO:
                switchUiMode(Enums.QueryUiMode.WAYBILL_NO_MIXED, updateUI);
                if (persist) {
                    StorageUtils.saveQueryType(Enums.QueryType.WAYBILL_NO);
                }
                break;
            case SEND_NO:
                switchUiMode(Enums.QueryUiMode.SEND_NO, updateUI);
                if (persist) {
                    StorageUtils.saveQueryType(Enums.QueryType.SEND_NO);
                }
                break;
            case NAME:
                switchUiMode(Enums.QueryUiMode.NAME, updateUI);
                if (persist) {
                    StorageUtils.saveQueryType(Enums.QueryType.NAME);
                }
                break;
            // Any other type changes neither mode nor storage, but the keyboard line below still
            // runs.
            default:
                break;
        }

        // 姓名查询时抑制自定义键盘
        if (keyboardManager != null) {
            // The custom keyboard is suppressed for NAME and re-enabled for every other type.
            keyboardManager.setSuppressed(binding.searchInput, queryType == Enums.QueryType.NAME);
        }

    }

    /**
     * 切换查询输入模式，可选同步选中的 tab
     */
    public final void switchUiMode(@NonNull Enums.QueryUiMode mode, boolean updateUI) {
        // updateUI is false when the call comes from a tab tap, since the tab is already selected.
        // The query helper's type is set in every case either way.
        switch (mode) {
            case MOBILE_MIXED:
                if (updateUI) {
                    binding.tabLayout.setCurrentTab(0);
                }
                getViewModel().getFilterQueryHelper().setQueryType(Enums.QueryType.MOBILE);
                break;
            case WAYBILL_NO_MIXED:
                if (updateUI) {
                    binding.tabLayout.setCurrentTab(2);
                }
                getViewModel().getFilterQueryHelper().setQueryType(Enums.QueryType.WAYBILL_NO);
                break;
            case SEND_NO:
                if (updateUI) {
                    binding.tabLayout.setCurrentTab(1);
                }
                getViewModel().getFilterQueryHelper().setQueryType(Enums.QueryType.SEND_NO);
                break;
            case NAME:
                if (updateUI) {
                    binding.tabLayout.setCurrentTab(3);
                }
                getViewModel().getFilterQueryHelper().setQueryType(Enums.QueryType.NAME);
                break;
            default:
                break;
        }
        // The input is configured for the mode after the switch, and this also runs for modes that
        // match no case.
        QueryUtils.setupFullQueryInput(this, mode, binding.searchInput);
    }

    /**
     * 日期（时间）变化事件处理
     */
    private void onDateRadioChecked(Integer checkedId) throws Exception {
        // The emitted value is the checked button id; -1 finds no view, and the method returns.
        RadioButton rb = findViewById(checkedId);
        if (rb == null) {
            return;
        }

        // Only a checked button changes the filter.
        if (rb.isChecked()) {
            // Any checked button other than binding.radioButton2 is treated as the 6-month option, which
            // assumes the group holds only these two buttons.
            if (binding.radioButton2 == rb) {
                applyDateFilter(Enums.FilterDateType.WITHIN_ONE_MONTH, true, true);
            } else {
                applyDateFilter(Enums.FilterDateType.WITHIN_MONTHS_6, true, true);
            }
        }
    }

    /**
     * 应用日期过滤
     */
    public final void applyDateFilter(@NonNull Enums.FilterDateType filterDateType, boolean refreshUI, boolean persist) {
        // 更新查询辅助类中的值
        getViewModel().getFilterQueryHelper().setFilterDateType(filterDateType);

        // 更新UI
        if (refreshUI) {
            // Only items with an integer dateType are changed. For WITHIN_MONTHS_6, the item whose
            // value equals it is selected and the other dated items are cleared; the rebuilt
            // parameters then include that range.
            for (FilterEntity.FilterItemData item : dateFilterGroup.getItemList()) {
                // The Integer is unboxed in the comparison, which is why null is checked first.
                final Integer type = item.getIntegerValue("dateType");
                if (type != null) {
                    item.setSelected(type == filterDateType.getValue());
                }
            }
            // 应用过滤定义
            filterParams = filterEntity.getFilterResult();
        }

        // With persist set, the type is saved for restoreFilterState on the next start.
        if (persist) {
            // 保存本地缓存
            StorageUtils.saveFilterDateType(filterDateType);
        }
    }

    /**
     * 应用货态过滤
     */
    public final void applyStatusFilter(@NonNull Enums.StockStatus status) {
        // 1. 更新状态过滤
        for (FilterEntity.FilterItemData item : statusFilterGroup.getItemList()) {
            // An item without a stockStatus value counts as NONE, so passing NONE selects that
            // "all" item.
            Integer value = item.getIntegerValue("stockStatus");
            if (value == null) {
                value = Enums.StockStatus.NONE.getValue();
            }
            // Exactly the items whose value equals the given status end up selected.
            item.setSelected(status.getValue() == value);
        }
        // Rebuilt from the whole entity, so the current date and courier selections carry over,
        // and this replaces any map the popup set.
        filterParams = filterEntity.getFilterResult();

        // The shortcut buttons light only for PENDING_OUT and NONE; any other status from the
        // popup leaves both unlit.
        binding.button2.setSelected(Enums.StockStatus.PENDING_OUT == status);
        binding.button1.setSelected(Enums.StockStatus.NONE == status);

        // 2. 持久化：全部和待取快捷按钮
        if (Enums.StockStatus.NONE == status || Enums.StockStatus.PENDING_OUT == status) {
            // Only the two shortcut statuses are saved; any other status from the popup is not
            // restored on the next start.
            StorageUtils.saveStockStatus(status);
        }
    }

    /**
     * 选中查询入口。
     */
    void onQueryTabSelected(int pos) {
        // Positions must match the tab order built in initView; an unknown position leaves the
        // query type unchanged.
        Enums.QueryType queryType = null;
        boolean mixedScan = false;
        switch (pos) {
            case 0:
                queryType = Enums.QueryType.MOBILE;
                break;
            case 1:
                queryType = Enums.QueryType.SEND_NO;
                break;
            case 2:
                queryType = Enums.QueryType.WAYBILL_NO;
                break;
            case 3:
                queryType = Enums.QueryType.NAME;
                // Only the name tab sets mixedScan, which picks the other keyboard toggle below.
                mixedScan = true;
                break;
            default:
                break;
        }
        if (queryType != null) {
            // updateUI is false because the user already selected the tab; persist saves the new
            // type.
            applyQueryType(queryType, false, true);
        }

        // Text typed for the previous type is cleared on every tab switch.
        binding.searchInput.setText(null);

        if (mixedScan) {
            // Opens the keyboard for the input through AppHelper.
            AppHelper.toggleKeyboard(this, binding.searchInput, true, true);
        } else {
            AppHelper.toggleKeyboardSimple(this, binding.searchInput, true);
        }
    }

    /**
     * 查询动作
     */
    private void onSearchClick(Object ignored) throws Exception {
        // The search runs before any check. For example, "123" on the phone tab is still searched
        // but not saved to history.
        searchStock(false);

        // Only phone queries are checked; text that fails isMobile is not recorded.
        String queryText = AppHelper.getEditTextString(binding.searchInput);
        if (getViewModel().getFilterQueryHelper().getQueryType() == Enums.QueryType.MOBILE) {
            if (!RegexUtils.isMobile(queryText)) {
                return;
            }
        }
        // 保存搜索历史
        StorageUtils.addStockQueryRecord(getViewModel().getFilterQueryHelper().getQueryType(), AppHelper.getEditTextString(binding.searchInput));
    }

    /**
     * 扫描
     */
    private void openScan(Object ignored) throws Exception {
        // The scan screen is opened with mode 0.
        XbdBundle bundle = new XbdBundle()
                .putInt("INTENT_KEY_SCAN_MODE", 0);
        // 1280 is the request code onActivityResult matches for the scan result.
        XbdRouter.forPath("/home/common/scan")
                .withBundle(bundle)
                .navigateForResult(this, 1280);
    }

    /**
     * “待出库” 筛选按钮
     */
    private void filterPendingOut(Object ignored) throws Exception {
        // The filter is set before the search so the new status is in filterParams.
        applyStatusFilter(Enums.StockStatus.PENDING_OUT);
        searchStock(false);
    }

    /**
     * “全部” 筛选按钮
     */
    private void filterAllStatus(Object ignored) throws Exception {
        // Same order as the pending-out button, with NONE for all statuses.
        applyStatusFilter(Enums.StockStatus.NONE);
        searchStock(false);
    }

}
