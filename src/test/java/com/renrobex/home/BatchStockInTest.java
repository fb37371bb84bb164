package com.renrobex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.api.ApiRepository;
import com.renrobex.base.request.api.TemplateApiRepository;
import com.renrobex.base.request.entity.sendno.NumberConfigEntity;
import com.renrobex.base.request.entity.stock.StockBatchInEntity;
import com.renrobex.base.request.entity.thirdinfo.ThirdInfoEntity;
import com.renrobex.home.viewmodel.stockin.NotifyBatchViewModel;
import com.renrobex.home.viewmodel.stockin.StockInScanBatchViewModel;
import com.selroren.main.Server;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import stubs.server.StubServer;

/**
 * J07 batch stock-in (批量入库): a scanned parcel waits on the batch list, not yet in stock, until it
 * is submitted with a delivery method; and the checks batch stock-in rests on.
 */
@RunWith(RobolectricTestRunner.class)
public class BatchStockInTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Server.start();
        Server.register(server, Server.newMobile(), "secret123");
    }

    private static StockInScanBatchViewModel scanner() {
        StockInScanBatchViewModel scan = new StockInScanBatchViewModel(null);
        NumberConfigEntity config = NumberConfigEntity.getDefault();
        config.setShelfNo("D");
        scan.setNumberConfig(config);
        return scan;
    }

    private static int stockCount() throws InterruptedException {
        return Server.await(ApiRepository.getCount()).getData().getStockCount();
    }

    @Test
    public void batchParcelIsListedThenSubmitted() throws Exception {
        StockInScanBatchViewModel scan = scanner();
        scan.dispatchInput("YT0700001", "13900000071", true);
        Server.idleUntil(scan::hasStockInResult);
        assertEquals("D-1", scan.getStockIn().getSendNo());
        scan.refreshBatchCount();
        Server.idleUntil(() -> scan.getBatchCount().getValue() == 1);
        assertEquals(0, stockCount());

        NotifyBatchViewModel notify = new NotifyBatchViewModel(null);
        notify.loadBatchList();
        Server.idleUntil(() -> notify.getBatchList().getValue() != null);
        List<StockBatchInEntity> pending = notify.getBatchList().getValue();
        assertEquals(1, pending.size());
        assertEquals("YT0700001", pending.get(0).getWaybillNo());

        Server.await(TemplateApiRepository.queryTemplate(Map.of("stationName", "幸福驿站")));
        ThirdInfoEntity address = Server.await(TemplateApiRepository.listThirdInfoPage(1)).getData().get(0);
        notify.setAddress(address);
        notify.setSendMethod(Enums.BatchSendMethod.NO_NOTIFICATION);
        notify.sendBatch(List.of(pending.get(0).getId()), false, false);
        Server.idleUntil(() -> notify.getOpTypeLive().getValue() == Enums.OpType.ADD);
        assertEquals(1, stockCount());
        notify.loadBatchList();
        Server.idleUntil(() -> notify.getBatchList().getValue().isEmpty());
    }

    @Test
    public void waybillAlreadyInBatchIsRefused() throws Exception {
        StockInScanBatchViewModel first = scanner();
        first.dispatchInput("YT0700002", "13900000072", true);
        Server.idleUntil(first::hasStockInResult);

        StockInScanBatchViewModel again = scanner();
        again.dispatchInput("YT0700002", "13900000072", true);
        Server.idleUntil(() -> again.getToastError().getValue() != null);
        assertEquals("重复入库", again.getToastError().getValue());
    }

    @Test
    public void submitWithoutStationAddressIsRefused() {
        NotifyBatchViewModel notify = new NotifyBatchViewModel(null);
        notify.setSendMethod(Enums.BatchSendMethod.NO_NOTIFICATION);
        notify.sendBatch(List.of(1), false, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请选择入库驿站", notify.getToastMessage().getValue());
        assertNull(notify.getOpTypeLive().getValue());
    }
}
