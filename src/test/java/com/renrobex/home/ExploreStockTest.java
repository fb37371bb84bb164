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
        String which = System.getProperty("explore", "all");
        Activity out = open("out_pickup", com.renrobex.home.ui.stockout.StockOutActivity.class,
                intent(com.renrobex.home.ui.stockout.StockOutActivity.class).putExtra("INTENT_KEY_ID_VALUE", Enums.StockStatus.PICKUP_OUT.getValue()));
        View root = out.getWindow().getDecorView();
        step("out_tab_waybill", out, () -> Screens.tap(root, "单号"));
        step("out_waybill_search", out, () -> { android.widget.EditText e = (android.widget.EditText) Screens.find(root, "请输入单号后四位或单号"); e.setText("YT9000001"); Screens.tap(root, "搜索"); try { Server.idleUntil(() -> Screens.find(root, "撤销") != null); } catch (Throwable t) { android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog(); System.out.println("LATEST " + (d == null ? null : dump(d.getWindow().getDecorView())) + " toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast()); throw t; } });
        step("out_tab_mobile", out, () -> { Screens.tap(root, "手机号"); android.widget.EditText e = (android.widget.EditText) Screens.find(root, "请输入手机号后四位或手机号"); e.setText("0001"); Screens.tap(root, "搜索"); });

        Activity q = open("query", com.renrobex.home.ui.stock.StockQueryActivity.class, intent(com.renrobex.home.ui.stock.StockQueryActivity.class));
        View qr = q.getWindow().getDecorView();
        step("query_search", q, () -> { android.widget.EditText e = (android.widget.EditText) Screens.find(qr, "请输入手机号/后四位"); e.setText("13900000001"); Screens.tap(qr, "查询"); Thread.sleep(1500); Screens.idle(); });
        open("manager", com.renrobex.home.ui.stock.StockManagerActivity.class,
                intent(com.renrobex.home.ui.stock.StockManagerActivity.class).putExtra("INTENT_KEY_STOCK_MANAGER_UI_MODE", Enums.StockManagerUIMode.NORMAL));
        open("manager_urgent", com.renrobex.home.ui.stock.StockManagerActivity.class,
                intent(com.renrobex.home.ui.stock.StockManagerActivity.class).putExtra("INTENT_KEY_STOCK_MANAGER_UI_MODE", Enums.StockManagerUIMode.URGENT));
        open("list_storage", com.renrobex.home.ui.stock.StockListActivity.class,
                intent(com.renrobex.home.ui.stock.StockListActivity.class).putExtra("INTENT_KEY_STAT_STOCK_TYPE", StatEnums.StockType.STOCK_STORAGE));
        open("arrange", com.renrobex.home.ui.stock.StockArrangeActivity.class, intent(com.renrobex.home.ui.stock.StockArrangeActivity.class));
        open("move", com.renrobex.home.ui.stock.StockMoveActivity.class, intent(com.renrobex.home.ui.stock.StockMoveActivity.class));
        open("search", com.renrobex.home.ui.stock.StockSearchActivity.class, intent(com.renrobex.home.ui.stock.StockSearchActivity.class));
    }
}
