/*
 * Runs a camera-based batch stock-in screen for parcels. A waybill number and phone number arrive
 * from the live detector, typed or voice input, or a separate scan page, and submitStockIn hands
 * them to the view model. When no result is held yet, a photo-quota check comes first. Outcomes
 * come back through view-model streams bound in bindObservers, which fill the customer card,
 * number field, batch count and photo area. resetInputState clears the previous parcel before the
 * next detector result is submitted. Exiting with a nonzero batch count first offers to save
 * through requestBatchState, and the lifecycle callbacks start and stop the camera preview.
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
import android.view.ViewTreeObserver;

import androidx.activity.OnBackPressedCallback;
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
import com.renrobex.base.utils.BusinessHelper;
import com.renrobex.base.utils.ConfigUtils;
import com.renrobex.base.utils.DialogUtils;
import com.renrobex.base.utils.ExpressUtils;
import com.renrobex.base.utils.LogUtils;
import com.renrobex.base.utils.RegexUtils;
import com.renrobex.base.utils.RxUtils;
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.home.R;
import com.renrobex.home.databinding.ActivityStockInBatchScanBinding;
import com.renrobex.home.dialog.ImagePreviewDialog;
import com.renrobex.home.dialog.MergeSendNoDialog;
import com.renrobex.home.dialog.MulPackDialog;
import com.renrobex.home.dialog.PrivacyMatchingDialog;
import com.renrobex.home.dialog.SelectExpressDialog;
import com.renrobex.home.dialog.SelectLabelDialog;
import com.renrobex.home.utils.CustomerUtils;
import com.renrobex.home.viewmodel.stockin.StockInScanBatchViewModel;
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

/**
 * 批量入库扫描页面
 */
@Route(path = "/home/stock/in/scanBatch")
public class StockBatchScanActivity extends BaseStockInActivity<ActivityStockInBatchScanBinding, StockInScanBatchViewModel>
{
    /**
     * Registered on clArea in initView so the scan rectangle is recomputed after every layout
     * pass. It is removed and nulled in onDestroy.
     */
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * Current detector mode. It starts from the stored single-scan preference and is changed only
     * by toggleScanType, after the preview accepts the switch. startCameraPreview and onResume
     * pass it to startScan.
     */
    public ScanType scanType;
    /**
     * 拍照页面结果回调
     */
    public ActivityResultLauncher<Intent> cameraLauncher;

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_stock_in_batch_scan;
    }

    /**
     * Base-class hook that receives a mobile number. It submits a quick stock-in with the waybill
     * text currently in etExpressNo and the view model's preview bitmap, which may be null.
     */
    @Override
    public void doSearch(String mobile)
    {
        String waybillNo = AppHelper.getEditTextString(binding.etExpressNo);
        submitStockIn(waybillNo, mobile, getViewModel().getPreviewBitmap(), true);
    }

    /**
     * Only stores the chosen shelf in the view model. No view is touched here.
     */
    @Override
    public void onShelfNoSelected(ShelfNoEntity entity)
    {
        getViewModel().setShelfNo(entity);
    }

    /**
     * Order matters here. The keyboard fields are attached before createKeyboard, the detector
     * callback is set before the permission request can start the preview, and the layout listener
     * is added so the scan area is computed once clArea has a size.
     */
    @Override
    public void initView()
    {
        super.initView();
        ImmersionBar.with(this).fitsSystemWindows(false).statusBarDarkFont(false).navigationBarColor(R.color.white).init();

        binding.toolbarStock.tvTitle.setText("批量入库");
        binding.toolbarStock.tvSubTitle.setText("门店自提");

        // The custom keyboard is set up only when the base class created a manager. Its listener
        // pads the bottom of llBottom by the keyboard height, so the bottom bar stays above it,
        // and sets that padding back to 0 on close.
        if (null != xbdKeyboardManager)
        {
            xbdKeyboardManager.attach(binding.etExpressNo, KeyboardType.OTHER);
            xbdKeyboardManager.attach(binding.etMobile, KeyboardType.NUMERIC);
            xbdKeyboardManager.attach(binding.etNumber, KeyboardType.OTHER);
            xbdKeyboardManager.setKeyboardListener(new KeyboardListener()
            {
                @Override
                public void onKey(int height)
                {
                    binding.llBottom.setPadding(binding.llBottom.getPaddingLeft(), binding.llBottom.getPaddingTop(),
                            binding.llBottom.getPaddingRight(), height);
                }

                @Override
                public void onClose()
                {
                    binding.llBottom.setPadding(binding.llBottom.getPaddingLeft(), binding.llBottom.getPaddingTop(),
                            binding.llBottom.getPaddingRight(), 0);
                }
            });
            xbdKeyboardManager.createKeyboard();
        }

        binding.cvPreview.setDetectorCallback(new DetectorCallback()
        {
            // A plain mobile is preferred over a privacy mobile, and an empty string is passed
            // when the frame has neither. resetInputState runs first so the previous parcel's
            // result, carrier and customer card are cleared before the new barcode is submitted.
            @Override
            public void onResult(@NonNull DetectorResultEntity detectorResult)
            {
                String mobile = "";
                if (!TextUtils.isEmpty(detectorResult.getMobile()))
                {
                    mobile = detectorResult.getMobile();
                }
                else if (!TextUtils.isEmpty(detectorResult.getPrivacyMobile()))
                {
                    mobile = detectorResult.getPrivacyMobile();
                }

                resetInputState();
                submitStockIn(detectorResult.getBarcode(), mobile, OssImageHelper.detectorResultToBitmap(detectorResult), false);
            }

            // Shows the same initialisation error toast whatever initResult and msg contain.
            @Override
            public void onMessage(boolean initResult, String msg)
            {
                ToasterHelper.showError("初始化失败");
            }
        });

        // With the single-scan preference set, only barcodes are detected. Otherwise a barcode
        // plus a mobile or privacy number is expected in one frame.
        scanType = StorageUtils.isScanInSingle() ? ScanType.BARCODE : ScanType.BARCODE_AND_MOBILE_OR_PRIVACY;
        // The preview starts only from the permission-granted callback. onResume also restarts it
        // when the camera permission is already held.
        AppHelper.requestPermissions(this, new String[]{"android.permission.CAMERA"}, () -> startCameraPreview());
        layoutListener = this::updateCameraRoi;
        binding.clArea.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        // Registered during setup because AndroidX requires activity-result launchers to be
        // registered before the activity is started. Results go to onPhotoPicked.
        cameraLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onPhotoPicked);

        // Printer state is refreshed before it is drawn into llPrint, ivPrint and tvPrintStatus.
        // bindViewModelViews repeats the same pair when the print or stock-in settings pages
        // return OK.
        getViewModel().refreshPrinterStatus();
        getViewModel().updatePrintStatusView(binding.llPrint, binding.ivPrint, binding.tvPrintStatus);

        CommonHelper.setFocusableGroup(binding.llFocus);
    }

    /**
     * Observers are attached before the loads start, so results from number config, labels,
     * express lists and third-party info reach the bound views.
     */
    @Override
    public void initData()
    {
        super.initData();
        observeViewModel();
        bindObservers();
        observeInputDebounce();
        getViewModel().loadNumberConfig(true, false);
        getViewModel().requestLabels(null);
        ExpressUtils.fetchExpressSecondList(getViewModel(), this::onExpressLoaded);
        getViewModel().loadThirdInfos(null);

        // The full express list is fetched 500 ms later through AppHelper.runWithCheck rather than
        // during setup.
        AppExecutors.getInstance().postToMainThreadDelayed(this::checkPendingExpressLoad, 500L);
    }

    /**
     * Every edit listener receives the text plus a finished flag, and each handler returns early
     * while finished is false.
     */
    @Override
    public void initListener()
    {
        super.initListener();
        bindClickListeners();
        binding.etExpressNo.setOnEditListener((text, finished) -> onScanResult(text, finished));
        binding.etMobile.setOnEditListener((text, finished) -> onMobileInput(text, finished));
        binding.etNumber.setOnEditListener((text, finished) -> onSendNoInput(text, finished));

        // Both bus subscriptions are observed on io, delivered on the main thread and tied to
        // destroy. Their errors go to the empty static handlers below.
        RxBus.getInstance().from(this).observe(MsgEvent.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).convert(bindLifecycleToDestroy())
                .subscribe(this::onMsgEvent, StockBatchScanActivity::ignoreMsgError);
        RxBus.getInstance().from(this).observe(UploadEvent.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).convert(bindLifecycleToDestroy())
                .subscribe(this::onUploadEvent, StockBatchScanActivity::ignoreUploadError);
    }

    /**
     * Returns true only for llGetPrivacy, so a tap on it still counts as a click when the keyboard
     * is hidden.
     */
    public boolean isViewTriggerClickWhenHideKeyboard(View clickedView)
    {
        return clickedView == binding.llGetPrivacy;
    }

    public final void bindClickListeners()
    {
        RxUtils.click(this, binding.toolbarStock.llBack, this::onExitRequested);
        RxUtils.click(this, binding.toolbarStock.ivFlash, this::toggleFlash);
        RxUtils.click(this, binding.toolbarStock.ivIcon, this::openHomeService);
        RxUtils.click(this, binding.toolbarStock.ivSetting, this::openHomeService);
        RxUtils.click(this, binding.llExpress, this::onSelectExpress);
        // Waybill text changes drive the visibility of the llGetPrivacy suggestion bar in
        // onInputChanged.
        RxUtils.textChanges(this, binding.etExpressNo, this::onInputChanged);
        final TextWatcher textWatcher = new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                if (count > 0 && start < 4 && count <= 4)
                {
                    if ("1*".equals(s.toString()))
                    {
                        EditTextUtils.replaceText(binding.etMobile, "1******");
                    }
                    else if (RegexUtils.isMobilePrefix(s))
                    {
                        EditTextUtils.replaceText(binding.etMobile, s + "***");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                showMobileSuggestions(binding.etMobile, s.toString());
            }
        };
        binding.etMobile.addTextChangedListener(textWatcher);
        RxUtils.click(this, binding.flScan, this::openScanForWaybill);
        RxUtils.click(this, binding.flVoice, this::requestRecordPermission);
        RxUtils.click(this, binding.llGetPrivacy, this::onSubmitClick);
        RxUtils.click(this, binding.llSendnoSetting, this::openSendNoSetting);
        RxUtils.click(this, binding.tvShelfNo, this::onShelfNoClick);
        RxUtils.click(this, binding.ivScan, this::openScanForShelf);
        RxUtils.click(this, binding.toolbarStock.llTitle, this::onCustomerSearch);
        RxUtils.click(this, binding.tvNotNotify, this::onClearClick);
        RxUtils.click(this, binding.tvNoPush, this::onNextNumberClick);
        RxUtils.click(this, binding.tvLabel, this::onLabelClick);
        RxUtils.click(this, binding.llPrint, this::openPrintSetting);
        RxUtils.click(this, binding.llTop, this::onCustomerSendClick);
        RxUtils.click(this, binding.rlTakePhoto, this::onPhotoClick);
        RxUtils.click(this, binding.rlPhoto, this::onPreviewImage);
        RxUtils.click(this, binding.llSwitchSingle, this::onScanTypeClick);
        RxUtils.click(this, binding.llContinue, this::onBatchNotifyClick);
        // The batch submit button opens the batch notify page, and its result code 342 is handled
        // in onActivityResult.
        RxUtils.click(this, binding.tvSubmit, this::openBatchNotify);
    }

    /**
     * While the view model reports no number set, edit events on etNumber are disabled. The dialog
     * handler is cleared again in onDestroy.
     */
    public final void observeViewModel()
    {
        getViewModel().getNumberNotSet().observe(this, this::setInputDisabled);
        getViewModel().setDialogHandler(this::onDialogState);
    }

    /**
     * Emissions repeated within 500 ms are dropped, work is moved from io to main, and an error
     * ends the stream empty instead of reaching subscribe. Each surviving pair goes to
     * handleMultiCustomerMatch.
     */
    public final void observeInputDebounce()
    {
        getViewModel().secretWaybillRequest
                .compose(RxJavaHelper.filterRepeatsWithinTransformer(500L))
                .compose(RxJavaHelper::ioToMainEmptyOnError)
                .as(bindLifecycle())
                .subscribe(this::handleMultiCustomerMatch);
    }

    @SuppressLint("SetTextI18n")
    public final void bindObservers()
    {
        // skip(1) drops the first emission, so the subtitle and announcement change only when the
        // stock-in type changes after the screen opens.
        RxUtils.bindObservable(this, getViewModel().getSmpsStatus().skip(1L), this::applyStockInType);
        RxUtils.bind(this, getViewModel().getMsgSendStatus(), this::updateNotifySwitch);
        RxUtils.bind(this, getViewModel().getExpressPush(), this::updateNoChargeSwitch);
        RxUtils.bind(this, getViewModel().getLabel(), this::showLabel);
        RxUtils.bind(this, getViewModel().getExpress(), this::showExpress);
        RxUtils.bind(this, getViewModel().getExpressOptional(), this::updateExpressIcon);
        RxUtils.bind(this, getViewModel().getWaybillNo(), this::setScanText);
        RxUtils.bind(this, getViewModel().getMobile(), this::setMobileText);
        RxUtils.bind(this, getViewModel().getNumberConfig(), this::applyNumberConfig);
        RxUtils.bindEvent(this, getViewModel().getPackageCheckSubject(), this::showThirdInterceptDialog);
        // Error pairs carry an error code and the parameters needed to retry the save.
        RxUtils.bind(this, getViewModel().getPairSubject(), this::handleStockInError);
        RxUtils.bind(this, getViewModel().getStockInSubject(), this::handleStockInResult);
        RxUtils.bind(this, getViewModel().getCurrentStockInSubject(), this::handleStockInSaved);
        RxUtils.bindEvent(this, getViewModel().getMessageSubject(), this::showMessage);
        RxUtils.bind(this, getViewModel().getDelayMillis(), this::applyScanPause);
        RxUtils.bindEvent(this, getViewModel().getDialogDismiss(), StockBatchScanActivity::onScanEvent);
        // The batch count drives both the submit button label and confirmExit.
        RxUtils.bind(this, getViewModel().getBatchCount(), this::updateSubmitCount);
        RxUtils.bindEvent(this, getViewModel().getFinishEvent(), this::onResetRequested);
    }

    /**
     * Synchronized on the activity, so detector, keyboard and button submissions run one at a
     * time. With a stock-in result already held, the input goes straight to onScanInput. Otherwise
     * it is submitted only from inside the photo-quota check callback, so nothing is submitted if
     * that callback is not invoked.
     */
    public synchronized void submitStockIn(String waybillNo, @Nullable String mobile, Bitmap bitmap, boolean isQuickInStock)
    {
        if (getViewModel().hasStockInResult())
        {
            getViewModel().onScanInput(waybillNo, mobile, bitmap, isQuickInStock);
            return;
        }

        PhotoHelper.checkInboundPhotoQuota(this, mobile, getViewModel().getSourceType(), () -> {
            getViewModel().onScanInput(waybillNo, mobile, bitmap, isQuickInStock);
        });
    }

    private void openScanForWaybill(Object event) throws Exception
    {
        // Scanning stops before leaving. The scan page runs in mode 1, and result code 1280 lands
        // in onActivityResult as a waybill.
        getViewModel().stopScan();
        XbdBundle bundle = new XbdBundle().putInt("INTENT_KEY_SCAN_MODE", 1);
        XbdRouter.forPath("/home/common/scan").withBundle(bundle).navigateForResult(this, 1280);
    }

    private void openScanForShelf(Object event) throws Exception
    {
        getViewModel().stopScan();
        // Without a number config the number settings page (code 9) opens instead of the scanner.
        // Its OK result reloads the config.
        if (getViewModel().getNumberConfig().getValue().isNull())
        {
            XbdRouter.forPath("/home/sendno/setting").navigateForResult(this, 9);
            return;
        }

        // Mode 0 scan for a shelf code. Its result code 1281 is parsed in onActivityResult.
        XbdBundle bundle = new XbdBundle().putInt("INTENT_KEY_SCAN_MODE", 0);
        XbdRouter.forPath("/home/common/scan").withBundle(bundle).navigateForResult(this, 1281);
    }

    private void openSendNoSetting(Object event) throws Exception
    {
        getViewModel().stopScan();
        XbdRouter.forPath("/home/sendno/setting").navigateForResult(this, 9);
    }

    private void onShelfNoClick(Object event) throws Exception
    {
        getViewModel().stopScan();
        // The dialog is created with the current shelf text before loadShelfNoList is given
        // shelfNoDialog to fill.
        showShelfNoDialog(binding.tvShelfNo.getText().toString());
        getViewModel().loadShelfNoList(shelfNoDialog);
    }

    void onMobileInput(String mobile, boolean success)
    {
        if (!success)
        {
            return;
        }

        // A valid mobile hides the keyboard and submits a quick stock-in with whatever waybill
        // text is present. Non-empty invalid input is cleared, and an empty field is left as is.
        if (RegexUtils.isMobile(mobile))
        {
            AppHelper.toggleKeyboardSimple(this, binding.etMobile, false);
            final String wayNo = AppHelper.getEditTextString(binding.etExpressNo);
            submitStockIn(wayNo, mobile, getViewModel().getPreviewBitmap(), true);
        }
        else if (!TextUtils.isEmpty(mobile))
        {
            binding.etMobile.setText(null);
        }
    }

    void onScanResult(String barcode, boolean success)
    {
        if (!success)
        {
            return;
        }

        // A typed or scanned waybill did not come from a camera frame, so the stored preview
        // bitmap is dropped first. The suggestion bar is hidden 200 ms later.
        getViewModel().clearPreviewBitmap();
        binding.llGetPrivacy.postDelayed(this::hideSuggestion, 200L);
        // A valid waybill is submitted only when etMobile already holds a valid mobile, with a
        // null bitmap. Otherwise submission waits for onMobileInput. A non-empty invalid waybill
        // shows a toast and clears the field.
        if (RegexUtils.isWaybillNo(barcode))
        {
            final String mobile = AppHelper.getEditTextString(binding.etMobile);
            if (RegexUtils.isMobile(mobile))
            {
                submitStockIn(barcode, mobile, null, false);
            }
        }
        else if (!TextUtils.isEmpty(barcode))
        {
            ToasterHelper.showInfo("运单号格式不正确");
            binding.etExpressNo.setText(null);
        }
    }

    void onSendNoInput(String number, boolean success)
    {
        if (!success)
        {
            return;
        }

        // After a stock-in the entered number edits the stored record. Before one, it sets the
        // number for the next parcel.
        if (getViewModel().hasStockInResult())
        {
            getViewModel().updateInStockNumber(number);
        }
        else
        {
            getViewModel().updateNumber(number);
        }
    }

    private void hideSuggestion()
    {
        binding.llGetPrivacy.setVisibility(View.GONE);
    }

    private void setInputDisabled(Boolean disabled)
    {
        binding.etNumber.setDisableEvent(disabled);
    }

    private void onDialogState(DialogState dialogState)
    {
        if (null != dialogState)
        {
            showStateDialog(dialogState);
        }
    }

    /**
     * An empty RxNullable leaves the previous label text in place.
     */
    private void showLabel(RxNullable x) throws Exception
    {
        if (x.isNull())
        {
            return;
        }

        binding.tvLabel.setText(((LabelEntity) x.getValue()).getLabelName());
    }

    private void updateNotifySwitch(Integer integer) throws Exception
    {
        // A value of 1 selects the "no notify" switch, and the announcement is spoken only when it
        // ends up selected.
        binding.tvNotNotify.setSelected(integer == 1);
        if (binding.tvNotNotify.isSelected())
        {
            ttsManager.speak("入库不通知");
        }
    }

    private void updateNoChargeSwitch(Boolean aBoolean) throws Exception
    {
        binding.tvNoPush.setSelected(aBoolean);
        // Boolean.TRUE.equals also covers a null value, which leaves the announcement unspoken.
        if (Boolean.TRUE.equals(aBoolean))
        {
            ttsManager.speak("入库不代收");
        }
    }

    private void applyStockInType(Integer integer) throws Exception
    {
        // A value of 1 shows and speaks the home-delivery text. Any other value, for example 0,
        // shows and speaks the store-pickup text.
        final String inStockTypeText = integer == 1 ? "送货上门" : "门店自提";
        binding.toolbarStock.tvSubTitle.setText(inStockTypeText);
        ttsManager.speak(inStockTypeText);
    }

    private void showMessage(String message) throws Exception
    {
        ttsManager.speak(message);
    }

    private void showExpress(ExpressEntity expressEntity) throws Exception
    {
        // Re-enables the carrier picker that updateExpressIcon disables. The auto entity shows a
        // local icon, and any other carrier loads its icon URL with Glide.
        binding.llExpress.setEnabled(true);
        if (expressEntity.isAuto())
        {
            binding.ivExpress.setImageResource(R.drawable.icon_express_auto);
        }
        else
        {
            Glide.with(this).load(expressEntity.getIconUrl()).into(binding.ivExpress);
        }
    }

    private void updateExpressIcon(RxNullable x) throws Exception
    {
        if (x.isNull())
        {
            return;
        }

        // This path is fed after a stock-in with the stored parcel's carrier, so the picker stays
        // disabled until resetInputState sets the carrier back to AUTO.
        binding.llExpress.setEnabled(false);
        Glide.with(this).load(((ExpressEntity) x.getValue()).getIconUrl()).into(binding.ivExpress);
    }

    private void setScanText(String scanText) throws Exception
    {
        // Text pushed from the view model also hides the suggestion bar, which onInputChanged may
        // have shown.
        binding.etExpressNo.setText(scanText);
        if (binding.llGetPrivacy.getVisibility() != View.GONE)
        {
            binding.llGetPrivacy.setVisibility(View.GONE);
        }
    }

    private void setMobileText(String mobileText) throws Exception
    {
        binding.etMobile.setText(mobileText);
    }

    private void applyNumberConfig(RxNullable config) throws Exception
    {
        if (config.isNull())
        {
            return;
        }

        // The config is saved to storage even while a stock-in result is shown. Only the view
        // updates are skipped then, so the stored parcel's number in etNumber is not overwritten.
        final NumberConfigEntity entity = (NumberConfigEntity) config.getValue();
        StorageUtils.saveNumberConfig(entity);
        if (getViewModel().hasStockInResult())
        {
            return;
        }

        binding.tvShelfNo.setText(entity.getDisplayName());

        // The shelf text and scan icon are hidden when the config has no shelf number. The NONE
        // case below shows them again anyway.
        if (TextUtils.isEmpty(entity.getShelfNo()))
        {
            binding.tvShelfNo.setVisibility(View.GONE);
            binding.ivScan.setVisibility(View.GONE);
        }
        else
        {
            binding.tvShelfNo.setVisibility(View.VISIBLE);
            binding.ivScan.setVisibility(View.VISIBLE);
            binding.tvShelfNo.setText(entity.getShelfNo());
        }

        switch (entity.getNumberType())
        {
            // NONE keeps the shelf row visible and locks the number field, both for editing and
            // for edit events.
            case NONE:
                binding.tvShelfNo.setVisibility(View.VISIBLE);
                binding.ivScan.setVisibility(View.VISIBLE);
                binding.etNumber.setEnabled(false);
                binding.etNumber.setDisableEvent(true);
                break;
            // Generated or fixed numbering locks the field and clears every input filter. The date
            // label is shown only when a date type is set.
            case FIXED_BOX:
            case FILL:
            case LAST_FOUR_WAYBILLNO:
            case LAST_FOUR_MOBILE:
                if (Enums.NumberDateType.NONE == entity.getDateType())
                {
                    binding.tvTime.setVisibility(View.GONE);
                }
                else
                {
                    binding.tvTime.setVisibility(View.VISIBLE);
                }
                binding.etNumber.setEnabled(false);
                binding.etNumber.setDisableEvent(true);

                binding.etNumber.setFilters(new InputFilter[0]);
                break;
            // Editable numbering gets a length limit. Without a date type the limit is 7
            // characters, with WEEK it is 5, and with any other date type it is 4. For example,
            // INCREASE with WEEK allows 5 characters.
            case INCREASE:
            case DECREASE:
                if (Enums.NumberDateType.NONE == entity.getDateType())
                {
                    binding.tvTime.setVisibility(View.GONE);
                    final InputFilter[] filters = {new InputFilter.LengthFilter(7)};
                    binding.etNumber.setFilters(filters);
                }
                else
                {
                    binding.tvTime.setVisibility(View.VISIBLE);
                    final InputFilter[] filters = new InputFilter[1];
                    if (Enums.NumberDateType.WEEK == entity.getDateType()
                            || Enums.NumberType.LAST_FOUR_WAYBILLNO == entity.getNumberType()
                            || Enums.NumberType.LAST_FOUR_MOBILE == entity.getNumberType())
                    {
                        filters[0] = new InputFilter.LengthFilter(5);
                    }
                    else
                    {
                        filters[0] = new InputFilter.LengthFilter(4);
                    }
                    binding.etNumber.setFilters(filters);
                }
                // Focus is cleared before the field is re-enabled, so a config change does not
                // leave the cursor in it.
                binding.etNumber.clearFocus();
                binding.etNumber.setDisableEvent(false);
                binding.etNumber.setEnabled(true);
                break;
            default:
                break;
        }

        // The day or week text is shown only when a date type is set, and is cleared otherwise.
        if (Enums.NumberDateType.NONE != entity.getDateType())
        {
            binding.tvTime.setText(entity.getDayWeek());
        }
        else
        {
            binding.tvTime.setText(null);
        }

        // Last-four modes show the mode's display name instead of a number. Empty text is
        // end-aligned and any other text is start-aligned.
        final String numberText = entity.isLastFourMode() ? entity.getNumberType().getDisplayName() : entity.getNumber();
        if (TextUtils.isEmpty(numberText))
        {
            binding.etNumber.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        }
        else
        {
            binding.etNumber.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        }
        binding.etNumber.setText(numberText);
    }

    private void showThirdInterceptDialog(PackageCheckEntity entity) throws Exception
    {
        PackageCheckEntity.ThirdInterceptResult info = entity.getThirdInterceptResult();
        // In the first callback an INTERCEPT result marks the third-party push flag and then
        // stocks in, a REMINDER result stocks in as is, and any other code only resets the submit
        // state. The second callback also resets it, so every path either continues to
        // stockInPackage or leaves the submit state reset.
        DialogUtils.showTitledDialog(this, info.getTitle(), info.getMsg(), "取消", "确认入库", DialogUtils.DialogStyle.WHITE_BLUE_CENTER, () -> {
            if (Enums.WaybillType.INTERCEPT == info.getCode())
            {
                entity.getThirdStypeBean().setSetExpressPushBecauseThirdInter(true);
                getViewModel().stockInPackage(entity);
            }
            else if (Enums.WaybillType.REMINDER == info.getCode())
            {
                getViewModel().stockInPackage(entity);
            }
            else
            {
                getViewModel().resetSubmitState();
            }
        }, () -> {
            resetViewModelState();
        });
    }

    private void resetViewModelState()
    {
        getViewModel().resetSubmitState();
    }

    private void focusInputField()
    {
        AppHelper.toggleKeyboardSimple(this, binding.etNumber, true);
    }

    /**
     * Retries the save with the duplicate-number tip skipped.
     */
    private void saveWithoutTip(InStockParamEntity entity)
    {
        getViewModel().saveStock(Enums.SaveStockType.SkipTipSendNoRep, entity);
    }

    private void saveStockWithMerge(InStockParamEntity entity, boolean merge)
    {
        // A chosen merge takes the shelf and number from the merge fields of the batch info, and
        // otherwise the parcel's own fields are used.
        final String shelfNo = merge ? entity.getStockBatchInfo().getShelfNoWhenMerge() : entity.getStockBatchInfo().getShelfNo();
        final String number = merge ? entity.getStockBatchInfo().getNumberWhenMerge() : entity.getStockBatchInfo().getNumber();
        Enums.SaveStockType type = Enums.SaveStockType.SkipTipMulPackMerge;
        // The merge values are set on the shared SkipTipMulPackMerge enum constant and stay there
        // until the next call overwrites them.
        type.setSkipTipMulPackMergeValues(merge, shelfNo, number);
        getViewModel().saveStock(type, entity);
    }

    private void handleStockInError(RxNullable x) throws Exception
    {
        if (x.isNull())
        {
            return;
        }

        // The pair holds the error code first and the retry parameters second. Codes other than
        // the two handled below are ignored.
        final int code = (Integer) ((Pair) x.getValue()).getValue0();
        final InStockParamEntity paramEntity = (InStockParamEntity) ((Pair) x.getValue()).getValue1();
        if (code == ErrorCodeEnum.SENDNO_REP_TIP.getCode())
        {
            // For a duplicate number, one callback opens the keyboard on etNumber to edit it and
            // the other saves again through saveWithoutTip.
            DialogUtils.showConfirmDialog(this, ErrorCodeEnum.SENDNO_REP_TIP.getValue(), "我知道了", "去修改", DialogUtils.DialogStyle.WHITE_BLUE_CENTER, this::focusInputField, () -> {
                saveWithoutTip(paramEntity);
            });
        }
        else if (code == ErrorCodeEnum.MUL_PACK_TIP_MERGE.getCode())
        {
            // For a multi-package match the merge dialog reports whether to merge, and
            // saveStockWithMerge retries with the matching shelf and number.
            MergeSendNoDialog dialog = new MergeSendNoDialog(this);
            dialog.showWithSendNo(paramEntity.getStockBatchInfo().getSendNoWhenMerge(), merge -> saveStockWithMerge(paramEntity, merge));
        }
    }

    private void handleStockInResult(RxNullable x) throws Exception
    {
        if (x.isNull())
        {
            return;
        }

        AppHelper.toggleKeyboardSimple(this, null, false);
        final StockInEntity entity = (StockInEntity) x.getValue();
        // A repeated waybill only resets the submit state. Nothing is counted or shown.
        if (entity.isWaybillNoRepeat())
        {
            getViewModel().resetSubmitState();
            return;
        }

        // Marks the screen as stocked, then fills the number, carrier and customer card from the
        // saved parcel.
        getViewModel().setStocked(true);
        binding.etNumber.setText(getViewModel().getDisplayNumber(entity));
        getViewModel().setExpressOptional(ExpressUtils.getExpressById(entity.getEid()));
        showCustomerInfo(CustomerUtils.getCustomerByMobile(entity.getMobile()), entity.getMobile(), entity.getCustomerName());
        // The batch count rises by one per accepted parcel. For example, 3 becomes 4 and
        // updateSubmitCount relabels the button with the new count.
        getViewModel().setBatchCount(getViewModel().getBatchCount().getValue() + 1);
        if (null != entity.getNextNumber())
        {
            getViewModel().applyNumberNext(entity.getNextNumber());
        }

        final StockInEntity.MultiPackage multiPackage = entity.getMultiPackage();
        // The multi-package dialog opens only when the feature is enabled and the result carries
        // package data. The submit state is reset in either case.
        if (ConfigUtils.isMulPackageEnabled() && null != multiPackage)
        {
            new MulPackDialog(this).showPackages(multiPackage.getCount(), multiPackage.getMultiPackageDataList());
        }
        getViewModel().resetSubmitState();
    }

    private void handleStockInSaved(RxNullable x) throws Exception
    {
        if (x.isNull())
        {
            return;
        }

        final StockInEntity entity = (StockInEntity) x.getValue();
        // With auto-photo on, the stored preview frame is uploaded for the parcel and then
        // cleared. When there is no frame, the camera is opened after the permission check. With
        // auto-photo off, the manual take-photo button is shown instead.
        boolean openUploadImage = ConfigUtils.isAutoPhotoGraphEnabled();
        LogUtils.writeLog(String.format("(UID:%s)%s，入库成功，当前是%s", StorageUtils.getUid(), entity.getWaybillNo(), openUploadImage ? "自动" : "手动"), Enums.LogType.UPLOAD);
        if (openUploadImage)
        {
            if (getViewModel().hasPreviewBitmap())
            {
                final Bitmap bitmap = getViewModel().getPreviewBitmap();
                OssImageHelper.saveStockInBitmap(this, bitmap, binding.rlPhoto, binding.ivPhoto, entity, getViewModel().getSourceType());
                getViewModel().clearPreviewBitmap();
            }
            else
            {
                requestCameraPermission(0);
            }
        }
        else
        {
            updatePhotoViews(1);
        }
    }

    private void applyScanPause(Long delay) throws Exception
    {
        // A negative delay leaves scanning paused. Zero resumes it at once, and any positive value
        // is passed on as the resume delay.
        if (delay < 0L)
        {
            return;
        }

        if (delay == 0L)
        {
            binding.cvPreview.resumeScanning(0L);
        }
        else
        {
            binding.cvPreview.resumeScanning(delay);
        }
    }

    public static void onScanEvent(Boolean event) throws Exception
    {
    }

    private void updateSubmitCount(Integer integer) throws Exception
    {
        // The count appears in the button label, and the button is enabled only above zero, so 0
        // shows a disabled button.
        binding.tvSubmit.setText("提交完成（" + integer + "）");
        binding.tvSubmit.setEnabled(integer > 0);
    }

    private void onResetRequested(Boolean reset) throws Exception
    {
        // Only an explicit false is ignored, so both true and null reset the input state.
        if (Boolean.FALSE.equals(reset))
        {
            return;
        }
        resetInputState();
    }

    public final void updateScanHint()
    {
        // The preview's inner prompt overlay is shown only in double-scan mode, and the
        // single-scan switch is selected in barcode-only mode.
        binding.cvPreview.setHasPromptDefaultOverlayInner(ScanType.BARCODE != scanType);
        binding.llSwitchSingle.setSelected(ScanType.BARCODE == scanType);
        binding.tvScanTips.setText(ScanType.BARCODE == scanType ? "请扫描单号" : "请将手机号靠近红线");
    }

    /**
     * 隐私号匹配弹窗操作：选择客户后重新校验，删除客户时移除对应客户
     */
    private void applyPrivacyMatchResult(Pair privacyInfo,
                                         CustomerEntity selectedCustomer,
                                         Enums.OpType operation, boolean selected)
    {
        switch (operation)
        {
            case SELECT:
                if (null == selectedCustomer)
                {
                    return;
                }
                // Re-checks the parcel with the chosen customer's mobile. A null selection returns
                // without any request.
                getViewModel().confirmPrivacyMobile(true, (PackageCheckEntity) privacyInfo.getValue1(), selectedCustomer.getMobile());
                break;
            case DELETE:
                if (null == selectedCustomer)
                {
                    return;
                }
                // Deleting sends a one-element id list holding the customer's cid.
                final List<Integer> cidList = new ArrayList<>();
                cidList.add(selectedCustomer.getCid());
                getViewModel().requestByIds(cidList);
                break;
            default:
                break;
        }
    }

    private void handleMultiCustomerMatch(Pair pair) throws Exception
    {
        // Customers are searched by the pair's first value. A null list or one with at most one
        // match confirms without a chosen mobile, and two or more matches open the picker dialog.
        List<CustomerEntity> customerEntityList = CustomerUtils.searchCustomers((String) pair.getValue0(), true);
        if (null == customerEntityList || customerEntityList.size() <= 1)
        {
            getViewModel().confirmPrivacyMobile(false, (PackageCheckEntity) pair.getValue1(), null);
        }
        else
        {
            PrivacyMatchingDialog dialog = new PrivacyMatchingDialog(this);
            dialog.showCustomers(customerEntityList, (entity, op, success) -> {
                applyPrivacyMatchResult(pair, entity, op, success);
            });
        }
    }

    /**
     * 快递选择弹窗展示 — 获取当前快递ID后用 SelectExpressDialog 展示
     */
    private void promptExpressSelection(List safeList) throws Exception
    {
        final SelectExpressDialog selectExpressDialog = new SelectExpressDialog(this);
        // The dialog opens with the currently selected carrier's id preselected.
        selectExpressDialog.showExpresses(getViewModel().getSelectedExpress().getId(), true, safeList, this::onExpressSelected);
    }

    private void onExpressSelected(ExpressEntity entity)
    {
        getViewModel().setExpress(entity);
    }

    private void onSelectExpress(Object event) throws Exception
    {
        // The carrier list is loaded first, and promptExpressSelection opens with it.
        getViewModel().loadExpressBrands(this::promptExpressSelection);
    }

    private void onInputChanged(CharSequence sequence) throws Exception
    {
        // The suggestion bar is shown only while the waybill field has focus and holds a valid
        // waybill, and is hidden otherwise. The visibility checks skip calls that would change
        // nothing.
        if (binding.etExpressNo.isFocused() && RegexUtils.isWaybillNo(sequence.toString()))
        {
            if (binding.llGetPrivacy.getVisibility() != View.VISIBLE)
            {
                binding.llGetPrivacy.setVisibility(View.VISIBLE);
            }
        }
        else if (binding.llGetPrivacy.getVisibility() != View.GONE)
        {
            binding.llGetPrivacy.setVisibility(View.GONE);
        }
    }

    private void onExpressLoaded(boolean loaded, List realList)
    {
        // Both arguments are ignored. Any completed load triggers the brand check.
        getViewModel().checkExpressBrand();
    }

    private void loadExpressList()
    {
        ExpressUtils.fetchExpressList(getViewModel(), null);
    }

    private void checkPendingExpressLoad()
    {
        // Runs the full express list fetch only through AppHelper.runWithCheck.
        AppHelper.runWithCheck(this, this::loadExpressList);
    }

    private void requestRecordPermission(Object event) throws Exception
    {
        // Voice recognition starts only from the permission-granted callback.
        AppHelper.requestPermissions(this, new String[]{"android.permission.RECORD_AUDIO"}, () -> startVoiceInput());
    }

    void startVoiceInput()
    {
        speechRecognizerManager.startRecognition();
    }

    private void onSubmitClick(Object event) throws Exception
    {
        // Submits the typed waybill with a null mobile and the current preview bitmap.
        submitStockIn(AppHelper.getEditTextString(binding.etExpressNo), null, getViewModel().getPreviewBitmap(), false);
    }

    private void onCustomerSearch(Object event) throws Exception
    {
        // Toggles the stock-in type through the view model. The change returns through the
        // getSmpsStatus binding and applyStockInType.
        getViewModel().switchSmpsStatus(this);
    }

    private void onClearClick(Object event) throws Exception
    {
        // tvNotNotify toggles the message-send status, which updateNotifySwitch draws.
        getViewModel().toggleMsgSendStatus();
    }

    private void onNextNumberClick(Object event) throws Exception
    {
        // tvNoPush toggles the express-push flag, which updateNoChargeSwitch draws.
        getViewModel().toggleExpressPush();
    }

    private void onLabelSelected(LabelEntity entity)
    {
        getViewModel().setLabel(entity);
    }

    private void onLabelClick(Object event) throws Exception
    {
        getViewModel().loadLabels(this::showLabelDialog);
    }

    private void onCustomerSendClick(Object event) throws Exception
    {
        // Requires a stored stock-in with a mobile. Hyphens are removed before name entry or
        // creation, and the entered name goes back through updateCustomerName.
        final StockInEntity entity = getViewModel().getStockIn();
        if (null == entity)
        {
            return;
        }

        final String mobile = entity.getMobile();
        if (TextUtils.isEmpty(mobile))
        {
            return;
        }

        BusinessHelper.inputCustomerNameOrCreate(this, mobile.replace("-", ""), entity.getCustomerName(), this::applyBusinessResult);
    }

    private void applyBusinessResult(String result)
    {
        getViewModel().updateCustomerName(result);
    }

    private void onPhotoClick(Object event) throws Exception
    {
        // Manual photos are offered only after a stock-in. The camera opens only when the
        // photo-count check reports success.
        if (getViewModel().hasStockInResult())
        {
            PhotoHelper.requestPhotoNumWithCallback(this, getViewModel(), (success, result, message) -> onPhotoChecked(success, result, message));
        }
    }

    private void onPhotoChecked(boolean success, Boolean result, String message)
    {
        if (success)
        {
            requestCameraPermission(0);
        }
    }

    private void onScanTypeClick(Object event) throws Exception
    {
        toggleScanType();
    }

    private void onBatchNotifyClick(Object event) throws Exception
    {
        // Only stops scanning.
        getViewModel().stopScan();
    }

    private void openBatchNotify(Object event) throws Exception
    {
        getViewModel().stopScan();
        // A later OK result (code 342) reloads the third-party info.
        XbdRouter.forPath("/home/stock/in/batchNotify").navigateForResult(this, 342);
    }

    private void openHomeService(Object event) throws Exception
    {
        getViewModel().stopScan();
        // The values 80 and 1 are passed to openStockIn. In onActivityResult, OK for 80 redraws
        // the printer views and CANCELED refreshes the number.
        HomeService.openStockIn(this, 80, 1);
    }

    private void onExitRequested(Object event) throws Exception
    {
        confirmExit();
    }

    public final void toggleScanType()
    {
        // The preview must accept the new mode. Only then are the field, hint, announcement and
        // stored preference updated, and a rejected switch changes nothing.
        final ScanType next = ScanType.BARCODE == scanType ? ScanType.BARCODE_AND_MOBILE_OR_PRIVACY : ScanType.BARCODE;
        if (binding.cvPreview.switchScanType(next))
        {
            scanType = next;
            updateScanHint();
            if (ScanType.BARCODE == scanType)
            {
                ttsManager.speak("切换单扫，请将运单号条码放在扫描框内");
            }
            else if (ScanType.BARCODE_AND_MOBILE_OR_PRIVACY == scanType)
            {
                ttsManager.speak("切换双扫，请将手机号放在扫描框内");
            }
            StorageUtils.saveScanInSingle(ScanType.BARCODE == scanType);
        }
    }

    public final void showCustomerInfo(@Nullable CustomerEntity customerEntity, final String mobile, final String customerName)
    {
        // With no entity given, the customer is looked up by mobile. The tag row is hidden when
        // the tag view ends up empty.
        if (null == customerEntity)
        {
            customerEntity = CustomerUtils.getCustomerByMobile(mobile);
        }

        CustomerUtils.applyCustomerView(this, binding.llTop, binding.customerInfo.iconView,
                binding.customerInfo.customerNameView, binding.customerInfo.groupFirstView, mobile, customerName, customerEntity);
        if (binding.llTop.getVisibility() != View.VISIBLE)
        {
            binding.llTop.setVisibility(View.VISIBLE);
        }

        binding.ctvTag.setTagList(customerEntity);
        binding.llTag.setVisibility(!binding.ctvTag.hasTags() ? View.GONE : View.VISIBLE);
    }

    private void showLabelDialog(List safeList) throws Exception
    {
        final SelectLabelDialog selectLabelDialog = new SelectLabelDialog(this);
        // The current label value, which may be null, is preselected in the dialog.
        RxNullable rxLabel = getViewModel().getLabel().getValue();
        selectLabelDialog.showLabels((LabelEntity) rxLabel.getValue(), safeList, this::onLabelSelected);
    }

    private void toggleFlash(Object event) throws Exception
    {
        // Flips the flash state and swaps the toolbar icon to match.
        if (binding.cvPreview.isFlashOn())
        {
            binding.cvPreview.setFlashMode(false);
            binding.toolbarStock.ivFlash.setBackgroundResource(R.drawable.icon_flash_open_white);
        }
        else
        {
            binding.cvPreview.setFlashMode(true);
            binding.toolbarStock.ivFlash.setBackgroundResource(R.drawable.icon_flash_close_white);
        }
    }

    private void onMsgEvent(MsgEvent event) throws Exception
    {
        // Only customer-changed events redraw the card, and only for a stored parcel that has a
        // mobile, with hyphens removed.
        if (event.getFlag() != MsgEvent.MSG_CODE_CUSTOMER_CHANGED)
        {
            return;
        }

        final StockInEntity entity = getViewModel().getStockIn();
        if (null == entity)
        {
            return;
        }

        final String mobile = entity.getMobile();
        if (TextUtils.isEmpty(mobile))
        {
            return;
        }

        showCustomerInfo(null, mobile.replace("-", ""), entity.getCustomerName());
    }

    public static void ignoreMsgError(Throwable e) throws Exception
    {
    }

    private void onUploadEvent(UploadEvent uploadEvent) throws Exception
    {
        // Only callback events are used. The result is stored on rlPhoto only when the business id
        // kept there matches the event's id.
        if (uploadEvent.getFlag() != UploadEvent.FLAG_CALLBACK)
        {
            return;
        }

        final String businessId = (String) CommonHelper.getCustomerSecond(binding.rlPhoto);
        if (!TextUtils.isEmpty(businessId) && businessId.equals(uploadEvent.getBusinessId()))
        {
            CommonHelper.setCustomer(binding.rlPhoto, uploadEvent.getCallbackResult());
        }
    }

    public static void ignoreUploadError(Throwable e) throws Exception
    {
    }

    public final void updatePhotoViews(int type)
    {
        // Type 1 shows the photo frame and the take-photo button with the thumbnail hidden. Type 2
        // hides all three views, and any other value changes nothing.
        switch (type)
        {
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
            default:
                break;
        }
    }

    private void updateCameraRoi()
    {
        // Insets the scan rectangle by the margin on every side of clArea. For example, a margin
        // of 20 with clArea at left 0, top 100, width 1000 and height 600 gives the rect (20, 120,
        // 980, 680).
        final int margin = (int) getResources().getDimension(R.dimen.m_dp_10);
        final int camera_width = binding.clArea.getWidth();
        final int camera_height = binding.clArea.getHeight();
        final int left = margin + binding.clArea.getLeft();
        final int top = margin + binding.clArea.getTop();
        final int right = camera_width + left - margin * 2;
        final int bottom = camera_height + top - margin * 2;
        final Rect cameraArea = new Rect(left, top, right, bottom);
        final CameraAreaView.CameraAreaConfig areaConfig = new CameraAreaView.CameraAreaConfig();
        areaConfig.setEnabled(true);
        areaConfig.setDrawCorners(true);
        areaConfig.setScanColor(16711680);
        areaConfig.setScanLineWidth(2.0F);
        areaConfig.setPositionRatioY(0.5F);
        areaConfig.setInnerMargin((int) getResources().getDimension(R.dimen.m_dp_30));
        binding.cvPreview.setCameraAreaRect(cameraArea, areaConfig);
        // The inner portrait area height is set after the area rect, and then the hint is redrawn
        // for the current scanType.
        final int innerAreaHeight = (int) getResources().getDimension(R.dimen.m_dp_90);
        binding.cvPreview.setPortraitRoiInnerAreaHeight(innerAreaHeight);
        updateScanHint();
    }

    void startCameraPreview()
    {
        binding.cvPreview.startScan(scanType);
    }

    private void openPrintSetting(Object event) throws Exception
    {
        XbdRouter.forPath("/home/print/setting").navigateForResult(this, 400);
    }

    private void onPreviewImage(Object event) throws Exception
    {
        // Reads the image path stored on rlPhoto through CommonHelper. The preview opens only when
        // that path is non-empty.
        String imagePath = (String) CommonHelper.getCustomer(binding.rlPhoto);
        if (TextUtils.isEmpty(imagePath))
        {
            return;
        }

        new ImagePreviewDialog(this).showImage(imagePath);
    }

    private void onPhotoPicked(ActivityResult result)
    {
        // Needs an OK result, an intent, a stored stock-in and a photo array. Any missing piece
        // returns without uploading.
        if (result.getResultCode() != RESULT_OK)
        {
            return;
        }

        final Intent data = result.getData();
        if (null == data)
        {
            return;
        }

        LogUtils.writeLog("拍照返回", Enums.LogType.UPLOAD);
        final StockInEntity entity = getViewModel().getStockIn();
        final String[] photoArray = data.getStringArrayExtra("INTENT_KEY_PHOTO_ARRAY");
        if (null == entity || null == photoArray)
        {
            return;
        }

        List photoList = Arrays.asList(photoArray);
        OssImageHelper.uploadStockInPhotos(this, photoList, binding.rlPhoto, binding.ivPhoto, entity, getViewModel().getSourceType());
    }

    void openCamera()
    {
        LogUtils.writeLog("跳转相机>" + getClass().getSimpleName(), Enums.LogType.UPLOAD);
        Intent intent = MainService.createCapturePreviewIntent(this);
        // Asks the capture page for a single photo. The result returns through cameraLauncher to
        // onPhotoPicked.
        intent.putExtra("INTENT_KEY_PHOTO_COUNT", 1);
        cameraLauncher.launch(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // This first switch accepts both OK and RESULT_FIRST_USER. The returns inside it skip the
        // later switches, which handle none of these codes.
        if (RESULT_OK == resultCode || RESULT_FIRST_USER == resultCode)
        {
            switch (requestCode)
            {
                case 9:
                    getViewModel().loadNumberConfig(false, false);
                    break;
                case 16:
                    // Refills the existing shelfNoDialog with the reloaded shelf list.
                    getViewModel().loadShelfNoList(shelfNoDialog);
                    break;
                case 1281:
                    if (null == data)
                    {
                        break;
                    }

                    final String barcode = data.getStringExtra("INTENT_KEY_BARCODE");
                    if (TextUtils.isEmpty(barcode))
                    {
                        break;
                    }

                    final NumberConfigEntity numberConfig = getViewModel().getNumberConfig().getValue().getValue();
                    if (null == numberConfig)
                    {
                        ToasterHelper.showError("请选择编号模式");
                        return;
                    }

                    // The prefix is removed with replace, so every occurrence is stripped, not
                    // only the leading one. A prefixed code becomes a shelf number only when the
                    // config has a shelf number set.
                    if (barcode.startsWith("xbdhj&#")
                            && !TextUtils.isEmpty(numberConfig.getShelfNo()))
                    {
                        final String shelfNo = barcode.replace("xbdhj&#", "");
                        getViewModel().setShelfNo(shelfNo);
                    }
                    else if (barcode.startsWith("xbdkx&#")
                            && Enums.NumberType.FIXED_BOX == numberConfig.getNumberType())
                    {
                        String shelfNo = barcode.replace("xbdkx&#", "");
                        getViewModel().updateNumber(shelfNo);
                    }
                    else
                    {
                        // Any other code must parse as a shelf number, or an error toast is shown.
                        String handledText = AppHelper.parseShelfNo(barcode);
                        if (TextUtils.isEmpty(handledText))
                        {
                            ToasterHelper.showError("请扫描正确的货架号");
                            return;
                        }
                        getViewModel().setShelfNo(handledText);
                    }

                    break;
                case 1280:
                    if (null == data)
                    {
                        break;
                    }

                    final String text = data.getStringExtra("INTENT_KEY_BARCODE");
                    if (!TextUtils.isEmpty(text))
                    {
                        final NumberConfigEntity config = getViewModel().getNumberConfig().getValue().getValue();
                        if (null == config)
                        {
                            ToasterHelper.showError("请选择编号模式");
                            return;
                        }

                        // A valid waybill is written to the field and submitted with the bitmap
                        // the scan page saved, without waiting for a mobile.
                        if (RegexUtils.isWaybillNo(text))
                        {
                            binding.etExpressNo.setText(text);
                            submitStockIn(text, null, OssImageHelper.loadScanBitmap(this), false);
                        }
                        else
                        {
                            ToasterHelper.showError("请扫描正确的运单号");
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        // These cases run only on RESULT_OK. The printer views are redrawn on the UI thread after
        // returning from the stock-in or print settings pages.
        if (RESULT_OK == resultCode)
        {
            switch (requestCode)
            {
                case 80:
                case 400:
                    runOnUiThread(this::bindViewModelViews);
                    break;
                case 342:
                    getViewModel().loadThirdInfos(null);
                    break;
                default:
                    break;
            }
        }

        // Cancelling the page opened with 80 still refreshes the number.
        if (RESULT_CANCELED == resultCode && requestCode == 80)
        {
            getViewModel().refreshNumber();
        }
    }

    private void bindViewModelViews()
    {
        getViewModel().refreshPrinterStatus();
        getViewModel().updatePrintStatusView(binding.llPrint, binding.ivPrint, binding.tvPrintStatus);
    }

    @Override
    public void onDestroy()
    {
        // Drops the dialog handler that refers to this activity, and deletes the scan files before
        // the listener is removed and super runs.
        getViewModel().setDialogHandler(null);
        OssImageHelper.clearScanFiles(this);
        if (null != layoutListener)
        {
            binding.clArea.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }

        super.onDestroy();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // The preview stops whenever the screen leaves the foreground, and onResume restarts it.
        binding.cvPreview.stopPreview();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The photo count is refreshed on every resume. The preview restarts only when the camera
        // permission is held.
        PhotoHelper.refreshPhotoNum(getViewModel());
        if (!AppUtils.hasPermissions(this, new String[]{"android.permission.CAMERA"}))
        {
            return;
        }

        binding.cvPreview.startScan(scanType);
    }

    /**
     * 键盘弹出时立即调整布局，收起时延迟 200ms 再调整
     */
    @Override
    public void onKeyboardAction(boolean isShow, int keyboardHeight)
    {
        if (isShow)
        {
            // Both branches adjust llBottom with a 20 dp offset. Only the hide branch runs it
            // after the 200 ms delay.
            final int offset = UiUtils.dp2px(this, 20);
            AppHelper.adjustLayoutForKeyboard(this, isShow, keyboardHeight,
                    binding.llBottom, offset);
        }
        else
        {
            AppExecutors.getInstance().postToMainThreadDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    final int offset = UiUtils.dp2px(StockBatchScanActivity.this, 20);
                    AppHelper.adjustLayoutForKeyboard(StockBatchScanActivity.this,
                            isShow, keyboardHeight, binding.llBottom, offset);
                }
            }, 200L);
        }
    }

    /**
     * 填入手机号并提交入库
     */
    @Override
    public void onValidCodeInput(String code)
    {
        // Returns without filling the field when the view model already holds stock params.
        if (getViewModel().hasStockParams())
        {
            return;
        }

        binding.etMobile.setText(code);
        final String waybillNo = AppHelper.getEditTextString(binding.etExpressNo);
        submitStockIn(waybillNo, code, getViewModel().getPreviewBitmap(), false);
    }

    /**
     * 申请相机权限后打开拍照页面
     */
    public void requestCameraPermission(int flag)
    {
        AppHelper.requestPermissions(this, new String[]{"android.permission.CAMERA"}, () -> openCamera());
    }

    @Override
    public void handleBackPress(OnBackPressedCallback callback)
    {
        // Back presses go through the same exit check as the toolbar back button.
        confirmExit();
    }

    public final void confirmExit()
    {
        // With at least one parcel counted, a dialog offers to leave directly through finish or to
        // save first through confirmSave. With a zero count the screen closes at once.
        if (getViewModel().getBatchCount().getValue() > 0)
        {
            DialogUtils.showConfirmDialog(this, "即将退出该页面，是否保存数据？", "退出不保存", "保存", DialogUtils.DialogStyle.WHITE_BLUE_CENTER, this::finish, this::confirmSave);
        }
        else
        {
            finish();
        }
    }

    private void confirmSave()
    {
        // Requests the batch state. The screen closes 100 ms after a successful result, and a
        // failure keeps it open.
        getViewModel().requestBatchState((success, result) -> onSaveFinished(success, result));
    }

    private void onSaveFinished(boolean success, Boolean result)
    {
        if (success)
        {
            AppExecutors.getInstance().postToMainThreadDelayed(this::finish, 100L);
        }
    }

    public final void resetInputState()
    {
        // Does nothing unless a stock-in result is held.
        if (!getViewModel().hasStockInResult())
        {
            return;
        }

        // Setting the carrier back to AUTO reaches showExpress, which re-enables the picker.
        getViewModel().setExpress(ExpressEntity.AUTO);
        // The stocked flag is cleared before the current number config is re-emitted, so
        // applyNumberConfig receives that config after the flag changes.
        getViewModel().setStocked(false);
        getViewModel().setNumberConfig(getViewModel().getNumberConfig().getValue().getValue());
        // Hides the photo area, then clears the stored parcel, the photo flag, the customer card
        // and the tag row.
        updatePhotoViews(2);
        getViewModel().clearEntity();
        getViewModel().setHasPhoto(false);
        binding.llTop.setVisibility(View.GONE);
        binding.llTag.setVisibility(View.GONE);
    }

}
