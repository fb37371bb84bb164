/*
 * Runs a form that creates an employee account from a username, nickname, mobile number,
 * verification code and password, and hands each request to EmployeeCreateViewModel. Text streams
 * check the username and password as they change and switch the submit view on or off, while
 * leaving a field shows an error hint on it. When the view model reports a created result of true,
 * the code button starts a 60-second countdown. An ADD operation type from the view model closes
 * the screen through finishOk. The submit view's enabled state is shared: two handlers write it,
 * and the last one to fire decides it.
 */
package com.renrobex.mine.ui.account;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxCompoundButton;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.renrobex.base.AppHelper;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.utils.RegexUtils;
import com.renrobex.mine.R;
import com.renrobex.mine.databinding.ActivityEmployeeCreateBinding;
import com.renrobex.mine.viewmodel.account.EmployeeCreateViewModel;
import com.pelvaren.custom.utils.CompatUtils;
import com.pelvaren.custom.utils.CountDownViewUtil;

import java.util.concurrent.TimeUnit;

/**
 * 创建员工账号
 */

@Route(path = "/mine/account/employeeCreate")
public class EmployeeCreateActivity extends BaseActivity<ActivityEmployeeCreateBinding, EmployeeCreateViewModel> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_employee_create;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        super.initData();
        // Both observers react to view model results, so the countdown and closing the screen
        // happen only after the view model answers, not when the user taps.
        getViewModel().getCreated().observe(this, create -> startCountDown(create));
        getViewModel().getOpType().observe(this, opType -> handleOpType(opType));
    }

    private void startCountDown(Boolean create) {
        // A value of false leaves the code button as it is, so a failed send can be retried at
        // once.
        if (create) {
            // Each tick passes the seconds left to updateCountDownText, which resets the button
            // when the count reaches 0.
            CountDownViewUtil.startCountDown(this, 60, binding.tvGetVerifyCode, this::updateCountDownText);
        }
    }

    private void handleOpType(Enums.OpType opType) {
        // Only ADD closes the screen; any other operation type leaves the form open.
        if (Enums.OpType.ADD == opType) {
            finishOk();
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        // throttleFirst passes the first tap and drops any taps in the next 800 ms, so a quick
        // double tap sends one request.
        RxView.clicks(binding.toolbar.backLayout).throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle()).subscribe(this::onBackClick);
        RxView.clicks(binding.tvGetVerifyCode).throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle()).subscribe(this::onGetCodeClick);
        RxView.clicks(binding.tvSubmit).throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle()).subscribe(this::onSubmitClick);
        // RxBinding emits the current value on subscribe, so the submit state, the code row and
        // the password mask are all set once before the user types.
        RxCompoundButton.checkedChanges(binding.cbShowPassword).as(bindLifecycle()).subscribe(this::togglePasswordVisibility);
        // The username stream goes to onPasswordTextChanged and the password stream to
        // onConfirmPasswordChanged. Each handler reads the other field again, so the submit view
        // reflects both fields whichever one changed.
        RxTextView.textChanges(binding.etUsername).as(bindLifecycle()).subscribe(this::onPasswordTextChanged);
        RxTextView.textChanges(binding.etMobile).as(bindLifecycle()).subscribe(this::updateHintVisibility);
        RxTextView.textChanges(binding.etPassword).as(bindLifecycle()).subscribe(this::onConfirmPasswordChanged);
    }

    @Override
    public void initView() {
        super.initView();
        binding.toolbar.titleText.setText("创建员工账号");
        //account password
        binding.etUsername.setOnFocusChangeListener((v, hasFocus) -> onPasswordFocusChanged(v, hasFocus));
        binding.etPassword.setOnFocusChangeListener((v, hasFocus) -> onConfirmPasswordFocusChanged(v, hasFocus));
    }

    private void onBackClick(Object obj) throws Exception {
        finish();
    }

    /**
     * At 0 the button is reset. On other ticks the first one marks it selected and greys it, and
     * the isSelected check stops the colour being set again on every later tick.
     */
    private void updateCountDownText(int countDown) {
        if (countDown == 0) {
            binding.tvGetVerifyCode.setSelected(false);
            binding.tvGetVerifyCode.setTextColor(CompatUtils.getColorSafe(this, R.color.blue_main));
            binding.tvGetVerifyCode.setText("获取验证码");
        } else {
            if (!binding.tvGetVerifyCode.isSelected()) {
                binding.tvGetVerifyCode.setSelected(true);
                binding.tvGetVerifyCode.setTextColor(CompatUtils.getColorSafe(this, R.color.gray_B5B6B6));
            }
            binding.tvGetVerifyCode.setText("剩余 " + countDown + " 秒");
        }
    }

    private void onGetCodeClick(Object obj) throws Exception {
        // If the field has no Editable, a null mobile number is sent to the view model.
        String mobile = binding.etMobile.getText() == null ? null : binding.etMobile.getText().toString();
        getViewModel().sendVerifyCode(mobile);
    }

    private void onSubmitClick(Object obj) throws Exception {
        String account = binding.etUsername.getText() == null ? null : binding.etUsername.getText().toString();
        String nickname = binding.etNickname.getText() == null ? null : binding.etNickname.getText().toString();
        String mobile = binding.etMobile.getText() == null ? null : binding.etMobile.getText().toString();
        String code = binding.etVerifyCode.getText() == null ? null : binding.etVerifyCode.getText().toString();
        String pwd = binding.etPassword.getText() == null ? null : binding.etPassword.getText().toString();
        // The five raw strings are passed as read. Apart from the submit view's enabled state,
        // nothing here checks them.
        getViewModel().createEmployee(account, nickname, mobile, code, pwd);
    }

    private void updateHintVisibility(CharSequence charSequence) throws Exception {
        // The verification code row appears only while the text matches RegexUtils.isMobile; a
        // partly typed number hides it.
        binding.llVerifyCode.setVisibility(RegexUtils.isMobile(charSequence) ? View.VISIBLE : View.GONE);
    }

    private void togglePasswordVisibility(Boolean open) throws Exception {
        // Only the password field is toggled. A checked box shows plain text, and an unchecked box
        // masks it.
        binding.etPassword.setTransformationMethod(open ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
    }

    private void onPasswordTextChanged(CharSequence charSequence) throws Exception {
        boolean enable = true;
        // The username needs at least 6 characters and must pass isLetterAndDigit. For example,
        // "abc12" has length 5, so submit is disabled.
        if (TextUtils.isEmpty(charSequence) || charSequence.length() < 6 || !RegexUtils.isLetterAndDigit(charSequence)) {
            enable = false;
        }
        // The password is read from its field because this stream carries the username. It also
        // needs at least 6 characters.
        String newPwd = AppHelper.getEditTextString(binding.etPassword);
        if (TextUtils.isEmpty(newPwd) || newPwd.length() < 6) {
            enable = false;
        }
        binding.tvSubmit.setEnabled(enable);
    }

    private void onPasswordFocusChanged(View view, boolean hasFocus) {
        if (!hasFocus) {
            String account = AppHelper.getEditTextString(binding.etUsername);
            // The same username rule as the live check is applied when focus leaves the field, but
            // only a minimum length is tested here.
            if (TextUtils.isEmpty(account) || account.length() < 6 || !RegexUtils.isLetterAndDigit(account)) {
                binding.etUsername.setError("6~16位字母(必须)+数字组合");
            }
        }
    }

    private void onConfirmPasswordChanged(CharSequence charSequence) throws Exception {
        boolean enable = true;
        String account = AppHelper.getEditTextString(binding.etUsername);
        // This mirrors onPasswordTextChanged with the roles swapped: the username is read from its
        // field, and the emitted text is the password.
        if (TextUtils.isEmpty(account) || account.length() < 6 || !RegexUtils.isLetterAndDigit(account)) {
            enable = false;
        }
        if (TextUtils.isEmpty(charSequence) || charSequence.length() < 6) {
            enable = false;
        }
        binding.tvSubmit.setEnabled(enable);
    }

    private void onConfirmPasswordFocusChanged(View view, boolean hasFocus) {
        if (!hasFocus) {
            String pwd = AppHelper.getEditTextString(binding.etPassword);
            if (TextUtils.isEmpty(pwd) || pwd.length() < 6) {
                binding.etPassword.setError("6~16位字登录密码");
            }
        }
    }
}
