package com.renrobex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.HttpListResult;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.ApiRepository;
import com.renrobex.base.request.api.StockApiRepository;
import com.renrobex.base.request.entity.stock.StockEntity;
import com.renrobex.base.request.entity.stockout.StockOutEntity;
import com.renrobex.home.viewmodel.stockout.StockOutInputViewModel;
import com.selroren.main.Server;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import stubs.server.StubServer;

/**
 * J10 return to courier (退件出库): a parcel looked up by waybill number on the return screen and
 * confirmed is taken out as returned, and no longer counts as in stock.
 */
@RunWith(RobolectricTestRunner.class)
public class ReturnOutTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Server.start();
        Server.register(server, Server.newMobile(), "secret123");
    }

    @Test
    public void returnedParcelLeavesStock() throws Exception {
        assertTrue(Server.stockIn("YT1000101", "13900000101", "B", 0).isSuccessfully());

        Context context = RuntimeEnvironment.getApplication();
        StockOutInputViewModel vm = new StockOutInputViewModel(null);
        AtomicReference<StockOutEntity> found = new AtomicReference<>();
        vm.queryStockOut(context, Enums.QueryUiMode.WAYBILL_NO, "yt1000101", null, Enums.StockStatus.RETURN_OUT, 0, true,
                (ok, result) -> found.set(result));
        Server.idleUntil(() -> found.get() != null);
        assertEquals("B-1", found.get().getStockInfo().getSendNo());

        AtomicReference<StockOutEntity> returned = new AtomicReference<>();
        vm.confirmStockOut(context, found.get().getStockInfo(), false, Enums.StockStatus.RETURN_OUT, (ok, result) -> returned.set(result));
        Server.idleUntil(() -> returned.get() != null);
        assertEquals(Enums.StockStatus.RETURN_OUT, returned.get().getStockInfo().getStockStatus());

        assertEquals(0, Server.await(ApiRepository.getCount()).getData().getStockCount());
        Map<String, Object> query = new HashMap<>();
        query.put("value", "YT1000101");
        HttpResult<HttpListResult<StockEntity>> list = Server.await(StockApiRepository.getFilteredStockPage(query, 1));
        assertEquals(Enums.StockStatus.RETURN_OUT, list.getData().getList().get(0).getStockStatus());

        // Scanned again on the return screen, it is no longer found in stock.
        vm.queryStockOut(context, Enums.QueryUiMode.WAYBILL_NO, "YT1000101", null, Enums.StockStatus.RETURN_OUT, 0, false, null);
        Server.idleUntil(() -> "未找到在库包裹".equals(vm.getToastMessage().getValue()));
    }
}
