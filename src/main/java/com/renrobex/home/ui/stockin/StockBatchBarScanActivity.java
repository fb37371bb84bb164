/*
 * Drives a batch stock-in screen where each package's waybill barcode comes from a camera preview
 * or a scanning gun, and a mobile number and shelf number are added by scan or by typing. Scans,
 * key entry and screens opened for a result all pass through submitStockInWithImage or
 * submitBarcodeWithPhoto, which hand the input to the view model. The view model publishes
 * results, errors, intercept checks and counters on streams that observeStates binds to handlers
 * here, and those handlers show dialogs, speak prompts and update the layout. resetScanState
 * clears the previous package before the next scan is submitted. The scanDevice value chosen in
 * initScanDevice decides whether the lifecycle methods drive the camera preview.
 */
package com.renrobex.home.ui.stockin;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.renrobex.base.AppHelper;
import com.renrobex.base.RxJavaHelper;
import com.renrobex.base.RxNullable;
import com.renrobex.base.ToasterHelper;
import com.renrobex.base.bar.bean.BarcodeResult;
import com.renrobex.base.bgunutils.original.view.GunAreaView;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.constant.ErrorCodeEnum;
import com.renrobex.base.entity.DialogState;
import com.renrobex.base.event.MsgEvent;
import com.renrobex.base.event.UploadEvent;
import com.renrobex.base.request.entity.customer.CustomerEntity;
import com.renrobex.base.request.entity.express.ExpressEntity;
import com.renrobex.base.request.entity.label.LabelEntity;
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
import com.renrobex.base.utils.BusinessHelper;
import com.renrobex.base.utils.ConfigUtils;
import com.renrobex.base.utils.DialogUtils;
import com.renrobex.base.utils.ExpressUtils;
import com.renrobex.base.utils.LogUtils;
import com.renrobex.base.utils.RegexUtils;
import com.renrobex.base.utils.RxUtils;
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.home.R;
import com.renrobex.home.databinding.ActivityStockInBatchBaScanBinding;
import com.renrobex.home.dialog.ImagePreviewDialog;
import com.renrobex.home.dialog.MergeSendNoDialog;
import com.renrobex.home.dialog.MulPackDialog;
import com.renrobex.home.dialog.PrivacyMatchingDialog;
import com.renrobex.home.dialog.SelectExpressDialog;
import com.renrobex.home.dialog.SelectLabelDialog;
import com.renrobex.home.utils.CustomerUtils;
import com.renrobex.home.viewmodel.stockin.StockInBarScanBatchViewModel;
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

import org.javatuples.Pair;

import keyboardlistener.KeyboardListeners;

/**
 * Router annotation binding this activity to the path string; any navigation by that path lands
 * here.
 */
@Route(path = "/home/stock/in/scanBarBatch")
public class StockBatchBarScanActivity extends BaseStockInActivity<ActivityStockInBatchBaScanBinding, StockInBarScanBatchViewModel> {

    /**
     * Registered in initView and launched only by forwardOpenCamera; its callback uploads the
     * returned photo paths against the current stock-in result.
     */
    public ActivityResultLauncher<Intent> photoLauncher;
    /**
     * Read from storage in initScanDevice; onPause, onResume and setCameraZoom touch the camera
     * preview only when it equals CAMERA_DEVICE, and it is null until initScanDevice first runs.
     */
    public Enums.ScanDevice scanDevice;
    /**
     * Built in initView with forwardBarcodeResult as its result callback, and set to null in
     * onDestroy after the base class has been torn down.
     */
    public BarManager barManager;
    /**
     * Kept so the same listener object can be removed when initScanDevice runs again and in
     * onDestroy; a fresh method reference would not match the registered one.
     */
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    /**
     * Returns true only for the privacy lookup button; every other view gives false.
     */
    public boolean isViewTriggerClickWhenHideKeyboard(View v) {
        return v == binding.llGetPrivacy;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stock_in_batch_ba_scan;
    }

    @Override
    public void initView() {
        super.initView();

        // Self pickup is preselected because observeStates skips the first delivery-mode value, so
        // this preset stays on screen until the mode actually changes.
        binding.llSelf.setSelected(true);
        // The custom keyboard is optional; when the manager is absent the three fields keep the
        // system keyboard and the bottom bar never gets keyboard padding.
        if (null != xbdKeyboardManager) {
            xbdKeyboardManager.attach(binding.etExpressNo, KeyboardType.OTHER);
            xbdKeyboardManager.attach(binding.etMobile, KeyboardType.NUMERIC);
            xbdKeyboardManager.attach(binding.etNumber, KeyboardType.OTHER);
            xbdKeyboardManager.setKeyboardListener(new KeyboardListener() {
                @Override
                public void onKey(int keyboardHeight) {
                    // Bottom padding equal to the keyboard height lifts the bottom bar above the
                    // custom keyboard; onClose puts the padding back to zero while keeping the
                    // other three sides.
                    binding.llBottom.setPadding(binding.llBottom.getPaddingLeft(), binding.llBottom.getPaddingTop(), binding.llBottom.getPaddingRight(), keyboardHeight);
                }

                @Override
                public void onClose() {
                    binding.llBottom.setPadding(binding.llBottom.getPaddingLeft(), binding.llBottom.getPaddingTop(), binding.llBottom.getPaddingRight(), 0);
                }

                @Override
                public void onFinish() {
                    KeyboardListeners.registerListener(this);
                }
            });
            xbdKeyboardManager.createKeyboard();
        }
        // Camera detector results arrive here; onMessage shows the same initialisation error toast
        // for any message, whatever the result flag.
        binding.cvPreview.setDetectorCallback(new DetectorCallback() {
            @Override
            public void onMessage(boolean result, String msg) {
                ToasterHelper.showError("初始化失败");
            }

            @Override
            public void onResult(@NonNull DetectorResultEntity detectorResultEntity) {
                // Posted with runOnUiThread because the block resets views and submits through the
                // view model.
                runOnUiThread(() -> {
                    String mobile;
                    // Mobile priority: the plain mobile, then the privacy mobile, then an empty
                    // string, so a barcode with neither still submits with "".
                    if (!TextUtils.isEmpty(detectorResultEntity.getMobile())) {
                        mobile = detectorResultEntity.getMobile();
                    } else if (!TextUtils.isEmpty(detectorResultEntity.getPrivacyMobile())) {
                        mobile = detectorResultEntity.getPrivacyMobile();
                    } else {
                        mobile = "";
                    }
                    // The previous package's result and layout are cleared before the new barcode
                    // is submitted, so the new result does not mix with the old one.
                    resetScanState();
                    Bitmap bitmap = OssImageHelper.detectorResultToBitmap(detectorResultEntity);
                    // Detector input counts as non-manual, and the frame bitmap goes along as the
                    // package image.
                    submitStockInWithImage(detectorResultEntity.getBarcode(), mobile, bitmap, false);
                });
            }
        });
        binding.includeToolbarStock.tvTitle.setText("批量入库");
        // Sets up camera or gun layout before the printer status below is drawn into the toolbar
        // area.
        initScanDevice();
        getViewModel().refreshPrinter();
        getViewModel().updatePrintStatusView(binding.llPrint, binding.ivPrint, binding.tvPrintStatus);
        // Only a RESULT_OK with data is handled; without a current stock-in entity or a photo path
        // array nothing is uploaded and the result is dropped.
        photoLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (RESULT_OK == result.getResultCode()) {
                Intent data = result.getData();
                if (null == data) {
                    return;
                }
                LogUtils.writeLog("拍照返回", Enums.LogType.UPLOAD);
                StockInEntity stockInEntity = getViewModel().getStockIn();
                String[] photoArray = data.getStringArrayExtra("INTENT_KEY_PHOTO_ARRAY");
                if (null == stockInEntity || null == photoArray) {
                    return;
                }
                // Arrays.asList gives a fixed-size list backed by the returned array.
                List<String> addressArray = Arrays.asList(photoArray);
                OssImageHelper.uploadStockInPhotos(StockBatchBarScanActivity.this, addressArray, binding.rlPhoto, binding.ivPhoto, stockInEntity, getViewModel().getSourceType());
            }
        });
        barManager = new BarManager(this, this, binding.cvPreview, ScanType.BARCODE, false, true, this::forwardBarcodeResult);
        // Groups the focusable views under llFocus through the shared helper.
        CommonHelper.setFocusableGroup(binding.llFocus);
    }

    @Override
    public void initData() {
        super.initData();

        // Handlers are wired before the loads that feed them are started below.
        observeViewModel();
        observeStates();
        observeDebouncedInput();
        getViewModel().loadNumberConfig(true, false);
        getViewModel().requestLabels(null);
        // Once the secondary express list call returns, checkExpressBrand runs whether or not the
        // fetch succeeded.
        ExpressUtils.fetchExpressSecondList(getViewModel(), (success, expressList) -> {
            getViewModel().checkExpressBrand();
        });
        getViewModel().loadBatchCount();
        // The full express list is fetched 500 ms later, and only if the activity is still alive
        // when the delayed task runs.
        AppExecutors.getInstance().postToMainThreadDelayed(() -> {
            AppHelper.runIfActivityAlive(this, () -> ExpressUtils.fetchExpressList(getViewModel(), null));
        }, 500L);
    }

    @Override
    public void initListener() {
        super.initListener();
        bindViewClicks();
        // Enter on the waybill field goes to onWaybillInput; clearing it asks the view model to
        // forget the last scan.
        binding.etExpressNo.setOnEditListener(this::onWaybillInput);
        binding.etExpressNo.setOnClearListener(() -> getViewModel().clearLastScan());
        binding.etMobile.setOnEditListener(this::onMobileInput);
        binding.etNumber.setOnEditListener(this::onShelfInput);

        // Customer-change events from the bus redraw the customer card for the package currently
        // shown; the subscription ends with the activity, and errors are dropped by ignoreRxError.
        RxBus.getInstance().from(this)
                .observe(MsgEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .convert(bindLifecycleToDestroy())
                .subscribe(msgEvent -> {
                    if (msgEvent.getFlag() == MsgEvent.MSG_CODE_CUSTOMER_CHANGED) {
                        StockInEntity stockInEntity = getViewModel().getStockIn();
                        if (null == stockInEntity) {
                            return;
                        }
                        // No current result or an empty mobile means there is no card to refresh.
                        String mobile = stockInEntity.getMobile();
                        if (TextUtils.isEmpty(mobile)) {
                            return;
                        }
                        // Dashes are stripped before lookup, so "12-34" is passed as "1234".
                        showCustomerInfo(null, mobile.replace("-", ""), stockInEntity.getCustomerName());
                    }
                }, StockBatchBarScanActivity::ignoreRxError);
        // Upload callbacks update the photo view only when their business id equals the id stored
        // on rlPhoto, so a late callback for an earlier package cannot overwrite the current
        // package's image.
        RxBus.getInstance().from(this)
                .observe(UploadEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .convert(bindLifecycleToDestroy())
                .subscribe(uploadEvent -> {
                    if (uploadEvent.getFlag() == UploadEvent.FLAG_CALLBACK) {
                        String businessId = (String) CommonHelper.getCustomerSecond(binding.rlPhoto);
                        if (!TextUtils.isEmpty(businessId) && businessId.equals(uploadEvent.getBusinessId())) {
                            CommonHelper.setCustomer(binding.rlPhoto, uploadEvent.getCallbackResult());
                        }
                    }
                }, StockBatchBarScanActivity::ignoreStreamError);
    }

    /**
     * Empty error consumer: stream errors are swallowed here instead of reaching RxJava's global
     * error handler.
     */
    public static void ignoreStreamError(Throwable throwable) throws Exception {
    }

    /**
     * Same as ignoreStreamError, used by the customer-change subscription.
     */
    public static void ignoreRxError(Throwable throwable) throws Exception {
    }

    @Override
    public void onKeyboardAction(boolean isActive, int keyboardHeight) {

        // Showing the keyboard adjusts the bottom bar at once with a 20 dp margin; hiding it runs
        // the same adjustment 200 ms later on the main thread.
        if (isActive) {
            AppHelper.adjustLayoutForKeyboard(this, isActive, keyboardHeight, binding.llBottom, UiUtils.dp2px(this, 20));
        } else {
            AppExecutors.getInstance().postToMainThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    AppHelper.adjustLayoutForKeyboard(StockBatchBarScanActivity.this, isActive, keyboardHeight, binding.llBottom, UiUtils.dp2px(StockBatchBarScanActivity.this, 20));
                }
            }, 200L);
        }
    }

    public final void observeViewModel() {
        // While the view model reports that no number is set, key events on the number field are
        // disabled.
        getViewModel().getNumberNotSet().observe(this, this::setInputEventDisabled);
        // The handler is set to null again in onDestroy so the view model stops calling into a
        // destroyed activity.
        getViewModel().setDialogHandler(this::onDialogState);
    }

    private void setInputEventDisabled(Boolean disabled) {
        binding.etNumber.setDisableEvent(disabled);
    }

    private void onDialogState(DialogState state) {
        // A null state is ignored rather than shown.
        if (state != null) {
            showStateDialog(state);
        }
    }

    public final void observeDebouncedInput() {
        // Privacy waybill requests go through the repeat filter with a 500 ms window and the
        // IO-to-main transformer that turns errors into an empty stream, then each mobile and
        // package pair goes to matchCustomerByMobile while the lifecycle binding holds.
        getViewModel().secretWaybillRequest
                .compose(RxJavaHelper.filterRepeatsWithinTransformer(500L))
                .compose(RxJavaHelper::ioToMainEmptyOnError)
                .as(bindLifecycle())
                .subscribe(this::matchCustomerByMobile);
    }

    @SuppressLint("SetTextI18n")
    public final void observeStates() {
        // Each stream is bound to one handler for the activity's lifetime; the delivery-mode
        // stream skips its first value so the stored mode is not spoken on entry and only later
        // changes update the toggle.
        RxUtils.observeStream(this, getViewModel().getSmpsStatus().skip(1L), this::updateDeliveryMode);
        RxUtils.observe(this, getViewModel().getMsgSendStatus(), this::updateNotifyState);
        RxUtils.observe(this, getViewModel().getExpressPush(), this::updateCodCheckState);
        RxUtils.observe(this, getViewModel().getLabel(), this::showLabelName);
        RxUtils.observe(this, getViewModel().getExpress(), this::showExpressIcon);
        RxUtils.observe(this, getViewModel().getExpressOptional(), this::showFixedExpressIcon);
        RxUtils.observe(this, getViewModel().getWaybillNo(), this::fillWaybillNo);
        RxUtils.observe(this, getViewModel().getMobile(), this::fillNumberText);
        RxUtils.observe(this, getViewModel().getNumberConfig(), this::applyNumberConfig);
        RxUtils.observeEvents(this, getViewModel().getPackageCheckEvents(), this::showThirdInterceptDialog);
        RxUtils.observe(this, getViewModel().getInStockParam(), this::handleStockInError);
        RxUtils.observe(this, getViewModel().getStockInEntity(), this::onStockInSuccess);
        RxUtils.observe(this, getViewModel().getEditEntity(), this::onStockInSaved);
        RxUtils.observeEvents(this, getViewModel().getMessageSubject(), this::showToastMessage);
        RxUtils.observe(this, getViewModel().getDelayMillis(), this::setCameraZoom);
        RxUtils.observeEvents(this, getViewModel().getDialogDismiss(), this::showPhoneRequiredTip);
        RxUtils.observe(this, getViewModel().getCount(), this::updateSubmitCount);
        RxUtils.observeEvents(this, getViewModel().getRefreshSignal(), this::onResetRequested);
    }

    /**
     * A null config changes nothing; otherwise the config is always saved to storage first, then
     * the UI is left alone while the view model is enabled, which onStockInSuccess sets and
     * resetScanState clears, so a shown result keeps its number.
     */
    private void applyNumberConfig(RxNullable<NumberConfigEntity> numberConfigEntityRxNullable) throws Exception {
        if (numberConfigEntityRxNullable.isNull()) {
            return;
        }

        NumberConfigEntity numberConfigEntity = numberConfigEntityRxNullable.getValue();
        StorageUtils.saveNumberConfig(numberConfigEntity);

        if (getViewModel().isEnabled()) {
            return;
        }

        // The display name is written first and replaced by the shelf number when one exists; when
        // the shelf number is empty the label and scan button are hidden instead.
        binding.tvShelfNo.setText(numberConfigEntity.getDisplayName());
        if (TextUtils.isEmpty(numberConfigEntity.getShelfNo())) {
            binding.tvShelfNo.setVisibility(View.GONE);
            binding.ivScan.setVisibility(View.GONE);
        } else {
            binding.tvShelfNo.setVisibility(View.VISIBLE);
            binding.ivScan.setVisibility(View.VISIBLE);
            binding.tvShelfNo.setText(numberConfigEntity.getShelfNo());
        }

        // The number type decides whether the number field can be edited: NONE and the four fixed
        // types lock it, INCREASE and DECREASE unlock it with a length limit.
        switch (numberConfigEntity.getNumberType()) {
            case NONE:
                // NONE shows the shelf label and scan button even when the shelf number check
                // above hid them.
                binding.tvShelfNo.setVisibility(View.VISIBLE);
                binding.ivScan.setVisibility(View.VISIBLE);

                binding.etNumber.setEnabled(false);
                binding.etNumber.setDisableEvent(true);
                break;
            case LAST_FOUR_MOBILE:
            case LAST_FOUR_WAYBILLNO:
            case FILL:
            case FIXED_BOX:
                if (Enums.NumberDateType.NONE == numberConfigEntity.getDateType()) {
                    binding.tvTime.setVisibility(View.GONE);
                } else {
                    binding.tvTime.setVisibility(View.VISIBLE);
                }
                binding.etNumber.setEnabled(false);
                binding.etNumber.setDisableEvent(true);
                // An empty filter array removes any length limit left over from an earlier
                // counting config.
                binding.etNumber.setFilters(new InputFilter[]{});
                break;
            case INCREASE:
            case DECREASE:
                // Length limit: no date part allows 7 characters; with a date part a WEEK date
                // type allows 5 and any other date type allows 4, e.g. a DAY-style date gives 4.
                if (Enums.NumberDateType.NONE == numberConfigEntity.getDateType()) {
                    binding.tvTime.setVisibility(View.GONE);
                    binding.etNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
                } else {
                    binding.tvTime.setVisibility(View.VISIBLE);
                    binding.etNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Enums.NumberDateType.WEEK == numberConfigEntity.getDateType() || Enums.NumberType.LAST_FOUR_WAYBILLNO == numberConfigEntity.getNumberType() || Enums.NumberType.LAST_FOUR_MOBILE == numberConfigEntity.getNumberType() ? 5 : 4)});
                }
                // Focus is dropped before editing is re-enabled, so applying the config does not
                // leave the cursor in the field.
                binding.etNumber.clearFocus();
                binding.etNumber.setDisableEvent(false);
                binding.etNumber.setEnabled(true);
                break;
            default:
                break;
        }
        // Date text appears only when the config has a date part; otherwise it is cleared.
        if (Enums.NumberDateType.NONE != numberConfigEntity.getDateType()) {
            binding.tvTime.setText(numberConfigEntity.getDayWeek());
        } else {
            binding.tvTime.setText(null);
        }
        // Last-four modes show the type's display name in place of a number; an empty number is
        // aligned to the end, any text to the start.
        String number = numberConfigEntity.isLastFourMode() ? numberConfigEntity.getNumberType().getDisplayName() : numberConfigEntity.getNumber();
        if (TextUtils.isEmpty(number)) {
            binding.etNumber.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        } else {
            binding.etNumber.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        }
        binding.etNumber.setText(number);
    }

    /**
     * The dialog's confirm button continues the stock-in: an INTERCEPT code first flags the
     * package's push setting and then runs the privacy waybill check, a REMINDER code runs that
     * check directly, and any other code just resumes with delayNormal; cancelling also resumes
     * through cancelThirdIntercept.
     */
    private void showThirdInterceptDialog(PackageCheckEntity packageCheckEntity) throws Exception {
        PackageCheckEntity.ThirdInterceptResult thirdInterceptResult = packageCheckEntity.getThirdInterceptResult();
        DialogUtils.showTitledDialog(
                this, thirdInterceptResult.getTitle()
                , thirdInterceptResult.getMsg()
                , "取消", "确认入库"
                , DialogUtils.DialogStyle.WHITE_BLUE_CENTER
                , () -> {
                    if (Enums.WaybillType.INTERCEPT == thirdInterceptResult.getCode()) {
                        //拦截
                        packageCheckEntity.getThirdStypeBean().setSetExpressPushBecauseThirdInter(true);
                        getViewModel().checkSecretWaybill(packageCheckEntity);
                    } else if (Enums.WaybillType.REMINDER == thirdInterceptResult.getCode()) {
                        //提醒
                        getViewModel().checkSecretWaybill(packageCheckEntity);
                    } else {
                        //正常入库
                        getViewModel().delayNormal();
                    }
                }
                , () -> {
                    cancelThirdIntercept();
                });
    }

    /**
     * Only an explicit FALSE is ignored; TRUE, and also a null value since
     * Boolean.FALSE.equals(null) is false, reset the scan state.
     */
    private void onResetRequested(Boolean forced) throws Exception {
        if (Boolean.FALSE.equals(forced)) {
            return;
        }
        resetScanState();
    }

    /**
     * After a save, logs the uid, waybill and whether auto photo is on, then chooses how to get
     * the package photo.
     */
    private void imageLog(StockInEntity stockInEntity) {
        boolean cameraEnabled = ConfigUtils.isAutoPhotoGraphEnabled();
        LogUtils.writeLog(String.format("(UID:%s)%s，入库成功，当前是%s", StorageUtils.getUid(), stockInEntity.getWaybillNo(), cameraEnabled ? "自动" : "手动"), Enums.LogType.UPLOAD);

        // With auto photo on, a bitmap kept from the scan is uploaded and then cleared so the next
        // package cannot reuse it; without one, the camera screen is opened after the permission
        // request.
        if (cameraEnabled) {
            if (getViewModel().hasPreviewBitmap()) {
                Bitmap bitmap = getViewModel().getPreviewBitmap();
                OssImageHelper.saveStockInBitmap(StockBatchBarScanActivity.this, bitmap, binding.rlPhoto, binding.ivPhoto, stockInEntity, getViewModel().getSourceType());
                getViewModel().clearPreviewBitmap();
            } else {
                requestCameraPermission(0);
            }
        } else {
            // With auto photo off the take-photo step is shown and the user decides whether to add
            // a photo.
            setStepVisibility(1);
        }
    }

    public final void bindViewClicks() {

        // Every click is routed through RxUtils.clicks with this activity as lifecycle owner.
        RxUtils.clicks(this, binding.includeToolbarStock.llBack, this::onExitClick);
        RxUtils.clicks(this, binding.includeToolbarStock.ivFlash, this::toggleFlash);
        RxUtils.clicks(this, binding.includeToolbarStock.ivSetting, this::openHomeService);
        RxUtils.clicks(this, binding.llExpress, this::selectExpressClick);
        // The privacy lookup button shows only while the waybill field has focus and its text
        // matches the waybill format; any other text or lost focus hides it.
        RxUtils.textChanges(this, binding.etExpressNo, charSequence -> {
            if (binding.etExpressNo.isFocused() && RegexUtils.isWaybillNo(charSequence.toString())) {
                if (binding.llGetPrivacy.getVisibility() != View.VISIBLE) {
                    binding.llGetPrivacy.setVisibility(View.VISIBLE);
                }
            } else {
                if (binding.llGetPrivacy.getVisibility() != View.GONE) {
                    binding.llGetPrivacy.setVisibility(View.GONE);
                }
            }
        });
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                // Mobile masking applies only to inserts of one to four characters starting before
                // index 4: typing "1*" expands the field to "1******", and a text that passes
                // isMobilePrefix gets "***" appended.
                if (count > 0 && start < 4 && count <= 4) {
                    if ("1*".equals(sequence.toString())) {
                        EditTextUtils.replaceText(binding.etMobile, "1******");
                    } else if (RegexUtils.isMobilePrefix(sequence)) {
                        EditTextUtils.replaceText(binding.etMobile, sequence + "***");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // After every change, suggestions are shown for the field's full current text.
                showMobileSuggestions(binding.etMobile, s.toString());
            }
        };
        binding.etMobile.addTextChangedListener(textWatcher);
        // The privacy button submits the typed waybill with no mobile, reusing any preview bitmap
        // the view model still holds.
        RxUtils.clicks(this, binding.llGetPrivacy, this::onSubmitClick);
        RxUtils.clicks(this, binding.llSendnoSetting, this::onSendNoSettingClick);
        RxUtils.clicks(this, binding.tvShelfNo, this::onShelfNoEdit);
        RxUtils.clicks(this, binding.ivScan, this::onNumberScanClick);
        RxUtils.clicks(this, binding.llSmps, this::onDeliveryOptionClick);
        RxUtils.clicks(this, binding.llSelf, this::onSelectAllClick);
        RxUtils.clicks(this, binding.tvNotNotify, this::onNumberModeClick);
        RxUtils.clicks(this, binding.tvNoPush, this::onCodClick);
        RxUtils.clicks(this, binding.tvLabel, this::onLabelClick);
        RxUtils.clicks(this, binding.llPrint, this::openPrintSetting);
        RxUtils.clicks(this, binding.llContinueOuter, this::onMobileQuery);
        RxUtils.clicks(this, binding.rlTakePhoto, this::onPhotoClick);
        RxUtils.clicks(this, binding.rlPhoto, this::onImagePreviewClick);
        RxUtils.clicks(this, binding.llContinue, this::onContinueClick);
        RxUtils.clicks(this, binding.tvSubmit, this::onBatchNotifyClick);
    }

    /**
     * Resets the previous package, then submits the gun or camera result; an empty image path is
     * passed on as null.
     */
    void forwardBarcodeResult(BarcodeResult barcodeResult) {
        resetScanState();
        if (!TextUtils.isEmpty(barcodeResult.imagePath)) {
            submitBarcodeWithPhoto(barcodeResult.rawText, barcodeResult.note, barcodeResult.imagePath);
        } else {
            submitBarcodeWithPhoto(barcodeResult.rawText, barcodeResult.note, null);
        }
    }

    /**
     * Starts barcode scanning on the preview; called once camera permission has been granted.
     */
    void forwardStartBarScan() {
        binding.cvPreview.startScan(ScanType.BARCODE);
    }

    /**
     * Asks the capture screen for exactly one photo; the result returns to photoLauncher's
     * callback.
     */
    void forwardOpenCamera() {
        LogUtils.writeLog("跳转相机>" + this.getClass().getSimpleName(), Enums.LogType.UPLOAD);
        Intent intent = MainService.createCapturePreviewIntent(this);
        intent.putExtra("INTENT_KEY_PHOTO_COUNT", 1);
        photoLauncher.launch(intent);
    }

    /**
     * Opens the capture screen only after the camera permission is granted.
     */
    public void requestCameraPermission(int phoneNum) {
        AppHelper.requestPermissions(StockBatchBarScanActivity.this, new String[]{"android.permission.CAMERA"}, () -> forwardOpenCamera());
    }

    /**
     * Only the Enter action is handled; a typed waybill has no matching scan image, so any stored
     * preview bitmap is cleared first.
     */
    void onWaybillInput(String s, boolean isEnter) {
        if (isEnter) {
            getViewModel().clearPreviewBitmap();
            // The privacy button is hidden 200 ms later, after the field has finished processing
            // the key.
            binding.llGetPrivacy.postDelayed(this::hideSuggestion, 200);
            // A valid waybill is submitted only when the mobile field already holds a valid
            // mobile; otherwise nothing is sent until onMobileInput completes the pair.
            if (RegexUtils.isWaybillNo(s)) {
                if (RegexUtils.isMobile(AppHelper.getEditTextString(binding.etMobile))) {
                    submitBarcodeWithPhoto(s, AppHelper.getEditTextString(binding.etMobile), null);
                }
            } else {
                // A non-empty text that fails the waybill format gets a toast and is cleared;
                // empty input is ignored silently.
                if (!TextUtils.isEmpty(s)) {
                    ToasterHelper.showInfo("运单号格式不正确");
                    binding.etExpressNo.setText(null);
                }
            }
        }
    }

    private void hideSuggestion() {
        binding.llGetPrivacy.setVisibility(View.GONE);
    }

    /**
     * On Enter, a valid mobile is submitted as manual input together with the typed waybill and
     * any preview bitmap; with an empty waybill nothing happens, and an invalid non-empty mobile
     * is cleared.
     */
    void onMobileInput(String s, boolean isEnter) {
        if (isEnter) {
            if (RegexUtils.isMobile(s)) {
                String waybillNo = AppHelper.getEditTextString(binding.etExpressNo);
                if (TextUtils.isEmpty(waybillNo)) {
                    return;
                }
                submitStockInWithImage(waybillNo, s, getViewModel().getPreviewBitmap(), true);
            } else {
                if (!TextUtils.isEmpty(s)) {
                    binding.etMobile.setText(null);
                }
            }
        }
    }

    /**
     * With a result on screen, the entered number is submitted for that package; otherwise it only
     * updates the number that the next package will use.
     */
    void onShelfInput(String s, boolean isEnter) {
        if (isEnter) {
            if (getViewModel().hasStockInResult()) {
                getViewModel().submitInStockNumber(s);
            } else {
                getViewModel().updateNumber(s);
            }
        }
    }

    /**
     * Mode 1 means delivery to the door and any other value means self pickup; the two toggles are
     * kept mutually exclusive and the choice is spoken aloud.
     */
    private void updateDeliveryMode(Integer mode) throws Exception {
        boolean isDelivery = 1 == mode;
        binding.llSmps.setSelected(isDelivery);
        binding.llSelf.setSelected(!isDelivery);
        ttsManager.speak(isDelivery ? "送货上门" : "门店自提");
    }

    /**
     * The no-notify toggle is selected for value 1, and speech happens only when it turns on.
     */
    private void updateNotifyState(Integer value) throws Exception {
        binding.tvNotNotify.setSelected(1 == value);
        if (binding.tvNotNotify.isSelected()) {
            ttsManager.speak("入库不通知");
        }
    }

    /**
     * The no-collection toggle follows the flag, with speech only when it turns on.
     */
    private void updateCodCheckState(Boolean flag) throws Exception {
        binding.tvNoPush.setSelected(flag);
        if (Boolean.TRUE.equals(flag)) {
            ttsManager.speak("入库不代收");
        }
    }

    private void showLabelName(RxNullable<LabelEntity> labelEntityRxNullable) throws Exception {
        if (labelEntityRxNullable.isNull()) {
            return;
        }
        binding.tvLabel.setText(labelEntityRxNullable.getValue().getLabelName());
    }

    /**
     * Receiving any express re-enables the selector; the auto entry shows the local icon, others
     * load their icon URL through Glide.
     */
    private void showExpressIcon(ExpressEntity expressEntity) throws Exception {
        binding.llExpress.setEnabled(true);
        if (expressEntity.isAuto()) {
            binding.ivExpress.setImageResource(R.drawable.icon_express_auto);
        } else {
            Glide.with(this).load(expressEntity.getIconUrl()).into(binding.ivExpress);
        }
    }

    /**
     * A fixed express from a stock-in result locks the selector; a null value leaves the selector
     * and icon as they are.
     */
    private void showFixedExpressIcon(RxNullable<ExpressEntity> expressEntityRxNullable) throws Exception {
        if (expressEntityRxNullable.isNull()) {
            return;
        }
        binding.llExpress.setEnabled(false);
        Glide.with(this).load(expressEntityRxNullable.getValue().getIconUrl()).into(binding.ivExpress);
    }

    /**
     * Text filled in by the view model hides the privacy button, which is only meant for typed
     * waybills.
     */
    private void fillWaybillNo(String s) throws Exception {
        binding.etExpressNo.setText(s);
        if (binding.llGetPrivacy.getVisibility() != View.GONE) {
            binding.llGetPrivacy.setVisibility(View.GONE);
        }
    }

    private void fillNumberText(String s) throws Exception {
        binding.etMobile.setText(s);
    }

    private void cancelThirdIntercept() {
        getViewModel().delayNormal();
    }

    /**
     * Puts the keyboard on the number field so the user can correct a repeated number.
     */
    private void focusNumberField() {
        AppHelper.toggleKeyboardSimple(this, binding.etNumber, true);
    }

    /**
     * Saves again with the type that skips the repeated-number tip.
     */
    private void saveStockSkipRepeatTip(InStockParamEntity inStockParamEntity) {
        getViewModel().saveStock(Enums.SaveStockType.SkipTipSendNoRep, inStockParamEntity);
    }

    /**
     * The dialog choice picks the shelf and number pair: merging uses the merge fields, e.g.
     * getShelfNoWhenMerge and getNumberWhenMerge, declining uses the plain fields.
     */
    private void saveStockWithMerge(InStockParamEntity inStockParamEntity, boolean toMerge) {
        InStockParamEntity.StockBatchInfo stockBatchInfo = inStockParamEntity.getStockBatchInfo();
        String shelfNo = toMerge ? stockBatchInfo.getShelfNoWhenMerge() : stockBatchInfo.getShelfNo();
        stockBatchInfo = inStockParamEntity.getStockBatchInfo();
        String number = toMerge ? stockBatchInfo.getNumberWhenMerge() : stockBatchInfo.getNumber();
        Enums.SaveStockType saveStockType = Enums.SaveStockType.SkipTipMulPackMerge;
        saveStockType.setSkipTipMulPackMergeValues(toMerge, shelfNo, number);
        getViewModel().saveStock(saveStockType, inStockParamEntity);
    }

    /**
     * The pair holds an error code and the parameters needed to retry the save; only the
     * repeated-number and multi-package merge codes are handled, any other code is ignored.
     */
    private void handleStockInError(RxNullable<Pair<Integer, InStockParamEntity>> listRxNullable) throws Exception {
        if (listRxNullable.isNull()) {
            return;
        }
        int errorCode = listRxNullable.getValue().getValue0();
        InStockParamEntity inStockParamEntity = listRxNullable.getValue().getValue1();
        if (errorCode == ErrorCodeEnum.SENDNO_REP_TIP.getCode()) {
            // "去修改" (confirm, first callback) focuses the number field so the user can correct it;
            // "我知道了" (cancel, second callback) saves and skips the repeated-number tip.
            DialogUtils.showConfirmDialog(this, ErrorCodeEnum.SENDNO_REP_TIP.getValue(), "我知道了", "去修改", DialogUtils.DialogStyle.WHITE_BLUE_CENTER, this::focusNumberField, () -> {
                saveStockSkipRepeatTip(inStockParamEntity);
            });
        } else if (errorCode == ErrorCodeEnum.MUL_PACK_TIP_MERGE.getCode()) {
            // The merge dialog shows the send number it would merge into, and the user's choice
            // decides which fields saveStockWithMerge uses.
            new MergeSendNoDialog(this).showWithSendNo(inStockParamEntity.getStockBatchInfo().getSendNoWhenMerge(), isMerge -> {
                saveStockWithMerge(inStockParamEntity, isMerge);
            });
        }
    }

    /**
     * Handles a successful stock-in: the keyboard is hidden first, and a repeated waybill only
     * resumes scanning, without counting or showing anything.
     */
    private void onStockInSuccess(RxNullable<StockInEntity> stockInEntityRxNullable) throws Exception {
        if (stockInEntityRxNullable.isNull()) {
            return;
        }
        AppHelper.toggleKeyboardSimple(StockBatchBarScanActivity.this, null, false);
        StockInEntity stockInEntity = stockInEntityRxNullable.getValue();
        if (stockInEntity.isWaybillNoRepeat()) {
            getViewModel().delayNormal();
            return;
        }
        // Enabled makes applyNumberConfig skip UI updates until resetScanState, so the number
        // written below stays visible.
        getViewModel().setEnabled(true);
        binding.etNumber.setText(getViewModel().trimNumberPrefix(stockInEntity));
        getViewModel().setExpressOptional(ExpressUtils.getExpressById(stockInEntity.getEid()));
        showCustomerInfo(CustomerUtils.getCustomerByMobile(stockInEntity.getMobile()), stockInEntity.getMobile(), stockInEntity.getCustomerName());
        // Each non-repeated success raises the submitted count by one, which drives the submit
        // button text and the exit prompt.
        getViewModel().setCount(getViewModel().getCount().getValue() + 1);
        if (null != stockInEntity.getNextNumber()) {
            getViewModel().applyNumberNext(stockInEntity.getNextNumber());
        }
        //解析到用多包
        StockInEntity.MultiPackage multiPackage = stockInEntity.getMultiPackage();
        // The multi-package dialog needs both the config switch and package data on the result.
        if (ConfigUtils.isMulPackageEnabled() && null != multiPackage) {
            MulPackDialog mulPackDialog = new MulPackDialog(this);
            mulPackDialog.showPackages(multiPackage.getCount(), multiPackage.getMultiPackageDataList());
        }
        // Scanning resumes at the end of every non-repeated success.
        getViewModel().delayNormal();
    }

    /**
     * Runs after the result is saved; a null value is ignored, otherwise photo handling starts in
     * imageLog.
     */
    private void onStockInSaved(RxNullable<StockInEntity> stockInEntityRxNullable) throws Exception {
        if (stockInEntityRxNullable.isNull()) {
            return;
        }
        StockInEntity stockInEntity = stockInEntityRxNullable.getValue();
        imageLog(stockInEntity);
    }

    /**
     * View-model messages are spoken through text-to-speech rather than shown.
     */
    private void showToastMessage(String msg) throws Exception {
        ttsManager.speak(msg);
    }

    /**
     * Only camera mode reacts: a negative value leaves the preview paused, zero resumes scanning
     * at once, and a positive value resumes after that many milliseconds.
     */
    private void setCameraZoom(Long delayMillis) throws Exception {
        if (Enums.ScanDevice.CAMERA_DEVICE == scanDevice) {
            if (delayMillis < 0) {
                return;
            }
            if (delayMillis == 0) {
                binding.cvPreview.resumeScanning(0L);
            } else {
                binding.cvPreview.resumeScanning(delayMillis);
            }
        }
    }

    /**
     * The flash is flipped from its current state; after turning it off the open icon is shown,
     * after turning it on the close icon.
     */
    private void toggleFlash(Object o) throws Exception {

        if (binding.cvPreview.isFlashOn()) {
            binding.cvPreview.setFlashMode(false);
            binding.includeToolbarStock.ivFlash.setBackgroundResource(R.drawable.icon_flash_open_white);
        } else {
            binding.cvPreview.setFlashMode(true);
            binding.includeToolbarStock.ivFlash.setBackgroundResource(R.drawable.icon_flash_close_white);
        }
    }

    /**
     * Opens the stock-in settings with request code 80; onActivityResult re-initialises the scan
     * device and printer on OK and refreshes the number on cancel.
     */
    private void openHomeService(Object o) throws Exception {
        getViewModel().emitRefreshSignal();
        HomeService.openStockIn(this, 80, 1);
    }

    private void onExitClick(Object o) throws Exception {
        confirmExit();
    }

    /**
     * The self pickup toggle does not switch mode here; it asks the view model to check and
     * continue.
     */
    private void onSelectAllClick(Object o) throws Exception {
        getViewModel().checkAndContinue();
    }

    private void onNumberModeClick(Object o) throws Exception {
        getViewModel().toggleMsgSendStatus();
    }

    private void onCodClick(Object o) throws Exception {
        getViewModel().toggleExpressPush();
    }

    /**
     * Labels are loaded first, then the dialog opens with the current label preselected and the
     * chosen one stored through selectLabel.
     */
    private void onLabelClick(Object o) throws Exception {
        getViewModel().loadLabels(sortedLabels -> {
            new SelectLabelDialog(StockBatchBarScanActivity.this).showLabels(getViewModel().getLabel().getValue().getValue(), sortedLabels, StockBatchBarScanActivity.this::selectLabel);
        });
    }

    private void selectLabel(LabelEntity labelEntity) {
        getViewModel().setLabel(labelEntity);
    }

    /**
     * Back presses go through the same exit check as the toolbar back button.
     */
    @Override
    public void handleBackPress(OnBackPressedCallback callback) {
        confirmExit();
    }

    /**
     * With at least one submitted package a save-or-exit dialog is shown, wired to finish and to
     * saveAndExit; with a count of zero the activity finishes directly.
     */
    public final void confirmExit() {
        if (getViewModel().getCount().getValue() > 0) {
            DialogUtils.showConfirmDialog(this, "即将退出该页面，是否保存数据？", "退出不保存", "保存", DialogUtils.DialogStyle.WHITE_BLUE_CENTER, this::finish, () -> {
                saveAndExit();
            });
        } else {
            finish();
        }
    }

    /**
     * The activity closes 100 ms after a successful status fetch; on failure it stays open.
     */
    private void saveAndExit() {
        getViewModel().fetchStatus((success, result) -> {
            if (success) {
                AppExecutors.getInstance().postToMainThreadDelayed(this::finish, 100L);
            }
        });
    }

    /**
     * Submits the typed waybill with no mobile and any stored preview bitmap.
     */
    private void onSubmitClick(Object o) throws Exception {
        submitStockInWithImage(AppHelper.getEditTextString(binding.etExpressNo), null, getViewModel().getPreviewBitmap(), false);
    }

    private void selectExpress(ExpressEntity expressEntity) {
        getViewModel().setExpress(expressEntity);
    }

    private void selectExpressClick(Object o) throws Exception {
        getViewModel().loadExpressBrands(this::showExpressSelectDialog);
    }

    /**
     * The dialog preselects the express currently chosen in the view model.
     */
    private void showExpressSelectDialog(List list) throws Exception {
        new SelectExpressDialog(this).showExpresses(getViewModel().getSelectedExpress().getId(), true, list, this::selectExpress);
    }

    /**
     * Request code 9 reloads the number config when the settings screen returns OK or
     * RESULT_FIRST_USER.
     */
    private void onSendNoSettingClick(Object o) throws Exception {
        getViewModel().emitRefreshSignal();
        XbdRouter.forPath("/home/sendno/setting").navigateForResult(this, 9);
    }

    /**
     * The dialog opens with the label's current text, then the shelf list is loaded into it.
     */
    private void onShelfNoEdit(Object o) throws Exception {
        getViewModel().emitRefreshSignal();
        showShelfNoDialog(binding.tvShelfNo.getText().toString());
        getViewModel().loadShelfNoList(shelfNoDialog);
    }

    @Override
    public void onShelfNoSelected(ShelfNoEntity shelfNoEntity) {
        getViewModel().setShelfNo(shelfNoEntity);
    }

    /**
     * Without a number config the settings screen opens instead of the scanner; otherwise the
     * scanner opens in mode 0 and its barcode returns under request code 1281.
     */
    private void onNumberScanClick(Object o) throws Exception {
        getViewModel().emitRefreshSignal();
        if (getViewModel().getNumberConfig().getValue().isNull()) {
            XbdRouter.forPath("/home/sendno/setting").navigateForResult(this, 9);
        } else {
            XbdBundle bundle = new XbdBundle().putInt("INTENT_KEY_SCAN_MODE", 0);
            XbdRouter.forPath("/home/common/scan").withBundle(bundle).navigateForResult(this, 1281);
        }
    }

    /**
     * The delivery toggle only asks the view model to check storage permission.
     */
    private void onDeliveryOptionClick(Object o) throws Exception {
        getViewModel().checkStoragePermission(this);
    }

    /**
     * Photos can be added only while a stock-in result is shown; the camera opens once the photo
     * check grants it.
     */
    private void onPhotoClick(Object o) throws Exception {
        if (getViewModel().hasStockInResult()) {
            PhotoHelper.requestPhotoNumWithCallback(StockBatchBarScanActivity.this, getViewModel(), (isGranted, hasStock, msg) -> {
                if (isGranted) {
                    requestCameraPermission(0);
                }
            });
        }
    }

    /**
     * The uploaded image URL is kept as a tag on rlPhoto; with no URL there is nothing to preview.
     */
    private void onImagePreviewClick(Object o) throws Exception {
        String imageUrl = (String) CommonHelper.getCustomer(binding.rlPhoto);
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        new ImagePreviewDialog(this).showImage(imageUrl);
    }

    private void openPrintSetting(Object o) throws Exception {
        XbdRouter.forPath("/home/print/setting").navigateForResult(this, 400);
    }

    /**
     * Continue only sends the refresh signal to the view model.
     */
    private void onContinueClick(Object o) throws Exception {
        getViewModel().emitRefreshSignal();
    }

    /**
     * Returning OK from batch notify under request code 342 reloads the batch count.
     */
    private void onBatchNotifyClick(Object o) throws Exception {
        getViewModel().emitRefreshSignal();
        XbdRouter.forPath("/home/stock/in/batchNotify").navigateForResult(this, 342);
    }


    /**
     * Enters or creates a customer name for the current result's mobile, stripped of dashes; the
     * chosen name is passed to updateCustomerName.
     */
    private void onMobileQuery(Object o) throws Exception {
        StockInEntity stockInEntity = getViewModel().getStockIn();
        if (null == stockInEntity) {
            return;
        }
        String mobile = stockInEntity.getMobile();
        if (TextUtils.isEmpty(mobile)) {
            return;
        }
        BusinessHelper.inputCustomerNameOrCreate(this, mobile.replace("-", ""), stockInEntity.getCustomerName(), StockBatchBarScanActivity.this::onAddressSelected);
    }

    private void onAddressSelected(String name) {
        getViewModel().updateCustomerName(name);
    }

    /**
     * Three separate passes over the result code: OK or RESULT_FIRST_USER handles 9, 16, 1281 and
     * 1280; OK alone handles 80, 400 and 342; cancel handles 80. A request may match more than one
     * pass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (RESULT_OK == resultCode || RESULT_FIRST_USER == resultCode) {
            switch (requestCode) {
                case 9:
                    getViewModel().loadNumberConfig(false, false);
                    break;
                case 16:
                    getViewModel().loadShelfNoList(shelfNoDialog);
                    break;
                case 1281:
                    if (null != data) {
                        String barcode = data.getStringExtra("INTENT_KEY_BARCODE");
                        if (!TextUtils.isEmpty(barcode)) {
                            // Shelf scans need a number config; without one an error toast is
                            // shown and the barcode is dropped.
                            NumberConfigEntity numberConfigEntity = getViewModel().getNumberConfig().getValue().getValue();
                            if (null == numberConfigEntity) {
                                ToasterHelper.showError("请选择编号模式");
                                return;
                            }
                            // The first prefix is accepted only when the config has a shelf number
                            // and the remainder becomes the shelf number; replace removes every
                            // occurrence of the prefix, not just the leading one.
                            if (barcode.startsWith("xbdhj&#") && !TextUtils.isEmpty(numberConfigEntity.getShelfNo())) {
                                String shelfNo = barcode.replace("xbdhj&#", "");
                                getViewModel().setShelfNo(shelfNo);
                            } else if (barcode.startsWith("xbdkx&#") && Enums.NumberType.FIXED_BOX == numberConfigEntity.getNumberType()) {
                                String shelfNo = barcode.replace("xbdkx&#", "");
                                getViewModel().updateNumber(shelfNo);
                            } else {
                                // Any other barcode must yield a shelf number through
                                // extractShelfNo, otherwise an error toast is shown and nothing is
                                // set.
                                String shelfNo = AppHelper.extractShelfNo(barcode);
                                if (TextUtils.isEmpty(shelfNo)) {
                                    ToasterHelper.showError("请扫描正确的货架号");
                                    return;
                                }
                                getViewModel().setShelfNo(shelfNo);
                            }
                        }
                    }
                    break;
                case 1280:

                    //接收条码输入单号请求回调
                    if (null != data) {
                        // A scanned waybill from request 1280 is filled into the field and
                        // submitted as non-manual with the stored scan bitmap; anything that fails
                        // the waybill format gets an error toast.
                        String barcode = data.getStringExtra("INTENT_KEY_BARCODE");
                        if (!TextUtils.isEmpty(barcode)) {
                            NumberConfigEntity numberConfigEntity = getViewModel().getNumberConfig().getValue().getValue();
                            if (null == numberConfigEntity) {
                                ToasterHelper.showError("请选择编号模式");
                                return;
                            }
                            if (RegexUtils.isWaybillNo(barcode)) {
                                binding.etExpressNo.setText(barcode);
                                submitStockInWithImage(barcode, null, OssImageHelper.loadScanBitmap(this), false);
                            } else {
                                ToasterHelper.showError("请扫描正确的运单号");
                            }
                        }
                    }
                    break;
            }
        }

        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 80:
                case 400:
                    // Print or stock-in settings may have changed the scan device or printer, so
                    // both are set up again.
                    runOnUiThread(() -> {
                        initScanDevice();
                        getViewModel().refreshPrinter();
                        getViewModel().updatePrintStatusView(binding.llPrint, binding.ivPrint, binding.tvPrintStatus);
                    });
                    break;
                case 342:
                    getViewModel().loadBatchCount();
                    break;
            }
        }

        if (RESULT_CANCELED == resultCode) {
            switch (requestCode) {
                case 80:
                    // Cancelling the stock-in settings still refreshes the number.
                    getViewModel().refreshNumber();
                    break;
            }
        }
    }

    /**
     * The photo quota is checked first; the file-based scan starts only from its callback.
     */
    public void submitBarcodeWithPhoto(String barcode, @Nullable String mobile, String imagePath) {
        PhotoHelper.checkInboundPhotoQuota(this, mobile, getViewModel().getSourceType(), () -> {
            getViewModel().scanFromFile(barcode, mobile, imagePath);
        });
    }

    /**
     * Synchronized on the activity so scan and key submissions run one at a time; with a result
     * already on screen the quota check is skipped and the input goes straight to the view model.
     */
    public synchronized void submitStockInWithImage(final String waybillNo, @Nullable final String mobile, final Bitmap imagePath, final boolean isManual) {
        if (getViewModel().hasStockInResult()) {
            getViewModel().onScanResult(waybillNo, mobile, imagePath, isManual);
        } else {
            PhotoHelper.checkInboundPhotoQuota(this, mobile, getViewModel().getSourceType(), () -> {
                getViewModel().onScanResult(waybillNo, mobile, imagePath, isManual);
            });
        }
    }

    /**
     * A count of 3 shows "提交完成（3）" and enables the button; zero disables it.
     */
    private void updateSubmitCount(Integer count) throws Exception {
        binding.tvSubmit.setText("提交完成（" + count + "）");
        binding.tvSubmit.setEnabled(count > 0);
    }

    @Override
    public void onValidCodeInput(String s) {

    }

    /**
     * The search text is taken as the mobile and submitted manually with the typed waybill.
     */
    @Override
    public void doSearch(String s) {
        submitStockInWithImage(AppHelper.getEditTextString(binding.etExpressNo), s, getViewModel().getPreviewBitmap(), true);
    }

    /**************************************************************************/
    //相机相关方法

    private void updateCameraArea() {
        // Runs on every global layout of flArea; the scan rect is inset by sep on all sides, e.g.
        // sep 4, left 10, width 300 gives left 14 and right 306, which is 4 in from flArea's right
        // edge.
        int sep = (int) getResources().getDimension(R.dimen.m_dp_0);
        int width = binding.flArea.getWidth();
        int height = binding.flArea.getHeight();
        int left = binding.flArea.getLeft() + sep;
        int top = binding.flArea.getTop() + sep;
        CameraAreaView.CameraAreaConfig config = new CameraAreaView.CameraAreaConfig();
        config.setEnabled(true);
        config.setDrawCorners(true);
        config.setCornerColor(Color.GREEN);
        config.setStrokeWidth(getResources().getDimension(R.dimen.m_dp_2));
        config.setCornerLength(getResources().getDimension(R.dimen.m_dp_20));
        // A mask color of 0 is fully transparent, so only the green corners are drawn.
        config.setMaskColor(0);
        config.setPositionRatioY(0.0F);
        Rect desiredRect = new Rect(left, top, width + left - sep * 2, height + top - sep * 2);
        binding.cvPreview.setCameraAreaRect(desiredRect, config);
    }

    /**
     * Only the camera and gun values change the layout; any other stored device leaves the views
     * as they were.
     */
    public void initScanDevice() {
        scanDevice = StorageUtils.getSecondaryScanDevice();
        if (Enums.ScanDevice.CAMERA_DEVICE == scanDevice) {
            binding.includeToolbarStock.tvSubTitle.setText("相机模式");
            binding.cvPreview.setVisibility(View.VISIBLE);
            binding.includeToolbarStock.ivFlash.setVisibility(View.VISIBLE);
            binding.flGun.setVisibility(View.GONE);

            // Scanning starts once camera permission is granted.
            AppHelper.requestPermissions(this, new String[]{"android.permission.CAMERA"}, () -> forwardStartBarScan());
            // Drop a listener left from an earlier call so it is not registered twice
            if (null != layoutListener) {
                binding.flArea.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            }
            // Recomputes the scan rect whenever flArea is laid out again.
            layoutListener = StockBatchBarScanActivity.this::updateCameraArea;
            binding.flArea.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        } else if (Enums.ScanDevice.BAR_DEVICE == scanDevice) {
            binding.includeToolbarStock.tvSubTitle.setText("巴枪模式");
            binding.cvPreview.setVisibility(View.GONE);
            binding.includeToolbarStock.ivFlash.setVisibility(View.GONE);
            binding.llScan.setVisibility(View.GONE);
            binding.flGun.setVisibility(View.VISIBLE);

            // The gun view gets green corners with a 2 dp stroke and a 20 dp length.
            GunAreaView.AreaConfig areaConfig = new GunAreaView.AreaConfig();
            areaConfig.setCornerColor(Color.GREEN);
            areaConfig.setCornerStrokeWidth(UiUtils.dp2px(this, 2));
            areaConfig.setCornerStrokeLength(getResources().getDimension(R.dimen.m_dp_20));
            binding.gunView.setAreaConfig(areaConfig);
        }
    }

    @Override
    public void onDestroy() {
        // The dialog handler, scan files and layout listener are released before the base class is
        // destroyed; barManager is released after.
        getViewModel().setDialogHandler(null);
        OssImageHelper.clearScanFiles(this);
        if (null != layoutListener) {
            binding.flArea.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }
        super.onDestroy();
        barManager = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the camera preview needs stopping; gun mode has nothing to pause.
        if (Enums.ScanDevice.CAMERA_DEVICE == scanDevice) {
            binding.cvPreview.stopPreview();
        }
    }

    @Override
    public void onResume() {
        // The photo count is refreshed on every resume; scanning restarts only in camera mode when
        // the permission is already held, and the first grant is handled in initScanDevice.
        super.onResume();
        PhotoHelper.refreshPhotoNum(getViewModel());
        if (Enums.ScanDevice.CAMERA_DEVICE == scanDevice && AppUtils.hasPermissions(this, new String[]{"android.permission.CAMERA"})) {
            binding.cvPreview.startScan(ScanType.BARCODE);
        }
    }

    /**
     * Does nothing when no result is shown; otherwise it returns the express to AUTO and clears
     * enabled before setting the number config again, so applyNumberConfig is not blocked if that
     * set republishes.
     */
    public final void resetScanState() {
        if (!getViewModel().hasStockInResult()) {
            return;
        }
        getViewModel().setExpress(ExpressEntity.AUTO);
        getViewModel().setEnabled(false);
        getViewModel().setNumberConfig(getViewModel().getNumberConfig().getValue().getValue());
        // Hides the photo step, then drops the current entity, the JD waybill flag, the customer
        // card and the tags.
        setStepVisibility(2);
        getViewModel().clearCurrentEntity();
        getViewModel().setJdWaybill(false);
        binding.llContinueOuter.setVisibility(View.GONE);
        binding.llTag.setVisibility(View.GONE);
    }

    /**
     * 按步骤设置布局
     */
    public final void setStepVisibility(int stepValue) {
        // Step 1 shows the take-photo button with no preview, step 2 hides the whole photo area;
        // any other value changes nothing.
        switch (stepValue) {
            case 1:
                binding.flPhoto.setVisibility(View.VISIBLE);
                binding.rlPhoto.setVisibility(View.GONE);
                binding.rlTakePhoto.setVisibility(View.VISIBLE);
                break;
            case 2:
                binding.flPhoto.setVisibility(View.GONE);
                binding.rlPhoto.setVisibility(View.GONE);
                binding.rlTakePhoto.setVisibility(View.GONE);
                break;
        }
    }

    /**************************************************************************/

    public final void showCustomerInfo(@Nullable CustomerEntity customerEntity, String mobile, String name) {

        // Without a customer entity, it is looked up by mobile so that tags can still be shown.
        if (null == customerEntity) {
            customerEntity = CustomerUtils.getCustomerByMobile(mobile);
        }

        CustomerUtils.applyCustomerView(this
                , binding.llContinueOuter
                , binding.includeCustomerInfo.iconView
                , binding.includeCustomerInfo.customerNameView
                , binding.includeCustomerInfo.groupFirstView
                , mobile
                , name
                , customerEntity);

        // The card is shown whenever this runs, even if applyCustomerView left it hidden.
        if (binding.llContinueOuter.getVisibility() != View.VISIBLE) {
            binding.llContinueOuter.setVisibility(View.VISIBLE);
        }

        binding.customerTagView.setTagList(customerEntity);
        // The tag row shows only when the tag view reports at least one tag.
        binding.llTag.setVisibility(binding.customerTagView.hasTags() ? View.VISIBLE : View.GONE);
    }

    private void onPrivacyCustomerSelected(Pair<String, PackageCheckEntity> longPackageWithMobile, CustomerEntity customerEntity, Enums.OpType opType, boolean finalSelected) {
        // SELECT confirms the package with the chosen customer's mobile; DELETE sends that
        // customer's id in a one-element list; a null customer makes either do nothing.
        switch (opType) {
            case SELECT:
                if (null == customerEntity) {
                    return;
                }
                getViewModel().confirmPrivacyMobile(true, longPackageWithMobile.getValue1(), customerEntity.getMobile());
                break;
            case DELETE:
                if (null == customerEntity) {
                    return;
                }
                ArrayList<Integer> idList = new ArrayList<>();
                idList.add(customerEntity.getCid());
                getViewModel().requestByIds(idList);
                break;
            default:
                break;
        }
    }

    private void matchCustomerByMobile(Pair<String, PackageCheckEntity> longPackageWithMobile) throws Exception {
        // More than one customer matching the mobile opens a choice dialog; zero or one match
        // confirms the package without a chosen mobile.
        List<CustomerEntity> customerEntityArrayList = CustomerUtils.searchCustomers(longPackageWithMobile.getValue0(), true);
        if (null != customerEntityArrayList && customerEntityArrayList.size() > 1) {
            new PrivacyMatchingDialog(this).showCustomers(customerEntityArrayList, (customerEntity, opType, finalSelected) -> onPrivacyCustomerSelected(longPackageWithMobile, customerEntity, opType, finalSelected));
        } else {
            getViewModel().confirmPrivacyMobile(false, longPackageWithMobile.getValue1(), null);
        }
    }

    private void showPhoneRequiredTip(Boolean requiredPhoneDir) throws Exception {
        // Only a TRUE value speaks the prompt to keep entering the phone number.
        if (Boolean.TRUE.equals(requiredPhoneDir)) {
            ttsManager.speak("请继续录入手机号码");
        }
    }
}
