package com.renrobex.home;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.renrobex.base.request.api.ApiRepository;
import com.renrobex.home.ui.notify.NotifyResendActivity;
import com.renrobex.home.ui.sendrecord.SendRecordBatchDetailActivity;
import com.renrobex.home.ui.sendrecord.SendRecordHistoryActivity;
import com.renrobex.home.ui.sendrecord.SendRecordMainActivity;
import com.renrobex.home.ui.sendrecord.SendRecordMergeDetailActivity;
import com.renrobex.home.ui.sendrecord.SendRecordSearchActivity;
import com.selroren.main.Screens;
import com.selroren.main.Server;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.StubServer;

/**
 * A notification sent from the notify screen shows in 发送记录 by detail (with its SMS status)
 * and by batch; with 合并发送 a customer's two parcels go as one message whose 多包裹 lists them; the day's newest record shows its number and
 * pick-up code and is picked for 重新发送; the toolbar's 搜索 and 历史 open their screens; a record picked in the
 * batch detail is listed for resending.
 * (The search field's typing rests on the digits strings of res/values/base.xml.)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SendRecordTest {

    @Test
    public void sentNotificationIsListedSearchedAndResent() throws Exception {
        StubServer server = Server.start();
        String mobile = Server.newMobile();
        Server.register(server, mobile, "secret123");
        Server.await(ApiRepository.updateCodeStatus("mergeSend", 1)); // 合并发送, as 系统设置 saves it
        Notices.notifyParcel(server, mobile, "YT3000001", "13900000041", "YT3000002");

        View home = Screens.main().getWindow().getDecorView();
        Screens.tap(home, "发送记录");
        SendRecordMainActivity records = Screens.next(SendRecordMainActivity.class);
        View root = records.getWindow().getDecorView();
        Server.idleUntil(() -> Screens.find(root, "中通快递 YT3000002") != null);
        Screens.assertSeen(Screens.find(root, "短信发送成功"));
        Screens.assertSeen(Screens.find(root, "发送内容：您的包裹已到驿站，取件码A-2、A-1"));
        Screens.assertSeen(Screens.find(root, "该件为合并发送，为您节省1条通知费用"));
        View newest = (View) Screens.find(root, "中通快递 YT3000002").getParent().getParent(); // the day's first row
        Screens.assertSeen(Screens.find(newest, "139 0000 0041"));
        Screens.assertSeen(Screens.find(newest, "A-2"));
        Screens.shot(records, "send-record-detail");
        Screens.tap(root, "多包裹");
        View merged = Screens.next(SendRecordMergeDetailActivity.class).getWindow().getDecorView();
        Server.idleUntil(() -> Screens.find(merged, "中通快递 YT3000001") != null);

        Screens.tap(root, "中通快递 YT3000002");
        Screens.assertSeen(newest.findViewById(R.id.ll_select));
        assertTrue(newest.findViewById(R.id.ll_select).isSelected());
        Screens.tap(root, "重新发送");
        View resendNewest = Screens.next(NotifyResendActivity.class).getWindow().getDecorView();
        Server.idleUntil(() -> Screens.find(resendNewest, "YT3000002") != null);

        Screens.tap(root, "搜索");
        View search = Screens.next(SendRecordSearchActivity.class).getWindow().getDecorView();
        Screens.tap(search, "运单号");
        Screens.assertSeen(Screens.find(search, "取件码"));
        Screens.tap(root, "历史");
        Screens.next(SendRecordHistoryActivity.class);

        Screens.tap(root, "按批次");
        Server.idleUntil(() -> Screens.find(root, "通知方式：短信") != null);
        Screens.tap(root, "通知方式：短信");
        SendRecordBatchDetailActivity batch = Screens.next(SendRecordBatchDetailActivity.class);
        View detail = batch.getWindow().getDecorView();
        Server.idleUntil(() -> Screens.find(detail, "手机号：139 0000 0041") != null);
        Screens.tap(detail, "手机号：139 0000 0041");
        assertNotNull(Screens.find(detail, "已选(1)"));
        Screens.shot(batch, "send-record-batch-detail");
        Screens.tap(detail, "重新发送");
        View resend = Screens.next(NotifyResendActivity.class).getWindow().getDecorView();
        Server.idleUntil(() -> Screens.find(resend, "YT3000001") != null);
    }
}
