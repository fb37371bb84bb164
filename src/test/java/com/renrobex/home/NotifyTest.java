package com.renrobex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.entity.config.NotifySettingEntity;
import com.renrobex.base.request.entity.notify.ChargeCountDataEntity;
import com.renrobex.base.request.entity.notify.NotifyListEntity;
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.home.viewmodel.notify.NotifyStockViewModel;
import com.renrobex.home.viewmodel.sendrecord.SendRecordBatchViewModel;
import com.selroren.main.Server;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

import stubs.server.StubServer;

/**
 * J15 notifying customers from the not-notified list and J16 the send records it leaves; the
 * stand-in server's balance starts at 0, so the send is refused and the charge count shows no balance.
 */
@RunWith(RobolectricTestRunner.class)
public class NotifyTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Server.start();
        Server.register(server, Server.newMobile(), "secret123");
    }

    private static int stockIn(String waybillNo) throws InterruptedException {
        return Server.stockIn(waybillNo, "13900000021", "A", 2).getData().getId();
    }

    private static NotifyStockViewModel loadNotNotified() throws InterruptedException {
        NotifyStockViewModel vm = new NotifyStockViewModel(null);
        vm.loadStockList(new HashMap<>(), Enums.MsgSendStatus.NOT_NOTIFIED, null);
        Server.idleUntil(() -> vm.getStockRecordsLive().getValue() != null);
        return vm;
    }

    @Test
    public void sendWithoutBalanceIsRefusedAndLeavesNoRecord() throws Exception {
        int id = stockIn("YT2000001");
        NotifyStockViewModel vm = loadNotNotified();
        List<NotifyListEntity> records = vm.getStockRecordsLive().getValue();
        assertEquals(1, records.size());
        assertEquals("YT2000001", records.get(0).getWaybillNo());

        vm.submitStockAdd(List.of(id), StorageUtils.getNotifySetting());
        Server.idleUntil(() -> vm.getToastMessage().getValue() != null);
        assertEquals("账户余额不足，请先充值", vm.getToastMessage().getValue());
        assertNull(vm.getOpResultLive().getValue());
        assertEquals(1, loadNotNotified().getStockRecordsLive().getValue().size());

        SendRecordBatchViewModel sendRecords = new SendRecordBatchViewModel(null);
        sendRecords.loadBatches(null, false);
        Server.idleUntil(() -> sendRecords.getBatches().getValue() != null);
        assertTrue(sendRecords.getBatches().getValue().isEmpty());
    }

    @Test
    public void chargeCountShowsCostAgainstEmptyBalance() throws Exception {
        int id = stockIn("YT2000002");
        NotifyStockViewModel vm = new NotifyStockViewModel(null);
        NotifySettingEntity setting = StorageUtils.getNotifySetting();
        vm.fetchChargeCount(List.of(id), setting);
        Server.idleUntil(() -> vm.getChargeCountLive().getValue() != null);
        ChargeCountDataEntity charge = vm.getChargeCountLive().getValue();
        assertEquals(1, charge.getSmsCount());
        assertEquals(0, BigDecimal.ZERO.compareTo(charge.getAccount()));
        assertTrue(charge.getSmsTotalPayAmount().signum() > 0);
    }
}
