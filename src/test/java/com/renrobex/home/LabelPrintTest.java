package com.renrobex.home;

import static org.junit.Assert.assertTrue;

import com.renrobex.base.print.PrintSettingBean;
import com.renrobex.base.request.api.ApiRepository;
import com.renrobex.base.request.entity.stock.StockDetailEntity;
import com.renrobex.base.request.entity.stockin.InStockParamEntity;
import com.renrobex.home.viewmodel.stock.StockDetailViewModel;
import com.pelvaren.common.printer.PrintHelper;
import com.pelvaren.common.printer.command2.Command;
import com.pelvaren.common.printer.preview.PrintModel;
import com.pelvaren.common.printer.types.PrintPaperType;
import com.pelvaren.common.printer.types.PrinterType;
import com.selroren.main.Server;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/**
 * J25: the label bytes built for a parcel, as the detail screen's printLabel fills them, carry its
 * shelf and number and its waybill barcode; sending them needs a Bluetooth printer, a device.
 */
@RunWith(RobolectricTestRunner.class)
public class LabelPrintTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Server.start();
        Server.register(server, Server.newMobile(), "secret123");
    }

    @Test
    public void labelCarriesPickupCode() throws Exception {
        InStockParamEntity.StockBatchInfo parcel = new InStockParamEntity.StockBatchInfo();
        parcel.setWaybillNo("YT6000001");
        parcel.setMobile("13900000061");
        parcel.setShelfNo("A");
        parcel.setEid(2);
        InStockParamEntity data = new InStockParamEntity();
        data.setStockBatchInfo(parcel);
        int id = Server.await(ApiRepository.saveStockIn(data.getRequestParaMap())).getData().getId();

        StockDetailViewModel vm = new StockDetailViewModel(null);
        vm.loadDetail(id);
        Server.idleUntil(() -> vm.getDetail().getValue() != null);
        StockDetailEntity detail = vm.getDetail().getValue();

        PrintSettingBean setting = new PrintSettingBean();
        setting.setPrintExpressNo(true);
        PrintModel model = setting.toPrintModel();
        model.setShelfNo(detail.getShelfNo());
        model.setNumber(detail.getNumber());
        model.setExpressName(detail.getExpressName());
        model.setBarCodeValue(detail.getWaybillNo());
        String label = new String(PrintHelper.buildLabelBytes(model, PrinterType.JIABO_TSPL, PrintPaperType.P40x30mm), Command.CHARSET);
        assertTrue(label, label.contains("\"A1\""));
        assertTrue(label, label.contains("YT6000001"));
    }
}
