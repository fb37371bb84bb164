package com.renrobex.home;

import static org.junit.Assert.assertEquals;

import com.renrobex.base.RxNullable;
import com.renrobex.base.request.HttpListResult;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.StockApiRepository;
import com.renrobex.base.request.entity.stock.StockEntity;
import com.renrobex.home.viewmodel.stock.StockMoveViewModel;
import com.selroren.main.Server;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import stubs.server.StubServer;

/** J14: a parcel scanned on the move screen and submitted lands on the target shelf with a new pick-up code. */
@RunWith(RobolectricTestRunner.class)
public class StockMoveTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Server.start();
        Server.register(server, Server.newMobile(), "secret123");
    }

    private static void stockIn(String waybillNo) throws InterruptedException {
        Server.stockIn(waybillNo, "13900000031", "A", 2);
    }

    @Test
    public void scannedParcelMovesToTargetShelf() throws Exception {
        stockIn("YT3000001");
        StockMoveViewModel vm = new StockMoveViewModel(null);
        vm.scanBarcode("YT3000001", RxNullable.of("B"));
        Server.idleUntil(() -> vm.getMoveList().getValue() != null);
        assertEquals("B", vm.getMoveList().getValue().get(0).getShelfNo());

        vm.submitMoves(vm.getMoveList().getValue());
        Server.idleUntil(() -> vm.getToastMessage().getValue() != null);
        assertEquals(0, vm.getMoveList().getValue().size());

        Map<String, Object> query = new HashMap<>();
        query.put("value", "YT3000001");
        HttpResult<HttpListResult<StockEntity>> found = Server.await(StockApiRepository.getFilteredStockPage(query, 1));
        assertEquals("B-1", found.getData().getList().get(0).getSendNo());
    }

    @Test
    public void unknownParcelIsNotListed() throws Exception {
        StockMoveViewModel vm = new StockMoveViewModel(null);
        vm.scanBarcode("YT3000009", RxNullable.of("B"));
        Server.idleUntil(() -> vm.getToastMessage().getValue() != null);
        assertEquals("未找到在库包裹", vm.getToastMessage().getValue());
        assertEquals(null, vm.getMoveList().getValue());
    }

    @Test
    public void parcelScannedTwiceIsRefusedLocally() throws Exception {
        stockIn("YT3000002");
        StockMoveViewModel vm = new StockMoveViewModel(null);
        vm.scanBarcode("YT3000002", RxNullable.of("B"));
        Server.idleUntil(() -> vm.getMoveList().getValue() != null);
        vm.scanBarcode("YT3000002", RxNullable.of("B"));
        Server.idleUntil(() -> vm.getToastError().getValue() != null);
        assertEquals("已在扫描列表中", vm.getToastError().getValue());
        assertEquals(1, vm.getMoveList().getValue().size());
    }
}
