/*
 * Runs the package stock-in flow for a screen and keeps its entry state (waybill, mobile, express,
 * label, third info, number config and submit toggles) in Rx subjects that views and subclasses
 * observe. A scan goes through requestStockIn to a server package check. onPackageCheckResult then
 * routes the reply into intercept or duplicate messages, a privacy-mobile prompt, or a submission.
 * createInterceptParams or createPackageParams builds the request from the current subject values,
 * and submitStockIn sends it to an endpoint chosen by sourceType. Success updates the result, tip
 * text and printed label. Server prompt codes park the request in pendingParams until saveStock or
 * updateNumber resubmits it.
 */
package com.renrobex.home.viewmodel.stockin;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.renrobex.base.RxNullable;
import com.renrobex.base.ToasterHelper;
import com.renrobex.base.callback.DialogHandler;
import com.renrobex.base.callback.LogicCallback;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.constant.ErrorCodeEnum;
import com.renrobex.base.entity.DialogState;
import com.renrobex.base.event.AppEvent;
import com.renrobex.base.print.PrintSettingBean;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.ApiRepository;
import com.renrobex.base.request.api.StockApiRepository;
import com.renrobex.base.request.api.TemplateApiRepository;
import com.renrobex.base.request.entity.config.ConfigEntity;
import com.renrobex.base.request.entity.customer.CustomerEntity;
import com.renrobex.base.request.entity.express.ExpressEntity;
import com.renrobex.base.request.entity.label.LabelEntity;
import com.renrobex.base.request.entity.sendno.NumberConfigEntity;
import com.renrobex.base.request.entity.sendno.NumberEntity;
import com.renrobex.base.request.entity.sendno.ShelfNoEntity;
import com.renrobex.base.request.entity.stockin.InStockParamEntity;
import com.renrobex.base.request.entity.stockin.PackageCheckEntity;
import com.renrobex.base.request.entity.stockin.StockInEntity;
import com.renrobex.base.request.entity.thirdinfo.ThirdInfoEntity;
import com.renrobex.base.upload.PhotoHelper;
import com.renrobex.base.utils.AppDataUtils;
import com.renrobex.base.utils.ConfigUtils;
import com.renrobex.base.utils.DialogUtils;
import com.renrobex.base.utils.RegexUtils;
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.base.utils.Utils;
import com.renrobex.home.R;
import com.renrobex.home.bean.InputData;
import com.renrobex.home.dialog.SelectShelfNoDialog;
import com.renrobex.home.utils.CustomerUtils;
import com.renrobex.home.utils.HomeUtils;
import com.pelvaren.architecture.base.common.BaseApplication;
import com.pelvaren.architecture.base.mvvm.RequestManager;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;
import com.pelvaren.architecture.extension.SingleLiveData;
import com.pelvaren.common.bluetooth.data.BtBaseDevice;
import com.pelvaren.common.bluetooth.utils.BluetoothUtils;
import com.pelvaren.common.printer.PrintHelper;
import com.pelvaren.common.printer.connect.BTConnectManager;
import com.pelvaren.common.printer.listener.ConnectorListener;
import com.pelvaren.common.printer.preview.PrintModel;
import com.pelvaren.common.printer.utils.PrinterUtil;
import com.pelvaren.custom.manager.TextToSpeechManager;
import com.pelvaren.custom.rxbus.RxBus;
import com.pelvaren.custom.thread.AppExecutors;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.javatuples.Pair;

public abstract class BaseStockInViewModel extends BaseViewModel<BaseRepository> {
    /**
     * Single-shot flag that loadNumberConfig sets to true when no usable number config is stored;
     * views read it through getNumberNotSet.
     */
    public final SingleLiveData<Boolean> numberNotSet = new SingleLiveData<>();
    /**
     * Starts at -1. The shown code emits only 1000 (delayNormal), 1500 (delayLong) or 0
     * (delayNone) into it, so -1 means no delay has been requested yet.
     */
    public final BehaviorSubject<Long> delayMillis = BehaviorSubject.createDefault(-1L);
    public final PublishSubject<InputData> inputData = PublishSubject.create();
    /**
     * Waybill currently being stocked in; both param builders copy it into the batch, and
     * checkSecretWaybill compares it with the server's waybill.
     */
    public final BehaviorSubject<String> waybillNo = BehaviorSubject.createDefault("");
    /**
     * Set to the waybill after a successful save or a duplicate or limit reply, and reset to an
     * empty string by a successful requestById.
     */
    public final BehaviorSubject<String> lastWaybillNo = BehaviorSubject.createDefault("");
    /**
     * Mobile typed for the package. checkSecretWaybill may replace it with the server's mobile,
     * and confirmPrivacyMobile may replace it with a newly typed one.
     */
    public final BehaviorSubject<String> mobile = BehaviorSubject.createDefault("");
    /**
     * When true, checkSecretWaybill keeps a well-formed typed mobile even when it differs from the
     * mobile the server returned.
     */
    public final BehaviorSubject<Boolean> useTypedMobile = BehaviorSubject.createDefault(false);
    /**
     * Emits false when a check reply leads to an intercept, reminder or batch-duplicate prompt,
     * and true when the package is not a hidden-number waybill and has no valid mobile.
     */
    public final PublishSubject<Boolean> dialogDismiss = PublishSubject.create();
    /**
     * Starts at ExpressEntity.AUTO rather than empty, so getSelectedExpress has a value before any
     * choice is made.
     */
    public final BehaviorSubject<ExpressEntity> express = BehaviorSubject.createDefault(ExpressEntity.AUTO);
    public final BehaviorSubject<RxNullable<ExpressEntity>> expressOptional = BehaviorSubject.createDefault(RxNullable.empty());
    /**
     * When set, its id becomes the labelId of every built batch.
     */
    public final BehaviorSubject<RxNullable<LabelEntity>> label;
    public final BehaviorSubject<RxNullable<Bitmap>> previewBitmap;
    /**
     * Size of the last loaded third-info list; refreshPrinterStatus sets it to 0 when the list
     * comes back empty.
     */
    public final BehaviorSubject<Integer> thirdInfoCount;
    /**
     * Receives tip text through showMessage, which drops empty text, so subscribers get only
     * non-empty strings.
     */
    public final PublishSubject<String> messageSubject;
    /**
     * When set, its id becomes the addressId of every built batch; refreshPrinterStatus restores
     * it from storage.
     */
    public final BehaviorSubject<RxNullable<ThirdInfoEntity>> thirdInfo;
    /**
     * Emits the mobile and check data when a privacy mobile has to be matched to a customer; the
     * view answers through confirmPrivacyMobile.
     */
    public final PublishSubject<Pair<String, PackageCheckEntity>> secretWaybillRequest;
    /**
     * 0/1 switch; the builders send isSmps 1 only when it holds 1.
     */
    public final BehaviorSubject<Integer> smpsStatus;
    @Deprecated
    public final BehaviorSubject<Boolean> smpsToggle;
    /**
     * 0/1 value copied as-is into the collInfo msgSendStatus of every request.
     */
    public final BehaviorSubject<Integer> msgSendStatus;
    /**
     * When true, the builders send isExpressPush 1; an intercept result that asks for it forces 1
     * anyway.
     */
    public final BehaviorSubject<Boolean> expressPush;
    /**
     * Empty until setNumberConfig runs. setDayWeek, applyNumberEntity and both param builders read
     * it without checking, so they expect a config to be present.
     */
    public final BehaviorSubject<RxNullable<NumberConfigEntity>> numberConfig;
    public final BehaviorSubject<RxNullable<StockInEntity>> stockIn;
    /**
     * Emits check data for third-party intercept and reminder packages so the view can ask the
     * user how to go on.
     */
    public final PublishSubject<PackageCheckEntity> packageCheck;
    /**
     * Holds the server prompt code and the request it answered (SENDNO_REP_TIP or
     * MUL_PACK_TIP_MERGE) until the user responds. submitStockIn clears it before each send.
     */
    public final BehaviorSubject<RxNullable<Pair<Integer, InStockParamEntity>>> pendingParams;
    /**
     * Last entity saved successfully, set by onStockInSaved.
     */
    public final BehaviorSubject<RxNullable<StockInEntity>> stockInResult;
    public boolean stocked;
    public boolean hasPhoto;
    /**
     * Chooses the check and save endpoints, whether mobile-based numbering applies
     * (isOnlyWaybill), and batch-only behaviour (isBatchIn).
     */
    public Enums.SourceType sourceType = Enums.SourceType.SCAN_IN;
    /**
     * Calendar day used for date-based numbers; initCalendarFields sets it and setNumberDateValue
     * can override it.
     */
    public int dayOfMonth;
    /**
     * Weekday in the Monday-first index from Utils.toMondayFirstIndex; it can be overridden like
     * dayOfMonth.
     */
    public int dayOfWeek;
    public List<ThirdInfoEntity> thirdInfoList;
    /**
     * refreshPrinter fills this and printSetting only while scan printing is open in storage.
     */
    public BtBaseDevice device;
    public PrintSettingBean printSetting;
    /**
     * Receives the settings dialogs. checkExpressBrand and loadNumberConfig check it for null
     * before use; refreshNumber does not, so it must be set before a number request answers with
     * code 300 or 301.
     */
    public DialogHandler dialogHandler;

    /**
     * Every BehaviorSubject gets a default value, so getValue() on them is non-null from the
     * start. Null-like states are modelled as RxNullable.empty() and not as null.
     */
    public BaseStockInViewModel(BaseRepository repository) {
        super(repository);
        smpsToggle = BehaviorSubject.createDefault(false);
        expressPush = BehaviorSubject.createDefault(false);
        label = BehaviorSubject.createDefault(RxNullable.empty());
        numberConfig = BehaviorSubject.createDefault(RxNullable.empty());
        stockIn = BehaviorSubject.createDefault(RxNullable.empty());
        packageCheck = PublishSubject.create();
        pendingParams = BehaviorSubject.createDefault(RxNullable.empty());
        secretWaybillRequest = PublishSubject.create();
        previewBitmap = BehaviorSubject.createDefault(RxNullable.empty());
        stockInResult = BehaviorSubject.createDefault(RxNullable.empty());
        messageSubject = PublishSubject.create();
        thirdInfo = BehaviorSubject.createDefault(RxNullable.empty());
        thirdInfoCount = BehaviorSubject.createDefault(0);
        smpsStatus = BehaviorSubject.createDefault(0);
        msgSendStatus = BehaviorSubject.createDefault(0);
        // initCalendarFields is final, so calling it from the constructor cannot reach a subclass
        // override that depends on fields not yet set.
        initCalendarFields();
    }

    /**
     * Reloads the third-info list and picks which entry is current. If the stored entry's id is
     * still in the list, the fresh object from the list is used and not saved again. Otherwise the
     * first entry is used and saved. Example: stored id 7 with list ids [3,7] selects the list's 7
     * with save false; with list [3,5] it selects 3 and stores it. When nothing is stored, the
     * first entry is chosen without saving.
     */
    public void refreshPrinterStatus() {
        loadThirdInfos((status, data) -> {
            // loadThirdInfos reports a transport error as status true with the cached list, so
            // this also runs offline. A server-side failure never reaches here.
            if (status) {
                if (data == null || data.isEmpty()) {
                    // An empty list only zeroes the count; thirdInfoList and the current thirdInfo
                    // keep their previous values.
                    thirdInfoCount.onNext(0);
                } else {
                    this.thirdInfoList = data;
                    thirdInfoCount.onNext(data.size());
                    ThirdInfoEntity entity = StorageUtils.getThirdInfo();
                    if (entity == null) {
                        setThirdInfo(data.get(0), false);
                    } else {
                        boolean isReset = true;
                        for (ThirdInfoEntity t : data) {
                            if (t.getId() == entity.getId()) {
                                isReset = false;
                                entity = t;
                                break;
                            }
                        }
                        if (isReset) {
                            entity = data.get(0);
                        }
                        setThirdInfo(entity, isReset);
                    }
                }
            }
        });
    }

    /**
     * Used for only-waybill checks, and for a NOT_MATCH_EID reply, where the intercept result
     * supplies the eid and express-push flag.
     */
    public void stockInIntercepted(@NonNull PackageCheckEntity.ThirdInterceptResult result) {
        InStockParamEntity paramEntity = createInterceptParams(result);
        submitStockIn(paramEntity);
    }

    public void stockInPackage(@NonNull PackageCheckEntity data) {
        InStockParamEntity paramEntity = createPackageParams(data);
        submitStockIn(paramEntity);
    }

    /**
     * Builds the only-waybill request: no mobile is set, the mobile type is NORMAL, isThird is 0
     * and the platform type and stype are both "0". smpsToggle is not read here, unlike
     * createPackageParams.
     */
    public InStockParamEntity createInterceptParams(@NonNull PackageCheckEntity.ThirdInterceptResult result) {
        InStockParamEntity paramEntity = new InStockParamEntity();
        InStockParamEntity.CollInfo collInfo = new InStockParamEntity.CollInfo();
        collInfo.setIsSmps(smpsStatus.getValue() == 1 ? 1 : 0);
        collInfo.setIsExpressPush(Boolean.TRUE.equals(expressPush.getValue()) ? 1 : 0);
        // A result that sets express push because of a third-party intercept overrides the user's
        // toggle and also marks the batch as specialType 1 further down.
        if (result.isSetExpressPushBecauseThirdInter()) {
            collInfo.setIsExpressPush(1);
        }
        collInfo.setMsgSendStatus(msgSendStatus.getValue());
        paramEntity.setCollInfo(collInfo);
        InStockParamEntity.ConfigInfo configInfo = new InStockParamEntity.ConfigInfo();
        // The skip and merge flags start false so the server can answer with its repeat or merge
        // prompt codes; saveStock flips them when the user confirms.
        configInfo.setSkipMobileRemind(true);
        configInfo.setSkipTipSendNoRep(false);
        configInfo.setSkipTipMulPackMerge(false);
        configInfo.setMergeSendNo(false);
        paramEntity.setConfigInfo(configInfo);
        paramEntity.setNumberInfo(new InStockParamEntity.NumberInfo());
        InStockParamEntity.StockBatchInfo batchInfo = new InStockParamEntity.StockBatchInfo();
        // Pulled from the subject at build time, so a waybill changed later does not alter a
        // request that is already built.
        batchInfo.setWaybillNo(waybillNo.getValue());
        batchInfo.setMobileType(Enums.MobileType.NORMAL.getValue());
        batchInfo.setEid(result.getEid());
        batchInfo.setIsThird(0);
        batchInfo.setThirdPlatformType("0");
        if (!label.getValue().isNull()) {
            batchInfo.setLabelId(label.getValue().getValue().getId());
        }
        if (!thirdInfo.getValue().isNull()) {
            batchInfo.setAddressId(thirdInfo.getValue().getValue().getId());
        }
        batchInfo.setSpecialType(result.isSetExpressPushBecauseThirdInter() ? 1 : 0);
        batchInfo.setSpecialSubType(0);
        batchInfo.setStype("0");
        paramEntity.setStockBatchInfo(batchInfo);
        // The first argument is false only for only-waybill source types. The mobile passed is
        // whatever the batch holds, which this method never sets.
        getNumberConfigOptional().getValue()
                .fillNumberParams(!sourceType.isOnlyWaybill(), paramEntity, batchInfo.getWaybillNo(), batchInfo.getMobile());
        return paramEntity;
    }

    /**
     * Builds the request for a normal or batch check reply, taking eid, stype, platform type and
     * the express-push override from the reply's ThirdStypeBean. That bean must be non-null, which
     * checkSecretWaybill ensures before reaching here.
     */
    public InStockParamEntity createPackageParams(@NonNull PackageCheckEntity data) {
        PackageCheckEntity.ThirdStypeBean stypeBean = data.getThirdStypeBean();
        InStockParamEntity paramEntity = new InStockParamEntity();
        InStockParamEntity.CollInfo collInfo = new InStockParamEntity.CollInfo();
        int isSmps = smpsStatus.getValue() == 1 ? 1 : 0;
        // isSmps is 1 when smpsStatus is 1, or when smpsStatus is 0 and smpsToggle is true.
        // Example: status 0 with toggle true gives 1; status 0 with toggle false gives 0.
        collInfo.setIsSmps(isSmps == 0 && Boolean.TRUE.equals(smpsToggle.getValue()) ? 1 : isSmps);
        collInfo.setIsExpressPush(Boolean.TRUE.equals(expressPush.getValue()) ? 1 : 0);
        if (stypeBean.isSetExpressPushBecauseThirdInter()) {
            collInfo.setIsExpressPush(1);
        }
        collInfo.setMsgSendStatus(msgSendStatus.getValue());
        paramEntity.setCollInfo(collInfo);
        InStockParamEntity.ConfigInfo configInfo = new InStockParamEntity.ConfigInfo();
        configInfo.setSkipMobileRemind(true);
        configInfo.setSkipTipSendNoRep(false);
        configInfo.setSkipTipMulPackMerge(false);
        configInfo.setMergeSendNo(false);
        paramEntity.setConfigInfo(configInfo);
        paramEntity.setNumberInfo(new InStockParamEntity.NumberInfo());
        InStockParamEntity.StockBatchInfo batchInfo = new InStockParamEntity.StockBatchInfo();
        batchInfo.setWaybillNo(waybillNo.getValue());
        String typedMobile = mobile.getValue();
        int isNewCustomer;
        int isThird;
        // A normal mobile counts as a "new customer" flag of 1 when no local customer record exists
        // for it. A privacy mobile is marked as third-party. Any other value leaves the mobile
        // unset.
        if (RegexUtils.isMobile(typedMobile)) {
            batchInfo.setMobile(typedMobile);
            batchInfo.setMobileType(Enums.MobileType.NORMAL.getValue());
            // The customer is looked up by the typed mobile; no local match gives isNewCustomer 1.
            isNewCustomer = CustomerUtils.getCustomerByMobile(typedMobile) == null ? 1 : 0;
            isThird = 0;
        } else if (RegexUtils.isPrivacyMobile(typedMobile)) {
            batchInfo.setMobile(typedMobile);
            batchInfo.setMobileType(Enums.MobileType.PRIVACY.getValue());
            isNewCustomer = 0;
            isThird = 1;
        } else {
            isNewCustomer = 0;
            isThird = 0;
        }
        batchInfo.setIsNewCustomer(isNewCustomer);
        batchInfo.setEid(stypeBean.getEid());
        batchInfo.setIsThird(isThird);
        batchInfo.setThirdPlatformType(stypeBean.getThirdPlatformType());
        if (!label.getValue().isNull()) {
            batchInfo.setLabelId(label.getValue().getValue().getId());
        }
        if (!thirdInfo.getValue().isNull()) {
            batchInfo.setAddressId(thirdInfo.getValue().getValue().getId());
        }
        batchInfo.setSpecialType(stypeBean.isSetExpressPushBecauseThirdInter() ? 1 : 0);
        batchInfo.setSpecialSubType(0);
        batchInfo.setStype(stypeBean.getStype());
        PackageCheckEntity.StockConfigDTO stockConfigDTO = data.getStockConfigDTO();
        // Only a reply whose stock config is flagged as re-enter adds the existing stock id and
        // re-enter value, tying the new request to that record.
        if (stockConfigDTO != null && stockConfigDTO.isReenter()) {
            batchInfo.setStockId(stockConfigDTO.getId());
            batchInfo.setReenter(stockConfigDTO.getReenter());
        }
        paramEntity.setStockBatchInfo(batchInfo);
        // Like createInterceptParams, but the batch mobile passed here is the typed one when it
        // matched either mobile pattern.
        getNumberConfigOptional().getValue()
                .fillNumberParams(!sourceType.isOnlyWaybill(), paramEntity, batchInfo.getWaybillNo(), batchInfo.getMobile());
        return paramEntity;
    }

    /**
     * Clears the two per-submit toggles. It runs after a failed check, an unhandled check reply,
     * or a transport error on submit.
     */
    public void resetSubmitState() {
        smpsToggle.onNext(false);
        expressPush.onNext(false);
    }

    public void refreshNumber() {
        refreshNumber(false);
    }

    public void refreshNumber(boolean toast) {
        refreshNumber(toast, null);
    }

    // on a failed request, toast=true retries once without retry
    public final void refreshNumber(boolean toast, @Nullable RequestListener<Boolean> requestListener) {
        if (numberConfig.getValue().isNull()) {
            if (requestListener != null) requestListener.requestCallback(false, false);
            return;
        }
        NumberConfigEntity numberConfigEntity = numberConfig.getValue().getValue();
        if (numberConfigEntity.getNumberType() == Enums.NumberType.NONE) {
            if (requestListener != null) requestListener.requestCallback(false, false);
            return;
        }
        // Last-four mode without a date part needs no server number, so no request is made and the
        // listener still reports true.
        if (numberConfigEntity.isLastFourMode() && !numberConfigEntity.hasDateType()) {
            if (requestListener != null) requestListener.requestCallback(true, false);
            return;
        }
        // The request carries the config id, the current shelf number and whether mobile numbering
        // applies.
        ApiRepository.getNumber(numberConfigEntity.getId(), numberConfigEntity.getShelfNo(), !sourceType.isOnlyWaybill())
                .subscribe(
                        new VMObserver<>(this,
                                result -> {
                                    if (result.isSuccessfully()) {
                                        // Writes the returned number and day/week into the config
                                        // and re-emits it through applyNumber.
                                        applyNumberEntity(result.getData());
                                    } else if (301 == result.getCode()) {
                                        DialogState dialogState = new DialogState(result.getMsg(), "取消", "去设置", DialogState.DialogType.SEND_NO_NOT_SET, DialogUtils.DialogStyle.BLUE_WHITE_CENTER);
                                        dialogHandler.handleDialog(dialogState);
                                    } else if (300 == result.getCode()) {
                                        DialogState dialogState = new DialogState(result.getMsg(), "取消", "去设置", DialogState.DialogType.NUMBER_NOT_SET, DialogUtils.DialogStyle.BLUE_WHITE_CENTER);
                                        dialogHandler.handleDialog(dialogState);
                                    } else if (401 == result.getCode()) {
                                        // 401 still applies any number it carries before toasting
                                        // the message.
                                        NumberEntity numberEntity = result.getData();
                                        if (numberEntity != null) {
                                            applyNumberEntity(numberEntity);
                                        }
                                        showToast(result.getMsg());
                                    } else {
                                        showToast(result.getMsg());
                                    }
                                    // Runs for every server reply, success or not, after the
                                    // branch above.
                                    if (requestListener != null) requestListener.requestCallback(true, false);
                                },
                                e -> {
                                    if (toast) {
                                        refreshNumber(false, requestListener);
                                    } else {
                                        if (requestListener != null) requestListener.requestCallback(false, false);
                                    }
                                }
                        )
                );
    }

    /**
     * Always emits a new RxNullable. Callers mutate the same config object and call this again so
     * that observers redraw.
     */
    public void setNumberConfig(NumberConfigEntity data) {
        numberConfig.onNext(RxNullable.of(data));
    }

    /**
     * The selection is emitted every time, but it is persisted only when save is true and data is
     * non-null.
     */
    public void setThirdInfo(ThirdInfoEntity data, boolean save) {
        thirdInfo.onNext(RxNullable.of(data));
        if (save && data != null) {
            StorageUtils.saveThirdInfo(data);
        }
    }

    public BehaviorSubject<Integer> getThirdInfoCount() {
        return thirdInfoCount;
    }

    public BehaviorSubject<Integer> getSmpsStatus() {
        return smpsStatus;
    }

    public PublishSubject<Boolean> getDialogDismiss() {
        return dialogDismiss;
    }

    /**
     * Null or empty text is dropped here, which is why showInsertTip can build an empty string
     * safely.
     */
    public void showMessage(String msg) {
        if (TextUtils.isEmpty(msg)) return;
        messageSubject.onNext(msg);
    }

    public PublishSubject<String> getMessageSubject() {
        return messageSubject;
    }

    public BehaviorSubject<String> getWaybillNo() {
        return this.waybillNo;
    }

    public BehaviorSubject<String> getMobile() {
        return mobile;
    }

    /**
     * When scan printing is closed, the previous device (possibly null) is returned and
     * printSetting is left unchanged.
     */
    public BtBaseDevice refreshPrinter() {
        if (StorageUtils.isScanPrintOpen()) {
            device = PrinterUtil.getDefaultDevice(BaseApplication.getInstance());
            printSetting = StorageUtils.getPrintSetting();
        }
        return device;
    }

    /**
     * For batch source types, printing also needs the open-scan-print config. In every mode it
     * needs scan printing open in storage, a connected printer, and a printSetting loaded by
     * refreshPrinter; otherwise nothing is sent.
     */
    public void printStockLabel(StockInEntity entity, CustomerEntity customer) {
        if (sourceType.isBatchIn() && !ConfigUtils.isOpenScanPrintEnabled()) return;
        if (StorageUtils.isScanPrintOpen() && BTConnectManager.getInstance(BaseApplication.getInstance()).isConnected() && printSetting != null) {
            PrintModel printModel = printSetting.toPrintModel();
            printModel.setShelfNo(entity.getShelfNo());
            printModel.setNumber(entity.getNumber());
            printModel.setExpressName(entity.getExpressName());
            printModel.setBarCodeValue(entity.getWaybillNo());
            // The nickname is printed only when the mobile matched a local customer.
            if (customer != null) {
                printModel.setNickName(customer.getNickName());
            }
            byte[] bytes = PrintHelper.buildLabelBytes(printModel, printSetting.getPrinterType(), printSetting.getPrintPaperType());
            BTConnectManager.getInstance(BaseApplication.getInstance()).sendBytes(bytes);
        }
    }

    /**
     * Static so updatePrintStatusView's connection callback can update the views without other
     * state.
     */
    public static void updatePrintStatus(boolean isConnected, ImageView iv_print, TextView tv_print) {
        if (isConnected) {
            iv_print.setBackgroundResource(R.drawable.icon_print_blue);
            tv_print.setText("已连接");
        } else {
            iv_print.setBackgroundResource(R.drawable.icon_print_gray);
            tv_print.setText("未连接");
        }
    }

    /**
     * Called with false after duplicate, limit, full-number and submit errors, and with the prefix
     * test result after a normal save.
     */
    public abstract void setJdWaybill(boolean isJdWaybill);

    /**
     * Stores the number in the config and, if the server had rejected the last request as a
     * repeated number, resubmits it with this number. Example: pending (SENDNO_REP_TIP, params)
     * and number "13" set the batch number to 13, refill the number params and resubmit;
     * submitStockIn clears the pending pair first. A pending merge prompt is left in place.
     */
    public void updateNumber(String number) {
        if (numberConfig.getValue().isNull()) return;
        NumberConfigEntity entity = numberConfig.getValue().getValue();
        entity.setNumber(number);
        setNumberConfig(entity);

        if (!pendingParams.getValue().isNull()) {
            Pair<Integer, InStockParamEntity> pair = pendingParams.getValue().getValue();
            if (pair.getValue0() == ErrorCodeEnum.SENDNO_REP_TIP.getCode()) {
                InStockParamEntity data = pair.getValue1();
                InStockParamEntity.StockBatchInfo batchInfo = data.getStockBatchInfo();
                batchInfo.setNumber(number);
                NumberConfigEntity numberConfigEntity = numberConfig.getValue().getValue();
                // Number params are refilled from the config that now holds the new number, so the
                // request map matches the batch.
                numberConfigEntity.fillNumberParams(!sourceType.isOnlyWaybill(), data, batchInfo.getWaybillNo(), batchInfo.getMobile());
                submitStockIn(data);
            }
        }
    }

    /**
     * Does nothing when no config is set or the reply carries no number data.
     */
    public void applyNumberNext(@NonNull StockInEntity.NextNumber data) {
        if (numberConfig.getValue().isNull()) return;
        NumberConfigEntity numberConfigEntity = numberConfig.getValue().getValue();
        if (data.getNumberData() == null) {
            return;
        } else {
            applyNumber(data.getNumberData().getNumberNo(), data.getNumberData().getDayWeek(), numberConfigEntity);
        }
    }

    /**
     * Needs a config to be set already; it mutates that config in place and re-emits it.
     */
    public final void setDayWeek(String dayWeek) {
        NumberConfigEntity entity = numberConfig.getValue().getValue();
        entity.setDayWeek(dayWeek);
        setNumberConfig(entity);
    }

    public final void applyNumberEntity(@Nullable NumberEntity data) {
        // A null entity clears both the number and the day/week to empty strings.
        String dayWeek = data == null ? "" : data.getDayWeek();
        String number = data == null ? "" : data.getNumberNo();
        NumberConfigEntity numberConfigEntity = numberConfig.getValue().getValue();
        applyNumber(number, dayWeek, numberConfigEntity);
    }

    public final void applyNumber(String number, String dayWeek, @NonNull NumberConfigEntity numberConfigEntity) {
        // For FILL configs, a number equal to Integer.MAX_VALUE ("2147483647") is replaced with
        // the fixed full-number text and the day/week is left as it was. submitStockIn refuses any
        // batch whose number equals that text. Example: "2147483646" is stored as-is.
        if (Enums.NumberType.FILL == numberConfigEntity.getNumberType() && String.valueOf(Integer.MAX_VALUE).equals(number)) {
            numberConfigEntity.setNumber("编号已满");
        } else {
            numberConfigEntity.setDayWeek(dayWeek);
            numberConfigEntity.setNumber(number);
        }
        setNumberConfig(numberConfigEntity);
    }

    /**
     * The stored list is used first; the network is asked only when it is null or empty. A failed
     * request never calls the consumer, and exceptions thrown by the consumer are swallowed.
     */
    public void loadLabels(Consumer<List<LabelEntity>> consumer) {
        List<LabelEntity> list = StorageUtils.getLabelList();
        if (list == null || list.isEmpty()) {
            requestLabels((status, data) -> {
                if (status && consumer != null) {
                    try {
                        consumer.accept(data);
                    } catch (Exception ignored) {
                    }
                }
            });
        } else {
            if (consumer != null) {
                try {
                    consumer.accept(list);
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * The consumer runs only on a successful load, and its exceptions are swallowed.
     */
    public void loadExpressBrands(Consumer<List<ExpressEntity>> consumer) {
        StorageUtils.loadExpressList(this, (status, data) -> {
            if (status && consumer != null) {
                try {
                    consumer.accept(data);
                } catch (Exception ignored) {
                }
            }
        });
    }

    /**
     * With zero or one enabled brand, the setup dialog is shown unless the do-not-show flag is
     * set. Once two or more brands exist, the flag is set, so the dialog will not return even if
     * the list later shrinks.
     */
    public void checkExpressBrand() {
        List<ExpressEntity> expressList = StorageUtils.getExpressList();
        boolean tip = StorageUtils.isNotShowExpressBrandTip();
        if (expressList == null || expressList.size() <= 1) {
            if (!tip && dialogHandler != null) {
                dialogHandler.handleDialog(new DialogState("请开启自己驿站合作的快递品牌。", "取消", "去设置", DialogState.DialogType.OPEN_EXPRESS_BRAND, DialogUtils.DialogStyle.WHITE_BLUE_CENTER));
            }
        } else {
            if (!tip) {
                StorageUtils.setNotShowExpressBrandTip(true);
            }
        }
    }

    /**
     * Reads the stockIn subject; null when it is empty.
     */
    @Nullable
    public StockInEntity getStockIn() {
        return stockIn.getValue().getValue();
    }

    public void setStocked(boolean stocked) {
        this.stocked = stocked;
    }

    public void setHasPhoto(boolean hasPhoto) {
        this.hasPhoto = hasPhoto;
    }

    public void delayNormal() {
        delayMillis.onNext(1000L);
    }

    public void delayLong() {
        delayMillis.onNext(1500L);
    }

    public void delayNone() {
        delayMillis.onNext(0L);
    }

    public BehaviorSubject<Long> getDelayMillis() {
        return delayMillis;
    }

    /**
     * Passes toast=false, so a transport error is not retried and goes straight to the listener.
     */
    public void refreshNumberForStock(@Nullable RequestListener<Boolean> requestListener) {
        refreshNumber(false, requestListener);
    }

    /**
     * The arguments are ignored; as a listener it clears the delay once the number refresh
     * answers.
     */
    private void resetDelayOnLoad(boolean status, Boolean data) {
        delayNone();
    }

    /**
     * True while a prompted request is waiting for the user's answer.
     */
    public boolean hasStockParams() {
        return !pendingParams.getValue().isNull();
    }

    public void setLabel(LabelEntity data) {
        label.onNext(RxNullable.of(data));
    }

    public void setExpress(ExpressEntity data) {
        express.onNext(data);
    }

    public ExpressEntity getSelectedExpress() {
        return express.getValue();
    }

    public BehaviorSubject<ExpressEntity> getExpress() {
        return express;
    }

    public void setSourceType(@NonNull Enums.SourceType sourceType) {
        this.sourceType = sourceType;
    }

    public Enums.SourceType getSourceType() {
        return this.sourceType;
    }

    public void setExpressOptional(ExpressEntity data) {
        expressOptional.onNext(RxNullable.of(data));
    }

    public BehaviorSubject<RxNullable<ExpressEntity>> getExpressOptional() {
        return this.expressOptional;
    }

    @Deprecated
    public void toggleSmpsToggle() {
        smpsToggle.onNext(!smpsToggle.getValue());
    }

    /**
     * 1 becomes 0 and any other value becomes 1.
     */
    public void toggleSmpsStatus() {
        smpsStatus.onNext(smpsStatus.getValue() == 1 ? 0 : 1);
    }

    /**
     * Only switching on from 0 can show the reminder dialog. Either answer switches it on, and the
     * cancel path also stores the do-not-remind flag so later switches skip the dialog. Switching
     * off never prompts.
     */
    public void switchSmpsStatus(Context context) {
        if (smpsStatus.getValue() == 0) {
            if (StorageUtils.isNotReminderSmDeliverDialog()) {
                toggleSmpsStatus();
            } else {
                showReminderDialog(context, (confirmed, msg) -> {
                    if (confirmed) {
                        toggleSmpsStatus();
                    } else {
                        StorageUtils.setNotReminderSmDeliverDialog(true);
                        toggleSmpsStatus();
                    }
                });
            }
        } else {
            toggleSmpsStatus();
        }
    }

    public void toggleMsgSendStatus() {
        msgSendStatus.onNext(msgSendStatus.getValue() == 1 ? 0 : 1);
    }

    public void toggleExpressPush() {
        expressPush.onNext(!expressPush.getValue());
    }

    /**
     * Returns true when numbering is NOT usable (no config or type NONE), after showing an info
     * toast; false means a number can be assigned.
     */
    public boolean checkNumberConfigured() {
        boolean notSet = getNumberConfigOptional().isNull() || getNumberConfigOptional().getValue().getNumberType() == Enums.NumberType.NONE;
        if (notSet) {
            ToasterHelper.showInfo("您还未设置取件码，请先设置取件码");
        }
        return notSet;
    }

    /**
     * The dialog body comes from ConfigUtils.getExpressNotice(); the two callbacks report true for
     * confirm and false for cancel.
     */
    public void showReminderDialog(Context context, LogicCallback callback) {
        DialogUtils.showConfirmDialog(context, ConfigUtils.getExpressNotice(), "不在提醒", "我知道了",
                DialogUtils.DialogStyle.WHITE_BLUE_LEFT,
                () -> onConfirm(callback),
                () -> onCancel(callback));
    }

    private static void onConfirm(LogicCallback callback) {
        if (callback != null) {
            callback.onResult(true, null);
        }
    }

    private static void onCancel(LogicCallback callback) {
        if (callback != null) {
            callback.onResult(false, null);
        }
    }

    @Deprecated
    public BehaviorSubject<Boolean> getSmpsToggle() {
        return this.smpsToggle;
    }

    public BehaviorSubject<Integer> getMsgSendStatus() {
        return msgSendStatus;
    }

    public BehaviorSubject<Boolean> getExpressPush() {
        return expressPush;
    }

    public BehaviorSubject<RxNullable<NumberConfigEntity>> getNumberConfig() {
        return numberConfig;
    }

    @NonNull
    public RxNullable<NumberConfigEntity> getNumberConfigOptional() {
        return numberConfig.getValue();
    }

    public BehaviorSubject<RxNullable<LabelEntity>> getLabel() {
        return label;
    }

    /**
     * -1 when no third info is selected.
     */
    public int getThirdInfoId() {
        if (thirdInfo.getValue().isNull()) return -1;
        ThirdInfoEntity entity = thirdInfo.getValue().getValue();
        return entity.getId();
    }

    public Bitmap getPreviewBitmap() {
        return previewBitmap.getValue().getValue();
    }

    /**
     * Checks the stockIn subject, not stockInResult.
     */
    public boolean hasStockInResult() {
        return stockIn.getValue().getValue() != null;
    }

    public boolean hasPreviewBitmap() {
        return !previewBitmap.getValue().isNull();
    }

    public void clearPreviewBitmap() {
        previewBitmap.onNext(RxNullable.empty());
    }

    @Nullable
    public ThirdInfoEntity getThirdInfo() {
        return thirdInfo.getValue().getValue();
    }

    /**
     * Builds the tip text. With withCompany and the matching config flags set to 1, it adds the
     * stripped express name, the spoken mobile for normal mobiles, and a new-customer note when no
     * customer matched outside only-waybill mode. Example: name "X" with the mobile tip on gives
     * "X,<spoken mobile>". If the name strips to empty, the text starts with a comma.
     */
    public void showInsertTip(CustomerEntity customer, @NonNull StockInEntity stockIn, boolean withCompany) {
        ConfigEntity configEntity = StorageUtils.getConfig();
        StringBuilder sb = new StringBuilder();
        if (configEntity != null) {
            if (withCompany && configEntity.getTipCompany() == 1) {
                String company = HomeUtils.stripExpressKeywords(stockIn.getExpressName());
                if (!TextUtils.isEmpty(company)) sb.append(company);
            }
            if (withCompany && configEntity.getTipMobile() == 1 && RegexUtils.isMobile(stockIn.getMobile())) {
                sb.append(String.format(",%s", TextToSpeechManager.toSpeechText(stockIn.getMobile(), true)));
            }
            if (withCompany && configEntity.getTipNewCustomerLabel() == 1 && customer == null && !sourceType.isOnlyWaybill()) {
                sb.append(",新用户，请核实");
            }
        }

        boolean hasTip = false;
        if (customer != null && !TextUtils.isEmpty(customer.getTagsName())) {
            // If the customer's tag text contains any of these five tag words, the whole tip is
            // replaced by that tag text and the success suffix is skipped.
            String[] tips = {"需电联", "不代收", "易投诉", "送货上门", "不通知"};
            for (String tip : tips) {
                if (customer.getTagsName().contains(tip)) {
                    hasTip = true;
                    break;
                }
            }
        }
        if (hasTip) {
            sb = new StringBuilder(customer.getTagsName());
        }
        // The success suffix is added only with withCompany, no matching tag and the config flag
        // at 1.
        if (withCompany && !hasTip) {
            if (configEntity != null && configEntity.getTipInsertSucc() == 1) {
                sb.append(",入库成功");
            }
        }
        showMessage(sb.toString());
    }

    public LiveData<Boolean> getNumberNotSet() {
        return this.numberNotSet;
    }

    public void setDialogHandler(DialogHandler dialogHandler) {
        this.dialogHandler = dialogHandler;
    }

    /**
     * DATE gives dayOfMonth, WEEK gives dayOfWeek, and null or any other type gives 0.
     */
    public int getNumberDateValue(Enums.NumberDateType dateType) {
        if (dateType == null) return 0;
        if (Enums.NumberDateType.DATE == dateType) return dayOfMonth;
        if (Enums.NumberDateType.WEEK == dateType) return dayOfWeek;
        return 0;
    }

    public void setNumberDateValue(Enums.NumberDateType dateType, int value) {
        if (dateType == null) return;
        if (Enums.NumberDateType.DATE == dateType) dayOfMonth = value;
        else if (Enums.NumberDateType.WEEK == dateType) dayOfWeek = value;
    }

    /**
     * Reads the device's current date once; the values are not refreshed if the view model
     * outlives the day.
     */
    public final void initCalendarFields() {
        Calendar calendar = Calendar.getInstance();
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        dayOfWeek = Utils.toMondayFirstIndex(calendar.get(Calendar.DAY_OF_WEEK));
    }

    /**
     * On success, the list is saved and passed on. On a server failure, only a toast is shown and
     * the listener is not called. On a transport error, the listener gets true with the stored
     * list.
     */
    public void loadThirdInfos(RequestListener<List<ThirdInfoEntity>> requestListener) {
        TemplateApiRepository.listAllThirdInfo().subscribe(
                new VMObserver<>(this,
                        result -> {
                            if (result.isSuccessfully()) {
                                StorageUtils.saveThirdInfoList(result.getData());
                                if (requestListener != null)
                                    requestListener.requestCallback(true, result.getData());
                            } else {
                                showToast(result.getMsg());
                            }
                        },
                        e -> {
                            if (requestListener != null) {
                                requestListener.requestCallback(true, StorageUtils.getThirdInfoList());
                            }
                        }
                )
        );
    }

    /**
     * Resubmits a prompted request after the user's choice. SkipTipSendNoRep only skips the repeat
     * prompt. SkipTipMulPackMerge skips both prompts, sets the merge flag, and when merging takes
     * the shelf and number from the save type. A null type or missing config info sends nothing.
     */
    public void saveStock(Enums.SaveStockType saveStockType, @NonNull InStockParamEntity data) {
        if (saveStockType == null) return;
        InStockParamEntity.ConfigInfo configInfo = data.getConfigInfo();
        if (configInfo == null) return;
        switch (saveStockType) {
            case SkipTipSendNoRep:
                configInfo.setSkipTipSendNoRep(true);
                submitStockIn(data);
                break;
            case SkipTipMulPackMerge:
                configInfo.setSkipTipSendNoRep(true);
                configInfo.setSkipTipMulPackMerge(true);
                configInfo.setMergeSendNo(saveStockType.isMerge());
                if (saveStockType.isMerge()) {
                    InStockParamEntity.StockBatchInfo batchInfo = data.getStockBatchInfo();
                    batchInfo.setShelfNo(saveStockType.getShelfNo());
                    batchInfo.setNumber(saveStockType.getNumber());
                }
                submitStockIn(data);
                break;
        }
    }

    /**
     * Batch source types without open scan print hide the whole row. Otherwise the row is shown,
     * and its icon and text follow the stored scan-print switch, the device from refreshPrinter,
     * Bluetooth state and the connection state.
     */
    public void updatePrintStatusView(LinearLayout ll_print, ImageView iv_print, TextView tv_print) {
        if (sourceType.isBatchIn() && !ConfigUtils.isOpenScanPrintEnabled()) {
            ll_print.setVisibility(View.GONE);
            return;
        }
        if (ll_print.getVisibility() != View.VISIBLE) {
            ll_print.setVisibility(View.VISIBLE);
        }
        if (StorageUtils.isScanPrintOpen()) {
            tv_print.setVisibility(View.VISIBLE);
            if (device != null && BluetoothUtils.isBluetoothEnabled(iv_print.getContext())) {
                if (BTConnectManager.getInstance(BaseApplication.getInstance()).isConnected()) {
                    iv_print.setBackgroundResource(R.drawable.icon_print_blue);
                    tv_print.setText("已连接");
                } else {
                    // A connect attempt starts each time this runs while disconnected; only
                    // onResult updates the views, and it is posted to the UI thread because it
                    // touches views.
                    BTConnectManager.getInstance(BaseApplication.getInstance())
                            .connect(device.getName(), device.getAddress(), device.getType(), new ConnectorListener() {
                                @Override
                                public void onConnected() {
                                }

                                @Override
                                public void onAddressReceived(String address) {
                                }

                                @Override
                                public void onResult(boolean connected, String msg) {
                                    AppExecutors.getInstance().runOnUiThread(
                                            () -> updatePrintStatus(connected, iv_print, tv_print));
                                }
                            });
                }
            } else {
                // With no device or Bluetooth off, the icon is gray while the text still reflects
                // the connection state.
                iv_print.setBackgroundResource(R.drawable.icon_print_gray);
                tv_print.setText(BTConnectManager.getInstance(BaseApplication.getInstance()).isConnected() ? "已连接" : "未连接");
            }
        } else {
            iv_print.setBackgroundResource(R.drawable.icon_print_gray);
            tv_print.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the new text as the remark of the record with the original's id. Null original or
     * empty text sends nothing; a failure toasts and the listener is not called.
     */
    public void updateWaybillNo(StockInEntity original, String latest, RequestListener<HttpResult<StockInEntity>> requestListener) {
        if (original == null || TextUtils.isEmpty(latest)) return;
        ApiRepository.updateStockRemark(original.getId(), latest).subscribe(
                new VMObserver<>(this, result -> {
                    if (result.isSuccessfully()) {
                        if (requestListener != null) {
                            requestListener.requestCallback(true, result);
                        }
                    } else {
                        showToast(result.getMsg());
                    }
                })
        );
    }

    /**
     * Sends the new text as the customer name of the record with the original's id; the type
     * argument is not read. A failure toasts without calling the listener.
     */
    public void updateStockIn(@NonNull Enums.SourceType type, StockInEntity original, String latest, RequestListener<HttpResult<StockInEntity>> requestListener) {
        if (original == null || TextUtils.isEmpty(latest)) return;
        ApiRepository.updateStockCustomerName(original.getId(), latest).subscribe(
                new VMObserver<>(this, result -> {
                    if (result.isSuccessfully()) {
                        if (requestListener != null) {
                            requestListener.requestCallback(true, result);
                        }
                    } else {
                        showToast(result.getMsg());
                    }
                })
        );
    }

    /**
     * Same request and handling as the overload above, without the source type.
     */
    public void updateStockIn(StockInEntity original, String latest, RequestListener<HttpResult<StockInEntity>> requestListener) {
        if (original == null || TextUtils.isEmpty(latest)) return;
        ApiRepository.updateStockCustomerName(original.getId(), latest).subscribe(
                new VMObserver<>(this, result -> {
                    if (result.isSuccessfully()) {
                        if (requestListener != null) {
                            requestListener.requestCallback(true, result);
                        }
                    } else {
                        showToast(result.getMsg());
                    }
                })
        );
    }

    /**
     * A successful list replaces the stored labels, which later lets loadLabels skip the network.
     */
    public void requestLabels(RequestListener<List<LabelEntity>> requestListener) {
        ApiRepository.getLabelList().subscribe(
                new VMObserver<>(this,
                        result -> {
                            if (result.isSuccessfully()) {
                                StorageUtils.saveLabelList(result.getData());
                                if (requestListener != null)
                                    requestListener.requestCallback(true, result.getData());
                            } else {
                                showToast(result.getMsg());
                            }
                        }
                )
        );
    }

    /**
     * Deletes the given customers; on success a customer-changed event is posted without caching,
     * so only current subscribers receive it.
     */
    public void requestByIds(List<Integer> ids) {
        if (ids == null || ids.isEmpty()) return;
        ApiRepository.deleteCustomers(ids).subscribe(
                new VMObserver<>(this,
                        result -> {
                            if (result.isSuccessfully()) {
                                RxBus.getInstance().postWithoutCache(new AppEvent(AppEvent.EVENT_CODE_CUSTOMER_CHANGED));
                            } else {
                                showToast(result.getMsg());
                            }
                        }
                )
        );
    }

    /**
     * Fetches a stock-in record by id. On success the listener gets the server message, not the
     * record; lastWaybillNo is cleared and the message is toasted.
     */
    public void requestById(Integer id, RequestListener<String> requestListener) {
        ApiRepository.getStockIn(id).subscribe(new VMObserver<>(this,
                result -> {
                    if (result.isSuccessfully()) {
                        if (requestListener != null) {
                            requestListener.requestCallback(true, result.getMsg());
                        }
                        lastWaybillNo.onNext("");
                        showToast(result.getMsg());
                    } else {
                        showToast(result.getMsg());
                    }
                }, e -> postRequestError(e))
        );
    }

    /**
     * Runs after each successful save: it updates the local photo count, publishes the entity,
     * builds the tip with the matched customer, and prints the label with that same customer.
     */
    public void onStockInSaved(@NonNull StockInEntity in) {
        PhotoHelper.updateLocalPhotoNum(in.getPicCount());
        stockInResult.onNext(RxNullable.of(in));
        CustomerEntity customer = CustomerUtils.getCustomerByMobile(in.getMobile());
        showInsertTip(customer, in, true);
        printStockLabel(in, customer);
    }

    /**
     * Both values of cached read the stored config. A missing config or type NONE raises
     * numberNotSet and the settings dialog. Otherwise the config is published and, if asked, a
     * number is fetched with one retry on transport error.
     */
    public void loadNumberConfig(boolean getNumber, boolean cached) {
        NumberConfigEntity numberConfigEntity = null;
        if (cached) {
            numberConfigEntity = StorageUtils.getNumberConfig();
        } else {
            numberConfigEntity = StorageUtils.getNumberConfig();
        }
        if (numberConfigEntity == null || numberConfigEntity.getNumberType() == Enums.NumberType.NONE) {
            numberNotSet.setValue(true);
            if (dialogHandler != null) {
                dialogHandler.handleDialog(new DialogState("您还未设置取件码，请先设置取件码", "取消", "去设置", DialogState.DialogType.SEND_NO_NOT_SET, DialogUtils.DialogStyle.BLUE_WHITE_CENTER));
            }
        } else {
            setNumberConfig(numberConfigEntity);
            if (getNumber) refreshNumber(getNumber);
        }
    }

    /**
     * The dialog receives the shelf list only on success.
     */
    public void loadShelfNoList(SelectShelfNoDialog dialog) {
        AppDataUtils.requestShelfNos(this, (status, data) -> {
            if (status && dialog != null) {
                dialog.setData(data);
            }
        });
    }

    public void setShelfNo(ShelfNoEntity data) {
        if (data == null || numberConfig.getValue().isNull()) return;
        setShelfNo(data.getWholeNo());
    }

    /**
     * Clears the old number before re-emitting, so the view does not show a number from the
     * previous shelf while refreshNumber fetches one for the new shelf.
     */
    public void setShelfNo(String data) {
        if (numberConfig.getValue().isNull()) return;
        NumberConfigEntity numberConfigEntity = numberConfig.getValue().getValue();
        numberConfigEntity.setShelfNo(data);
        numberConfigEntity.setNumber("");
        setNumberConfig(numberConfigEntity);
        refreshNumber();
    }

    /**
     * Only-waybill modes use the single package check; other modes use the batch check, which also
     * receives whether this is batch input. Both replies go to onPackageCheckResult, and a
     * transport error delays 1000 ms and resets the toggles.
     */
    public void requestStockIn(String waybillNo, String mobile, int autoInstore) {
        if (sourceType.isOnlyWaybill()) {
            ApiRepository.checkPackage(waybillNo, autoInstore)
                    .subscribe(new VMObserver<>(this,
                            result -> {
                                onPackageCheckResult(waybillNo, mobile, autoInstore, result);
                            },
                            e -> {
                                delayNormal();
                                resetSubmitState();
                                postRequestError(e);
                            }
                    ));
        } else {
            ApiRepository.checkBatchPackage(waybillNo, autoInstore, sourceType.isBatchIn())
                    .subscribe(new VMObserver<>(this,
                            result -> {
                                onPackageCheckResult(waybillNo, mobile, autoInstore, result);
                            }, e -> {
                        delayNormal();
                        resetSubmitState();
                        postRequestError(e);
                    }
                    ));
        }
    }

    /**
     * Routes a check reply. Success goes to stockInIntercepted in only-waybill mode and to
     * checkSecretWaybill otherwise. Error codes produce duplicate, intercept or limit messages, or
     * a prompt through packageCheck, and any other code toasts and delays.
     */
    public final void onPackageCheckResult(String waybillNo, String mobile, int autoInstore, HttpResult<PackageCheckEntity> result) {
        if (result.isSuccessfully()) {
            if (sourceType.isOnlyWaybill()) {
                stockInIntercepted(result.getData().getThirdInterceptResult());
            } else {
                checkSecretWaybill(result.getData());
            }
        } else {
            // In only-waybill mode an eid mismatch is still stocked in, using the intercept result
            // the reply carries.
            if (sourceType.isOnlyWaybill() && ErrorCodeEnum.NOT_MATCH_EID.getCode() == result.getCode()) {
                stockInIntercepted(result.getData().getThirdInterceptResult());
                return;
            }
            if (ErrorCodeEnum.WAYBILLNO_STOCK_EXIST.getCode() == result.getCode()) {
                lastWaybillNo.onNext(waybillNo);
                StockInEntity stockIn = result.getData().getStockRecordDTO();
                // The record view is shown only when the server flags the waybill as repeated and
                // the mode is not batch input; the message and error are shown in either case.
                if (stockIn.isWaybillNoRepeat() && !sourceType.isBatchIn()) {
                    showStockInResult(stockIn);
                }
                showMessage("重复入库");
                showError("重复入库");
                setJdWaybill(false);
            } else if (ErrorCodeEnum.WAYBILLNO_THIRD_INTERCEPT.getCode() == result.getCode()) {
                PackageCheckEntity.ThirdInterceptResult interceptResult = result.getData().getThirdInterceptResult();
                // INTERCEPT shows its title (or the fixed fallback) and hands the reply to the
                // view. REMINDER does the same only if a typed or server mobile exists, and
                // otherwise just delays. Any other type just delays.
                if (Enums.WaybillType.INTERCEPT == interceptResult.getCode()) {
                    showMessage(TextUtils.isEmpty(interceptResult.getTitle()) ? "拦截件" : interceptResult.getTitle());
                    dialogDismiss.onNext(false);
                    packageCheck.onNext(result.getData());
                } else if (Enums.WaybillType.REMINDER == interceptResult.getCode()) {
                    PackageCheckEntity.ThirdStypeBean typeBean = result.getData().getThirdStypeBean();
                    String serverMobile = typeBean == null ? null : typeBean.getMobile();
                    if (TextUtils.isEmpty(mobile) && TextUtils.isEmpty(serverMobile)) {
                        delayNormal();
                    } else {
                        showMessage("三方提醒件");
                        dialogDismiss.onNext(false);
                        packageCheck.onNext(result.getData());
                    }
                } else {
                    delayNormal();
                }
            } else if (ErrorCodeEnum.WAYBILLNO_CUSTOME_INTERCEPT.getCode() == result.getCode() ||
                    ErrorCodeEnum.CUSTOME_INTERCEPT_EID.getCode() == result.getCode() ||
                    ErrorCodeEnum.CUSTOME_INTERCEPT_WAYBILLNO.getCode() == result.getCode() ||
                    ErrorCodeEnum.CUSTOME_INTERCEPT_WAYBILLNO_REGX.getCode() == result.getCode()) {
                PackageCheckEntity.ThirdInterceptResult interceptResult = result.getData().getThirdInterceptResult();
                // Only the INTERCEPT type is handled for custom intercepts; other types leave no
                // message and set no delay.
                if (Enums.WaybillType.INTERCEPT == interceptResult.getCode()) {
                    String error = null;
                    // A server title is used, prefixed with the fixed custom word when it lacks
                    // it. Without a title, the text comes from the matching ErrorCodeEnum value.
                    if (!TextUtils.isEmpty(interceptResult.getTitle())) {
                        error = interceptResult.getTitle();
                        if (!error.contains("自定义")) {
                            error = "自定义" + error;
                        }
                    } else if (ErrorCodeEnum.WAYBILLNO_CUSTOME_INTERCEPT.getCode() == result.getCode()) {
                        error = ErrorCodeEnum.WAYBILLNO_CUSTOME_INTERCEPT.getValue();
                    } else if (ErrorCodeEnum.CUSTOME_INTERCEPT_EID.getCode() == result.getCode()) {
                        error = ErrorCodeEnum.CUSTOME_INTERCEPT_EID.getValue();
                    } else if (ErrorCodeEnum.CUSTOME_INTERCEPT_WAYBILLNO.getCode() == result.getCode()) {
                        error = ErrorCodeEnum.CUSTOME_INTERCEPT_WAYBILLNO.getValue();
                    } else if (ErrorCodeEnum.CUSTOME_INTERCEPT_WAYBILLNO_REGX.getCode() == result.getCode()) {
                        error = ErrorCodeEnum.CUSTOME_INTERCEPT_WAYBILLNO_REGX.getValue();
                    }
                    showError(error);
                    showMessage(error);
                    dialogDismiss.onNext(false);
                    delayNormal();
                }
            } else if (ErrorCodeEnum.WAYBILLNO_BATCH_EXIST.getCode() == result.getCode()) {
                lastWaybillNo.onNext(waybillNo);
                dialogDismiss.onNext(false);
                showMessage("批次重复录入");
                showError("批次重复录入");
                setJdWaybill(false);
            } else if (ErrorCodeEnum.WAYBILLNO_ONLY_BATCH_EXIST.getCode() == result.getCode()) {
                lastWaybillNo.onNext(waybillNo);
                showMessage("仅单号入库重复");
                showError("仅单号入库重复");
                setJdWaybill(false);
            } else if (ErrorCodeEnum.PARAM_NOT_MAX_LEN.getCode() == result.getCode()) {
                lastWaybillNo.onNext(waybillNo);
                showMessage("数量超限，请先提交列表数据");
                showError("数量超限，请先提交列表数据");
                setJdWaybill(false);
            } else {
                resetSubmitState();
                showToast(result.getMsg());
                delayNormal();
            }
        }
    }

    /**
     * Chooses the mobile and then submits. A hidden-number waybill with a server mobile must first
     * match the scanned waybill. A privacy mobile with customer matching turned on goes to
     * secretWaybillRequest. Any other waybill needs a valid typed mobile.
     */
    public void checkSecretWaybill(PackageCheckEntity data) {
        if (data == null || data.getThirdStypeBean() == null) {
            delayNormal();
            return;
        }
        PackageCheckEntity.ThirdStypeBean interceptEntity = data.getThirdStypeBean();
        String mobile = this.mobile.getValue();
        if (interceptEntity.isSecretWayBill() && !TextUtils.isEmpty(interceptEntity.getMobile())) {
            String latestWaybill = waybillNo.getValue();
            // A scanned waybill with a suffix is trimmed from its first dash when the server's
            // waybill has none. Example: "AB12-1-3" becomes "AB12" and then matches the server's
            // "ab12" ignoring case.
            if (latestWaybill.contains("-") && !interceptEntity.getWaybillNo().contains("-")) {
                latestWaybill = latestWaybill.replaceFirst("-.*$", "");
            }
            if (!interceptEntity.getWaybillNo().equalsIgnoreCase(latestWaybill)) {
                showError("入库失败，请重试");
                delayNormal();
                return;
            }
            // A well-formed typed mobile is kept when useTypedMobile is true or when it is the
            // same as the server's. A differing or malformed typed mobile is replaced by the
            // server's.
            if (RegexUtils.isMobile(mobile)) {
                if (Boolean.TRUE.equals(useTypedMobile.getValue())) {
                    this.mobile.onNext(mobile);
                } else if (!RegexUtils.isSameMobile(mobile, interceptEntity.getMobile())) {
                    this.mobile.onNext(interceptEntity.getMobile());
                }
            } else {
                this.mobile.onNext(interceptEntity.getMobile());
            }
            String realMobile = this.mobile.getValue();
            // If even the chosen mobile is invalid, nothing is submitted and only the delay is
            // set.
            if (!RegexUtils.isValidMobile(realMobile)) {
                delayNormal();
                return;
            }
            if (RegexUtils.isPrivacyMobile(realMobile) && ConfigUtils.isPrivacyMatchCustomer()) {
                secretWaybillRequest.onNext(new Pair<>(this.mobile.getValue(), data));
            } else {
                stockInPackage(data);
            }
        } else if (RegexUtils.isValidMobile(mobile)) {
            stockInPackage(data);
        } else {
            showToast("该件不是隐号面单件，请核实!");
            dialogDismiss.onNext(true);
            delayNormal();
        }
    }

    /**
     * Runs after the privacy-mobile prompt. A confirm with empty text stops without submitting. A
     * confirm with a normal mobile replaces the current one. Any other confirmed text, or a
     * refusal, submits with the current mobile.
     */
    public void confirmPrivacyMobile(boolean confirmed, @NonNull PackageCheckEntity data, String typedMobile) {
        if (confirmed) {
            if (TextUtils.isEmpty(typedMobile)) {
                return;
            }
            if (RegexUtils.isMobile(typedMobile)) {
                mobile.onNext(typedMobile);
            }
        }
        stockInPackage(data);
    }

    /**
     * The two prompt codes are passed to the listener as true, together with the full reply, so
     * the caller can read the code; other failures only toast.
     */
    public void stockInWithParams(Map<String, Object> params, RequestListener<HttpResult<StockInEntity>> requestListener) {
        if (params == null || params.isEmpty()) return;
        ApiRepository.updateStockIn(params)
                .subscribe(new VMObserver<>(this,
                        result -> {
                            if (result.isSuccessfully()) {
                                if (requestListener != null) {
                                    requestListener.requestCallback(true, result);
                                }
                            } else if (result.getCode() == ErrorCodeEnum.SENDNO_REP_TIP.getCode() ||
                                    result.getCode() == ErrorCodeEnum.MUL_PACK_TIP_MERGE.getCode()) {
                                if (requestListener != null) {
                                    requestListener.requestCallback(true, result);
                                }
                            } else {
                                showToast(result.getMsg());
                            }
                        }
                ));
    }

    public void submitStockIn(@NonNull InStockParamEntity data) {
        // Matches the fixed text that applyNumber writes when a FILL config runs out of numbers;
        // such a batch is never sent.
        if ("编号已满".equals(data.getStockBatchInfo().getNumber())) {
            setJdWaybill(false);
            showError("编号已满");
            return;
        }
        Observable<HttpResult<StockInEntity>> observable;
        // Batch types go to the batch detail endpoint, only-waybill types to saveStockIn, and
        // every other type to stockIn; all of them send the same request map.
        switch (sourceType) {
            case BATCH_IN:
            case BATCH_IN_BAR:
                observable = StockApiRepository.getStockInDetail(data.getRequestParaMap());
                break;
            case ONLY_WAYBILL_NO_IN:
            case ONLY_WAYBILL_NO_IN_BAR:
                observable = ApiRepository.saveStockIn(data.getRequestParaMap());
                break;
            default:
                observable = ApiRepository.stockIn(data.getRequestParaMap());
                break;
        }

        // Cleared before sending, so a prompt from an earlier attempt cannot be resubmitted
        // against this one.
        pendingParams.onNext(RxNullable.empty());
        observable.subscribe(
                new VMObserver<>(this,
                        result -> {
                            if (result.isSuccessfully()) {
                                onStockInResult(data, result);
                            } else {
                                if (result.getCode() == ErrorCodeEnum.SENDNO_REP_TIP.getCode()) {
                                    // The request is parked for updateNumber or saveStock to
                                    // resubmit once the user answers the repeat prompt.
                                    pendingParams.onNext(RxNullable.of(new Pair<>(result.getCode(), data)));
                                } else if (result.getCode() == ErrorCodeEnum.MUL_PACK_TIP_MERGE.getCode()) {
                                    InStockParamEntity.StockBatchInfo originalStockBatchInfo = data.getStockBatchInfo();
                                    StockInEntity stockIn = result.getData();
                                    if (stockIn == null || originalStockBatchInfo == null) {
                                        setJdWaybill(false);
                                        showError(result.getMsg());
                                    } else {
                                        // The server's existing shelf and number are stored on the
                                        // batch as merge values before parking, so the merge
                                        // prompt can show them.
                                        originalStockBatchInfo.setShelfNoWhenMerge(stockIn.getShelfNo());
                                        originalStockBatchInfo.setNumberWhenMerge(stockIn.getNumber());
                                        pendingParams.onNext(RxNullable.of(new Pair<>(result.getCode(), data)));
                                    }
                                } else {
                                    setJdWaybill(false);
                                    showError(result.getMsg());
                                }
                            }
                        },
                        e -> {
                            // After a transport error, a fresh number is fetched without retry and
                            // the delay is cleared once it answers; the toggles are reset at once.
                            refreshNumberForStock(this::resetDelayOnLoad);
                            resetSubmitState();
                            postRequestError(e);
                        }
                )
        );
    }

    /**
     * Order matters: lastWaybillNo and the result view are updated before the tip and label in
     * onStockInSaved. Any extra batch or prefix handling follows.
     */
    private void onStockInResult(InStockParamEntity params, HttpResult<StockInEntity> result) {
        lastWaybillNo.onNext(result.getData().getWaybillNo());
        showStockInResult(result.getData());
        onStockInSaved(result.getData());

        if (sourceType.isBatchIn()) {
            InStockParamEntity.ConfigInfo configInfoEntity = params.getConfigInfo();
            // Only batch requests saved with the merge flag from saveStock call the mergeSendNo
            // hook.
            if (configInfoEntity.isMergeSendNo()) {
                mergeSendNo();
            }
        } else if (!sourceType.isOnlyWaybill()) {
            // The prefix test ignores case and applies only to modes that are neither batch nor
            // only-waybill.
            boolean startsWithJd = result.getData().getWaybillNo().toUpperCase().startsWith("JD");
            setJdWaybill(startsWithJd);
        }
    }

    /**
     * Hook called after a merged batch save; subclasses can override it.
     */
    public void mergeSendNo() {
    }

    /**
     * Called after each successful save and for repeated waybills outside batch input.
     */
    public abstract void showStockInResult(StockInEntity stockIn);

    /**
     * Static so lambdas and subclasses can forward errors to the shared RequestManager without
     * holding state.
     */
    public static void postRequestError(Throwable e) {
        RequestManager.getInstance().postError(e);
    }

}
