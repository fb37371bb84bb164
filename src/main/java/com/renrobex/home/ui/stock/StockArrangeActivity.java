/*
 * Runs a stock-taking scan screen. A camera barcode result or a typed waybill number is handed to
 * StockArrangeViewModel. The view model's arrange list then fills the RecyclerView and the
 * scanned-count label, and its delay subject tells the scanner when to resume. The shelf picked in
 * SelectShelfNoDialog is passed to the view model before further scans. The dialog's add and
 * manage actions open shelf screens with request code 16, and the shelf list is reloaded when they
 * return. The camera preview starts in onResume only if camera permission is held, and stops in
 * onPause.
 */
package com.renrobex.home.ui.stock;

import android.Manifest;
import android.content.Intent;
import android.graphics.Rect;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.shape.view.ShapeTextView;
import com.jakewharton.rxbinding2.view.RxView;
import com.renrobex.base.AppHelper;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.RxJavaHelper;
import com.renrobex.base.ToasterHelper;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.event.MsgEvent;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.entity.sendno.ShelfNoEntity;
import com.renrobex.base.request.entity.stock.StockArrangeEntity;
import com.renrobex.base.utils.AppDataUtils;
import com.renrobex.base.utils.BusinessHelper;
import com.renrobex.base.utils.RegexUtils;
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.home.R;
import com.renrobex.home.databinding.ActivityStockArrangeBinding;
import com.renrobex.home.dialog.SelectShelfNoDialog;
import com.renrobex.home.utils.CustomerUtils;
import com.renrobex.home.utils.StockUtils;
import com.renrobex.home.viewmodel.stock.StockArrangeViewModel;
import com.pelvaren.architecture.base.common.BaseApplication;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.router.XbdBundle;
import com.pelvaren.architecture.router.XbdRouter;
import com.pelvaren.camera.widget.camera.CameraAreaView;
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
import com.pelvaren.custom.utils.AppUtils;
import com.pelvaren.custom.utils.CompatUtils;
import com.pelvaren.scan.intenal.ScanType;
import com.pelvaren.scan.intenal.callback.DetectorCallback;
import com.pelvaren.scan.intenal.entity.DetectorResultEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 盘库扫描页
 */
@Route(path = "/home/stock/arrange")
public class StockArrangeActivity extends BaseActivity<ActivityStockArrangeBinding, StockArrangeViewModel> {
    /**
     * 选择货架弹窗
     */
    public SelectShelfNoDialog selectShelfDialog;
    /**
     * 键盘管理器
     */
    public XbdKeyboardManager keyboardManager;
    /**
     * 列表适配器
     */
    public SimpleMultiTypeAdapter<StockArrangeEntity> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_stock_arrange;
    }

    /**
     * Every button click stream is throttled to its first tap in each 800 ms window, so a double
     * tap opens a page or toggles the flash only once.
     */
    @Override
    public void initListener() {
        super.initListener();

        RxView.clicks(binding.includeToolbar.llBack)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::closePage);

        RxView.clicks(binding.includeToolbar.ivRightOp)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycleToDestroy())
                .subscribe(this::toggleFlash);

        RxView.clicks(binding.tvShelfNo)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::showShelfDialog);

        // Typed waybill text is not handled here; the listener holds this activity and reaches
        // back through the static forwarders at the bottom of the class.
        binding.etWaybillNo.setOnEditListener(new StockArrangeEditListener(this));

        RxView.clicks(binding.tvSubmit)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycleToDestroy())
                .subscribe(this::openArrangeList);

        // Scanner resume timing comes from the view model. The RxBus subscription that follows is
        // given ignoreError as its error handler, so a failure in that stream is dropped rather
        // than left unhandled.
        observeScanCount();

        // 监听RxBus消息，刷新列表
        RxBus.getInstance().from(this)
                .observe(MsgEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .convert(bindLifecycle())
                .subscribe(this::handleMsgEvent, throwable -> ignoreError(throwable));
    }

    /**
     * The delay subject's Long values are moved to the main thread and delivered to onCountChanged
     * until the activity is destroyed.
     */
    public final void observeScanCount() {
        Observable<Long> countObservable = getViewModel().getDelaySubject();
        countObservable
                .compose(RxJavaHelper::ioToMainEmptyOnError)
                .as(bindLifecycleToDestroy())
                .subscribe(this::onCountChanged);
    }

    @Override
    public void initView() {
        super.initView();
        // 盘库
        binding.includeToolbar.tvTitle.setText("盘库");
        // 显示闪光灯按钮
        binding.includeToolbar.ivRightOp.setVisibility(View.VISIBLE);
        binding.includeToolbar.ivRightOp.setBackgroundResource(com.renrobex.home.R.drawable.icon_flash_open_white);

        // 沉浸式状态栏
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarDarkFont(false)
                .navigationBarColor(R.color.white)
                .init();

        // The custom keyboard is attached only when the stored setting allows it; otherwise
        // keyboardManager stays null.
        if (StorageUtils.isKeyboardEnabled()) {
            keyboardManager = XbdKeyboardHelper.createWithLifecycle(this, getLifecycle());
            keyboardManager.attach(binding.etWaybillNo, KeyboardType.OTHER);
            keyboardManager.createKeyboard();
        }

        // 保持屏幕常亮
        new PowerWakeManager(BaseApplication.getInstance(), this);

        // 扫描回调
        binding.scanView.setDetectorCallback(new DetectorCallback() {
            // Each decoded barcode goes to the view model as a whole number, the same entry point
            // used for any scanned code.
            @Override
            public void onResult(@NonNull DetectorResultEntity entity) {
                // 处理扫描结果
                getViewModel().onWholeNoInput(entity.getBarcode());
            }

            @Override
            public void onMessage(boolean success, String msg) {
                ToasterHelper.showInfo("初始化失败");
            }
        });
        // 申请相机权限
        AppHelper.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, new StockArrangePermissionCallback(this));
        // The scan rectangle is built from rlArea's measured size, so it waits for layout; before
        // layout, width and height would read as 0.
        UiUtils.doOnLayout(binding.rlArea, this::setScanArea);

        initRecyclerView();
    }

    /**
     * 设置扫描区域
     */
    private void setScanArea() {
        // The frame is rlArea's bounds in parent coordinates, inset by the margin on every side.
        // For example, with left 0, top 200, width 600, height 400 and a 20 px margin, the result
        // is Rect(20, 220, 580, 580).
        int margin = (int) getResources().getDimension(R.dimen.m_dp_10);
        int boxWidth = binding.rlArea.getWidth();
        int boxHeight = binding.rlArea.getHeight();
        int boxLeft = binding.rlArea.getLeft() + margin;
        int boxTop = binding.rlArea.getTop() + margin;
        int boxRight = boxLeft + boxWidth - 2 * margin;
        int boxBottom = boxTop + boxHeight - 2 * margin;
        Rect rect = new Rect(boxLeft, boxTop, boxRight, boxBottom);
        CameraAreaView.CameraAreaConfig areaConfig = new CameraAreaView.CameraAreaConfig();
        areaConfig.setEnabled(true);
        areaConfig.setDrawCorners(true);
        areaConfig.setRoundCorners(false);
        binding.scanView.setCameraAreaRect(rect, areaConfig);
    }

    /**
     * showScannedCount reads adapter without a null check, so this setup must run before the
     * arrange list first emits.
     */
    public final void initRecyclerView() {
        SimpleItemViewBinder<StockArrangeEntity> itemViewBinder = new SimpleItemViewBinder<>(R.layout.item_stock_arrange_list,
                (holder, item, position) -> bindItem(holder, item, position));
        adapter = new SimpleMultiTypeAdapter<>();
        adapter.register(StockArrangeEntity.class, itemViewBinder);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        binding.rvList.setLayoutManager(layoutManager);
        // The decoration calls applyItemOffset for each row to get the gap below it.
        DividerSpaceDecoration spaceDecoration = new DividerSpaceDecoration(this::applyItemOffset);
        binding.rvList.addItemDecoration(spaceDecoration);
        binding.rvList.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without camera permission no scan starts here; the permission callback given in initView
        // handles the granted case instead.
        if (AppUtils.hasPermissions(this, new String[]{Manifest.permission.CAMERA})) {
            // 开启条码扫描
            binding.scanView.startScan(ScanType.BARCODE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The preview stops whenever the screen leaves the foreground; onResume restarts scanning.
        binding.scanView.stopPreview(); // 关闭相机预览
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only returns from the shelf create or manage pages, both opened with request code 16,
        // refresh the dialog's shelves. RESULT_OK and RESULT_FIRST_USER are both accepted; any
        // other code is ignored.
        if ((RESULT_OK == resultCode || RESULT_FIRST_USER == resultCode) && requestCode == 16) {
            loadShelves();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        keyboardManager = null;
    }

    @Override
    public void initData() {
        super.initData();
        // Each new arrange list from the view model replaces the adapter items and updates the
        // count label while the activity is active.
        getViewModel().getArrangeList().observe(this, this::showScannedCount);
    }

    /**
     * A failed request leaves the dialog's current items unchanged. The dialog is also null until
     * the shelf label is first tapped, and results that arrive before then are dropped.
     */
    private void updateShelfList(boolean success, List<ShelfNoEntity> entities) {
        if (success && selectShelfDialog != null) {
            selectShelfDialog.setData(entities);
        }
    }

    private void closePage(Object o) throws Exception {
        finish();
    }

    /**
     * 货架弹窗
     */
    private void showShelfDialog(Object o) throws Exception {
        // The dialog is created on first tap and reused afterwards, so its listener is set only
        // once.
        if (selectShelfDialog == null) {
            selectShelfDialog = new SelectShelfNoDialog(this);
            selectShelfDialog.setListener(new SelectShelfNoDialog.OnSelectShelfNoListener() {
                @Override
                public void onAction(int mode) {
                    XbdBundle bundle;
                    // Mode 0 opens the shelf editor in add mode. Mode 1 opens shelf management
                    // with every item in the dialog, and the cast requires getAllItems to return
                    // an ArrayList. Other modes do nothing.
                    if (mode == 0) {
                        bundle = new XbdBundle();
                        bundle.putSerializable("INTENT_KEY_OP_TYPE", Enums.OpType.ADD);
                        XbdRouter.forPath("/home/shelf/createOrEdit")
                                .withBundle(bundle)
                                .navigateForResult(StockArrangeActivity.this, 16);
                    } else if (mode == 1) {
                        bundle = new XbdBundle();
                        bundle.putParcelableArrayList("INTENT_KEY_SHELF_DATA", (ArrayList<ShelfNoEntity>) selectShelfDialog.getAllItems());
                        XbdRouter.forPath("/home/shelf/manager")
                                .withBundle(bundle)
                                .navigateForResult(StockArrangeActivity.this, 16);
                    }
                }

                @Override
                public void onItemSelected(ShelfNoEntity data) {
                    getViewModel().onShelfNoChanged(data);
                    // A shelf with an empty whole number is the "no shelf" choice, and the label
                    // shows that text instead.
                    binding.tvShelfNo.setText(TextUtils.isEmpty(data.getWholeNo()) ? "不使用货架" : data.getWholeNo());
                }
            });
        }
        // The label's current text marks the selected row. The shelves are fetched again after
        // showing the dialog, so updateShelfList can fill it.
        selectShelfDialog.showWithSelected(binding.tvShelfNo.getText().toString());
        loadShelves();
    }

    public final void loadShelves() {
        AppDataUtils.requestShelfNos(getViewModel(), this::updateShelfList);
    }

    /**
     * The toolbar icon shows the action the next tap will take: the open icon while the flash is
     * off, the close icon while it is on.
     */
    private void toggleFlash(Object o) throws Exception {
        if (binding.scanView.isFlashOn()) {
            binding.scanView.setFlashMode(false);
            binding.includeToolbar.ivRightOp.setBackgroundResource(R.drawable.icon_flash_open_white);
        } else {
            binding.scanView.setFlashMode(true);
            binding.includeToolbar.ivRightOp.setBackgroundResource(R.drawable.icon_flash_close_white);
        }
    }

    /**
     * 搜索快递单号
     */
    private void searchWaybill(String text, boolean fromUser) {
        // Text set by code rather than typed by the user is ignored, and so is empty text. A value
        // that fails the waybill pattern shows a toast and is not sent to the view model.
        if (!fromUser) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (RegexUtils.isWaybillNo(text)) {
            getViewModel().onShelfInput(text);
        } else {
            ToasterHelper.showInfo("请输入正确的运单号");
        }
    }

    /**
     * Negative values are skipped. Zero and positive values both become the resumeScanning
     * argument, for example 3 gives resumeScanning(3).
     */
    private void onCountChanged(Long count) throws Exception {
        if (count < 0) {
            return;
        }
        if (count == 0) {
            binding.scanView.resumeScanning(0L);
        } else {
            binding.scanView.resumeScanning(count);
        }
    }

    /**
     * The list page receives the current shelf number and the scanned entity IDs. The ID list is
     * cast to Serializable, so the view model must return a serializable list type.
     */
    private void openArrangeList(Object o) throws Exception {
        XbdBundle bundle = new XbdBundle();
        bundle.putString("INTENT_KEY_WHOLE_SHELF_NO", getViewModel().getShelfNo());
        bundle.putSerializable("INTENT_KEY_ID_LIST", (Serializable) getViewModel().getScannedEntityIds());
        XbdRouter.forPath("/home/stock/arrangeList")
                .withBundle(bundle)
                .navigate(this);
    }

    /**
     * Each row shows the pickup code, courier name with waybill number, and mobile. A null mobile
     * is shown as an empty value rather than the text "null".
     */
    private void bindItem(ViewHolderHelper holder, StockArrangeEntity item, int position) {
        holder.setTextValue(R.id.tv_send_no, String.format("取件码：%s", item.getSendNo()));
        holder.setTextValue(R.id.tv_waybill_no, String.format("运单号：%s %s", item.getExpressName(), item.getWaybillNo()));
        String mobile = String.format("手机号：%s", item.getMobile() == null ? "" : item.getMobile());
        holder.setTextValue(R.id.tv_mobile, mobile);

        // 显示消息发送状态提示
        ShapeTextView tvNotifyStatus = holder.getView(R.id.tv_notify_status);
        StockUtils.bindMsgSendStatusView(this, item.getMsgSendStatus(), tvNotifyStatus);

        // 显示客户信息
        bindCustomerInfo(holder, item);
        // The customer area is always shown, and tapping it is the only child click the row
        // handles.
        holder.setVisible(R.id.ll_customer_info);
        // 输入客户信息
        holder.setOnItemChildClickListener((parent, view, viewType) -> {
            if (R.id.ll_customer_info == view.getId()) {
                // The helper collects a name for the row's mobile, pre-filled with the current
                // customer name, and passes the entered name on to be saved.
                BusinessHelper.inputCustomerNameOrCreate(this, item.getMobile(), item.getCustomerName(), customerName -> {
                    updateCustomer(item, holder, customerName);
                });
            }
        });
    }

    private void updateCustomer(StockArrangeEntity item, ViewHolderHelper holder, String customerName) {
        // The save goes through the view model's bindShelf using a stock-entity copy of the row,
        // and the row is updated only in the callback.
        getViewModel().bindShelf(item.copyToStockEntity(), customerName, (success, result) -> {
            onCustomerNameSaved(item, customerName, holder, success, result);
        });
    }

    private void onCustomerNameSaved(StockArrangeEntity item, String customerName, ViewHolderHelper holder, boolean success, HttpResult result) {
        // On failure the row and its item keep the old customer name. On success the item is
        // changed in place, so later rebinds show the new name too.
        if (success) {
            item.setCustomerName(customerName);
            bindCustomerInfo(holder, item);
        }
    }

    public void bindCustomerInfo(ViewHolderHelper holder, StockArrangeEntity item) {
        // Either argument being null means nothing is bound.
        if (holder != null && item != null) {
            ViewGroup includeCustomerInfo = holder.getView(R.id.include_customer_info);
            ImageView ivCustomerIcon = holder.getView(R.id.iv_customer_icon);
            TextView tvGroupFirst = holder.getView(R.id.tv_group_first);
            TextView tvCustomerName = holder.getView(R.id.tv_customer_name);

            CustomerUtils.bindCustomerInfo(
                    this,
                    includeCustomerInfo,
                    ivCustomerIcon,
                    tvGroupFirst,
                    tvCustomerName,
                    item.getMobile(),
                    item.getCustomerName());
        }
    }

    /**
     * Only the customer-changed event is acted on, and it rebinds every row; all other flags are
     * ignored.
     */
    private void handleMsgEvent(MsgEvent event) throws Exception {
        switch (event.getFlag()) {
            case MsgEvent.MSG_CODE_CUSTOMER_CHANGED:
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    private void showScannedCount(List<StockArrangeEntity> list) {
        // The old count is read before setItems so a growing list can be detected.
        int previousCount = adapter.getItemCount();
        adapter.setItems(list);
        int count = list == null ? 0 : list.size();
        SpannableString ss = new SpannableString("已扫描 " + count + " 件");
        int size = ss.length();
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(CompatUtils.getColorFromResources(this, R.color.green_00C157));
        // The span starts after the four-character prefix and stops before the final character.
        // For 12 items the text "已扫描 12 件" has length 8, so characters 4 to 6 ("12" and the space
        // after it) are green.
        ss.setSpan(foregroundColorSpan, 4, size - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvScanCount.setText(ss);

        // The view scrolls to the top only when the list grew; a list that shrank or stayed the
        // same size keeps its scroll position.
        if (previousCount < count) {
            AppHelper.scrollToPosition(binding.rvList, 0);
        }
    }

    private void applyItemOffset(int position, int childCount, Rect outRect) {
        // Every row except the last gets a 10 dp bottom gap. For 5 rows, positions 0 to 3 are
        // spaced and position 4 is not.
        if (position != childCount - 1) {
            outRect.bottom = (int) getResources().getDimension(R.dimen.m_dp_10);
        }
    }

    /**
     * Errors from the RxBus stream end here and are discarded.
     */
    public static void ignoreError(Throwable throwable) throws Exception {
    }

    /**
     * 开启条码扫描
     */
    private void startBarcodeScan() {
        // Starts barcode scanning on the camera view, the same call onResume makes once permission
        // is held.
        binding.scanView.startScan(ScanType.BARCODE);
    }

    /**
     * These static forwarders give objects that hold the activity access to private steps and
     * members: waybill search, starting the scan, the view model, the binding and the shelf
     * dialog.
     */
    public static void searchWaybillFrom(StockArrangeActivity activity, String text, boolean fromUser) {
        activity.searchWaybill(text, fromUser);
    }

    public static void startScanFrom(StockArrangeActivity activity) {
        activity.startBarcodeScan();
    }

    /**
     * Both view model accessors return the activity's single StockArrangeViewModel.
     */
    public static BaseViewModel getViewModelOf(StockArrangeActivity activity) {
        return activity.getViewModel();
    }

    public static BaseViewModel getShelfViewModelOf(StockArrangeActivity activity) {
        return activity.getViewModel();
    }

    public static ViewDataBinding bindingOf(StockArrangeActivity activity) {
        return activity.binding;
    }

    /**
     * This returns null until the shelf dialog has been opened once.
     */
    public static SelectShelfNoDialog shelfDialogOf(StockArrangeActivity activity) {
        return activity.selectShelfDialog;
    }
}
