/*
 * Runs the scan-while-stocking screen. A camera preview decodes a waybill barcode and, in
 * double-scan mode, a mobile or privacy number, while typed, keyboard, voice and external-scanner
 * input all go through the same submitScan path. submitScan first runs the photo quota check and
 * then hands the waybill, number and preview bitmap to the view model, whose subjects and live
 * data drive the rest of the screen: the number configuration, the stocked item in the side bar,
 * error codes that open follow-up dialogs, spoken messages and the countdown that resumes
 * scanning. After a successful stock-in the activity saves the preview bitmap, opens the camera or
 * shows a take-photo button, and later upload events store the photo URL on the photo view for
 * preview. Side-bar buttons revoke, edit, remark or rename the current item, and results from
 * launched screens come back by request code in onActivityResult.
 */
package com.renrobex.home.ui.stockin;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.renrobex.base.AppHelper;
import com.renrobex.base.RxJavaHelper;
import com.renrobex.base.RxNullable;
import com.renrobex.base.ToasterHelper;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.constant.ErrorCodeEnum;
import com.renrobex.base.entity.DialogState;
import com.renrobex.base.event.MsgEvent;
import com.renrobex.base.event.UploadEvent;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.entity.customer.CustomerEntity;
import com.renrobex.base.request.entity.express.ExpressEntity;
import com.renrobex.base.request.entity.label.LabelEntity;
import com.renrobex.base.request.entity.sendno.NumberConfigEntity;
import com.renrobex.base.request.entity.sendno.ShelfNoEntity;
import com.renrobex.base.request.entity.stock.PicListData;
import com.renrobex.base.request.entity.stockin.InStockParamEntity;
import com.renrobex.base.request.entity.stockin.PackageCheckEntity;
import com.renrobex.base.request.entity.stockin.StockInEntity;
import com.renrobex.base.request.entity.thirdinfo.ThirdInfoEntity;
import com.renrobex.base.router.service.HomeService;
import com.renrobex.base.router.service.MainService;
import com.renrobex.base.upload.OssImageHelper;
import com.renrobex.base.upload.OssUploadHelper;
import com.renrobex.base.upload.PhotoHelper;
import com.renrobex.base.utils.BusinessHelper;
import com.renrobex.base.utils.ConfigUtils;
import com.renrobex.base.utils.DialogUtils;
import com.renrobex.base.utils.ExpressUtils;
import com.renrobex.base.utils.LogUtils;
import com.renrobex.base.utils.RegexUtils;
import com.renrobex.base.utils.RxUtils;
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.home.BR;
import com.renrobex.home.R;
import com.renrobex.home.databinding.ActivityStockInScanBinding;
import com.renrobex.home.dialog.ImagePreviewDialog;
import com.renrobex.home.dialog.MergeSendNoDialog;
import com.renrobex.home.dialog.MulPackDialog;
import com.renrobex.home.dialog.PrivacyMatchingDialog;
import com.renrobex.home.dialog.SelectExpressDialog;
import com.renrobex.home.dialog.SelectLabelDialog;
import com.renrobex.home.dialog.StockEditDialog;
import com.renrobex.home.utils.CustomerUtils;
import com.renrobex.home.utils.PositionUtils;
import com.renrobex.home.viewmodel.stockin.StockInScanViewModel;
import com.pelvaren.architecture.router.XbdBundle;
import com.pelvaren.architecture.router.XbdRouter;
import com.pelvaren.camera.widget.camera.CameraAreaView;
import com.pelvaren.custom.helper.CommonHelper;
import com.pelvaren.custom.keyboard.listener.KeyboardListener;
import com.pelvaren.custom.keyboard.type.KeyboardType;
import com.pelvaren.custom.rxbus.RxBus;
import com.pelvaren.custom.thread.AppExecutors;
import com.pelvaren.custom.thread.UiUtils;
import com.pelvaren.custom.utils.AppUtils;
import com.pelvaren.custom.utils.EditTextUtils;
import com.pelvaren.scan.intenal.ScanType;
import com.pelvaren.scan.intenal.callback.DetectorCallback;
import com.pelvaren.scan.intenal.entity.DetectorResultEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.javatuples.Pair;

/**
 * 入库 - 扫单入库
 */
@Route(path = "/home/stock/in/scan")
public class StockInScanActivity extends BaseStockInActivity<ActivityStockInScanBinding, StockInScanViewModel> {
    /**
     * Current decode mode for the camera preview. initView restores it from the stored single-scan
     * preference, toggleScanType flips it only when the preview accepts the switch, and every
     * startScan call passes it on.
     */
    public ScanType scanType;
    /**
     * Launcher for the capture screen opened by openCamera; its result is delivered to
     * onPhotoResult.
     */
    public ActivityResultLauncher<Intent> photoLauncher;

    @Override
    public int getLayoutId() {
        return R.layout.activity_stock_in_scan;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    /**
     * Attaches all observers first and only then starts the number-config, label, express and
     * third-info loads, so handlers are already subscribed when the results of those loads are
     * published.
     */
    @Override
    public void initData() {
        super.initData();
        observeViewModel();
        observeViewModelEvents();
        observePackageCheck();
        getViewModel().loadNumberConfig(true, false);
        getViewModel().requestLabels(null);
        // After the express list is fetched, onExpressListLoaded asks the view model to check the
        // express brand whatever the success flag or list contents.
        ExpressUtils.fetchExpressSecondList(getViewModel(), (action, response) -> onExpressListLoaded(action, response));
        getViewModel().loadThirdInfos(null);
    }

    /**
     * 初始化监听
     */
    @Override
    public void initListener() {
        super.initListener();
        bindClickListeners();

        // The three edit fields report edits through setOnEditListener with a fromKeyboard flag;
        // each handler below does nothing unless that flag is true.
        binding.etExpressNo.setOnEditListener((data, fromKeyboard) -> onWaybillScanned(data, fromKeyboard));
        binding.etMobile.setOnEditListener((data, fromKeyboard) -> onMobileScanned(data, fromKeyboard));
        binding.etNumber.setOnEditListener((data, fromKeyboard) -> onNumberEdited(data, fromKeyboard));
        // Bus events are observed on the main thread and disposed when the activity is destroyed.
        // The error handlers have empty bodies, so a failing event is dropped without any message.
        RxBus.getInstance().from(this).observe(MsgEvent.class)
                .subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).convert(bindLifecycleToDestroy())
                .subscribe(this::onMobileMsgEvent, StockInScanActivity::onMsgError);
        RxBus.getInstance().from(this).observe(UploadEvent.class)
                .subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).convert(bindLifecycleToDestroy())
                .subscribe(this::onUploadEvent, StockInScanActivity::onUploadError);
    }

    @Override
    public void initView() {
        super.initView();
        ImmersionBar.with(this).fitsSystemWindows(false).statusBarDarkFont(false).navigationBarColor(R.color.white).init();

        // The subtitle starts as store pickup; onDeliveryTypeChanged replaces it after the first
        // delivery-status change.
        binding.toolbarStock.tvTitle.setText("边扫边入");
        binding.toolbarStock.tvSubTitle.setText("门店自提");
        // The custom keyboard is set up only when the manager exists: the mobile field gets the
        // numeric layout and the waybill and number fields get the other layout.
        if (xbdKeyboardManager != null) {
            xbdKeyboardManager.attach(binding.etExpressNo, KeyboardType.OTHER);
            xbdKeyboardManager.attach(binding.etMobile, KeyboardType.NUMERIC);
            xbdKeyboardManager.attach(binding.etNumber, KeyboardType.OTHER);
            // While a key is shown, the bottom bar is raised above the other layers and takes the
            // value passed to onKey as its bottom padding. On close, the side bar and photo layer
            // return to the front and the padding goes back to 0.
            xbdKeyboardManager.setKeyboardListener(new KeyboardListener() {
                @Override
                public void onClose() {
                    bringPanelToFront(false);
                    binding.llBottom.setPadding(binding.llBottom.getPaddingLeft(),
                            binding.llBottom.getPaddingTop(), binding.llBottom.getPaddingRight(), 0);
                }

                @Override
                public void onKey(int key) {
                    bringPanelToFront(true);
                    binding.llBottom.setPadding(binding.llBottom.getPaddingLeft(),
                            binding.llBottom.getPaddingTop(), binding.llBottom.getPaddingRight(), key);
                }
            });
            xbdKeyboardManager.createKeyboard();
        }
        binding.cvPreview.setDetectorCallback(new DetectorCallback() {
            @Override
            public void onMessage(boolean bResult, String strMessage) {
                // Any message from the detector, whatever its flag or text, is shown as the
                // initialisation-failure toast.
                ToasterHelper.showError("初始化失败");
            }

            @Override
            public void onResult(@NonNull DetectorResultEntity resultEntity) {
                // Prefers the plain mobile, then the privacy number, then an empty string; for
                // example an empty mobile with privacy value "p" gives "p", and both empty gives
                // "".
                String mobile = !TextUtils.isEmpty(resultEntity.getMobile()) ? resultEntity.getMobile()
                        : !TextUtils.isEmpty(resultEntity.getPrivacyMobile()) ? resultEntity.getPrivacyMobile() : "";
                // Detector results enter with isInput false and with the decoded frame converted
                // to a bitmap as the picture.
                submitScan(resultEntity.getBarcode(), mobile, OssImageHelper.detectorResultToBitmap(resultEntity), false);
            }
        });
        // Restores the mode last saved by toggleScanType: a stored single-scan flag means barcode
        // only, otherwise barcode plus mobile or privacy number.
        scanType = StorageUtils.isScanInSingle() ? ScanType.BARCODE : ScanType.BARCODE_AND_MOBILE_OR_PRIVACY;
        // Scanning starts only once camera permission is granted; onResume restarts it when the
        // permission is already held.
        AppHelper.requestPermissions(this, new String[]{"android.permission.CAMERA"}, () -> startScan());
        // The camera area is measured from clArea, so it must wait until layout has given that
        // view its size.
        UiUtils.doOnLayout(binding.clArea, this::setupCameraArea);
        // registerForActivityResult must be called before the activity reaches the STARTED state,
        // so this registration has to stay in setup code that runs that early rather than move
        // into a click handler.
        photoLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                this::onPhotoResult);

        // Reads and shows the printer status now; refreshBindings repeats the same two calls when
        // the home or print-settings screen returns OK.
        getViewModel().refreshPrinterStatus();
        getViewModel().updatePrintStatusView(binding.llPrint, binding.ivPrint, binding.tvPrintStatus);
        CommonHelper.setFocusableGroup(binding.focusLayout);
    }

    /**
     * Wires every tappable view to its handler through RxUtils. The toolbar icon and the setting
     * icon both open the same home stock-in screen with request code 80.
     */
    @SuppressLint("SetTextI18n")
    public final void bindClickListeners() {
        RxUtils.onClick(this, binding.toolbarStock.llBack, this::finishPage);
        RxUtils.onClick(this, binding.toolbarStock.ivFlash, this::onFlashToggle);
        RxUtils.onClick(this, binding.toolbarStock.ivIcon, this::openHomeForResult);
        RxUtils.onClick(this, binding.toolbarStock.ivSetting, this::openHomeForResult);
        RxUtils.onClick(this, binding.expressLayout, this::onSelectExpress);
        // Each change to the waybill text re-evaluates whether the get-privacy button should be
        // visible.
        RxUtils.onTextChanged(this, binding.etExpressNo, this::updateWaybillHint);
        binding.etMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only small insertions near the start are expanded: one to four characters
                // inserted at an index below 4. Text that becomes exactly "1*" is filled out to
                // "1******", and text the regex accepts as a mobile prefix gets "***" appended.
                if (count > 0 && start < 4 && count <= 4) {
                    if ("1*".equals(s.toString())) {
                        EditTextUtils.replaceText(binding.etMobile, "1******");
                    } else if (RegexUtils.isMobilePrefix(s)) {
                        EditTextUtils.replaceText(binding.etMobile, s + "***");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // After every change, suggestions for the current mobile text are shown under the
                // mobile field.
                showMobileSuggestions(binding.etMobile, s.toString());
            }
        });
        RxUtils.onClick(this, binding.flScan, this::onScanWaybill);
        RxUtils.onClick(this, binding.flVoice, this::onRecordAudioClicked);
        RxUtils.onClick(this, binding.llGetPrivacy, this::onSubmitWaybillClicked);
        RxUtils.onClick(this, binding.llSendnoSetting, this::onSendNoSettingClicked);
        RxUtils.onClick(this, binding.tvShelfNo, this::onShelfNoConfirm);
        RxUtils.onClick(this, binding.ivScan, this::onScanShelfNo);
        RxUtils.onClick(this, binding.toolbarStock.llTitle, this::onSetPickup);
        RxUtils.onClick(this, binding.tvNotNotify, this::onNoNoticeClicked);
        RxUtils.onClick(this, binding.tvNoPush, this::onClearRecords);
        RxUtils.onClick(this, binding.tvLabel, this::onLabelClicked);
        RxUtils.onClick(this, binding.llPrint, this::onPrintSettings);
        RxUtils.onClick(this, binding.llSideBar, this::onClosePanel);
        RxUtils.onClick(this, binding.viewStockInfo.revokeButton, this::onRevokeClicked);
        RxUtils.onClick(this, binding.viewStockInfo.remarkButton, this::onRemarkClicked);
        RxUtils.onClick(this, binding.viewStockInfo.editButton, this::onEditStock);
        RxUtils.onClick(this, binding.viewStockInfo.mobileButton, this::onSubmitWaybill);
        RxUtils.onClick(this, binding.rlTakePhoto, this::onTakePhoto);
        RxUtils.onClick(this, binding.rlPhoto, this::onPreviewImage);
        RxUtils.onClick(this, binding.llSwitchSingle, this::onToggleScanType);
        RxUtils.onClick(this, binding.addressLayout, this::onPositionClicked);
    }

    /**
     * 观察数据
     */
    public final void observeViewModel() {
        // The number-not-set flag toggles whether the number field raises edit events. The dialog
        // handler set here is cleared again in onDestroy.
        getViewModel().getNumberNotSet().observe(this, this::onDisableEventChanged);
        getViewModel().setDialogHandler(this::onDialogStateChanged);
    }

    /**
     * 观察ViewModel事件
     */
    public final void observeViewModelEvents() {
        // skip(1) drops the first emitted delivery status, so the subtitle set in initView stays
        // and nothing is spoken for the starting value.
        RxUtils.subscribeOnMain(this, getViewModel().getSmpsStatus().skip(1L), this::onDeliveryTypeChanged);
        RxUtils.subscribe(this, getViewModel().getMsgSendStatus(), this::onNoNoticeChanged);
        RxUtils.subscribe(this, getViewModel().getExpressPush(), this::onNoCodChanged);
        RxUtils.subscribe(this, getViewModel().getLabel(), this::onLabelChanged);
        RxUtils.subscribe(this, getViewModel().getWaybillNo(), this::onWaybillNoUpdated);
        RxUtils.subscribe(this, getViewModel().getMobile(), this::setMobileText);
        RxUtils.subscribe(this, getViewModel().getNumberConfig(), this::onNumberConfigChanged);
        RxUtils.subscribeEvent(this, getViewModel().getPackageCheckSubject(), this::onThirdInterceptResult);
        // Stock-in failures arrive as a nullable pair of error code and submitted parameters, and
        // onStockInError chooses the follow-up dialog.
        RxUtils.subscribe(this, getViewModel().getPairSubject(), this::onStockInError);
        RxUtils.subscribe(this, getViewModel().getStockInSubject(), this::onStockInfoLoaded);
        // Each successful stock-in triggers the photo step in onStockInSuccess.
        RxUtils.subscribe(this, getViewModel().getCurrentStockInSubject(), this::onStockInSuccess);
        RxUtils.subscribeEvent(this, getViewModel().getMessageSubject(), this::speakMessage);
        // Countdown values decide when the camera resumes decoding after a scan.
        RxUtils.subscribe(this, getViewModel().getDelayMillis(), this::onScanCountdown);
        RxUtils.subscribe(this, getViewModel().getThirdInfoSubject(), this::onThirdInfoLoaded);
        RxUtils.subscribe(this, getViewModel().getThirdInfoCount(), this::onPackageCountChanged);
        // Dismiss events are consumed by an empty handler.
        RxUtils.subscribeEvent(this, getViewModel().getDialogDismiss(), StockInScanActivity::ignoreBoolean);
    }

    /**
     * 观察密文手机号匹配请求
     */
    public final void observePackageCheck() {
        // throttleFirst passes the first privacy request in each 500 ms window and drops the rest,
        // so a burst of requests opens at most one matching flow per window. The subscription is
        // bound to the lifecycle and ends with it.
        getViewModel().secretWaybillRequest
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .compose(RxJavaHelper::ioToMainThread)
                .as(bindLifecycle())
                .subscribe(this::onPackageChecked);
    }

    /**
     * 扫码结果处理
     *
     * @param param     运单号
     * @param number    手机号/密文
     * @param secretMap 密图
     * @param isInput   是否输入
     */
    public synchronized void submitScan(String param, @Nullable String number, Bitmap secretMap, boolean isInput) {
        // Only starts the photo quota check and passes onPhotoSubmitted as the continuation, so
        // the view model's onScanInput is reached only through that callback. The method is
        // synchronized on the activity because the detector callback and several UI handlers all
        // call it.
        PhotoHelper.checkInboundPhotoQuota(this, number, getViewModel().getSourceType(),
                () -> onPhotoSubmitted(param, number, secretMap, isInput));
    }

    @Override
    public void onValidCodeInput(String mobile) {
        // A valid code is ignored while the view model already holds stock parameters. Otherwise
        // the code goes into the mobile field and is submitted with the current waybill text and
        // preview bitmap.
        if (getViewModel().hasStockParams()) {
            return;
        }
        binding.etMobile.setText(mobile);
        submitScan(AppHelper.getEditTextString(binding.etExpressNo), mobile, getViewModel().getPreviewBitmap(), false);
    }

    @Override
    public void onKeyboardAction(boolean show, int height) {
        // Raising the bottom bar happens at once for both cases. A shown keyboard shifts the
        // layout immediately with a 20 dp margin, while a hidden keyboard restores it 200 ms later
        // on the main thread.
        bringPanelToFront(show);
        if (show) {
            AppHelper.adjustLayoutForKeyboard(this, show, height, binding.llBottom, UiUtils.dp2px(this, 20));
        } else {
            // 延迟调整布局
            AppExecutors.getInstance().postToMainThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    AppHelper.adjustLayoutForKeyboard(StockInScanActivity.this, show, height, binding.llBottom, UiUtils.dp2px(StockInScanActivity.this, 20));
                }
            }, 200L);
        }
    }

    /**
     * Sets layer order with bringToFront, where each later call ends on top. Passing true puts the
     * bottom bar above everything; false puts the side bar up and then the photo layer above it.
     */
    public final void bringPanelToFront(boolean afterBottomLayout) {
        if (afterBottomLayout) {
            binding.llBottom.bringToFront();
        } else {
            binding.llSideBar.bringToFront();
            binding.flPhoto.bringToFront();
        }
    }

    /**
     * 切换拍照布局显示状态
     *
     * @param panelState 1=显示拍照布局和拍照按钮, 2=隐藏拍照布局
     */
    public final void setPanelState(int panelState) {
        // Values other than 1 and 2 leave every view unchanged; state 1 keeps the captured-photo
        // view hidden and shows only the take-photo button.
        switch (panelState) {
            case 1: {
                binding.flPhoto.setVisibility(View.VISIBLE);
                binding.rlPhoto.setVisibility(View.GONE);
                binding.rlTakePhoto.setVisibility(View.VISIBLE);
                break;
            }
            case 2: {
                binding.flPhoto.setVisibility(View.GONE);
                binding.rlPhoto.setVisibility(View.GONE);
                binding.rlTakePhoto.setVisibility(View.GONE);
                break;
            }
        }
    }

    public final void updateCustomerInfo(@Nullable CustomerEntity customerEntity, String mobile, String customerName) {
        // Does nothing while the side bar is hidden. A null entity is looked up by mobile, and the
        // same entity, found or not, also feeds the tag view.
        if (View.VISIBLE != binding.llSideBar.getVisibility()) {
            return;
        }
        if (customerEntity == null) {
            customerEntity = CustomerUtils.getCustomerByMobile(mobile);
        }
        CustomerUtils.applyCustomerView(this, binding.viewStockInfo.customerLayout, binding.viewStockInfo.customerInfo.iconView,
                binding.viewStockInfo.customerInfo.customerNameView, binding.viewStockInfo.customerInfo.groupFirstView,
                mobile, customerName, customerEntity);
        binding.viewStockInfo.tagView.setTagList(customerEntity);
    }

    public final void updateScanHint() {
        // The inner prompt overlay is shown only in double-scan mode, and the switch button is
        // marked selected only in single-scan mode.
        binding.cvPreview.setHasPromptDefaultOverlayInner(ScanType.BARCODE != scanType);
        binding.llSwitchSingle.setSelected(ScanType.BARCODE == scanType);
        binding.tvScanTips.setText(ScanType.BARCODE == scanType ? "请扫描单号"
                : "请将手机号靠近红线");
    }

    public final void toggleScanType() {
        ScanType newScanType = ScanType.BARCODE == scanType ? ScanType.BARCODE_AND_MOBILE_OR_PRIVACY
                : ScanType.BARCODE;
        // The new mode is applied only when the preview reports a successful switch; otherwise
        // scanType, the hint, the voice prompt and the stored preference all stay as they were.
        if (binding.cvPreview.switchScanType(newScanType)) {
            scanType = newScanType;
            updateScanHint();
            if (ScanType.BARCODE == scanType) {
                ttsManager.speak("切换单扫，请将运单号条码放在扫描框内");
            } else if (ScanType.BARCODE_AND_MOBILE_OR_PRIVACY == scanType) {
                ttsManager.speak("切换双扫，请将手机号放在扫描框内");
            }
            // Stores true for single-scan, which initView reads on the next start to choose the
            // same mode.
            StorageUtils.saveScanInSingle(ScanType.BARCODE == scanType);
        }
    }

    @Override
    public void onShelfNoSelected(ShelfNoEntity shelfNoEntity) {
        getViewModel().setShelfNo(shelfNoEntity);
    }

    @Override
    public void doSearch(String result) {
        // A search result is submitted as the number, together with the current waybill text and
        // preview bitmap, and marked as typed input.
        submitScan(AppHelper.getEditTextString(binding.etExpressNo), result, getViewModel().getPreviewBitmap(), true);
    }

    public void requestCameraPermission(int mode) {
        AppHelper.requestPermissions(this, new String[]{"android.permission.CAMERA"}, () -> openCamera());
    }

    void startScan() {
        binding.cvPreview.startScan(scanType);
    }

    void startVoiceInput() {
        speechRecognizerManager.startRecognition();
    }

    void onNumberEdited(String data, boolean fromKeyboard) {
        // Only edits typed on the keyboard are passed to the view model as the new number.
        if (fromKeyboard) {
            getViewModel().updateNumber(data);
        }
    }

    private void onDeliveryTypeChanged(Integer smps) throws Exception {
        String msg;
        // Status 1 selects the home-delivery text and every other value falls back to store
        // pickup; the chosen text is both shown and spoken.
        if (smps == 1) {
            msg = "送货上门";
        } else {
            msg = "门店自提";
        }
        binding.toolbarStock.tvSubTitle.setText(msg);
        ttsManager.speak(msg);
    }

    private void onNoNoticeChanged(Integer status) throws Exception {
        // Only status 1 marks the no-notice toggle as selected, and the spoken prompt plays only
        // when it ends up selected.
        binding.tvNotNotify.setSelected(status == 1);
        if (binding.tvNotNotify.isSelected()) {
            ttsManager.speak("入库不通知");
        }
    }

    private void onNoCodChanged(Boolean codStatus) throws Exception {
        binding.tvNoPush.setSelected(codStatus);
        if (Boolean.TRUE.equals(codStatus)) {
            ttsManager.speak("入库不代收");
        }
    }

    private void onLabelChanged(RxNullable labelOpt) throws Exception {
        // An empty label value is ignored, so the previous label text stays visible.
        if (labelOpt.isNull()) {
            return;
        }
        LabelEntity label = (LabelEntity) labelOpt.getValue();
        binding.tvLabel.setText(label.getLabelName());
    }

    private void onWaybillNoUpdated(String newWaybillNo) throws Exception {
        // A waybill set by the view model also hides the get-privacy button.
        binding.etExpressNo.setText(newWaybillNo);
        if (View.GONE != binding.llGetPrivacy.getVisibility()) {
            binding.llGetPrivacy.setVisibility(View.GONE);
        }
    }

    private void setMobileText(String mobile) throws Exception {
        binding.etMobile.setText(mobile);
    }

    private void onNumberConfigChanged(RxNullable numberConfigOpt) throws Exception {
        if (numberConfigOpt.isNull()) {
            return;
        }
        NumberConfigEntity numberConfig = (NumberConfigEntity) numberConfigOpt.getValue();
        // The configuration is persisted before the views are updated from it.
        StorageUtils.saveNumberConfig(numberConfig);
        // The display name is shown first and is replaced by the shelf number when the
        // configuration has one; an empty shelf number hides both the shelf text and its scan
        // icon.
        binding.tvShelfNo.setText(numberConfig.getDisplayName());
        if (TextUtils.isEmpty(numberConfig.getShelfNo())) {
            binding.tvShelfNo.setVisibility(View.GONE);
            binding.ivScan.setVisibility(View.GONE);
        } else {
            binding.tvShelfNo.setVisibility(View.VISIBLE);
            binding.ivScan.setVisibility(View.VISIBLE);
            binding.tvShelfNo.setText(numberConfig.getShelfNo());
        }
        switch (numberConfig.getNumberType()) {
            // With no number type, the shelf controls are shown whatever the shelf number is, and
            // the number field is disabled. Neither the date label nor the input filters are
            // touched here.
            case NONE: {
                binding.tvShelfNo.setVisibility(View.VISIBLE);
                binding.ivScan.setVisibility(View.VISIBLE);
                binding.etNumber.setEnabled(false);
                binding.etNumber.setDisableEvent(true);
                break;
            }
            // For these types the number is not typed, so the field is disabled with its filters
            // cleared, and the date label shows unless the date type is none.
            case LAST_FOUR_MOBILE:
            case LAST_FOUR_WAYBILLNO:
            case FILL:
            case FIXED_BOX: {
                if (Enums.NumberDateType.NONE == numberConfig.getDateType()) {
                    binding.tvTime.setVisibility(View.GONE);
                } else {
                    binding.tvTime.setVisibility(View.VISIBLE);
                }
                binding.etNumber.setEnabled(false);
                binding.etNumber.setDisableEvent(true);
                binding.etNumber.setFilters(new InputFilter[0]);
                break;
            }
            // Incrementing and decrementing numbers stay editable, and the allowed length depends
            // on the date type.
            case INCREASE:
            case DECREASE: {
                if (Enums.NumberDateType.NONE == numberConfig.getDateType()) {
                    binding.tvTime.setVisibility(View.GONE);
                    InputFilter[] filters = new InputFilter[]{
                            new InputFilter.LengthFilter(7)
                    };
                    binding.etNumber.setFilters(filters);
                } else {
                    binding.tvTime.setVisibility(View.VISIBLE);
                    // Within this branch the number type is INCREASE or DECREASE, so the two
                    // last-four checks don't match; the limit is 5 for a WEEK date type and 4 for
                    // any other date type, against 7 with no date type.
                    InputFilter[] filters = new InputFilter[]{
                            new InputFilter.LengthFilter(Enums.NumberDateType.WEEK == numberConfig.getDateType()
                                    || Enums.NumberType.LAST_FOUR_WAYBILLNO == numberConfig.getNumberType()
                                    || Enums.NumberType.LAST_FOUR_MOBILE == numberConfig.getNumberType() ? 5 : 4)
                    };
                    binding.etNumber.setFilters(filters);
                }
                // Focus is cleared before the field is re-enabled.
                binding.etNumber.clearFocus();
                binding.etNumber.setDisableEvent(false);
                binding.etNumber.setEnabled(true);
                break;
            }
            default:
                break;
        }
        // The date text is filled only for a real date type and cleared otherwise.
        if (Enums.NumberDateType.NONE != numberConfig.getDateType()) {
            binding.tvTime.setText(numberConfig.getDayWeek());
        } else {
            binding.tvTime.setText(null);
        }
        // Last-four modes show the number type's display name instead of a number. Empty text is
        // right-aligned and any other text left-aligned; for example "" gives END with vertical
        // centring.
        String number = numberConfig.isLastFourMode() ? numberConfig.getNumberType().getDisplayName() : numberConfig.getNumber();
        binding.etNumber.setGravity(TextUtils.isEmpty(number) ? Gravity.END | Gravity.CENTER_VERTICAL
                : Gravity.START | Gravity.CENTER_VERTICAL);
        binding.etNumber.setText(number);
    }

    private void onThirdInterceptResult(PackageCheckEntity thirdWaybillTypeEntity) throws Exception {
        PackageCheckEntity.ThirdInterceptResult interceptResult = thirdWaybillTypeEntity.getThirdInterceptResult();
        // Cancelling the intercept dialog calls delayNormal, and confirming it goes to
        // onThirdInterceptConfirmed with the same entity.
        DialogUtils.showTitledDialog(StockInScanActivity.this, interceptResult.getTitle(), interceptResult.getMsg(), "取消", "确认入库",
                DialogUtils.DialogStyle.WHITE_BLUE_CENTER,
                () -> onThirdInterceptConfirmed(interceptResult, thirdWaybillTypeEntity),
                () -> onThirdInterceptCancel());
    }

    private void onThirdInterceptCancel() {
        getViewModel().delayNormal();
    }

    private void showExpressDialog(List expressEntityList) throws Exception {
        // The express dialog preselects the id of the currently selected express.
        new SelectExpressDialog(this).showExpresses(getViewModel().getSelectedExpress().getId(),
                true, expressEntityList, express -> onExpressSelected(express));
    }

    private void onSelectExpress(Object o) throws Exception {
        getViewModel().loadExpressBrands(list -> showExpressDialog(list));
    }

    private void updateWaybillHint(CharSequence seq) throws Exception {
        // The get-privacy button shows only while the waybill field has focus and its text passes
        // the waybill check; visibility is set only when it differs, in both directions.
        if (binding.etExpressNo.isFocused() && RegexUtils.isWaybillNo(seq.toString())) {
            if (View.VISIBLE != binding.llGetPrivacy.getVisibility()) {
                binding.llGetPrivacy.setVisibility(View.VISIBLE);
            }
        } else {
            if (View.GONE != binding.llGetPrivacy.getVisibility()) {
                binding.llGetPrivacy.setVisibility(View.GONE);
            }
        }
    }

    private void onMergeSendNoSelected(InStockParamEntity param, boolean merge) {
        InStockParamEntity.StockBatchInfo batchInfo = param.getStockBatchInfo();
        // Choosing merge takes the merge-time shelf number and number, otherwise the normal ones,
        // from the same batch info.
        String shelfNo = merge ? batchInfo.getShelfNoWhenMerge() : batchInfo.getShelfNo();
        InStockParamEntity.StockBatchInfo numberBatchInfo = param.getStockBatchInfo();
        String number = merge ? numberBatchInfo.getNumberWhenMerge() : numberBatchInfo.getNumber();
        Enums.SaveStockType saveType = Enums.SaveStockType.SkipTipMulPackMerge;
        // The values are written onto the enum constant, a single shared instance, and each call
        // overwrites them right before saveStock uses that constant.
        saveType.setSkipTipMulPackMergeValues(merge, shelfNo, number);
        getViewModel().saveStock(saveType, param);
    }

    private void onStockInError(RxNullable pairOpt) throws Exception {
        if (pairOpt.isNull()) {
            return;
        }
        // The first pair value is the error code and the second the submitted parameters; codes
        // other than the two handled here show nothing.
        int code = (Integer) ((Pair) pairOpt.getValue()).getValue0();
        InStockParamEntity param = (InStockParamEntity) ((Pair) pairOpt.getValue()).getValue1();
        ErrorCodeEnum sendNoRepeat = ErrorCodeEnum.SENDNO_REP_TIP;
        if (code == sendNoRepeat.getCode()) {
            // One button opens the number keyboard so the send number can be changed, and the
            // other saves again with SkipTipSendNoRep, reusing the same parameters.
            DialogUtils.showConfirmDialog(this, sendNoRepeat.getValue(), "我知道了", "去修改",
                    DialogUtils.DialogStyle.WHITE_BLUE_CENTER, () -> onEditSendNo(), () -> onSkipSendNoRepeat(param));
        } else if (code == ErrorCodeEnum.MUL_PACK_TIP_MERGE.getCode()) {
            // The merge dialog shows the merge-time send number, and the choice goes to
            // onMergeSendNoSelected.
            new MergeSendNoDialog(this).showWithSendNo(param.getStockBatchInfo().getSendNoWhenMerge(),
                    merge -> onMergeSendNoSelected(param, merge));
        }
    }

    private void onEditSendNo() {
        AppHelper.toggleKeyboardSimple(this, binding.etNumber, true);
    }

    private void onSkipSendNoRepeat(InStockParamEntity param) {
        getViewModel().saveStock(Enums.SaveStockType.SkipTipSendNoRep, param);
    }

    private void onSaveStockResult(StockInEntity currentStockIn, boolean success, HttpResult response) {
        // On success the returned entity's fields are copied into the current item with the flag
        // set to true; failure changes nothing here.
        if (success) {
            StockInEntity updatedStockIn = (StockInEntity) response.getData();
            getViewModel().copyEntityFields(currentStockIn, updatedStockIn, true);
        }
    }

    private void saveStockEntity(StockInEntity currentStockIn, String trimmedData) {
        getViewModel().updateStockIn(currentStockIn, trimmedData, (success, response) -> {
            onSaveStockResult(currentStockIn, success, response);
        });
    }

    private void onPhotoTaken(boolean accept, Boolean isSuccess, String message) {
        // Only the accept flag is read; accepting leads to the camera permission request and then
        // openCamera.
        if (accept) {
            requestCameraPermission(0);
        }
    }

    private void onToggleScanType(Object o) throws Exception {
        toggleScanType();
    }

    private void onPositionClicked(Object o) throws Exception {
        // The selector opens with the current third-party info, and the chosen entry is stored
        // through onThirdInfoSelected.
        PositionUtils.showPositionSelector(this, getViewModel(), getViewModel().getThirdInfo(), this::onThirdInfoSelected);
    }

    private void onThirdInfoSelected(ThirdInfoEntity selectedThirdInfo) {
        getViewModel().setThirdInfo(selectedThirdInfo, true);
    }

    private void onDisableEventChanged(Boolean isDisabled) {
        binding.etNumber.setDisableEvent(isDisabled);
    }

    private void onDialogStateChanged(DialogState dialogState) {
        // Null dialog states are ignored.
        if (dialogState != null) {
            showStateDialog(dialogState);
        }
    }

    private void onPhotoSubmitted(String param, String number, Bitmap secretMap, boolean isInput) {
        // From this class, the view model's onScanInput is reached only here, through the
        // submitScan quota check.
        getViewModel().onScanInput(param, number, secretMap, isInput);
    }

    public static void ignoreBoolean(Boolean ignored) throws Exception {

    }

    private void finishPage(Object o) throws Exception {
        finish();
    }

    private void onFlashToggle(Object o) throws Exception {
        // The flash icon switches to the opposite action each time, so it always offers to change
        // the current state.
        if (binding.cvPreview.isFlashOn()) {
            binding.cvPreview.setFlashMode(false);
            binding.toolbarStock.ivFlash.setBackgroundResource(R.drawable.icon_flash_open_white);
        } else {
            binding.cvPreview.setFlashMode(true);
            binding.toolbarStock.ivFlash.setBackgroundResource(R.drawable.icon_flash_close_white);
        }
    }

    private void openHomeForResult(Object o) throws Exception {
        // Opened with request code 80: an OK result refreshes the print status, and a cancelled
        // one calls delayNone.
        HomeService.openStockIn(this, 80, 0);
    }

    private void onRecordAudioClicked(Object o) throws Exception {
        // Voice recognition starts only after record-audio permission is granted.
        AppHelper.requestPermissions(this, new String[]{"android.permission.RECORD_AUDIO"}, () -> startVoiceInput());
    }

    private void onSubmitWaybillClicked(Object o) throws Exception {
        // The get-privacy button submits the waybill text with no number, using the current
        // preview bitmap.
        submitScan(AppHelper.getEditTextString(binding.etExpressNo), null, getViewModel().getPreviewBitmap(), false);
    }

    private void speakMessage(String message) throws Exception {
        ttsManager.speak(message);
    }

    private void onSetPickup(Object o) throws Exception {
        getViewModel().switchSmpsStatus(this);
    }

    private void onNoNoticeClicked(Object o) throws Exception {
        getViewModel().toggleMsgSendStatus();
    }

    private void onClearRecords(Object o) throws Exception {
        getViewModel().toggleExpressPush();
    }

    private void onLabelClicked(Object click) throws Exception {
        getViewModel().loadLabels(list -> onLabelListLoaded(list));
    }

    private void onLabelListLoaded(List labelList) throws Exception {
        // The label dialog receives the currently selected label for preselection, read from the
        // label holder's current value.
        new SelectLabelDialog(this).showLabels(getViewModel().getLabel().getValue().getValue(),
                labelList, label -> onLabelSelected(label));
    }

    private void onLabelSelected(LabelEntity label) {
        getViewModel().setLabel(label);
    }

    private void onPrintSettings(Object o) throws Exception {
        // Opened with request code 400, and an OK result refreshes the print status.
        XbdRouter.forPath("/home/print/setting").navigateForResult(this, 400);
    }

    private void onClosePanel(Object o) throws Exception {
        // Closing the side bar also hides the photo layer and clears the current item in the view
        // model.
        binding.llSideBar.setVisibility(View.GONE);
        setPanelState(2);
        getViewModel().clearEntity();
    }

    private void onMobileMsgEvent(final MsgEvent msgEvent) throws Exception {
        // Reacts only to customer-changed events. It reads the mobile shown in the side bar,
        // removes every "-" (so "a-b" becomes "ab"), and refreshes the customer area with a fresh
        // lookup; an empty display is skipped.
        if (msgEvent.getFlag() == MsgEvent.MSG_CODE_CUSTOMER_CHANGED) {
            String secret = binding.viewStockInfo.mobileText.getText().toString();
            if (TextUtils.isEmpty(secret)) {
                return;
            }
            updateCustomerInfo(null, secret.replace("-", ""), null);
        }
    }

    public static void onMsgError(Throwable e) throws Exception {

    }

    private void onRevokeClicked(Object o) throws Exception {
        // Only the confirm button runs revokeStockIn; the other button has no action.
        DialogUtils.showConfirmDialog(this, "是否确认撤销这条入库信息?", "取消", "确认",
                DialogUtils.DialogStyle.BLUE_WHITE_CENTER, () -> revokeStockIn(), null);
    }

    private void onRevokeResult(boolean success, String message) {
        // On success it speaks, resets the scan state, clears the item, hides the side bar and
        // photo layer, and calls delayNone. A failed revoke changes nothing on screen here.
        if (success) {
            ttsManager.speak("快递撤销成功");
            getViewModel().resetScanState(false, false);
            getViewModel().clearEntity();
            binding.llSideBar.setVisibility(View.GONE);
            setPanelState(2);
            getViewModel().delayNone();
        }
    }

    private void revokeStockIn() {
        StockInEntity currentStockIn = getViewModel().getStockIn();
        // With no current item nothing happens. The pending upload keyed by the item id as a
        // string is cleared before the revoke request is sent.
        if (currentStockIn == null) {
            return;
        }
        int id = currentStockIn.getId();
        OssUploadHelper.clearStockUpload("" + id);
        getViewModel().requestById(id, (success, message) -> {
            onRevokeResult(success, message);
        });
    }

    public static void onUploadError(Throwable e) throws Exception {

    }

    private void onUploadEvent(final UploadEvent uploadEvent) throws Exception {
        // Callback uploads are matched by business id against the second value stored on the photo
        // view. A match stores the callback result on that view, and onPreviewImage later reads it
        // as the image URL.
        if (uploadEvent.getFlag() == UploadEvent.FLAG_CALLBACK) {
            String secondParam = (String) CommonHelper.getCustomerSecond(binding.rlPhoto);
            if (!TextUtils.isEmpty(secondParam) && secondParam.equals(uploadEvent.getBusinessId())) {
                CommonHelper.setCustomer(binding.rlPhoto, uploadEvent.getCallbackResult());
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The preview is stopped whenever the activity pauses, and onResume starts scanning again
        // if camera permission is held.
        binding.cvPreview.stopPreview();
    }

    private void setupCameraArea() {
        // Insets the scan rectangle by the corner length on every side; for example an area 300
        // wide and 400 high at left 20, top 40 with corner 10 gives Rect(30, 50, 310, 430).
        int cornerLength = (int) (getResources().getDimension(R.dimen.m_dp_10));
        int areaWidth = binding.clArea.getWidth();
        int areaHeight = binding.clArea.getHeight();
        int left = binding.clArea.getLeft() + cornerLength;
        int top = binding.clArea.getTop() + cornerLength;
        areaWidth -= cornerLength * 2;
        areaHeight -= cornerLength * 2;
        CameraAreaView.CameraAreaConfig config = new CameraAreaView.CameraAreaConfig();
        config.setDrawCorners(true);
        config.setEnabled(true);
        config.setScanColor(16711680);
        config.setScanLineWidth(2.0F);
        config.setPositionRatioY(0.5F);
        config.setInnerMargin((int) getResources().getDimension(R.dimen.m_dp_30));
        Rect rect = new Rect(left, top, left + areaWidth, top + areaHeight);
        binding.cvPreview.setCameraAreaRect(rect, config);
        // The inner region of interest takes its height from the 90 dp dimension.
        int rectHeight = (int) (getResources().getDimension(R.dimen.m_dp_90));
        binding.cvPreview.setPortraitRoiInnerAreaHeight(rectHeight);
        // The hint is refreshed here because the camera area is only ready after layout.
        updateScanHint();
    }

    private void onPhotoResult(ActivityResult result) {
        // Acts only on RESULT_OK (-1) with data present and a current stock-in; the paths from the
        // photo array extra are uploaded against that item.
        if (result.getResultCode() == -1) {
            Intent data = result.getData();
            if (data != null) {
                LogUtils.writeLog("拍照返回", Enums.LogType.UPLOAD);
                StockInEntity stockIn = getViewModel().getStockIn();
                if (stockIn == null) {
                    return;
                }
                String[] photoPathArray = data.getStringArrayExtra("INTENT_KEY_PHOTO_ARRAY");
                List<String> photoPaths = Arrays.asList(photoPathArray);
                OssImageHelper.uploadStockInPhotos(this, photoPaths, binding.rlPhoto, binding.ivPhoto, stockIn, getViewModel().getSourceType());
            }
        }
    }

    private void onRemarkClicked(Object o) throws Exception {
        StockInEntity stockIn = getViewModel().getStockIn();
        if (stockIn == null) {
            return;
        }
        // The remark prompt is prefilled with the current remark, and the entered text goes to
        // submitRemark.
        BusinessHelper.inputRemark(this, stockIn.getRemark(), data -> {
            submitRemark(stockIn, data);
        });
    }

    private void submitRemark(StockInEntity currentEntity, String newContent) {
        // The new remark text is sent through the view model's updateWaybillNo, and the returned
        // fields are copied back only on success.
        getViewModel().updateWaybillNo(currentEntity, newContent, (success, response) -> {
            onStockEntityUpdated(currentEntity, success, response);
        });
    }

    private void onTakePhoto(Object o) throws Exception {
        // The photo step runs only when the view model holds a stock-in result, and it first
        // checks the photo count.
        if (getViewModel().hasStockInResult()) {
            PhotoHelper.requestPhotoNumWithCallback(this, getViewModel(), (accept, isSuccess, message) -> {
                onPhotoTaken(accept, isSuccess, message);
            });
        }
    }

    private void onStockEntityUpdated(StockInEntity currentEntity, boolean success, HttpResult response) {
        // On success the returned entity's fields are copied into the current item with the flag
        // set to true.
        if (success) {
            StockInEntity updatedStockIn = (StockInEntity) response.getData();
            getViewModel().copyEntityFields(currentEntity, updatedStockIn, true);
        }
    }

    /**
     * Re-reads the printer status and redraws the print status views.
     */
    private void refreshBindings() {
        getViewModel().refreshPrinterStatus();
        getViewModel().updatePrintStatusView(binding.llPrint, binding.ivPrint, binding.tvPrintStatus);
    }

    void openCamera() {
        LogUtils.writeLog("跳转相机>" + getClass().getSimpleName(), Enums.LogType.UPLOAD);
        Intent intent = MainService.createCapturePreviewIntent(this);
        // The capture screen is asked for exactly one photo; the result returns through
        // photoLauncher to onPhotoResult.
        intent.putExtra("INTENT_KEY_PHOTO_COUNT", 1);
        photoLauncher.launch(intent);
    }

    private void onEditResult(StockEditDialog dialog, StockInEntity currentStockIn, boolean success, HttpResult response) {
        // Success is judged by response.isSuccessfully rather than the success flag. A success
        // dismisses the dialog, copies fields with the flag false and speaks a confirmation; a
        // failure leaves the dialog open and lets it handle the response.
        if (response.isSuccessfully()) {
            dialog.dismiss();
            StockInEntity updatedStockIn = (StockInEntity) response.getData();
            getViewModel().copyEntityFields(currentStockIn, updatedStockIn, false);
            ttsManager.speak("快递修改成功");
        } else {
            dialog.handleSubmitResult(response);
        }
    }

    private void showEditDialog(StockInEntity currentStockIn, boolean success, List expresses) {
        // The edit dialog opens only when loading the express list succeeded, and the list itself
        // is not passed to it.
        if (success) {
            StockEditDialog dialog = new StockEditDialog(this);
            dialog.showForStockIn(currentStockIn, valueMap -> {
                submitEditMap(dialog, currentStockIn, valueMap);
            });
        }
    }

    private void submitEditMap(StockEditDialog dialog, StockInEntity currentStockIn, Map valueMap) {
        // The edited value map is sent as stock-in parameters, and onEditResult decides whether
        // the dialog closes.
        getViewModel().stockInWithParams(valueMap, (success, response) -> {
            onEditResult(dialog, currentStockIn, success, response);
        });
    }

    private void onEditStock(Object o) throws Exception {
        // With no current item nothing happens; otherwise the express list is loaded before the
        // edit dialog opens.
        StockInEntity currentStockIn = getViewModel().getStockIn();
        if (currentStockIn == null) {
            return;
        }
        StorageUtils.loadExpressList(getViewModel(), (success, expresses) -> {
            showEditDialog(currentStockIn, success, expresses);
        });
    }

    private void onSubmitWaybill(Object o) throws Exception {
        // Reads the mobile shown in the side bar and strips dashes, then prompts for the customer
        // name prefilled with the item's current name. The value returned by the prompt is saved
        // through updateStockIn.
        String mobile = binding.viewStockInfo.mobileText.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            return;
        }
        String cleanMobile = mobile.replace("-", "");
        StockInEntity stockIn = getViewModel().getStockIn();
        if (stockIn == null) {
            return;
        }
        BusinessHelper.inputCustomerNameOrCreate(this, cleanMobile, stockIn.getCustomerName(), newMobile -> {
            saveStockEntity(stockIn, newMobile);
        });
    }

    private void onPreviewImage(Object o) throws Exception {
        // Reads the URL stored on the photo view by onUploadEvent, and nothing opens while it is
        // empty.
        String imgUrl = (String) CommonHelper.getCustomer(binding.rlPhoto);
        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }
        new ImagePreviewDialog(this).showImage(imgUrl);
    }

    private void onPrivacyOpSelected(Pair secretMobilePair, CustomerEntity result, Enums.OpType opType, boolean fromUser) {
        // SELECT confirms the chosen customer's mobile against the package check held in the
        // pair's second value. DELETE requests removal of that customer by cid in a one-element
        // list. A null result and any other operation do nothing.
        switch (opType) {
            case SELECT: {
                if (result == null) {
                    return;
                }
                getViewModel().confirmPrivacyMobile(true, (PackageCheckEntity) secretMobilePair.getValue1(), result.getMobile());
                break;
            }
            case DELETE: {
                if (result == null) {
                    return;
                }
                List<Integer> idList = new ArrayList<>();
                idList.add(result.getCid());
                getViewModel().requestByIds(idList);
                break;
            }
            default:
                break;
        }
    }

    private void onPackageChecked(Pair secretMobilePair) throws Exception {
        // The pair holds the secret mobile first and the package check second. More than one
        // matching customer opens the matching dialog; zero or one match confirms directly with
        // false and no mobile, so two matches show the dialog and one match does not.
        String secretMobile = (String) secretMobilePair.getValue0();
        List customerList = CustomerUtils.searchCustomers(secretMobile, true);
        if (customerList != null && customerList.size() > 1) {
            new PrivacyMatchingDialog(this).showCustomers(customerList, (result, opType, fromUser) -> {
                onPrivacyOpSelected(secretMobilePair, result, opType, fromUser);
            });
        } else {
            getViewModel().confirmPrivacyMobile(false, (PackageCheckEntity) secretMobilePair.getValue1(), null);
        }
    }

    private void hideWaybillHint() {
        binding.llGetPrivacy.setVisibility(View.GONE);
    }

    private void onScanWaybill(Object o) throws Exception {
        // Opens the scanner in mode 1 with request code 1280, and a valid barcode comes back to
        // onActivityResult.
        XbdBundle bundle = new XbdBundle().putInt("INTENT_KEY_SCAN_MODE", 1);
        XbdRouter.forPath("/home/common/scan").withBundle(bundle).navigateForResult(this, 1280);
    }

    void onWaybillScanned(String data, boolean fromKeyboard) {
        // Acts only on keyboard input. The preview bitmap is cleared and the get-privacy button is
        // hidden 200 ms later. A valid waybill is submitted only when the mobile field already
        // holds a valid mobile; invalid non-empty text is warned about and cleared; empty text is
        // ignored.
        if (fromKeyboard) {
            getViewModel().clearPreviewBitmap();
            binding.llGetPrivacy.postDelayed(this::hideWaybillHint, 200L);
            if (RegexUtils.isWaybillNo(data)) {
                if (RegexUtils.isMobile(AppHelper.getEditTextString(binding.etMobile))) {
                    submitScan(data, AppHelper.getEditTextString(binding.etMobile), null, false);
                }
            } else if (!TextUtils.isEmpty(data)) {
                ToasterHelper.showWarn("运单号格式不正确");
                binding.etExpressNo.setText(null);
            }
        }
    }

    void onMobileScanned(String data, boolean fromKeyboard) {
        // Acts only on keyboard input. A valid mobile closes the keyboard and is submitted as
        // typed input with the current waybill and preview bitmap; any other non-empty text is
        // cleared.
        if (fromKeyboard) {
            if (RegexUtils.isMobile(data)) {
                AppHelper.toggleKeyboardSimple(this, binding.etMobile, false);
                submitScan(AppHelper.getEditTextString(binding.etExpressNo), data,
                        getViewModel().getPreviewBitmap(), true);
            } else if (!TextUtils.isEmpty(data)) {
                binding.etMobile.setText(null);
            }
        }
    }

    private void onExpressSelected(ExpressEntity express) {
        getViewModel().setExpress(express);
        // Auto express uses the local icon, and any other express loads its icon from its URL with
        // Glide.
        if (express.isAuto()) {
            binding.expressIcon.setImageResource(R.drawable.icon_express_auto);
        } else {
            Glide.with(this)
                    .load(express.getIconUrl())
                    .into(binding.expressIcon);
        }
    }

    private void onExpressListLoaded(boolean success, List expressList) {
        // Both arguments are ignored; every load result triggers the brand check.
        getViewModel().checkExpressBrand();
    }

    private void onThirdInterceptConfirmed(final PackageCheckEntity.ThirdInterceptResult thirdInterceptResult, PackageCheckEntity thirdWaybillTypeEntity) {
        // INTERCEPT marks the entity to set express push because of the third-party intercept
        // before rechecking the secret waybill. REMINDER rechecks without that mark, and any other
        // code calls delayNormal.
        if (Enums.WaybillType.INTERCEPT == thirdInterceptResult.getCode()) {
            thirdWaybillTypeEntity.getThirdStypeBean().setSetExpressPushBecauseThirdInter(true);
            getViewModel().checkSecretWaybill(thirdWaybillTypeEntity);
        } else if (Enums.WaybillType.REMINDER == thirdInterceptResult.getCode()) {
            getViewModel().checkSecretWaybill(thirdWaybillTypeEntity);
        } else {
            getViewModel().delayNormal();
        }
    }

    private void onStockInfoLoaded(RxNullable currentStockOpt) throws Exception {
        // An empty value hides the side bar. Otherwise the keyboard is hidden and the side bar is
        // filled from the item.
        if (currentStockOpt.isNull()) {
            binding.llSideBar.setVisibility(View.GONE);
            return;
        }
        AppHelper.toggleKeyboardSimple(this, null, false);
        StockInEntity currentStockIn = (StockInEntity) currentStockOpt.getValue();
        // A repeated waybill hides the status text and shows the repeat tip instead.
        if (currentStockIn.isWaybillNoRepeat()) {
            binding.viewStockInfo.statusText.setVisibility(View.GONE);
            binding.viewStockInfo.repeatTipText.setVisibility(View.VISIBLE);
        } else {
            binding.viewStockInfo.statusText.setVisibility(View.VISIBLE);
            binding.viewStockInfo.repeatTipText.setVisibility(View.GONE);
        }
        binding.llSideBar.setVisibility(View.VISIBLE);
        binding.viewStockInfo.sendNoText.setText(currentStockIn.getSendNo());
        binding.viewStockInfo.waybillText.setText(String.format("%s %s", currentStockIn.getExpressName(), currentStockIn.getWaybillNo()));
        binding.viewStockInfo.mobileText.setText(AppHelper.formatPhoneNumber(currentStockIn.getMobile()));
        updateCustomerInfo(CustomerUtils.getCustomerByMobile(currentStockIn.getMobile()), currentStockIn.getMobile(), currentStockIn.getCustomerName());
        // A repeated item shows its first stored picture when that URL is non-empty. A new item
        // applies the next number when one is given and opens the multi-package dialog when that
        // feature is enabled and package data exists.
        if (currentStockIn.isWaybillNoRepeat()) {
            if (currentStockIn.getPicList() != null && !currentStockIn.getPicList().isEmpty()) {
                final String imgUrl = ((PicListData) currentStockIn.getPicList().get(0)).getImgUrl();
                if (!TextUtils.isEmpty(imgUrl)) {
                    OssImageHelper.showPictureWithActivity(StockInScanActivity.this, binding.rlPhoto, binding.ivPhoto,
                            "" + currentStockIn.getId(), imgUrl);
                }
            }
        } else {
            if (currentStockIn.getNextNumber() != null) {
                getViewModel().applyNumberNext(currentStockIn.getNextNumber());
            }
            StockInEntity.MultiPackage multiPackage = currentStockIn.getMultiPackage();
            if (ConfigUtils.isMulPackageEnabled() && multiPackage != null) {
                new MulPackDialog(this).showPackages(multiPackage.getCount(), multiPackage.getMultiPackageDataList());
            }
        }
    }

    private void onStockInSuccess(RxNullable stockInOpt) throws Exception {
        if (stockInOpt.isNull()) {
            return;
        }
        StockInEntity stockIn = (StockInEntity) stockInOpt.getValue();
        // With auto photo on, an existing preview bitmap is saved against the item and then
        // cleared, or else the camera is requested. With auto photo off, only the take-photo
        // button is shown.
        boolean photoEnabled = ConfigUtils.isAutoPhotoGraphEnabled();
        LogUtils.writeLog(String.format("(UID:%s)%s，入库成功，当前是%s", StorageUtils.getUid(), stockIn.getWaybillNo(), photoEnabled ? "自动" : "手动"), Enums.LogType.UPLOAD);
        if (photoEnabled) {
            if (getViewModel().hasPreviewBitmap()) {
                Bitmap previewBitmap = getViewModel().getPreviewBitmap();
                OssImageHelper.saveStockInBitmap(StockInScanActivity.this, previewBitmap, binding.rlPhoto,
                        binding.ivPhoto, stockIn, getViewModel().getSourceType());
                getViewModel().clearPreviewBitmap();
            } else {
                requestCameraPermission(0);
            }
        } else {
            setPanelState(1);
        }
    }

    private void onScanCountdown(Long countdown) throws Exception {
        // Negative values are ignored. Zero and positive values both resume decoding, with that
        // value as the delay.
        if (countdown < 0L) {
            return;
        }
        if (countdown == 0L) {
            binding.cvPreview.resumeScanning(0L);
        } else {
            binding.cvPreview.resumeScanning(countdown);
        }
    }

    private void onSendNoSettingClicked(Object o) throws Exception {
        XbdRouter.forPath("/home/sendno/setting").navigateForResult(this, 9);
    }

    private void onShelfNoConfirm(Object o) throws Exception {
        // The shelf dialog opens with the current shelf text, and the shelf list is then loaded
        // into the same shelfNoDialog field.
        showShelfNoDialog(binding.tvShelfNo.getText().toString());
        getViewModel().loadShelfNoList(shelfNoDialog);
    }

    private void onScanShelfNo(Object o) throws Exception {
        // Without a number configuration the send-number settings open instead, with request code
        // 9; otherwise the scanner opens in mode 0 with request code 1281.
        if (getViewModel().getNumberConfig().getValue().isNull()) {
            XbdRouter.forPath("/home/sendno/setting").navigateForResult(this, 9);
            return;
        }
        XbdBundle bundle = new XbdBundle().putInt("INTENT_KEY_SCAN_MODE", 0);
        XbdRouter.forPath("/home/common/scan").withBundle(bundle).navigateForResult(this, 1281);
    }

    private void onThirdInfoLoaded(RxNullable stationOpt) throws Exception {
        // A null station is ignored, so the previous station name stays.
        ThirdInfoEntity station = (ThirdInfoEntity) stationOpt.getValue();
        if (station == null) {
            return;
        }
        binding.addressText.setText(station.getStationName());
    }

    private void onPackageCountChanged(Integer count) throws Exception {
        // The station selector shows only when the count is above 1; for example a count of 1 or 0
        // hides it.
        if (count > 1) {
            if (View.VISIBLE != binding.addressLayout.getVisibility()) {
                binding.addressLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (View.GONE != binding.addressLayout.getVisibility()) {
                binding.addressLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Android's RESULT_OK (-1) and RESULT_FIRST_USER (1) are both accepted for the
        // request-code switch below.
        if (-1 == resultCode || 1 == resultCode) {
            switch (requestCode) {
                case 1280: {
                    if (data != null) {
                        String barcode = data.getStringExtra("INTENT_KEY_BARCODE");
                        if (!TextUtils.isEmpty(barcode)) {
                            // A waybill from the scanner is refused until a number configuration
                            // exists. A valid one is put in the field and submitted with the scan
                            // bitmap and no number.
                            if (getViewModel().getNumberConfig().getValue().getValue() == null) {
                                ToasterHelper.showError("请选择编号模式");
                                return;
                            }
                            if (RegexUtils.isWaybillNo(barcode)) {
                                binding.etExpressNo.setText(barcode);
                                submitScan(barcode, null, OssImageHelper.loadScanBitmap(this), false);
                            } else {
                                ToasterHelper.showError("请扫描正确的运单号");
                            }
                        }
                    }
                    break;
                }
                case 1281: {
                    if (data != null) {
                        String barcode = data.getStringExtra("INTENT_KEY_BARCODE");
                        if (!TextUtils.isEmpty(barcode)) {
                            NumberConfigEntity numberConfig = getViewModel().getNumberConfig().getValue().getValue();
                            if (numberConfig == null) {
                                ToasterHelper.showError("请选择编号模式");
                                return;
                            }
                            // A barcode with the first prefix is stripped and used as the shelf
                            // number only when the configuration has a shelf number. One with the
                            // second prefix becomes the number only for FIXED_BOX. Any other
                            // barcode goes through parseShelfNo, and an empty result is rejected.
                            if (barcode.startsWith("xbdhj&#") && !TextUtils.isEmpty(numberConfig.getShelfNo())) {
                                barcode = barcode.replace("xbdhj&#", "");
                                getViewModel().setShelfNo(barcode);
                            } else if (barcode.startsWith("xbdkx&#") && Enums.NumberType.FIXED_BOX == numberConfig.getNumberType()) {
                                barcode = barcode.replace("xbdkx&#", "");
                                getViewModel().updateNumber(barcode);
                            } else {
                                barcode = AppHelper.parseShelfNo(barcode);
                                if (TextUtils.isEmpty(barcode)) {
                                    ToasterHelper.showError("请扫描正确的货架号");
                                    return;
                                }
                                getViewModel().setShelfNo(barcode);
                            }
                        }
                    }
                    break;
                }
                case 9: {
                    // Returning from the send-number settings reloads the number configuration
                    // with both flags false.
                    getViewModel().loadNumberConfig(false, false);
                    break;
                }
                case 16: {
                    getViewModel().loadShelfNoList(shelfNoDialog);
                    break;
                }
            }
        }
        // An OK result from the home screen (80) or print settings (400) refreshes the print
        // status on the UI thread.
        if (-1 == resultCode && (80 == requestCode || 400 == requestCode)) {
            runOnUiThread(this::refreshBindings);
        }
        // A cancelled home screen (80) calls delayNone.
        if (0 == resultCode && 80 == requestCode) {
            getViewModel().delayNone();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The photo count is refreshed on every resume. Scanning restarts only if camera
        // permission is already held, and no request is made here.
        PhotoHelper.refreshPhotoNum(getViewModel());
        if (AppUtils.hasPermissions(this, new String[]{"android.permission.CAMERA"})) {
            binding.cvPreview.startScan(scanType);
        }
    }

    @Override
    public void onDestroy() {
        // The dialog handler is cleared before super.onDestroy, so the view model stops passing
        // dialog states to this activity, and the scan files are cleared.
        getViewModel().setDialogHandler(null);
        OssImageHelper.clearScanFiles(this);
        super.onDestroy();
    }
}
