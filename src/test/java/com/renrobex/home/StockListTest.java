package com.renrobex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.constant.StatEnums;
import com.renrobex.base.request.api.StockApiRepository;
import com.renrobex.home.ui.stock.StockListActivity;
import com.renrobex.home.viewmodel.stock.StockManagerViewModel;
import com.selroren.main.Server;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** J12 stock lists: the 库存 list shows the parcels in stock and not those taken out; a too short query is not sent. */
@RunWith(RobolectricTestRunner.class)
public class StockListTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Server.start();
        Server.register(server, Server.newMobile(), "secret123");
    }

    private static void stockIn(String waybillNo) throws InterruptedException {
        assertTrue(Server.stockIn(waybillNo, "13900000121", "C", 0).isSuccessfully());
    }

    @Test
    public void storageListShowsParcelsInStock() throws Exception {
        stockIn("YT1200001");
        stockIn("YT1200002");
        assertTrue(Server.await(StockApiRepository.queryPickupOut(Enums.QueryUiMode.WAYBILL_NO, "YT1200002", 0, 0, 1, false)).isSuccessfully());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StockListActivity.class)
                .putExtra("INTENT_KEY_STAT_STOCK_TYPE", StatEnums.StockType.STOCK_STORAGE);
        StockListActivity list = Robolectric.buildActivity(StockListActivity.class, intent).setup().get();
        Server.idleUntil(() -> !list.getViewModel().stockList.isEmpty());
        assertEquals(1, list.getViewModel().stockList.size());
        assertEquals("YT1200001", list.getViewModel().stockList.get(0).getWaybillNo());
    }

    @Test
    public void tooShortWaybillQueryIsNotSent() {
        StockManagerViewModel vm = new StockManagerViewModel(null);
        vm.queryHelper.queryType = Enums.QueryType.WAYBILL_NO;
        vm.searchStocks(null, "YT", false, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Enums.RefreshLayoutStyle.NO_MORE_DATA, vm.getRefreshStyle().getValue());
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("请至少输入3位运单号", toast.getText().toString());
    }
}
