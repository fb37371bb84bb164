package com.selroren.main;

import com.renrobex.base.constant.Enums;
import com.renrobex.message.viewmodel.MessageListViewModel;
import com.selroren.main.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J30: the Messages tab shows the unread count the tabs ask for (AppEvent 49), and drops it once all are read. */
@RunWith(RobolectricTestRunner.class)
public class UnreadBadgeTest {

    @Before
    public void setUp() throws Exception {
        Server.register(Server.start(), Server.newMobile(), "secret123");
    }

    @Test
    public void messagesTabShowsUnreadCount() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Server.idleUntil(() -> "消息(1)".equals(main.tabs[2].getText().toString()));

        MessageListViewModel vm = new MessageListViewModel(null);
        vm.readAllMessages();
        Server.idleUntil(() -> vm.getOpResult().getValue() == Enums.OpType.EDIT);
        main.tabs[2].performClick();
        Server.idleUntil(() -> "消息".equals(main.tabs[2].getText().toString()));
    }
}
