package com.renrobex.mine;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.renrobex.base.utils.StorageUtils;
import com.renrobex.mine.ui.welfare.WelfareActivity;
import com.renrobex.mine.ui.welfare.WelfareExchangeActivity;
import com.renrobex.mine.ui.welfare.WelfareExchangeRecordActivity;
import com.renrobex.mine.ui.welfare.WelfareNewTaskActivity;
import com.selroren.main.Screens;
import com.selroren.main.Server;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * From the Mine tab's 福利中心: an exchange the points don't cover is refused; points earned by the
 * daily sign-in are exchanged for photos, which the record list shows; the new-user task opens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp")
public class WelfareTest {

    @Before
    public void setUp() throws Exception {
        Server.register(Server.start(), Server.newMobile(), "secret123");
        StorageUtils.saveUserAcceptProtocol(true);
    }

    private static void exchangeFirstReward(WelfareExchangeActivity exchange) throws Exception {
        Screens.tap(Screens.waitFor(exchange, "兑换100次拍照"), "兑换");
        Screens.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
    }

    @Test
    public void signInPointsAreExchangedForPhotos() throws Exception {
        Activity main = Screens.main();
        Screens.tap(main.getWindow().getDecorView(), "我的");
        Screens.tap(Screens.waitFor(main, "福利中心"), "福利中心");
        WelfareActivity welfare = Screens.next(WelfareActivity.class);
        View root = Screens.waitFor(welfare, "立即签到");
        Screens.shot(welfare, "welfare");

        Screens.tap(root, "积分兑换");
        WelfareExchangeActivity exchange = Screens.next(WelfareExchangeActivity.class);
        exchangeFirstReward(exchange);
        assertEquals("积分不足", Server.text(ShadowToast.getLatestToast().getView()));

        Screens.tap(root, "立即签到");
        Screens.waitFor(welfare, "已签到");
        assertEquals("10", welfare.binding.recordText.getText().toString());
        Screens.tap(root, "积分兑换");
        exchange = Screens.next(WelfareExchangeActivity.class);
        exchangeFirstReward(exchange);
        Screens.waitFor(exchange, "当前可兑换 0积分");
        Screens.shot(exchange, "welfare-exchange");

        Screens.tap(exchange.getWindow().getDecorView(), "兑换记录");
        Screens.waitFor(Screens.next(WelfareExchangeRecordActivity.class), "10积分兑换100次拍照");

        Screens.tap(root, "去完成");
        WelfareNewTaskActivity task = Screens.next(WelfareNewTaskActivity.class);
        Screens.tap(Screens.waitFor(task, "累计使用1天"), "累计使用1天");
        Server.idleUntil(() -> "10".contentEquals(task.binding.tvScore.getText()));
        Screens.shot(task, "welfare-task");
    }
}
