/*
 * Drives a stock-check screen. Scanned barcodes go to the view model as whole shelf numbers, and
 * typed waybill numbers are checked and then go to it as shelf input. The view model's arrange
 * list is observed and pushed into a RecyclerView adapter, along with a highlighted scanned count.
 * A shelf picker dialog, built on first use, sets the view model's current shelf and reloads its
 * choices from the server; returning from shelf creation or management reloads them again. Rows
 * can have a customer name entered and saved through the view model, and a customer-changed bus
 * event redraws every row.
 */
package com.renrobex.home.ui.stock;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.renrobex.base.AppHelper;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.ToasterHelper;
import com.renrobex.base.bar.bean.BarcodeResult;
import com.renrobex.base.bgunutils.original.view.GunAreaView;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.event.MsgEvent;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.entity.sendno.ShelfNoEntity;
import com.renrobex.base.request.entity.stock.StockArrangeEntity;
import com.renrobex.base.utils.AppDataUtils;
import com.renrobex.base.utils.BarManager;
import com.renrobex.base.utils.BusinessHelper;
import com.renrobex.base.utils.RegexUtils;
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.home.R;
import com.renrobex.home.databinding.ActivityStockArrangeBarBinding;
import com.renrobex.home.dialog.SelectShelfNoDialog;
import com.renrobex.home.utils.CustomerUtils;
import com.renrobex.home.utils.StockUtils;
import com.renrobex.home.viewmodel.stock.StockArrangeViewModel;
import com.pelvaren.architecture.base.common.BaseApplication;
import com.pelvaren.architecture.router.XbdBundle;
import com.pelvaren.architecture.router.XbdRouter;
import com.pelvaren.custom.keyboard.XbdKeyboardHelper;
import com.pelvaren.custom.keyboard.XbdKeyboardManager;
import com.pelvaren.custom.keyboard.type.KeyboardType;
import com.pelvaren.custom.manager.PowerWakeManager;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.divider.DividerSpaceDecoration;
import com.pelvaren.custom.recyclerview.multitype.holder.ViewHolderHelper;
import com.pelvaren.custom.rxbus.RxBus;
import com.pelvaren.custom.thread.UiUtils;
import com.pelvaren.custom.utils.CompatUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@Route(path = "/home/stock/barArrange")
public class StockBarArrangeActivity extends BaseActivity<ActivityStockArrangeBarBinding, StockArrangeViewModel> {
    /**
     * Created in initRecyclerView and filled only through updateScannedList; onMsgEventReceived
     * checks it for null before use.
     */
    public SimpleMultiTypeAdapter<StockArrangeEntity> adapter;
    public BarManager barManager;
    /**
     * Built lazily on the first shelf click and reused after that, so its listener and its last
     * loaded shelf list stay for the life of the activity.
     */
    public SelectShelfNoDialog shelfDialog;
    /**
     * Stays null unless the keyboard setting is enabled when initView runs.
     */
    public XbdKeyboardManager keyboardManager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_stock_arrange_bar;
    }



    /**
     * Only the customer-changed flag does anything: it rebinds all rows so each one re-reads its
     * customer info. Any other flag is ignored.
     */
    private void onMsgEventReceived(MsgEvent event) throws Exception {
        if (event.getFlag() == MsgEvent.MSG_CODE_CUSTOMER_CHANGED && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Gives every row except the last a bottom gap of m_dp_10. With 3 items, positions 0 and 1 get
     * the gap and position 2 gets none.
     */
    private void applyItemSpacing(int pos, int count, android.graphics.Rect outRect) {
        if (pos != count - 1) {
            outRect.bottom = (int) getResources().getDimension(R.dimen.m_dp_10);
        }
    }

    public final void initRecyclerView() {
        // One row layout is registered for StockArrangeEntity, so every list item is bound through
        // bindItem.
        SimpleItemViewBinder<StockArrangeEntity> binder = new SimpleItemViewBinder<>(
                R.layout.item_stock_arrange_list, (helper, item, pos) -> bindItem(helper, item, pos));
        adapter = new SimpleMultiTypeAdapter<>();
        adapter.register(StockArrangeEntity.class, binder);
        LinearLayoutManager mgr = new LinearLayoutManager(this);
        binding.rvList.setLayoutManager(mgr);
        DividerSpaceDecoration decoration = new DividerSpaceDecoration(
                (pos, count, outRect) -> applyItemSpacing(pos, count, outRect));
        binding.rvList.addItemDecoration(decoration);
        binding.rvList.setAdapter(adapter);
    }

    private void bindItem(ViewHolderHelper helper, StockArrangeEntity item, int pos) {
        helper.setTextValue(R.id.tv_send_no, String.format("取件码：%s", item.getSendNo()));
        helper.setTextValue(R.id.tv_waybill_no, String.format("运单号：%s %s", item.getExpressName(), item.getWaybillNo()));
        // A null mobile shows as an empty value, not the text null that %s would otherwise print.
        helper.setTextValue(R.id.tv_mobile, String.format("手机号：%s", item.getMobile() == null ? "" : item.getMobile()));
        StockUtils.bindMsgSendStatusView(this, item.getMsgSendStatus(), helper.getView(R.id.tv_notify_status));
        bindCustomerInfo(helper, item);
        // The customer area is always shown, and it is the only child view whose click
        // onCustomerInfoClick acts on.
        helper.setVisible(R.id.ll_customer_info);
        helper.setOnItemChildClickListener((adapter, view, position) -> onCustomerInfoClick(item, helper, adapter, view, position));
    }

    /**
     * The adapter parameter is the parent view group passed by the click listener, not the adapter
     * field. Clicks on any other child view are ignored.
     */
    private void onCustomerInfoClick(StockArrangeEntity item, ViewHolderHelper helper, ViewGroup adapter, View view, int position) {
        if (R.id.ll_customer_info == view.getId()) {
            BusinessHelper.inputCustomerNameOrCreate(this, item.getMobile(), item.getCustomerName(),
                    customerName -> saveCustomerName(item, helper, customerName));
        }
    }

    private void saveCustomerName(StockArrangeEntity item, ViewHolderHelper helper, String customerName) {
        // The name is sent with a copy of the row converted to a stock entity. The row itself
        // changes only in onCustomerNameUpdated, after the call reports success.
        getViewModel().bindShelf(item.copyToStockEntity(), customerName, (success, response) -> onCustomerNameUpdated(item, customerName, helper, success, response));
    }

    private void onCustomerNameUpdated(StockArrangeEntity item, String customerName, ViewHolderHelper helper,
                                       boolean success, HttpResult response) {
        // On failure the row keeps its old name. On success only this row's views are rebound, and
        // the adapter is not notified.
        if (success) {
            item.setCustomerName(customerName);
            bindCustomerInfo(helper, item);
        }
    }

    public void bindCustomerInfo(ViewHolderHelper helper, StockArrangeEntity item) {
        // A null helper or item makes this a no-op.
        if (helper != null && item != null) {
            CustomerUtils.bindCustomerInfo(this, helper.getView(R.id.include_customer_info),
                    helper.getView(R.id.iv_customer_icon),
                    helper.getView(R.id.tv_group_first),
                    helper.getView(R.id.tv_customer_name),
                    item.getMobile(), item.getCustomerName());
        }
    }

    private void updateScannedList(List<StockArrangeEntity> list) {
        int count = adapter.getItemCount();
        adapter.setItems(list);
        adapter.notifyDataSetChanged();
        // A null list counts as zero scanned items.
        int size = list == null ? 0 : list.size();
        // The label has four characters before the number, so the span starts at index 4 and ends
        // before the final character. For 12 items the text has length 8, and the span covers
        // indices 4 to 6: the two digits and the space after them.
        SpannableString spanned = new SpannableString("已扫描 " + size + " 件");
        // Highlight the count between the leading label and the trailing unit
        spanned.setSpan(new ForegroundColorSpan(CompatUtils.getColorSafe(this, R.color.green_00C157)),
                4,
                spanned.length() - 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvScanCount.setText(spanned);
        // The count is read before setItems so it can be compared with the new size; only a
        // longer list scrolls to the top, which is where newly scanned entries are expected to
        // show.
        if (count < size) {
            AppHelper.scrollRecyclerViewDeferred(binding.rvList, 0);
        }
    }

    /**
     * Each tap reopens the dialog with the current shelf label preselected, then requests the
     * shelf list again. The dialog's choices are replaced once that request succeeds.
     */
    private void showShelfSelectDialog(Object o) throws Exception {
        if (shelfDialog == null) {
            shelfDialog = new SelectShelfNoDialog(this);
            shelfDialog.setListener(new SelectShelfNoDialog.OnSelectShelfNoListener() {
                @Override
                public void onAction(int viewId) {
                    // Action 0 opens shelf creation in add mode, and action 1 opens shelf
                    // management with the dialog's current items. Both use request code 16, which
                    // onActivityResult checks before reloading the shelves.
                    if (viewId == 0) {
                        XbdBundle data = new XbdBundle();
                        data.putSerializable("INTENT_KEY_OP_TYPE", Enums.OpType.ADD);
                        XbdRouter.forPath("/home/shelf/createOrEdit")
                                .withBundle(data)
                                .navigateForResult(StockBarArrangeActivity.this, 16);
                    } else if (viewId == 1) {
                        XbdBundle data = new XbdBundle();
                        data.putParcelableArrayList("INTENT_KEY_SHELF_DATA", (ArrayList<ShelfNoEntity>) shelfDialog.getAllItems());
                        XbdRouter.forPath("/home/shelf/manager")
                                .withBundle(data)
                                .navigateForResult(StockBarArrangeActivity.this, 16);
                    }
                }

                @Override
                public void onItemSelected(ShelfNoEntity entity) {
                    // The view model is updated first. An empty whole number shows the no-shelf
                    // label instead of a blank.
                    getViewModel().onShelfNoChanged(entity);
                    binding.tvShelfNo.setText(TextUtils.isEmpty(entity.getWholeNo()) ? "不使用货架" : entity.getWholeNo());
                }
            });
        }
        shelfDialog.showWithSelected(binding.tvShelfNo.getText().toString());
        loadArrangeData();
    }

    /**
     * Acts only when the edit listener reports the input as finished. Empty text is ignored
     * silently, and text that fails the waybill pattern shows an error toast instead of reaching
     * the view model.
     */
    void searchWaybill(String waybillText, boolean isFinished) {
        if (isFinished) {
            if (TextUtils.isEmpty(waybillText)) {
                return;
            }
            if (RegexUtils.isValidWaybillNo(waybillText)) {
                getViewModel().onShelfInput(waybillText);
            } else {
                ToasterHelper.showError("请输入正确的运单号");
            }
        }
    }

    public final void loadArrangeData() {
        // The result arrives through updateShelfList, which drops it when the request fails or
        // when the dialog has not been built yet.
        AppDataUtils.requestShelfNos(getViewModel(), (success, dataOfShelfList) -> updateShelfList(success, dataOfShelfList));
    }

    private void updateShelfList(boolean success, List<ShelfNoEntity> list) {
        if (success && shelfDialog != null) {
            shelfDialog.setData(list);
        }
    }

    /**
     * Opens the arrange list with the current shelf number and the IDs the view model has recorded
     * as scanned. No result is awaited, so returning from it does not trigger a reload.
     */
    private void openArrangeList(Object o) throws Exception {
        XbdBundle data = new XbdBundle();
        data.putString("INTENT_KEY_WHOLE_SHELF_NO", getViewModel().getShelfNo());
        data.putSerializable("INTENT_KEY_ID_LIST", (Serializable) getViewModel().getScannedEntityIds());
        XbdRouter.forPath("/home/stock/arrangeList").withBundle(data).navigate(StockBarArrangeActivity.this);
    }

    private void onBackClick(Object o) throws Exception {
        finish();
    }

    public static void onRxError(Throwable throwable) throws Exception {
    }

    /**
     * Scanner results are passed on as raw text, without the waybill pattern check that typed
     * input goes through.
     */
    void submitBarcode(BarcodeResult result) {
        getViewModel().onWholeNoInput(result.rawText);
    }

    public final void initPending() {
    }

    @Override
    public void initListener() {
        super.initListener();
        // Each click stream keeps only the first tap in any 800 ms window, so a quick double tap
        // does not close twice, open the dialog twice or open two list screens.
        RxView.clicks(binding.includeToolbar.backLayout)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onBackClick);
        RxView.clicks(binding.tvShelfNo)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::showShelfSelectDialog);
        binding.etWaybillNo.setOnEditListener((waybillText, isFinished) -> searchWaybill(waybillText, isFinished));
        // This stream is bound with bindLifecycleToDestroy, while the back and shelf streams use
        // bindLifecycle.
        RxView.clicks(binding.tvSubmit)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycleToDestroy())
                .subscribe(this::openArrangeList);
        initPending();
        // Bus events are observed on an io thread and handled on the main thread, which adapter
        // updates require. Errors go to onRxError.
        RxBus.getInstance().from(this)
                .observe(MsgEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .convert(bindLifecycle())
                .subscribe(this::onMsgEventReceived, StockBarArrangeActivity::onRxError);
    }

    @Override
    public void initData() {
        super.initData();
        // Every new list from the view model replaces the adapter's items, updates the count label
        // and may scroll to the top.
        getViewModel().getArrangeList().observe(this, list -> updateScannedList(list));
    }

    @Override
    public void initView() {
        super.initView();
        binding.includeToolbar.titleText.setText("盘库");
        // When the setting is off, keyboardManager is never created and the waybill field gets no
        // attached keyboard.
        if (StorageUtils.isKeyboardEnabled()) {
            keyboardManager = XbdKeyboardHelper.createWithLifecycle(this, getLifecycle());
            keyboardManager.attach(binding.etWaybillNo, KeyboardType.OTHER);
            keyboardManager.createKeyboard();
        }
        new PowerWakeManager(BaseApplication.getInstance(), this);
        GunAreaView.AreaConfig config = new GunAreaView.AreaConfig();
        config.setCornerColor(Color.GREEN);
        config.setCornerStrokeWidth(UiUtils.dp2px(this, 2));
        config.setCornerStrokeLength(getResources().getDimension(R.dimen.m_dp_20));
        binding.gunView.setAreaConfig(config);
        // Every barcode the manager decodes is routed to submitBarcode. The recycler view is set
        // up after this, as the last step of initView.
        barManager = new BarManager(this, this, false, true,
                result -> submitBarcode(result));
        initRecyclerView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refresh the shelf list after returning from shelf creation or management
        if ((RESULT_OK == resultCode || 1 == resultCode) && requestCode == 16) {
            loadArrangeData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The scanner and keyboard references are cleared only after the base class has finished
        // its own teardown.
        keyboardManager = null;
        barManager = null;
    }
}
