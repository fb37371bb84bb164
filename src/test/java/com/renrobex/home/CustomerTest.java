package com.renrobex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.renrobex.base.constant.Enums;
import com.renrobex.home.viewmodel.customer.CustomerCreateEditViewModel;
import com.renrobex.home.viewmodel.customer.CustomerViewModel;
import com.selroren.main.Server;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import stubs.server.StubServer;

/** J19: a customer added is listed and, once deleted, gone; through the customer view models. */
@RunWith(RobolectricTestRunner.class)
public class CustomerTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Server.start();
        Server.register(server, Server.newMobile(), "secret123");
    }

    private static CustomerViewModel load() throws InterruptedException {
        CustomerViewModel list = new CustomerViewModel(null);
        list.loadCustomers(0, "", false);
        Server.idleUntil(() -> list.getCustomers().getValue() != null);
        return list;
    }

    @Test
    public void addListAndDeleteCustomer() throws Exception {
        CustomerCreateEditViewModel edit = new CustomerCreateEditViewModel(null);
        edit.addCustomer(0, "13900000011", "张三", "", "幸福路1号", Collections.emptyList());
        Server.idleUntil(() -> edit.getOpType().getValue() == Enums.OpType.ADD);

        CustomerViewModel list = load();
        assertEquals(1, list.getCustomers().getValue().size());
        assertEquals("13900000011", list.getCustomers().getValue().get(0).getMobile());

        list.deleteCustomers(List.of(list.getCustomers().getValue().get(0).getCid()));
        Server.idleUntil(() -> list.getOpType().getValue() == Enums.OpType.DELETE);
        assertTrue(load().getCustomers().getValue().isEmpty());
    }
}
