/*
 * Login screen that switches between password and verification-code modes, restores remembered
 * credentials and the terms-agreement flag from StorageUtils, and runs countdowns for SMS and
 * voice codes. The view model owns the form fields and the requests. The activity observes four of
 * its LiveData values (mode, SMS sent, voice sent, login result) and only adjusts views in
 * response. initView applies the stored mode directly and also pushes it to the view model, so
 * switchLoginType may run twice with the same value. That is harmless, because it only sets
 * visibility and fills empty fields. A successful login is passed to
 * AppCommonLogic.routeAfterLogin.
 */
package com.selroren.main.ui.login;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxCompoundButton;
import com.renrobex.base.AppCommonLogic;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.entity.login.LoginEntity;
import com.renrobex.base.router.service.MainService;
import com.renrobex.base.router.service.MineService;
import com.renrobex.base.utils.RegexUtils;
import com.renrobex.base.utils.StorageUtils;
import com.pelvaren.architecture.router.XbdRouter;
import com.pelvaren.custom.utils.CountDownViewUtil;
import com.selroren.main.BR;
import com.selroren.main.R;
import com.selroren.main.databinding.ActivityLoginBinding;
import com.selroren.main.viewmodel.LoginViewModel;

import java.util.concurrent.TimeUnit;

@Route(path = "/main/login")
public class LoginActivity extends BaseActivity<ActivityLoginBinding, LoginViewModel> {

    /**
     * Set only in initView from storage. Later mode changes go through the view model's LiveData
     * and do not update this field.
     */
    public Enums.LoginType loginType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Called after super.onCreate so the bar styling applies to the window the base class has
        // already prepared.
        ImmersionBar.with(this).transparentStatusBar().init();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        super.initData();

        // Every mode change reported by the view model re-runs switchLoginType, which swaps the
        // visible input block.
        getViewModel().getLoginType().observe(this, this::switchLoginType);
        // Each true emission starts a fresh 60-second countdown on the SMS button.
        getViewModel().getCodeSmsSent().observe(this, this::startSmsCountdown);
        getViewModel().getCodeVoiceSent().observe(this, this::startVoiceCountdown);
        // The login result is only forwarded. Deciding where to go next is AppCommonLogic's job.
        getViewModel().getLoginResult().observe(this, this::onLoginSuccess);
    }

    @Override
    public void initListener() {
        super.initListener();

        RxView.clicks(binding.tvRegister).throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(LoginActivity::openRegister);

        // RxBinding's checkedChanges emits the current state on subscription, so the password
        // field's transformation is applied immediately, not just on the first toggle.
        RxCompoundButton.checkedChanges(binding.cbShowPassword).as(bindLifecycle())
                .subscribe(this::togglePasswordVisibility);
        // Because of that initial emission, the stored remember-password flag is rewritten on
        // every screen setup, and after that on every change.
        RxCompoundButton.checkedChanges(binding.cbLoginRememberPwd).as(bindLifecycle())
                .subscribe(StorageUtils::saveRememberPassword);
        RxView.clicks(binding.tvForgetPwd).throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::navigateForgetPassword);
        RxView.clicks(binding.tvGetVerifyCode).throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onSendSmsClicked);
        RxView.clicks(binding.tvVoiceVerifyCode2).throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onVoiceCodeClicked);
        // Not throttled, so every tap flips the agreement state. Two quick taps therefore cancel
        // each other out.
        RxView.clicks(binding.llAcceptProtocol).as(bindLifecycle())
                .subscribe(this::onRememberPwdToggled);
        RxView.clicks(binding.tvLookProtocolUser).throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::openUserAgreement);
        RxView.clicks(binding.tvLookProtocol).throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::openPrivacyPolicy);
    }

    @Override
    public void initView() {
        super.initView();

        loginType = StorageUtils.getLoginType();
        switchLoginType(loginType);
        // Setting the mode on the view model makes the LiveData observer call switchLoginType
        // again with the same value.
        getViewModel().setLoginType(loginType);

        boolean rememberPwd = StorageUtils.isRememberPassword();
        binding.cbLoginRememberPwd.setChecked(rememberPwd);
        // Credentials are restored only when remembering is on. Otherwise the view model's fields
        // are left as they are.
        if (rememberPwd) {
            String loginName = StorageUtils.getUserLoginName();
            getViewModel().setLoginName(loginName);

            // 尝试填充手机号
            if (RegexUtils.isMobile(loginName)) {
                getViewModel().setMobile(loginName);
            }

            // The stored password is restored into the view model as is. It stays masked until
            // cbShowPassword is checked.
            String psw = StorageUtils.getUserPassword();
            getViewModel().setPassword(psw);
        }

        boolean agreeTerms = StorageUtils.isAgreeTerms();
        // The layout's selected state doubles as the agreement flag. onRememberPwdToggled reads
        // and flips it.
        binding.llAcceptProtocol.setSelected(agreeTerms);
        getViewModel().setAgreementChecked(agreeTerms);
    }

    public final void switchLoginType(Enums.LoginType type) {
        // In password mode the mobile number is copied into the login name only when the login
        // name is empty. A number typed in code mode therefore carries over, but an existing login
        // name is never overwritten.
        if (type == Enums.LoginType.PASSWORD) {
            String loginName = getViewModel().getLoginName();
            String mobile = getViewModel().getMobile();

            if (TextUtils.isEmpty(loginName) && !TextUtils.isEmpty(mobile)) {
                getViewModel().setLoginName(mobile);
            }

            binding.llLoginVerifyCode.setVisibility(View.GONE);
            binding.llLoginPassword.setVisibility(View.VISIBLE);
        } else if (type == Enums.LoginType.VERIFY_CODE) {
            String loginName = getViewModel().getLoginName();
            String mobile = getViewModel().getMobile();

            if (!TextUtils.isEmpty(loginName)) {
                if (TextUtils.isEmpty(mobile) && RegexUtils.isMobile(loginName)) {
                    getViewModel().setMobile(loginName);
                }
            }

            binding.llLoginVerifyCode.setVisibility(View.VISIBLE);
            binding.llLoginPassword.setVisibility(View.GONE);
        }
    }

    /**
     * Static, so it can be used as a method reference without an instance. It opens the
     * registration screen by router path.
     */
    public static void openRegister(Object obj) throws Exception {
        XbdRouter.forPath("/main/register").navigate();
    }

    // --------- Helper methods ---------
    private void startSmsCountdown(Boolean started) {
        if (Boolean.TRUE.equals(started)) {
            // The countdown runs for 60 seconds on tvGetVerifyCode, and each tick is reported to
            // onSmsCountdownTick.
            CountDownViewUtil.startCountDown(this, 60, binding.tvGetVerifyCode,
                    seconds -> onSmsCountdownTick(seconds));
        }
    }

    private void onSmsCountdownTick(int seconds) {
        // At zero the button label goes back to the request text. Otherwise it shows the seconds
        // remaining.
        if (seconds == 0) {
            binding.tvGetVerifyCode.setText("获取验证码");
        } else {
            binding.tvGetVerifyCode.setText("剩余 " + seconds + " 秒");
        }
        // The voice-code option appears halfway through the 60-second SMS countdown, and only if
        // it is still INVISIBLE. If it is GONE or already visible, this tick leaves it alone.
        if (seconds == 30 && binding.llVoiceVerifyCode.getVisibility() == View.INVISIBLE) {
            binding.llVoiceVerifyCode.setVisibility(View.VISIBLE);
            binding.tvVoiceVerifyCode1.setText(getResources().getString(R.string.main_login_voice_verify_code_default));
            binding.tvVoiceVerifyCode2.setText(getResources().getString(R.string.main_login_voice_verify_code));
        }
    }

    private void startVoiceCountdown(Boolean started) {
        if (Boolean.TRUE.equals(started)) {
            CountDownViewUtil.startCountDown(this, 60, binding.tvVoiceVerifyCode2,
                    seconds -> onVoiceCountdownTick(seconds));
        }
    }

    private void onVoiceCountdownTick(int seconds) {
        // Every tick, including the last, sets the first voice label to the sent text. Only the
        // second label changes between the countdown and the re-request text.
        binding.tvVoiceVerifyCode1.setText(getResources().getString(R.string.main_login_voice_verify_code_sended));
        if (seconds == 0) {
            binding.tvVoiceVerifyCode2.setText(getResources().getString(R.string.main_login_verify_code_reget));
        } else {
            binding.tvVoiceVerifyCode2.setText(seconds + "秒");
        }
    }

    private void togglePasswordVisibility(Boolean isChecked) throws Exception {
        // Checked shows plain text through HideReturnsTransformationMethod. Unchecked masks the
        // input again.
        binding.etPassword.setTransformationMethod(Boolean.TRUE.equals(isChecked)
                ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
    }

    private void onLoginSuccess(LoginEntity loginEntity) {
        AppCommonLogic.routeAfterLogin(this, loginEntity);
    }

    // --------- UI actions ---------
    private void navigateForgetPassword(Object obj) throws Exception {
        MainService.openUpdatePwd(this, Enums.UpdatePwdType.FORGET_PWD, 1);
    }

    private void onSendSmsClicked(Object obj) throws Exception {
        getViewModel().sendVerifyCode(Enums.VerifyCodeMethod.CODE_SMS, Enums.VerifyCodeType.LOGIN);
    }

    private void onVoiceCodeClicked(Object obj) throws Exception {
        // Both voice labels are reset to their defaults right away. Once the view model reports
        // the code as sent, the countdown ticks overwrite them.
        getViewModel().sendVerifyCode(Enums.VerifyCodeMethod.CODE_VOICE, Enums.VerifyCodeType.LOGIN);
        binding.tvVoiceVerifyCode1.setText(getResources().getString(R.string.main_login_voice_verify_code_default));
        binding.tvVoiceVerifyCode2.setText(getResources().getString(R.string.main_login_voice_verify_code));
    }

    private void onRememberPwdToggled(Object obj) throws Exception {
        // The new state is the inverse of the layout's current selection. The view, the view model
        // and storage are updated together so they stay in step.
        boolean currentSelected = !binding.llAcceptProtocol.isSelected();
        binding.llAcceptProtocol.setSelected(currentSelected);
        getViewModel().setAgreementChecked(currentSelected);
        StorageUtils.saveAgreeTerms(currentSelected);
    }

    private void openUserAgreement(Object obj) throws Exception {
        // Opens the agreement in an in-app web page, with the given title shown on that page.
        MineService.openWebPage(
                LoginActivity.this, "https://terms.example/file/agreement.html", "用户协议");
    }

    private void openPrivacyPolicy(Object obj) throws Exception {
        MineService.openWebPage(
                LoginActivity.this, "https://terms.example/file/agreement.html", "隐私政策");
    }

}
