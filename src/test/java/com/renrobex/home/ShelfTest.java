package com.renrobex.home;

import static org.junit.Assert.assertEquals;

import com.renrobex.home.viewmodel.sendno.ShelfNoEditViewModel;
import com.renrobex.home.viewmodel.sendno.ShelfNoViewModel;
import com.selroren.main.Server;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** J20: a shelf created on the shelf screen is listed; through the shelf view models. */
@RunWith(RobolectricTestRunner.class)
public class ShelfTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Server.start();
        Server.register(server, Server.newMobile(), "secret123");
    }

    @Test
    public void createdShelfIsListed() throws Exception {
        ShelfNoEditViewModel edit = new ShelfNoEditViewModel(null);
        edit.plainShelfCode.set("b");
        edit.submit();
        Server.idleUntil(() -> edit.getSaveResult().getValue() != null);

        ShelfNoViewModel shelves = new ShelfNoViewModel(null);
        shelves.loadShelves();
        Server.idleUntil(() -> shelves.getShelfList().getValue() != null);
        assertEquals(1, shelves.getShelfList().getValue().size());
        assertEquals("B", shelves.getShelfList().getValue().get(0).getShelfNo());
    }
}
