/*
 * Screen for changing the user's mobile number with an SMS code. The send-code button passes the
 * typed number to the view model. When the view model reports the code as sent, a 60-second
 * countdown starts on the button. Submit sends the number and code for update. An EDIT result
 * writes the number into the stored user info and finishes with OK, which PersonInfoActivity
 * handles under request code 1.
 */
package com.renrobex.mine.ui.personinfo;

import android.annotation.SuppressLint;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.renrobex.base.AppHelper;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.entity.user.UserInfoEntity;
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.mine.R;
import com.renrobex.mine.databinding.ActivityUpdateMobileBinding;
import com.renrobex.mine.viewmodel.personinfo.UpdateMobileViewModel;
import com.pelvaren.custom.utils.CompatUtils;
import com.pelvaren.custom.utils.CountDownViewUtil;

import java.util.concurrent.TimeUnit;

@Route(path = "/mine/personInfo/updateUserMobile")
public class UpdateMobileActivity extends BaseActivity<ActivityUpdateMobileBinding, UpdateMobileViewModel> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_mobile;
    }

    @Override
    public void initView() {
        super.initView();
        binding.toolbarBinding.titleText.setText("更换手机号");
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        super.initData();

        // Both observers are registered here. Only a TRUE send result starts the countdown, and
        // only an EDIT result ends the screen. Other values are ignored.
        getViewModel().getCodeSent().observe(this, this::onCountdownStateChanged);
        getViewModel().getUpdateResult().observe(this, this::onOpTypeChanged);
    }

    @Override
    public void initListener() {
        super.initListener();

        RxView.clicks(binding.toolbarBinding.backLayout)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(o -> onBackClick(o));

        // 发送验证码
        RxView.clicks(binding.verifyCodeButton)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(o -> onSendCodeClick(o));

        // 提交
        RxView.clicks(binding.submitView)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(o -> onSubmitClick(o));
    }

    private void showCountdown(int time) {
        // The final tick of 0 re-enables the button look and shows the retry text.
        if (time == 0) {
            binding.verifyCodeButton.setSelected(false);
            binding.verifyCodeButton.setTextColor(CompatUtils.getColorSafe(this, R.color.blue_main));
            binding.verifyCodeButton.setText("重新获取");
        } else {
            // The selected state and gray color are set only on the first non-zero tick. Later
            // ticks just update the remaining-seconds text, for example 59 after 60.
            if (!binding.verifyCodeButton.isSelected()) {
                binding.verifyCodeButton.setSelected(true);
                binding.verifyCodeButton.setTextColor(CompatUtils.getColorSafe(this, R.color.gray_B5B6B6));
            }
            binding.verifyCodeButton.setText("剩余 " + (time) + " 秒");
        }
    }

    /**
     * 发送验证码
     */
    private void onSendCodeClick(Object o) throws Exception {
        String newMobile = AppHelper.getEditTextString(binding.contentEdit);
        getViewModel().sendVerifyCode(newMobile);
    }

    private void onSubmitClick(Object o) throws Exception {
        // The number is read with getTextEx here, while onSendCodeClick reads it through
        // AppHelper.getEditTextString.
        String newMobile = binding.contentEdit.getTextEx();
        String code = AppHelper.getEditTextString(binding.verifyCodeEdit);
        getViewModel().updateMobile(newMobile, code);
    }

    private void onCountdownStateChanged(Boolean sent) {
        if (Boolean.TRUE.equals(sent)) {
            // Each TRUE result starts a new 60-second countdown that calls showCountdown on every
            // tick.
            CountDownViewUtil.startCountDown(this, 60, binding.verifyCodeButton, this::showCountdown);
        }
    }

    private void onOpTypeChanged(Enums.OpType opType) {
        if (Enums.OpType.EDIT == opType) {
            UserInfoEntity entity = StorageUtils.getUserInfo();
            if (null != entity) {
                // The stored mobile is taken from the field's text at the moment the result
                // arrives, not from the value captured at submit time.
                entity.setMobile(binding.contentEdit.getTextEx());
                StorageUtils.saveUserInfo(entity);
            }
            finishOk();
        }
    }

    private void onBackClick(Object o) throws Exception {
        finish();
    }
}
