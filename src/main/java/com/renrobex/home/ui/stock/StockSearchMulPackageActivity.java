/*
 * Shows customers who have more than one package, each as a row that expands to list that
 * customer's stock items, with batch marking and reminder actions. The refresh layout drives
 * loading through the view model's refreshList (false reloads, true loads more), and LiveData
 * observers push the customer list, refresh style and operation type back into the screen. Item
 * details are fetched only when a row is first expanded. Selection lives in the check flags of
 * StockEntity objects, and every count, toggle and checked-id query here looks only at customers
 * that are expanded and whose details have loaded. The operation hooks inherited from the base
 * class are forwarded to view model calls.
 */
package com.renrobex.home.ui.stock;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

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
import com.renrobex.home.viewmodel.stock.StockSearchMulPackageViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.common.upload.upload.bean.OssPendingUploadBean;
import com.pelvaren.custom.helper.CommonHelper;
import com.pelvaren.custom.recyclerview.multitype.adapter.BaseMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.divider.DividerSpaceDecoration;
import com.pelvaren.custom.recyclerview.multitype.holder.ViewHolderHelper;
import com.pelvaren.custom.rxbus.RxBus;
import com.pelvaren.custom.widget.ViewBinder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Opened through this ARouter path; selectMode, onMenuAction, setResultOk, createItemBinder and
 * the lifecycle binders come from the base class, since they are not declared here.
 */
@Route(path = "/home/stock/mulPackageSearch")
public class StockSearchMulPackageActivity extends BaseStockActivity<ActivityStockNewCustomerBinding, StockSearchMulPackageViewModel> {

    /*
     *多包裹用户列表
     */
    public SimpleMultiTypeAdapter<StockByCustomerEntity> adapter;

    @Override
    public void initData() {
        super.initData();
        binding.refreshLayout.setEnableRefresh(true);
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
        binding.refreshLayout.setEnableLoadMore(true);
        binding.refreshLayout.setOnLoadMoreListener(this::onLoadMore);

        // The observers are attached before the first refreshList(false) below, so the initial
        // result reaches setCustomerList and the bottom bar is set up from it.
        getViewModel().getCustomerStocks().observe(StockSearchMulPackageActivity.this, this::setCustomerList);
        getViewModel().getRefreshStyle().observe(this, this::onRefreshStyleChanged);
        getViewModel().getOpType().observe(this, this::onOpTypeChanged);
        getViewModel().refreshList(false);

    }

    private void onRefresh(RefreshLayout refreshLayout) {
        getViewModel().refreshList(false);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        getViewModel().refreshList(true);
    }

    private void onRefreshStyleChanged(Enums.RefreshLayoutStyle style) {
        AppHelper.applyRefreshStyle(binding.refreshLayout, style);
    }

    @Override
    public void initListener() {
        super.initListener();
        // Only the back button is throttled: taps within 800 ms of the first are dropped, so
        // finish runs once per burst.
        RxView.clicks(binding.toolbar.backLayout)
                .throttleFirst(800L, TimeUnit.MILLISECONDS).as(bindLifecycle())
                .subscribe(this::onBackClick);
        // The select-all area passes false (toggle) and the cancel text passes true (clear
        // everything), both into toggleSelectAll.
        RxView.clicks(binding.bottomTotal.llTotal).as(bindLifecycle())
                .subscribe(this::onSelectAllClick);
        RxView.clicks(binding.bottomTotal.tvCancel).as(bindLifecycle())
                .subscribe(this::onDeselectAllClick);
        RxView.clicks(binding.bottomTotal.btnRight).as(bindLifecycle())
                .subscribe(this::showMarkPopup);
        RxView.clicks(binding.bottomTotal.btnRight2).as(bindLifecycle())
                .subscribe(this::resendSms);

        //处理列表刷新
        RxBus.getInstance().from(this).observe(MsgEvent.class).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).convert(bindLifecycleToDestroy())
                .subscribe(this::onRefreshEvent, StockSearchMulPackageActivity::onRxError);
    }

    private void onRefreshEvent(MsgEvent event) throws Exception {
        // For a customer-changed event, visible rows are redrawn from the entities already held,
        // and no reload is requested.
        if (event.getFlag() == MsgEvent.MSG_CODE_CUSTOMER_CHANGED) {
            RecyclerView.Adapter listAdapter = this.adapter;
            if (listAdapter != null) {
                listAdapter.notifyDataSetChanged();
            }
        }
    }

    private void onBackClick(Object object) throws Exception {
        this.finish();
    }

    /**
     * 切换全选
     */
    private void onSelectAllClick(Object object) throws Exception {
        toggleSelectAll(false);
    }

    /**
     * 取消全选
     */
    private void onDeselectAllClick(Object object) throws Exception {
        toggleSelectAll(true);
    }

    private void showMarkPopup(Object object) throws Exception {
        // At least one checked item in an expanded customer is required; otherwise a hint is shown
        // and no popup opens.
        if (getCheckedIds().isEmpty()) {
            ToasterHelper.showInfo("请先选择需要标记的件！");
            return;
        }

        List<String> data = StockUtils.getStatusOperationOptions(null);
        SelectFuncListPopupWindow popupWindow = new SelectFuncListPopupWindow(this, data);
        // The option text the user picks is passed on unchanged as the action name for
        // onMenuAction.
        popupWindow.setOnSelectFuncListener(this::onSmsFuncSelected);
        // The popup is anchored to the batch-mark button and placed by Gravity.TOP.
        popupWindow.setPopupGravity(Gravity.TOP);
        popupWindow.showPopupWindow(binding.bottomTotal.btnRight);
    }

    private void resendSms(Object object) throws Exception {
        if (getCheckedIds().isEmpty()) {
            ToasterHelper.showInfo("请先选择需要发送的件！");
            return;
        }

        // The reminder action reuses the generic menu path with a fixed action label and the
        // current checked selection.
        onMenuAction("重发短信", false, null);
    }

    @Override
    public void initView() {
        super.initView();
        binding.toolbar.titleText.setText("多包裹用户");
        selectMode = true;
        // The bottom bar starts hidden; refreshCheckState shows it once the customer list is
        // non-empty.
        binding.bottomTotal.rlBottom.setVisibility(View.GONE);
        binding.bottomTotal.btnRight.setText("批量标记");
        binding.bottomTotal.btnRight2.setText("催件通知");

        // The 6dp spacing goes between items of the inner per-customer lists, and the 10dp spacing
        // below goes between customer rows. In both cases the last item gets none: with itemCount
        // 3, positions 0 and 1 get bottom spacing and position 2 gets none.
        final DividerSpaceDecoration stockItemDecoration = new DividerSpaceDecoration((position, itemCount, outRect) -> {
            // 最后一个不需要显示分割线
            if (position != itemCount - 1) {
                outRect.bottom = (int) getResources().getDimension(R.dimen.m_dp_6);
            }
        });

        //设置列表框的项
        adapter = new SimpleMultiTypeAdapter<>();
        SimpleItemViewBinder<StockByCustomerEntity> stockByCustomerItemBinder =
                new SimpleItemViewBinder<>(R.layout.item_stock_manager_customer_list,
                        (helper, item, position) -> bindCustomerItem(stockItemDecoration, helper, item, position));
        adapter.register(StockByCustomerEntity.class, stockByCustomerItemBinder);

        //设置RecycleView
        final DividerSpaceDecoration itemDecoration = new DividerSpaceDecoration((position, itemCount, outRect) -> {
            // 最后一个不需要显示分割线
            if (position != itemCount - 1) {
                outRect.bottom = (int) getResources().getDimension(R.dimen.m_dp_10);
            }
        });
        binding.recyclerView.addItemDecoration(itemDecoration);
        binding.recyclerView.setAdapter(adapter);
    }

    // item显示绑定
    private void bindCustomerItem(DividerSpaceDecoration itemDecoration, ViewHolderHelper helper,
                                  StockByCustomerEntity stockByCustomerEntity, int position) {
        helper.setTextValue(R.id.tv_mobile, stockByCustomerEntity.getMobile());
        // The total comes from the entity's count field rather than the size of the loaded detail
        // list; a count of 3 shows "共3条".
        String textCount = String.format("共%d条", stockByCustomerEntity.getCount());
        helper.setTextValue(R.id.tv_total, textCount);
        // iv_icon gets 180 when expanded and 0 when collapsed, and the inner list is visible only
        // while expanded.
        helper.setFloatValue(R.id.iv_icon, stockByCustomerEntity.isExpanded() ? 180.0F : 0.0F);
        RecyclerView rvList2 = helper.getView(R.id.rv_list2);
        rvList2.setVisibility(stockByCustomerEntity.isExpanded() ? View.VISIBLE : View.GONE);

        if (stockByCustomerEntity.isExpanded()) {
            // Row views are recycled, so the layout manager, decoration and inner adapter are
            // created only the first time a view is expanded; repeating addItemDecoration on every
            // bind would stack the spacing.
            if (rvList2.getAdapter() == null) {
                rvList2.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                rvList2.addItemDecoration(itemDecoration);
                BaseMultiTypeAdapter selectAdapter = new SimpleMultiTypeAdapter<>();
                selectAdapter.register(StockEntity.class, createItemBinder(selectAdapter));
                rvList2.setAdapter(selectAdapter);
            }
            // Items are reset on every expanded bind so a recycled view shows this customer's
            // details, not those of the row it last held.
            if (rvList2.getAdapter() instanceof SimpleMultiTypeAdapter) {
                ((SimpleMultiTypeAdapter) rvList2.getAdapter()).setItems(stockByCustomerEntity.getDetailList());
            }
        }

        // The call icon's touch area is enlarged by 10 through CommonHelper; the row still stays
        // visible and clickable.
        CommonHelper.extendTouchArea(helper.getView(R.id.iv_call), 10);
        helper.setVisible(R.id.iv_call);
        helper.setVisible(R.id.rl_item);
        // The listener is replaced on each bind so it captures the entity now bound to this view.
        helper.setOnItemChildClickListener((rv, view, pos) -> onItemClick(stockByCustomerEntity, rv, view, pos));
    }

    // 点击item（拨号按钮除外）切换展开状态
    private void onItemClick(StockByCustomerEntity tile, ViewGroup rv, View view, int pos) {
        if (R.id.iv_call != view.getId()) {
            // The new state is written to the entity before onExpandChanged, so refreshCheckState
            // already counts or drops this customer's items.
            boolean newExpanded = !tile.isExpanded();
            tile.setExpanded(newExpanded);
            onExpandChanged(newExpanded, tile, pos);
        }
    }

    // 展开时按需加载明细后刷新item
    public final void onExpandChanged(boolean isExpanded, StockByCustomerEntity tile, int position) {
        // Totals are recalculated before any fetch. Collapsing removes the customer's checked
        // items from the count at once, while their check flags stay set and count again on
        // re-expanding. For a first expand, nothing is added until the details exist.
        refreshCheckState();

        if (isExpanded) {
            if (tile.getDetailList() != null) {
                adapter.notifyItemChanged(position);
            } else {
                // Details are fetched by mobile number only once; after success the list is stored
                // on the entity and the row is redrawn. On failure the details stay null and the
                // row is not redrawn, so the next expand fetches again.
                getViewModel().searchStocks(tile.getMobile(), (success, data) -> {
                    if (success) {
                        tile.setDetailList(data);
                        adapter.notifyItemChanged(position);
                    }
                });
            }
        } else {
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void refreshCheckState() {
        // Counts checked and total items over expanded customers with loaded details only.
        int sumCheckNum = 0;
        int totalSize = 0;
        List<StockByCustomerEntity> customers = adapter.getItems();
        for (StockByCustomerEntity tile : customers) {
            if (tile.getDetailList() != null && tile.isExpanded()) {
                totalSize += tile.getDetailList().size();
                for (StockEntity stock : tile.getDetailList()) {
                    if (stock.isCheck()) {
                        sumCheckNum++;
                    }
                }
            }
        }

        // The select-all mark is set only when every counted item is checked and there is at least
        // one. Expanded customers with 3 and 2 items and 5 checked give "已选(5)" with the mark set;
        // with nothing counted the text reverts to "全选".
        boolean isAutoChecking = sumCheckNum == totalSize && sumCheckNum != 0;
        binding.bottomTotal.ivCheck.setSelected(isAutoChecking);
        binding.bottomTotal.tvTotal.setText(sumCheckNum > 0 ? String.format("已选(%s)", sumCheckNum + "") : "全选");
        binding.bottomTotal.btnRight.setVisibility(sumCheckNum == 0 ? View.GONE : View.VISIBLE);
        // The bar's visibility depends only on whether any customers exist, not on expansion or
        // checks.
        binding.bottomTotal.rlBottom.setVisibility(customers.size() == 0 ? View.GONE : View.VISIBLE);
    }

    private void setCustomerList(List<StockByCustomerEntity> stockList) {
        // The new list replaces the adapter items, and the recount keeps the bottom bar in step,
        // for example hiding it for an empty list.
        adapter.setItems(stockList);
        refreshCheckState();
    }


    private void onOpTypeChanged(Enums.OpType type) {
        // After an edit, the refresh layout is reset before the result is marked OK.
        if (Enums.OpType.EDIT == type) {
            // autoRefresh fires the refresh listener, which reloads through refreshList(false),
            // and setResultOk then marks this screen's result.
            binding.refreshLayout.autoRefresh();
            setResultOk();
        }
    }

    @Override
    public void toggleSelectAll(boolean clearAll) {
        List<StockByCustomerEntity> customers = adapter.getItems();
        boolean newCheck;
        int totalSize;

        // Clearing unchecks every counted item and reports zero selected.
        if (clearAll) {
            newCheck = false;
            totalSize = 0;
        } else {
            int sumChecked = 0;
            totalSize = 0;
            for (StockByCustomerEntity tile : customers) {
                if (tile.getDetailList() != null && tile.isExpanded()) {
                    totalSize += tile.getDetailList().size();
                    for (StockEntity stock : tile.getDetailList()) {
                        if (stock.isCheck()) {
                            sumChecked++;
                        }
                    }
                }
            }

            // Checks everything if any counted item is unchecked, otherwise unchecks all. With 5
            // counted and 3 checked, all 5 become checked and the label shows "已选(5)". With 5 of 5
            // checked, all are cleared. With 0 counted, 0 < 0 is false, so the label shows "全选".
            newCheck = sumChecked < totalSize;
        }

        for (StockByCustomerEntity tile : customers) {
            if (tile.getDetailList() != null && tile.isExpanded()) {
                for (StockEntity stock : tile.getDetailList()) {
                    stock.setCheck(newCheck);
                }
            }
        }

        binding.bottomTotal.ivCheck.setSelected(newCheck);
        binding.bottomTotal.tvTotal.setText(newCheck ? String.format("已选(%s)", totalSize + "") : "全选");
        binding.bottomTotal.btnRight.setVisibility(newCheck ? View.VISIBLE : View.GONE);
        // A full rebind is needed because the check flags sit inside the inner lists of several
        // rows.
        adapter.notifyDataSetChanged();
    }


    private void onSmsFuncSelected(String func) {
        onMenuAction(func, false, null);
    }


    public static void onRxError(Throwable throwable) throws Exception { }

    @Override
    public List<Integer> getCheckedIds() {
        // Ids are gathered in customer order, then detail order, and only from expanded customers,
        // so checks left on collapsed customers are not acted on.
        List<Integer> stateList = new ArrayList<>();
        List<StockByCustomerEntity> customers = adapter.getItems();
        for (StockByCustomerEntity tile : customers) {
            if (tile.getDetailList() != null && tile.isExpanded()) {
                for (StockEntity stock : tile.getDetailList()) {
                    if (stock.isCheck()) {
                        stateList.add(stock.getId());
                    }
                }
            }
        }

        return stateList;
    }

    @Override
    public List<StockEntity> getCheckedEntities() {
        // Uses the same filter and order as getCheckedIds but returns the entities themselves.
        List<StockEntity> stateList = new ArrayList<>();
        List<StockByCustomerEntity> customers = adapter.getItems();
        for (StockByCustomerEntity tile : customers) {
            if (tile.getDetailList() != null && tile.isExpanded()) {
                for (StockEntity stock : tile.getDetailList()) {
                    if (stock.isCheck()) {
                        stateList.add(stock);
                    }
                }
            }
        }

        return stateList;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Non-OK results are ignored for every request code.
        if (Activity.RESULT_OK != resultCode) {
            // 只处理正常操作，直接跳过异常处理
            return;
        }

        switch (requestCode) {
            // Request codes 256 and 258 both reload the list from the start; other codes do
            // nothing.
            case 256: {
                getViewModel().refreshList(false);
                break;
            }

            case 258: {
                getViewModel().refreshList(false);
                break;
            }

            default: {
                break;
            }
        }
    }

    @Override
    public void revokeStockOut(List<Integer> stockIds, @NonNull BaseViewModel.RequestListener<Boolean> listener) {
        // Each operation hook below forwards its arguments to a view model call, and the activity
        // keeps no state of its own for these operations.
        getViewModel().updateSingleStock(stockIds, listener);
    }

    @Override
    public void collectWithoutOut(Enums.CollOpType opType, List<Integer> stockIdList) {
        getViewModel().operateCollection(opType, stockIdList);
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
    public void requestStockInInfo(StockEntity stock, String value,
                                   @NonNull BaseViewModel.RequestListener<HttpResult<StockInEntity>> listener) {
        getViewModel().submitStockInfo(stock, value, listener);
    }


    @Override
    public void refundStockOut(Enums.OutType outType, List<StockEntity> selectedList,
                               @NonNull BaseViewModel.RequestListener<Boolean> listener) {
        // This activity is passed along with the selected entities so the view model can work with
        // an Activity context.
        getViewModel().checkAndSubmitStocks(this, selectedList, listener);
    }

    @Override
    public void markProblem(List<Integer> stockIdList) {
        getViewModel().pushStocks(stockIdList);
    }


    @Override
    public void pickupStockOut(Enums.StockStatus status, Enums.OutType outType, List<Integer> stockIdList, boolean isFetchOtherPhoto,
                               @NonNull BaseViewModel.RequestListener<Boolean> listener) {
        // The door-sign value and mode are read from ConfigUtils when the call is made, not cached
        // here.
        getViewModel().outStock(this, status, outType, stockIdList, ConfigUtils.getDoorSignValue(),
                ConfigUtils.getDoorSignMode(), isFetchOtherPhoto, listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stock_new_customer;
    }

    @Override
    public ViewBinder getViewBinder() {
        return null;
    }

    @Override
    public void onOssUploadPending(OssPendingUploadBean item) {
        // Pending uploads are applied through OssUploadHelper against the outer customer adapter.
        OssUploadHelper.applyUploadBean(item, adapter);
    }

    @Override
    public void onUploadSucceeded(String pendingId, @Nullable String nameInBucket) {
        // The server callback is matched to its pending upload by pendingId; nameInBucket may be
        // null.
        OssUploadHelper.applyServerCallback(pendingId, adapter, nameInBucket);
    }
}
