/*
 * Lets the user enter one or more waybill numbers, by typing or scanning, plus a remark, and
 * submits them as a waybill-number intercept through the view model. Text-change streams keep the
 * submit button enabled only while the number field is non-empty, and they keep the remark counter
 * current. Scan results come back through onActivityResult under request code 1280 and are added
 * to the number field on a new line. The screen closes with an OK result once the view model
 * reports an ADD operation.
 */
package com.renrobex.home.ui.intercept;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.ToasterHelper;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.utils.RegexUtils;
import com.renrobex.home.R;
import com.renrobex.home.databinding.ActivityInterceptWaybillNoBinding;
import com.renrobex.home.viewmodel.intercept.WaybillNoInterceptViewModel;
import com.pelvaren.architecture.router.XbdBundle;
import com.pelvaren.architecture.router.XbdRouter;

import java.util.concurrent.TimeUnit;

@Route(path = "/home/customerIntercept/waybillNo")
public class WaybillNoInterceptActivity extends BaseActivity<ActivityInterceptWaybillNoBinding, WaybillNoInterceptViewModel> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_intercept_waybill_no;
    }

    @Override
    public void initData() {
        super.initData();
        // The view model's operation result decides when the screen closes. Only an ADD outcome
        // calls finishOk; any other value is ignored and the screen stays open.
        getViewModel().getOpResult().observe(this, this::handleOpType);
    }

    private void handleOpType(Enums.OpType opType) {
        if (Enums.OpType.ADD == opType) {
            finishOk();
        }
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void initListener() {
        super.initListener();
        // Each click stream uses throttleFirst with 800 ms, so the first tap passes and any
        // further taps in the next 800 ms are dropped. This stops a double tap from closing twice,
        // opening two scanners or submitting twice.
        RxView.clicks(binding.titleBar.backLayout)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::closeActivity);

        RxView.clicks(binding.scanButton)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::openScanner);

        // Empty input disables submit, and one or more characters enable it. submitIntercept still
        // checks for empty text on its own.
        RxTextView.textChanges(binding.waybillNoInput)
                .as(bindLifecycle())
                .subscribe(this::updateSubmitState);

        RxTextView.textChanges(binding.remarkInput)
                .as(bindLifecycle())
                .subscribe(this::updateCountText);

        RxView.clicks(binding.submitButton)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::submitIntercept);
    }

    private void closeActivity(Object o) throws Exception {
        finish();
    }

    private void updateSubmitState(CharSequence charSequence) throws Exception {
        binding.submitButton.setEnabled(charSequence.length() > 0);
    }

    private void updateCountText(CharSequence charSequence) throws Exception {
        // Shows the remark length out of 50, so a 12-character remark reads 12/50. This counter
        // only reports the length; nothing here stops input past 50.
        binding.remarkCount.setText(String.format("%d/50", charSequence.length()));
    }

    @Override
    public void initView() {
        super.initView();
        binding.titleBar.titleText.setText("运单号拦截");
    }

    private void openScanner(Object o) throws Exception {
        XbdBundle bundle = new XbdBundle()
                .putInt("INTENT_KEY_SCAN_MODE", 0);
        // Request code 1280 must match the check in onActivityResult, or scanned codes will be
        // ignored.
        XbdRouter.forPath("/home/common/scan")
                .withBundle(bundle)
                .navigateForResult(this, 1280);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 1280 with non-null data is handled. A code that
        // fails RegexUtils.isWaybillNo shows a toast asking for a correct waybill number and
        // leaves the field unchanged.
        if (Activity.RESULT_OK == resultCode) {
            if (1280 == requestCode) {
                if (data != null) {
                    String barCode = data.getStringExtra("INTENT_KEY_BARCODE");
                    if (RegexUtils.isWaybillNo(barCode)) {
                        Editable editable = binding.waybillNoInput.getText();
                        String content;
                        if (editable == null) {
                            // The scanned code goes after a line break, so existing text A and
                            // scanned B become A, a new line, then B. The field therefore builds
                            // up one number per line.
                            content = String.format("%s\n%s", "", barCode);
                        } else {
                            content = String.format("%s\n%s", editable.toString(), barCode);
                        }
                        binding.waybillNoInput.setText(content);
                    } else {
                        ToasterHelper.showInfo("请扫描正确的运单号");
                    }
                }
            }
        }
    }

    private void submitIntercept(Object o) throws Exception {
        String content;
        Editable editable = binding.waybillNoInput.getText();
        if (editable == null) {
            content = "";
        } else {
            content = editable.toString();
        }
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // Line breaks and spaces both become commas, so the text A, new line, B space C is sent as
        // A,B,C.
        String waybillNo = content.replace("\n", ",").replace(" ", ",");
        String remark;
        editable = binding.remarkInput.getText();
        if (editable == null) {
            remark = "";
        } else {
            remark = editable.toString();
        }
        // A missing remark is sent as an empty string, not null.
        getViewModel().addWaybillIntercept(Enums.CustomInterceptType.WAYBILL_NO, waybillNo, remark);
    }
}
