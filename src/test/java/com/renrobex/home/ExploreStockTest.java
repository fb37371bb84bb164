package com.renrobex.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.constant.StatEnums;
import com.selroren.main.Screens;
import com.selroren.main.Server;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.StubServer;

@SuppressWarnings("unchecked")
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExploreStockTest {

    private static Activity open(String name, Class<? extends Activity> type, Intent intent) {
        Activity a = null;
        try {
            a = Robolectric.buildActivity(type, intent).setup().get();
            Screens.idle();
            Thread.sleep(300);
            Screens.idle();
            Screens.shot(a, "x_" + name);
            System.out.println("OPENED " + name);
        } catch (Throwable t) {
            System.out.println("FAILED " + name + ": " + t);
            t.printStackTrace(System.out);
        }
        return a;
    }

    static void step(String name, Activity a, ThrowingRunnable r) {
        try { r.run(); Screens.idle(); Thread.sleep(300); Screens.idle(); Screens.shot(a, "x_" + name); System.out.println("STEP " + name); }
        catch (Throwable t) { System.out.println("FAILED " + name + ": " + t); t.printStackTrace(System.out); }
    }
    static String dump(View v) {
        StringBuilder b = new StringBuilder();
        if (v instanceof android.widget.TextView) b.append(((android.widget.TextView) v).getText()).append('|');
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) b.append(dump(((android.view.ViewGroup) v).getChildAt(i)));
        return b.toString();
    }
    interface ThrowingRunnable { void run() throws Exception; }

    private static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    @Test
    public void explore() throws Exception {
        StubServer server = Server.start();
        Server.register(server, Server.newMobile(), "secret123");
        Server.stockIn("YT9000001", "13900000001", "A", 2);
        Server.stockIn("YT9000002", "13900000001", "A", 2);
        Server.stockIn("YT9000003", "13900000002", "B", 2);
        try { Screens.shot(Screens.main(), "x_main"); Server.idleUntil(() -> com.renrobex.base.utils.StorageUtils.getConfig() != null); } catch (Throwable t) { t.printStackTrace(System.out); }
        Class<?>[] types = {com.renrobex.home.ui.stock.StockSearchActivity.class, com.renrobex.home.ui.stock.StockQueryFuzzyActivity.class,
                com.renrobex.home.ui.stock.StockNewCustomerActivity.class, com.renrobex.home.ui.stock.StockSearchMulPackageActivity.class,
                com.renrobex.home.ui.stock.StockSignNotOutActivity.class};
        for (Class<?> t : types) open(t.getSimpleName(), (Class<? extends Activity>) t, intent(t));
        open("mulpack", com.renrobex.home.ui.stock.StockMulPackageActivity.class, intent(com.renrobex.home.ui.stock.StockMulPackageActivity.class).putExtra("INTENT_KEY_STOCK_USER_MOBILE", "13900000001"));
        open("close", com.renrobex.home.ui.stock.StockClosePackageActivity.class, intent(com.renrobex.home.ui.stock.StockClosePackageActivity.class).putExtra("INTENT_KEY_ID_VALUE", 1));
        Activity m = open("manager", com.renrobex.home.ui.stock.StockManagerActivity.class,
                intent(com.renrobex.home.ui.stock.StockManagerActivity.class).putExtra("INTENT_KEY_STOCK_MANAGER_UI_MODE", Enums.StockManagerUIMode.URGENT));
        View mr = m.getWindow().getDecorView();
        step("manager_more", m, () -> Screens.tap(Screens.find(mr, "更多")));
        Activity q = open("query", com.renrobex.home.ui.stock.StockQueryActivity.class, intent(com.renrobex.home.ui.stock.StockQueryActivity.class));
        View qr = q.getWindow().getDecorView();
        step("query_history", q, () -> { StockTest.type(qr, "请输入手机号/后四位", "13900000002"); Screens.tap(qr, "查询"); Thread.sleep(1500); Screens.idle(); Screens.tap(qr, "待出库"); Thread.sleep(1000); Screens.idle();});
    }
}
