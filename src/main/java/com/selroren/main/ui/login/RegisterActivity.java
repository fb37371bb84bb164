/*
 * Registration screen. It takes a mobile number and verification code from the Intent as the
 * starting account, lets the user request a code with a 60-second countdown, pick an area type
 * from a dialog, and register once the agreement toggle is on. Form state and requests live in the
 * view model. The activity observes getRegisterSuccess, which here starts the code countdown, and
 * getRegisterResult, which routes onward through AppCommonLogic.routeAfterRegister. The agreement
 * flag is read from and saved to StorageUtils, the same keys the login screen uses, so toggling it
 * on one screen carries over to the other.
 */
package com.selroren.main.ui.login;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxCompoundButton;
import com.renrobex.base.AppCommonLogic;
import com.renrobex.base.AppHelper;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.ToasterHelper;
import com.renrobex.base.dialog.SelectAreaTypeDialog;
import com.renrobex.base.request.entity.login.RegisterEntity;
import com.renrobex.base.router.service.MineService;
import com.renrobex.base.utils.RxUtils;
import com.renrobex.base.utils.StorageUtils;
import com.pelvaren.custom.utils.CompatUtils;
import com.pelvaren.custom.utils.CountDownViewUtil;
import com.selroren.main.BR;
import com.selroren.main.R;
import com.selroren.main.databinding.ActivityRegisterBinding;
import com.selroren.main.viewmodel.RegisterViewModel;

import java.util.concurrent.TimeUnit;

@Route(path = "/main/register")
public class RegisterActivity extends BaseActivity<ActivityRegisterBinding, RegisterViewModel> {
    /**
     * Read from the Intent in initData and handed to the view model together with verifyCode as
     * the original account.
     */
    public String mobile;
    public String verifyCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        super.initData();
        mobile = CompatUtils.getSerializableExtra(getIntent(), "INTENT_KEY_MOBILE", String.class);
        verifyCode = CompatUtils.getSerializableExtra(getIntent(), "INTENT_KEY_VERIFYCODE", String.class);
        // Both values can be absent from the Intent. They are passed on unchanged, and the view
        // model handles a missing value.
        getViewModel().setOriginalAccount(mobile, verifyCode);
        getViewModel().getRegisterSuccess().observe(this, this::startCountdown);
        // 默认区域展示
        onAreaSelected("城区", 0);

        getViewModel().getRegisterResult().observe(this, this::onRegisterSuccess);
    }

    @Override
    public void initListener() {
        super.initListener();
        RxUtils.clickThrottle(this, binding.includeToolbar.backLayout, this::onBackClicked);
        RxView.clicks(binding.tvGetCode).throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onSendCodeClicked);
        RxCompoundButton.checkedChanges(binding.cbShowPassword).as(bindLifecycle())
                .subscribe(this::togglePasswordVisibility);
        // The area dialog is built anew on each accepted click, so no selection state survives
        // between openings.
        RxView.clicks(binding.layoutAreaType).throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::showAreaDialog);
        RxUtils.clickThrottle(this, binding.btnRegister, this::onRegisterClicked);
        RxUtils.click(this, binding.ivAgreement, this::onAgreementToggled);
        RxUtils.clickThrottle(this, binding.tvUserAgreement, this::openUserAgreement);
        RxUtils.clickThrottle(this, binding.tvPrivacyPolicy, this::openPrivacyPolicy);
    }

    @Override
    public void initView() {
        super.initView();
        binding.includeToolbar.titleText.setText("注册");
        binding.etPassword.setOnFocusChangeListener(this::validatePassword);
        boolean agreeTerms = StorageUtils.isAgreeTerms();
        // ivAgreement's selected state is the only agreement flag this screen checks before
        // registering.
        binding.ivAgreement.setSelected(agreeTerms);
    }

    /* ===================== 业务逻辑方法 ===================== */
    private void onCountdownTick(int seconds) {
        if (seconds == 0) {
            // At zero the button is unselected, turned back to the main colour and relabelled, so
            // it can be used again.
            binding.tvGetCode.setSelected(false);
            binding.tvGetCode.setTextColor(CompatUtils.getColorSafe(this, R.color.blue_main));
            binding.tvGetCode.setText("获取验证码");
        } else {
            // The colour changes only when the button is not yet selected, so the grey is applied
            // once on the first non-zero tick rather than every second.
            if (!binding.tvGetCode.isSelected()) {
                binding.tvGetCode.setSelected(true);
                binding.tvGetCode.setTextColor(CompatUtils.getColorSafe(this, R.color.gray_B5B6B6));
            }
            binding.tvGetCode.setText("剩余 " + seconds + " 秒");
        }
    }

    // 开启獲取驗證碼倒计時
    private void startCountdown(Boolean started) {
        if (started) {
            // Each start runs a 60-second countdown on tvGetCode and reports every tick to
            // onCountdownTick.
            CountDownViewUtil.startCountDown(this, 60, binding.tvGetCode,
                    seconds -> onCountdownTick(seconds));
        }
    }

    private void togglePasswordVisibility(Boolean isChecked) throws Exception {
        binding.etPassword.setTransformationMethod(Boolean.TRUE.equals(isChecked)
                ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
    }

    private void onRegisterSuccess(RegisterEntity registerEntity) {
        AppCommonLogic.routeAfterRegister(this, registerEntity);
    }

    /**
     * Public, so the area dialog's listener can call it. The display name and the numeric region
     * type always change together.
     */
    public final void onAreaSelected(String name, int regionType) {
        binding.tvAreaType.setText(name);
        getViewModel().setRegionType(regionType);
    }

    /* ===================== UI 事件处理 ===================== */
    private void onBackClicked(Object obj) throws Exception {
        finish();
    }

    private void onSendCodeClicked(Object obj) throws Exception {
        getViewModel().sendCode();
    }

    private void showAreaDialog(Object obj) throws Exception {
        SelectAreaTypeDialog dialog = new SelectAreaTypeDialog(this);
        dialog.setListener(this::onAreaSelected);
        dialog.show();
    }

    private void onRegisterClicked(Object obj) throws Exception {
        // Registration is blocked on the client until the agreement is accepted. The view model is
        // not called at all in that case.
        if (!binding.ivAgreement.isSelected()) {
            ToasterHelper.showBlack("请先阅读并接受协议");
            return;
        }
        getViewModel().register();
    }

    private void onAgreementToggled(Object obj) throws Exception {
        // register reads the view's selected state directly, so only the view and storage need
        // updating here.
        boolean agreeTerms = !binding.ivAgreement.isSelected();
        binding.ivAgreement.setSelected(agreeTerms);
        StorageUtils.saveAgreeTerms(agreeTerms);
    }

    private void openUserAgreement(Object obj) throws Exception {
        MineService.openWebPage(
                RegisterActivity.this, "https://terms.example/file/agreement.html", "用户协议");
    }

    private void openPrivacyPolicy(Object obj) throws Exception {
        MineService.openWebPage(
                RegisterActivity.this, "https://terms.example/file/agreement.html", "隐私政策");
    }

    private void validatePassword(View v, boolean hasFocus) {
        if (hasFocus) return;
        String pwd = AppHelper.getEditTextString(binding.etPassword);
        // Only a minimum of six characters is checked. For example, a five-character password gets
        // the error when the field loses focus.
        if (TextUtils.isEmpty(pwd) || pwd.length() < 6) {
            binding.etPassword.setError("6~16位");
        }
    }
}
