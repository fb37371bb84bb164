/*
 * Shows one stock record in three tabbed panels (detail, operation log, logistics) and lets the
 * user act on it. initData reads the stock id and subscribes to the view model's LiveData, and
 * reloadAllStockData asks the view model for the detail, the logs and the logistics. The observers
 * then fill the views and the two list adapters. The loaded StockDetailEntity is kept in
 * stockDetail, and most click handlers return early while it is null. Stock actions go through
 * handleStockAction, and photo-out runs from the permission request to startCamera, then
 * onCameraResult, then submitPhotoOut, ending in a spoken confirmation.
 */
package com.renrobex.home.ui.stock;

import static android.view.View.GONE;
import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.renrobex.base.AppHelper;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.ToasterHelper;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.entity.TabEntity;
import com.renrobex.base.event.MsgEvent;
import com.renrobex.base.event.UploadEvent;
import com.renrobex.base.popup.SelectFuncListPopupWindow;
import com.renrobex.base.request.entity.customer.CustomerEntity;
import com.renrobex.base.request.entity.stock.LogisticsTrackEntity;
import com.renrobex.base.request.entity.stock.OperationLogEntity;
import com.renrobex.base.request.entity.stock.StockDetailEntity;
import com.renrobex.base.request.entity.stock.StockEntity;
import com.renrobex.base.router.service.MainService;
import com.renrobex.base.upload.OssImageHelper;
import com.renrobex.base.upload.OssUploadHelper;
import com.renrobex.base.upload.PhotoHelper;
import com.renrobex.base.utils.BusinessHelper;
import com.renrobex.base.utils.ConfigUtils;
import com.renrobex.base.utils.DialogUtils;
import com.renrobex.base.utils.ImageViewerUtils;
import com.renrobex.base.utils.LogUtils;
import com.renrobex.base.utils.RegexUtils;
import com.renrobex.base.utils.RxUtils;
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.home.R;
import com.renrobex.home.databinding.ActivityStockDetailBinding;
import com.renrobex.home.databinding.ItemLogisticsTrackListBinding;
import com.renrobex.home.databinding.ItemOperationLogListBinding;
import com.renrobex.home.dialog.StockEditDialog;
import com.renrobex.home.utils.CustomerUtils;
import com.renrobex.home.utils.StockUtils;
import com.renrobex.home.viewmodel.stock.StockDetailViewModel;
import com.pelvaren.architecture.base.common.BaseApplication;
import com.pelvaren.architecture.router.XbdBundle;
import com.pelvaren.architecture.router.XbdRouter;
import com.pelvaren.common.manager.ImageDownloadManager;
import com.pelvaren.custom.helper.CommonHelper;
import com.pelvaren.custom.manager.TextToSpeechManager;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleDataBindingItemViewBinder;
import com.pelvaren.custom.rxbus.RxBus;
import com.pelvaren.custom.thread.AppExecutors;
import com.pelvaren.custom.utils.CompatUtils;
import com.pelvaren.tablayout.entity.CustomTabEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The screen expects the id of the record to show as the int extra read in initData.
 */
@Route(path = "/home/stock/detail")
public class StockDetailActivity extends BaseActivity<ActivityStockDetailBinding, StockDetailViewModel> {
    /**
     * Id sent unchanged to every load call; it is 0 when the launching intent has no such extra.
     */
    public int stockId;
    /**
     * Latest detail delivered by the view model and stored in bindStockDetail. It is null before
     * the first load and whenever a load delivers null, which is why handlers check it first.
     */
    public StockDetailEntity stockDetail;
    /**
     * Filled once in initView; the order of the titles must match the indexes 0 to 2 that
     * updateTabVisibility switches on.
     */
    public final ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    /**
     * The item binders read getItemCount from these adapters to find the last row, so the list
     * must be set through setItems before rows are bound.
     */
    public SimpleMultiTypeAdapter<OperationLogEntity> operationLogAdapter;
    public SimpleMultiTypeAdapter<LogisticsTrackEntity> logisticsTrackAdapter;
    /**
     * Launched only by startCamera; the capture result arrives in onCameraResult.
     */
    public ActivityResultLauncher<Intent> cameraLauncher;
    public ImageDownloadManager imageDownloadManager;
    /**
     * Speaks the success messages from the out-stock and revoke result callbacks.
     */
    public TextToSpeechManager speechManager;

    @Override
    public void initData() {
        super.initData();
        // A missing extra gives 0, which is still used for the loads. No load starts here; the
        // first load comes from onResume.
        stockId = getIntent().getIntExtra("INTENT_KEY_STOCK_ID", 0);
        //绑定数据
        getViewModel().getDetail().observe(this, this::bindStockDetail);
        // Log and logistics lists go straight into their adapters, and op-type changes may trigger
        // a full reload in onOpTypeChanged.
        getViewModel().getOperationLogs().observe(this, this::updateOperationLogs);
        getViewModel().getLogisticsTracks().observe(this, this::updateLogisticsTracks);
        getViewModel().getOpType().observe(this, this::onOpTypeChanged);
        // Loads the printer setting that isPrintReady reports on. onActivityResult repeats this
        // after the print-setting screen returns with request code 400.
        getViewModel().initPrintSetting(this);
    }

    @Override
    public void initListener() {
        super.initListener();
        // Where throttleFirst or throttleClick is used, repeated taps within a short window are
        // dropped, so a double tap does not start two navigations or submissions. Each
        // subscription is tied to the activity lifecycle.
        RxUtils.throttleClick(this, binding.includeToolbar.backLayout, this::onBackClick);
        RxView.clicks(binding.includeToolbar.rightOpText).as(bindLifecycle()).subscribe(this::showCodPopup);
        // The tap target is the print icon's parent view, so the whole container responds;
        // initView also widens the icon's own touch area.
        RxView.clicks((View) binding.ivPrint.getParent()).throttleFirst(800, TimeUnit.MILLISECONDS).as(bindLifecycle()).subscribe(this::onPrintClick);
        // Both customer-name views lead to the same name editor in editCustomerName.
        RxView.clicks(binding.customerInfoFirst.customerNameView).throttleFirst(800, TimeUnit.MILLISECONDS).as(bindLifecycle()).subscribe(this::onCustomerNameTap);
        RxView.clicks(binding.customerInfoSecond.customerNameView).throttleFirst(800, TimeUnit.MILLISECONDS).as(bindLifecycle()).subscribe(this::onCustomerNameClick);
        RxView.clicks(binding.llCopy).as(bindLifecycle()).subscribe(this::copyWaybillNo);
        RxView.clicks(binding.ivCall).throttleFirst(800, TimeUnit.MILLISECONDS).as(bindLifecycle()).subscribe(this::callMobile);
        RxView.clicks(binding.ivDetailCall).throttleFirst(800, TimeUnit.MILLISECONDS).as(bindLifecycle()).subscribe(this::callMobileAgain);
        // tvMulpack is only visible when the record has more than one package waiting.
        RxView.clicks(binding.tvMulpack).throttleFirst(800, TimeUnit.MILLISECONDS).as(bindLifecycle()).subscribe(this::openMulPackage);
        RxView.clicks(binding.tvResend).throttleFirst(800, TimeUnit.MILLISECONDS).as(bindLifecycle()).subscribe(this::openReminder);
        RxView.clicks(binding.tvEdit).throttleFirst(800, TimeUnit.MILLISECONDS).as(bindLifecycle()).subscribe(this::onEditStockClick);
        // clSend is hidden by bindStockDetail when there is no send content, so this tap is only
        // reachable when a send record text exists.
        RxUtils.throttleClick(this, binding.clSend, this::openReplyChat);
        RxView.clicks(binding.llLookPictureIn).throttleFirst(800, TimeUnit.MILLISECONDS).as(bindLifecycle()).subscribe(this::openImageViewer);
        RxView.clicks(binding.llLookPictureOut).throttleFirst(800, TimeUnit.MILLISECONDS).as(bindLifecycle()).subscribe(this::openOutPic);
        RxUtils.throttleClick(this, binding.rlRemark, this::editRemark);
        RxUtils.throttleClick(this, binding.rlPosition, this::openPositionDetail);
        // Shows the action menu whose options come from the current detail.
        RxView.clicks(binding.tvMark).throttleFirst(800, TimeUnit.MILLISECONDS).as(bindLifecycle()).subscribe(this::showFuncPopup);
        RxView.clicks(binding.tvOut).throttleFirst(800, TimeUnit.MILLISECONDS).as(bindLifecycle()).subscribe(this::onPickupOutClick);
        // One button serves two actions; onPhotoOutOrRevokeClick picks the action from the
        // button's current text.
        RxView.clicks(binding.tvSubmit).throttleFirst(800, TimeUnit.MILLISECONDS).as(bindLifecycle()).subscribe(this::onPhotoOutOrRevokeClick);
        //事件订阅
        RxBus.getInstance().from(this).observe(MsgEvent.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).convert(bindLifecycle())
                .subscribe(this::onMsgEvent, StockDetailActivity::onMsgEventError);
        // Both buses subscribe on the io scheduler but deliver on the main thread, so the handlers
        // can touch views and stockDetail directly. Upload events are bound with
        // bindLifecycleToDestroy, tying that subscription to the activity's destruction.
        RxBus.getInstance().from(this).observe(UploadEvent.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).convert(bindLifecycleToDestroy())
                .subscribe(this::onUploadEvent, StockDetailActivity::onUploadEventError);
    }

    @Override
    public void initView() {
        super.initView();
        // Sets the toolbar title text.
        binding.includeToolbar.titleText.setText("详情");
        {
            // Three tabs whose positions 0, 1 and 2 correspond to the detail, log and logistics
            // panels.
            tabEntities.add(new TabEntity("库存详情"));
            tabEntities.add(new TabEntity("操作日志"));
            tabEntities.add(new TabEntity("物流信息"));
        }
        binding.tabLayout.setTabData(tabEntities);
        binding.tabLayout.setOnTabSelectListener(new DetailTabListener(this));
        // Selects the first tab, and with it the stock-detail panel, when the screen starts.
        binding.tabLayout.setCurrentTab(0);
        // Panel visibility is set directly here instead of being left to the tab listener.
        onTabSelected(this, 0);
        //操作日志
        operationLogAdapter = new SimpleMultiTypeAdapter<>();
        {
            // Each OperationLogEntity is inflated from item_operation_log_list and filled by
            // bindOperationLogItem.
            SimpleDataBindingItemViewBinder<OperationLogEntity, ItemOperationLogListBinding> binder = new SimpleDataBindingItemViewBinder<>(R.layout.item_operation_log_list, this::bindOperationLogItem);
            operationLogAdapter.register(OperationLogEntity.class, binder);
        }
        // Vertical, non-reversed list, so position 0 is the top row that bindOperationLogItem
        // treats as first.
        binding.rvListLog.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.rvListLog.setAdapter(operationLogAdapter);
        //物流信息
        logisticsTrackAdapter = new SimpleMultiTypeAdapter<>();

        // Same setup for logistics rows, filled by bindLogisticsTrackItem.
        SimpleDataBindingItemViewBinder<LogisticsTrackEntity, ItemLogisticsTrackListBinding> binder = new SimpleDataBindingItemViewBinder<>(R.layout.item_logistics_track_list, this::bindLogisticsTrackItem);
        logisticsTrackAdapter.register(LogisticsTrackEntity.class, binder);
        binding.rvListLogistics.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.rvListLogistics.setAdapter(logisticsTrackAdapter);

        // registerForActivityResult must be called before the activity reaches STARTED, so this
        // registration cannot move into a click handler.
        cameraLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onCameraResult);
        imageDownloadManager = new ImageDownloadManager(this, "yzzyb");
        // Built with the application context and this activity; used only for the spoken success
        // messages.
        speechManager = new TextToSpeechManager(BaseApplication.getInstance(), this);
        // Widens the small print icon's touch area by 14 through CommonHelper.
        CommonHelper.extendTouchArea(binding.ivPrint, 14);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_stock_detail;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, and so are request codes other than the two
        // below.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                // 261 is the out-picture screen opened by openOutPic. A successful return marks
                // this screen's result OK and reloads everything, since the stock status may have
                // changed.
                case 261:
                    setResultOk();
                    reloadAllStockData();
                    break;
                // 400 is the print-setting screen from openPrintSetting; reloading the setting
                // lets the next print tap see the new printer.
                case 400:
                    getViewModel().initPrintSetting(this);
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the detail, logs and logistics on every return to the foreground. This is also
        // where the first load happens, since initData only subscribes.
        reloadAllStockData();
    }

    private void onBackClick(Object unused) throws Exception {
        finish();
    }

    /**
     * Does nothing until a detail has loaded, because the options depend on it.
     */
    private void showFuncPopup(Object unused) throws Exception {
        if (stockDetail == null) {
            return;
        }
        // StockUtils decides which actions fit this record. The selected label later reaches
        // handleStockAction, so these labels must match its switch cases.
        final List<String> optionList = StockUtils.getDetailOperationOptions(stockDetail);
        SelectFuncListPopupWindow popWin = new SelectFuncListPopupWindow(this, optionList);
        popWin.setOnSelectFuncListener(this::onFuncSelected);
        // TOP gravity shows the menu above the tvMark button it is anchored to.
        popWin.setPopupGravity(Gravity.TOP);
        popWin.showPopupWindow(binding.tvMark);
    }

    private void onPickupOutClick(Object o) throws Exception {
        if (stockDetail == null) {
            return;
        }
        // Marked pickup-out with no photo; isPhoto false skips the null check in
        // handleStockAction.
        handleStockAction("取件出库", false, stockDetail);
    }

    private void onPhotoOutOrRevokeClick(Object o) throws Exception {
        if (stockDetail == null) {
            return;
        }
        // bindStockDetail sets this text from the stock status: photo-out while the record is in
        // stock, revoke once it is out. Any other text makes the tap do nothing.
        String content = binding.tvSubmit.getText().toString();
        if ("拍照出库".equals(content)) {
            handleStockAction("拍照出库", true, stockDetail);
        } else if ("撤销出库".equals(content)) {
            handleStockAction("撤销出库", false, stockDetail);
        }
    }

    //=========================订阅=======================

    public static void onMsgEventError(Throwable throwable) throws Exception {
    }

    /**
     * Only a customer-changed event is handled, by rebinding the customer blocks from stockDetail;
     * other flags are ignored.
     */
    private void onMsgEvent(MsgEvent event) throws Exception {
        switch (event.getFlag()) {
            case MsgEvent.MSG_CODE_CUSTOMER_CHANGED:
                refreshCustomerInfo();
                break;
        }
    }

    public static void onUploadEventError(Throwable throwable) throws Exception {
    }

    /**
     * Applies either a pending upload or the server's callback body to the shown detail, keyed by
     * the event flag. Both branches pass the current stockDetail, which is null before the first
     * load.
     */
    private void onUploadEvent(UploadEvent event) throws Exception {
        switch (event.getFlag()) {
            case UploadEvent.FLAG_PENDING_UPLOAD:
                OssUploadHelper.applyUploadToBean(event.getPendingUpload(), stockDetail);
                break;
            case UploadEvent.FLAG_CALLBACK:
                OssUploadHelper.applyServerCallbackToBean(event.getBusinessId(), stockDetail, event.getServerCallbackBody());
                break;
        }
    }

    //=========================订阅end=======================

    private void showCodPopup(Object o) throws Exception {
        // The menu offers a single entry; its selection goes to onCodSelected.
        List<String> optionList = new ArrayList<>();
        optionList.add("补代收");
        SelectFuncListPopupWindow popWin = new SelectFuncListPopupWindow(this, optionList);
        popWin.setOnSelectFuncListener(this::onCodSelected);
        popWin.showPopupWindow(binding.includeToolbar.rightOpText);
    }

    private void openPrintSetting() {
        // The result comes back to onActivityResult as request 400.
        XbdRouter.forPath("/home/print/setting").navigateForResult(this, 400);
    }

    private void onPrintClick(Object unused) throws Exception {
        if (stockDetail == null) {
            return;
        }
        // With no printer ready, a dialog offers the print-setting screen through
        // openPrintSetting. Otherwise the label for the current detail is printed.
        if (!getViewModel().isPrintReady()) {
            DialogUtils.showConfirmDialog(this, "当前还未连接打印机，请线连接打印机。",
                    "取消", "去设置",
                    DialogUtils.DialogStyle.BLUE_WHITE_CENTER, this::openPrintSetting, null);
        } else {
            getViewModel().printLabel(this, stockDetail);
        }
    }

    private void onCustomerNameTap(Object unused) throws Exception {
        editCustomerName();
    }

    private void onCustomerNameClick(Object unused) throws Exception {
        editCustomerName();
    }

    private void copyWaybillNo(Object unused) throws Exception {
        if (stockDetail == null) {
            return;
        }
        // Copies the waybill number to the clipboard and shows the given success message.
        AppHelper.copyTextWithLabel(this, stockDetail.getWaybillNo(), "单号复制成功");
    }

    private void callMobile(Object unused) throws Exception {
        if (stockDetail == null) {
            return;
        }
        // Dials the record's mobile; the call icon is only visible when RegexUtils accepts it as a
        // mobile number.
        AppHelper.callWithExtension(this, stockDetail.getMobile(), null);
    }

    private void callMobileAgain(Object unused) throws Exception {
        if (stockDetail == null) {
            return;
        }
        AppHelper.callWithExtension(this, stockDetail.getMobile(), null);
    }

    private void openMulPackage(Object unused) throws Exception {
        if (stockDetail == null) {
            return;
        }
        // The multi-package screen is given the mobile number, presumably to find other packages
        // for the same number; it is opened with request code 256.
        XbdBundle bundle = new XbdBundle().putString("INTENT_KEY_STOCK_USER_MOBILE", stockDetail.getMobile());
        XbdRouter.forPath("/home/stock/mulPackage").withBundle(bundle).navigateForResult(this, 256);
    }

    private void openReminder(Object unused) throws Exception {
        if (stockDetail == null) {
            return;
        }
        ArrayList<StockEntity> stockEntityList = new ArrayList<>();
        // The reminder screen takes a list, so the single record is copied into a StockEntity and
        // wrapped in a one-item list.
        stockEntityList.add(stockDetail.copyToStockEntity());
        XbdBundle bundle = new XbdBundle().putSerializable("INTENT_KEY_REMINDER_STOCK_RECORD_DATA_LIST", stockEntityList);
        XbdRouter.forPath("/home/notify/reminder").withBundle(bundle).navigate(this);
    }

    private void onEditStockClick(Object unused) throws Exception {
        if (stockDetail == null) {
            return;
        }
        // Loads the express list first; editStock opens the edit dialog only when that load
        // reports success.
        StorageUtils.loadExpressList(getViewModel(), this::editStock);
    }

    private void openReplyChat(Object unused) throws Exception {
        if (stockDetail == null) {
            return;
        }
        // A send message id of 0 means there is no send record to reply to, and the tap is
        // ignored.
        if (stockDetail.getSendMsgId() != 0) {
            XbdBundle bundle = new XbdBundle().putInt("INTENT_KEY_SEND_RECORD_ID", stockDetail.getSendMsgId())
                    .putString("INTENT_KEY_MOBILE", stockDetail.getMobile()).putString("INTENT_KEY_SEND_NO", stockDetail.getSendNo());
            XbdRouter.forPath("/home/sendRecord/replyChat").withBundle(bundle).navigate(this);
        }
    }

    private void openImageViewer(Object unused) throws Exception {
        if (stockDetail == null) {
            return;
        }
        // When ImageViewerUtils builds no URLs for this detail with argument 1, an error toast is
        // shown and the viewer is not opened.
        if (ImageViewerUtils.buildDetailImageUrls(stockDetail, 1).isEmpty()) {
            ToasterHelper.showError("暂无入库图片");
            return;
        }
        XbdBundle bundle = new XbdBundle().putSerializable("INTENT_KEY_STOCK_DETAIL_DATA", stockDetail);
        XbdRouter.forPath("/home/stock/imageViewer").withBundle(bundle).navigate(this);
    }

    private void openOutPic(Object unused) throws Exception {
        if (stockDetail == null) {
            return;
        }
        StockEntity stockEntity = stockDetail.copyToStockEntity();
        XbdBundle bundle = new XbdBundle().putSerializable("INTENT_KEY_STOCK_RECORD_DATA", stockEntity);
        // Request 261 makes onActivityResult mark the result OK and reload when this screen
        // returns RESULT_OK.
        XbdRouter.forPath("/home/stock/outPic").withBundle(bundle).navigateForResult(this, 261);
    }

    private void editRemark(Object unused) throws Exception {
        if (stockDetail == null) {
            return;
        }
        // Opens the remark input prefilled with the current remark; the entered text goes to
        // saveRemark.
        BusinessHelper.inputRemark(this, stockDetail.getRemark(), this::saveRemark);
    }

    private void saveRemark(String remark) {
        // The entity, the remark view and the activity result change only after the submit reports
        // success, so a failed save leaves the old remark on screen.
        getViewModel().submitStockIn(stockDetail, remark, (success, result) -> {
            if (success) {
                stockDetail.setRemark(remark);
                binding.tvRemark.setText(remark);
                setResultOk();
            }
        });
    }

    private void openPositionDetail(Object unused) throws Exception {
        if (stockDetail == null) {
            return;
        }
        XbdBundle bundle = new XbdBundle().putInt("INTENT_KEY_ID_VALUE", stockDetail.getAddressId());
        // Opens the position detail for the record's address id.
        XbdRouter.forPath("/home/position/detail").withBundle(bundle).navigate();
    }

    private void onFuncSelected(String selectItem) {
        // Menu actions never take the photo path, so isPhoto is false.
        handleStockAction(selectItem, false, stockDetail);
    }

    public final void onCodSelected(String selectItem) {
        if ("补代收".equals(selectItem)) {
        }
    }

    public final void editCustomerName() {
        if (stockDetail == null) {
            return;
        }
        // The editor is prefilled with the mobile and the current name, and the chosen name goes
        // to saveCustomerName.
        BusinessHelper.inputCustomerNameOrCreate(this, stockDetail.getMobile(), stockDetail.getCustomerName(), this::saveCustomerName);
    }

    private void saveCustomerName(String customerName) {
        // Submits a StockEntity copy carrying the new name. On success the local name is updated
        // first, so refreshCustomerInfo binds the new value.
        getViewModel().submitStockInByEntity(stockDetail.copyToStockEntity(), customerName, (success, result) -> {
            if (success) {
                stockDetail.setCustomerName(customerName);
                refreshCustomerInfo();
                setResultOk();
            }
        });
    }

    private void onOpTypeChanged(Enums.OpType opType) {
        // Only an EDIT op type reacts: it reloads everything and marks the result OK so the
        // opening screen can refresh.
        if (Enums.OpType.EDIT == opType) {
            reloadAllStockData();
            setResultOk();
        }
    }

    /**
     * Callback of StorageUtils.loadExpressList; the list itself is not read here, only whether the
     * load succeeded.
     */
    private void editStock(boolean success, List<?> list) {
        if (success) {
            StockEditDialog dialog = new StockEditDialog(this);
            // The dialog is closed before the edited field map is sent to updateStock.
            dialog.showForDetail(stockDetail, map -> {
                dialog.dismiss();
                getViewModel().updateStock(map);
            });
        }
    }

    public final void reloadAllStockData() {
        // Results arrive asynchronously through the LiveData observers set in initData, not as
        // return values.
        getViewModel().loadDetail(stockId);
        refreshStockInfo();
    }

    public final void refreshStockInfo() {
        getViewModel().loadOperationLogs(stockId);
        getViewModel().loadLogistics(stockId);
    }

    private void updateOperationLogs(List<OperationLogEntity> logs) {
        // Replaces the whole list; the last-row checks in the binders use the new count.
        operationLogAdapter.setItems(logs);
    }

    private void updateLogisticsTracks(List<LogisticsTrackEntity> tracks) {
        logisticsTrackAdapter.setItems(tracks);
    }

    private void bindOperationLogItem(ItemOperationLogListBinding itemBinding, OperationLogEntity entity, int position) {
        // Which connector lines are hidden depends on the position: the first row hides its top
        // line, and the last row hides its bottom line and shows the selected icon. With a single
        // item, both lines are hidden.
        itemBinding.topLine.setVisibility(position == 0 ? GONE : VISIBLE);
        // For example, with 3 logs position 2 is last: its icon is selected and its bottom line
        // hidden, while position 0 hides its top line. With a single log, both lines are hidden.
        boolean isLast = position == operationLogAdapter.getItemCount() - 1;
        itemBinding.iconView.setSelected(isLast);
        itemBinding.bottomLine.setVisibility(isLast ? GONE : VISIBLE);
        itemBinding.remarkView.setText(entity.getTypeName());
        itemBinding.timeView.setText(entity.getCreateTime());
        // Builds the line as the operator label, then the user name and a space, then the phone
        // model. With both set the result is label, name, space, model; with only a model it is
        // the model alone; with neither, the view is hidden.
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(entity.getUserName())) {
            builder.append("操作人：")
                    .append(entity.getUserName())
                    .append(" ");
        }
        if (!TextUtils.isEmpty(entity.getPhoneModel())) {
            builder.append(entity.getPhoneModel());
        }
        if (builder.length() > 0) {
            itemBinding.contentView.setVisibility(VISIBLE);
            itemBinding.contentView.setText(builder.toString());
        } else {
            itemBinding.contentView.setVisibility(GONE);
        }
        // The update content row appears only when there is text.
        if (TextUtils.isEmpty(entity.getUpdateContent())) {
            itemBinding.titleView.setVisibility(GONE);
        } else {
            itemBinding.titleView.setVisibility(VISIBLE);
            itemBinding.titleView.setText(entity.getUpdateContent());
        }
    }

    private void bindLogisticsTrackItem(ItemLogisticsTrackListBinding itemBinding, LogisticsTrackEntity entity, int position) {
        // Same first-row and last-row rule as the log list: the first row hides dlvLine, and the
        // last row hides dlvLineTop and selects its icon.
        itemBinding.dlvLine.setVisibility(position == 0 ? GONE : VISIBLE);
        // With 2 tracks, position 1 is last; with 1 track, both lines are hidden.
        boolean isLast = position == logisticsTrackAdapter.getItemCount() - 1;
        itemBinding.ivIcon.setSelected(isLast);
        itemBinding.dlvLineTop.setVisibility(isLast ? GONE : VISIBLE);
        itemBinding.tvContent.setText(entity.getDate());
        // Here tvContent shows the date and tvDate shows the process info. tvDate is hidden
        // when the info is empty.
        if (TextUtils.isEmpty(entity.getProcessInfo())) {
            itemBinding.tvDate.setVisibility(GONE);
        } else {
            itemBinding.tvDate.setVisibility(VISIBLE);
            itemBinding.tvDate.setText(entity.getProcessInfo());
        }
    }

    public final void refreshCustomerInfo() {
        if (stockDetail == null) {
            return;
        }
        // Both customer blocks are bound from the same mobile and name. Only the first block's
        // returned CustomerEntity feeds the tag view.
        String mobile = stockDetail.getMobile();
        //客户信息
        CustomerEntity customerEntity = CustomerUtils.bindCustomerInfo(this, binding.customerInfoFirst.rootLayout, binding.customerInfoFirst.iconView, binding.customerInfoFirst.customerNameView, binding.customerInfoFirst.groupFirstView, mobile, stockDetail.getCustomerName());
        //客户信息2
        CustomerUtils.bindCustomerInfo(this, binding.customerInfoSecond.rootLayout, binding.customerInfoSecond.iconView, binding.customerInfoSecond.customerNameView, binding.customerInfoSecond.groupFirstView, mobile, stockDetail.getCustomerName());
        //客户标签
        binding.tagView.setTagList(customerEntity);
    }

    public final void bindStockDetail(StockDetailEntity detail) {
        // Stores even a null detail, which makes the later click handlers return early.
        stockDetail = detail;
        StockUtils.bindStockDetailStatus(this, detail, binding.tvPickupStatus, binding.tvMsgStatus, binding.tvRetentionDay,
                binding.tvSendStatus, binding.tvSendContent);
        // clSend follows whatever text StockUtils just wrote into tvSendContent, so the
        // bindStockDetailStatus call must run first.
        if (TextUtils.isEmpty(binding.tvSendContent.getText())) {
            binding.clSend.setVisibility(GONE);
        } else {
            binding.clSend.setVisibility(VISIBLE);
        }
        if (detail != null) {
            binding.tvSendNo.setText(detail.getSendNo());
            binding.tvMobile.setText(detail.getMobileDesc());
            // Without a mobile, both mobile rows and the resend button are hidden.
            if (TextUtils.isEmpty(detail.getMobile())) {
                binding.rlRoot.setVisibility(GONE);
                binding.rlMobile.setVisibility(GONE);
            } else {
                binding.rlRoot.setVisibility(VISIBLE);
                binding.rlMobile.setVisibility(VISIBLE);
                binding.tvDetailMobile.setText(detail.getMobile());
            }
            // Call icons appear only when RegexUtils accepts the value as a mobile number; other
            // non-empty values are shown without a call icon.
            boolean isMobile = RegexUtils.isMobileNumber(detail.getMobile());
            binding.ivCall.setVisibility(isMobile ? VISIBLE : GONE);
            binding.ivDetailCall.setVisibility(isMobile ? VISIBLE : GONE);
            refreshCustomerInfo();

            binding.tvWaybillNo.setText(detail.getWaybillNo());
            // For example, a count of 3 reads "待取包裹(3)" and is shown. A count of 1 or 0 leaves the
            // view INVISIBLE, so it still holds its place in the layout.
            binding.tvMulpack.setText(String.format("待取包裹(%s)", detail.getMultiPackagesCount() + ""));
            //大于1时，显示包裹数量
            binding.tvMulpack.setVisibility(detail.getMultiPackagesCount() > 1 ? VISIBLE : INVISIBLE);
            binding.tvResend.setVisibility(TextUtils.isEmpty(detail.getMobile()) ? GONE : VISIBLE);
            if (TextUtils.isEmpty(detail.getVirtualMobile())) {
                binding.rlVirtualMobile.setVisibility(GONE);
            } else {
                binding.rlVirtualMobile.setVisibility(VISIBLE);
                binding.tvVirtualMobile.setText(detail.getVirtualMobile());
            }
            if (TextUtils.isEmpty(detail.getAddress())) {
                binding.rlAddress.setVisibility(GONE);
            } else {
                binding.rlAddress.setVisibility(VISIBLE);
                binding.tvAddress.setText(detail.getAddress());
            }
            if (TextUtils.isEmpty(detail.getAddressDetail())) {
                binding.rlDetailAddress.setVisibility(GONE);
            } else {
                binding.rlDetailAddress.setVisibility(VISIBLE);
                binding.tvDetailAddress.setText(detail.getAddressDetail());
            }
            binding.tvRemark.setText(detail.getRemark());
            binding.tvPosition.setText(detail.getStationName());
            binding.tvPickupReturn.setText(detail.getPickupReturnMsg());
            binding.tvCreateTime.setText(detail.getCreateTime());
            binding.tvOutTime.setText(detail.getDeliveryTime());

            // Pickup-out and return-out both count as out. The out-time row is shown, tvOut is
            // hidden and tvSubmit switches to revoke, which onPhotoOutOrRevokeClick reads back.
            boolean isOut = (detail.getStockStatus() == Enums.StockStatus.PICKUP_OUT) || (detail.getStockStatus() == Enums.StockStatus.RETURN_OUT);
            // 已出库时可撤销出库
            if (isOut) {
                binding.rlOutTime.setVisibility(VISIBLE);
                binding.tvOut.setVisibility(INVISIBLE);
                binding.tvSubmit.setText("撤销出库");
            } else {
                binding.rlOutTime.setVisibility(GONE);
                binding.tvOut.setVisibility(VISIBLE);
                binding.tvSubmit.setText("拍照出库");
            }
        } else {
            // A null detail means the record is gone; the dialog's single button finishes the
            // activity.
            DialogUtils.showConfirmDialog(this, "库存不存在，该件已被撤销!",
                    null, "我知道了",
                    DialogUtils.DialogStyle.WHITE_BLUE_CENTER, this::finish, null);
        }
    }

    public final void handleStockAction(String type, boolean isPhoto, StockDetailEntity detail) {
        // The photo branch needs a detail to copy into the camera request, so it stops here
        // without one.
        if (isPhoto && detail == null) {
            return;
        }
        // type is the user-facing label. Labels not listed fall through and nothing happens, so
        // option texts from StockUtils must match these cases exactly.
        switch (type) {
            case "取件出库": {
                final List<Integer> ids = new ArrayList<>();
                ids.add(stockDetail.getId());
                // Marks this one id as picked up with the configured door-sign value and mode;
                // onPickupOutResult speaks on success.
                getViewModel().submitStockOut(this, Enums.StockStatus.PICKUP_OUT, Enums.OutType.MARK, ids, ConfigUtils.getDoorSignValue(),
                        ConfigUtils.getDoorSignMode(), detail.isShowSmPsDialog(), this::onPickupOutResult);
                break;
            }
            case "拍照出库":
                // Checks the photo count with the view model first; only on success does
                // onPhotoOutResult request the camera permission.
                PhotoHelper.requestPhotoNumWithCallback(this, getViewModel(), (success, showShopSelector, message) -> onPhotoOutResult(detail, success, showShopSelector, message));
                break;
            case "撤销出库":
                // Revoke goes through fetchStockCount for this id; onRevokeOutResult speaks on
                // success.
                getViewModel().fetchStockCount(stockDetail.getId(), this::onRevokeOutResult);
                break;
            case "转自提":
                getViewModel().cancelStock(stockDetail.getId());
                break;
            case "仅签收不出库": {
                final List<Integer> ids = new ArrayList<>();
                ids.add(stockDetail.getId());
                getViewModel().submitCollectOp(Enums.CollOpType.SIGNED_NOT_OUT_STOCK, ids);
                break;
            }
            case "转上门":
                getViewModel().confirmStock(stockDetail.getId());
                break;
            case "退件出库":
                getViewModel().handleReturnTip(this, stockDetail, this::onReturnOutResult);
                break;
            // Both labels make the same single-id batchUpdateStock call.
            case "正常件":
            case "问题件": {
                List<Integer> ids = new ArrayList<>();
                ids.add(stockDetail.getId());
                getViewModel().batchUpdateStock(ids);
                break;
            }
        }
    }

    private void onPickupOutResult(boolean success, Integer count) {
        if (success) {
            speechManager.speak("出库成功");
        }
    }

    private void onReturnOutResult(boolean success, Integer count) {
        if (success) {
            speechManager.speak("出库成功");
        }
    }

    private void onRevokeOutResult(boolean success, Integer count) {
        if (success) {
            speechManager.speak("撤销出库成功");
        }
    }

    private void onPhotoOutResult(StockDetailEntity detail, boolean success, Boolean showShopSelector, String message) {
        if (success) {
            // true marks this as photo-out, which sets the photo count in startCamera.
            requestCameraPermission(detail.copyToStockEntity(), true);
        }
    }

    private void onCameraResult(ActivityResult result) {
        // Cancelled captures and a missing data intent are ignored. Otherwise the photo paths and
        // the StockEntity that startCamera put into the intent are read back and submitted on the
        // UI thread.
        if (result.getResultCode() == RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                LogUtils.writeLog("拍照返回", Enums.LogType.UPLOAD);
                String[] photoArray = data.getStringArrayExtra("INTENT_KEY_PHOTO_ARRAY");
                StockEntity stockRecord = CompatUtils.getSerializableExtra(data, "INTENT_KEY_STOCK_RECORD_DATA", StockEntity.class);
                AppExecutors.getInstance().runOnUiThread(() -> submitPhotos(photoArray, stockRecord));
            }
        }
    }

    /**
     * Static entry for switching panels, called from initView for tab 0.
     */
    public static void onTabSelected(StockDetailActivity activity, int index) {
        activity.updateTabVisibility(index);
    }

    private void updateTabVisibility(int index) {
        // Only indexes 0 to 2 change anything; any other index leaves the panels as they are.
        switch (index) {
            case 0: //库存详情
                binding.llStockDetail.setVisibility(VISIBLE);
                binding.llOperateLog.setVisibility(GONE);
                binding.llLogistics.setVisibility(GONE);
                break;
            case 1: //操作日志
                binding.llStockDetail.setVisibility(GONE);
                binding.llOperateLog.setVisibility(VISIBLE);
                binding.llLogistics.setVisibility(GONE);
                break;
            case 2: //物流信息
                binding.llStockDetail.setVisibility(GONE);
                binding.llOperateLog.setVisibility(GONE);
                binding.llLogistics.setVisibility(VISIBLE);
                break;
        }
    }

    private void submitPhotos(String[] photoArray, StockEntity stockRecord) {
        // Wraps the returned array as a list for submitPhotoOut.
        submitPhotoOut(Arrays.asList(photoArray), stockRecord);
    }

    public void submitPhotoOut(@NonNull List<String> list, StockEntity data) {
        // Without the record that came back from the camera there is no id to send out.
        if (data == null) {
            return;
        }
        List<Integer> idsList = new ArrayList<>();
        idsList.add(data.getId());
        // Sends the single id out as a photo pickup. The photos are handed to OssImageHelper only
        // after the out-stock call succeeds.
        getViewModel().submitStockOut(this, Enums.StockStatus.PICKUP_OUT, Enums.OutType.PHOTO, idsList, ConfigUtils.getDoorSignValue(),
                ConfigUtils.getDoorSignMode(), data.isShowSmPsDialog(), (success, count) -> onOutStockPhotoResult(list, data, success, count));
    }

    private void onOutStockPhotoResult(List<String> list, StockEntity data, boolean success, Integer photoCount) {
        if (success) {
            // Saves the captured photos against the record, then announces success.
            OssImageHelper.saveStockPhotos(this, list, data);
            speechManager.speak("出库成功");
        }
    }

    /**
     * Static bridge that lets code outside this instance start the camera.
     */
    public static void startCameraFrom(StockDetailActivity stockDetailActivity, boolean isPhotoOut, StockEntity data) {
        stockDetailActivity.startCamera(isPhotoOut, data);
    }

    /**
     * 申请拍照权限
     */
    public void requestCameraPermission(@NonNull StockEntity data, boolean isPhotoOut) {
        // Requests the CAMERA permission; StockDetailPermissionCallback holds this activity, the
        // flag and the record for the next step.
        AppHelper.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, new StockDetailPermissionCallback(this, isPhotoOut, data));
    }

    /**
     * 启动相机
     */
    private void startCamera(boolean isPhotoOut, StockEntity data) {
        LogUtils.writeLog("跳转相机>" + this.getClass().getSimpleName(), Enums.LogType.UPLOAD);
        Intent intent = MainService.createCapturePreviewIntent(this);
        // Photo count is 1 only when the capture is not a photo-out and the record is still in
        // stock; otherwise it is 2. The photo-out path from onPhotoOutResult passes true, so it
        // asks for 2.
        intent.putExtra("INTENT_KEY_PHOTO_COUNT", !isPhotoOut && data.isInStock() ? 1 : 2);
        // The flag is set on the record before it goes into the intent, so the copy that returns
        // to onCameraResult carries it.
        data.setPhotoOut(isPhotoOut);
        intent.putExtra("INTENT_KEY_STOCK_RECORD_DATA", data);
        // The result is delivered to onCameraResult through the launcher registered in initView.
        cameraLauncher.launch(intent);
    }
}
