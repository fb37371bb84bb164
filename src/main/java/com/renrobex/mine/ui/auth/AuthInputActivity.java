/*
 * Collects an ID name and an 18-character ID number and submits them with AuthUtils.requestIdAuth
 * for real-name verification. The STS data needed for the request comes from the launching intent.
 * The page opens with a notice dialog. A submit passes only when STS data is present, the
 * agreement toggle is selected, the name is non-empty, the number has 18 characters and
 * AppHelper.isIdCardAgeValid accepts it. The request uses request code 528, and any activity
 * result with that code closes the page via finishOk.
 */
package com.renrobex.mine.ui.auth;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renrobex.base.AppHelper;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.ToasterHelper;
import com.renrobex.base.auth.AuthUtils;
import com.renrobex.base.request.entity.verify.VolAuthEntity;
import com.renrobex.base.router.service.MineService;
import com.renrobex.base.utils.DialogUtils;
import com.renrobex.base.utils.RxUtils;
import com.renrobex.mine.R;
import com.renrobex.mine.databinding.ActivityAuthInputBinding;
import com.pelvaren.architecture.base.mvvm.viewmodel.NoneViewModel;
import com.pelvaren.custom.utils.CompatUtils;

/**
 * 实名认证页面
 */
@Route(path = "/mine/auth/input")
public class AuthInputActivity extends BaseActivity<ActivityAuthInputBinding, NoneViewModel> {

    /**
     * Null when the intent lacks the extra; then onSubmitClick returns without any message.
     */
    public VolAuthEntity.VolAuthStsEntity stsData;

    @Override
    public int getLayoutId() {
        return R.layout.activity_auth_input;
    }

    @Override
    public void initData() {
        super.initData();
        stsData = CompatUtils.getSerializableExtra(getIntent(), "INTENT_KEY_HS_STS_DATA", VolAuthEntity.VolAuthStsEntity.class);
    }

    @Override
    public void initListener() {
        super.initListener();

        //返回
        RxUtils.throttleClick(this, binding.toolbar.backLayout, this::onBackClick);

        //同意协议/拒绝协议
        RxUtils.throttleClick(this, binding.llAcceptProtocol, this::toggleAgreement);

        //查看协议
        RxUtils.throttleClick(this, binding.tvLookProtocol, this::openAgreement);

        //提交
        RxUtils.throttleClick(this, binding.tvSubmit, this::onSubmitClick);
    }

    @Override
    public void initView() {
        super.initView();

        binding.toolbar.titleText.setText("实名认证");

        showRealNameNotice();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result for 528 closes the page, whatever its resultCode or data. The number must
        // match the one passed to requestIdAuth in onSubmitClick.
        if (requestCode == 528) {
            finishOk();
        }
    }

    private void onBackClick(Object obj) throws Exception {
        finish();
    }

    private void toggleAgreement(Object obj) throws Exception {
        // The layout's selected state is the agreement flag that onSubmitClick checks, and each
        // tap flips it.
        binding.llAcceptProtocol.setSelected(!binding.llAcceptProtocol.isSelected());
    }

    private void openAgreement(Object obj) throws Exception {
        MineService.openWebPage(this, "https://app.example/file/real_name_authentication_agreement.html", "实名认证服务协议");
    }

    private void onSubmitClick(Object obj) throws Exception {
        // Checks run in order and stop at the first failure. For example, with the agreement
        // accepted, a name filled in and a 17-character number, the length check shows its toast
        // and nothing is sent.
        if (stsData == null)
            return;

        if (!binding.llAcceptProtocol.isSelected()) {
            ToasterHelper.showBlack("请先阅读并接受协议");
            return;
        }

        String idName = AppHelper.getText(binding.etName);
        String idCard = AppHelper.getText(binding.etCardNumber);
        if (TextUtils.isEmpty(idName)) {
            ToasterHelper.showBlack("请输入身份证姓名");
            return;
        }

        // Only length is checked here; the number's content is judged by the age check below.
        if (TextUtils.isEmpty(idCard) || idCard.length() != 18) {
            ToasterHelper.showBlack("请输入18位身份证号码");
            return;
        }

        // An age failure shows a dialog rather than a toast and sends nothing.
        if (!AppHelper.isIdCardAgeValid(idCard)) {
            showAgeRestriction();
            return;
        }

        // The request code here is the 528 that onActivityResult waits for.
        AuthUtils.requestIdAuth(this, stsData, getViewModel(), idCard, idName, 528);
    }

    public final void showRealNameNotice() {
        String text = "    本人自愿实名认证，并保证实名认证后不会将账号出租、出借、转让他人使用，若出现发送虚假、违规、诈骗等违法信息，本人自愿承担法律责任。 ";
        // Called from initView, so the notice appears each time the view is set up, with a red
        // confirm colour.
        DialogUtils.showDialogWithConfirmColor(this, "重要提醒", text, null,
                "我已知晓", DialogUtils.DialogStyle.WHITE_BLUE_LEFT,
                AuthInputActivity::onNoticeConfirmed, null
                , false, CompatUtils.getColorSafe(this, R.color.red_F31804));
    }

    /**
     * Has no effect; it is the notice's confirm callback.
     */
    public static void onNoticeConfirmed() {
    }

    public final void showAgeRestriction() {
        String text = "    需年满18-65周岁用户实名认证，当前用户信息不满足条件，请换他人重新认证。";
        DialogUtils.showConfirmDialog(this, text, null,
                "我知道了",
                DialogUtils.DialogStyle.WHITE_BLUE_LEFT, AuthInputActivity::onAgeHintConfirmed, null);
    }

    public static void onAgeHintConfirmed() {
    }
}
