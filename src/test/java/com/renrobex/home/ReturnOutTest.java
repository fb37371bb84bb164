package com.renrobex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.HttpListResult;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.ApiRepository;
import com.renrobex.base.request.api.StockApiRepository;
import com.renrobex.base.request.entity.stock.StockEntity;
import com.renrobex.home.ui.stockout.StockOutActivity;
import com.renrobex.home.ui.stockout.StockOutSelectActivity;
import com.selroren.main.Screens;
import com.selroren.main.Server;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import java.util.HashMap;
import java.util.Map;

import stubs.server.StubServer;

/**
 * Return to courier (退件出库): from the Home grid, a parcel typed by waybill number on the return
 * screen and confirmed is taken out as returned, and no longer counts as in stock.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReturnOutTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Server.start();
        Server.register(server, Server.newMobile(), "secret123");
    }

    @Test
    public void returnedParcelLeavesStock() throws Exception {
        assertTrue(Server.stockIn("YT1000101", "13900000101", "B-", 0).isSuccessfully());

        Screens.tap(StockTest.root(StockTest.home()), "退件出库");
        StockOutActivity out = Screens.next(StockOutActivity.class);
        View o = StockTest.root(out);
        Screens.assertSeen(Screens.find(o, "退件出库"));
        Screens.tap(o, "单号");
        StockTest.type(o, "请输入单号后四位或单号", "YT1000101");
        Screens.tap(o, "搜索");
        confirm();
        Server.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        StockOutSelectActivity select = Screens.next(StockOutSelectActivity.class);
        View s = StockTest.root(select);
        Screens.assertSeen(Screens.find(s, "取件码：B-1"));
        Screens.assertSeen(Screens.find(s, "撤销出库"));
        Screens.shot(select, "return-out");

        assertEquals(0, Server.await(ApiRepository.getCount()).getData().getStockCount());
        Map<String, Object> query = new HashMap<>();
        query.put("value", "YT1000101");
        HttpResult<HttpListResult<StockEntity>> list = Server.await(StockApiRepository.getFilteredStockPage(query, 1));
        assertEquals(Enums.StockStatus.RETURN_OUT, list.getData().getList().get(0).getStockStatus());

        // Typed again, it is no longer found in stock.
        Screens.tap(o, "搜索");
        confirm();
        Server.idleUntil(() -> ShadowToast.getLatestToast() != null && "未找到在库包裹".equals(Server.text(ShadowToast.getLatestToast().getView())));
    }

    /** Answers 确认 to "是否需要退件出库？", which the screen asks a moment after 搜索. */
    private static void confirm() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Screens.tap(StockTest.dialog("是否需要退件出库？"), "确认");
    }
}
