package com.renrobex.home;

import static org.junit.Assert.assertEquals;

import com.renrobex.base.constant.Enums;
import com.renrobex.home.viewmodel.express.ExpressBrandManagerViewModel;
import com.selroren.main.Server;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.server.StubServer;

/** J23: the brands checked on the brand manager screen become the station's handled brands. */
@RunWith(RobolectricTestRunner.class)
public class ExpressBrandTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Server.start();
        Server.register(server, Server.newMobile(), "secret123");
    }

    @Test
    public void checkedBrandsAreHandled() throws Exception {
        ExpressBrandManagerViewModel manager = new ExpressBrandManagerViewModel(null);
        manager.loadExpressList();
        Server.idleUntil(() -> manager.getExpressList().getValue() != null);
        int all = manager.getExpressList().getValue().size();

        manager.deleteBrands(List.of(1, 3));
        Server.idleUntil(() -> manager.getOpResult().getValue() == Enums.OpType.EDIT);

        ExpressBrandManagerViewModel brands = new ExpressBrandManagerViewModel(null);
        brands.loadBrandList();
        Server.idleUntil(() -> brands.getExpressList().getValue() != null);
        assertEquals(2, brands.getExpressList().getValue().size());
        assertEquals(3, brands.getExpressList().getValue().get(1).getId());

        ExpressBrandManagerViewModel again = new ExpressBrandManagerViewModel(null);
        again.loadExpressList();
        Server.idleUntil(() -> again.getExpressList().getValue() != null);
        assertEquals(all, again.getExpressList().getValue().size());
    }
}
