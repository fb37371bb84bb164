package com.renrobex.mine;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.renrobex.base.utils.StorageUtils;
import com.renrobex.mine.ui.recharge.RechargeMainActivity;
import com.renrobex.mine.ui.recharge.RechargePayActivity;
import com.renrobex.mine.ui.recharge.RechargeRecordActivity;
import com.renrobex.mine.ui.recharge.RechargeToOtherActivity;
import com.renrobex.mine.ui.recharge.UsageBillActivity;
import com.selroren.main.Screens;
import com.selroren.main.Server;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * From the Mine tab's balance: a package paid with Alipay leaves an unpaid order and the balance
 * unmoved (payments answer unpaid); recharging another account asks for the account; bills open.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp")
public class RechargeTest {

    @Before
    public void setUp() throws Exception {
        Server.register(Server.start(), Server.newMobile(), "secret123");
        StorageUtils.saveUserAcceptProtocol(true);
    }

    @Test
    public void rechargeStaysUnpaid() throws Exception {
        View mine = Screens.main().getWindow().getDecorView();
        Screens.tap(mine, "我的");
        Screens.tap(mine, "账户余额");
        RechargeMainActivity recharge = Screens.next(RechargeMainActivity.class);
        View root = Screens.waitFor(recharge, "300");
        Screens.tap(root, "立即充值");
        assertEquals("请选择充值套餐", Screens.toast());
        Screens.tap(root, "100");
        Screens.shot(recharge, "recharge");
        Thread.sleep(800); // the button takes one tap in 800 ms
        Screens.tap(root, "立即充值");

        RechargePayActivity pay = Screens.next(RechargePayActivity.class);
        View payRoot = pay.getWindow().getDecorView();
        Screens.tap(payRoot, "支付宝支付");
        Screens.shot(pay, "recharge-pay");
        Screens.tap(payRoot, "支付100.00元");

        Screens.tap(root, "充值记录");
        Screens.waitFor(Screens.next(RechargeRecordActivity.class), "未支付");
        assertEquals("0.000", recharge.binding.walletBalanceText.getText().toString());

        Screens.tap(root, "使用明细");
        Screens.shot(Screens.next(UsageBillActivity.class), "recharge-bill");

        Screens.tap(recharge.getWindow().getDecorView(), "为他人充值");
        RechargeToOtherActivity other = Screens.next(RechargeToOtherActivity.class);
        View otherRoot = Screens.waitFor(other, "100");
        Screens.tap(otherRoot, "立即充值");
        assertEquals("请输入充值账号", Screens.toast());
        Screens.shot(other, "recharge-other");
    }
}
