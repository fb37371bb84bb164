package com.renrobex.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrobex.base.request.api.WelfareRepository;
import com.renrobex.mine.ui.welfare.WelfareActivity;
import com.renrobex.mine.ui.welfare.WelfareExchangeActivity;
import com.renrobex.mine.ui.welfare.WelfareExchangeRecordActivity;
import com.renrobex.mine.viewmodel.welfare.WelfareViewModel;
import com.selroren.main.Server;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubs.server.StubServer;

/**
 * J35: points earned by the daily sign-in are exchanged for a reward, which the record list shows;
 * an exchange the points don't cover is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class WelfareTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Server.start();
        Server.register(server, Server.newMobile(), "secret123");
    }

    /** The row at position of a list once it is laid out. */
    private static View row(RecyclerView list, int position) throws InterruptedException {
        Server.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void idleUntilText(TextView view, String text) throws InterruptedException {
        Server.idleUntil(() -> text.equals(view.getText().toString()));
    }

    @Test
    public void signInPointsAreExchanged() throws Exception {
        WelfareActivity welfare = Robolectric.buildActivity(WelfareActivity.class).setup().get();
        row(welfare.binding.recordList, 3);
        assertEquals("立即签到", welfare.binding.signButton.getText().toString());
        welfare.binding.signButton.performClick();
        idleUntilText(welfare.binding.recordText, "10");

        WelfareExchangeActivity exchange = Robolectric.buildActivity(WelfareExchangeActivity.class).setup().get();
        idleUntilText(exchange.binding.scoreText, "当前可兑换 10积分");
        View award = row(exchange.binding.recyclerView, 0);
        assertEquals("10积分", ((TextView) award.findViewById(R.id.tv_title)).getText().toString());
        award.findViewById(R.id.tv_submit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        idleUntilText(exchange.binding.scoreText, "当前可兑换 0积分");

        WelfareExchangeRecordActivity records = Robolectric.buildActivity(WelfareExchangeRecordActivity.class).setup().get();
        View record = row(records.binding.recyclerView, 0);
        assertEquals("10积分兑换100次拍照", ((TextView) record.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void exchangeBeyondPointsIsRefused() throws Exception {
        WelfareViewModel vm = new WelfareViewModel(null);
        vm.exchangeReward(1);
        Server.idleUntil(() -> vm.getToastMessage().getValue() != null);
        assertEquals("积分不足", vm.getToastMessage().getValue());
        assertTrue(Server.await(WelfareRepository.getAwardExchangeRecords()).getData().getList().isEmpty());
    }
}
