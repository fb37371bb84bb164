package com.renrobex.home;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.renrobex.home.ui.notify.NotifyActivity;
import com.renrobex.home.ui.reply.UserReplyActivity;
import com.renrobex.home.ui.reply.UserReplyChatActivity;
import com.selroren.main.Screens;
import com.selroren.main.Server;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import stubs.server.StubServer;

/**
 * A customer's SMS answer to a notification is listed under 用户回复 (notify hub); its row
 * opens the chat, where an answer is sent while the balance pays for it and refused after.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserReplyTest {

    @Test
    public void replyIsListedOpenedAndAnsweredWhileTheBalancePays() throws Exception {
        StubServer server = Server.start();
        String mobile = Server.newMobile();
        Server.register(server, mobile, "secret123");
        Notices.notifyParcel(server, mobile, "YT4000001", "13900000051");
        server.customerReply(mobile, "13900000051", "晚上来取");

        NotifyActivity hub = Notices.openHub(Screens.main());
        hub.binding.recyclerView.scrollToPosition(1);
        Screens.idle();
        Screens.tap(hub.getWindow().getDecorView(), "用户回复");
        UserReplyActivity replies = Screens.next(UserReplyActivity.class);
        View list = replies.getWindow().getDecorView();
        Server.idleUntil(() -> Screens.find(list, "回复内容：晚上来取") != null);
        Screens.shot(replies, "user-reply");
        Screens.tap(list, "回复内容：晚上来取");

        UserReplyChatActivity chat = Screens.next(UserReplyChatActivity.class);
        Server.idleUntil(() -> chat.binding.chatView.getMessageList().size() == 2);
        assertEquals("YT4000001", chat.binding.waybillText.getText().toString());
        chat.binding.inputEdit.setText("好的，给您留着");
        Screens.tap(chat.getWindow().getDecorView(), "发送");
        Server.idleUntil(() -> chat.binding.chatView.getMessageList().size() == 3);
        assertEquals("好的，给您留着", chat.binding.chatView.getMessageList().get(2).getContent());
        Screens.shot(chat, "user-reply-chat");

        // 1.00 paid 0.05 for the notice and 0.05 for the answer; the rest is taken away.
        server.credit(mobile, new BigDecimal("-0.90"));
        chat.binding.inputEdit.setText("好的");
        Thread.sleep(800); // the send button drops taps closer than 800 ms
        Screens.tap(chat.getWindow().getDecorView(), "发送");
        Server.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("账户余额不足，请先充值", Server.text(ShadowToast.getLatestToast().getView()));
        assertEquals(3, chat.binding.chatView.getMessageList().size());
    }
}
