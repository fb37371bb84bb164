package com.renrobex.home;

import static org.junit.Assert.assertEquals;

import com.renrobex.base.RxNullable;
import com.renrobex.home.viewmodel.stock.StockArrangeListViewModel;
import com.renrobex.home.viewmodel.stock.StockArrangeViewModel;
import com.selroren.main.Server;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** J13: stocktake of a shelf; the scanned parcel is listed, and the shelf's parcels not scanned are shown as missing. */
@RunWith(RobolectricTestRunner.class)
public class StocktakeTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Server.start();
        Server.register(server, Server.newMobile(), "secret123");
    }

    private static void stockIn(String waybillNo) throws InterruptedException {
        Server.stockIn(waybillNo, "13900000041", "A", 2);
    }

    @Test
    public void unscannedParcelsOfShelfAreListed() throws Exception {
        stockIn("YT4000001");
        stockIn("YT4000002");
        StockArrangeViewModel scan = new StockArrangeViewModel(null);
        scan.scanStock("YT4000001", RxNullable.of("A"));
        Server.idleUntil(() -> scan.getArrangeList().getValue() != null);
        assertEquals("A-1", scan.getArrangeList().getValue().get(0).getSendNo());

        StockArrangeListViewModel missing = new StockArrangeListViewModel(null);
        missing.loadArrangeList("A", false, scan.getScannedEntityIds());
        Server.idleUntil(() -> missing.arrangeList.getValue() != null);
        assertEquals(1, missing.arrangeList.getValue().size());
        assertEquals("YT4000002", missing.arrangeList.getValue().get(0).getWaybillNo());
    }
}
