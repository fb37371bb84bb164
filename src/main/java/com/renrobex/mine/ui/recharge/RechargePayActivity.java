/*
 * Confirms a chosen recharge package, lets the user pick WeChat or Alipay, and asks the view model
 * to create an order. The order data it gets back goes to the matching PayAPI call. initData reads
 * the goods type, the package and an optional target account from the intent, fills in the amounts
 * and observes the order result. initView preselects WeChat. The method field is shared state: the
 * selection handlers set it, onSubmitClick sends it to createOrder, and startPay switches on it
 * again when the order arrives. A successful payment returns RESULT_OK and closes the screen.
 */
package com.renrobex.mine.ui.recharge;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.renrobex.base.AppHelper;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.ToasterHelper;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.entity.recharge.CreateOrderEntity;
import com.renrobex.base.request.entity.recharge.RechargeListEntity;
import com.renrobex.base.utils.ConfigUtils;
import com.renrobex.mine.R;
import com.renrobex.mine.databinding.ActivityRechargePayBinding;
import com.renrobex.mine.viewmodel.recharge.RechargePayViewModel;
import com.pelvaren.custom.utils.CompatUtils;
import com.pelvaren.pay.OnPayListener;
import com.pelvaren.pay.PayAPI;
import com.pelvaren.pay.PayResultFailType;
import com.pelvaren.pay.alipay.AliPayReq;
import com.pelvaren.pay.wxapi.WechatPayReq;

import java.util.concurrent.TimeUnit;

@Route(path = "/mine/recharge/pay")
public class RechargePayActivity extends BaseActivity<ActivityRechargePayBinding, RechargePayViewModel> {

    /**
     * NONE when the intent has no goods type, in which case submitting does nothing.
     */
    public Enums.RechargeGoodsType goodsType;
    public RechargeListEntity.RechargeItemEntity goodsInfo;
    /**
     * initView replaces NONE with WX before any click can happen.
     */
    public Enums.RechargeMethod method = Enums.RechargeMethod.NONE;
    /**
     * Sent only for TO_OTHER orders; it is null when the intent has no account extra.
     */
    public String account;

    /**
     * A null order result is ignored, so no payment starts.
     */
    private void startPay(final CreateOrderEntity entity) {
        if (null == entity) {
            return;
        }

        // Reads method as it is now, not as it was when the order was requested. A payment option
        // tapped after submitting therefore changes which SDK gets the order data.
        switch (method) {
            case WX:
                final CreateOrderEntity.WxParams params = entity.getMap();
                // A WeChat order without its parameter map is dropped silently, with no toast.
                if (null == params) {
                    return;
                }

                // Each server field is copied one to one into the WeChat request.
                final WechatPayReq req = new WechatPayReq.Builder()
                        .activity(this)
                        .appId(params.getAppid())
                        .partnerId(params.getPartnerid())
                        .prepayId(params.getPrepayid())
                        .packageValue(params.getPackageStr())
                        .nonceStr(params.getNoncestr())
                        .timeStamp(params.getTimestamp())
                        .sign(params.getSign())
                        .build();

                PayAPI.wechatPay(req, new OnPayListener() {
                    @Override
                    public void onPaySuccess() {
                        ToasterHelper.showSuccess("支付成功");
                        // RESULT_OK together with finish lets RechargeMainActivity's
                        // onActivityResult reload the list.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onPayFailed(final PayResultFailType type) {
                        // A cancel gets an info toast and every other failure type gets an error
                        // toast. The screen stays open in both cases, so the user can submit
                        // again.
                        switch (type) {
                            case PAY_CANCEL:
                                ToasterHelper.showInfo("支付取消");
                                break;
                            default:
                                ToasterHelper.showError("支付失败");
                                break;
                        }
                    }
                });
                break;
            case ALIPAY:
                // Alipay takes the whole order as the single string from getResult.
                final AliPayReq aliPayReq = new AliPayReq.Builder()
                        .activity(this)
                        .orderInfo(entity.getResult())
                        .build();

                PayAPI.aliPay(aliPayReq, new OnPayListener() {
                    @Override
                    public void onPaySuccess() {
                        ToasterHelper.showSuccess("支付成功");
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onPayFailed(final PayResultFailType type) {
                        switch (type) {
                            case PAY_CANCEL:
                                ToasterHelper.showInfo("支付取消");
                                break;
                            default:
                                ToasterHelper.showError("支付失败");
                                break;
                        }
                    }
                });
                break;
            // NONE, or any other method, starts no payment.
            default:
                break;
        }
    }

    private void onBackClick(final Object obj) throws Exception {
        finish();
    }

    private void onWxSelected(final Object obj) throws Exception {
        // Both layouts are set each time, so only the option that matches method looks selected.
        binding.wechatLayout.setSelected(true);
        binding.alipayLayout.setSelected(false);
        method = Enums.RechargeMethod.WX;
    }

    private void onAlipaySelected(final Object obj) throws Exception {
        binding.wechatLayout.setSelected(false);
        binding.alipayLayout.setSelected(true);
        method = Enums.RechargeMethod.ALIPAY;
    }

    private void onSubmitClick(final Object obj) throws Exception {
        // Submitting does nothing without a package or with goods type NONE.
        if (null == goodsInfo || Enums.RechargeGoodsType.NONE == goodsType) {
            return;
        }

        switch (goodsType) {
            case BALANCE:
                // BALANCE sends false and a null account; TO_OTHER sends true and the account from
                // the intent.
                getViewModel().createOrder(goodsInfo.getId(), method, false, null);
                break;
            case TO_OTHER:
                getViewModel().createOrder(goodsInfo.getId(), method, true, account);
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {
        super.initData();

        // Falls back to NONE when the extra is missing.
        goodsType = CompatUtils.getSerializableExtraOrDefault(getIntent(), "INTENT_KEY_RECHARGE_GOODS_TYPE", Enums.RechargeGoodsType.class, Enums.RechargeGoodsType.NONE);
        goodsInfo = CompatUtils.getSerializableExtra(getIntent(), "INTENT_KEY_RECHARGE_GOODS_INFO", RechargeListEntity.RechargeItemEntity.class);
        account = getIntent().getStringExtra("INTENT_KEY_RECHARGE_ACCOUNT");

        if (null != goodsInfo) {
            final String moneyStr = AppHelper.formatScaleDown(goodsInfo.getMoney(), 2);
            binding.allAmountText.setText(String.format("¥%s", moneyStr));
            binding.payAmountText.setText(String.format("支付%s元", moneyStr));
            // The arrived amount is money plus gift money; for example, a 100 package with a 20
            // gift shows 120.
            final String payMoneyStr = AppHelper.formatScaleDown(goodsInfo.getMoney().add(goodsInfo.getGiftMoney()), 2);
            binding.payTotalText.setText(String.format("实际到账%s元", payMoneyStr));
        }

        // Each created order that the view model emits starts a payment through startPay.
        getViewModel().getCreateOrderResult().observe(this, this::startPay);
    }

    @Override
    public void initListener() {
        super.initListener();

        RxView.clicks(binding.toolbar.backLayout).throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycle()).subscribe(this::onBackClick);
        RxView.clicks(binding.wechatLayout).throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycle()).subscribe(this::onWxSelected);
        RxView.clicks(binding.alipayLayout).throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycle()).subscribe(this::onAlipaySelected);
        RxView.clicks(binding.submitButton).throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycle()).subscribe(this::onSubmitClick);
    }

    @Override
    public void initView() {
        super.initView();

        binding.toolbar.titleText.setText("支付");
        binding.tipsText.setText(ConfigUtils.getSmsRules());

        // WeChat is the default both on screen and in method, so submitting without tapping an
        // option pays by WeChat.
        binding.wechatLayout.setSelected(true);
        method = Enums.RechargeMethod.WX;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge_pay;
    }
}
