package com.renrobex.stat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.entity.stat.BusinessStatEntity;
import com.renrobex.stat.viewModel.BusinessStatViewModel;
import com.selroren.main.Server;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import stubs.server.StubServer;

/** J29: the statistics tab's counters count a parcel stocked in; through the statistics view model. */
@RunWith(RobolectricTestRunner.class)
public class StatTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Server.start();
        Server.register(server, Server.newMobile(), "secret123");
    }

    @Test
    public void parcelStockedInIsCounted() throws Exception {
        HttpResult<?> in = Server.stockIn("ST2900001", "13900000001", "A", 2);
        assertTrue(in.getMsg(), in.isSuccessfully());

        BusinessStatViewModel vm = new BusinessStatViewModel(null);
        vm.loadStat(new HashMap<>());
        Server.idleUntil(() -> vm.getStat().getValue() != null);
        BusinessStatEntity stat = vm.getStat().getValue();
        assertEquals("1", stat.getBusinessStatStockList().get(0).getContent());
        assertEquals(1, stat.getStockAllData().getInStockCount());
        assertEquals(1, stat.getBusinessStatList().get(0).getCount());
    }
}
