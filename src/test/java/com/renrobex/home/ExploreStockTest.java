package com.renrobex.home;

import android.app.Activity;
import android.content.Intent;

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

    private static void open(String name, Class<? extends Activity> type, Intent intent) {
        try {
            Activity a = Robolectric.buildActivity(type, intent).setup().get();
            Screens.idle();
            Thread.sleep(300);
            Screens.idle();
            Screens.shot(a, "x_" + name);
            System.out.println("OPENED " + name);
        } catch (Throwable t) {
            System.out.println("FAILED " + name + ": " + t);
            t.printStackTrace(System.out);
        }
    }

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
        try { Screens.shot(Screens.main(), "x_main"); } catch (Throwable t) { t.printStackTrace(System.out); }
        String which = System.getProperty("explore", "all");
        open("out_pickup", com.renrobex.home.ui.stockout.StockOutActivity.class,
                intent(com.renrobex.home.ui.stockout.StockOutActivity.class).putExtra("INTENT_KEY_ID_VALUE", Enums.StockStatus.PICKUP_OUT.getValue()));
        open("query", com.renrobex.home.ui.stock.StockQueryActivity.class, intent(com.renrobex.home.ui.stock.StockQueryActivity.class));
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
