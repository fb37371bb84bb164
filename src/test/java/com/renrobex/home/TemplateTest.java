package com.renrobex.home;

import static org.junit.Assert.assertEquals;

import com.renrobex.base.constant.Enums;
import com.renrobex.home.viewmodel.template.TemplateCreateEditViewModel;
import com.renrobex.home.viewmodel.template.TemplateManagerViewModel;
import com.selroren.main.Server;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import stubs.server.StubServer;

/** J18: an SMS template created is listed by the template manager; through their view models. */
@RunWith(RobolectricTestRunner.class)
public class TemplateTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Server.start();
        Server.register(server, Server.newMobile(), "secret123");
    }

    @Test
    public void createdTemplateIsListed() throws Exception {
        TemplateCreateEditViewModel create = new TemplateCreateEditViewModel(null);
        create.addTemplate("到件通知", "您的快递已到驿站，请凭取件码取件。");
        Server.idleUntil(() -> create.getOpType().getValue() == Enums.OpType.ADD);

        TemplateManagerViewModel manager = new TemplateManagerViewModel(null);
        manager.loadTemplates(new HashMap<>(), 0);
        Server.idleUntil(() -> manager.getTemplates().getValue() != null);
        assertEquals(1, manager.getTemplates().getValue().size());
        assertEquals("到件通知", manager.getTemplates().getValue().get(0).getTitle());
    }
}
