/*
 * Runs a scan-while-stocking-in screen: a waybill barcode from the camera detector, a scanner gun,
 * a scan page or typed input is passed through PhotoHelper.checkInboundPhotoQuota and then handed
 * to the view model, which submits the stock-in. The activity subscribes to the view model's
 * streams in observeInputs and redraws the number settings, toggles, the last-stocked record panel
 * and the photo controls as results arrive. After a successful stock-in it either saves the
 * preview bitmap, opens the camera, or shows a manual photo prompt. initView must run before any
 * photo is taken, because it registers resultLauncher and builds barManager; initData subscribes
 * to the streams before it starts the config, label, express and pickup-point loads. The
 * takePhotoLayout view carries two tags: the current upload's business id and the uploaded image
 * URL, which the upload events and the preview click use.
 */
package com.renrobex.home.ui.stockin;

import android.Manifest;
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

import androidx.activity.result.ActivityResult;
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
import com.renrobex.home.databinding.ActivityStockInBaScanBinding;
import com.renrobex.home.dialog.ImagePreviewDialog;
import com.renrobex.home.dialog.MergeSendNoDialog;
import com.renrobex.home.dialog.MulPackDialog;
import com.renrobex.home.dialog.PrivacyMatchingDialog;
import com.renrobex.home.dialog.SelectExpressDialog;
import com.renrobex.home.dialog.SelectLabelDialog;
import com.renrobex.home.dialog.StockEditDialog;
import com.renrobex.home.utils.CustomerUtils;
import com.renrobex.home.utils.PositionUtils;
import com.renrobex.home.viewmodel.stockin.StockInBarScanViewModel;
import com.pelvaren.architecture.router.XbdBundle;
import com.pelvaren.architecture.router.XbdRouter;
import com.pelvaren.camera.widget.camera.CameraAreaView;
import com.pelvaren.custom.helper.CommonHelper;
import com.pelvaren.custom.keyboard.listener.KeyboardListener;
import com.pelvaren.custom.keyboard.type.KeyboardType;
import com.pelvaren.custom.rxbus.RxBus;
import com.pelvaren.custom.thread.AppExecutors;
import com.pelvaren.custom.thread.UiUtils;
import com.pelvaren.custom.utils.EditTextUtils;
import com.pelvaren.scan.intenal.ScanType;
import com.pelvaren.scan.intenal.callback.DetectorCallback;
import com.pelvaren.scan.intenal.entity.DetectorResultEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.Map;

import org.javatuples.Pair;

@Route(path = "/home/stock/in/baScan")
public class StockInBaScanActivity extends BaseStockInActivity<ActivityStockInBaScanBinding, StockInBarScanViewModel> {

    /**
     * Scan source currently in effect, read again from StorageUtils by refreshScanDevice;
     * onCountdownChanged acts only while this is the camera device.
     */
    public Enums.ScanDevice scanDevice;

    /**
     * Built in initView over scanView for barcode scanning, with results delivered to
     * onBarcodeResult; set to null in onDestroy.
     */
    public BarManager barManager;

    /**
     * Registered in initView, which must happen before openCamera launches it; every camera result
     * is handed to onPhotoResult.
     */
    public ActivityResultLauncher<Intent> resultLauncher;

    /**
     * The express list is loaded before the edit dialog opens, and showEditDialog opens nothing
     * when that load reports failure.
     */
    private void onEditClick(Object o) throws Exception {
        StockInEntity stockIn = getViewModel().getStockIn();
        if (stockIn == null) {
            return;
        }

        StorageUtils.loadExpressList(getViewModel(), (success, resultData) -> {
            showEditDialog(stockIn, success, resultData);
        });
    }

    private void onSearchMobileClick(Object o) throws Exception {
        String mobile = binding.stockInfo.mobileText.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            return;
        }

        // Strips every dash from the displayed, formatted mobile, so text such as 138-0000-0000
        // becomes 13800000000 before the lookup.
        mobile = mobile.replace("-", "");
        StockInEntity stockInEntity = getViewModel().getStockIn();
        if (stockInEntity == null) {
            return;
        }

        // The entered keyword goes to onMobileSearchResult, which updates the record on the server
        // and then copies the returned fields into the same entity.
        BusinessHelper.inputCustomerNameOrCreate(this, mobile, stockInEntity.getCustomerName(), keyword -> {
            onMobileSearchResult(stockInEntity, keyword);
        });
    }

    private void onPhotoClick(Object o) throws Exception {
        // Photos can only be added once the view model holds a stock-in result; a successful
        // photo-number request then opens the camera through onPhotoSaved.
        if (getViewModel().hasStockInResult()) {
            PhotoHelper.requestPhotoNumWithCallback(this, getViewModel(), (success, refresh, fileIds) -> {
                onPhotoSaved(success, refresh, fileIds);
            });
        }
    }

    private void onPhotoPreviewClick(Object o) throws Exception {
        // The URL tag is filled by onUploadEvent when an upload callback matches the current
        // record, so the preview stays empty until an upload has finished.
        String url = (String) CommonHelper.getUrlTag(binding.takePhotoLayout);
        if (TextUtils.isEmpty(url)) {
            return;
        }

        ImagePreviewDialog dialog = new ImagePreviewDialog(this);
        dialog.showImage(url);
    }

    /**
     * Handles one row action in the privacy-matching dialog; both handled actions do nothing when
     * no customer is given.
     */
    private void onPrivacyMatchAction(Pair<String, PackageCheckEntity> pair, CustomerEntity customer,
                                      Enums.OpType opType, boolean stateChange) {
        switch (opType) {
            case SELECT:
                if (customer == null) {
                    return;
                }
                // SELECT confirms the package with the chosen customer's mobile, passing true to
                // mark that a customer was picked.
                getViewModel().confirmPrivacyMobile(true, pair.getValue1(), customer.getMobile());
                break;
            case DELETE: {
                if (customer == null) {
                    return;
                }
                List<Integer> cids = new ArrayList<>();
                // DELETE sends a one-element id list built from the customer's cid.
                cids.add(Integer.valueOf(customer.getCid()));
                getViewModel().requestByIds(cids);
                break;
            }
            default:
                break;
        }
    }

    /**
     * value0 is the search text used to look up customers and value1 is the package check entity
     * that is being confirmed.
     */
    private void onPrivacyMatchResult(Pair<String, PackageCheckEntity> pair) throws Exception {
        String address = pair.getValue0();
        List<CustomerEntity> customers = CustomerUtils.searchCustomers(address, true);
        // The chooser opens only when more than one customer matches. With zero or one match, or a
        // null list, the package is confirmed with false and no mobile, so for example a single
        // match is not applied automatically.
        if (customers != null && customers.size() > 1) {
            PrivacyMatchingDialog dialog = new PrivacyMatchingDialog(this);
            dialog.showCustomers(customers, (customer, opType, stateChange) -> {
                onPrivacyMatchAction(pair, customer, opType, stateChange);
            });
        } else {
            getViewModel().confirmPrivacyMobile(false, pair.getValue1(), null);
        }
    }


    private void onExpressTypeChanged(Integer type) throws Exception {
        // Type 1 selects the door-delivery button and the store-pickup button gets the opposite
        // state, so exactly one of the two shows as selected.
        binding.btnLayout.setSelected(type == 1);
        binding.smpsLayout.setSelected(!binding.btnLayout.isSelected());

        ttsManager.speak(binding.btnLayout.isSelected() ? "送货上门" : "门店自提");
    }

    private void onNoticeChanged(Integer msgSendStatus) throws Exception {
        // Status 1 marks the position text as selected, and speech is played only when the option
        // turns on, not when it turns off.
        binding.positionText.setSelected(msgSendStatus == 1);
        if (binding.positionText.isSelected()) {
            ttsManager.speak("入库不通知");
        }
    }

    private void onNoCollectChanged(Boolean expressPush) throws Exception {
        // Selection follows the pushed value directly, while speech is played only for an explicit
        // TRUE.
        binding.noPushText.setSelected(expressPush);
        if (Boolean.TRUE.equals(expressPush)) {
            ttsManager.speak("入库不代收");
        }
    }

    private void onLabelChanged(RxNullable<LabelEntity> labelRxNullable) throws Exception {
        // A null label leaves the previously shown label name in place.
        if (labelRxNullable.isNull()) {
            return;
        }

        binding.labelText.setText(labelRxNullable.getValue().getLabelName());
    }

    private void onWaybillNoChanged(String waybillNo) throws Exception {
        // Writing the text also feeds the waybill text-change handler, and the print shortcut is
        // then hidden so a number that came from the view model does not leave it showing.
        binding.expressNoInput.setText(waybillNo);
        if (binding.printLayout.getVisibility() != View.GONE) {
            binding.printLayout.setVisibility(View.GONE);
        }
    }

    private void onMobileEditDone(Boolean parsed) throws Exception {
        // Triggers the click handler bound to lastLayout in bindClickListeners (onCancelClick),
        // which hides the last-record panel and clears the current entity before speech prompts
        // for the mobile.
        binding.lastLayout.performClick();
        if (parsed) {
            ttsManager.speak("请继续录入手机号码");
        }
    }

    private void onMsgEvent(MsgEvent msgEvent) throws Exception {
        // On a customer-changed broadcast the customer block is redrawn from the displayed mobile
        // with the dashes removed; updateCustomerView itself does nothing while the panel is
        // hidden.
        if (msgEvent.getFlag() == MsgEvent.MSG_CODE_CUSTOMER_CHANGED) {
            String mobile = binding.stockInfo.mobileText.getText().toString();
            if (TextUtils.isEmpty(mobile)) {
                return;
            }

            mobile = mobile.replace("-", "");
            updateCustomerView(null, mobile, null);
        }
    }

    private void onUploadEvent(UploadEvent uploadEvent) throws Exception {
        if (uploadEvent.getFlag() == UploadEvent.FLAG_CALLBACK) {
            // The key tag holds the business id of the upload that belongs to the shown record, so
            // callbacks for other uploads are ignored and cannot replace its preview URL.
            String loadId = (String) CommonHelper.getKeyTag(binding.takePhotoLayout);
            if (TextUtils.isEmpty(loadId) || !loadId.equals(uploadEvent.getBusinessId())) {
                return;
            }

            CommonHelper.setUrlTag(binding.takePhotoLayout, uploadEvent.getCallbackResult());
        }
    }

    private void onWaybillInputChanged(CharSequence text) throws Exception {
        // 含有焦点
        if (binding.expressNoInput.isFocused() && RegexUtils.isWaybillNo(text.toString())) {
            if (binding.printLayout.getVisibility() != View.VISIBLE) {
                binding.printLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (binding.printLayout.getVisibility() != View.GONE) {
                binding.printLayout.setVisibility(View.GONE);
            }
        }
    }

    private void onSendNoSettingClick(Object o) throws Exception {
        // With no number config yet, the number-setting page opens (result 9 reloads the config);
        // otherwise the scan page opens in mode 0 and its result 1281 is read as a shelf or box
        // code.
        if (getViewModel().getNumberConfig().getValue().isNull()) {
            XbdRouter.forPath("/home/sendno/setting")
                    .navigateForResult(this, 9);
        } else {
            XbdBundle bundle = new XbdBundle().putInt("INTENT_KEY_SCAN_MODE", 0);
            XbdRouter.forPath("/home/common/scanBar")
                    .withBundle(bundle)
                    .navigateForResult(this, 1281);
        }
    }

    private void onPositionClick(Object o) throws Exception {
        // The selected pickup point goes to setThirdInfo with true.
        PositionUtils.showPositionSelector(this, getViewModel(), getViewModel().getThirdInfo(), thirdInfo -> {
            onThirdInfoSelected(thirdInfo);
        });
    }

    private void onRemarkClick(Object o) throws Exception {
        StockInEntity stockIn = getViewModel().getStockIn();
        if (stockIn == null) {
            return;
        }

        // The current remark is prefilled, and the new one is sent through updateWaybill, whose
        // successful result is copied back into the same entity.
        BusinessHelper.inputRemark(this, stockIn.getRemark(), remark -> {
            updateWaybill(stockIn, remark);
        });
    }

    private void updateWaybill(StockInEntity stockIn, String remark) {
        getViewModel().updateWaybillNo(stockIn, remark, (success, result) -> {
            onUpdateResult(stockIn, success, result);
        });
    }

    private void onLabelClick(Object o) throws Exception {
        getViewModel().loadLabels(labels -> {
            showLabelList(labels);
        });
    }

    private void onRevokeClick(Object o) throws Exception {
        DialogUtils.showConfirmDialog(this, "是否确认撤销这条入库信息?", "取消", "确认",
                DialogUtils.DialogStyle.BLUE_WHITE_CENTER, this::revokeStockIn, null);
    }

    /**
     * Pending photo uploads for the record's id are cleared before the revoke request, so they are
     * not matched to a record that is being removed.
     */
    private void revokeStockIn() {
        StockInEntity stockIn = getViewModel().getStockIn();
        if (stockIn == null) {
            return;
        }

        int id = stockIn.getId();
        OssUploadHelper.clearStockUpload("" + id);
        getViewModel().requestById(id, (success, message) -> {
            onRevokeResult(success, message);
        });
    }

    private void onClearClick() {
        getViewModel().clearLastScan();
    }

    /**
     * Hides both the last-record panel and all photo controls (type 2) before the current entity
     * is cleared.
     */
    private void onCancelClick(Object o) throws Exception {
        binding.lastLayout.setVisibility(View.GONE);
        setPhotoVisibility(2);

        getViewModel().clearCurrentEntity();
    }

    /**
     * Persists the new number config and then sets the shelf text, the date title and the number
     * input's enabled state, length limit and text from it; a null config changes nothing.
     */
    private void onNumberConfigChanged(RxNullable<NumberConfigEntity> numberConfigRxNullable) throws Exception {
        if (numberConfigRxNullable.isNull()) {
            return;
        }

        NumberConfigEntity numberConfig = numberConfigRxNullable.getValue();
        StorageUtils.saveNumberConfig(numberConfig);

        // The display name is written first and is replaced by the shelf number when one exists;
        // with no shelf number the text and the setting icon are hidden, unless the NONE branch
        // below shows them again.
        binding.timeText.setText(numberConfig.getDisplayName());

        if (TextUtils.isEmpty(numberConfig.getShelfNo())) {
            binding.timeText.setVisibility(View.GONE);
            binding.testIcon.setVisibility(View.GONE);
        } else {
            binding.timeText.setVisibility(View.VISIBLE);
            binding.testIcon.setVisibility(View.VISIBLE);
            binding.timeText.setText(numberConfig.getShelfNo());
        }

        Enums.NumberType numberType = numberConfig.getNumberType();
        // NONE shows the shelf text and icon and locks the number input; the counting types unlock
        // it with a length limit; the last-four, fill and fixed-box types lock it and drop the
        // limit; any other type keeps the input's earlier state.
        switch (numberType) {
            case NONE:
                binding.timeText.setVisibility(View.VISIBLE);
                binding.testIcon.setVisibility(View.VISIBLE);
                // 关闭输入框
                binding.numberInput.setEnabled(false);
                binding.numberInput.setDisableEvent(true);
                break;
            case DECREASE:
            case INCREASE:
                if (Enums.NumberDateType.NONE == numberConfig.getDateType()) {
                    binding.titleText.setVisibility(View.GONE);
                    // Without a date part the number may be up to seven characters long.
                    InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(7)};
                    binding.numberInput.setFilters(filters);
                } else {
                    binding.titleText.setVisibility(View.VISIBLE);
                    InputFilter[] filters = new InputFilter[1];
                    // With a date part, a weekly date allows five characters and any other date
                    // type allows four; for example INCREASE with a WEEK date gets a limit of 5.
                    if (Enums.NumberDateType.WEEK == numberConfig.getDateType()
                            || Enums.NumberType.LAST_FOUR_WAYBILLNO == numberConfig.getNumberType()
                            || Enums.NumberType.LAST_FOUR_MOBILE == numberConfig.getNumberType()) {
                        filters[0] = new InputFilter.LengthFilter(5);
                    } else {
                        filters[0] = new InputFilter.LengthFilter(4);
                    }

                    binding.numberInput.setFilters(filters);
                }

                // 开启输入
                binding.numberInput.clearFocus();
                binding.numberInput.setDisableEvent(false);
                binding.numberInput.setEnabled(true);
                break;
            case LAST_FOUR_MOBILE:
            case LAST_FOUR_WAYBILLNO:
            case FILL:
            case FIXED_BOX:
                if (Enums.NumberDateType.NONE == numberConfig.getDateType()) {
                    binding.titleText.setVisibility(View.GONE);
                } else {
                    binding.titleText.setVisibility(View.VISIBLE);
                }
                // 关闭输入框
                binding.numberInput.setEnabled(false);
                binding.numberInput.setDisableEvent(true);
                // An empty filter array removes any length limit set earlier by the counting
                // branch.
                binding.numberInput.setFilters(new InputFilter[0]);
                break;
            default:
                break;
        }

        // The title shows the day or week text only when the config has a date type; otherwise it
        // is cleared.
        if (Enums.NumberDateType.NONE != numberConfig.getDateType()) {
            binding.titleText.setText(numberConfig.getDayWeek());
        } else {
            binding.titleText.setText(null);
        }

        // In last-four mode the field shows the number type's display name in place of a number;
        // an empty value is aligned to the end and a filled one to the start.
        String number = numberConfig.isLastFourMode() ? numberConfig.getNumberType().getDisplayName() : numberConfig.getNumber();
        if (TextUtils.isEmpty(number)) {
            binding.numberInput.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        } else {
            binding.numberInput.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        }

        binding.numberInput.setText(number);
    }

    private void onThirdInfoChanged(RxNullable<ThirdInfoEntity> thirdInfoRxNullable) throws Exception {
        // Checks the unwrapped value for null; a null pickup point keeps the current station name.
        ThirdInfoEntity thirdInfo = thirdInfoRxNullable.getValue();
        if (thirdInfo == null) {
            return;
        }

        // 展示取件点
        binding.printStatusText.setText(thirdInfo.getStationName());
    }

    private void setMobileText(String mobile) throws Exception {
        binding.mobileInput.setText(mobile);
    }

    private void onExpressListLoaded(boolean parsed, List expresses) {
        // Once the express list has been fetched, the view model checks the express brand.
        getViewModel().checkExpressBrand();
    }

    private void showThirdInterceptDialog(PackageCheckEntity bean) throws Exception {
        // Cancel resets the submit state; confirm passes the intercept result and the package to
        // onThirdInterceptResult to decide whether stock-in goes on.
        PackageCheckEntity.ThirdInterceptResult thirdInterceptResult = bean.getThirdInterceptResult();
        DialogUtils.showTitledDialog(this, thirdInterceptResult.getTitle(), thirdInterceptResult.getMsg(), "取消", "确认入库",
                DialogUtils.DialogStyle.WHITE_BLUE_CENTER,
                () -> {
                    onThirdInterceptResult(thirdInterceptResult, bean);
                },
                () -> {
                    getViewModel().resetSubmitState();
                });
    }

    /**
     * Fills the last-record panel from a finished stock-in; a null value hides the panel.
     */
    private void onStockInSuccess(RxNullable<StockInEntity> bean) throws Exception {
        if (bean.isNull()) {
            binding.lastLayout.setVisibility(View.GONE);
            return;
        }

        AppHelper.toggleKeyboard(this, null, false);

        StockInEntity stockIn = bean.getValue();

        // 运单号已入库
        if (stockIn.isWaybillNoRepeat()) {
            binding.stockInfo.statusText.setVisibility(View.GONE);
            binding.stockInfo.repeatTipText.setVisibility(View.VISIBLE);
        } else {
            binding.stockInfo.statusText.setVisibility(View.VISIBLE);
            binding.stockInfo.repeatTipText.setVisibility(View.GONE);
        }

        // The panel is made visible before updateCustomerView, which returns early while the panel
        // is hidden; changing this order would leave the customer block empty.
        binding.lastLayout.setVisibility(View.VISIBLE);
        binding.stockInfo.sendNoText.setText(stockIn.getSendNo());
        binding.stockInfo.waybillText.setText(String.format("%s %s", stockIn.getExpressName(), stockIn.getWaybillNo()));
        binding.stockInfo.mobileText.setText(AppHelper.formatMobile(stockIn.getMobile()));

        updateCustomerView(CustomerUtils.getCustomerByMobile(stockIn.getMobile()), stockIn.getMobile(), stockIn.getCustomerName());

        // 运单号已入库，使用原来的照片
        if (stockIn.isWaybillNoRepeat()) {
            if (stockIn.getPicList() != null && !stockIn.getPicList().isEmpty()) {
                String url = ((PicListData) stockIn.getPicList().get(0)).getImgUrl();
                if (!TextUtils.isEmpty(url)) {
                    OssImageHelper.showPictureWithActivity(this, binding.takePhotoLayout, binding.printIcon, "" + stockIn.getId(), url);
                }
            }
            return;
        }

        // The server's next number is applied only for a new stock-in.
        if (stockIn.getNextNumber() != null) {
            getViewModel().applyNumberNext(stockIn.getNextNumber());
        }

        // 显示多包裹提醒
        StockInEntity.MultiPackage multiPackage = stockIn.getMultiPackage();
        // The multi-package dialog needs both the setting to be enabled and multi-package data on
        // the result.
        if (ConfigUtils.isMulPackageEnabled() && multiPackage != null) {
            MulPackDialog dialog = new MulPackDialog(this);
            dialog.showPackages(multiPackage.getCount(), multiPackage.getMultiPackageDataList());
        }
    }

    /**
     * value0 is the error code and value1 the parameters of the rejected stock-in; codes other
     * than the two handled here are ignored.
     */
    private void onStockInError(RxNullable<Pair<Integer, InStockParamEntity>> rxNullable) throws Exception {
        if (rxNullable.isNull()) {
            return;
        }

        int errorCode = rxNullable.getValue().getValue0();
        InStockParamEntity inStockParam = rxNullable.getValue().getValue1();
        if (errorCode == ErrorCodeEnum.SENDNO_REP_TIP.getCode()) {
            // For a duplicate send number, one action moves focus to the number input for editing,
            // and the other submits the same parameters again with the duplicate check skipped.
            DialogUtils.showConfirmDialog(this, ErrorCodeEnum.SENDNO_REP_TIP.getValue(),
                    "我知道了", "去修改", DialogUtils.DialogStyle.WHITE_BLUE_CENTER,
                    this::focusNumberInput,
                    () -> saveWithSkipSendNo(inStockParam));
        } else if (errorCode == ErrorCodeEnum.MUL_PACK_TIP_MERGE.getCode()) {
            MergeSendNoDialog dialog = new MergeSendNoDialog(this);
            // The merge dialog shows the send number that merging would give, and the choice
            // decides which shelf and number saveStockWithMerge uses.
            dialog.showWithSendNo(inStockParam.getStockBatchInfo().getSendNoWhenMerge(), (merge) -> {
                saveStockWithMerge(inStockParam, merge);
            });
        }
    }

    /**
     * Logs the finished stock-in and then starts the photo step that the auto-photo setting
     * selects.
     */
    private void onStockInResult(RxNullable<StockInEntity> mulStockBean) throws Exception {
        if (mulStockBean.isNull()) {
            return;
        }

        StockInEntity stockIn = mulStockBean.getValue();
        boolean automatic = ConfigUtils.isAutoPhotoGraphEnabled();

        // 记录日志
        LogUtils.writeLog(String.format("(UID:%s)%s，巴枪入库成功，当前是%s", StorageUtils.getUid(), stockIn.getWaybillNo(),
                automatic ? "自动" : "手动"), Enums.LogType.UPLOAD);

        if (automatic) {
            // In auto mode a held preview bitmap is saved for the record and then released; with
            // no bitmap the camera is opened so a photo is still taken.
            if (getViewModel().hasPreviewBitmap()) {
                Bitmap bitmap = getViewModel().getPreviewBitmap();
                OssImageHelper.saveStockInBitmap(this, bitmap, binding.takePhotoLayout,
                        binding.printIcon, stockIn, getViewModel().getSourceType());
                getViewModel().clearPreviewBitmap();
            } else {
                requestCameraPermission(0);
            }
        } else {
            // In manual mode only the photo prompt is shown (type 1) and the user starts the
            // capture.
            setPhotoVisibility(1);
        }
    }

    private void onMobileSearchResult(StockInEntity stockIn, String mobile) {
        getViewModel().updateStockIn(stockIn, mobile, (success, result) -> {
            onMergeResult(stockIn, success, result);
        });
    }

    /**
     * After a successful revoke, speech confirms it, the number config is reloaded, the entity is
     * cleared, the panel and photo controls are hidden, and printer status is refreshed; a failure
     * changes nothing here.
     */
    private void onRevokeResult(boolean success, String id) {
        if (success) {
            ttsManager.speak("快递撤销成功");
            getViewModel().loadNumberConfig(false, false);

            getViewModel().clearCurrentEntity();

            binding.lastLayout.setVisibility(View.GONE);
            setPhotoVisibility(2);
            getViewModel().refreshPrinterStatus();
        }
    }

    private void applyDisableEvent(Boolean disable) {
        // Locks the number input's events while the view model reports that no number is set.
        binding.numberInput.setDisableEvent(disable);
    }

    private void openPrintSetting(Object o) throws Exception {
        XbdRouter.forPath("/home/print/setting")
                .navigateForResult(this, 400);
    }

    /**
     * Asks the capture screen for a single photo; the result comes back through resultLauncher to
     * onPhotoResult.
     */
    void openCamera() {
        LogUtils.writeLog("跳转相机>" + getClass().getSimpleName(), Enums.LogType.UPLOAD);
        Intent intent = MainService.createCapturePreviewIntent(this);
        intent.putExtra("INTENT_KEY_PHOTO_COUNT", 1);
        resultLauncher.launch(intent);
    }

    /**
     * Runs again after the printer or print-setting pages return, because the scan device or
     * printer may have changed there.
     */
    private void initScanDeviceViews() {
        refreshScanDevice();
        getViewModel().refreshPrinterStatus();
        getViewModel().updatePrintStatusView(binding.selfLayout, binding.scanIcon, binding.scanTipsText);
    }

    private void showEditDialog(StockInEntity stockIn, boolean success, List resultData) {
        if (!success) {
            return;
        }

        StockEditDialog stockEditDialog = new StockEditDialog(this);
        // The dialog's parameters are submitted by submitEdit, which keeps the dialog so the
        // result can close it or report errors into it.
        stockEditDialog.showForStockIn(stockIn, params -> {
            submitEdit(stockEditDialog, stockIn, params);
        });
    }

    private void submitEdit(StockEditDialog stockEditDialog, StockInEntity stockIn, Map params) {
        getViewModel().stockInWithParams(params, (success, result) -> {
            onEditResult(stockEditDialog, stockIn, success, result);
        });
    }

    /**
     * Reads the chosen scan device and switches the screen between camera and scanner-gun layouts;
     * any other value leaves the views as they were.
     */
    public void refreshScanDevice() {
        scanDevice = StorageUtils.getPrimaryScanDevice();
        if (Enums.ScanDevice.CAMERA_DEVICE == scanDevice) {
            binding.toolbar.tvSubTitle.setText("相机模式");
            binding.scanView.setVisibility(View.VISIBLE);
            binding.toolbar.ivFlash.setVisibility(View.VISIBLE);

            binding.gunLayout.setVisibility(View.GONE);

            // Barcode scanning starts only after the camera permission is granted.
            AppHelper.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, () -> startBarScan());

            // 设置识别区域
            UiUtils.doOnLayout(binding.areaLayout, () -> applyCameraArea());
        } else if (Enums.ScanDevice.BAR_DEVICE == scanDevice) {
            binding.toolbar.tvSubTitle.setText("巴枪模式");
            binding.scanView.setVisibility(View.GONE);
            binding.toolbar.ivFlash.setVisibility(View.GONE);
            // Gun mode also hides the send-number setting entry, which the camera branch does not
            // show again.
            binding.sendNoSettingLayout.setVisibility(View.GONE);

            binding.gunLayout.setVisibility(View.VISIBLE);
            GunAreaView.AreaConfig gunConfig = new GunAreaView.AreaConfig();
            gunConfig.setCornerColor(Color.GREEN);
            gunConfig.setCornerStrokeWidth(UiUtils.dp2px(this, 2));
            gunConfig.setCornerStrokeLength(getResources().getDimension(R.dimen.m_dp_20));
            binding.gunView.setAreaConfig(gunConfig);
        }
    }

    private void onExpressSelected(ExpressEntity express) {
        getViewModel().setExpress(express);

        // Automatic recognition uses a local icon; any other express loads its icon URL with
        // Glide.
        if (express.isAuto()) {
            binding.expressIcon.setImageResource(R.drawable.icon_express_auto);
        } else {
            Glide.with(this)
                    .load(express.getIconUrl())
                    .into(binding.expressIcon);
        }
    }

    private void showExpressList(List expresses) throws Exception {
        SelectExpressDialog dialog = new SelectExpressDialog(this);
        // The selected express id is passed so the dialog can mark the current choice, and a pick
        // goes to onExpressSelected.
        dialog.showExpresses(getViewModel().getSelectedExpress().getId(), true, expresses, this::onExpressSelected);
    }

    private void focusNumberInput() {
        AppHelper.toggleKeyboard(this, binding.numberInput, true);
    }

    /**
     * Type 1 shows the photo prompt and hides the taken-photo preview; type 2 hides all three
     * photo views; other values change nothing.
     */
    public final void setPhotoVisibility(int type) {
        switch (type) {
            case 1:
                binding.photoLayout.setVisibility(View.VISIBLE);
                binding.takePhotoLayout.setVisibility(View.GONE);
                binding.photoRelativeLayout.setVisibility(View.VISIBLE);
                break;
            case 2:
                binding.photoLayout.setVisibility(View.GONE);
                binding.takePhotoLayout.setVisibility(View.GONE);
                binding.photoRelativeLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Failure leaves the entity as it was; success copies the server's record into it with the
     * flag set to true.
     */
    private void onMergeResult(StockInEntity stockInEntity, boolean success, HttpResult<StockInEntity> result) {
        if (!success) {
            return;
        }

        getViewModel().copyEntityFields(stockInEntity, result.getData(), true);
    }

    private void onUpdateResult(StockInEntity stockInEntity, boolean success, HttpResult<StockInEntity> result) {
        if (!success) {
            return;
        }

        getViewModel().copyEntityFields(stockInEntity, result.getData(), true);
    }

    /**
     * Reads success from result.isSuccessfully() instead of the success flag; on success the
     * dialog closes and the fields are copied with false, otherwise the dialog handles the error
     * result.
     */
    private void onEditResult(StockEditDialog stockEditDialog, StockInEntity stockInEntity, boolean success, HttpResult result) {
        if (result.isSuccessfully()) {
            stockEditDialog.dismiss();
            getViewModel().copyEntityFields(stockInEntity, (StockInEntity) result.getData(), false);
            ttsManager.speak("快递修改成功");
        } else {
            stockEditDialog.handleSubmitResult(result);
        }
    }

    private void onShelfNoClick(Object o) throws Exception {
        // The dialog is opened with the current shelf text before loading, and the shelfNoDialog
        // field is passed to the load so the list can be filled in.
        showShelfNoDialog(binding.timeText.getText().toString());
        getViewModel().loadShelfNoList(shelfNoDialog);
    }

    private void onThirdInterceptResult(PackageCheckEntity.ThirdInterceptResult thirdCheckResult, PackageCheckEntity bean) {
        // An intercepted waybill is flagged on the package's third-party data and then stocked in;
        // a reminder is stocked in unchanged; any other code resets the submit state so no
        // stock-in happens.
        if (Enums.WaybillType.INTERCEPT == thirdCheckResult.getCode()) {
            bean.getThirdStypeBean().setSetExpressPushBecauseThirdInter(true);

            getViewModel().stockInPackage(bean);
        } else if (Enums.WaybillType.REMINDER == thirdCheckResult.getCode()) {
            // 提醒
            getViewModel().stockInPackage(bean);
        } else {
            getViewModel().resetSubmitState();
        }
    }

    /**
     * Draws the customer name, icon, group and tags for the shown record; when no customer is
     * passed, it is looked up by mobile.
     */
    public final void updateCustomerView(@Nullable CustomerEntity customer, String mobile, String customerName) {
        // 页面已经隐藏，不显示标签
        if (binding.lastLayout.getVisibility() != View.VISIBLE) {
            return;
        }

        if (customer == null) {
            customer = CustomerUtils.getCustomerByMobile(mobile);
        }

        CustomerUtils.applyCustomerView(this, binding.stockInfo.customerLayout,
                binding.stockInfo.customerInfo.iconView, binding.stockInfo.customerInfo.customerNameView,
                binding.stockInfo.customerInfo.groupFirstView,
                mobile, customerName, customer);

        // 设置对应的标签
        binding.stockInfo.tagView.setTagList(customer);
    }

    private void onPhotoSaved(boolean success, Boolean refresh, String fileIds) {
        // Failure stops here; on success the camera permission is requested and the camera opens.
        if (!success) {
            return;
        }

        requestCameraPermission(0);
    }

    /**
     * Binds every click and text handler of the screen; each click goes through RxUtils.clicks
     * bound to this activity.
     */
    public final void bindClickListeners() {
        RxUtils.clicks(this, binding.toolbar.llBack, this::onBackClick);
        RxUtils.clicks(this, binding.toolbar.ivFlash, this::onFlashClick);
        RxUtils.clicks(this, binding.toolbar.ivIcon, this::openPrinterPage);
        RxUtils.clicks(this, binding.expressLayout, this::onSelectExpressClick);

        RxUtils.textChanges(this, binding.expressNoInput, this::onWaybillInputChanged);
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 输入或者粘贴
                if (count > 0 && start < 4 && count <= 4) {
                    // Text of exactly "1*" is expanded to "1******"; a recognised mobile prefix
                    // instead gets "***" appended.
                    if ("1*".equals(s.toString())) {
                        EditTextUtils.replaceText(binding.mobileInput, "1******");
                        return;
                    }

                    if (RegexUtils.isMobilePrefix(s)) {
                        EditTextUtils.replaceText(binding.mobileInput, s + "***");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Suggestions are refreshed after every change to the mobile text, including the
                // replacements above.
                showMobileSuggestions(binding.mobileInput, editable.toString());
            }
        };
        binding.mobileInput.addTextChangedListener(textWatcher);

        RxUtils.clicks(this, binding.printLayout, this::onWaybillNoClick);
        RxUtils.clicks(this, binding.containerLayout, this::openSendNoSetting);
        RxUtils.clicks(this, binding.timeText, this::onShelfNoClick);
        RxUtils.clicks(this, binding.testIcon, this::onSendNoSettingClick);
        RxUtils.clicks(this, binding.btnLayout, this::onExpressTypeTap);
        RxUtils.clicks(this, binding.smpsLayout, this::onSmpsTap);
        RxUtils.clicks(this, binding.positionText, this::onNoticeTap);
        RxUtils.clicks(this, binding.noPushText, this::onNoCollectTap);
        RxUtils.clicks(this, binding.labelText, this::onLabelClick);
        RxUtils.clicks(this, binding.selfLayout, this::openPrintSetting);
        RxUtils.clicks(this, binding.lastLayout, this::onCancelClick);
        RxUtils.clicks(this, binding.stockInfo.revokeButton, this::onRevokeClick);
        RxUtils.clicks(this, binding.stockInfo.remarkButton, this::onRemarkClick);
        RxUtils.clicks(this, binding.stockInfo.editButton, this::onEditClick);
        RxUtils.clicks(this, binding.stockInfo.mobileButton, this::onSearchMobileClick);
        RxUtils.clicks(this, binding.photoRelativeLayout, this::onPhotoClick);
        RxUtils.clicks(this, binding.takePhotoLayout, this::onPhotoPreviewClick);
        RxUtils.clicks(this, binding.nextIcon, this::showNoticeDialog);
        RxUtils.clicks(this, binding.scanLayout, this::onPositionClick);
    }

    public final void observeViewModel() {
        // A number-not-set state disables the number input's events through applyDisableEvent.
        getViewModel().getNumberNotSet()
                .observe(this, this::applyDisableEvent);

        // 弹框
        getViewModel().setDialogHandler(dialogState -> {
            onDialogStateChanged(dialogState);
        });
    }

    private void onDialogStateChanged(DialogState dialogState) {
        if (dialogState != null) {
            showStateDialog(dialogState);
        }
    }

    public final void observePrivacyPairs() {
        // throttleFirst passes only the first pair in each 500 ms window and drops the rest, so a
        // burst of privacy requests opens one chooser; work is moved to the main thread and ends
        // with the lifecycle.
        getViewModel().secretWaybillRequest
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .compose(RxJavaHelper::ioToMainThread)
                .as(bindLifecycle())
                .subscribe(pair -> {
                    onPrivacyMatchResult(pair);
                });
    }

    public final void observeInputs() {
        // skip(1L) drops the delivery-type subject's current value, so only later changes
        // reach onExpressTypeChanged.
        RxUtils.observeStream(this, getViewModel().getSmpsStatus().skip(1L), this::onExpressTypeChanged);
        // The notice, no-collect and label toggles are redrawn from their view model values.
        RxUtils.observe(this, getViewModel().getMsgSendStatus(), this::onNoticeChanged);
        RxUtils.observe(this, getViewModel().getExpressPush(), this::onNoCollectChanged);
        RxUtils.observe(this, getViewModel().getLabel(), this::onLabelChanged);

        RxUtils.observe(this, getViewModel().getWaybillNo(), this::onWaybillNoChanged);
        // Waybill, mobile and number config values from the view model are written into their
        // inputs.
        RxUtils.observe(this, getViewModel().getMobile(), this::setMobileText);
        RxUtils.observe(this, getViewModel().getNumberConfig(), this::onNumberConfigChanged);
        // Third-party intercept results arrive as one-shot events and open the confirmation
        // dialog.
        RxUtils.observeEvent(this, getViewModel().getPackageCheckEvents(), this::showThirdInterceptDialog);

        // value0：错误码，value1：入库参数
        RxUtils.observe(this, getViewModel().getInStockParam(), this::onStockInError);
        // The edit entity drives the last-record panel, and the stock-in entity drives the photo
        // step.
        RxUtils.observe(this, getViewModel().getEditEntity(), this::onStockInSuccess);

        RxUtils.observe(this, getViewModel().getStockInEntity(), this::onStockInResult);

        // Messages are spoken, the countdown resumes camera scanning, the pickup point updates the
        // station name, and a dialog dismissal returns focus to mobile entry.
        RxUtils.observeEvent(this, getViewModel().getMessageSubject(), this::onMessageText);
        RxUtils.observe(this, getViewModel().getDelayMillis(), this::onCountdownChanged);
        RxUtils.observe(this, getViewModel().getThirdInfoSubject(), this::onThirdInfoChanged);
        RxUtils.observeEvent(this, getViewModel().getDialogDismiss(), this::onMobileEditDone);
    }

    /**
     * Only camera mode reacts; a negative countdown is ignored, zero resumes scanning at once, and
     * a positive value is passed as the delay.
     */
    private void onCountdownChanged(Long countdown) throws Exception {
        if (Enums.ScanDevice.CAMERA_DEVICE != scanDevice) {
            return;
        }

        if (countdown < 0) {
            return;
        }

        if (countdown == 0) {
            binding.scanView.resumeScanning(0L);
        } else {
            binding.scanView.resumeScanning(countdown);
        }
    }


    private void onMessageText(String message) throws Exception {
        // 播报语音
        ttsManager.speak(message);
    }

    private void onThirdInfoSelected(ThirdInfoEntity thirdInfo) {
        getViewModel().setThirdInfo(thirdInfo, true);
    }

    private void onExpressTypeTap(Object o) throws Exception {
        // The door-delivery button calls switchSmpsStatus with this activity, while the
        // store-pickup button only toggles the status.
        getViewModel().switchSmpsStatus(this);
    }

    private void onSmpsTap(Object o) throws Exception {
        getViewModel().toggleSmpsStatus();
    }

    private void onNoticeTap(Object o) throws Exception {
        getViewModel().toggleMsgSendStatus();
    }

    private void onNoCollectTap(Object o) throws Exception {
        getViewModel().toggleExpressPush();
    }

    private void showNoticeDialog(Object o) throws Exception {
        DialogUtils.showConfirmDialog(this, "1、存放位置可用于信息发送（未通知件列表）\n" +
                "2、存放位置可用于取件码回传至电商平台（开通取件码回传）\n" +
                "3、存放位置可用于同步物流信息至快递公司（开通代收）\n", null, "确认",
                DialogUtils.DialogStyle.WHITE_BLUE_CENTER, null, null);
    }

    /**
     * The current label, which may be null, is passed so the dialog can mark it, and a new pick
     * goes to applyLabel.
     */
    private void showLabelList(List labels) throws Exception {
        LabelEntity currentLabel = getViewModel().getLabel().getValue().getValue();
        SelectLabelDialog dialog = new SelectLabelDialog(this);
        dialog.showLabels(currentLabel, labels, this::applyLabel);
    }

    private void applyLabel(LabelEntity labelEntity) {
        getViewModel().setLabel(labelEntity);
    }

    /**
     * Insets the recognition rectangle by the margin on every side, in the parent's coordinates.
     * For example left 0, top 100, width 1000, height 400 and margin 30 give Rect(30, 130, 970,
     * 470).
     */
    private void applyCameraArea() {
        // 边距
        int margin = (int) getResources().getDimension(R.dimen.m_dp_10);
        int width = binding.areaLayout.getWidth();
        int height = binding.areaLayout.getHeight();

        int left = binding.areaLayout.getLeft() + margin;
        int top = binding.areaLayout.getTop() + margin;

        Rect rect = new Rect(left, top,
                left + width - margin * 2, top + height - margin * 2);
        CameraAreaView.CameraAreaConfig areaConfig = new CameraAreaView.CameraAreaConfig();
        areaConfig.setEnabled(true);
        areaConfig.setDrawCorners(true);
        areaConfig.setCornerColor(Color.GREEN);
        areaConfig.setStrokeWidth(getResources().getDimension(R.dimen.m_dp_2));
        areaConfig.setCornerLength(getResources().getDimension(R.dimen.m_dp_20));
        areaConfig.setMaskColor(Color.TRANSPARENT);
        // A transparent mask and a Y position ratio of 0 keep the camera view from dimming or
        // moving the area.
        areaConfig.setPositionRatioY(0f);
        binding.scanView.setCameraAreaRect(rect, areaConfig);
    }

    private void onScanFromFile(String barcode, String mobile, String picUrl) {
        getViewModel().scanFromFile(barcode, mobile, picUrl);
    }

    private void onScanResult(String barcode, String mobile, Bitmap bitmap, boolean allowPhoto) {
        getViewModel().onScanResult(barcode, mobile, bitmap, allowPhoto);
    }

    /**
     * Both scan entry points are synchronized on the activity and pass through the inbound photo
     * quota check before the view model sees the scan.
     */
    public synchronized void takePhoto(String number, @Nullable String originalMobile, Bitmap bitmap,
                                       boolean allowPhoto) {
        PhotoHelper.checkInboundPhotoQuota(this, originalMobile, getViewModel().getSourceType(), () -> {
            onScanResult(number, originalMobile, bitmap, allowPhoto);
        });
    }

    /**
     * Used by the camera detector with allowPhoto true and takePhoto false; once the quota check
     * passes, the scan is handed to dispatchScan.
     */
    public synchronized void submitScanResult(String number, @Nullable String originalMobile, Bitmap bitmap,
                                              boolean allowPhoto, boolean takePhoto) {
        PhotoHelper.checkInboundPhotoQuota(this, originalMobile, getViewModel().getSourceType(), () -> {
            getViewModel().dispatchScan(number, originalMobile, bitmap, allowPhoto, takePhoto);
        });
    }

    /**
     * Given as the error consumer of the MsgEvent subscription, so a stream error ends that
     * subscription without being sent to RxJava's global error handler.
     */
    public static void onMsgEventError(Throwable throwable) throws Exception {
    }

    public static void onUploadEventError(Throwable throwable) throws Exception {
    }

    /**
     * The view model streams are subscribed before the number config, label, express and
     * pickup-point loads begin, so their results find observers in place.
     */
    @Override
    public void initData() {
        super.initData();

        observeViewModel();

        observeInputs();
        observePrivacyPairs();

        getViewModel().loadNumberConfig(true, false);

        getViewModel().requestLabels(null);

        ExpressUtils.fetchExpressList(getViewModel(), this::onExpressListLoaded);

        getViewModel().loadThirdInfos(null);
    }

    @Override
    public void initListener() {
        super.initListener();
        bindClickListeners();

        // Edit listeners receive the text and a done flag; only a done edit triggers validation or
        // submission.
        binding.expressNoInput.setOnEditListener((text, done) -> onWaybillEdit(text, done));
        binding.mobileInput.setOnEditListener((text, done) -> onMobileEdit(text, done));

        binding.expressNoInput.setOnClearListener(this::onClearClick);
        binding.numberInput.setOnEditListener((text, done) -> onNumberEdit(text, done));

        // Bus events are received off the main thread and handled on it, and both subscriptions
        // are disposed when the activity is destroyed.
        RxBus.getInstance().from(this)
                .observe(MsgEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .convert(bindLifecycleToDestroy())
                .subscribe(msgEvent -> {
                    onMsgEvent(msgEvent);
                }, throwable -> {
                    onMsgEventError(throwable);
                });

        RxBus.getInstance().from(this)
                .observe(UploadEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .convert(bindLifecycleToDestroy())
                .subscribe(uploadEvent -> {
                    onUploadEvent(uploadEvent);
                }, throwable -> {
                    onUploadEventError(throwable);
                });
    }

    @Override
    public void initView() {
        super.initView();

        // Store pickup starts out selected, which matches observeInputs skipping the delivery
        // type's current value.
        binding.smpsLayout.setSelected(true);

        if (xbdKeyboardManager != null) {
            xbdKeyboardManager.attach(binding.expressNoInput, KeyboardType.OTHER);
            xbdKeyboardManager.attach(binding.mobileInput, KeyboardType.NUMERIC);
            xbdKeyboardManager.attach(binding.numberInput, KeyboardType.OTHER);
            // The bottom layout's bottom padding follows the custom keyboard's height, so the
            // inputs stay above it, and goes back to 0 when it closes.
            xbdKeyboardManager.setKeyboardListener(new KeyboardListener() {
                @Override
                public void onKey(int height) {
                    // 键盘高度自适应
                    binding.bottomLayout.setPadding(binding.bottomLayout.getPaddingLeft(),
                            binding.bottomLayout.getPaddingTop(),
                            binding.bottomLayout.getPaddingRight(), height);
                }

                @Override
                public void onClose() {
                    binding.bottomLayout.setPadding(binding.bottomLayout.getPaddingLeft(),
                            binding.bottomLayout.getPaddingTop(),
                            binding.bottomLayout.getPaddingRight(), 0);
                }
            });
            xbdKeyboardManager.createKeyboard();
        }

        binding.scanView.setDetectorCallback(new DetectorCallback() {
            @Override
            public void onMessage(boolean buildSsupportSemi, String message) {
            }

            @Override
            public void onResult(@NonNull DetectorResultEntity result) {
                // A detector hit submits the barcode with a bitmap made from the detection, no
                // mobile, and photos allowed.
                submitScanResult(result.getBarcode(), null, OssImageHelper.detectorResultToBitmap(result), true, false);
            }
        });

        binding.toolbar.tvTitle.setText("边扫边入");

        // Repeats the initScanDeviceViews steps for the first layout of the screen.
        refreshScanDevice();
        getViewModel().refreshPrinterStatus();
        getViewModel().updatePrintStatusView(binding.selfLayout, binding.scanIcon, binding.scanTipsText);

        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onPhotoResult);

        // Gun and bar results reach savePhotoScan through onBarcodeResult.
        barManager = new BarManager(this, this, binding.scanView, ScanType.BARCODE,
                false, true, result -> onBarcodeResult(result));
        CommonHelper.setFocusableGroup(binding.positionLayout);
    }

    /**
     * Uploads the captured photos for the current record; a non-OK result, missing data, no
     * current record or a missing photo array each stop it without uploading.
     */
    private void onPhotoResult(ActivityResult result) {
        if (result.getResultCode() != RESULT_OK) {
            return;
        }

        Intent data = result.getData();
        if (data == null) {
            return;
        }

        LogUtils.writeLog("拍照返回", Enums.LogType.UPLOAD);

        StockInEntity stockInEntity = getViewModel().getStockIn();
        if (stockInEntity == null) {
            return;
        }

        String[] photoArray = data.getStringArrayExtra("INTENT_KEY_PHOTO_ARRAY");
        // A camera result without the photo array extra uploads nothing.
        if (photoArray == null) {
            return;
        }
        List<String> files = Arrays.asList(photoArray);
        OssImageHelper.uploadStockInPhotos(this, files, binding.takePhotoLayout,
                binding.printIcon, stockInEntity, getViewModel().getSourceType());
    }

    /**
     * On done, the held preview bitmap is dropped and the print shortcut is hidden after 200 ms. A
     * valid waybill is submitted only when the mobile field already holds a valid mobile, and
     * non-empty invalid text is rejected and cleared.
     */
    void onWaybillEdit(String waybillNo, boolean done) {
        if (done) {
            getViewModel().clearPreviewBitmap();
            binding.printLayout.postDelayed(() -> hideScanTips(), 200L);
            if (RegexUtils.isWaybillNo(waybillNo)) {
                if (RegexUtils.isMobile(AppHelper.getText(binding.mobileInput))) {
                    savePhotoScan(waybillNo, AppHelper.getText(binding.mobileInput), null);
                }
            } else if (!TextUtils.isEmpty(waybillNo)) {
                ToasterHelper.showInfo("运单号格式不正确");
                binding.expressNoInput.setText(null);
            }
        }
    }

    /**
     * A valid mobile hides the keyboard and submits it with the current waybill text and preview
     * bitmap, allowing a photo; non-empty invalid input is cleared without any message.
     */
    void onMobileEdit(String mobile, boolean done) {
        if (done) {
            if (RegexUtils.isMobile(mobile)) {
                AppHelper.toggleKeyboard(this, binding.mobileInput, false);
                takePhoto(AppHelper.getText(binding.expressNoInput), mobile, getViewModel().getPreviewBitmap(), true);
            } else if (!TextUtils.isEmpty(mobile)) {
                binding.mobileInput.setText(null);
            }
        }
    }

    void onNumberEdit(String number, boolean done) {
        if (done) {
            getViewModel().updateNumber(number);
        }
    }

    /**
     * The note is passed as the mobile, and an empty image path is sent as null.
     */
    void onBarcodeResult(BarcodeResult result) {
        if (!TextUtils.isEmpty(result.imagePath)) {
            savePhotoScan(result.rawText, result.note, result.imagePath);
        } else {
            savePhotoScan(result.rawText, result.note, null);
        }
    }

    void startBarScan() {
        binding.scanView.startScan(ScanType.BARCODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result code 1 is accepted as well as RESULT_OK for the request codes in this switch.
        if (RESULT_OK == resultCode || 1 == resultCode) {
            switch (requestCode) {
                case 9:// 编号设置
                    getViewModel().loadNumberConfig(false, false);
                    break;
                case 16:
                    getViewModel().loadShelfNoList(shelfNoDialog);
                    break;
                // The scanned waybill needs a number config and a valid format; it is then placed
                // in the input and submitted with the stored scan bitmap, without allowing a
                // photo.
                case 1280:// 一维码扫运单号
                    if (data == null) {
                        return;
                    }

                    String waybillNo = data.getStringExtra("INTENT_KEY_BARCODE");
                    if (TextUtils.isEmpty(waybillNo)) {
                        return;
                    }

                    if (getViewModel().getNumberConfig().getValue().getValue() == null) {
                        ToasterHelper.showError("请选择编号模式");
                        return;
                    }

                    if (RegexUtils.isWaybillNo(waybillNo)) {
                        binding.expressNoInput.setText(waybillNo);
                        takePhoto(waybillNo, null, OssImageHelper.loadScanBitmap(this), false);
                    } else {
                        ToasterHelper.showError("请扫描正确的运单号");
                    }
                    break;
                case 1281:// 扫描二维码设置货架号
                    if (data == null) {
                        return;
                    }
                    waybillNo = data.getStringExtra("INTENT_KEY_BARCODE");
                    if (TextUtils.isEmpty(waybillNo)) {
                        return;
                    }

                    NumberConfigEntity numberConfigEntity = getViewModel()
                            .getNumberConfig().getValue().getValue();
                    if (numberConfigEntity == null) {
                        ToasterHelper.showError("请选择编号模式");
                        return;
                    }

                    // A code with this prefix sets the shelf only when the config already has a
                    // shelf number; otherwise it falls through to parseShelfNo. replace removes
                    // every occurrence of the prefix, not only the leading one.
                    if (waybillNo.startsWith("xbdhj&#") && !TextUtils.isEmpty(numberConfigEntity.getShelfNo())) {
                        String shelfNo = waybillNo.replace("xbdhj&#", "");
                        getViewModel().setShelfNo(shelfNo);
                    } else if (waybillNo.startsWith("xbdkx&#") && Enums.NumberType.FIXED_BOX == numberConfigEntity.getNumberType()) {
                        String numberId = waybillNo.replace("xbdkx&#", "");
                        getViewModel().updateNumber(numberId);
                    } else {
                        waybillNo = AppHelper.parseShelfNo(waybillNo);
                        if (TextUtils.isEmpty(waybillNo)) {
                            ToasterHelper.showError("请扫描正确的货架号");
                            return;
                        }
                        getViewModel().setShelfNo(waybillNo);
                    }
                    break;
            }
        }

        // Returning from the printer page (80) or print settings (400) with RESULT_OK rebuilds the
        // scan device views; cancelling the printer page only refreshes the printer status.
        if (RESULT_OK == resultCode && (80 == requestCode || 400 == requestCode)) {
            runOnUiThread(() -> initScanDeviceViews());
        }

        if (RESULT_CANCELED == resultCode && 80 == requestCode) {
            getViewModel().refreshPrinterStatus();
        }
    }

    @Override
    public void onDestroy() {
        // The dialog handler is cleared before super.onDestroy, so no dialog is shown for this
        // activity while it is being torn down.
        getViewModel().setDialogHandler(null);

        super.onDestroy();
        barManager = null;
    }

    @Override
    public void onValidCodeInput(String barcode) {
    }

    @Override
    public void doSearch(String barcode) {
        // The scanned value is passed as the mobile, together with the current waybill text and
        // preview bitmap, without allowing a photo.
        takePhoto(AppHelper.getText(binding.expressNoInput), barcode, getViewModel().getPreviewBitmap(), false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stock_in_ba_scan;
    }

    public void requestCameraPermission(int requestCode) {
        // Opens the camera only after the camera permission is granted.
        AppHelper.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, () -> openCamera());
    }

    @Override
    public void onShelfNoSelected(ShelfNoEntity shelfNo) {
        getViewModel().setShelfNo(shelfNo);
    }

    /**
     * Sends a scanned or typed waybill, with an optional mobile and image path, through the quota
     * check and on to scanFromFile.
     */
    public void savePhotoScan(String barcode, @Nullable String originalMobile, String picUrl) {
        PhotoHelper.checkInboundPhotoQuota(this, originalMobile, getViewModel().getSourceType(), () -> {
            onScanFromFile(barcode, originalMobile, picUrl);
        });
    }

    private void onBackClick(Object o) throws Exception {
        finish();
    }

    private void openPrinterPage(Object o) throws Exception {
        // 80 is the request code that onActivityResult checks for when this page returns.
        HomeService.openStockIn(this, 80, 0);
    }

    private void onFlashClick(Object o) throws Exception {
        // The toolbar icon changes with each toggle, so it always shows the opposite of the
        // flash's current state.
        if (binding.scanView.isFlashOn()) {
            // 关闭灯光
            binding.scanView.setFlashMode(false);
            binding.toolbar.ivFlash.setBackgroundResource(R.drawable.icon_flash_open_white);
        } else {
            // 打开灯光
            binding.scanView.setFlashMode(true);
            binding.toolbar.ivFlash.setBackgroundResource(R.drawable.icon_flash_close_white);
        }
    }

    private void onSelectExpressClick(Object o) throws Exception {
        getViewModel().loadExpressBrands(this::showExpressList);
    }

    private void saveWithSkipSendNo(InStockParamEntity bean) {
        getViewModel().saveStock(Enums.SaveStockType.SkipTipSendNoRep, bean);
    }

    private void saveStockWithMerge(InStockParamEntity stockParam, boolean merge) {
        InStockParamEntity.StockBatchInfo batchInfo = stockParam.getStockBatchInfo();
        // merge picks the merge shelf and number over the plain ones. The values are stored on the
        // shared SkipTipMulPackMerge enum constant, so they stay on it until the next call sets
        // them again.
        String shelfNo = merge ? batchInfo.getShelfNoWhenMerge() : batchInfo.getShelfNo();
        batchInfo = stockParam.getStockBatchInfo();
        String number = merge ? batchInfo.getNumberWhenMerge() : batchInfo.getNumber();

        Enums.SaveStockType saveStockType = Enums.SaveStockType.SkipTipMulPackMerge;
        saveStockType.setSkipTipMulPackMergeValues(merge, shelfNo, number);
        getViewModel().saveStock(saveStockType, stockParam);
    }

    private void onWaybillNoClick(Object o) throws Exception {
        // Submits the typed waybill with the held preview bitmap and no mobile, without allowing a
        // photo.
        takePhoto(AppHelper.getText(binding.expressNoInput), null, getViewModel().getPreviewBitmap(), false);
    }

    private void openSendNoSetting(Object o) throws Exception {
        XbdRouter.forPath("/home/sendno/setting")
                .navigateForResult(this, 9);
    }

    @Override
    public void onKeyboardAction(boolean visible, int keyboardHeight) {
        // Padding is applied at once when the keyboard opens and 200 ms later when it closes.
        if (visible) {
            AppHelper.adjustBottomPadding(this, visible, keyboardHeight, binding.bottomLayout);
        } else {
            AppExecutors.getInstance().postToMainThreadDelayed(new Runnable() {

                @Override
                public void run() {
                    AppHelper.adjustBottomPadding(StockInBaScanActivity.this, visible, keyboardHeight, binding.bottomLayout);
                }
            }, 200L);
        }
    }

    private void hideScanTips() {
        binding.printLayout.setVisibility(View.GONE);
    }
}
