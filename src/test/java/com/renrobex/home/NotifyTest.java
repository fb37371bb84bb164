package com.renrobex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.renrobex.home.ui.notify.NotifyActivity;
import com.renrobex.home.ui.notify.NotifySetNotActivity;
import com.renrobex.home.ui.notify.NotifyStockActivity;
import com.selroren.main.Screens;
import com.selroren.main.Server;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The notify hub lists the not-notified parcel; 发送通知 asks for 通知设置 first (method, template,
 * signature); then a verified station's send shows the charge and is refused on an empty balance
 * (the stand-in's balance starts at 0); 设置不通知 moves the parcel to the 库存件不通知 list.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp") // a common phone's width: the title 库存未通知件 and the toolbar's words 搜索, 更多 side by side
public class NotifyTest {

    @Test
    public void notNotifiedParcelIsChargedRefusedAndSetNotToNotify() throws Exception {
        Server.register(Server.start(), Server.newMobile(), "secret123");
        Server.stockIn("YT2000001", "13900000021", "A-", 2, Notices.verifiedWithPosition());
        Notices.position("西门货架");
        NotifyActivity hub = Notices.openHub(Screens.main());
        View root = hub.getWindow().getDecorView();
        Screens.assertSeen(Screens.find(root, "账户余额"));
        Screens.assertSeen(Screens.find(root, "充值"));
        Screens.tap(root, "库存未通知件");
        NotifyStockActivity stock = Screens.next(NotifyStockActivity.class);
        View list = stock.getWindow().getDecorView();
        Server.idleUntil(() -> Screens.find(list, "YT2000001") != null);
        Screens.assertSeen(Screens.find(list, "西门货架")); // the positions' strip, the parcel's one picked
        Screens.shot(stock, "notify-stock");

        // With no setting yet, 发送通知 opens 通知设置 first; filled in and saved, it shows the charge.
        Screens.tap(list, "发送通知");
        Notices.fillSetting(stock);
        Screens.tap(list, "发送通知");
        Server.idleUntil(() -> Screens.find(Notices.lastWindow(), "通知计费") != null);
        View charge = Notices.lastWindow();
        Screens.shot(charge, "notify-charge");
        Screens.tap(charge, "确定");
        Server.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("账户余额不足，请先充值", Server.text(ShadowToast.getLatestToast().getView()));
        assertNull(stock.getViewModel().getOpResultLive().getValue());

        Screens.tap(list, "更多"); // the word on the more icon
        Notices.waitFor(() -> Screens.find(Notices.lastWindow(), "设置不通知") != null);
        Screens.tap(Notices.lastWindow(), "设置不通知");
        NotifySetNotActivity setNot = Screens.next(NotifySetNotActivity.class);
        View setNotRoot = setNot.getWindow().getDecorView();
        Screens.tap(setNotRoot, "YT2000001");
        Screens.tap(setNot.binding.bottomTotal.tvSubmit);
        Server.idleUntil(() -> setNot.adapter.getItemCount() == 0);

        Screens.tap(root, "库存件不通知");
        View notNotify = Screens.next(NotifyStockActivity.class).getWindow().getDecorView();
        Server.idleUntil(() -> Screens.find(notNotify, "YT2000001") != null);
        assertNotNull(Screens.find(notNotify, "库存不通知件"));
    }
}
