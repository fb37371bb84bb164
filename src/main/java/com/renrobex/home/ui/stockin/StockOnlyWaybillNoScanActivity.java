/*
 * Runs a stock-in screen that works from waybill numbers alone. Numbers come from the live camera
 * detector, the typed waybill field or a separate scan screen, and all of them pass through
 * submitWaybill to the view model. The view model answers through the streams subscribed in
 * bindViewModel, and this activity mostly renders what arrives: the express brand, the number and
 * shelf configuration, duplicate and merge prompts, third-party intercept dialogs, the submit
 * counter and the scan resume delay. After a successful stock-in, the auto-photo setting decides
 * what happens next: upload the detection bitmap, open the camera, or show a manual photo entry.
 * Each request code passed to navigateForResult matches one branch in onActivityResult.
 */
package com.renrobex.home.ui.stockin;

import static android.Manifest.permission.CAMERA;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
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
import com.gyf.immersionbar.ImmersionBar;
import com.renrobex.base.AppHelper;
import com.renrobex.base.RxNullable;
import com.renrobex.base.ToasterHelper;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.constant.ErrorCodeEnum;
import com.renrobex.base.entity.DialogState;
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
import com.renrobex.base.utils.ConfigUtils;
import com.renrobex.base.utils.DialogUtils;
import com.renrobex.base.utils.ExpressUtils;
import com.renrobex.base.utils.LogUtils;
import com.renrobex.base.utils.RegexUtils;
import com.renrobex.base.utils.RxUtils;
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.home.R;
import com.renrobex.home.databinding.ActivityStockOnlyWaybillNoScanBinding;
import com.renrobex.home.dialog.ImagePreviewDialog;
import com.renrobex.home.dialog.MergeSendNoDialog;
import com.renrobex.home.dialog.MulPackDialog;
import com.renrobex.home.dialog.SelectExpressDialog;
import com.renrobex.home.utils.StockUtils;
import com.renrobex.home.viewmodel.stockin.StockInScanOnlyWaybillViewModel;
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
import com.pelvaren.scan.intenal.ScanType;
import com.pelvaren.scan.intenal.callback.DetectorCallback;
import com.pelvaren.scan.intenal.entity.DetectorResultEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.List;

import org.javatuples.Pair;

@Route(path = "/home/stock/in/onlyWaybillNo")
public class StockOnlyWaybillNoScanActivity extends BaseStockInActivity<ActivityStockOnlyWaybillNoScanBinding, StockInScanOnlyWaybillViewModel> {
    /**
     * Only initView assigns this here, to BARCODE. startScanning, onResume and updateScanPrompt
     * read it, so it decides both the detector mode and which prompt is shown.
     */
    public ScanType scanType;

    /**
     * Kept so onDestroy can remove the same instance that initView registered. It is nulled
     * afterwards so a later removal is skipped.
     */
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * Registered in initView and launched by openCamera. Its results go to onPhotoResult. With the
     * AndroidX result API it has to be registered before the activity is started.
     */
    public ActivityResultLauncher<Intent> photoLauncher;

    /**
     * Connects each view-model stream to the method that renders it. Every binding is tied to this
     * activity through RxUtils.
     */
    @SuppressLint("SetTextI18n")
    public final void bindViewModel() {
        // skip(1L) ignores the first emitted status. Only later switches change the subtitle set
        // in initView and trigger speech.
        RxUtils.bindIntegerValue(this, getViewModel().getSmpsStatus().skip(1L), this::updateDeliveryMode);
        RxUtils.bindValue(this, getViewModel().getExpress(), this::showExpressEntity);
        RxUtils.bindValue(this, getViewModel().getExpressOptional(), this::showExpressIconUrl);

        RxUtils.bindValue(this, getViewModel().getWaybillNo(), this::setWaybillText);
        RxUtils.bindValue(this, getViewModel().getNumberConfig(), this::bindNumberConfig);

        RxUtils.bindValueSafe(this, getViewModel().getPackageCheckSubject(), this::showThirdInterceptDialog);
        RxUtils.bindValue(this, getViewModel().getPairSubject(), this::handleStockCheckResult);
        RxUtils.bindValue(this, getViewModel().getStockInSubject(), this::handleStockInSuccess);
        RxUtils.bindValue(this, getViewModel().getCurrentStockInSubject(), this::handleStockInResult);
        // Messages from the view model are only spoken through TTS. They are never shown on
        // screen.
        RxUtils.bindValueSafe(this, getViewModel().getMessageSubject(), this::sendWaybillText);

        RxUtils.bindValue(this, getViewModel().getDelayMillis(), this::updateCountdown);
        RxUtils.bindValueSafe(this, getViewModel().getDialogDismiss(), dismissed -> {
        });
        RxUtils.bindValue(this, getViewModel().getWaybillCount(), this::updateSubmitCount);
        // A true value, or a null, resets the current result through onDialogStateChanged. A false
        // value is ignored.
        RxUtils.bindValueSafe(this, getViewModel().getFinishEvent(), this::onDialogStateChanged);
    }

    /**
     * 监听输入框事件禁用状态和弹窗状态
     */
    public final void observeViewModel() {
        // numberNotSet toggles whether the number field's edit events are disabled. The dialog
        // handler lets the view model push DialogState objects into showDialogState, and onDestroy
        // clears it to null.
        getViewModel().getNumberNotSet().observe(this, this::setDisableEventFlag);
        getViewModel().setDialogHandler(this::showDialogState);
    }

    /**
     * 点击事件处理方法操作
     */
    public final void bindClicks() {
        // Several of the handlers below call emitFinishEvent before they navigate, so the
        // finish-event stream sees each navigation.
        RxUtils.bindClick(this, binding.includeToolbarStock.llBack, this::onExitClick);
        RxUtils.bindClick(this, binding.includeToolbarStock.ivFlash, this::onFlashClick);
        RxUtils.bindClick(this, binding.includeToolbarStock.ivSetting, this::onSettingsClick);
        RxUtils.bindClick(this, binding.llExpress, this::onExpressClick);
        RxUtils.bindClick(this, binding.flScan, this::onScanClick);
        RxUtils.bindClick(this, binding.llSendnoSetting, this::onSendNoSettingClick);
        RxUtils.bindClick(this, binding.tvShelfNo, this::onSaveClick);
        RxUtils.bindClick(this, binding.ivScan, this::onWaybillScanClick);
        RxUtils.bindClick(this, binding.includeToolbarStock.ivIcon, this::onSearchClick);
        RxUtils.bindClick(this, binding.rlTakePhoto, this::onPhotoClick);
        RxUtils.bindClick(this, binding.rlPhoto, this::onPreviewClick);
        RxUtils.bindClick(this, binding.llContinue, this::onResetClick);
        RxUtils.bindClick(this, binding.llImport, this::onImportClick);
        RxUtils.bindClick(this, binding.tvSubmit, this::onSubmitClick);
    }

    /**
     * Called through runOnUiThread when request code 80 or 400 returns RESULT_OK. It only asks the
     * view model to refresh the printer.
     */
    private void reloadNumberConfig() {
        getViewModel().refreshPrinter();
    }

    /**
     * Asks the capture screen for exactly one photo through INTENT_KEY_PHOTO_COUNT. The returned
     * paths arrive in onPhotoResult. It is reached only through the CAMERA permission request in
     * requestCameraPermission.
     */
    void openCamera() {
        LogUtils.writeLog("跳转相机>" + getClass().getSimpleName(), Enums.LogType.UPLOAD);
        Intent intent = MainService.createCapturePreviewIntent(this);
        intent.putExtra("INTENT_KEY_PHOTO_COUNT", 1);
        photoLauncher.launch(intent);
    }

    /**
     * Does nothing unless the view model holds a stock-in result. Otherwise it restores automatic
     * brand detection, leaves only-waybill mode, emits the current number config again, hides the
     * photo step and clears the entity. The flag is cleared before the config is set again because
     * bindNumberConfig stops early while the flag is true, which would leave the result's number
     * in the field.
     */
    public final void resetStockState() {
        if (!getViewModel().hasStockInResult()) {
            return;
        }
        getViewModel().setExpress(ExpressEntity.AUTO);
        getViewModel().setOnlyWaybillEnabled(false);
        // The stream holds an RxNullable, so getValue().getValue() unwraps the stored config, and
        // the inner config may itself be null.
        getViewModel().setNumberConfig(getViewModel().getNumberConfig().getValue().getValue());
        setStepVisibility(2);
        getViewModel().clearEntity();
        getViewModel().setJdWaybill(false);
    }

    /**
     * Status 1 shows the photo frame with the take-photo button and hides the thumbnail. Status 2
     * hides all three views. Any other value changes nothing.
     */
    public final void setStepVisibility(int status) {
        switch (status) {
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

    /**
     * A status of 1 is labelled home delivery and any other value store pickup. The same label
     * becomes the toolbar subtitle and is spoken aloud.
     */
    private void updateDeliveryMode(Integer smpsStatus) throws Exception {
        String mode = smpsStatus.intValue() == 1 ? "送货上门" : "门店自提";

        binding.includeToolbarStock.tvSubTitle.setText(mode);
        ttsManager.speak(mode);
    }

    /**
     * A null value leaves the views unchanged. A brand set after a successful stock-in shows its
     * icon and disables the brand picker while that result is on screen. showExpressEntity enables
     * the picker again.
     */
    private void showExpressIconUrl(RxNullable<ExpressEntity> expressOptional) {
        if (expressOptional.isNull()) {
            return;
        }
        binding.llExpress.setEnabled(false);
        Glide.with(this).load(expressOptional.getValue().getIconUrl()).into(binding.ivExpress);
    }

    /**
     * 显示快递
     */
    private void showExpressEntity(ExpressEntity entity) {
        binding.llExpress.setEnabled(true);
        if (entity.isAuto()) {
            binding.ivExpress.setImageResource(R.drawable.icon_express_auto);
        } else {
            Glide.with(this).load(entity.getIconUrl()).into(binding.ivExpress);
        }
    }

    /**
     * 显示拦截节点结果
     */
    private void showThirdInterceptDialog(PackageCheckEntity entity) {
        PackageCheckEntity.ThirdInterceptResult result = entity.getThirdInterceptResult();
        DialogUtils.showTitledDialog(this, result.getTitle(), result.getMsg(), "取消", "确认入库",
                DialogUtils.DialogStyle.WHITE_BLUE_CENTER,
                () -> handleThirdIntercept(result, entity),
                this::onDiscardStock);
    }

    /**
     * 显示编号配置
     */
    private void bindNumberConfig(RxNullable<NumberConfigEntity> entity) {
        if (entity.isNull()) {
            return;
        }
        NumberConfigEntity config = entity.getValue();
        StorageUtils.saveDefaultNumberConfig(config);

        if (getViewModel().isOnlyWaybillEnabled()) {
            return;
        }
        // The display name is written first and replaced by the shelf number whenever one is set.
        binding.tvShelfNo.setText(config.getDisplayName());
        if (TextUtils.isEmpty(config.getShelfNo())) {
            binding.tvShelfNo.setVisibility(View.GONE);
            binding.ivScan.setVisibility(View.GONE);
        } else {
            binding.tvShelfNo.setVisibility(View.VISIBLE);
            binding.ivScan.setVisibility(View.VISIBLE);
            binding.tvShelfNo.setText(config.getShelfNo());
        }
        // NONE forces the shelf views visible even when the shelf number is empty, and locks the
        // number field. The fixed and last-four types and FILL lock the field and remove all
        // filters. DECREASE and INCREASE make the field editable.
        switch (config.getNumberType()) {
            case NONE:
                binding.tvShelfNo.setVisibility(View.VISIBLE);
                binding.ivScan.setVisibility(View.VISIBLE);
                binding.etNumber.setEnabled(false);
                binding.etNumber.setDisableEvent(true);
                break;
            case FIXED_BOX:
            case LAST_FOUR_WAYBILLNO:
            case LAST_FOUR_MOBILE:
            case FILL:
                if (Enums.NumberDateType.NONE == config.getDateType()) {
                    binding.tvTime.setVisibility(View.GONE);
                } else {
                    binding.tvTime.setVisibility(View.VISIBLE);
                }
                binding.etNumber.setEnabled(false);
                binding.etNumber.setDisableEvent(true);
                binding.etNumber.setFilters(new InputFilter[0]);
                break;
            case DECREASE:
            case INCREASE:
                // Sets the maximum number length. With no date part the limit is 7 characters. A
                // WEEK date limits it to 5, and any other date type limits it to 4. For example,
                // INCREASE with a WEEK date allows five characters.
                if (Enums.NumberDateType.NONE == config.getDateType()) {
                    binding.tvTime.setVisibility(View.GONE);
                    InputFilter[] filters = new InputFilter[1];
                    filters[0] = new InputFilter.LengthFilter(7);
                    binding.etNumber.setFilters(filters);
                } else {
                    binding.tvTime.setVisibility(View.VISIBLE);
                    InputFilter[] filters = new InputFilter[1];
                    if (Enums.NumberDateType.WEEK == config.getDateType() ||
                            Enums.NumberType.LAST_FOUR_WAYBILLNO == config.getNumberType() ||
                            Enums.NumberType.LAST_FOUR_MOBILE == config.getNumberType()) {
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
        }
        // The day or week text appears only when the config has a date type. Otherwise the label
        // is cleared with null.
        if (Enums.NumberDateType.NONE != config.getDateType()) {
            binding.tvTime.setText(config.getDayWeek());
        } else {
            binding.tvTime.setText(null);
        }
        // In last-four modes the field shows the number type's display name instead of a number.
        // An empty value is aligned to the end and any other value to the start.
        String number = config.isLastFourMode() ? config.getNumberType().getDisplayName() : config.getNumber();
        if (TextUtils.isEmpty(number)) {
            binding.etNumber.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        } else {
            binding.etNumber.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        }
        binding.etNumber.setText(number);
    }

    /**
     * 处理三方拦截操作结果
     */
    private void handleThirdIntercept(PackageCheckEntity.ThirdInterceptResult result,
                                      PackageCheckEntity entity) {
        if (Enums.WaybillType.INTERCEPT == result.getCode()) {
            entity.getThirdInterceptResult().setSetExpressPushBecauseThirdInter(true);
            getViewModel().stockInIntercepted(entity.getThirdInterceptResult());
        } else if (Enums.WaybillType.REMINDER == result.getCode()) {
            getViewModel().stockInIntercepted(entity.getThirdInterceptResult());
        } else {
            // 普通运单入库
            getViewModel().delayNormal();
        }
    }

    /**
     * Declining the intercept dialog only resumes normal flow.
     */
    private void onDiscardStock() {
        getViewModel().delayNormal();
    }

    /**
     * 处理编号重复和多包裹合并提示
     */
    private void handleStockCheckResult(RxNullable<Pair<Integer, InStockParamEntity>> pair) {
        if (pair.isNull()) {
            return;
        }
        int flag = pair.getValue().getValue0();
        final InStockParamEntity entity = pair.getValue().getValue1();
        if (flag == ErrorCodeEnum.SENDNO_REP_TIP.getCode()) {
            DialogUtils.showConfirmDialog(this, ErrorCodeEnum.SENDNO_REP_TIP.getValue(),
                    "我知道了", "去修改", DialogUtils.DialogStyle.WHITE_BLUE_CENTER,
                    this::focusWaybillInput,
                    () -> saveSendNoRepeat(entity));
        } else if (flag == ErrorCodeEnum.MUL_PACK_TIP_MERGE.getCode()) {
            new MergeSendNoDialog(this).showWithSendNo(
                    entity.getStockBatchInfo().getSendNoWhenMerge(),
                    merge -> saveMergedStock(entity, merge));
        }
    }

    /**
     * Opens the keyboard on the number field so the duplicate number can be changed.
     */
    private void focusWaybillInput() {
        AppHelper.toggleKeyboardSimple(this, binding.etNumber, true);
    }

    /**
     * Resubmits the same parameters with the SkipTipSendNoRep save type.
     */
    private void saveSendNoRepeat(InStockParamEntity entity) {
        getViewModel().saveStock(Enums.SaveStockType.SkipTipSendNoRep, entity);
    }

    /**
     * When merge is true, the shelf and number come from the WhenMerge fields of the batch.
     * Otherwise the batch's own values are used. The enum constant is a single shared instance, so
     * these values stay on it until the next call sets them.
     */
    private void saveMergedStock(InStockParamEntity entity, boolean merge) {
        String shelfNo = merge ?
                entity.getStockBatchInfo().getShelfNoWhenMerge() : entity.getStockBatchInfo().getShelfNo();
        String number = merge ?
                entity.getStockBatchInfo().getNumberWhenMerge() : entity.getStockBatchInfo().getNumber();
        Enums.SaveStockType type = Enums.SaveStockType.SkipTipMulPackMerge;
        type.setSkipTipMulPackMergeValues(merge, shelfNo, number);
        getViewModel().saveStock(type, entity);
    }

    /**
     * Hides the keyboard first. A repeated waybill only calls delayNormal and is not counted.
     * Otherwise the method enters only-waybill mode, shows the display number, publishes the brand
     * found by the result's eid, and adds one to the count, so 3 becomes 4. It then applies the
     * next number when the result has one and shows the multi-package dialog when that feature is
     * on and package info is present. It ends with delayNormal.
     */
    private void handleStockInSuccess(RxNullable<StockInEntity> entity) {
        if (entity.isNull()) {
            return;
        }

        AppHelper.toggleKeyboardSimple(this, null, false);

        StockInEntity result = entity.getValue();

        if (result.isWaybillNoRepeat()) {
            getViewModel().delayNormal();
            return;
        }
        getViewModel().setOnlyWaybillEnabled(true);

        binding.etNumber.setText(getViewModel().getDisplayNumber(result));
        getViewModel().setExpressOptional(ExpressUtils.getExpressById(result.getEid()));

        getViewModel().setWaybillCount(getViewModel().getWaybillCount().getValue() + 1);
        if (result.getNextNumber() != null) {
            getViewModel().applyNumberNext(result.getNextNumber());
        }

        StockInEntity.MultiPackage multiPackageInfo = result.getMultiPackage();

        if (ConfigUtils.isMulPackageEnabled() && multiPackageInfo != null) {
            new MulPackDialog(this).showPackages(multiPackageInfo.getCount(),
                    multiPackageInfo.getMultiPackageDataList());
        }
        getViewModel().delayNormal();
    }

    /**
     * 入库成功后，自动模式上传识别图片或打开相机，手动模式显示拍照入口
     */
    private void handleStockInResult(RxNullable<StockInEntity> entity) {
        if (entity.isNull()) {
            return;
        }
        StockInEntity result = entity.getValue();
        boolean autoTakePhoto = ConfigUtils.isAutoPhotoGraphEnabled();
        LogUtils.writeLog(String.format("(UID:%s)%s，入库成功，当前是%s", StorageUtils.getUid(),
                result.getWaybillNo(), autoTakePhoto ? "自动" : "手动"), Enums.LogType.UPLOAD);
        if (autoTakePhoto) {
            if (getViewModel().hasPreviewBitmap()) {
                Bitmap bitmap = getViewModel().getPreviewBitmap();
                OssImageHelper.saveStockInBitmap(this, bitmap, binding.rlPhoto, binding.ivPhoto,
                        result, getViewModel().getSourceType());
                getViewModel().clearPreviewBitmap();
            } else {
                requestCameraPermission(0);
            }
        } else {
            setStepVisibility(1);
        }
    }

    /**
     * 设置延迟入库时间
     */
    private void updateCountdown(Long millis) {
        if (millis < 0) {
            return;
        }
        if (millis == 0) {
            binding.cvPreview.resumeScanning(0L);
        } else {
            binding.cvPreview.resumeScanning(millis);
        }
    }

    /**
     * The label shows the count in parentheses. The submit button is enabled only when the count
     * is above zero.
     */
    private void updateSubmitCount(Integer count) {
        binding.tvSubmit.setText("提交完成（" + count + "）");
        binding.tvSubmit.setEnabled(count > 0);
    }

    /**
     * Only Boolean.FALSE stops the reset. Since Boolean.FALSE.equals(null) is false, a null value
     * also resets the result.
     */
    private void onDialogStateChanged(Boolean allowExit) {
        if (Boolean.FALSE.equals(allowExit)) {
            return;
        }
        resetStockState();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stock_only_waybill_no_scan;
    }

    /**
     * Subscriptions are set up before the loads below start. The brand list fetch ends in
     * checkExpressBrand, and the full express list is fetched 500 ms later through
     * loadExpressAsync. A warning dialog appears when the waybill-fee setting is off.
     */
    @Override
    public void initData() {
        super.initData();
        observeViewModel();
        bindViewModel();
        getViewModel().loadNumberConfig(true, true);
        getViewModel().requestLabels(null);
        ExpressUtils.fetchExpressSecondList(getViewModel(), (succeed, entities) -> onExpressLoaded(succeed, entities));
        getViewModel().refreshWaybillCount();
        AppExecutors.getInstance().postToMainThreadDelayed(this::loadExpressAsync, 500);
        if (!StorageUtils.isShowWaybillFee()) {
            StockUtils.showWarningDialog(this, true);
        }
    }

    private void loadExpressInfo() {
        ExpressUtils.fetchExpressList(getViewModel(), null);
    }

    private void setDisableEventFlag(Boolean disable) {
        binding.etNumber.setDisableEvent(disable);
    }

    private void showDialogState(DialogState state) {
        if (state != null) {
            showStateDialog(state);
        }
    }

    /**
     * Both arguments are ignored, so checkExpressBrand runs whether or not the fetch succeeded.
     */
    private void onExpressLoaded(boolean succeed, List<ExpressEntity> entities) {
        getViewModel().checkExpressBrand();
    }

    /**
     * runIfActivityAlive keeps the delayed fetch from running on an activity that finished during
     * the 500 ms wait.
     */
    private void loadExpressAsync() {
        AppHelper.runIfActivityAlive(this, this::loadExpressInfo);
    }

    /**
     * Both edit fields report their text and whether input finished, and the handlers act only on
     * finished input. Upload events are delivered on the main thread until destroy, and their
     * errors are swallowed by the empty consumer.
     */
    @Override
    public void initListener() {
        super.initListener();
        bindClicks();
        binding.etExpressNo.setOnEditListener((waybillNo, finished) -> handleWaybillInput(waybillNo, finished));
        binding.etNumber.setOnEditListener((number, finished) -> handleBarcodeInput(number, finished));
        RxBus.getInstance().from(this)
                .observe(UploadEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .convert(bindLifecycleToDestroy())
                .subscribe(this::onUploadEvent, e -> {
                });
    }

    /**
     * Only callback events matter. When the event's business id matches the id stored as rlPhoto's
     * second tag, the callback result becomes rlPhoto's main tag, and onPreviewClick later reads
     * that tag as the preview URL.
     */
    private void onUploadEvent(UploadEvent uploadEvent) throws Exception {
        if (uploadEvent.getFlag() == UploadEvent.FLAG_CALLBACK) {
            String businessId = (String) CommonHelper.getCustomerSecond(binding.rlPhoto);
            if (!TextUtils.isEmpty(businessId) && businessId.equals(uploadEvent.getBusinessId())) {
                CommonHelper.setCustomer(binding.rlPhoto, uploadEvent.getCallbackResult());
            }
        }
    }

    /**
     * Sets the title and the default store-pickup subtitle. It attaches the custom keyboard to
     * both fields, padding the bottom bar by the keyboard height and back to zero on close. It
     * wires the detector, starts scanning once CAMERA is granted, and registers the layout
     * listener and the photo launcher.
     */
    @Override
    public void initView() {
        super.initView();
        // 设置状态栏颜色
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarDarkFont(false)
                .navigationBarColor(R.color.white)
                .init();
        binding.includeToolbarStock.tvTitle.setText("单号入库");
        binding.includeToolbarStock.tvSubTitle.setText("门店自提");

        if (xbdKeyboardManager != null) {
            xbdKeyboardManager.attach(binding.etExpressNo, KeyboardType.OTHER);
            xbdKeyboardManager.attach(binding.etNumber, KeyboardType.OTHER);
            xbdKeyboardManager.setKeyboardListener(new KeyboardListener() {
                @Override
                public void onKey(int height) {
                    binding.llBottom.setPadding(
                            binding.llBottom.getPaddingLeft(),
                            binding.llBottom.getPaddingTop(),
                            binding.llBottom.getPaddingRight(),
                            height);
                }

                @Override
                public void onClose() {
                    binding.llBottom.setPadding(
                            binding.llBottom.getPaddingLeft(),
                            binding.llBottom.getPaddingTop(),
                            binding.llBottom.getPaddingRight(),
                            0);
                }
            });
            xbdKeyboardManager.createKeyboard();
        }
        binding.cvPreview.setDetectorCallback(new DetectorCallback() {
            @Override
            public void onResult(@NonNull DetectorResultEntity result) {
                // Each detection first clears the UI and entity of any previous result. It then
                // submits the barcode with the frame converted to a bitmap, with no URL and
                // activeInput false.
                resetStockState();
                submitWaybill(result.getBarcode(), null, OssImageHelper.detectorResultToBitmap(result), false);
            }

            @Override
            public void onMessage(boolean show, String message) {
                // Every detector message shows the same initialization error toast, whatever the
                // show flag and message text are.
                ToasterHelper.showError("初始化失败");
            }
        });
        scanType = ScanType.BARCODE;
        AppHelper.requestPermissions(this, new String[]{CAMERA},
                () -> startScanning());
        // Runs on every global layout of clArea, so the scan rectangle follows size changes.
        layoutListener = this::updateScanArea;
        binding.clArea.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        photoLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                this::onPhotoResult);
        getViewModel().refreshPrinter();

        // 设置焦点组
        CommonHelper.setFocusableGroup(binding.llFocus);
    }

    /**
     * 根据布局区域设置相机扫描框
     */
    private void updateScanArea() {
        int margin = (int) getResources().getDimension(R.dimen.m_dp_10);
        final int width = binding.clArea.getWidth();
        final int height = binding.clArea.getHeight();
        int offsetX = binding.clArea.getLeft() + margin;
        int offsetY = binding.clArea.getTop() + margin;
        Rect rect = new Rect(offsetX, offsetY, offsetX + width - (margin * 2), offsetY + height - (margin * 2));

        CameraAreaView.CameraAreaConfig config = new CameraAreaView.CameraAreaConfig();
        config.setEnabled(true);
        config.setDrawCorners(true);
        config.setPositionRatioY(-1);

        binding.cvPreview.setCameraAreaRect(rect, config);

        getResources().getDimension(R.dimen.m_dp_90);

        updateScanPrompt();
    }

    /**
     * In BARCODE mode the default inner overlay is hidden and the prompt asks for the waybill
     * number. Any other mode shows the overlay and asks for the phone number to be placed near the
     * red line.
     */
    public final void updateScanPrompt() {
        binding.cvPreview.setHasPromptDefaultOverlayInner(scanType != ScanType.BARCODE);
        binding.tvScanTips.setText(scanType == ScanType.BARCODE ? "请扫描单号" : "请将手机号靠近红线");
    }

    private void setWaybillText(String waybill) {
        binding.etExpressNo.setText(waybill);
    }

    private void sendWaybillText(String waybillStr) {
        ttsManager.speak(waybillStr);
    }

    private void selectExpress(ExpressEntity entity) {
        getViewModel().setExpress(entity);
    }

    /**
     * Toggles the torch. The icon shows the state the next tap will switch to.
     */
    private void onFlashClick(Object v) {
        if (binding.cvPreview.isFlashOn()) {
            binding.cvPreview.setFlashMode(false);
            binding.includeToolbarStock.ivFlash.setBackgroundResource(R.drawable.icon_flash_open_white);
        } else {
            binding.cvPreview.setFlashMode(true);
            binding.includeToolbarStock.ivFlash.setBackgroundResource(R.drawable.icon_flash_close_white);
        }
    }

    /**
     * Asks the view model to switch the delivery status. The new status comes back through the
     * smps stream to updateDeliveryMode.
     */
    private void onSearchClick(Object v) {
        getViewModel().switchSmpsStatus(this);
    }

    private void onExpressClick(Object v) {
        getViewModel().loadExpressBrands(this::showExpressDialog);
    }

    /**
     * Opens the picker with the current selection's id. A chosen brand is passed to selectExpress.
     */
    private void showExpressDialog(List<ExpressEntity> expressEntities) {
        new SelectExpressDialog(this).showExpresses(getViewModel()
                        .getSelectedExpress().getId(),
                true, expressEntities, this::selectExpress);
    }

    /**
     * Opens the number settings in only-waybill mode. Request code 9 reloads the number config on
     * return.
     */
    private void onSendNoSettingClick(Object v) {
        getViewModel().emitFinishEvent();
        XbdBundle bundle = new XbdBundle().putSerializable("INTENT_KEY_IS_ONLY_WAYBILL_NO_IN", Boolean.TRUE);
        XbdRouter.forPath("/home/sendno/setting").withBundle(bundle).navigateForResult(this, 9);
    }

    /**
     * Opens the shelf dialog prefilled with the current label, then loads the shelf list into it.
     */
    private void onSaveClick(Object v) {
        getViewModel().emitFinishEvent();
        showShelfNoDialog(binding.tvShelfNo.getText().toString());
        getViewModel().loadShelfNoList(shelfNoDialog);
    }

    /**
     * Without a number config the settings screen opens first, using request 9. Otherwise the scan
     * screen opens in mode 0, and its result comes back as request 1281, a shelf or number code.
     */
    private void onWaybillScanClick(Object v) {
        getViewModel().emitFinishEvent();
        if (getViewModel().getNumberConfig().getValue().isNull()) {
            XbdBundle bundle = new XbdBundle().putSerializable("INTENT_KEY_IS_ONLY_WAYBILL_NO_IN", Boolean.TRUE);
            XbdRouter.forPath("/home/sendno/setting")
                    .withBundle(bundle)
                    .navigateForResult(this, 9);
        } else {
            XbdBundle bundle = new XbdBundle().putInt("INTENT_KEY_SCAN_MODE", 0);
            XbdRouter.forPath("/home/common/scan").withBundle(bundle).navigateForResult(this, 1281);
        }
    }

    /**
     * Scan mode 1 returns as request 1280, which is treated as a waybill number.
     */
    private void onScanClick(Object v) {
        getViewModel().emitFinishEvent();
        XbdBundle bundle = new XbdBundle().putInt("INTENT_KEY_SCAN_MODE", 1);
        XbdRouter.forPath("/home/common/scan").withBundle(bundle).navigateForResult(this, 1280);
    }

    /**
     * Request code 80 reloads the config on RESULT_OK and refreshes the number on RESULT_CANCELED.
     */
    private void onSettingsClick(Object v) {
        getViewModel().emitFinishEvent();
        HomeService.openStockIn(this, 80, 2);
    }

    private void onExitClick(Object v) {
        confirmExit();
    }

    /**
     * Uses the URL stored on rlPhoto by onUploadEvent. When no URL has been stored yet, nothing
     * opens.
     */
    private void onPreviewClick(Object v) {
        String url = (String) CommonHelper.getCustomer(binding.rlPhoto);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        new ImagePreviewDialog(this).showImage(url);
    }

    /**
     * 点击了拍摄小票
     */
    private void onPhotoClick(Object v) {
        if (!getViewModel().hasStockInResult()) {
            return;
        }
        PhotoHelper.requestPhotoNumWithCallback(this, getViewModel(), (isPhotoQuotaAvailable, aBoolean, message) -> {
            if (isPhotoQuotaAvailable) {
                requestCameraPermission(0);
            }
        });
    }

    /**
     * Opens the camera once the CAMERA permission is granted.
     */
    public void requestCameraPermission(int code) {
        AppHelper.requestPermissions(this, new String[]{CAMERA},
                () -> openCamera());
    }

    private void onResetClick(Object v) {
        getViewModel().emitFinishEvent();
    }

    /**
     * Clears the current result before leaving. A RESULT_OK on 344 refreshes the count and reloads
     * the number config.
     */
    private void onImportClick(Object v) {
        resetStockState();
        XbdRouter.forPath("/home/stock/in/onlyWaybillNoImport").navigateForResult(this, 344);
    }

    /**
     * Clears the current result before leaving. A RESULT_OK on 345 refreshes the count.
     */
    private void onSubmitClick(Object v) {
        resetStockState();
        XbdRouter.forPath("/home/stock/in/onlyWaybillNoSubmit").navigateForResult(this, 345);
    }

    /**
     * When the view model allows leaving, the activity finishes 100 ms later on the main thread.
     */
    private void onExitRequestResult(boolean canLeave, Boolean aBoolean) {
        if (canLeave) {
            AppExecutors.getInstance().postToMainThreadDelayed(this::finish, 100);
        }
    }

    /**
     * Only RESULT_OK with data is handled. Both the current stock-in entity and the returned path
     * array are required. The paths are uploaded against that entity and bound to the photo views.
     */
    private void onPhotoResult(ActivityResult activityResult) {
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            Intent data = activityResult.getData();
            if (data != null) {
                LogUtils.writeLog("拍照返回", Enums.LogType.UPLOAD);
                StockInEntity result = getViewModel().getStockIn();
                String[] photoArray = data.getStringArrayExtra("INTENT_KEY_PHOTO_ARRAY");
                if (result == null || photoArray == null) {
                    return;
                }
                List<String> fileList = Arrays.asList(photoArray);
                OssImageHelper.uploadStockInPhotos(this, fileList, binding.rlPhoto, binding.ivPhoto,
                        result, getViewModel().getSourceType());
            }
        }
    }

    /**
     * 单号启动扫描
     */
    void startScanning() {
        binding.cvPreview.startScan(scanType);
    }

    /**
     * The dialog handler is cleared so the view model stops calling into this activity. Scan files
     * are deleted, and the layout listener is removed before the base teardown.
     */
    @Override
    public void onDestroy() {
        getViewModel().setDialogHandler(null);
        OssImageHelper.clearScanFiles(this);
        if (layoutListener != null) {
            binding.clArea.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.cvPreview.stopPreview();
    }

    /**
     * Refreshes the photo quota on every resume. Scanning restarts only if CAMERA is already
     * granted, so the first start still goes through the permission request in initView.
     */
    @Override
    public void onResume() {
        super.onResume();
        PhotoHelper.refreshPhotoNum(getViewModel());
        if (AppUtils.hasPermissions(this, new String[]{CAMERA})) {
            binding.cvPreview.startScan(scanType);
        }
    }

    /**
     * With a current result, input goes straight to onScanInput. Otherwise the inbound photo quota
     * is checked first, and onPreviewSecond forwards the same arguments only from its callback.
     * The method is synchronized on the activity, but that callback may run after the lock is
     * released.
     */
    public synchronized void submitWaybill(String waybillNo, @Nullable String url, Bitmap bitmap, boolean activeInput) {
        if (getViewModel().hasStockInResult()) {
            getViewModel().onScanInput(waybillNo, url, bitmap, activeInput);
        } else {
            PhotoHelper.checkInboundPhotoQuota(this, url, getViewModel().getSourceType(), () -> {
                onPreviewSecond(waybillNo, url, bitmap, activeInput);
            });
        }
    }

    @Override
    public void doSearch(String recognizedText) {
    }

    @Override
    public void onValidCodeInput(String extractedCode) {

    }

    /**
     * Acts only on finished input. With a current result the stored stock-in number is updated;
     * otherwise the number for the next stock-in is set.
     */
    void handleBarcodeInput(String barcode, boolean isAutoFinished) {
        if (isAutoFinished) {
            if (getViewModel().hasStockInResult()) {
                getViewModel().updateInStockNumber(barcode);
            } else {
                getViewModel().updateNumber(barcode);
            }
        }
    }

    /**
     * Acts only on finished input and drops any detector bitmap, so a typed number is never paired
     * with an old camera frame. A valid waybill is submitted without a bitmap. Invalid non-empty
     * text shows a toast and clears the field, and empty text is ignored.
     */
    void handleWaybillInput(String waybillNo, boolean isAutoFinished) {
        if (isAutoFinished) {
            getViewModel().clearPreviewBitmap();
            if (RegexUtils.isWaybillNo(waybillNo)) {
                submitWaybill(waybillNo, null, null, false);
            } else if (!TextUtils.isEmpty(waybillNo)) {
                ToasterHelper.showInfo("运单号格式不正确");
                binding.etExpressNo.setText(null);
            }
        }
    }

    private void onPreviewSecond(String waybillNo, @Nullable String url, Bitmap bitmap, boolean activeInput) {
        getViewModel().onScanInput(waybillNo, url, bitmap, activeInput);
    }

    @Override
    public void onShelfNoSelected(ShelfNoEntity shelfNoEntity) {
        getViewModel().setShelfNo(shelfNoEntity);
    }

    /**
     * The first block accepts RESULT_OK or a result code of 1, while the second block accepts only
     * RESULT_OK. A return inside a case leaves the whole method, and break leaves only the switch.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode || 1 == resultCode) {
            switch (requestCode) {
                case 9:
                    getViewModel().loadNumberConfig(false, true);
                    break;
                case 16:
                    getViewModel().loadShelfNoList(shelfNoDialog);
                    break;
                // A scanned waybill needs a number config. A valid number is written into the
                // field and submitted with the bitmap saved by the scan screen.
                case 1280:
                    if (data != null) {
                        String expres = data.getStringExtra("INTENT_KEY_BARCODE");
                        if (!TextUtils.isEmpty(expres)) {
                            NumberConfigEntity config = getViewModel().getNumberConfig().getValue().getValue();
                            if (config == null) {
                                ToasterHelper.showError("请选择编号模式");
                                return;
                            }
                            if (RegexUtils.isWaybillNo(expres)) {
                                binding.etExpressNo.setText(expres);
                                submitWaybill(expres, null, OssImageHelper.loadScanBitmap(this), false);
                            } else {
                                ToasterHelper.showError("请扫描正确的运单号");
                            }
                        }
                    }
                    break;
                case 1281:
                    if (data != null) {
                        String shelfNo = data.getStringExtra("INTENT_KEY_BARCODE");
                        if (!TextUtils.isEmpty(shelfNo)) {
                            NumberConfigEntity config = getViewModel().getNumberConfig().getValue().getValue();
                            if (config == null) {
                                ToasterHelper.showError("请选择编号模式");
                                return;
                            }
                            // The first marker prefix sets the shelf only when the config uses
                            // shelf numbers. For example, the marker followed by A12 gives shelf
                            // A12. replace removes every occurrence of the marker, not only the
                            // leading one.
                            if (shelfNo.startsWith("xbdhj&#") &&
                                    !TextUtils.isEmpty(config.getShelfNo())) {
                                String extractedShelf = shelfNo.replace("xbdhj&#", "");
                                getViewModel().setShelfNo(extractedShelf);
                                break;
                            }
                            // The second marker prefix fills the number, and only in FIXED_BOX
                            // mode. Any other code falls through to extractShelfNo, and an empty
                            // result is rejected with an error toast.
                            if (shelfNo.startsWith("xbdkx&#") &&
                                    Enums.NumberType.FIXED_BOX == config.getNumberType()) {
                                String extractedSelf = shelfNo.replace("xbdkx&#", "");
                                getViewModel().updateNumber(extractedSelf);
                                break;
                            }
                            shelfNo = AppHelper.extractShelfNo(shelfNo);
                            if (TextUtils.isEmpty(shelfNo)) {
                                ToasterHelper.showError("请扫描正确的货架号");
                                return;
                            }
                            getViewModel().setShelfNo(shelfNo);
                        }
                    }
                    break;
            }
        }
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 80:
                case 400:
                    runOnUiThread(this::reloadNumberConfig);
                    break;
                case 344:
                    getViewModel().refreshWaybillCount();
                    getViewModel().loadNumberConfig(true, true);
                    break;
                case 345:
                    getViewModel().refreshWaybillCount();
                    break;
            }
        }
        if (Activity.RESULT_CANCELED == resultCode) {
            if (requestCode == 80) {
                getViewModel().refreshNumber();
            }
        }
    }

    /**
     * Asks the view model for the waybill state. onExitRequestResult finishes the activity only
     * when leaving is allowed.
     */
    private void confirmDiscardOrSave() {
        getViewModel().loadWaybillState(this::onExitRequestResult);
    }

    /**
     * With no counted waybills the activity finishes at once. Otherwise a dialog offers two
     * callbacks: finish, and confirmDiscardOrSave, which exits only after the view model allows
     * it.
     */
    public final void confirmExit() {
        if (getViewModel().getWaybillCount().getValue() > 0) {
            DialogUtils.showConfirmDialog(this, "即将退出该页面，是否保存数据？", "退出不保存", "保存",
                    DialogUtils.DialogStyle.WHITE_BLUE_CENTER,
                    this::finish, this::confirmDiscardOrSave);
        } else {
            finish();
        }
    }

    /**
     * Back presses go through the same exit confirmation as the toolbar back button.
     */
    @Override
    public void handleBackPress(OnBackPressedCallback callback) {
        confirmExit();
    }

    public boolean isViewTriggerClickWhenHideKeyboard(View v) {
        return false;
    }

    /**
     * When the keyboard opens, the bottom bar is adjusted at once with a 20 dp extra. When it
     * closes, the same adjustment runs 200 ms later.
     */
    @Override
    public void onKeyboardAction(boolean isActive, int height) {
        if (isActive) {
            AppHelper.adjustLayoutForKeyboard(this, isActive, height, binding.llBottom, UiUtils.dp2px(this, 20));
        } else {
            AppExecutors.getInstance().postToMainThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    AppHelper.adjustLayoutForKeyboard(StockOnlyWaybillNoScanActivity.this,
                            isActive, height, binding.llBottom,
                            UiUtils.dp2px(StockOnlyWaybillNoScanActivity.this, 20));
                }
            }, 200);
        }
    }
}
