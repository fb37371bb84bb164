/*
 * Shows the outcome of identity verification. initView reads the token, input flag, error code
 * (default -1) and message from the intent. If there is no token, it shows the icon and
 * "message(code)" itself. If there is a token, initData asks the view model for an upload token,
 * and each result redraws the page through updateResult. initData reads fields that initView
 * fills, so it relies on initView running first; until then authToken is null and errorCode is 0.
 * Back button, confirm button and system back all leave through exitPage with finishOk.
 */
package com.renrobex.mine.ui.auth;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.activity.OnBackPressedCallback;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.request.entity.verify.UploadTokenEntity;
import com.renrobex.base.utils.RxUtils;
import com.renrobex.mine.R;
import com.renrobex.mine.databinding.ActivityAuthResultBinding;
import com.renrobex.mine.viewmodel.auth.AuthViewModel;

/**
 * 认证结果页面
 */
@Route(path = "/mine/auth/result")
public class AuthResultActivity extends BaseActivity<ActivityAuthResultBinding, AuthViewModel> {

    public String authToken;
    public boolean isInput;
    public int errorCode;
    public String errorMsg;

    @Override
    public int getLayoutId() {
        return R.layout.activity_auth_result;
    }

    @Override
    public void initData() {
        super.initData();

        // Success means error code 0 and is fixed once here; a missing extra gives -1, so it
        // counts as failure.
        final boolean success = errorCode == 0;
        getViewModel().getUploadToken().observe(this, u -> updateResult(success, u));

        // With no token nothing is fetched, and the text set in initView stays.
        if (!TextUtils.isEmpty(authToken))
            getViewModel().fetchUploadToken(authToken, errorCode);
    }

    @Override
    public void initListener() {
        super.initListener();

        RxUtils.throttleClick(this, binding.toolbar.backLayout, this::onBackClick);

        RxUtils.throttleClick(this, binding.tvSubmit, this::onConfirmClick);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView() {
        super.initView();

        binding.toolbar.titleText.setText("实名认证");

        authToken = getIntent().getStringExtra("INTENT_KEY_AUTH_BYTE_TOKEN");
        isInput = getIntent().getBooleanExtra("INTENT_KEY_AUTH_IS_INPUT", false);
        errorCode = getIntent().getIntExtra("INTENT_KEY_AUTH_ERROR_CODE", -1);
        errorMsg = getIntent().getStringExtra("INTENT_KEY_AUTH_ERROR_MSG");

        if (TextUtils.isEmpty(authToken)) {
            boolean success = errorCode == 0;
            binding.ivIcon.setBackgroundResource(success ? R.drawable.icon_success : R.drawable.icon_fail);
            // For example, message "超时" with code 5 shows "超时(5)".
            binding.tvReason.setText(errorMsg + "(" + errorCode + ")");
        }
    }

    private void onBackClick(Object obj) throws Exception {
        exitPage();
    }

    private void onConfirmClick(Object obj) throws Exception {
        exitPage();
    }

    @Override
    public void handleBackPress(OnBackPressedCallback onBackPressedCallback) {
        exitPage();
    }

    public final void exitPage() {
        finishOk();
    }

    private void updateResult(boolean success, UploadTokenEntity uploadToken) {
        binding.ivIcon.setBackgroundResource(success ? R.drawable.icon_success : R.drawable.icon_fail);
        final String success_msg = "您的身份信息已经认证通过";
        final String pending_msg = "您的身份信息已提交，请等待审核";
        // Failure shows "message(code)". Success shows the approved text when isInput is true and
        // the pending-review text otherwise. The remaining-attempts message is added only on
        // failure with a non-null upload token.
        binding.tvReason.setText(!success ? errorMsg + "(" + errorCode + ")" : isInput ? success_msg : pending_msg);

        //认证失败时显示剩余提示
        if (uploadToken != null && !success)
            binding.tvRemain.setText(uploadToken.getRemainingMessage());
    }
}
