/*
 * A form for creating a sub-admin account or editing one, chosen by the op type in the intent,
 * which defaults to ADD when absent. initView sets the title and button text and, for EDIT, fills
 * the disabled username field and the nickname from the passed account. initListener wires
 * throttled clicks, the password visibility checkbox, and text watchers that enable submit only
 * when both the username and password rules pass. onSubmitClick hands the field texts to the view
 * model, and the op type it reports, observed in initData, closes the screen.
 */
package com.renrobex.mine.ui.account;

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
import com.renrobex.base.request.entity.account.SubAccountListEntity;
import com.renrobex.base.utils.RegexUtils;
import com.renrobex.mine.R;
import com.renrobex.mine.databinding.ActivitySubAdminCreateEditBinding;
import com.renrobex.mine.viewmodel.account.SubAdminCreateEditViewModel;
import com.pelvaren.custom.utils.CompatUtils;

import java.util.concurrent.TimeUnit;

/**
 * 创建或编辑副账号
 */
@Route(path = "/mine/account/subAdminCreateEdit")
public class SubAdminCreateEditActivity extends BaseActivity<ActivitySubAdminCreateEditBinding, SubAdminCreateEditViewModel> {
    /**
     * 操作类别
     */
    public Enums.OpType opType;

    /**
     * 账号信息
     */
    public SubAccountListEntity.AccountEntity accountEntity;

    /**
     * ADD closes through finishOk, while EDIT closes with a plain finish and sets no result here.
     */
    private void onOpTypeChanged(Enums.OpType opType) {
        if (Enums.OpType.ADD == opType) {
            // 创建
            finishOk();
        } else if (Enums.OpType.EDIT == opType) {
            // 编辑
            finish();
        }
    }

    private void onCancelClick(Object o) throws Exception {
        finish();
    }

    private void onSubmitClick(Object o) throws Exception {
        // Text from remarkEdit is sent as the username, nameEdit as the name and phoneEdit as the
        // password; a null Editable becomes null rather than an empty string.
        String username = binding.remarkEdit.getText() == null ? null : binding.remarkEdit.getText().toString();
        String name = binding.nameEdit.getText() == null ? null : binding.nameEdit.getText().toString();
        String password = binding.phoneEdit.getText() == null ? null : binding.phoneEdit.getText().toString();
        // ADD sends the username; EDIT sends the account id instead, since the username field is
        // disabled in that mode.
        if (Enums.OpType.ADD == opType) {
            getViewModel().createSubAdmin(username, name, password);
        } else if (Enums.OpType.EDIT == opType) {
            if (accountEntity == null) {
                return;
            }
            getViewModel().editSubAdmin(accountEntity.getId(), name, password);
        }
    }

    private void onPasswordVisibilityChanged(Boolean isChecked) throws Exception {
        // Checked shows the password as plain text; unchecked masks it again.
        binding.phoneEdit.setTransformationMethod(isChecked ?
                HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
    }

    private void onUsernameTextChanged(CharSequence text) throws Exception {
        boolean hasRemark = false;
        // The username needs at least 6 characters and must pass RegexUtils.isLetterAndDigit; for
        // example, abc123 has length 6 and is then checked by that rule.
        if (!TextUtils.isEmpty(text)) {
            hasRemark = text.length() >= 6 && RegexUtils.isLetterAndDigit(text);
        }
        // Each field's watcher also reads the other field, so submit reflects both fields
        // whichever one changed last.
        String mobile = AppHelper.getInputText(binding.phoneEdit);
        boolean hasPhone = false;
        if (!TextUtils.isEmpty(mobile)) {
            hasPhone = mobile.length() >= 6;
        }
        // Submit is enabled only when the username rule and the password rule (at least 6
        // characters) both hold.
        binding.submitButton.setEnabled(hasRemark && hasPhone);
    }

    /**
     * This mirrors onUsernameTextChanged with the roles swapped, so both paths give the same
     * enabled state.
     */
    private void onPasswordTextChanged(CharSequence text) throws Exception {
        String username = AppHelper.getInputText(binding.remarkEdit);
        boolean hasUsername = false;
        if (!TextUtils.isEmpty(username)) {
            hasUsername = username.length() >= 6 && RegexUtils.isLetterAndDigit(username);
        }
        boolean hasPhone = false;
        if (!TextUtils.isEmpty(text)) {
            hasPhone = text.length() >= 6;
        }
        binding.submitButton.setEnabled(hasUsername && hasPhone);
    }

    /**
     * The error is shown only when focus leaves the field; the minimum length and the letter-digit
     * rule match the username watcher.
     */
    private void onUsernameFocusChanged(View v, boolean hasFocus) {
        if (!hasFocus) {
            String username = AppHelper.getInputText(binding.remarkEdit);
            if (TextUtils.isEmpty(username) || username.length() < 6 || !RegexUtils.isLetterAndDigit(username)) {
                binding.remarkEdit.setError("6~16位字母(必须)+数字组合");
            }
        }
    }

    /**
     * When focus leaves the password field, an error is shown if it has fewer than 6 characters,
     * the same minimum the watchers use.
     */
    private void onPasswordFocusChanged(View v, boolean hasFocus) {
        if (!hasFocus) {
            String password = AppHelper.getInputText(binding.phoneEdit);
            if (TextUtils.isEmpty(password) || password.length() < 6) {
                binding.phoneEdit.setError("6~16位字登录密码");
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sub_admin_create_edit;
    }

    @Override
    public void initView() {
        super.initView();

        // A missing or unreadable extra falls back to ADD, so the screen opens as a create form.
        opType = CompatUtils.getSerializableExtraOrDefault(getIntent(),
                "INTENT_KEY_OP_TYPE", Enums.OpType.class, Enums.OpType.ADD);
        if (Enums.OpType.ADD == opType) {
            // 创建
            binding.toolbarInclude.titleText.setText("创建副管理员账号");
            binding.submitButton.setText("确认创建");
        } else if (Enums.OpType.EDIT == opType) {
            // 编辑
            binding.toolbarInclude.titleText.setText("编辑副管理员账号");
            binding.submitButton.setText("确认修改");
            // 账号不能编辑
            binding.remarkEdit.setEnabled(false);
            // 账号数据
            accountEntity = CompatUtils.getSerializableExtra(getIntent(),
                    "INTENT_KEY_ACCOUNT_DATA", SubAccountListEntity.AccountEntity.class);
            // With EDIT but no account extra, the fields stay empty and onSubmitClick returns
            // without calling the view model.
            if (accountEntity != null) {
                binding.remarkEdit.setText(accountEntity.getUsername());
                binding.nameEdit.setText(accountEntity.getNickname());
            }
        }

        // 其他数据
        binding.tvTitle.setText(getIntent().getStringExtra("INTENT_KEY_MOBILE"));
        // Focus listeners are set in initView, while the text watchers are set in initListener.
        binding.remarkEdit.setOnFocusChangeListener(this::onUsernameFocusChanged);
        binding.phoneEdit.setOnFocusChangeListener(this::onPasswordFocusChanged);
    }

    @Override
    public void initListener() {
        super.initListener();
        RxView.clicks(binding.toolbarInclude.backLayout)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onCancelClick);

        RxView.clicks(binding.submitButton)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onSubmitClick);

        // The checkbox stream has no throttle, so every toggle changes the password masking at
        // once.
        RxCompoundButton.checkedChanges(binding.checkBox)
                .as(bindLifecycle())
                .subscribe(this::onPasswordVisibilityChanged);

        // textChanges may emit the current text when subscribed, which sets the submit button's
        // first enabled state.
        RxTextView.textChanges(binding.remarkEdit)
                .as(bindLifecycle())
                .subscribe(this::onUsernameTextChanged);

        RxTextView.textChanges(binding.phoneEdit)
                .as(bindLifecycle())
                .subscribe(this::onPasswordTextChanged);
    }

    @Override
    public void initData() {
        super.initData();

        // The view model reports the result of a create or edit through this op type, and
        // onOpTypeChanged closes the screen.
        getViewModel().getOpType().observe(this, this::onOpTypeChanged);
    }
}
