package com.renrobex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.entity.sendrecord.SendRecordBatchEntity;
import com.renrobex.base.request.entity.sendrecord.SendRecordDetailEntity;
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.home.viewmodel.notify.NotifyStockViewModel;
import com.renrobex.home.viewmodel.sendrecord.SendRecordBatchDetailViewModel;
import com.renrobex.home.viewmodel.sendrecord.SendRecordBatchViewModel;
import com.renrobex.home.viewmodel.sendrecord.SendRecordDetailViewModel;
import com.selroren.main.Server;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import stubs.server.StubServer;

/**
 * J16 send records: a notification sent from a station with balance shows in the batch list, the
 * batch's detail and the detail list (search by waybill, by status tab).
 */
@RunWith(RobolectricTestRunner.class)
public class SendRecordTest {
    private StubServer server;
    private String mobile;

    @Before
    public void setUp() throws Exception {
        server = Server.start();
        mobile = Server.newMobile();
        Server.register(server, mobile, "secret123");
    }

    private static int stockIn(String waybillNo) throws InterruptedException {
        return Server.stockIn(waybillNo, "13900000041", "A", 2).getData().getId();
    }

    private static List<SendRecordDetailEntity> details(Enums.MsgStatus tab) throws InterruptedException {
        SendRecordDetailViewModel vm = new SendRecordDetailViewModel(null);
        vm.getFilterHelper().setMsgStatus(tab);
        vm.loadDetails(Map.of("waybillNo", "YT3000001"), false);
        Server.idleUntil(() -> vm.getDetails().getValue() != null);
        return vm.getDetails().getValue();
    }

    @Test
    public void sentNotificationIsInSendRecords() throws Exception {
        server.credit(mobile, new BigDecimal("1.00"));
        int id = stockIn("YT3000001");
        NotifyStockViewModel notify = new NotifyStockViewModel(null);
        notify.submitStockAdd(List.of(id), StorageUtils.getNotifySetting());
        Server.idleUntil(() -> notify.getOpResultLive().getValue() != null || notify.getToastMessage().getValue() != null);
        assertEquals(Enums.OpType.ADD, notify.getOpResultLive().getValue());

        SendRecordBatchViewModel batches = new SendRecordBatchViewModel(null);
        batches.loadBatches(null, false);
        Server.idleUntil(() -> batches.getBatches().getValue() != null);
        assertEquals(1, batches.getBatches().getValue().size());
        SendRecordBatchEntity batch = batches.getBatches().getValue().get(0);
        assertEquals(1, batch.getSendNum());

        SendRecordBatchDetailViewModel batchDetail = new SendRecordBatchDetailViewModel(null);
        batchDetail.loadDetail(batch.getId(), Enums.MsgStatus.SUCCESS);
        Server.idleUntil(() -> batchDetail.getDetails().getValue() != null);
        assertEquals("YT3000001", batchDetail.getDetails().getValue().get(0).getWaybillNo());
        assertEquals(1, batchDetail.getDetailResult().getValue().getSuccessNum());

        List<SendRecordDetailEntity> sent = details(Enums.MsgStatus.SUCCESS);
        assertEquals(1, sent.size());
        assertEquals("13900000041", sent.get(0).getMobile());
        assertTrue(details(Enums.MsgStatus.FAILURE).isEmpty());
    }
}
