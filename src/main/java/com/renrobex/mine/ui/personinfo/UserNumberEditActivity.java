/*
 * Screen for changing the username. initView shows the current username and, when the cached
 * mobile is valid, hands it to the view model and locks the mobile field. Typing a valid mobile
 * reveals the verification code area. Sending a code goes through the view model, whose codeSent
 * signal starts a 60-second countdown on the button. Submitting asks the view model to update. An
 * EDIT result writes the new username, blocks further changes, stamps the update time, persists
 * the entity and finishes with OK, which UserNumberActivity turns into its own OK finish.
 */
package com.renrobex.mine.ui.personinfo;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renrobex.base.AppHelper;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.entity.user.UserInfoEntity;
import com.renrobex.base.utils.RegexUtils;
import com.renrobex.base.utils.RxUtils;
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.mine.BR;
import com.renrobex.mine.R;
import com.renrobex.mine.databinding.ActivityUserNumberEditBinding;
import com.renrobex.mine.viewmodel.personinfo.UserNumberEditViewModel;
import com.pelvaren.custom.utils.CompatUtils;
import com.pelvaren.custom.utils.CountDownViewUtil;
import com.pelvaren.custom.utils.TimeUtils;

@Route(path = "/mine/personInfo/numberEdit")
public class UserNumberEditActivity extends BaseActivity<ActivityUserNumberEditBinding, UserNumberEditViewModel> {
    /**
     * Cached user entity. It stays null when nothing is stored, and submitting then does nothing.
     */
    public UserInfoEntity userInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_number_edit;
    }

    @Override
    public int onBindVariableId() {
        // Id of the layout variable through which the data binding exposes the view model.
        return BR.viewModel;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        super.initData();

        // A true value means the code was sent and starts the button countdown. A false value
        // leaves the button as it is.
        getViewModel().getCodeSent().observe(this, this::startCountdownIfSent);

        // Only an EDIT result leads to the local update in saveUserNumber.
        getViewModel().getUpdateResult().observe(this, this::saveUserNumber);
    }

    @Override
    public void initListener() {
        super.initListener();
        RxUtils.clicks(this, binding.toolbar.backLayout, this::onCloseClicked);
        RxUtils.textChanges(this, binding.firstNumberEdit, this::onMobileInputChanged);
        RxUtils.clicks(this, binding.verifyCodeButton, this::onSendCodeClicked);
        RxUtils.clicks(this, binding.submitButton, this::onCheckUsernameClicked);
    }

    @Override
    public void initView() {
        super.initView();
        binding.toolbar.titleText.setText("修改用户编号");

        // Validation runs when focus leaves the new username field, not on every keystroke.
        binding.secondNumberEdit.setOnFocusChangeListener((view, hasFocus) -> onUsernameFocusChanged(view, hasFocus));

        userInfo = StorageUtils.getUserInfo();
        if (userInfo != null) {
            binding.userNameText.setText(userInfo.getUsername());

            String mobileNumber = userInfo.getMobile();
            // Only a mobile that passes isMobile is preset and locked. Otherwise the field stays
            // editable for manual input.
            if (RegexUtils.isMobile(mobileNumber)) {
                getViewModel().setRegisteredMobile(mobileNumber);

                binding.firstNumberEdit.setEnabled(false);
            }
        }
    }

    /**
     * Renders one countdown tick on the code button. Zero marks the end and restores the button's
     * idle state.
     */
    private void showCountdown(int currentSecond) {
        if (0 == currentSecond) {
            binding.verifyCodeButton.setSelected(false);
            binding.verifyCodeButton.setTextColor(CompatUtils.getColorSafe(this, R.color.blue_main));
            binding.verifyCodeButton.setText("获取验证码");
        } else {
            // The selected state and grey colour are applied once, on the first tick, and later
            // ticks only change the label.
            if (!binding.verifyCodeButton.isSelected()) {
                binding.verifyCodeButton.setSelected(true);
                binding.verifyCodeButton.setTextColor(CompatUtils.getColorSafe(this, R.color.gray_B5B6B6));
            }

            // For example, 42 seconds left shows the label with 42 between the two words.
            binding.verifyCodeButton.setText("剩余 " + currentSecond + " 秒");
        }
    }

    private void startCountdownIfSent(Boolean sent) {
        if (sent) {
            // Starts at 60 on the code button and passes each tick's value to showCountdown.
            CountDownViewUtil.startCountDown(this, 60, binding.verifyCodeButton, this::showCountdown);
        }
    }

    private void onCloseClicked(Object event) throws Exception {
        finish();
    }

    private void onMobileInputChanged(CharSequence mobile) throws Exception {
        // The code area is shown only while the typed text is a valid mobile number and is hidden
        // again as soon as it is not.
        binding.verifyCodeLayout.setVisibility(RegexUtils.isMobile(mobile) ? View.VISIBLE : View.GONE);
    }

    private void onUsernameFocusChanged(View view, boolean hasFocus) {
        if (!hasFocus) {
            String text = AppHelper.getEditTextString(binding.secondNumberEdit);

            // Any one condition is enough to flag the field: empty text, fewer than 6 characters
            // (so "ab12" is flagged), or text that RegexUtils.isLetterAndDigit rejects.
            if (TextUtils.isEmpty(text) || text.length() < 6 || !RegexUtils.isLetterAndDigit(text)) {
                // Only sets an error message on the field. The entered text is left as it is.
                binding.secondNumberEdit.setError("6~16位字母(必须)+数字组合");
            }
        }
    }

    private void onSendCodeClicked(Object event) throws Exception {
        // Sends whatever the mobile field holds, including a preset and locked registered number.
        getViewModel().sendVerifyCode(AppHelper.getEditTextString(binding.firstNumberEdit));
    }

    private void onCheckUsernameClicked(Object event) throws Exception {
        // Without cached user info there is no username to send, so the tap is ignored.
        if (userInfo == null) return;

        getViewModel().updateNumber(userInfo.getUsername());
    }

    private void saveUserNumber(Enums.OpType opType) {
        if (Enums.OpType.EDIT == opType) {
            // The new username is read from the second field when the result arrives.
            userInfo.setUsername(AppHelper.getEditTextString(binding.secondNumberEdit));
            // Clearing the allow flag makes UserNumberActivity show the not-allowed layout on its
            // next load.
            userInfo.setAllowUpdateUserName(false);
            // The current time, formatted by TimeUtils, is stored as the moment of this change.
            userInfo.setUserNameUpdateTime(TimeUtils.formatTime(System.currentTimeMillis()));

            StorageUtils.saveUserInfo(userInfo);

            // The OK result is what lets UserNumberActivity's request code 1 branch finish that
            // screen too.
            finishOk();
        }
    }
}
