/*
 * Shows a centered, non-cancelable dialog for editing a stock record's shelf number, number,
 * waybill number, mobile and express, and hands only the changed fields to the caller's listener.
 * One of two show methods stores a StockDetailEntity or a StockInEntity, fills the fields from it
 * and attaches the custom keyboard when that is enabled. Submitting validates the inputs and
 * builds a change map in collectEditParams. handleSubmitResult takes a server reply and, for the
 * repeat-send-number tip or the multi-package merge tip, sets the matching skip flag and submits
 * again. The keyboard is released on dismiss.
 */
package com.renrobex.home.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrobex.base.AppHelper;
import com.renrobex.base.ToasterHelper;
import com.renrobex.base.constant.ErrorCodeEnum;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.entity.express.ExpressEntity;
import com.renrobex.base.request.entity.stock.StockDetailEntity;
import com.renrobex.base.request.entity.stockin.StockInEntity;
import com.renrobex.base.utils.DialogUtils;
import com.renrobex.base.utils.RegexUtils;
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.home.R;
import com.pelvaren.custom.helper.CommonHelper;
import com.pelvaren.custom.keyboard.XbdKeyboardHelper;
import com.pelvaren.custom.keyboard.XbdKeyboardManager;
import com.pelvaren.custom.keyboard.listener.KeyboardListener;
import com.pelvaren.custom.keyboard.type.KeyboardType;
import com.pelvaren.custom.thread.UiUtils;
import com.pelvaren.custom.widget.ViewBinder;
import com.pelvaren.popup.dialog.BaseCenterDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>描述：库存编辑弹窗</p>
 */
public class StockEditDialog extends BaseCenterDialog {
    /**
     * Read from storage once in the constructor and passed to the express selector on every open.
     */
    public final List<ExpressEntity> expressList;
    /**
     * Created on the first click of the express row and reused for later clicks.
     */
    public SelectExpressDialog selectExpressDialog;

    public ViewBinder viewBinder;
    public LinearLayout contentLayout;
    public EditText shelfNoEdit;
    public EditText numberEdit;
    public EditText waybillNoEdit;
    public EditText mobileEdit;

    //input data
    public Object stockEntity;
    /**
     * -1 means no express has been picked in this showing; both show methods reset it, so the
     * entity's own eid stays the baseline until the user picks one.
     */
    public int expressId = -1;
    /**
     * Sent as skipTipSendNoRep on every non-empty submit; showForDetail sets it and
     * skipMulPackMergeTip to true, while showForStockIn leaves both as they were.
     */
    public boolean skipSendNoRepTip;
    public boolean skipMulPackMergeTip;

    //listener
    public OnClickListener clickListener;

    /**
     * Non-null only while a keyboard is attached: set in initKeyboard when the keyboard setting is
     * on, then released and cleared in onDismiss.
     */
    public XbdKeyboardManager keyboardManager;

    public StockEditDialog(Context context) {
        super(context);
        // With both disabled, the dialog closes only through the cancel button or code that calls
        // dismiss.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        expressList = StorageUtils.getExpressList();
    }

    /**
     * 对话框内容
     */
    @NonNull
    @Override
    public View createContentView() {
        return View.inflate(getContext(), R.layout.dialog_stock_edit, null);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        viewBinder = new ViewBinder(view);
        contentLayout = (LinearLayout) viewBinder.findView(R.id.ll_content);
        shelfNoEdit = (EditText) viewBinder.findView(R.id.et_shelf_no);
        numberEdit = (EditText) viewBinder.findView(R.id.et_number);
        waybillNoEdit = (EditText) viewBinder.findView(R.id.et_waybill_no);
        mobileEdit = (EditText) viewBinder.findView(R.id.et_mobile);

        viewBinder.bindClick(R.id.ll_express);
        viewBinder.bindClick(R.id.tv_cancel);
        viewBinder.bindClick(R.id.tv_submit);

        // All three bound views (express row, cancel, submit) are dispatched by view id in
        // onViewClicked.
        viewBinder.setClickListener(this::onViewClicked);
    }

    /**
     * 初始化键盘
     */
    public final void initKeyboard() {
        if (StorageUtils.isKeyboardEnabled()) {
            keyboardManager = XbdKeyboardHelper.createWithDialog(getContext(), this);
            keyboardManager.attach(shelfNoEdit, KeyboardType.OTHER);
            keyboardManager.attach(numberEdit, KeyboardType.OTHER);
            keyboardManager.attach(waybillNoEdit, KeyboardType.OTHER);
            // The mobile field gets the numeric layout; the other three fields use OTHER.
            keyboardManager.attach(mobileEdit, KeyboardType.NUMERIC);
            keyboardManager.setKeyboardListener(new KeyboardListener() {
                @Override
                public void onKey(int keyHeight) {
                    // Shifts the content so the focused field sits above the keyboard's height,
                    // with a 20dp gap below it.
                    int bottomSpace = UiUtils.dp2px(getContext(), 20);
                    AppHelper.adjustViewForKeyboard(getCurrentFocus(), true, keyHeight, contentLayout, Gravity.CENTER, bottomSpace);
                }

                @Override
                public void onClose() {
                    // Restores the content's centered position once the keyboard closes.
                    AppHelper.adjustViewForKeyboard(getCurrentFocus(), false, 0, contentLayout, Gravity.CENTER, 0);
                }
            });
            keyboardManager.createKeyboard();
        }
    }

    /**
     * 选择快递
     */
    public final void onExpressSelected(ExpressEntity expressEntity) {
        // A null pick leaves the previous express id and name unchanged.
        if (expressEntity == null) {
            return;
        }
        expressId = expressEntity.getId();
        viewBinder.setText(R.id.tv_express_name, expressEntity.getName());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Releasing here lets the next show build a fresh keyboard manager.
        if (keyboardManager != null) {
            keyboardManager.release();
            keyboardManager = null;
        }
    }

    private void onViewClicked(View v) {
        if (R.id.ll_express == v.getId()) {
            if (selectExpressDialog == null) {
                selectExpressDialog = new SelectExpressDialog(getContext());
            }
            // Passes the current expressId so the selector has the current choice; the chosen
            // entity comes back through onExpressSelected.
            selectExpressDialog.showExpresses(expressId, false, expressList, entity -> onExpressSelected(entity));
        } else if (R.id.tv_cancel == v.getId()) {
            dismiss();
        } else if (R.id.tv_submit == v.getId()) {
            // A submit by the user carries no extra data; only the merge flow passes a map.
            submit(null);
        }
    }

    /**
     * 提交编辑参数
     */
    public final void submit(Map<String, Object> dataMap) {
        Map<String, Object> params = collectEditParams(dataMap);
        // A null map means validation failed or there is no entity, so the listener is not called;
        // an empty map, meaning nothing changed, still reaches it.
        if (params != null && clickListener != null) {
            clickListener.onResult(params);
        }
    }

    /**
     * 收集编辑参数
     */
    @Nullable
    public final Map<String, Object> collectEditParams(Map<String, Object> dataMap) {
        // A null Editable is treated as empty text, so the empty check below catches it.
        String number = numberEdit.getText() == null ? "" : numberEdit.getText().toString();
        if (TextUtils.isEmpty(number)) {
            ToasterHelper.showInfo("编号不能为空");
            return null;
        }
        String waybillNo = waybillNoEdit.getText() == null ? "" : waybillNoEdit.getText().toString();
        if (TextUtils.isEmpty(waybillNo)) {
            ToasterHelper.showInfo("运单号不能为空");
            return null;
        }
        String mobile = mobileEdit.getText() == null ? "" : mobileEdit.getText().toString();
        // Number and waybill only need to be non-empty, and the mobile must pass
        // RegexUtils.isValidMobile; the shelf number may be empty.
        if (!RegexUtils.isValidMobile(mobile)) {
            ToasterHelper.showInfo("手机号格式不正确");
            return null;
        }
        // Without an entity there is no id to edit, so this returns null without a toast.
        if (stockEntity == null) {
            return null;
        }
        String shelfNo = shelfNoEdit.getText() == null ? "" : shelfNoEdit.getText().toString();
        Map<String, Object> params = new HashMap<>();
        int id = 0;
        int eid = 0;
        // Each field is added only when it differs from the entity's value; for example, an entity
        // number "A1" left as "A1" is omitted, while editing it to "A2" adds number="A2".
        if (stockEntity instanceof StockDetailEntity) {
            StockDetailEntity detailEntity = (StockDetailEntity) stockEntity;
            id = detailEntity.getId();
            eid = detailEntity.getEid();
            if (!shelfNo.equals(detailEntity.getShelfNo())) {
                params.put("shelfNo", shelfNo);
            }
            if (!number.equals(detailEntity.getNumber())) {
                params.put("number", number);
            }
            if (!waybillNo.equals((detailEntity.getWaybillNo()))) {
                params.put("waybillNo", waybillNo);
            }
            if (!mobile.equals(detailEntity.getMobile())) {
                params.put("mobile", mobile);
            }
        } else if (stockEntity instanceof StockInEntity) {
            StockInEntity stockInEntity = (StockInEntity) stockEntity;
            id = stockInEntity.getId();
            eid = stockInEntity.getEid();
            if (!shelfNo.equals(stockInEntity.getShelfNo())) {
                params.put("shelfNo", shelfNo);
            }
            if (!number.equals(stockInEntity.getNumber())) {
                params.put("number", number);
            }
            if (!waybillNo.equals((stockInEntity.getWaybillNo()))) {
                params.put("waybillNo", waybillNo);
            }
            if (!mobile.equals(stockInEntity.getMobile())) {
                params.put("mobile", mobile);
            }
        }
        // The express is sent only when the user picked one and it differs: with an entity eid of
        // 5, picking 5 adds nothing, and picking 7 adds eid=7.
        if (expressId > 0 && expressId != eid) {
            params.put("eid", expressId);
        }
        //没有任何更改,跳过操作
        if (params.isEmpty()) {
            // This map has no id and no flags, and submit still hands it to the listener.
            return params;
        }
        // The id and both skip flags are added only when at least one field changed.
        params.put("id", id);
        //是否跳过重单提示
        params.put("skipTipSendNoRep", skipSendNoRepTip);
        //是否跳过合单提示
        params.put("skipTipMulPackMerge", skipMulPackMergeTip);
        if (dataMap != null) {
            // Added last, so dataMap keys overwrite the edited values; in the merge flow, the
            // reply's shelfNo and number replace what the user typed.
            params.putAll(dataMap);
        }
        return params;
    }

    /**
     * 处理提交结果
     */
    @SuppressWarnings("ConstantConditions")
    public void handleSubmitResult(HttpResult<StockInEntity> stockBindResult) {
        // Only the two tip codes are handled here; any other code shows an error toast with that
        // code.
        if (stockBindResult.getCode() == ErrorCodeEnum.SENDNO_REP_TIP.getCode()) {
            DialogUtils.showTitledDialog(getContext(), null, stockBindResult.getMsg(), "我知道了",
                    "去修改", DialogUtils.DialogStyle.BLUE_WHITE_CENTER, () -> {
                        // "我知道了" resubmits with the duplicate tip skipped; "去修改" returns the
                        // user to the number field.
                        focusNumberEdit();
                    }, () -> {
                        submitIgnoringSendNoRep();
                    });
        } else if (stockBindResult.getCode() == ErrorCodeEnum.MUL_PACK_TIP_MERGE.getCode()) {
            // The merge prompt needs the reply's send number, shelf number and number, so a reply
            // without data just closes the dialog.
            if (stockBindResult.getData() == null) {
                dismiss();
                return;
            }
            // A new merge dialog is built each time; its callback receives the boolean mergeSendNo
            // choice.
            MergeSendNoDialog mergeSendNoDialog = new MergeSendNoDialog(getContext());
            mergeSendNoDialog.showWithSendNo(stockBindResult.getData().getSendNo(), (mergeSendNo) -> {
                submitMergeResult(stockBindResult, mergeSendNo);
            });
        } else {
            ToasterHelper.showError("暂未处理->" + stockBindResult.getCode());
        }
    }

    /**
     * 忽略重单提示
     */
    private void submitIgnoringSendNoRep() {
        //直接确定，忽略重单
        skipSendNoRepTip = true;
        // The flag is not cleared afterward, so later submits from this dialog also send
        // skipTipSendNoRep as true.
        submit(null);
    }

    /**
     * 提交合单结果
     */
    @SuppressWarnings("ConstantConditions")
    private void submitMergeResult(HttpResult<StockInEntity> stockBindResult, boolean mergeSendNo) {
        // getData was checked for null in handleSubmitResult before the merge dialog could call
        // this.
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("mergeSendNo", mergeSendNo);
        dataMap.put("shelfNo", stockBindResult.getData().getShelfNo());
        dataMap.put("number", stockBindResult.getData().getNumber());
        // Set before resubmitting so the request asks the server to skip the merge tip.
        skipMulPackMergeTip = true;
        submit(dataMap);
    }

    /**
     * 显示-库存详情
     */
    public void showForDetail(StockDetailEntity stockEntity, OnClickListener listener) {
        // Shows the dialog only when it is hidden, so a call on a visible dialog just refills it.
        if (!isShowing()) {
            show();
        }
        // A null entity keeps the previous entity and field text, but the listener is still
        // replaced and the keyboard set up.
        if (stockEntity != null) {
            this.stockEntity = stockEntity;
            expressId = -1;
            viewBinder.setText(R.id.et_shelf_no, stockEntity.getShelfNo());
            viewBinder.setText(R.id.et_number, stockEntity.getNumber());
            viewBinder.setText(R.id.et_waybill_no, stockEntity.getWaybillNo());
            viewBinder.setText(R.id.et_mobile, stockEntity.getMobile());
            viewBinder.setText(R.id.tv_express_name, stockEntity.getExpressName());
        }
        //点击确认时，直接处理重单、合单业务
        skipSendNoRepTip = true;
        skipMulPackMergeTip = true;
        this.clickListener = listener;
        initKeyboard();
    }

    /**
     * 显示-入库信息
     */
    public void showForStockIn(StockInEntity stockEntity, OnClickListener listener) {
        if (!isShowing()) {
            show();
        }
        if (stockEntity != null) {
            this.stockEntity = stockEntity;
            expressId = -1;
            viewBinder.setText(R.id.et_shelf_no, stockEntity.getShelfNo());
            viewBinder.setText(R.id.et_number, stockEntity.getNumber());
            viewBinder.setText(R.id.et_waybill_no, stockEntity.getWaybillNo());
            viewBinder.setText(R.id.et_mobile, stockEntity.getMobile());
            viewBinder.setText(R.id.tv_express_name, stockEntity.getExpressName());
        }
        // Unlike showForDetail, the skip flags are not set here, so they are false on a new dialog
        // and the server's tips can come back.
        this.clickListener = listener;
        initKeyboard();
    }

    private void focusNumberEdit() {
        // Puts focus back on the number field after the repeat-number prompt.
        CommonHelper.setEditTextFocus(numberEdit, true);
    }

    /**
     * Receives the map from collectEditParams: the changed fields plus id and the skip flags, or
     * an empty map when nothing changed.
     */
    public interface OnClickListener {

        /**
         * 编辑结果
         */
        void onResult(Map<String, Object> dataMap);
    }
}
