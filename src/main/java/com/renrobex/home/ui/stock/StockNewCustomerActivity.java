/*
 * Lists stock grouped by customer mobile number for the new-user view, lets each group expand into
 * its own nested list of stock items, and tracks which items are checked for batch actions. The
 * view model feeds groups through LiveData into the outer adapter, and expanding a group fetches
 * its items by mobile once and caches them on the group entity. Every selection count, select-all
 * toggle and checked-id query looks only at groups that are both expanded and loaded, so
 * collapsing a group takes its items out of the selection. Batch actions from the bottom bar go to
 * onMenuAction in the base class, and the base class's stock operations are routed here to
 * view-model calls.
 */
package com.renrobex.home.ui.stock;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.renrobex.base.AppHelper;
import com.renrobex.base.ToasterHelper;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.event.MsgEvent;
import com.renrobex.base.popup.SelectFuncListPopupWindow;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.entity.stock.StockByCustomerEntity;
import com.renrobex.base.request.entity.stock.StockEntity;
import com.renrobex.base.request.entity.stockin.StockInEntity;
import com.renrobex.base.upload.OssUploadHelper;
import com.renrobex.base.utils.ConfigUtils;
import com.renrobex.home.R;
import com.renrobex.home.databinding.ActivityStockNewCustomerBinding;
import com.renrobex.home.utils.StockUtils;
import com.renrobex.home.viewmodel.stock.StockNewCustomerViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.common.upload.upload.bean.OssPendingUploadBean;
import com.pelvaren.custom.helper.CommonHelper;
import com.pelvaren.custom.recyclerview.multitype.adapter.BaseMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.divider.DividerSpaceDecoration;
import com.pelvaren.custom.rxbus.RxBus;
import com.pelvaren.custom.widget.ViewBinder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@Route(path = "/home/stock/newCustomer")
public class StockNewCustomerActivity extends BaseStockActivity<ActivityStockNewCustomerBinding, StockNewCustomerViewModel> {

    /**
     * Outer adapter holding one StockByCustomerEntity per customer; it is also handed to the
     * upload helpers and read by every selection method.
     */
    public SimpleMultiTypeAdapter<StockByCustomerEntity> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_stock_new_customer;
    }

    /**
     * Both upload callbacks pass the outer adapter to OssUploadHelper so it can match the upload
     * against items in the list.
     */
    @Override
    public void onOssUploadPending(OssPendingUploadBean bean) {
        OssUploadHelper.applyUploadBean(bean, adapter);
    }

    @Override
    public void onUploadSucceeded(String ossUuid, @Nullable String savedPicPath) {
        OssUploadHelper.applyServerCallback(ossUuid, adapter, savedPicPath);
    }

    @Override
    public void initData() {
        super.initData();
        binding.refreshLayout.setEnableRefresh(true);

        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
        binding.refreshLayout.setEnableLoadMore(true);
        binding.refreshLayout.setOnLoadMoreListener(this::onLoadMore);

        // Observers are registered before the first refreshList call so the initial result reaches
        // updateList; false is used for the first load and pull-to-refresh, true only for load
        // more.
        getViewModel().getCustomerStocks().observe(this, this::updateList);
        getViewModel().getRefreshStyle().observe(this, this::applyRefreshStyle);
        getViewModel().getOpType().observe(this, this::onEditFinished);
        getViewModel().refreshList(false);
    }

    @Override
    public void initListener() {
        super.initListener();
        // Only the back button is throttled to 800 ms, so a burst of taps calls finish once.
        RxView.clicks(binding.toolbar.backLayout)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onBackClick);

        // Tapping the total area toggles: it checks every loaded item unless all are already
        // checked, in which case it clears them; the cancel text always clears.
        RxView.clicks(binding.bottomTotal.llTotal)
                .as(bindLifecycle())
                .subscribe(this::onSelectAllClick);

        RxView.clicks(binding.bottomTotal.tvCancel)
                .as(bindLifecycle())
                .subscribe(this::onDeselectAllClick);

        RxView.clicks(binding.bottomTotal.btnRight)
                .as(bindLifecycle())
                .subscribe(this::showSelectFuncPopup);

        RxView.clicks(binding.bottomTotal.btnRight2)
                .as(bindLifecycle())
                .subscribe(this::resendSms);

        // Bus events are produced on the io scheduler and delivered on the main thread, so
        // onMsgEvent2 can touch the adapter; the subscription ends when the activity is destroyed.
        RxBus.getInstance().from(this)
                .observe(MsgEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .convert(bindLifecycleToDestroy())
                .subscribe(this::onMsgEvent2, StockNewCustomerActivity::onRxError);
    }

    @Override
    public ViewBinder getViewBinder() {
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        binding.toolbar.titleText.setText("新用户");

        // Checkboxes are on from the start through the inherited selectMode, while the bottom bar
        // stays hidden until refreshCheckState sees at least one group.
        selectMode = true;
        binding.bottomTotal.rlBottom.setVisibility(View.GONE);
        binding.bottomTotal.btnRight.setText("批量标记");
        binding.bottomTotal.btnRight2.setText("催件通知");

        // One decoration instance is shared by every nested item list.
        DividerSpaceDecoration dividerSpaceDecoration = new DividerSpaceDecoration(this::setItemBottomSpace);

        adapter = new SimpleMultiTypeAdapter<>();
        SimpleItemViewBinder<StockByCustomerEntity> simpleItemViewBinder = new SimpleItemViewBinder<>(
                R.layout.item_stock_manager_customer_list,
                (helper, entity, position) -> {
                    helper.setTextValue(R.id.tv_mobile, entity.getMobile());
                    String strTotal = String.format("共%d条", entity.getCount());
                    helper.setTextValue(R.id.tv_total, strTotal);

                    // iv_icon gets 180 when the group is expanded and 0 when collapsed.
                    helper.setFloatValue(R.id.iv_icon, entity.isExpanded() ? 180.0F : 0.0F);

                    RecyclerView rvList2 = helper.getView(R.id.rv_list2);
                    rvList2.setVisibility(entity.isExpanded() ? View.VISIBLE : View.GONE);

                    if (entity.isExpanded()) {
                        // A recycled row keeps its nested adapter, so the layout manager,
                        // decoration and adapter are created only the first time this view is
                        // expanded; adding the decoration again would add its spacing a second
                        // time.
                        if (rvList2.getAdapter() == null) {
                            rvList2.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                            rvList2.addItemDecoration(dividerSpaceDecoration);
                            BaseMultiTypeAdapter adapter = new SimpleMultiTypeAdapter<>();
                            // Nested items are bound by the base class's createItemBinder, given
                            // this nested adapter.
                            adapter.register(StockEntity.class, createItemBinder(adapter));
                            rvList2.setAdapter(adapter);
                        }

                        // The nested list is re-fed from the group's cached detail list on each
                        // bind, so checks stored on the StockEntity objects survive collapse and
                        // re-expand.
                        if (rvList2.getAdapter() instanceof SimpleMultiTypeAdapter) {
                            ((SimpleMultiTypeAdapter<StockEntity>) rvList2.getAdapter()).setItems(entity.getDetailList());
                        }
                    }

                    View ivCall = helper.getView(R.id.iv_call);
                    // Widens the call icon's touch area by 10 through CommonHelper.
                    CommonHelper.extendTouchArea(ivCall, 10);

                    helper.setVisible(R.id.iv_call);
                    helper.setVisible(R.id.rl_item);
                    // Any child click except the call icon flips the group's expanded flag before
                    // expandItem runs, so expandItem and refreshCheckState already see the new
                    // state.
                    helper.setOnItemChildClickListener((parent, clickView, clickPosition) -> {
                        if (R.id.iv_call != clickView.getId()) {
                            boolean expanded = !entity.isExpanded();
                            entity.setExpanded(expanded);
                            this.expandItem(expanded, entity, position);
                        }
                    });
                }
        );

        adapter.register(StockByCustomerEntity.class, simpleItemViewBinder);
        // Outer groups get their own spacing rule, separate from the nested lists.
        DividerSpaceDecoration largeItemDecoration = new DividerSpaceDecoration(this::getLargeItemOffsets);
        binding.recyclerView.addItemDecoration(largeItemDecoration);
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Counts are refreshed first so newly expanded or collapsed items join or leave the totals. An
     * expanded group with a cached detail list just rebinds; one without is fetched by mobile, and
     * only a successful fetch stores the list and rebinds the row. Collapsing only rebinds,
     * keeping the cached list and its check marks.
     */
    public final void expandItem(boolean isExpand, StockByCustomerEntity byCustomerEntity, int position) {
        refreshCheckState();

        if (isExpand) {
            if (byCustomerEntity.getDetailList() != null) {
                adapter.notifyItemChanged(position);
                return;
            }

            getViewModel().searchCustomers(byCustomerEntity.getMobile(), (isOk, result) -> {
                if (isOk) {
                    byCustomerEntity.setDetailList(result);
                    adapter.notifyItemChanged(position);
                }
            });
        } else {
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * Recomputes the bottom bar from checked items in expanded, loaded groups. Example: two
     * expanded groups with 3 and 2 items, all 5 checked, gives select-all and "已选(5)"; 0 checked
     * of 5 gives an unselected icon, "全选" and a hidden batch button. Select-all needs at least one
     * checked item, so 0 of 0 is not select-all.
     */
    @Override
    public void refreshCheckState() {
        List<StockByCustomerEntity> entities = adapter.getItems();
        int checked = 0;
        int total = 0;
        for (StockByCustomerEntity entity : entities) {
            if (entity.getDetailList() != null && entity.isExpanded()) {
                total = total + entity.getDetailList().size();
                List<StockEntity> entityList = entity.getDetailList();
                for (StockEntity stockEntity : entityList) {
                    if (stockEntity.isCheck()) {
                        checked++;
                    }
                }
            }
        }

        boolean isSelectAll = (checked == total && checked != 0);
        binding.bottomTotal.ivCheck.setSelected(isSelectAll);
        binding.bottomTotal.tvTotal.setText(checked > 0 ? String.format("已选(%s)", checked + "") : "全选");
        binding.bottomTotal.btnRight.setVisibility(checked == 0 ? View.GONE : View.VISIBLE);
        // The whole bar is hidden only when there are no customer groups at all.
        binding.bottomTotal.rlBottom.setVisibility(entities.size() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public List<Integer> getCheckedIds() {
        List<Integer> idList = new ArrayList<>();

        List<StockByCustomerEntity> entities = adapter.getItems();
        for (StockByCustomerEntity entity : entities) {
            if (entity.getDetailList() != null && entity.isExpanded()) {
                List<StockEntity> detailList = entity.getDetailList();
                for (StockEntity stockEntity : detailList) {
                    if (stockEntity.isCheck()) {
                        idList.add(stockEntity.getId());
                    }
                }
            }
        }

        return idList;
    }

    @Override
    public List<StockEntity> getCheckedEntities() {
        List<StockEntity> entities = new ArrayList<>();
        for (StockByCustomerEntity entity : adapter.getItems()) {
            if (entity.getDetailList() != null && entity.isExpanded()) {
                for (StockEntity stockEntity : entity.getDetailList()) {
                    if (stockEntity.isCheck()) {
                        entities.add(stockEntity);
                    }
                }
            }
        }

        return entities;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results for request codes 256 and 258 reload from the first page and pass an OK
        // result on to this activity's caller.
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == 256 || requestCode == 258) {
                getViewModel().refreshList(false);
                setResultOk();
            }
        }
    }

    @Override
    public void toggleSelectAll(boolean isSelectAll) {
        int selectCount = 0;
        int totalCount = 0;
        List<StockByCustomerEntity> entityList = adapter.getItems();

        // cancel all
        if (isSelectAll) {
            isSelectAll = false;
        } else {
            // get selected count
            for (StockByCustomerEntity entity : entityList) {
                if (entity.getDetailList() != null && entity.isExpanded()) {
                    totalCount = totalCount + entity.getDetailList().size();
                    for (StockEntity stockEntity : entity.getDetailList()) {
                        if (stockEntity.isCheck()) {
                            selectCount++;
                        }
                    }
                }
            }

            // select
            isSelectAll = (selectCount < totalCount);
        }

        for (StockByCustomerEntity entity : entityList) {
            if (entity.getDetailList() != null && entity.isExpanded()) {
                for (StockEntity stockEntity : entity.getDetailList()) {
                    stockEntity.setCheck(isSelectAll);
                }
            }
        }

        // refresh btn status
        binding.bottomTotal.ivCheck.setSelected(isSelectAll);
        // totalCount stays 0 on the clear path, but that path always shows "全选", so the count is
        // never displayed there.
        binding.bottomTotal.tvTotal.setText(isSelectAll ? String.format("已选(%s)", totalCount + "") : "全选");
        binding.bottomTotal.btnRight.setVisibility(isSelectAll ? View.VISIBLE : View.GONE);

        // Rebinding every row re-feeds the nested lists, so their checkboxes redraw.
        adapter.notifyDataSetChanged();
    }

    /**
     * The base class's stock operations from here on are forwarded to view-model calls;
     * pickupStockOut also supplies the door-sign value and mode from ConfigUtils.
     */
    @Override
    public void revokeStockOut(List<Integer> stockIdList, @NonNull BaseViewModel.RequestListener<Boolean> isOkListener) {
        getViewModel().updateSingleStock(stockIdList, isOkListener);
    }

    @Override
    public void collectWithoutOut(Enums.CollOpType opType, List<Integer> stockIds) {
        getViewModel().operateCollection(opType, stockIds);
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
    public void requestStockInInfo(StockEntity stockEntity, String picPath, @NonNull BaseViewModel.RequestListener<HttpResult<StockInEntity>> listener) {
        getViewModel().submitStockInfo(stockEntity, picPath, listener);
    }

    @Override
    public void refundStockOut(Enums.OutType outType, List<StockEntity> stocks, @NonNull BaseViewModel.RequestListener<Boolean> isOkListener) {
        getViewModel().checkAndSubmitStocks(this, stocks, isOkListener);
    }

    @Override
    public void markProblem(List<Integer> stockIdList) {
        getViewModel().pushStocks(stockIdList);
    }

    @Override
    public void pickupStockOut(Enums.StockStatus stockStatus, Enums.OutType outType, List<Integer> outIdList,
                               boolean isClear, @NonNull BaseViewModel.RequestListener<Boolean> listener) {
        getViewModel().outStock(this, stockStatus, outType, outIdList, ConfigUtils.getDoorSignValue(),
                ConfigUtils.getDoorSignMode(), isClear, listener);
    }

    /**
     * Replaces the groups and then recomputes the bottom bar so its counts match the new list.
     */
    private void updateList(List<StockByCustomerEntity> entities) {
        adapter.setItems(entities);
        refreshCheckState();
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        getViewModel().refreshList(false);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        getViewModel().refreshList(true);
    }

    private void applyRefreshStyle(Enums.RefreshLayoutStyle style) {
        AppHelper.applyRefreshStyle(binding.refreshLayout, style);
    }

    /**
     * Only an EDIT result reacts: autoRefresh fires the refresh listener, which reloads from the
     * first page, and an OK result is set for the caller.
     */
    private void onEditFinished(Enums.OpType opType) {
        if (Enums.OpType.EDIT == opType) {
            binding.refreshLayout.autoRefresh();
            setResultOk();
        }
    }

    // Errors from the event bus are ignored
    public static void onRxError(Throwable throwable) throws Exception {
    }

    /**
     * A customer-changed event only rebinds existing rows; no data is reloaded.
     */
    private void onMsgEvent2(MsgEvent event) throws Exception {
        if (event.getFlag() == MsgEvent.MSG_CODE_CUSTOMER_CHANGED) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void onBackClick(Object obj) throws Exception {
        finish();
    }

    private void onSelectAllClick(Object obj) throws Exception {
        toggleSelectAll(false);
    }

    private void onDeselectAllClick(Object obj) throws Exception {
        toggleSelectAll(true);
    }

    /**
     * The popup opens only with at least one checked item; its options come from StockUtils with a
     * null argument, and the chosen label goes to onMenuAction.
     */
    private void showSelectFuncPopup(Object obj) throws Exception {
        if (getCheckedIds().isEmpty()) {
            ToasterHelper.showInfo("请先选择需要标记的件！");
            return;
        }

        List<String> items = StockUtils.getStatusOperationOptions(null);
        SelectFuncListPopupWindow w = new SelectFuncListPopupWindow(this, items);
        w.setOnSelectFuncListener(this::onPopupFuncSelected);
        w.setPopupGravity(Gravity.TOP);
        w.showPopupWindow(binding.bottomTotal.btnRight);
    }

    /**
     * Uses the same checked-item guard and sends the fixed action label "重发短信" to onMenuAction.
     */
    private void resendSms(Object obj) throws Exception {
        if (getCheckedIds().isEmpty()) {
            ToasterHelper.showInfo("请先选择需要发送的件！");
            return;
        }

        onMenuAction("重发短信", false, null);
    }

    private void onPopupFuncSelected(String value) {
        this.onMenuAction(value, false, null);
    }

    /**
     * Every nested item except the last gets a bottom gap from the m_dp_6 dimension, so the last
     * item's bottom stays flush.
     */
    private void setItemBottomSpace(int position, int count, Rect rect) {
        if (position != count - 1) {
            rect.bottom = (int) getResources().getDimension(R.dimen.m_dp_6);
        }
    }

    /**
     * Same rule for outer groups, using the m_dp_10 dimension.
     */
    private void getLargeItemOffsets(int position, int count, Rect rect) {
        if (position != count - 1) {
            rect.bottom = (int) getResources().getDimension(R.dimen.m_dp_10);
        }
    }
}
