package com.renrobex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.entity.reply.UserReplyEntity;
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.home.ui.reply.UserReplyChatActivity;
import com.renrobex.home.viewmodel.notify.NotifyStockViewModel;
import com.renrobex.home.viewmodel.reply.UserReplyChatViewModel;
import com.renrobex.home.viewmodel.reply.UserReplyViewModel;
import com.selroren.main.Server;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.List;

import stubs.server.StubServer;

/**
 * J17 customer replies: a customer's SMS answer to a notification is listed, read in the chat screen
 * and answered there; an answer the balance can't pay is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class UserReplyTest {
    private static final String CUSTOMER = "13900000051";
    private StubServer server;
    private String mobile;

    @Before
    public void setUp() throws Exception {
        server = Server.start();
        mobile = Server.newMobile();
        Server.register(server, mobile, "secret123");
    }

    /** Stocks in a parcel for the customer and notifies them, paying the SMS from the balance. */
    private static void notifyCustomer(String waybillNo) throws InterruptedException {
        int id = Server.stockIn(waybillNo, CUSTOMER, "A", 2).getData().getId();
        NotifyStockViewModel notify = new NotifyStockViewModel(null);
        notify.submitStockAdd(List.of(id), StorageUtils.getNotifySetting());
        Server.idleUntil(() -> notify.getOpResultLive().getValue() != null || notify.getToastMessage().getValue() != null);
        assertEquals(Enums.OpType.ADD, notify.getOpResultLive().getValue());
    }

    private static UserReplyEntity onlyReply() throws InterruptedException {
        UserReplyViewModel vm = new UserReplyViewModel(null);
        vm.loadReplies(null, false);
        Server.idleUntil(() -> vm.getReplies().getValue() != null);
        assertEquals(1, vm.getReplies().getValue().size());
        return vm.getReplies().getValue().get(0);
    }

    @Test
    public void customerReplyIsListedAndAnswered() throws Exception {
        server.credit(mobile, new BigDecimal("1.00"));
        notifyCustomer("YT4000001");
        server.customerReply(mobile, CUSTOMER, "晚上来取");

        UserReplyEntity reply = onlyReply();
        assertEquals(CUSTOMER, reply.getMobile());
        assertEquals("晚上来取", reply.getReplyContent());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserReplyChatActivity.class);
        intent.putExtra("INTENT_KEY_SEND_RECORD_ID", reply.getId());
        intent.putExtra("INTENT_KEY_MOBILE", reply.getMobile());
        intent.putExtra("INTENT_KEY_SEND_NO", reply.getSendNo());
        UserReplyChatActivity screen = Robolectric.buildActivity(UserReplyChatActivity.class, intent).setup().get();
        Server.idleUntil(() -> screen.binding.chatView.getMessageList().size() == 2);
        assertEquals("晚上来取", screen.binding.chatView.getMessageList().get(1).getContent());
        assertEquals("YT4000001", screen.binding.waybillText.getText().toString());

        screen.binding.inputEdit.setText("好的，给您留着");
        screen.binding.sendButton.performClick();
        Server.idleUntil(() -> screen.binding.chatView.getMessageList().size() == 3);
        assertEquals("好的，给您留着", screen.binding.chatView.getMessageList().get(2).getContent());
        assertEquals("", screen.binding.inputEdit.getText().toString());
    }

    @Test
    public void answerWithoutBalanceIsRefused() throws Exception {
        server.credit(mobile, new BigDecimal("0.05"));
        notifyCustomer("YT4000002");
        server.customerReply(mobile, CUSTOMER, "放门口");
        UserReplyEntity reply = onlyReply();

        UserReplyChatViewModel vm = new UserReplyChatViewModel(null);
        vm.sendReply(reply.getMobile(), "好的");
        Server.idleUntil(() -> vm.getToastMessage().getValue() != null);
        assertEquals("账户余额不足，请先充值", vm.getToastMessage().getValue());
        assertNull(vm.getOpType().getValue());
        vm.loadChat(reply.getId(), reply.getMobile(), null);
        Server.idleUntil(() -> vm.getReplyDataList().getValue() != null);
        assertEquals(2, vm.getReplyDataList().getValue().size());
    }
}
