package com.renrobex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.HttpResult;
import com.renrobex.home.viewmodel.intercept.StockInterceptViewModel;
import com.renrobex.home.viewmodel.intercept.WaybillNoInterceptViewModel;
import com.selroren.main.Server;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.server.StubServer;

/** J22: a rule added on the intercept screen is listed and stops the stock-in; deleted, it lets the parcel in. */
@RunWith(RobolectricTestRunner.class)
public class InterceptTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Server.start();
        Server.register(server, Server.newMobile(), "secret123");
    }

    private static HttpResult<?> stockIn(String waybillNo) throws InterruptedException {
        return Server.stockIn(waybillNo, "13900000051", "A", 2);
    }

    @Test
    public void ruleAddedInterceptsUntilDeleted() throws Exception {
        WaybillNoInterceptViewModel add = new WaybillNoInterceptViewModel(null);
        add.addWaybillIntercept(Enums.CustomInterceptType.WAYBILL_NO, "YT5000001", "客户要求");
        Server.idleUntil(() -> add.getOpResult().getValue() == Enums.OpType.ADD);

        StockInterceptViewModel rules = new StockInterceptViewModel(null);
        rules.loadInterceptList();
        Server.idleUntil(() -> rules.getInterceptList().getValue() != null);
        assertEquals("YT5000001", rules.getInterceptList().getValue().get(0).getValue());
        assertTrue(stockIn("YT5000001").getMsg().contains("拦截"));

        rules.batchDelete(List.of(rules.getInterceptList().getValue().get(0).getId()));
        Server.idleUntil(() -> rules.getOpResult().getValue() == Enums.OpType.DELETE);
        assertTrue(stockIn("YT5000001").isSuccessfully());
    }
}
