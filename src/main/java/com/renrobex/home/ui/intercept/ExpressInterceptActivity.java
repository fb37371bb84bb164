/*
 * Lets the user pick one express company and an optional remark, then saves them as an intercept
 * rule through the view model. Tapping the company row loads the company list via StorageUtils and
 * opens a selection dialog. The dialog's choice is stored in expressId and enables the submit
 * button. Submit sends expressId and the remark to addExpressIntercept. The page finishes itself
 * once the view model reports an ADD result.
 */
package com.renrobex.home.ui.intercept;

import android.annotation.SuppressLint;
import android.text.Editable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.entity.express.ExpressEntity;
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.home.R;
import com.renrobex.home.databinding.ActivityInterceptExpressBinding;
import com.renrobex.home.dialog.SelectExpressDialog;
import com.renrobex.home.viewmodel.intercept.ExpressInterceptViewModel;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 快递公司拦截页面。
 */
@Route(path = "/home/customerIntercept/express")
public class ExpressInterceptActivity extends BaseActivity<ActivityInterceptExpressBinding, ExpressInterceptViewModel> {
    /**
     * Stays -1 until a company is chosen. It is passed to the dialog as the current selection and
     * is sent unchanged on submit.
     */
    public int expressId = -1;

    /**
     * Dialog callback. The submit button is enabled only here, so it cannot become enabled before
     * some company has been chosen.
     */
    public final void onExpressSelected(ExpressEntity entity) {
        expressId = entity.getId();
        binding.expressName.setText(entity.getName());
        binding.submit.setEnabled(true);
    }

    /**
     * 订阅录入操作结果。
     */
    @Override
    public void initData() {
        super.initData();
        // Any op type other than ADD is ignored by handleOpType, so the page stays open for those.
        getViewModel().getOpResult().observe(this, this::handleOpType);
    }

    /**
     * 录入结果为新增时结束页面。
     */
    private void handleOpType(Enums.OpType opType) {
        if (Enums.OpType.ADD == opType) {
            finishOk();
        }
    }

    /**
     * 绑定快递公司选择、文本输入和提交按钮。
     */
    @SuppressLint("DefaultLocale")
    @Override
    public void initListener() {
        super.initListener();
        // 返回
        RxView.clicks(binding.includeToolbar.backLayout)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onBackClick);
        // 选择快递公司
        RxView.clicks(binding.expressLayout)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onSelectExpressClick);
        // 文本变化
        RxTextView.textChanges(binding.remarkInput)
                .as(bindLifecycle())
                .subscribe(this::onInputChanged);
        // 提交
        RxView.clicks(binding.submit)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::submitIntercept);
    }

    /**
     * 设置页面标题。
     */
    @Override
    public void initView() {
        super.initView();
        binding.includeToolbar.titleText.setText("快递公司拦截");
    }

    /**
     * 结束当前页面，返回上一级。
     */
    private void onBackClick(Object unused) throws Exception {
        finish();
    }

    /**
     * 加载快递公司列表，供挑选拦截目标。
     */
    private void onSelectExpressClick(Object unused) throws Exception {
        // The loader receives the view model and reports back through onExpressListLoaded with a
        // success flag and the list.
        StorageUtils.loadExpressList(getViewModel(), this::onExpressListLoaded);
    }

    /**
     * 快递公司列表加载成功后展示选择弹窗。
     */
    private void onExpressListLoaded(boolean success, List<ExpressEntity> expressList) {
        // A failed load shows nothing and leaves the current selection as it is.
        if (success) {
            // Passing expressId lets the dialog show the earlier choice; with -1 no company is
            // preselected.
            new SelectExpressDialog(this).showExpresses(expressId, false, expressList, this::onExpressSelected);
        }
    }

    /**
     * 同步备注输入框的字数提示。
     */
    private void onInputChanged(CharSequence input) throws Exception {
        // Shows the current length against 50, for example 12 typed characters give "12/50". The
        // limit is not enforced here, and the SuppressLint on initListener covers this locale-free
        // format call.
        binding.total.setText(String.format("%d/50", input.length()));
    }

    /**
     * 提交当前选择的快递公司拦截规则和备注文本。
     */
    private void submitIntercept(Object unused) throws Exception {
        Editable remarkEditable = binding.remarkInput.getText();
        // A null Editable is treated as an empty remark so the request always carries a string.
        String remark = remarkEditable == null ? "" : remarkEditable.toString();
        getViewModel().addExpressIntercept(expressId, remark);
    }

    /**
     * 返回拦截页面布局资源。
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_intercept_express;
    }
}
