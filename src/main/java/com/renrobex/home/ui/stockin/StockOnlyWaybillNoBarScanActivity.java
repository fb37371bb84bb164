/*
 * Runs a stock-in screen where parcels are entered by waybill number only. Numbers arrive from the
 * camera view, from a BarManager helper, from the two keyboard fields, or from a separate scan
 * page, and are handed to the view model through submitWaybill or submitWaybillBarcode. Most
 * screen updates come from view-model streams bound in bindViewModel. The number configuration
 * decides how the number field can be edited, and each stock-in result increases the completed
 * count and may start photo capture. Duplicate-number and merge errors open confirmation dialogs.
 * Child pages report back through onActivityResult keyed by request code, and resetInputState
 * clears the previous result before new input is taken.
 */
package com.renrobex.home.ui.stockin;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.renrobex.base.AppHelper;
import com.renrobex.base.ToasterHelper;
import com.renrobex.base.bar.bean.BarcodeResult;
import com.renrobex.base.bgunutils.original.view.GunAreaView;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.constant.ErrorCodeEnum;
import com.renrobex.base.event.UploadEvent;
import com.renrobex.base.request.entity.express.ExpressEntity;
import com.renrobex.base.request.entity.sendno.NumberConfigEntity;
import com.renrobex.base.request.entity.sendno.ShelfNoEntity;
import com.renrobex.base.request.entity.stockin.InStockParamEntity;
import com.renrobex.base.request.entity.stockin.PackageCheckEntity;
import com.renrobex.base.request.entity.stockin.StockInEntity;
import com.renrobex.base.router.service.HomeService;
import com.renrobex.base.router.service.MainService;
import com.renrobex.base.upload.OssImageHelper;
import com.renrobex.base.upload.PhotoHelper;
import com.renrobex.base.utils.BarManager;
import com.renrobex.base.utils.ConfigUtils;
import com.renrobex.base.utils.DialogUtils;
import com.renrobex.base.utils.ExpressUtils;
import com.renrobex.base.utils.LogUtils;
import com.renrobex.base.utils.RegexUtils;
import com.renrobex.base.utils.RxUtils;
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.home.R;
import com.renrobex.home.databinding.ActivityStockOnlyWaybillBaScanBinding;
import com.renrobex.home.dialog.ImagePreviewDialog;
import com.renrobex.home.dialog.MergeSendNoDialog;
import com.renrobex.home.dialog.MulPackDialog;
import com.renrobex.home.dialog.SelectExpressDialog;
import com.renrobex.home.utils.StockUtils;
import com.renrobex.home.viewmodel.stockin.StockInBarScanOnlyWaybillViewModel;
import com.pelvaren.architecture.router.XbdBundle;
import com.pelvaren.architecture.router.XbdRouter;
import com.pelvaren.camera.widget.camera.CameraAreaView;
import com.pelvaren.camera.widget.camera.CameraView;
import com.pelvaren.custom.helper.CommonHelper;
import com.pelvaren.custom.keyboard.listener.KeyboardListener;
import com.pelvaren.custom.keyboard.type.KeyboardType;
import com.pelvaren.custom.rxbus.RxBus;
import com.pelvaren.custom.thread.AppExecutors;
import com.pelvaren.custom.thread.UiUtils;
import com.pelvaren.custom.utils.AppUtils;
import com.pelvaren.scan.intenal.ScanType;
import com.pelvaren.scan.intenal.callback.DetectorCallback;
import com.pelvaren.scan.intenal.entity.DetectorResultEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.List;

import org.javatuples.Pair;

@Route(path = "/home/stock/in/onlyWaybillNoBar")
public class StockOnlyWaybillNoBarScanActivity extends BaseStockInActivity<ActivityStockOnlyWaybillBaScanBinding, StockInBarScanOnlyWaybillViewModel> {

    /**
     * Read from storage by setupScanDevice. onResume and onPause only touch the camera when this
     * is CAMERA_DEVICE. It stays null until initView has called setupScanDevice.
     */
    public Enums.ScanDevice scanDevice;
    /**
     * Set to BARCODE in initView before setupScanDevice and BarManager read it. updateCameraHint
     * compares it with BARCODE to choose the hint text and overlay.
     */
    public ScanType scanType;
    /**
     * Created at the end of setup in initView with this activity, the camera view and the current
     * scanType. It is dropped only after super.onDestroy has run.
     */
    public BarManager barManager;

    // 布局变化时更新相机扫描区域
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    /**
     * Always scans for BARCODE, whatever scanType holds. initView uses it once camera permission
     * is granted.
     */
    void restartBarcodeScan() {
        binding.scanView.startScan(ScanType.BARCODE);
    }

    /**
     * Unlike restartBarcodeScan, this follows the current scanType, so it reflects any change made
     * before setupScanDevice runs.
     */
    void restartCameraScan() {
        binding.scanView.startScan(scanType);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stock_only_waybill_ba_scan;
    }

    @Override
    public void initData() {
        // Observers and view-model bindings are attached before the loads below start, so the
        // handlers are already in place when those loads post results.
        super.initData();
        bindObservers();
        bindViewModel();
        getViewModel().loadNumberConfig(true, true);
        getViewModel().requestLabels(null);
        // Once the stored express list has loaded, successfully or not, the view model re-checks
        // the express brand.
        StorageUtils.loadExpressList(getViewModel(), (isSuccess, dataList) -> getViewModel().checkExpressBrand());

        getViewModel().loadBatchCount();

        // The express list fetch is delayed by 500 ms and goes through AppHelper.runIfAllowed for
        // this activity instead of running directly.
        AppExecutors.getInstance().postToMainThreadDelayed(() -> AppHelper.runIfAllowed(StockOnlyWaybillNoBarScanActivity.this, () -> {
            ExpressUtils.fetchExpressList(getViewModel(), null);
        }), 500);

        // The warning dialog appears only while the waybill-fee display setting is off.
        if (!StorageUtils.isShowWaybillFee()) {
            StockUtils.showWarningDialog(this, true);
        }
    }

    @Override
    public void initListener() {
        super.initListener();

        bindClickListeners();

        // Both fields only act when the text came from a scan; typed edits reach these handlers
        // but do nothing there.
        binding.xEditText.setOnEditListener((s, isFromScan) -> handleWaybillInput(s, isFromScan));
        binding.editText.setOnEditListener((s, isFromScan) -> handleScannedText(s, isFromScan));

        // UploadEvents are observed off the io scheduler and handled on the main thread, and the
        // subscription is tied to this activity's destroy. The empty error handler means a failing
        // stream ends without further action.
        RxBus.getInstance().from(this).observe(UploadEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .convert(bindLifecycleToDestroy())
                .subscribe(this::onUploadEvent, e -> {
                });
    }

    @Override
    public void initView() {
        super.initView();
        // Preselected by hand because the status observer in bindViewModel skips the first
        // emission, so it never sets the initial selection itself.
        binding.layoutSix.setSelected(true);

        binding.toolbar.tvTitle.setText("单号入库");

        // Both edit fields share the custom keyboard. While keys are shown, linearShape's bottom
        // padding equals the keyboard height so its content stays above it; closing the keyboard
        // sets that padding back to 0.
        if (null != xbdKeyboardManager) {
            xbdKeyboardManager.attach(binding.xEditText, KeyboardType.OTHER);
            xbdKeyboardManager.attach(binding.editText, KeyboardType.OTHER);
            xbdKeyboardManager.setKeyboardListener(new KeyboardListener() {
                @Override
                public void onClose() {
                    binding.linearShape.setPadding(
                            binding.linearShape.getPaddingLeft(),
                            binding.linearShape.getPaddingTop(),
                            binding.linearShape.getPaddingRight(),
                            0);
                }

                @Override
                public void onKey(int height) {
                    binding.linearShape.setPadding(
                            binding.linearShape.getPaddingLeft(),
                            binding.linearShape.getPaddingTop(),
                            binding.linearShape.getPaddingRight(),
                            height);
                }
            });
            xbdKeyboardManager.createKeyboard();
        }

        // Detector results are moved onto the UI thread. Each result first clears the previous
        // entry's state, then submits the decoded barcode with the frame converted to a bitmap,
        // marked as not typed by hand.
        binding.scanView.setDetectorCallback(new DetectorCallback() {
            @Override
            public void onMessage(boolean isSuccess, String msg) {
                ToasterHelper.showWarn("初始化失败");
            }

            @Override
            public void onResult(@NonNull DetectorResultEntity result) {
                runOnUiThread(() -> {
                    resetInputState();

                    StockOnlyWaybillNoBarScanActivity.this.submitWaybill(result.getBarcode(), null, OssImageHelper.detectorResultToBitmap(result), false);
                });
            }
        });

        // Must be set before setupScanDevice, whose camera restart uses it, and before BarManager
        // is built, since BarManager is given this value.
        scanType = ScanType.BARCODE;
        setupScanDevice();

        // In camera mode setupScanDevice also asks for the camera permission, so two grant
        // callbacks can each start a scan.
        AppHelper.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                () -> restartBarcodeScan());

        // AndroidX only allows result launchers to be registered before the activity is started,
        // so it is done here; openCameraForPhoto launches it later.
        photoLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onPhotoResult(result));

        // Every result this helper produces is passed to onBarcodeResult.
        barManager = new BarManager(this,
                this,
                binding.scanView,
                scanType,
                false,
                true,
                result -> onBarcodeResult(result));

        getViewModel().refreshPrinterStatus();

        CommonHelper.setFocusableGroup(binding.layoutThree);
    }

    /**
     * Each handler takes the click emission as an Object and is declared to throw Exception so it
     * can be used as an RxUtils click consumer.
     */
    public final void bindClickListeners() {
        RxUtils.onClick(this, binding.toolbar.llBack, this::onBackClick);
        RxUtils.onClick(this, binding.toolbar.ivFlash, this::toggleFlash);
        RxUtils.onClick(this, binding.toolbar.ivSetting, this::openHomeService);
        RxUtils.onClick(this, binding.layoutTwo, this::onExpressSelectClick);
        RxUtils.onClick(this, binding.frameEnd, this::openBarcodeScanner);
        RxUtils.onClick(this, binding.layoutSeven, this::openNumberSetting);
        RxUtils.onClick(this, binding.textTwo, this::onConfirmInput);
        RxUtils.onClick(this, binding.imageFourth, this::onScanButtonClick);
        RxUtils.onClick(this, binding.layoutEight, this::onQrScanClick);
        RxUtils.onClick(this, binding.layoutSix, this::onResetClick);
        RxUtils.onClick(this, binding.relativeArea, this::onPhotoClick);
        RxUtils.onClick(this, binding.relativeShape, this::onPreviewClick);
        RxUtils.onClick(this, binding.layoutOne, this::onSaveClick);
        RxUtils.onClick(this, binding.layoutFour, this::onImportClick);
        RxUtils.onClick(this, binding.shapeText, this::onSubmitClick);
    }

    /**
     * The primary scan device is re-read on every call, and refreshScanArea calls this again after
     * the settings page returns, so the mode can change while the page is open. Camera mode shows
     * the preview and the flash button, adds a layout listener that resizes the scan area, and
     * refreshes the hint. Bar-device mode hides the camera and instead frames the scanner area
     * with green corners drawn with a 2 dp stroke.
     */
    public void setupScanDevice() {
        scanDevice = StorageUtils.getPrimaryScanDevice();
        if (Enums.ScanDevice.CAMERA_DEVICE == scanDevice) {
            binding.toolbar.tvSubTitle.setText("相机模式");
            binding.scanView.setVisibility(View.VISIBLE);
            binding.toolbar.ivFlash.setVisibility(View.VISIBLE);
            binding.frameMiddle.setVisibility(View.GONE);

            AppHelper.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                    () -> restartCameraScan());

            layoutListener = () -> updateCameraArea();
            binding.frameTop.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            updateCameraHint();
        } else if (Enums.ScanDevice.BAR_DEVICE == scanDevice) {
            binding.toolbar.tvSubTitle.setText("巴枪模式");
            binding.scanView.setVisibility(View.GONE);
            binding.toolbar.ivFlash.setVisibility(View.GONE);
            binding.layoutFive.setVisibility(View.GONE);
            binding.frameMiddle.setVisibility(View.VISIBLE);
            GunAreaView.AreaConfig areaConfig = new GunAreaView.AreaConfig();
            areaConfig.setCornerColor(Color.GREEN);
            areaConfig.setCornerStrokeWidth(UiUtils.dp2px(this, 2));
            areaConfig.setCornerStrokeLength(getResources().getDimension(R.dimen.m_dp_20));
            binding.gunArea.setAreaConfig(areaConfig);
        }
    }

    private void updateCameraArea() {
        // The scan rectangle is frameTop's bounds in its parent, inset by padding on every side.
        // With left 0, top 100, width 600, height 300 and padding 10, it becomes Rect(10, 110,
        // 590, 390).
        int padding = (int) getResources().getDimension(R.dimen.m_dp_0);
        int width = binding.frameTop.getWidth();
        int height = binding.frameTop.getHeight();
        int left = binding.frameTop.getLeft() + padding;
        int top = binding.frameTop.getTop() + padding;
        int doublePadding = padding * 2;
        CameraAreaView.CameraAreaConfig config = new CameraAreaView.CameraAreaConfig();
        config.setDrawCorners(true);
        config.setEnabled(true);
        // A ratio of -1 draws no scan line in the area.
        config.setPositionRatioY(-1.0F);
        binding.scanView.setCameraAreaRect(new Rect(left, top, width + left - doublePadding, height + top - doublePadding), config);
    }

    public final void updateCameraHint() {
        // When scanType is BARCODE, the inner overlay prompt is turned off and the hint asks for a
        // number scan; any other type turns the overlay on and shows the phone-number hint.
        CameraView cameraView = binding.scanView;
        ScanType type = ScanType.BARCODE;
        cameraView.setHasPromptDefaultOverlayInner(type != scanType);
        binding.textOne.setText(type == scanType ? "请扫描单号" : "请将手机号靠近红线");
    }

    /**
     * 切换闪光灯
     */
    private void toggleFlash(Object obj) throws Exception {
        // The icon set after each toggle shows the action the next tap will perform, so an
        // open-flash icon appears once the flash is off.
        if (binding.scanView.isFlashOn()) {
            binding.scanView.setFlashMode(false);
            binding.toolbar.ivFlash.setBackgroundResource(R.drawable.icon_flash_open_white);
        } else {
            binding.scanView.setFlashMode(true);
            binding.toolbar.ivFlash.setBackgroundResource(R.drawable.icon_flash_close_white);
        }
    }

    public boolean isViewTriggerClickWhenHideKeyboard(View v) {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so this block handles OK and RESULT_FIRST_USER results. OK
        // results then also reach the next block, which handles a separate set of request codes.
        if (-1 == resultCode || Activity.RESULT_FIRST_USER == resultCode) {
            switch (requestCode) {
                // 编号设置返回
                case 9:
                    getViewModel().loadNumberConfig(false, true);
                    break;

                // 扫码运单号返回
                case 1280:
                    if (null != data) {
                        String text = data.getStringExtra("INTENT_KEY_BARCODE");
                        if (!TextUtils.isEmpty(text)) {
                            // The outer value is a wrapper that may hold no config. In that case
                            // the user is asked to choose a number mode, and the return leaves
                            // onActivityResult entirely.
                            NumberConfigEntity config = getViewModel().getNumberConfig().getValue().getValue();
                            if (null == config) {
                                ToasterHelper.showWarn("请选择编号模式");
                                return;
                            }
                            // Only text accepted by RegexUtils.isWaybillNo is placed in the
                            // waybill field and submitted, together with the bitmap the scan page
                            // left behind. Anything else shows a warning and is dropped.
                            if (RegexUtils.isWaybillNo(text)) {
                                binding.xEditText.setText(text);
                                submitWaybill(text, null, OssImageHelper.loadScanBitmap(this), false);
                            } else {
                                ToasterHelper.showWarn("请扫描正确的运单号");
                            }
                        }
                    }
                    break;

                // 扫码货架号或编号返回
                case 1281:
                    if (null != data) {
                        String barcode = data.getStringExtra("INTENT_KEY_BARCODE");
                        if (!TextUtils.isEmpty(barcode)) {
                            NumberConfigEntity config = getViewModel().getNumberConfig().getValue().getValue();
                            if (null == config) {
                                ToasterHelper.showWarn("请选择编号模式");
                                return;
                            }
                            // A shelf-prefixed code is used only when the config already has a
                            // shelf number, and a box-prefixed code only in FIXED_BOX mode. Any
                            // other code, including a prefixed one that fails its condition, goes
                            // through AppHelper.extractShelfNo and is rejected if nothing comes
                            // back.
                            if (barcode.startsWith("xbdhj&#")
                                    && !TextUtils.isEmpty(config.getShelfNo())) {
                                // 去掉前缀
                                barcode = barcode.replace("xbdhj&#", "");

                                getViewModel().setShelfNo(barcode);
                            } else if (barcode.startsWith("xbdkx&#")
                                    && Enums.NumberType.FIXED_BOX == config.getNumberType()) {
                                barcode = barcode.replace("xbdkx&#", "");
                                getViewModel().updateNumber(barcode);
                            } else {
                                String shelfNo = AppHelper.extractShelfNo(barcode);
                                if (TextUtils.isEmpty(shelfNo)) {
                                    ToasterHelper.showWarn("请扫描正确的货架号");
                                    return;
                                }
                                getViewModel().setShelfNo(shelfNo);
                            }
                        }
                    }
                    break;

                case 16:
                    // Reloads the shelf list into the dialog held in the shelfNoDialog field.
                    getViewModel().loadShelfNoList(shelfNoDialog);
                    break;
            }
        }
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                // 导入
                case 344:
                    getViewModel().loadBatchCount();
                    getViewModel().loadNumberConfig(true, true);
                    break;
                case 345:
                    getViewModel().loadBatchCount();
                    break;
                // Both codes rebuild the scan area on the UI thread. Code 80 is the settings page
                // opened by openHomeService; when that page is cancelled, the number is refreshed
                // instead.
                case 80:
                case 400:
                    runOnUiThread(() -> refreshScanArea());
                    break;
            }
        }

        if (Activity.RESULT_CANCELED == resultCode) {
            if (80 == requestCode) {
                getViewModel().refreshNumber();
            }
        }
    }

    private void refreshScanArea() {
        // Re-running device setup applies a scan device chosen on the settings page without
        // recreating the activity.
        setupScanDevice();

        getViewModel().refreshPrinterStatus();
    }

    private void onExpressSelectClick(Object obj) throws Exception {
        // The dialog opens only after the brands have loaded, with the currently selected express
        // marked, and the user's pick is written back to the view model.
        getViewModel().loadExpressBrands(
                dataList -> new SelectExpressDialog(this)
                        .showExpresses(getViewModel().getSelectedExpress().getId(), true, dataList,
                                express -> getViewModel().setExpress(express)));
    }

    void openCameraForPhoto() {
        String arrow = ">";
        // 跳转相机
        LogUtils.writeLog("跳转相机" + arrow + getClass().getSimpleName(), Enums.LogType.UPLOAD);

        Intent intent = MainService.createCapturePreviewIntent(this);
        intent.putExtra("INTENT_KEY_PHOTO_COUNT", 1);
        photoLauncher.launch(intent);
    }

    private void onPhotoResult(ActivityResult result) {
        // Nothing is uploaded unless the result is OK, carries data, and a current stock-in entity
        // exists. The returned paths are uploaded for that entity and shown in relativeShape and
        // imageThird.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (null != data) {
                LogUtils.writeLog("拍照返回", Enums.LogType.UPLOAD);

                StockInEntity stock = getViewModel().getStockIn();
                if (null == stock) return;

                String[] array = data.getStringArrayExtra("INTENT_KEY_PHOTO_ARRAY");
                // A camera result without the photo array uploads nothing.
                if (null == array) return;
                List<String> photoList = Arrays.asList(array);
                OssImageHelper.uploadStockInPhotos(this, photoList, binding.relativeShape, binding.imageThird, stock,
                        getViewModel().getSourceType());
            }
        }
    }

    /**
     * 打开扫码页面识别运单号
     *
     * @param obj obj
     */
    private void openBarcodeScanner(Object obj) throws Exception {
        // The refresh signal is routed by bindViewModel to onResetRequest, so the last entry can
        // be cleared before leaving. Scan mode 1 comes back as request 1280, which is handled as a
        // waybill number.
        getViewModel().emitRefreshSignal();
        XbdBundle bundle = new XbdBundle().putInt("INTENT_KEY_SCAN_MODE", 1);
        XbdRouter.forPath("/home/common/scan").withBundle(bundle)
                .navigateForResult(StockOnlyWaybillNoBarScanActivity.this, 1280);
    }

    private void openNumberSetting(Object obj) throws Exception {
        getViewModel().emitRefreshSignal();
        // The flag opens number setting in waybill-only mode, and its result, request 9, reloads
        // the number config.
        XbdBundle bundle = new XbdBundle().putBoolean("INTENT_KEY_IS_ONLY_WAYBILL_NO_IN", Boolean.TRUE);
        XbdRouter.forPath("/home/sendno/setting").withBundle(bundle).navigateForResult(StockOnlyWaybillNoBarScanActivity.this,
                9);
    }

    private void openHomeService(Object obj) throws Exception {
        getViewModel().emitRefreshSignal();
        // Returns as request 80: an OK result rebuilds the scan area and a cancel refreshes the
        // number.
        HomeService.openStockIn(StockOnlyWaybillNoBarScanActivity.this,
                80, 2);
    }

    private void onConfirmInput(Object obj) throws Exception {
        getViewModel().emitRefreshSignal();
        // The dialog is shown, prefilled with the current shelf text, before the list loads; the
        // load is given the shelfNoDialog field so its results land in that dialog.
        showShelfNoDialog(binding.textTwo.getText().toString());
        getViewModel().loadShelfNoList(shelfNoDialog);
    }

    /**
     * 扫码设置货架号或编号，未设置编号模式时先打开编号设置
     *
     * @param obj obj
     */
    private void onScanButtonClick(Object obj) throws Exception {
        getViewModel().emitRefreshSignal();

        // 检测当前模式是否设置
        if (getViewModel().getNumberConfig().getValue().isNull()) {
            XbdBundle bundle = new XbdBundle().putBoolean("INTENT_KEY_IS_ONLY_WAYBILL_NO_IN", Boolean.TRUE);
            XbdRouter.forPath("/home/sendno/setting").withBundle(bundle).navigateForResult(StockOnlyWaybillNoBarScanActivity.this,
                    9);
            return;
        }

        // Scan mode 0 comes back as request 1281, which is handled as a shelf or box code.
        XbdBundle bundle = new XbdBundle().putInt("INTENT_KEY_SCAN_MODE", 0);
        XbdRouter.forPath("/home/common/scan").withBundle(bundle)
                .navigateForResult(StockOnlyWaybillNoBarScanActivity.this, 1281);
    }

    private void onQrScanClick(Object obj) throws Exception {
        // Both this handler and onResetClick change the status that bindViewModel observes through
        // getSmpsStatus. A value of 1 selects layoutEight and any other value selects layoutSix.
        getViewModel().switchSmpsStatus(this);
    }

    private void onResetClick(Object obj) throws Exception {
        getViewModel().toggleSmpsStatus();
    }

    private void onPhotoClick(Object obj) throws Exception {
        // Photos can only be taken for a stored entry. The photo-count check must pass before the
        // camera permission is requested and the camera opens.
        if (getViewModel().hasStockInResult()) {
            PhotoHelper.requestPhotoNumWithCallback(StockOnlyWaybillNoBarScanActivity.this, getViewModel(),
                    (result, more, msg) -> {
                        if (result) {
                            requestCameraPermission(0);
                        }
                    });
        }
    }

    private void onPreviewClick(Object obj) throws Exception {
        // The URL tag is written by onUploadEvent once an upload finishes, so tapping before that
        // does nothing.
        String url = CommonHelper.getUrlTag(binding.relativeShape);
        if (TextUtils.isEmpty(url)) return;
        new ImagePreviewDialog(this).showImage(url);
    }

    private void onSaveClick(Object obj) throws Exception {
        getViewModel().emitRefreshSignal();
    }

    private void onImportClick(Object obj) throws Exception {
        // Clears the last entry before opening the import page. Its OK result, request 344,
        // reloads both the batch count and the number config.
        resetInputState();
        XbdRouter.forPath("/home/stock/in/onlyWaybillNoImport").navigateForResult(StockOnlyWaybillNoBarScanActivity.this, 344);
    }

    private void onSubmitClick(Object obj) throws Exception {
        // The submit page's OK result, request 345, reloads only the batch count.
        resetInputState();
        XbdRouter.forPath("/home/stock/in/onlyWaybillNoSubmit").navigateForResult(StockOnlyWaybillNoBarScanActivity.this, 345);
    }

    @Override
    public void handleBackPress(OnBackPressedCallback onBackPressedCallback) {
        // System back follows the same exit confirmation as the toolbar back button.
        checkExitConfirm();
    }

    @Override
    public void doSearch(String text) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The photo count is refreshed every time the page returns to the foreground.
        PhotoHelper.refreshPhotoNum(getViewModel());

        if (Enums.ScanDevice.CAMERA_DEVICE == scanDevice) {
            if (AppUtils.hasPermissions(this, new String[]{Manifest.permission.CAMERA})) {
                binding.scanView.startScan(scanType);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // In camera mode the camera is stopped while paused; onResume restarts scanning only if
        // camera permission is still held.
        if (Enums.ScanDevice.CAMERA_DEVICE == scanDevice) binding.scanView.stopPreview();
    }

    @Override
    public void onDestroy() {
        // The dialog handler is cleared so the view model holds no callback into this activity
        // after it is gone. The layout listener is removed before super.onDestroy while binding is
        // still in use.
        getViewModel().setDialogHandler(null);
        OssImageHelper.clearScanFiles(this);

        // 移除监听
        if (null != layoutListener) {
            binding.frameTop.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }
        super.onDestroy();

        barManager = null;
    }

    @Override
    public void onKeyboardAction(boolean isShow, int height) {
        // Showing the keyboard adjusts the layout at once with a 20 dp margin; hiding it waits 200
        // ms before restoring the layout.
        if (isShow) {
            AppHelper.adjustLayoutForKeyboard(this, isShow, height, binding.linearShape, UiUtils.dp2px(this, 20));
        } else {
            AppExecutors.getInstance().postToMainThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    AppHelper.adjustLayoutForKeyboard(StockOnlyWaybillNoBarScanActivity.this,
                            isShow, height, binding.linearShape, UiUtils.dp2px(StockOnlyWaybillNoBarScanActivity.this, 20));
                }
            }, 200);
        }
    }

    public final void bindObservers() {
        // The number-not-set flag directly switches the number field's event handling on or off.
        // Null states from the dialog handler are ignored.
        getViewModel().getNumberNotSet().observe(this, this::onNumberDisableChanged);
        getViewModel().setDialogHandler(state -> {
            if (state != null) {
                showStateDialog(state);
            }
        });
    }

    public final void checkExitConfirm() {
        // With at least one entry this session, the user chooses between finishing at once and
        // confirmExit, which fetches status and finishes only if that succeeds. With a count of 0
        // the page finishes immediately.
        int submitCount = getViewModel().getCount().getValue();
        if (submitCount > 0) {
            DialogUtils.showConfirmDialog(this,
                    "即将退出该页面，是否保存数据？",
                    "退出不保存",
                    "保存",
                    DialogUtils.DialogStyle.WHITE_BLUE_CENTER,
                    this::finish,
                    this::confirmExit);
        } else {
            finish();
        }
    }

    private void onBackClick(Object obj) throws Exception {
        checkExitConfirm();
    }

    private void confirmExit() {
        // On success the finish is posted 100 ms later; on failure the page stays open.
        getViewModel().fetchStatus(this::finishAfterDelay);
    }

    @SuppressLint("SetTextI18n")
    public final void bindViewModel() {
        // skip(1) drops the first emission, so opening the page neither shows a toast nor changes
        // the preselected layoutSix.
        RxUtils.observeChanges(this, getViewModel().getSmpsStatus().skip(1L), value -> {
            boolean isDelivery = (value == 1);
            String msg = isDelivery ? "送货上门" : "门店自提";
            binding.layoutEight.setSelected(isDelivery);
            binding.layoutSix.setSelected(!isDelivery);
            ToasterHelper.showInfo(msg);
        });
        // Every express change makes the selector tappable again. The auto express uses a local
        // icon; any other express has its icon URL loaded with Glide.
        RxUtils.observe(this, getViewModel().getExpress(), selectedExpress -> {
            binding.layoutTwo.setEnabled(true);
            if (selectedExpress.isAuto()) {
                binding.imageFirst.setImageResource(R.drawable.icon_express_auto);
            } else {
                Glide.with(this)
                        .load(selectedExpress.getIconUrl())
                        .into(binding.imageFirst);
            }
        });
        // This stream is filled from a stocked parcel's express id. While it holds a value, the
        // selector is locked to that express's icon.
        RxUtils.observe(this, getViewModel().getExpressOptional(), value -> {
            if (value.isNull()) return;
            // 不允许点击
            binding.layoutTwo.setEnabled(false);

            Glide.with(this)
                    .load(value.getValue().getIconUrl())
                    .into(binding.imageFirst);
        });
        RxUtils.observe(this, getViewModel().getWaybillNo(), this::setWaybillText);

        RxUtils.observe(this, getViewModel().getNumberConfig(), result -> {
            if (result.isNull()) return;

            NumberConfigEntity config = result.getValue();
            // The config is saved to storage on every emission, but the controls are left alone
            // while a stock-in result is on screen, so the shown result is not overwritten.
            StorageUtils.saveNumberConfig(config);

            if (getViewModel().hasStockInResult()) return;

            binding.textTwo.setText(config.getDisplayName());
            // textTwo first gets the display name, which is replaced by the shelf number when
            // there is one. Without a shelf number, textTwo and the scan button are hidden.
            if (TextUtils.isEmpty(config.getShelfNo())) {
                binding.textTwo.setVisibility(View.GONE);
                binding.imageFourth.setVisibility(View.GONE);
            } else {
                binding.textTwo.setVisibility(View.VISIBLE);
                binding.imageFourth.setVisibility(View.VISIBLE);
                binding.textTwo.setText(config.getShelfNo());
            }

            switch (config.getNumberType()) {
                // In NONE mode the shelf controls are shown even without a shelf number, and the
                // number field cannot be edited.
                case NONE:
                    binding.textTwo.setVisibility(View.VISIBLE);
                    binding.imageFourth.setVisibility(View.VISIBLE);

                    binding.editText.setEnabled(false);
                    binding.editText.setDisableEvent(true);
                    break;
                // 递增、递减编号时编号可编辑
                case INCREASE:
                case DECREASE:
                    // The editable number length depends on the date part shown in textThree: 7
                    // characters with no date, 5 with a weekly date, and 4 with any other date
                    // type.
                    if (Enums.NumberDateType.NONE == config.getDateType()) {
                        binding.textThree.setVisibility(View.GONE);
                        InputFilter[] filters = new InputFilter[1];
                        filters[0] = new InputFilter.LengthFilter(7);
                        binding.editText.setFilters(filters);
                    } else {
                        binding.textThree.setVisibility(View.VISIBLE);
                        InputFilter[] filters = new InputFilter[1];
                        if (Enums.NumberDateType.WEEK == config.getDateType()
                                || Enums.NumberType.LAST_FOUR_WAYBILLNO == config.getNumberType()
                                || Enums.NumberType.LAST_FOUR_MOBILE == config.getNumberType()) {
                            filters[0] = new InputFilter.LengthFilter(5);
                        } else {
                            filters[0] = new InputFilter.LengthFilter(4);
                        }
                        binding.editText.setFilters(filters);
                    }

                    binding.editText.clearFocus();
                    binding.editText.setDisableEvent(false);
                    binding.editText.setEnabled(true);
                    break;
                case LAST_FOUR_MOBILE:
                case LAST_FOUR_WAYBILLNO:
                case FILL:
                case FIXED_BOX:
                    if (Enums.NumberDateType.NONE == config.getDateType()) {
                        binding.textThree.setVisibility(View.GONE);
                    } else {
                        binding.textThree.setVisibility(View.VISIBLE);
                    }

                    // These types fill the number automatically, so the field is locked and its
                    // length filters are removed, letting any generated value be displayed.
                    binding.editText.setEnabled(false);
                    binding.editText.setDisableEvent(true);
                    binding.editText.setFilters(new InputFilter[0]);
                    break;
                default:
                    break;
            }
            if (Enums.NumberDateType.NONE != config.getDateType()) {
                binding.textThree.setText(config.getDayWeek());
            } else {
                binding.textThree.setText(null);
            }

            String number;
            // Last-four modes show the type's display name in place of a number. An empty number
            // is aligned to the end and any other text to the start.
            if (config.isLastFourMode()) {
                number = config.getNumberType().getDisplayName();
            } else {
                number = config.getNumber();
            }
            if (TextUtils.isEmpty(number)) {
                binding.editText.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            } else {
                binding.editText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            }
            binding.editText.setText(number);
        });

        // Shows the intercept title and message from the package check. One callback hands the
        // result to handleInterceptResult and the other only resets the submit state.
        RxUtils.observeEvents(this, getViewModel().getPackageCheckEvents(), result -> {
            PackageCheckEntity.ThirdInterceptResult interceptResult = result.getThirdInterceptResult();
            DialogUtils.showTitledDialog(this,
                    interceptResult.getTitle(),
                    interceptResult.getMsg(),
                    "取消",
                    "确认入库",
                    DialogUtils.DialogStyle.WHITE_BLUE_CENTER,
                    () -> handleInterceptResult(interceptResult, result),
                    this::handleStockInFinished);
        });

        RxUtils.observe(this, getViewModel().getInStockParam(), result -> {
            if (result.isNull()) return;

            // The pair holds an error code and the parameters of the rejected save. A repeated
            // send number offers either focusing the number field or saving again while skipping
            // that check; a merge prompt hands the chosen option to saveMergedStock. Any other
            // code is ignored.
            Pair<Integer, InStockParamEntity> errorResult = result.getValue();
            InStockParamEntity param = errorResult.getValue1();
            if (errorResult.getValue0() == ErrorCodeEnum.SENDNO_REP_TIP.getCode()) {
                DialogUtils.showConfirmDialog(this,
                        ErrorCodeEnum.SENDNO_REP_TIP.getValue(),
                        "我知道了",
                        "去修改",
                        DialogUtils.DialogStyle.WHITE_BLUE_CENTER,
                        this::showNumberTip,
                        () -> saveSkipRepeat(param));
            } else if (errorResult.getValue0() == ErrorCodeEnum.MUL_PACK_TIP_MERGE.getCode()) {
                new MergeSendNoDialog(this)
                        .showWithSendNo(param.getStockBatchInfo().getSendNoWhenMerge(),
                                value -> saveMergedStock(param, value)
                        );
            }
        });

        RxUtils.observe(this, getViewModel().getStockInEntity(), result -> {
            if (result.isNull()) return;

            // 关闭键盘
            AppHelper.toggleKeyboardSimple(StockOnlyWaybillNoBarScanActivity.this, null, false);

            StockInEntity stock = result.getValue();
            if (stock.isWaybillNoRepeat()) {
                getViewModel().resetSubmitState();
                return;
            }

            // For a successful entry, the number shown is the stock's number with its prefix
            // trimmed, and the express is locked to the stock's express id.
            getViewModel().setStocked(true);

            binding.editText.setText(getViewModel().trimNumberPrefix(stock));
            getViewModel().setExpressOptional(ExpressUtils.getExpressById(stock.getEid()));

            // 录入完成数+1
            getViewModel().setCount(getViewModel().getCount().getValue() + 1);

            if (null != stock.getNextNumber()) {
                getViewModel().applyNumberNext(stock.getNextNumber());
            }

            // 一票多件时显示多件信息
            StockInEntity.MultiPackage mp = stock.getMultiPackage();
            // The multi-package dialog appears only when the feature is enabled and the stock
            // carries package data. The submit state is reset last, after all the updates above.
            if (ConfigUtils.isMulPackageEnabled() && null != mp) {
                MulPackDialog mulPackDialog = new MulPackDialog(this);
                mulPackDialog.showPackages(mp.getCount(), mp.getMultiPackageDataList());
            }

            getViewModel().resetSubmitState();
        });

        RxUtils.observe(this, getViewModel().getEditEntity(), result -> {
            if (result.isNull()) return;

            StockInEntity stock = result.getValue();

            // Each saved entry is logged with whether automatic photos are on. In automatic mode a
            // stored preview bitmap is uploaded and then cleared, or the camera opens when there
            // is none. In manual mode the photo step is shown instead.
            boolean isStockPhoto = ConfigUtils.isAutoPhotoGraphEnabled();
            LogUtils.writeLog(String.format("(UID:%s)%s，入库成功，当前是%s",
                    StorageUtils.getUid(), stock.getWaybillNo(), isStockPhoto ? "自动" : "手动"), Enums.LogType.UPLOAD);

            if (isStockPhoto) {
                if (getViewModel().hasPreviewBitmap()) {
                    Bitmap captureP = getViewModel().getPreviewBitmap();
                    OssImageHelper.saveStockInBitmap(StockOnlyWaybillNoBarScanActivity.this,
                            captureP,
                            binding.relativeShape,
                            binding.imageThird, stock,
                            getViewModel().getSourceType());
                    getViewModel().clearPreviewBitmap();
                } else {
                    requestCameraPermission(0);
                }
            } else {
                setStepVisibility(1);
            }
        });

        RxUtils.observeEvents(this, getViewModel().getMessageSubject(), text -> ToasterHelper.showInfo(text));

        // Negative values are ignored. Zero resumes scanning with no countdown, and a positive
        // value is passed on as the countdown length.
        RxUtils.observe(this, getViewModel().getDelayMillis(), time -> {
            if (time < 0) return;
            if (time == 0) {
                // 隐藏倒计时
                binding.scanView.resumeScanning(0L);
            } else {
                // 展示倒计时
                binding.scanView.resumeScanning(time);
            }
        });
        RxUtils.observeEvents(this, getViewModel().getDialogDismiss(), value -> {
        });

        RxUtils.observe(this, getViewModel().getCount(), count -> {
            // The submit button is enabled only once at least one entry has been counted.
            binding.shapeText.setText("提交完成（" + count + "）");
            binding.shapeText.setEnabled(count > 0);
        });
        RxUtils.observeEvents(this, getViewModel().getRefreshSignal(), this::onResetRequest);
    }

    private void onNumberDisableChanged(Boolean isDisabled) {
        binding.editText.setDisableEvent(isDisabled);
    }

    @Override
    public void onShelfNoSelected(ShelfNoEntity shelfNo) {
        // Called with the shelf picked in the shelf dialog, which then goes to the view model.
        getViewModel().setShelfNo(shelfNo);
    }

    private void handleStockInFinished() {
        getViewModel().resetSubmitState();
    }

    /**
     * 设置运单号
     */
    private void setWaybillText(String text) throws Exception {
        binding.xEditText.setText(text);
    }

    private void showNumberTip() {
        // Opens the keyboard on the number field so the repeated number can be edited.
        AppHelper.toggleKeyboardSimple(StockOnlyWaybillNoBarScanActivity.this, binding.editText, true);
    }

    private void saveSkipRepeat(InStockParamEntity param) {
        getViewModel().saveStock(Enums.SaveStockType.SkipTipSendNoRep, param);
    }

    private void saveMergedStock(InStockParamEntity param,
                                 boolean isNewDefaultSendNo) {
        // Choosing the new default takes the shelf and number offered for the merge; otherwise the
        // batch's own shelf and number are kept.
        InStockParamEntity.StockBatchInfo info = param.getStockBatchInfo();
        String tempDefaultShelfNo;
        String tempDefaultNumber;
        if (isNewDefaultSendNo) {
            tempDefaultShelfNo = info.getShelfNoWhenMerge();
            tempDefaultNumber = info.getNumberWhenMerge();
        } else {
            tempDefaultShelfNo = info.getShelfNo();
            tempDefaultNumber = info.getNumber();
        }
        Enums.SaveStockType type = Enums.SaveStockType.SkipTipMulPackMerge;
        // Enum constants are single shared instances, so the values set here stay on
        // SkipTipMulPackMerge until the next call overwrites them.
        type.setSkipTipMulPackMergeValues(isNewDefaultSendNo,
                tempDefaultShelfNo,
                tempDefaultNumber);
        getViewModel().saveStock(type, param);
    }

    private void handleInterceptResult(PackageCheckEntity.ThirdInterceptResult interceptResult,
                                       PackageCheckEntity entity) {
        // INTERCEPT sets the express-push flag on the entity's result before stocking in; REMINDER
        // stocks in without it. Any other code only resets the submit state.
        if (Enums.WaybillType.INTERCEPT == interceptResult.getCode()) {
            entity.getThirdInterceptResult().setSetExpressPushBecauseThirdInter(true);
            getViewModel().stockInIntercepted(entity.getThirdInterceptResult());
        } else if (Enums.WaybillType.REMINDER == interceptResult.getCode()) {
            getViewModel().stockInIntercepted(entity.getThirdInterceptResult());
        } else {
            getViewModel().resetSubmitState();
        }
    }

    /**
     * When an entry is still shown, the number goes straight to onScanResult. Otherwise the
     * inbound photo quota is checked first, and the same call is made from its callback through
     * saveWithPhoto.
     */
    public synchronized void submitWaybill(String waybillNo,
                                           @Nullable String mobile,
                                           Bitmap bitmapPath,
                                           boolean isManualInput) {
        if (getViewModel().hasStockInResult()) {
            getViewModel().onScanResult(waybillNo, mobile, bitmapPath, isManualInput);
        } else {
            PhotoHelper.checkInboundPhotoQuota(StockOnlyWaybillNoBarScanActivity.this, mobile, getViewModel().getSourceType(),
                    () -> saveWithPhoto(waybillNo, mobile, bitmapPath, isManualInput));
        }
    }

    /**
     * Unlike submitWaybill, this always checks the photo quota and then saves through scanFromFile
     * with the barcode string in place of a bitmap.
     */
    public void submitWaybillBarcode(String waybillNo,
                                     @Nullable String mobile,
                                     String barcode) {
        PhotoHelper.checkInboundPhotoQuota(StockOnlyWaybillNoBarScanActivity.this, mobile, getViewModel().getSourceType(),
                () -> saveWaybill(waybillNo, mobile, barcode));
    }

    void onBarcodeResult(BarcodeResult result) {
        resetInputState();
        // When the result has an image path, that path is submitted with no mobile number;
        // otherwise the result's note is sent as the mobile number with no image.
        if (!TextUtils.isEmpty(result.imagePath)) {
            submitWaybillBarcode(result.rawText, null, result.imagePath);
        } else {
            submitWaybillBarcode(result.rawText, result.note, null);
        }
    }

    private void saveWaybill(String waybillId, String mobile, String barcode) {
        getViewModel().scanFromFile(waybillId, mobile, barcode);
    }

    private void saveWithPhoto(String waybillId, String mobile, Bitmap path, boolean isManualInput) {
        getViewModel().onScanResult(waybillId, mobile, path, isManualInput);
    }

    private void finishAfterDelay(boolean isSuccess, Boolean data) {
        if (isSuccess) {
            AppExecutors.getInstance().postToMainThreadDelayed(this::finish, 100);
        }
    }

    public void requestCameraPermission(int permissionIndex) {
        // Once camera permission is granted the camera opens; permissionIndex does not affect this
        // call.
        AppHelper.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, () -> openCameraForPhoto());
    }

    private void onResetRequest(Boolean isReset) {
        // Only an explicit false is skipped, so true or null clears the last entry.
        if (Boolean.FALSE.equals(isReset)) return;
        resetInputState();
    }

    /**
     * Registered in initView and launched by openCameraForPhoto.
     */
    public ActivityResultLauncher<Intent> photoLauncher;

    public final void setStepVisibility(int step) {
        // Step 1 shows the bottom frame with the photo-taking area and hides the preview; step 2
        // hides all three. Any other value leaves them unchanged.
        if (step == 1) {
            binding.frameBottom.setVisibility(View.VISIBLE);
            binding.relativeShape.setVisibility(View.GONE);
            binding.relativeArea.setVisibility(View.VISIBLE);
        } else if (step == 2) {
            binding.frameBottom.setVisibility(View.GONE);
            binding.relativeShape.setVisibility(View.GONE);
            binding.relativeArea.setVisibility(View.GONE);
        }
    }

    /**
     * 重置状态
     */
    public final void resetInputState() {
        // Does nothing when no entry is shown. Otherwise it restores the auto express and the
        // unstocked state, re-sets the current number config so its observer runs again, hides the
        // photo step, and clears the last scan and the photo flag.
        if (!getViewModel().hasStockInResult()) return;
        getViewModel().setExpress(ExpressEntity.AUTO);
        getViewModel().setStocked(false);
        getViewModel().setNumberConfig(getViewModel().getNumberConfig().getValue().getValue());

        setStepVisibility(2);
        getViewModel().clearLastScan();
        getViewModel().setHasPhoto(false);
    }

    void handleWaybillInput(String s, boolean isFromScan) {
        if (isFromScan) {
            // The preview bitmap is cleared first so no photo from an earlier scan is attached. A
            // valid number is submitted without a bitmap, a non-empty invalid one is reported and
            // cleared from the field, and empty text is ignored.
            getViewModel().clearPreviewBitmap();
            if (RegexUtils.isWaybillNo(s)) {
                submitWaybill(s, null, null, false);
            } else {
                if (!TextUtils.isEmpty(s)) {
                    ToasterHelper.showInfo("运单号格式不正确");
                    binding.xEditText.setText(null);
                }
            }
        }
    }

    void handleScannedText(String s, boolean isFromScan) {
        // Only scanned text changes the number, and it is passed to updateNumber whether or not an
        // entry is shown.
        if (isFromScan) {
            if (getViewModel().hasStockInResult()) {
                getViewModel().updateNumber(s);
            } else {
                getViewModel().updateNumber(s);
            }
        }
    }

    private void onUploadEvent(UploadEvent event) throws Exception {
        // Only callback events are handled, and only when their business id matches the key tag on
        // relativeShape. The result is stored as that view's URL tag for onPreviewClick.
        if (event.getFlag() == UploadEvent.FLAG_CALLBACK) {
            String itemId = CommonHelper.getKeyTag(binding.relativeShape);
            if (TextUtils.isEmpty(itemId)) return;
            if (!itemId.equals(event.getBusinessId())) return;
            CommonHelper.setUrlTag(binding.relativeShape,
                    event.getCallbackResult());
        }
    }

    @Override
    public void onValidCodeInput(String validCode) {
    }
}
