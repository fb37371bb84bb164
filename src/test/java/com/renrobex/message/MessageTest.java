package com.renrobex.message;

import static org.junit.Assert.assertEquals;

import com.renrobex.base.constant.Enums;
import com.renrobex.message.viewmodel.MessageListViewModel;
import com.selroren.main.Server;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** J30: the system message a new station gets is listed, then marked read; through the message view model. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Server.start();
        Server.register(server, Server.newMobile(), "secret123");
    }

    @Test
    public void messageIsListedAndRead() throws Exception {
        MessageListViewModel vm = new MessageListViewModel(null);
        vm.loadMessages(Enums.MessageType.NONE, false);
        Server.idleUntil(() -> vm.getMessages().getValue() != null);
        assertEquals(1, vm.getMessages().getValue().size());
        assertEquals(0, vm.getMessages().getValue().get(0).getIsSee());

        vm.readAllMessages();
        Server.idleUntil(() -> vm.getOpResult().getValue() == Enums.OpType.EDIT);
        MessageListViewModel again = new MessageListViewModel(null);
        again.loadMessages(Enums.MessageType.NONE, false);
        Server.idleUntil(() -> again.getMessages().getValue() != null);
        assertEquals(1, again.getMessages().getValue().get(0).getIsSee());
    }
}
