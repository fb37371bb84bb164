package com.renrobex.home;

import static org.junit.Assert.assertTrue;

import com.renrobex.base.print.PrintSettingBean;
import com.renrobex.base.request.entity.stock.StockDetailEntity;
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
        int id = Server.stockIn("YT6000001", "13900000061", "A", 2).getData().getId();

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
