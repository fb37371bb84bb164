/*
 * Resets the password of one account passed in through the intent. There are two password fields,
 * and the save view is enabled only while both hold text. On save, the entries must match before
 * SubAccountPermissionViewModel.updateSubAccount is called with the account's id and username. An
 * EDIT operation type from the view model closes the screen through finishOk.
 */
package com.renrobex.mine.ui.account;

import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxCompoundButton;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.ToasterHelper;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.entity.account.SubAccountListEntity;
import com.renrobex.mine.R;
import com.renrobex.mine.databinding.ActivityAccountResetPwdBinding;
import com.renrobex.mine.viewmodel.account.SubAccountPermissionViewModel;
import com.pelvaren.custom.utils.CompatUtils;

import java.util.concurrent.TimeUnit;

@Route(path = "/mine/account/resetPwd")
public class ResetPasswordActivity extends BaseActivity<ActivityAccountResetPwdBinding, SubAccountPermissionViewModel> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_reset_pwd;
    }

    @Override
    public void initData() {
        super.initData();
        // If the extra is missing or cannot be read, account stays null and save then does
        // nothing.
        account = CompatUtils.getSerializableExtra(getIntent(), "INTENT_KEY_ACCOUNT_DATA", SubAccountListEntity.AccountEntity.class);
        getViewModel().getOpType().observe(this, opType -> handleOpType(opType));
    }

    @Override
    public void initListener() {
        super.initListener();
        // Taps within 800 ms of an accepted tap are dropped, so one update request is sent per
        // quick double tap.
        RxView.clicks(binding.includeTitle.backLayout).throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle()).subscribe(this::onBackClick);
        RxView.clicks(binding.saveView).throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle()).subscribe(this::onSaveClick);
        // The checkbox changes only the confirm field's masking; the new password field keeps its
        // own input type.
        RxCompoundButton.checkedChanges(binding.cbShowPassword).as(bindLifecycle()).subscribe(this::togglePasswordVisibility);
        // Each stream checks its own text and reads the other field, and the initial emission on
        // subscribe disables save until both fields hold text.
        RxTextView.textChanges(binding.etNewPassword).as(bindLifecycle()).subscribe(this::onPasswordTextChanged);
        RxTextView.textChanges(binding.etConfirmPassword).as(bindLifecycle()).subscribe(this::onConfirmTextChanged);
    }

    @Override
    public void initView() {
        super.initView();
        binding.includeTitle.titleText.setText("重置密码");
    }

    private void onBackClick(Object obj) throws Exception {
        finish();
    }

    /**
     * This is set once in initData and read on each save.
     */
    public SubAccountListEntity.AccountEntity account;

    private void handleOpType(Enums.OpType opType) {
        // Only EDIT closes the screen, so other operation types from the shared view model are
        // ignored here.
        if (Enums.OpType.EDIT == opType) {
            finishOk();
        }
    }

    private void onSaveClick(Object obj) throws Exception {
        // A null account makes save return silently, with no message to the user.
        if (account == null) {
            return;
        }
        String newPwd = binding.etNewPassword.getText() == null ? null : binding.etNewPassword.getText().toString();
        String confirmPwd = binding.etConfirmPassword.getText() == null ? null : binding.etConfirmPassword.getText().toString();
        // TextUtils.equals also treats two nulls as equal. For example, "abc123" and "abc124" show
        // the mismatch toast and stop the save.
        if (!TextUtils.equals(newPwd, confirmPwd)) {
            ToasterHelper.showBlack("两次输入的密码不一致");
            return;
        }
        // The account keeps its user number; the new password is sent as typed. The two entries
        // must match, but whether they meet a length is not checked here.
        getViewModel().updateSubAccount(account.getId(), account.getUsername(), newPwd);
    }

    private void togglePasswordVisibility(Boolean open) throws Exception {
        binding.etConfirmPassword.setTransformationMethod(open ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
    }

    private void onPasswordTextChanged(CharSequence sequence) throws Exception {
        // Empty means null or length 0, so any single character in both fields enables save.
        binding.saveView.setEnabled(!TextUtils.isEmpty(sequence) && !TextUtils.isEmpty(binding.etConfirmPassword.getText()));
    }

    private void onConfirmTextChanged(CharSequence sequence) throws Exception {
        binding.saveView.setEnabled(!TextUtils.isEmpty(sequence) && !TextUtils.isEmpty(binding.etNewPassword.getText()));
    }
}
