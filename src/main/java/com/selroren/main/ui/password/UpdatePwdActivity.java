package com.selroren.main.ui.password;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.widget.RxCompoundButton;
import com.pelvaren.custom.utils.CompatUtils;
import com.pelvaren.custom.utils.CountDownViewUtil;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.utils.RxUtils;
import com.selroren.main.BR;
import com.selroren.main.R;
import com.selroren.main.databinding.ActivityUpdatePwdBinding;
import com.selroren.main.viewmodel.UpdatePwdViewModel;

/**
 * 忘记密码/修改密码：短信验证码校验手机号后设置新密码
 */
@Route(path = "/main/updatePwd")
public class UpdatePwdActivity extends BaseActivity<ActivityUpdatePwdBinding, UpdatePwdViewModel> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_pwd;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initView() {
        super.initView();
        Enums.UpdatePwdType type = CompatUtils.getSerializableExtra(getIntent(), "INTENT_KEY_UPDATE_PWD_TYPE", Enums.UpdatePwdType.class);
        binding.includeToolbar.titleText.setText(type == Enums.UpdatePwdType.FORGET_PWD ? "忘记密码" : "修改密码");
    }

    @Override
    public void initData() {
        super.initData();
        getViewModel().getCodeSent().observe(this, this::startCountdown);
        getViewModel().getUpdateSuccess().observe(this, success -> finishOk());
    }

    @Override
    public void initListener() {
        super.initListener();
        RxUtils.clickThrottle(this, binding.includeToolbar.backLayout, this::onBackClicked);
        // 获取验证码
        RxUtils.clickThrottle(this, binding.lookProtocolText, this::onSendCodeClicked);
        RxCompoundButton.checkedChanges(binding.showPasswordCheck).as(bindLifecycle())
                .subscribe(this::togglePasswordVisibility);
    }

    private void onBackClicked(Object obj) throws Exception {
        finish();
    }

    private void onSendCodeClicked(Object obj) throws Exception {
        getViewModel().sendCode();
    }

    private void startCountdown(Boolean started) {
        if (Boolean.TRUE.equals(started)) {
            CountDownViewUtil.startCountDown(this, 60, binding.lookProtocolText, this::onCountdownTick);
        }
    }

    private void onCountdownTick(int seconds) {
        binding.lookProtocolText.setEnabled(seconds == 0);
        binding.lookProtocolText.setText(seconds == 0 ? "获取验证码" : "剩余 " + seconds + " 秒");
    }

    private void togglePasswordVisibility(Boolean isChecked) throws Exception {
        binding.confirmPasswordEdit.setTransformationMethod(Boolean.TRUE.equals(isChecked)
                ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
    }
}
