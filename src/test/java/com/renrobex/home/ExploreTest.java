package com.renrobex.home;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrobex.home.ui.HomeFragment;
import com.renrobex.home.ui.notify.NotifyActivity;
import com.selroren.main.Screens;
import com.selroren.main.Server;
import com.selroren.main.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExploreTest {
    static void dump(View v, String indent) {
        String id = "";
        try { if (v.getId() > 0) id = v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) { id = "#" + v.getId(); }
        String text = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
        System.out.println(indent + v.getClass().getSimpleName() + " " + id + " " + v.getWidth() + "x" + v.getHeight() + (v.isShown() ? "" : " HIDDEN") + text);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ");
    }

    @Test
    public void sendRecords() throws Exception {
        stubs.server.StubServer server = Server.start();
        String mobile = Server.newMobile();
        Server.register(server, mobile, "secret123");
        server.credit(mobile, new java.math.BigDecimal("1.00"));
        int id = Server.stockIn("YT3000001", "13900000041", "A", 2).getData().getId();
        com.renrobex.home.viewmodel.notify.NotifyStockViewModel notify = new com.renrobex.home.viewmodel.notify.NotifyStockViewModel(null);
        notify.submitStockAdd(java.util.List.of(id), com.renrobex.base.utils.StorageUtils.getNotifySetting());
        Server.idleUntil(() -> notify.getOpResultLive().getValue() != null || notify.getToastMessage().getValue() != null);
        MainActivity main = Screens.main();
        Screens.tap(main.getWindow().getDecorView(), "发送记录");
        Activity rec = Screens.next(com.renrobex.home.ui.sendrecord.SendRecordMainActivity.class);
        Thread.sleep(500); Screens.idle();
        Screens.shot(rec, "x-sendrecord");
        dump(rec.getWindow().getDecorView(), "");
        Screens.tap(rec.getWindow().getDecorView(), "按批次");
        Thread.sleep(500); Screens.idle();
        Screens.shot(rec, "x-sendrecord-batch");
        dump(rec.getWindow().getDecorView(), "");
    }

    @Test
    public void explore() throws Exception {
        Server.register(Server.start(), Server.newMobile(), "secret123");
        Server.stockIn("YT9000001", "13900000021", "A", 2);
        MainActivity main = Screens.main();
        HomeFragment home = (HomeFragment) main.fragments[0];
        Screens.shot(main, "x-main");
        home.binding.notifyLayout.performClick();
        Screens.idle();
        NotifyActivity notify = Screens.next(NotifyActivity.class);
        Screens.shot(notify, "x-notify");
        Screens.tap(notify.getWindow().getDecorView(), "库存未通知件");
        Activity stock = Screens.next(com.renrobex.home.ui.notify.NotifyStockActivity.class);
        Server.idleUntil(() -> true);
        Thread.sleep(500); Screens.idle();
        Screens.shot(stock, "x-notify-stock");
        dump(stock.getWindow().getDecorView(), "");
        Screens.tap(stock.getWindow().getDecorView(), "通知设置");
        Activity setting = Screens.next(com.renrobex.home.ui.notify.NotifySettingActivity.class);
        Thread.sleep(500); Screens.idle();
        Screens.shot(setting, "x-notify-setting");
        dump(setting.getWindow().getDecorView(), "");
    }
}
