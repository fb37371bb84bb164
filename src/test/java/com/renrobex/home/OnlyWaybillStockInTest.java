package com.renrobex.home;

import static org.junit.Assert.assertEquals;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.api.TemplateApiRepository;
import com.renrobex.base.request.entity.sendno.NumberConfigEntity;
import com.renrobex.base.request.entity.stock.StockBatchInEntity;
import com.renrobex.base.request.entity.thirdinfo.ThirdInfoEntity;
import com.renrobex.home.viewmodel.stockin.StockInScanOnlyWaybillViewModel;
import com.renrobex.home.viewmodel.stockin.SubmitOnlyBatchViewModel;
import com.selroren.main.Server;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import stubs.server.StubServer;

/**
 * J08 waybill-only stock-in (单号入库): scanned waybills wait on the pending list, where one is
 * deleted and the other submitted to a station address; and the check submitting rests on.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlyWaybillStockInTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Server.start();
        Server.register(server, Server.newMobile(), "secret123");
    }

    private static void scan(String waybillNo, String number) throws InterruptedException {
        StockInScanOnlyWaybillViewModel scan = new StockInScanOnlyWaybillViewModel(null);
        NumberConfigEntity config = NumberConfigEntity.getDefault();
        config.setShelfNo("E");
        config.setNumber(number);
        scan.setNumberConfig(config);
        scan.dispatchInput(waybillNo, null, true);
        Server.idleUntil(scan::hasStockInResult);
    }

    private static List<StockBatchInEntity> pending(SubmitOnlyBatchViewModel submit) throws InterruptedException {
        submit.batchListData.setValue(null);
        submit.loadBatchList();
        Server.idleUntil(() -> submit.getBatchListData().getValue() != null);
        return submit.getBatchListData().getValue();
    }

    @Test
    public void waybillsAreListedDeletedAndSubmitted() throws Exception {
        scan("YT0800001", "1");
        scan("YT0800002", "2");
        SubmitOnlyBatchViewModel submit = new SubmitOnlyBatchViewModel(null);
        List<StockBatchInEntity> list = pending(submit);
        assertEquals(2, list.size());

        submit.deleteBatch(List.of(list.get(1).getId()));
        Server.idleUntil(() -> submit.getOpTypeData().getValue() == Enums.OpType.DELETE);
        list = pending(submit);
        assertEquals(1, list.size());
        assertEquals("YT0800001", list.get(0).getWaybillNo());

        Server.await(TemplateApiRepository.queryTemplate(Map.of("stationName", "幸福驿站")));
        ThirdInfoEntity address = Server.await(TemplateApiRepository.listThirdInfoPage(1)).getData().get(0);
        submit.setAddress(address);
        submit.submitBatchIfAddressSet(List.of(list.get(0).getId()), false, false, false);
        Server.idleUntil(() -> submit.getOpTypeData().getValue() == Enums.OpType.ADD);
        assertEquals(0, pending(submit).size());
    }

    @Test
    public void submitWithoutStationAddressIsRefused() throws Exception {
        SubmitOnlyBatchViewModel submit = new SubmitOnlyBatchViewModel(null);
        submit.submitBatchIfAddressSet(List.of(1), false, false, false);
        Server.idleUntil(() -> submit.getToastMessage().getValue() != null);
        assertEquals("请选择入库驿站", submit.getToastMessage().getValue());
    }
}
