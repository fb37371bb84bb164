package com.renrobex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.renrobex.base.utils.StorageUtils;
import com.renrobex.home.ui.reply.UserReplyActivity;
import com.renrobex.home.ui.reply.UserReplyChatActivity;
import com.renrobex.home.viewmodel.notify.NotifyStockViewModel;
import com.selroren.main.Server;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.List;

import stubs.server.StubServer;

/** The user reply screen lists a customer's reply as a row, and the row opens its chat. */
@RunWith(RobolectricTestRunner.class)
public class UserReplyListTest {

    @Test
    public void replyRowOpensChat() throws Exception {
        StubServer server = Server.start();
        String mobile = Server.newMobile();
        Server.register(server, mobile, "secret123");
        server.credit(mobile, new BigDecimal("1.00"));
        int id = Server.stockIn("YT4100001", "13900000101", "A", 2).getData().getId();
        NotifyStockViewModel notify = new NotifyStockViewModel(null);
        notify.submitStockAdd(List.of(id), StorageUtils.getNotifySetting());
        Server.idleUntil(() -> notify.getOpResultLive().getValue() != null);
        server.customerReply(mobile, "13900000101", "晚上来取");

        UserReplyActivity screen = Robolectric.buildActivity(UserReplyActivity.class).setup().get();
        Server.idleUntil(() -> screen.adapter.getItemCount() == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(1, screen.binding.recyclerView.getChildCount());

        screen.binding.recyclerView.getChildAt(0).findViewById(R.id.ll_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertNotNull(chat);
        assertEquals(UserReplyChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("13900000101", chat.getStringExtra("INTENT_KEY_MOBILE"));
    }
}
