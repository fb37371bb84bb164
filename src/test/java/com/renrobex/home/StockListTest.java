package com.renrobex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.constant.StatEnums;
import com.renrobex.base.request.api.StockApiRepository;
import com.renrobex.home.ui.stock.StockDetailActivity;
import com.renrobex.home.ui.stock.StockListActivity;
import com.renrobex.home.ui.stock.StockManagerActivity;
import com.renrobex.home.viewmodel.stock.StockManagerViewModel;
import com.selroren.main.Screens;
import com.selroren.main.Server;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import stubs.server.StubServer;

/**
 * J12 stock lists: the 库存 list shows the parcels in stock and not those taken out, and a row opens
 * the parcel's detail; a too short query is not sent.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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

        // The Home count 库存 opens this list.
        StockTest.home();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StockListActivity.class)
                .putExtra("INTENT_KEY_STAT_STOCK_TYPE", StatEnums.StockType.STOCK_STORAGE);
        StockListActivity list = Robolectric.buildActivity(StockListActivity.class, intent).setup().get();
        View l = StockTest.root(list);
        Server.idleUntil(() -> Screens.find(l, "YT1200001") != null);
        assertNull(Screens.find(l, "YT1200002"));
        Screens.assertSeen(Screens.find(l, "拍照出库"));
        Screens.assertSeen(Screens.find(l, "标记出库"));
        Screens.shot(list, "stock-list");

        Screens.tap(l, "YT1200001");
        StockDetailActivity detail = Screens.next(StockDetailActivity.class);
        View d = StockTest.root(detail);
        Server.idleUntil(() -> Screens.find(d, "C-1") != null);
        Screens.assertSeen(Screens.find(d, "拍照出库"));
        Screens.shot(detail, "stock-detail");
    }

    @Test
    public void managerMarksParcelOut() throws Exception {
        stockIn("YT1200011");

        // 库存管理 (the Home tile's handler opens it in its normal mode).
        StockTest.home();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StockManagerActivity.class)
                .putExtra("INTENT_KEY_STOCK_MANAGER_UI_MODE", Enums.StockManagerUIMode.NORMAL);
        StockManagerActivity manager = Robolectric.buildActivity(StockManagerActivity.class, intent).setup().get();
        View m = StockTest.root(manager);
        Server.idleUntil(() -> Screens.find(m, "YT1200011") != null);
        Screens.assertSeen(Screens.find(m, "通知失败"));
        Screens.assertSeen(Screens.find(m, "筛选"));
        Screens.assertSeen(Screens.find(m, "拍照出库"));
        Screens.shot(manager, "stock-manager");

        Screens.tap(m, "标记出库");
        Map<String, Object> query = new HashMap<>();
        query.put("value", "YT1200011");
        // The 已出库 tab lists it with 撤销出库.
        Screens.tap(m, "已出库");
        Server.idleUntil(() -> Screens.find(m, "撤销出库") != null);
        assertEquals(Enums.StockStatus.PICKUP_OUT, Server.await(StockApiRepository.getFilteredStockPage(query, 1)).getData().getList().get(0).getStockStatus());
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
