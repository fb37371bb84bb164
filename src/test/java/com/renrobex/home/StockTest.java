package com.renrobex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.constant.ErrorCodeEnum;
import com.renrobex.base.request.HttpListResult;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.StockApiRepository;
import com.renrobex.base.request.entity.stock.StockEntity;
import com.renrobex.base.request.entity.stockin.StockInEntity;
import com.renrobex.base.request.entity.stockout.StockOutEntity;
import com.renrobex.home.viewmodel.stockin.StockInScanViewModel;
import com.selroren.main.Server;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import stubs.server.StubServer;

/**
 * J06 stock-in, J11 search and J09 stock-out of the same parcel, and the check stock-in rests on
 * (a waybill stocked in twice); through the app's repositories and the stock-in view model.
 */
@RunWith(RobolectricTestRunner.class)
public class StockTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Server.start();
        Server.register(server, Server.newMobile(), "secret123");
    }

    private static HttpResult<StockInEntity> stockIn(String waybillNo) throws InterruptedException {
        return Server.stockIn(waybillNo, "13900000001", "A", 2);
    }

    /** What the stock-in screen reports for a scanned waybill. */
    private static String scanError(String waybillNo) throws InterruptedException {
        StockInScanViewModel vm = new StockInScanViewModel(null);
        vm.requestStockIn(waybillNo, "13900000001", 0);
        Server.idleUntil(() -> vm.getToastError().getValue() != null);
        return vm.getToastError().getValue();
    }

    @Test
    public void stockInSearchAndStockOut() throws Exception {
        HttpResult<StockInEntity> in = stockIn("YT1000001");
        assertTrue(in.getMsg(), in.isSuccessfully());
        assertEquals("A-1", in.getData().getSendNo());

        Map<String, Object> query = new HashMap<>();
        query.put("value", "YT1000001");
        HttpResult<HttpListResult<StockEntity>> found = Server.await(StockApiRepository.getFilteredStockPage(query, 1));
        assertEquals(1, found.getData().getList().size());

        HttpResult<StockOutEntity> out = Server.await(
                StockApiRepository.queryPickupOut(Enums.QueryUiMode.WAYBILL_NO, "YT1000001", 0, 0, 1, false));
        assertTrue(out.getMsg(), out.isSuccessfully());
        assertEquals("A-1", out.getData().getStockInfo().getSendNo());

        HttpResult<StockOutEntity> again = Server.await(
                StockApiRepository.queryPickupOut(Enums.QueryUiMode.WAYBILL_NO, "YT1000001", 0, 0, 1, false));
        assertEquals(ErrorCodeEnum.STOCK_NOT_FOUND.getCode(), again.getCode());
    }

    @Test
    public void waybillStockedInTwiceIsRefused() throws Exception {
        assertTrue(stockIn("YT1000002").isSuccessfully());
        assertEquals("重复入库", scanError("YT1000002"));
        assertEquals(ErrorCodeEnum.WAYBILLNO_EXIST.getCode(), stockIn("YT1000002").getCode());
    }
}
