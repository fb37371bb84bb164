package com.renrobex.message;

import static org.junit.Assert.assertEquals;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.api.MessageApiRepository;
import com.renrobex.message.viewmodel.MessageListViewModel;
import com.selroren.main.Server;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** J30: marking all messages read clears the unread count; through the message view model. */
@RunWith(RobolectricTestRunner.class)
public class MessageUnreadTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Server.start();
        Server.register(server, Server.newMobile(), "secret123");
    }

    @Test
    public void readAllClearsUnreadCount() throws Exception {
        assertEquals(1, Server.await(MessageApiRepository.getUnreadCount()).getData().getCount());

        MessageListViewModel vm = new MessageListViewModel(null);
        vm.readAllMessages();
        Server.idleUntil(() -> vm.getOpResult().getValue() == Enums.OpType.EDIT);
        assertEquals(0, Server.await(MessageApiRepository.getUnreadCount()).getData().getCount());
    }
}
