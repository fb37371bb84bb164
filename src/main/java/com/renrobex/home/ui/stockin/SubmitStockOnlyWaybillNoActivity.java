/*
 * Screen that lists batch stock-in records so the user can review, delete, print and submit them.
 * initData connects three ViewModel streams (batch list, message and op type) to updateList,
 * showRechargeDialog and handleOpType, then loads the list and validates the address, while
 * initListener binds the toolbar, option rows and action buttons. The selectMode flag is shared by
 * the row binder, deleteChecked and setSelectMode. It decides whether tapping a row toggles its
 * check or opens a detail page. Pages opened for a result come back through onActivityResult:
 * request 306 sets the address and request 544 reloads the list.
 */
package com.renrobex.home.ui.stockin;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.RxJavaHelper;
import com.renrobex.base.RxNullable;
import com.renrobex.base.ToasterHelper;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.other.MultiSelectUtils;
import com.renrobex.base.request.entity.express.ExpressEntity;
import com.renrobex.base.request.entity.stock.StockBatchInEntity;
import com.renrobex.base.request.entity.stock.StockEntity;
import com.renrobex.base.request.entity.thirdinfo.ThirdInfoEntity;
import com.renrobex.base.router.service.MainService;
import com.renrobex.base.utils.DialogUtils;
import com.renrobex.base.utils.ExpressUtils;
import com.renrobex.base.utils.GlideUtils;
import com.renrobex.base.utils.RxUtils;
import com.renrobex.home.R;
import com.renrobex.home.databinding.ActivitySubmitStockInOnlyBatchBinding;
import com.renrobex.home.utils.StockUtils;
import com.renrobex.home.viewmodel.stockin.SubmitOnlyBatchViewModel;
import com.pelvaren.architecture.base.manager.ActivityManager;
import com.pelvaren.architecture.router.XbdBundle;
import com.pelvaren.architecture.router.XbdRouter;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.RecyclerViewItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.divider.DividerSpaceDecoration;
import com.pelvaren.custom.recyclerview.multitype.holder.ViewHolderHelper;
import com.pelvaren.custom.utils.CollectionUtils;
import com.pelvaren.custom.utils.CompatUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@Route(path = "/home/stock/in/onlyWaybillNoSubmit")
public class SubmitStockOnlyWaybillNoActivity extends BaseActivity<ActivitySubmitStockInOnlyBatchBinding, SubmitOnlyBatchViewModel> {
    /**
     * Created in initAdapter. Its items drive the record count, the selection summary, printing,
     * deletion and submission.
     */
    public SimpleMultiTypeAdapter<StockBatchInEntity> adapter;
    /**
     * When true, each row shows its check area and a tap toggles the check. deleteChecked does
     * nothing while this is false.
     */
    public boolean selectMode;
    /**
     * Read from the launching intent's INTENT_KEY_BOOLEAN_VALUE extra, and false when the extra is
     * absent.
     */
    public boolean onlyWaybillNoIn;

    @Override
    public int getLayoutId() {
        return R.layout.activity_submit_stock_in_only_batch;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initData() {
        super.initData();
        // All three observers are tied to this activity's lifecycle. Each new batch list replaces
        // the adapter items, each message opens the recharge dialog, and each op type is handled
        // by handleOpType.
        getViewModel().getBatchListData().observe(this, this::updateList);
        getViewModel().getMessageData().observe(this, this::showRechargeDialog);
        getViewModel().getOpTypeData().observe(this, this::handleOpType);

        ExpressUtils.fetchExpressList(getViewModel(), null);

        // The loaded list arrives through the batch list observer, not as a return value.
        getViewModel().loadBatchList();
        getViewModel().validateAddress();
    }

    @Override
    public void initListener() {
        super.initListener();
        bindStationInfo();
        // throttleFirst lets through only the first click in each 800 ms window, so a quick double
        // tap on back calls goBack once.
        RxView.clicks(binding.toolbar.backLayout).throttleFirst(800, TimeUnit.MILLISECONDS).as(bindLifecycle()).subscribe(this::onBackClick);
        RxUtils.bindClick(this, binding.toolbar.rightOpIcon, this::openScanPage);
        RxView.clicks(binding.toolbar.rightOpText).throttleFirst(800, TimeUnit.MILLISECONDS).as(bindLifecycle()).subscribe(this::onToggleSelectMode);

        // Opens the position picker for request 306. The chosen entity comes back through
        // onActivityResult and updates the station name through the address subject.
        RxView.clicks(binding.clRoot).throttleFirst(800, TimeUnit.MILLISECONDS).as(bindLifecycle()).subscribe(this::openPositionSelect);

        RxUtils.bindCheckClick(this, binding.rlOption2, this::toggleOption2);
        RxUtils.bindCheckClick(this, binding.rlOption4, this::toggleOption4);
        RxUtils.bindCheckClick(this, binding.rlOption3, this::toggleOption3);
        
        // Calls updateSelection(false, false), which passes true to MultiSelectUtils.toggleAll and
        // stays in select mode. This binding and the next one have no throttle and last until
        // destroy.
        RxView.clicks(binding.llOption2).as(bindLifecycleToDestroy()).subscribe(this::unselectAll);
        // Calls updateSelection(true, true), which passes false to toggleAll and then leaves
        // select mode.
        RxView.clicks(binding.llOption1).as(bindLifecycleToDestroy()).subscribe(this::cancelSelectMode);
        RxUtils.bindClick(this, binding.tvOption1NumDefine, this::deleteChecked);
        
        // Submission is throttled like back, so a double tap sends one request per 800 ms window.
        RxView.clicks(binding.tvOption3ExcelDefine).throttleFirst(800, TimeUnit.MILLISECONDS).as(bindLifecycle()).subscribe(this::submitStockIn);
        
        RxUtils.bindClick(this, binding.icon2, this::onPrintClick);
        RxUtils.bindClick(this, binding.icon3, this::navigateToHome);
    }

    @Override
    public void handleBackPress(OnBackPressedCallback backPressCallback) {
        // Every system back press simply finishes the screen, whatever the callback.
        goBack();
    }

    /**
     * Replaces all rows and refreshes the record count. The selection summary is not recomputed
     * here.
     */
    private void updateList(List<StockBatchInEntity> list) {
        adapter.setItems(list);
        updateRecordCount();
    }

    /**
     * DELETE removes the checked rows locally instead of reloading the list. For example, with 5
     * rows and 2 checked, 3 remain, the count reads 共3条记录 and the summary falls back to 全选 with tv
     * hidden. ADD closes the screen.
     */
    private void handleOpType(Enums.OpType opType) {
        if (Enums.OpType.DELETE == opType) {
            CollectionUtils.removeMatching(adapter.getItems(), new CollectionUtils.IteratorListener<StockBatchInEntity>() {
                @Override
                public boolean shouldRemove(StockBatchInEntity data) {
                    return data.isCheck();
                }
            });
            adapter.notifyDataSetChanged();
            updateSelectionState();
            updateRecordCount();
        } else if (Enums.OpType.ADD == opType) {
            goBack();
        }
    }

    private void onBackClick(Object obj) throws Exception {
        goBack();
    }

    private void openScanPage(Object obj) throws Exception {
        StockUtils.showWarningDialog(this, false);
    }

    private void onToggleSelectMode(Object obj) throws Exception {
        setSelectMode(!selectMode);
    }

    /**
     * Collects the id of every row, checked or not. An empty list shows a toast and sends nothing.
     * Otherwise the ids and the selected states of scOption1 to scOption3, read at this moment, go
     * to submitBatchIfAddressSet.
     */
    private void submitStockIn(Object obj) throws Exception {
        List<Integer> idList = new ArrayList<>();
        for (StockBatchInEntity data : adapter.getItems()) {
            idList.add(data.getId());
        }
        if (idList.isEmpty()) {
            ToasterHelper.showInfo("没有要入库的数据");
            return;
        }
        getViewModel().submitBatchIfAddressSet(idList, binding.scOption1.isSelected(), binding.scOption2.isSelected(), binding.scOption3.isSelected());
    }

    private void onPrintClick(Object obj) throws Exception {
        printChecked();
    }

    /**
     * When MainService reports the scan path as the current route, the activity below this one is
     * finished first. A new scan page is then opened and this screen closes.
     */
    private void navigateToHome(Object obj) throws Exception {
        String path = StockUtils.getOnlyWaybillScanPath();
        if (MainService.isCurrentRoute(this, path)) {
            ActivityManager.getInstance().getPreviousActivity().finish();
        }
        XbdRouter.forPath(path).navigate(this);
        finish();
    }

    /**
     * Acts only in select mode and collects the ids of checked rows alone. If none are checked it
     * shows a toast. The rows leave the list when the ViewModel reports DELETE through
     * handleOpType.
     */
    private void deleteChecked(Object obj) throws Exception {
        if (!selectMode) {
            return;
        }
        List<Integer> idList = new ArrayList<>();
        for (StockBatchInEntity entity : adapter.getItems()) {
            if (entity.isCheck()) {
                idList.add(entity.getId());
            }
        }
        if (idList.isEmpty()) {
            ToasterHelper.showInfo("请选择需要删除的数据！");
            return;
        }
        getViewModel().deleteBatch(idList);
    }

    @Override
    public void initView() {
        super.initView();
        binding.toolbar.titleText.setText("批量入库");
        binding.toolbar.rightOpIcon.setVisibility(View.VISIBLE);
        binding.toolbar.rightOpIcon.setBackgroundResource(R.drawable.icon_question_white);
        binding.toolbar.rightOpText.setVisibility(View.VISIBLE);
        binding.toolbar.rightOpText.setText("删除");
        // rlOption3 starts selected. The other option rows start unselected.
        binding.rlOption3.setSelected(true);
        // Defaults to false when the extra is missing.
        onlyWaybillNoIn = getIntent().getBooleanExtra("INTENT_KEY_BOOLEAN_VALUE", false);
        initAdapter();
    }

    @SuppressLint("DefaultLocale")
    public final void updateRecordCount() {
        // For example, 3 rows give 共3条记录.
        binding.tvOption1.setText(String.format("共%d条记录", adapter.getItemCount()));
    }

    /**
     * Uses the return value of MultiSelectUtils.toggleAll(!isAll, items) as the all-selected
     * state. For example, isAll false passes true, and if that returns true with 4 rows the title
     * reads 已选(4) and tv shows. The title uses the total row count. When leaving select mode,
     * setSelectMode already refreshes the adapter, so the else branch is the only other refresh.
     */
    public final void updateSelection(boolean isAll, boolean needExit) {
        boolean allSelected = MultiSelectUtils.toggleAll(!isAll, adapter.getItems());

        binding.icon1.setSelected(allSelected);
        binding.tvTitle.setText(allSelected ? String.format("已选(%s)", "" + adapter.getItemCount()) : "全选");
        binding.tv.setVisibility(allSelected ? View.VISIBLE : View.GONE);

        if (isAll && needExit) {
            setSelectMode(false);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    public final void updateSelectionState() {
        final int size = MultiSelectUtils.countChecked(adapter.getItems());
        // The size != 0 check stops an empty list from showing as all selected. For example, 0
        // rows and 0 checked give false.
        boolean allSelected = (size == adapter.getItemCount()) && size != 0;

        binding.icon1.setSelected(allSelected);
        // For example, 2 of 5 rows checked gives 已选(2), the select-all icon stays unselected and
        // tv is visible.
        binding.tvTitle.setText(size > 0 ? String.format("已选(%s)", "" + size) : "全选");
        binding.tv.setVisibility(size == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Copies every adapter row, checked or not, into a StockEntity with shelf number, number,
     * express name, waybill number and mobile. An empty list shows a toast and stops. Otherwise
     * the list is sent with the constant 2 as INTENT_KEY_ID_VALUE to the print settings route.
     */
    public final void printChecked() {
        ArrayList<StockEntity> printList = new ArrayList<>();
        for (StockBatchInEntity entity : adapter.getItems()) {
            StockEntity stockEntity = new StockEntity();
            stockEntity.setShelfNo(entity.getShelfNo());
            stockEntity.setNumber(entity.getNumber());
            stockEntity.setExpressName(entity.getExpressName());
            stockEntity.setWaybillNo(entity.getWaybillNo());

            stockEntity.setMobile(entity.getMobile());
            printList.add(stockEntity);
        }
        if (printList.isEmpty()) {
            ToasterHelper.showInfo("没有需要打印的数据");
            return;
        }
        final int type = 2;
        XbdBundle bundle = new XbdBundle().putInt("INTENT_KEY_ID_VALUE", type)
                .putSerializable("INTENT_KEY_PRINT_STOCK_BATCH_DATA_LIST", printList);
        XbdRouter.forPath("/home/print/setting").withBundle(bundle).navigate(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. For 306, a null intent is ignored and the returned
        // ThirdInfoEntity becomes the address. For 544, coming back from the detail page, the list
        // is reloaded.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 306:
                    if (data != null) {
                        ThirdInfoEntity thirdInfoEntity = CompatUtils.getSerializableExtra(data, "INTENT_KEY_THIRD_INFO_DATA", ThirdInfoEntity.class);
                        getViewModel().setAddress(thirdInfoEntity);
                    }
                    break;
                case 544:
                    getViewModel().loadBatchList();
                    break;
            }
        }
    }

    public final void initAdapter() {
        adapter = new SimpleMultiTypeAdapter<>();
        SimpleItemViewBinder<StockBatchInEntity>
                itemViewBinder = new SimpleItemViewBinder<>(R.layout.item_stock_in_batch_list, new RecyclerViewItemViewBinder.ItemBindView<StockBatchInEntity>() {
            @Override
            public void bind(ViewHolderHelper helper, final StockBatchInEntity data, final int position) {

                ImageView icon = helper.getImageView(R.id.iv_icon);
                ExpressEntity expressEntity = ExpressUtils.getExpressById(data.getEid());
                // The icon is loaded only when the view exists and an express entry matches the
                // row's eid. Otherwise the icon is left as it is.
                if (null != icon && null != expressEntity) {
                    GlideUtils.loadImageForActivity(SubmitStockOnlyWaybillNoActivity.this, icon, expressEntity.getIconUrl(), 0);
                }
                // The select area is shown only in select mode, so every row has to be rebound
                // when the mode changes. setSelectMode does this.
                helper.setIntAttribute(R.id.tv_mobile, View.GONE)
                        .setIntAttribute(R.id.ll_select, selectMode ? View.VISIBLE : View.GONE)
                        .setBooleanValue(R.id.ll_select, data.isCheck())
                        .setTextValue(R.id.tv_waybill_no, data.getWaybillNo())
                        .setTextValue(R.id.tv_send_no, data.getSendNo());
                helper.setVisible(R.id.cl_item);

                helper.setOnItemChildClickListener((group, view1, position1) -> {
                    if (R.id.cl_item == view1.getId()) {
                        // Uses the position captured at bind time, not position1 from the click.
                        if (selectMode) {
                            data.setCheck(!data.isCheck());
                            // Rebinds only this row, then recomputes the summary from all checks.
                            adapter.notifyItemChanged(position);
                            updateSelectionState();
                        } else {
                            // Outside select mode, opens the detail page with this row and the
                            // flag true, for request 544. Its OK result reloads the list.
                            XbdBundle bundle = new XbdBundle()
                                    .putSerializable("INTENT_KEY_STOCK_IN_BATCH_DATA", data)
                                    .putSerializable("INTENT_KEY_IS_ONLY_WAYBILL_NO_IN", true);
                            XbdRouter.forPath("/home/stock/in/batchDetail").withBundle(bundle)
                                    .navigateForResult(SubmitStockOnlyWaybillNoActivity.this, 544);
                        }
                    }
                });
            }
        });
        adapter.register(StockBatchInEntity.class, itemViewBinder);
        // Adds the m_dp_12 gap below every row except the last. For example, with 3 rows, rows 0
        // and 1 get the gap and row 2 gets none.
        DividerSpaceDecoration spaceItemDecoration = new DividerSpaceDecoration((itemPosition, childCount, outRect) ->
        {
            if (itemPosition != childCount - 1) {
                outRect.bottom = (int) getResources().getDimension(R.dimen.m_dp_12);
            }
        });
        binding.rvList.addItemDecoration(spaceItemDecoration);
        binding.rvList.setAdapter(adapter);
        // With no item animator, the notifyItemChanged calls from check toggles redraw without a
        // change animation.
        binding.rvList.setItemAnimator(null);
        binding.rvList.setHasFixedSize(true);

    }

    /**
     * Switches the toolbar text between 取消 and 删除, shows rlOption1 only in select mode, and hides
     * the submit button during it. Existing checks are kept, and the full refresh makes every row
     * rebind its select area.
     */
    public final void setSelectMode(boolean select) {
        selectMode = select;
        binding.toolbar.rightOpText.setText(select ? "取消" : "删除");
        binding.rlOption1.setVisibility(select ? View.VISIBLE : View.GONE);
        binding.tvOption3ExcelDefine.setVisibility(select ? View.GONE : View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    /**
     * Shared by the back arrow, system back and the ADD op type. All three just finish this
     * screen.
     */
    public final void goBack() {
        finish();
    }

    private void openPositionSelect(Object obj) throws Exception {
        // Asks the position page to run in SELECT mode, and the result comes back under 306.
        XbdBundle bundle = new XbdBundle()
                .putSerializable("INTENT_KEY_OP_TYPE", Enums.OpType.SELECT);
        XbdRouter.forPath("/home/position/main").withBundle(bundle).navigateForResult(this, 306);
    }

    public final void bindStationInfo() {
        // Each value from the ViewModel's address subject passes through
        // RxJavaHelper.ioToMainEmptyOnError and lives only as long as the lifecycle binding.
        getViewModel().getAddressSubject()
                .compose(RxJavaHelper::ioToMainEmptyOnError)
                .as(bindLifecycle())
                .subscribe(this::showStationName);
    }

    private void showStationName(RxNullable<ThirdInfoEntity> entity) throws Exception {
        // An empty wrapper leaves the current station name as it is.
        if (!entity.isNull()) {
            binding.tvOption2.setText(entity.getValue().getStationName());
        }
    }

    /**
     * This toggle and the two below only flip their row's selected state. rlOption3 starts
     * selected in initView.
     */
    private void toggleOption2(Object obj) throws Exception {
        boolean selected = !binding.rlOption2.isSelected();
        binding.rlOption2.setSelected(selected);
    }

    private void unselectAll(Object obj) throws Exception {
        updateSelection(false, false);
    }

    private void cancelSelectMode(Object obj) throws Exception {
        updateSelection(true, true);
    }

    private void toggleOption4(Object obj) throws Exception {
        boolean selected = !binding.rlOption4.isSelected();
        binding.rlOption4.setSelected(selected);
    }

    private void toggleOption3(Object obj) throws Exception {
        boolean selected = !binding.rlOption3.isSelected();
        binding.rlOption3.setSelected(selected);
    }

    /**
     * Runs from the recharge dialog's 去充值 button.
     */
    private void goToRecharge() {
        XbdRouter.forPath("/mine/recharge/main").navigate(this);
    }

    /**
     * Each message from the ViewModel opens a confirm dialog. The right button goes to recharge
     * and the cancel button is given no action.
     */
    private void showRechargeDialog(String message) {
        DialogUtils.showConfirmDialog(this, message, "取消", "去充值",
                DialogUtils.DialogStyle.WHITE_BLUE_CENTER,
                this::goToRecharge, null);
    }
}
