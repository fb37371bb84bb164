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

    public Enums.ScanDevice scanDevice;
    public ScanType scanType;
    public BarManager barManager;

    // 布局变化时更新相机扫描区域
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    private void restartBarcodeScan() {
        binding.cameraView.startScanning(ScanType.BARCODE);
    }

    private void restartCameraScan() {
        binding.cameraView.startScanning(scanType);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stock_only_waybill_ba_scan;
    }

    @Override
    public void initData() {
        super.initData();
        bindObservers();
        bindViewModel();
        getViewModel().loadNumberConfig(true, true);
        getViewModel().loadData(null);
        ExpressUtils.loadExpressList(getViewModel(), (isSuccess, dataList) -> getViewModel().onExpressLoaded());

        getViewModel().refreshSubmitCount();

        AppExecutors.getInstance().postDelayed(() -> AppHelper.runIfAllowed(StockOnlyWaybillNoBarScanActivity.this, () -> {
            ExpressUtils.refreshExpressList(getViewModel(), null);
        }), 500);

        if (!StorageUtils.isStockTipShown()) {
            StockUtils.showStockTip(this, true);
        }
    }

    @Override
    public void initListener() {
        super.initListener();

        bindClickListeners();

        binding.etWaybillNo.setOnEditListener((s, isFromScan) -> handleWaybillInput(s, isFromScan));
        binding.etNumber.setOnEditListener((s, isFromScan) -> handleScannedText(s, isFromScan));

        RxBus.getInstance().with(this).toObservable(UploadEvent.class)
                .subscribeOn(Schedulers.d())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindLifecycleToDestroy())
                .subscribe(this::onUploadEvent, e -> {
                });
    }

    @Override
    public void initView() {
        super.initView();
        binding.tvSelfPickup.setSelected(true);

        binding.layoutTitle.tvTitle.setText("单号入库");

        if (null != xbdKeyboardManager) {
            xbdKeyboardManager.attach(binding.etWaybillNo, KeyboardType.OTHER);
            xbdKeyboardManager.attach(binding.etNumber, KeyboardType.OTHER);
            xbdKeyboardManager.setKeyboardListener(new KeyboardListener() {
                @Override
                public void onClose() {
                    binding.layoutBottom.setPadding(
                            binding.layoutBottom.getPaddingLeft(),
                            binding.layoutBottom.getPaddingTop(),
                            binding.layoutBottom.getPaddingRight(),
                            0);
                }

                @Override
                public void onKey(int height) {
                    binding.layoutBottom.setPadding(
                            binding.layoutBottom.getPaddingLeft(),
                            binding.layoutBottom.getPaddingTop(),
                            binding.layoutBottom.getPaddingRight(),
                            height);
                }
            });
            xbdKeyboardManager.createKeyboard();
        }

        binding.cameraView.setDetectorCallback(new DetectorCallback() {
            @Override
            public void onMessage(boolean isSuccess, String msg) {
                // Any detector message, whether success or failure, shows the same initialization
                // warning.
                ToasterHelper.showWarning("初始化失败");
            }

            @Override
            public void onResult(@NonNull DetectorResultEntity result) {
                runOnUiThread(() -> {
                    // Clears the previous package's state before submitting the new one, so a
                    // detected barcode never inherits the last express, number or photo step.
                    resetInputState();

                    // Detector results arrive off the main thread, so both the reset and the
                    // submit are posted to the UI thread.
                    StockOnlyWaybillNoBarScanActivity.this.submitWaybill(result.getBarcode(), null, OssImageHelper.toBitmap(result), false);
                });
            }
        });

        // The scan type must be set before setupScanDevice and BarManager read it; both use the
        // barcode type at start.
        scanType = ScanType.BARCODE;
        setupScanDevice();

        AppHelper.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                () -> restartBarcodeScan());

        photoLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onPhotoResult(result));

        barManager = new BarManager(this,
                this,
                binding.cameraView,
                scanType,
                false,
                true,
                result -> onBarcodeResult(result));

        getViewModel().loadScanConfig();

        CommonHelper.setupView(binding.layoutContent);
    }

    public final void bindClickListeners() {
        RxUtils.onClick(this, binding.layoutTitle.ivBack, this::onBackClick);
        RxUtils.onClick(this, binding.layoutTitle.ivFlash, this::toggleFlash);
        RxUtils.onClick(this, binding.layoutTitle.ivSetting, this::openHomeService);
        RxUtils.onClick(this, binding.layoutExpress, this::onExpressSelectClick);
        RxUtils.onClick(this, binding.ivScanWaybill, this::openBarcodeScanner);
        RxUtils.onClick(this, binding.tvNumberSetting, this::openNumberSetting);
        RxUtils.onClick(this, binding.tvShelfNo, this::onConfirmInput);
        RxUtils.onClick(this, binding.ivScanShelf, this::onScanButtonClick);
        RxUtils.onClick(this, binding.tvDelivery, this::onQrScanClick);
        RxUtils.onClick(this, binding.tvSelfPickup, this::onResetClick);
        RxUtils.onClick(this, binding.tvTakePhoto, this::onPhotoClick);
        RxUtils.onClick(this, binding.ivPhoto, this::onPreviewClick);
        RxUtils.onClick(this, binding.viewMask, this::onSaveClick);
        RxUtils.onClick(this, binding.tvImport, this::onImportClick);
        RxUtils.onClick(this, binding.tvSubmit, this::onSubmitClick);
    }

    /**
     * setupScanDevice can run again after the settings page returns, and each camera-mode run adds
     * another layout listener while only the last one is kept for removal.
     */
    public void setupScanDevice() {
        scanDevice = StorageUtils.getScanDevice();
        if (Enums.ScanDevice.CAMERA_DEVICE == scanDevice) {
            binding.layoutTitle.tvMode.setText("相机模式");
            binding.cameraView.setVisibility(View.VISIBLE);
            binding.layoutTitle.ivFlash.setVisibility(View.VISIBLE);
            binding.layoutGun.setVisibility(View.GONE);

            AppHelper.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                    () -> restartCameraScan());

            // The scan rectangle depends on laid-out view bounds, so it is recomputed on every
            // global layout pass; the listener is removed in onDestroy.
            layoutListener = () -> updateCameraArea();
            binding.viewScanArea.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            updateCameraHint();
        } else if (Enums.ScanDevice.BAR_DEVICE == scanDevice) {
            binding.layoutTitle.tvMode.setText("巴枪模式");
            binding.cameraView.setVisibility(View.GONE);
            binding.layoutTitle.ivFlash.setVisibility(View.GONE);
            binding.layoutScanTip.setVisibility(View.GONE);
            binding.layoutGun.setVisibility(View.VISIBLE);
            GunAreaView.AreaConfig areaConfig = new GunAreaView.AreaConfig();
            areaConfig.setLineColor(Color.GREEN);
            areaConfig.setLineWidth(UiUtils.dpToPx(this, 2));
            areaConfig.setCornerRadius(getResources().getDimension(R.dimen.m_dp_20));
            binding.gunAreaView.setAreaConfig(areaConfig);
        }
    }

    private void updateCameraArea() {
        // The inset is subtracted twice from width and height so the rectangle shrinks by the
        // padding on each side, e.g. left 10, width 300, padding 0 gives right 310.
        int padding = (int) getResources().getDimension(R.dimen.m_dp_0);
        int width = binding.viewScanArea.getWidth();
        int height = binding.viewScanArea.getHeight();
        int left = binding.viewScanArea.getLeft() + padding;
        int top = binding.viewScanArea.getTop() + padding;
        int doublePadding = padding * 2;
        CameraAreaView.CameraAreaConfig config = new CameraAreaView.CameraAreaConfig();
        config.setShowBorder(true);
        config.setShowScanLine(true);
        // A ratio of -1 passes the measured rectangle through as is rather than forcing an aspect
        // ratio.
        config.setRatio(-1.0F);
        binding.cameraView.setScanArea(new Rect(left, top, width + left - doublePadding, height + top - doublePadding), config);
    }

    public final void updateCameraHint() {
        CameraView cameraView = binding.cameraView;
        ScanType type = ScanType.BARCODE;
        // The prompt overlay is shown only when the camera is not in plain barcode mode, matching
        // the hint text below.
        cameraView.setHasPromptDefaultOverlayInner(type != scanType);
        binding.tvScanHint.setText(type == scanType ? "请扫描单号" : "请将手机号靠近红线");
    }

    /**
     * 切换闪光灯
     */
    private void toggleFlash(Object obj) throws Exception {
        if (binding.cameraView.isFlashOn()) {
            binding.cameraView.setFlashMode(false);
            binding.layoutTitle.ivFlash.setBackgroundResource(R.drawable.icon_flash_open_white);
        } else {
            binding.cameraView.setFlashMode(true);
            binding.layoutTitle.ivFlash.setBackgroundResource(R.drawable.icon_flash_close_white);
        }
    }

    @Override
    public boolean isViewTriggerClickWhenHideKeyboard(View v) {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code -1 is Activity.RESULT_OK, so this branch also runs for every RESULT_OK
        // handled by the block below; request codes 9, 1280, 1281 and 16 are only handled here,
        // and 344, 345, 80 and 400 only below.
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
                            // The number mode must exist before a scanned waybill is submitted;
                            // without it the stock-in has no rule for assigning a pickup number.
                            NumberConfigEntity config = getViewModel().getNumberConfig().n8().get();
                            if (null == config) {
                                ToasterHelper.showWarning("请选择编号模式");
                                // Returning here skips the later result-code blocks, which is
                                // harmless only because those blocks handle no request code 1280
                                // or 1281.
                                return;
                            }
                            if (RegexUtils.isWaybillNo(text)) {
                                binding.etWaybillNo.setText(text);
                                submitWaybill(text, null, OssImageHelper.captureBitmap(this), false);
                            } else {
                                ToasterHelper.showWarning("请扫描正确的运单号");
                            }
                        }
                    }
                    break;

                // 扫码货架号或编号返回
                case 1281:
                    if (null != data) {
                        String barcode = data.getStringExtra("INTENT_KEY_BARCODE");
                        if (!TextUtils.isEmpty(barcode)) {
                            NumberConfigEntity config = getViewModel().getNumberConfig().n8().get();
                            if (null == config) {
                                ToasterHelper.showWarning("请选择编号模式");
                                return;
                            }
                            // A shelf-prefixed code only sets the shelf when the current number
                            // config actually uses a shelf number; otherwise it falls through to
                            // the generic shelf extraction below.
                            if (barcode.startsWith("xbdhj&#")
                                    && !TextUtils.isEmpty(config.getShelfNo())) {
                                // 去掉前缀
                                barcode = barcode.replace("xbdhj&#", "");

                                getViewModel().setShelfNo(barcode);
                            } else if (barcode.startsWith("xbdkx&#")
                                    && Enums.NumberType.FIXED_BOX == config.getNumberType()) {
                                barcode = barcode.replace("xbdkx&#", "");
                                getViewModel().setNumber(barcode);
                            } else {
                                // Any other code must yield a shelf number; an empty extraction is
                                // rejected with a warning and nothing is stored.
                                String shelfNo = AppHelper.extractShelfNo(barcode);
                                if (TextUtils.isEmpty(shelfNo)) {
                                    ToasterHelper.showWarning("请扫描正确的货架号");
                                    return;
                                }
                                getViewModel().setShelfNo(shelfNo);
                            }
                        }
                    }
                    break;

                // Returning from request 16 reopens the shelf number dialog so the user can
                // continue picking.
                case 16:
                    getViewModel().showShelfNoDialog(shelfNoDialog);
                    break;
            }
        }
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                // 导入
                case 344:
                    getViewModel().refreshSubmitCount();
                    getViewModel().loadNumberConfig(true, true);
                    break;
                case 345:
                    getViewModel().refreshSubmitCount();
                    break;
                // Scan settings (80) and request 400 can change the scan device, so the scan area
                // is rebuilt from the stored setting.
                case 80:
                case 400:
                    runOnUiThread(() -> refreshScanArea());
                    break;
            }
        }

        if (Activity.RESULT_CANCELED == resultCode) {
            // Cancelling the settings page reverts any setting the view model changed while it was
            // open.
            if (80 == requestCode) {
                getViewModel().restoreSetting();
            }
        }
    }

    private void refreshScanArea() {
        setupScanDevice();

        getViewModel().loadScanConfig();
    }

    private void onExpressSelectClick(Object obj) throws Exception {
        getViewModel().getExpressList(
                dataList -> new SelectExpressDialog(this)
                        .showExpresses(getViewModel().getExpress().getId(), true, dataList,
                                express -> getViewModel().selectExpress(express)));
    }

    private void openCameraForPhoto() {
        String arrow = ">";
        // 跳转相机
        LogUtils.writeLog("跳转相机" + arrow + getClass().getSimpleName(), Enums.LogType.UPLOAD);

        Intent intent = MainService.createCameraIntent(this);
        intent.putExtra("INTENT_KEY_PHOTO_COUNT", 1);
        photoLauncher.launch(intent);
    }

    /**
     * The photo is attached to the most recent stock-in; with none yet there is nothing to link
     * the upload to, so the result is dropped.
     */
    private void onPhotoResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (null != data) {
                LogUtils.writeLog("拍照返回", Enums.LogType.UPLOAD);

                StockInEntity stock = getViewModel().getLastStock();
                if (null == stock) return;

                String[] array = data.getStringArrayExtra("INTENT_KEY_PHOTO_ARRAY");
                // Assumes the camera page always returns the photo array; a null array would make
                // Arrays.asList throw.
                List<String> photoList = Arrays.asList(array);
                OssImageHelper.uploadPhotos(this, photoList, binding.ivPhoto, binding.viewUploadState, stock,
                        getViewModel().getImageParams());
            }
        }
    }

    /**
     * 打开扫码页面识别运单号
     *
     * @param obj obj
     */
    private void openBarcodeScanner(Object obj) throws Exception {
        getViewModel().dismissPopup();
        XbdBundle bundle = new XbdBundle().putInt("INTENT_KEY_SCAN_MODE", 1);
        XbdRouter.build("/home/common/scan").with(bundle)
                .navigation(StockOnlyWaybillNoBarScanActivity.this, 1280);
    }

    private void openNumberSetting(Object obj) throws Exception {
        getViewModel().dismissPopup();
        XbdBundle bundle = new XbdBundle().putBoolean("INTENT_KEY_IS_ONLY_WAYBILL_NO_IN", Boolean.TRUE);
        XbdRouter.build("/home/sendno/setting").with(bundle).navigation(StockOnlyWaybillNoBarScanActivity.this,
                9);
    }

    private void openHomeService(Object obj) throws Exception {
        getViewModel().dismissPopup();
        HomeService.startForResult(StockOnlyWaybillNoBarScanActivity.this,
                80, 2);
    }

    private void onConfirmInput(Object obj) throws Exception {
        getViewModel().dismissPopup();
        setShelfNoText(binding.tvShelfNo.getText().toString());
        getViewModel().showShelfNoDialog(shelfNoDialog);
    }

    /**
     * 扫码设置货架号或编号，未设置编号模式时先打开编号设置
     *
     * @param obj obj
     */
    private void onScanButtonClick(Object obj) throws Exception {
        getViewModel().dismissPopup();

        // 检测当前模式是否设置
        if (getViewModel().getNumberConfig().n8().isEmpty()) {
            XbdBundle bundle = new XbdBundle().putBoolean("INTENT_KEY_IS_ONLY_WAYBILL_NO_IN", Boolean.TRUE);
            XbdRouter.build("/home/sendno/setting").with(bundle).navigation(StockOnlyWaybillNoBarScanActivity.this,
                    9);
            return;
        }

        XbdBundle bundle = new XbdBundle().putInt("INTENT_KEY_SCAN_MODE", 0);
        XbdRouter.build("/home/common/scan").with(bundle)
                .navigation(StockOnlyWaybillNoBarScanActivity.this, 1281);
    }

    private void onQrScanClick(Object obj) throws Exception {
        getViewModel().selectDelivery(this);
    }

    private void onResetClick(Object obj) throws Exception {
        getViewModel().selectSelfPickup();
    }

    private void onPhotoClick(Object obj) throws Exception {
        // A new photo is only offered once the previous stock-in's photo step is done, and after
        // PhotoHelper approves it.
        if (getViewModel().isPhotoDone()) {
            PhotoHelper.checkPhoto(StockOnlyWaybillNoBarScanActivity.this, getViewModel(),
                    (result, more, msg) -> {
                        if (result) {
                            requestCameraPermission(0);
                        }
                    });
        }
    }

    private void onPreviewClick(Object obj) throws Exception {
        String url = CommonHelper.getUrlTag(binding.ivPhoto);
        if (TextUtils.isEmpty(url)) return;
        new ImagePreviewDialog(this).showImage(url);
    }

    private void onSaveClick(Object obj) throws Exception {
        getViewModel().dismissPopup();
    }

    private void onImportClick(Object obj) throws Exception {
        resetInputState();
        XbdRouter.build("/home/stock/in/onlyWaybillNoImport").navigation(StockOnlyWaybillNoBarScanActivity.this, 344);
    }

    private void onSubmitClick(Object obj) throws Exception {
        resetInputState();
        XbdRouter.build("/home/stock/in/onlyWaybillNoSubmit").navigation(StockOnlyWaybillNoBarScanActivity.this, 345);
    }

    @Override
    public void handleBackPress(OnBackPressedCallback onBackPressedCallback) {
        checkExitConfirm();
    }

    @Override
    public void handleRecognizedText(String text) {
    }

    @Override
    public void onResume() {
        super.onResume();
        PhotoHelper.refreshPhotoNum(getViewModel());

        if (Enums.ScanDevice.CAMERA_DEVICE == scanDevice) {
            if (AppUtils.hasPermissions(this, new String[]{Manifest.permission.CAMERA})) {
                binding.cameraView.startScanning(scanType);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // In camera mode the camera is left previewing rather than scanning while paused; onResume
        // restarts scanning only if camera permission is still held.
        if (Enums.ScanDevice.CAMERA_DEVICE == scanDevice) binding.cameraView.startPreview();
    }

    @Override
    public void onDestroy() {
        // The dialog listener is cleared first so the view model cannot call back into a destroyed
        // activity.
        getViewModel().setDialogStateListener(null);
        OssImageHelper.release(this);

        // 移除监听
        if (null != layoutListener) {
            binding.viewScanArea.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }
        // The layout listener is removed before super.onDestroy while the view tree is still
        // reachable.
        super.onDestroy();

        barManager = null;
    }

    @Override
    public void onKeyboardAction(boolean isShow, int height) {
        if (isShow) {
            AppHelper.adjustLayoutForKeyboard(this, isShow, height, binding.layoutBottom, UiUtils.dpToPx(this, 20));
        } else {
            // Hiding the keyboard is applied 200 ms later so the layout settles before padding is
            // restored; showing adjusts at once with a 20 dp margin.
            AppExecutors.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    AppHelper.adjustLayoutForKeyboard(StockOnlyWaybillNoBarScanActivity.this,
                            isShow, height, binding.layoutBottom, UiUtils.dpToPx(StockOnlyWaybillNoBarScanActivity.this, 20));
                }
            }, 200);
        }
    }

    public final void bindObservers() {
        getViewModel().getNumberDisabled().observe(this, this::onNumberDisableChanged);
        getViewModel().setDialogStateListener(state -> {
            if (state != null) {
                showDialogState(state);
            }
        });
    }

    public final void checkExitConfirm() {
        int submitCount = getViewModel().getSubmitCount().n8();
        // Only when packages are counted in this session is the user asked to save; with zero the
        // page just closes.
        if (submitCount > 0) {
            DialogUtils.showDialog(this,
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
        // The page closes only after a successful save, and then 100 ms later; a failed save keeps
        // the page open.
        getViewModel().saveBeforeExit(this::finishAfterDelay);
    }

    @SuppressLint("SetTextI18n")
    public final void bindViewModel() {
        RxUtils.observeChanges(this, getViewModel().getDeliveryMode().r5(1L), value -> {
            // Delivery mode 1 means home delivery; any other value selects self pickup.
            boolean isDelivery = (value == 1);
            String msg = isDelivery ? "送货上门" : "门店自提";
            binding.tvDelivery.setSelected(isDelivery);
            binding.tvSelfPickup.setSelected(!isDelivery);
            tipHelper.showTip(msg);
        });
        RxUtils.observe(this, getViewModel().getSelectedExpress(), selectedExpress -> {
            binding.layoutExpress.setEnabled(true);
            if (selectedExpress.isAuto()) {
                binding.ivExpress.setImageResource(R.drawable.icon_express_auto);
            } else {
                Glide.with(this)
                        .load(selectedExpress.getIconUrl())
                        .into(binding.ivExpress);
            }
        });
        RxUtils.observe(this, getViewModel().getStockedExpress(), value -> {
            // Once an express is fixed by a stock-in, the express picker is disabled until
            // resetInputState picks AUTO again.
            if (value.isEmpty()) return;
            // 不允许点击
            binding.layoutExpress.setEnabled(false);

            Glide.with(this)
                    .load(value.get().getIconUrl())
                    .into(binding.ivExpress);
        });
        RxUtils.observe(this, getViewModel().getWaybillText(), this::setWaybillText);

        RxUtils.observe(this, getViewModel().getNumberConfig(), result -> {
            if (result.isEmpty()) return;

            NumberConfigEntity config = result.get();
            // The config is persisted on every change, even when the on-screen fields are frozen
            // below.
            StorageUtils.saveNumberConfig(config);

            // After a successful stock-in the shown number belongs to that package, so a config
            // change must not overwrite it until the input is reset.
            if (getViewModel().isStockInDone()) return;

            binding.tvShelfNo.setText(config.getDisplayName());
            if (TextUtils.isEmpty(config.getShelfNo())) {
                binding.tvShelfNo.setVisibility(View.GONE);
                binding.ivScanShelf.setVisibility(View.GONE);
            } else {
                binding.tvShelfNo.setVisibility(View.VISIBLE);
                binding.ivScanShelf.setVisibility(View.VISIBLE);
                binding.tvShelfNo.setText(config.getShelfNo());
            }

            switch (config.getNumberType()) {
                case NONE:
                    // With no numbering the shelf field is always shown, overriding the
                    // empty-shelf check above.
                    binding.tvShelfNo.setVisibility(View.VISIBLE);
                    binding.ivScanShelf.setVisibility(View.VISIBLE);

                    binding.etNumber.setEnabled(false);
                    binding.etNumber.setDisableEvent(true);
                    break;
                // 递增、递减编号时编号可编辑
                case INCREASE:
                case DECREASE:
                    if (Enums.NumberDateType.NONE == config.getDateType()) {
                        binding.tvDayWeek.setVisibility(View.GONE);
                        InputFilter[] filters = new InputFilter[1];
                        // Length limits: 7 characters with no date part, 5 with a week date,
                        // otherwise 4.
                        filters[0] = new InputFilter.LengthFilter(7);
                        binding.etNumber.setFilters(filters);
                    } else {
                        binding.tvDayWeek.setVisibility(View.VISIBLE);
                        InputFilter[] filters = new InputFilter[1];
                        // Inside this INCREASE/DECREASE case the two last-four type checks can
                        // never match, so only the week date picks the 5-character limit.
                        if (Enums.NumberDateType.WEEK == config.getDateType()
                                || Enums.NumberType.LAST_FOUR_WAYBILLNO == config.getNumberType()
                                || Enums.NumberType.LAST_FOUR_MOBILE == config.getNumberType()) {
                            filters[0] = new InputFilter.LengthFilter(5);
                        } else {
                            filters[0] = new InputFilter.LengthFilter(4);
                        }
                        binding.etNumber.setFilters(filters);
                    }

                    binding.etNumber.clearFocus();
                    binding.etNumber.setDisableEvent(false);
                    binding.etNumber.setEnabled(true);
                    break;
                case LAST_FOUR_MOBILE:
                case LAST_FOUR_WAYBILLNO:
                case FILL:
                case FIXED_BOX:
                    if (Enums.NumberDateType.NONE == config.getDateType()) {
                        binding.tvDayWeek.setVisibility(View.GONE);
                    } else {
                        binding.tvDayWeek.setVisibility(View.VISIBLE);
                    }

                    binding.etNumber.setEnabled(false);
                    binding.etNumber.setDisableEvent(true);
                    // Fixed number modes are not typed by the user, so any earlier length filter
                    // is dropped.
                    binding.etNumber.setFilters(new InputFilter[0]);
                    break;
                default:
                    break;
            }
            if (Enums.NumberDateType.NONE != config.getDateType()) {
                binding.tvDayWeek.setText(config.getDayWeek());
            } else {
                binding.tvDayWeek.setText(null);
            }

            String number;
            // Last-four modes show the mode's name instead of a number, since the real digits come
            // from each waybill or phone.
            if (config.isLastFourMode()) {
                number = config.getNumberType().getDisplayName();
            } else {
                number = config.getNumber();
            }
            if (TextUtils.isEmpty(number)) {
                // Text is aligned to the end when empty and to the start once it holds a number.
                binding.etNumber.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            } else {
                binding.etNumber.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            }
            binding.etNumber.setText(number);
        });

        RxUtils.observeEvents(this, getViewModel().getInterceptCheck(), result -> {
            PackageCheckEntity.ThirdInterceptResult interceptResult = result.getThirdInterceptResult();
            DialogUtils.showTitleDialog(this,
                    interceptResult.getTitle(),
                    interceptResult.getMsg(),
                    "取消",
                    "确认入库",
                    DialogUtils.DialogStyle.WHITE_BLUE_CENTER,
                    () -> handleInterceptResult(interceptResult, result),
                    this::handleStockInFinished);
        });

        RxUtils.observe(this, getViewModel().getStockError(), result -> {
            if (result.isEmpty()) return;

            Pair<Integer, InStockParamEntity> errorResult = result.get();
            InStockParamEntity param = errorResult.getValue1();
            // A repeated pickup number offers to edit the number or to save again while skipping
            // the repeat check.
            if (errorResult.getValue0() == ErrorCodeEnum.SENDNO_REP_TIP.getCode()) {
                DialogUtils.showDialog(this,
                        ErrorCodeEnum.SENDNO_REP_TIP.getValue(),
                        "我知道了",
                        "去修改",
                        DialogUtils.DialogStyle.WHITE_BLUE_CENTER,
                        this::showNumberTip,
                        () -> saveSkipRepeat(param));
            } else if (errorResult.getValue0() == ErrorCodeEnum.MUL_PACK_TIP_MERGE.getCode()) {
                // A multi-package merge lets the user keep the current shelf and number or take
                // the merged ones.
                new MergeSendNoDialog(this)
                        .showWithSendNo(param.getStockBatchInfo().getSendNoWhenMerge(),
                                value -> saveMergedStock(param, value)
                        );
            }
        });

        RxUtils.observe(this, getViewModel().getStockResult(), result -> {
            if (result.isEmpty()) return;

            // 关闭键盘
            AppHelper.toggleKeyboardSimple(StockOnlyWaybillNoBarScanActivity.this, null, false);

            StockInEntity stock = result.get();
            // A repeated waybill is finished without counting it or showing its number.
            if (stock.isWaybillNoRepeat()) {
                getViewModel().completeStockIn();
                return;
            }

            getViewModel().setStockInDone(true);

            binding.etNumber.setText(getViewModel().getNumberText(stock));
            getViewModel().setStockedExpress(ExpressUtils.getExpress(stock.getEid()));

            // 录入完成数+1
            getViewModel().setSubmitCount(getViewModel().getSubmitCount().n8() + 1);

            if (null != stock.getNextNumber()) {
                getViewModel().updateNextNumber(stock.getNextNumber());
            }

            // 一票多件时显示多件信息
            StockInEntity.MultiPackage mp = stock.getMultiPackage();
            if (ConfigUtils.isMultiPackageTipEnabled() && null != mp) {
                MulPackDialog mulPackDialog = new MulPackDialog(this);
                mulPackDialog.showPackages(mp.getCount(), mp.getMultiPackageDataList());
            }

            getViewModel().completeStockIn();
        });

        RxUtils.observe(this, getViewModel().getStockSuccess(), result -> {
            if (result.isEmpty()) return;

            StockInEntity stock = result.get();

            boolean isStockPhoto = ConfigUtils.isAutoPhoto();
            LogUtils.writeLog(String.format("(UID:%s)%s，入库成功，当前是%s",
                    StorageUtils.getUid(), stock.getWaybillNo(), isStockPhoto ? "自动" : "手动"), Enums.LogType.UPLOAD);

            if (isStockPhoto) {
                // With auto photo, the frame captured during scanning is uploaded when there is
                // one; otherwise the camera is opened for a photo.
                if (getViewModel().hasCaptureBitmap()) {
                    Bitmap captureP = getViewModel().getCaptureBitmap();
                    OssImageHelper.uploadBitmap(StockOnlyWaybillNoBarScanActivity.this,
                            captureP,
                            binding.ivPhoto,
                            binding.viewUploadState, stock,
                            getViewModel().getImageParams());
                    // The captured bitmap is cleared after upload so the next package cannot reuse
                    // it.
                    getViewModel().clearCaptureBitmap();
                } else {
                    requestCameraPermission(0);
                }
            } else {
                // In manual photo mode the take-photo step is shown and the user decides.
                setStepVisibility(1);
            }
        });

        RxUtils.observeEvents(this, getViewModel().getMessage(), text -> tipHelper.showMessage(text));

        RxUtils.observe(this, getViewModel().getCountdown(), time -> {
            // Negative values mean no countdown and are ignored; zero hides it.
            if (time < 0) return;
            if (time == 0) {
                // 隐藏倒计时
                binding.cameraView.hideCountdown();
            } else {
                // 展示倒计时
                binding.cameraView.showCountdown(time);
            }
        });
        RxUtils.observeEvents(this, getViewModel().getImportDialogState(), value -> {
        });

        RxUtils.observe(this, getViewModel().getSubmitCount(), count -> {
            binding.tvSubmit.setText("提交完成（" + count + "）");
            // Submitting is possible only when at least one package is counted.
            binding.tvSubmit.setEnabled(count > 0);
        });
        RxUtils.observeEvents(this, getViewModel().getResetEvent(), this::onResetRequest);
    }

    private void onNumberDisableChanged(Boolean isDisabled) {
        binding.etNumber.setDisableEvent(isDisabled);
    }

    @Override
    public void onShelfNoSelected(ShelfNoEntity shelfNo) {
        getViewModel().selectShelfNo(shelfNo);
    }

    private void handleStockInFinished() {
        getViewModel().completeStockIn();
    }

    /**
     * 设置运单号
     */
    private void setWaybillText(String text) throws Exception {
        binding.etWaybillNo.setText(text);
    }

    private void showNumberTip() {
        AppHelper.toggleKeyboardSimple(StockOnlyWaybillNoBarScanActivity.this, binding.etNumber, true);
    }

    private void saveSkipRepeat(InStockParamEntity param) {
        getViewModel().saveStock(Enums.SaveStockType.SkipTipSendNoRep, param);
    }

    private void saveMergedStock(InStockParamEntity param,
                                 boolean isNewDefaultSendNo) {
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
        // The skip type is an enum constant, so these values are set on a shared object and stay
        // there until the next call changes them.
        type.setSkipTipMulPackMergeValues(isNewDefaultSendNo,
                tempDefaultShelfNo,
                tempDefaultNumber);
        getViewModel().saveStock(type, param);
    }

    private void handleInterceptResult(PackageCheckEntity.ThirdInterceptResult interceptResult,
                                       PackageCheckEntity entity) {
        // An intercepted waybill is also flagged for an express push before stocking in; a
        // reminder stocks in unchanged; any other code just ends the flow.
        if (Enums.WaybillType.INTERCEPT == interceptResult.getCode()) {
            entity.getThirdInterceptResult().setSetExpressPushBecauseThirdInter(true);
            getViewModel().stockInWithIntercept(entity.getThirdInterceptResult());
        } else if (Enums.WaybillType.REMINDER == interceptResult.getCode()) {
            getViewModel().stockInWithIntercept(entity.getThirdInterceptResult());
        } else {
            getViewModel().completeStockIn();
        }
    }

    /**
     * Synchronized so camera, gun and manual inputs cannot start two stock-ins at once on this
     * activity.
     */
    public synchronized void submitWaybill(String waybillNo,
                                           @Nullable String mobile,
                                           Bitmap bitmapPath,
                                           boolean isManualInput) {
        // Once the last photo step is done, the stock-in goes straight through; otherwise
        // PhotoHelper must clear the pending photo first.
        if (getViewModel().isPhotoDone()) {
            getViewModel().stockIn(waybillNo, mobile, bitmapPath, isManualInput);
        } else {
            PhotoHelper.checkBeforeStock(StockOnlyWaybillNoBarScanActivity.this, mobile, getViewModel().getImageParams(),
                    () -> saveWithPhoto(waybillNo, mobile, bitmapPath, isManualInput));
        }
    }

    public void submitWaybillBarcode(String waybillNo,
                                     @Nullable String mobile,
                                     String barcode) {
        PhotoHelper.checkBeforeStock(StockOnlyWaybillNoBarScanActivity.this, mobile, getViewModel().getImageParams(),
                () -> saveWaybill(waybillNo, mobile, barcode));
    }

    private void onBarcodeResult(BarcodeResult result) {
        resetInputState();
        // A gun result with an image is stocked by image without a phone number; otherwise the
        // scanned phone is sent.
        if (!TextUtils.isEmpty(result.imagePath)) {
            submitWaybillBarcode(result.waybillNo, null, result.imagePath);
        } else {
            submitWaybillBarcode(result.waybillNo, result.mobile, null);
        }
    }

    private void saveWaybill(String waybillId, String mobile, String barcode) {
        getViewModel().stockInWithImage(waybillId, mobile, barcode);
    }

    private void saveWithPhoto(String waybillId, String mobile, Bitmap path, boolean isManualInput) {
        getViewModel().stockIn(waybillId, mobile, path, isManualInput);
    }

    private void finishAfterDelay(boolean isSuccess, Boolean data) {
        if (isSuccess) {
            // The short delay lets the save result show before the page closes.
            AppExecutors.getInstance().postDelayed(this::finish, 100);
        }
    }

    public void requestCameraPermission(int permissionIndex) {
        AppHelper.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, () -> openCameraForPhoto());
    }

    private void onResetRequest(Boolean isReset) {
        if (Boolean.FALSE.equals(isReset)) return;
        resetInputState();
    }

    public ActivityResultLauncher<Intent> photoLauncher;

    public final void setStepVisibility(int step) {
        if (step == 1) {
            binding.layoutPhoto.setVisibility(View.VISIBLE);
            binding.ivPhoto.setVisibility(View.GONE);
            binding.tvTakePhoto.setVisibility(View.VISIBLE);
        } else if (step == 2) {
            binding.layoutPhoto.setVisibility(View.GONE);
            binding.ivPhoto.setVisibility(View.GONE);
            binding.tvTakePhoto.setVisibility(View.GONE);
        }
    }

    /**
     * 重置状态
     */
    public final void resetInputState() {
        // Nothing is reset while a photo step is still pending, so the last package's express,
        // number and photo state stay until it finishes.
        if (!getViewModel().isPhotoDone()) return;
        getViewModel().selectExpress(ExpressEntity.AUTO);
        getViewModel().setStockInDone(false);
        // Assumes a number config has loaded; resetting with none present would fail on get().
        getViewModel().resetNumber(getViewModel().getNumberConfig().n8().get());

        setStepVisibility(2);
        getViewModel().resetWaybill();
        getViewModel().setCapturing(false);
    }

    private void handleWaybillInput(String s, boolean isFromScan) {
        if (isFromScan) {
            // A scanned waybill replaces any earlier camera frame, so an old capture is never
            // uploaded with it.
            getViewModel().clearCaptureBitmap();
            if (RegexUtils.isWaybillNo(s)) {
                submitWaybill(s, null, null, false);
            } else {
                // Invalid scanned text is cleared from the field; empty text is ignored without a
                // warning.
                if (!TextUtils.isEmpty(s)) {
                    ToasterHelper.showText("运单号格式不正确");
                    binding.etWaybillNo.setText(null);
                }
            }
        }
    }

    private void handleScannedText(String s, boolean isFromScan) {
        if (isFromScan) {
            // While the photo step is done the scan updates the upcoming number; otherwise it sets
            // the current one.
            if (getViewModel().isPhotoDone()) {
                getViewModel().updateNumber(s);
            } else {
                getViewModel().setNumber(s);
            }
        }
    }

    private void onUploadEvent(UploadEvent event) throws Exception {
        // Only upload events with flag 18 that belong to the photo currently shown store their
        // returned URL on it, which the preview then opens.
        if (event.getFlag() == 18) {
            String itemId = CommonHelper.getKeyTag(binding.ivPhoto);
            if (TextUtils.isEmpty(itemId)) return;
            if (!itemId.equals(event.getBusinessId())) return;
            CommonHelper.setUrlTag(binding.ivPhoto,
                    event.getCallbackResult());
        }
    }

    @Override
    public void onValidCodeInput(String validCode) {
    }
}
