package com.renrobex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.api.LoginRegApiRepository;
import com.renrobex.base.request.api.StockApiRepository;
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.home.ui.stock.StockDetailActivity;
import com.renrobex.home.ui.stock.StockListActivity;
import com.renrobex.home.ui.stock.StockManagerActivity;
import com.renrobex.home.ui.stock.StockQueryActivity;
import com.renrobex.home.ui.stock.StockQueryFuzzyActivity;
import com.selroren.main.Screens;
import com.selroren.main.Server;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import stubs.server.StubServer;

/**
 * Stock lists from the Home tab: the 库存 list shows the parcels in stock and not those taken out,
 * and a row opens the parcel's detail; 库存管理 marks a parcel out; a too short 模糊查询 is not sent.
 * One test: ARouter keeps the context of the first test for routes opened without a screen.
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
        assertTrue(Server.stockIn(waybillNo, "13900000121", "C-", 0).isSuccessfully());
    }

    @Test
    public void stockListsShowAndMarkParcels() throws Exception {
        stockIn("YT1200001");
        stockIn("YT1200002");
        assertTrue(Server.await(StockApiRepository.queryPickupOut(Enums.QueryUiMode.WAYBILL_NO, "YT1200002", 0, 0, 1, false)).isSuccessfully());

        // The Home count 库存 opens this list.
        StockTest.tapTile(StockTest.home(), "库存");
        StockListActivity list = Screens.next(StockListActivity.class);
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
        Screens.tap(d, "打印"); // no printer yet: the word, as its icon, asks to set one up
        Screens.tap(StockTest.dialog("当前还未连接打印机，请线连接打印机。"), "取消");

        stockIn("YT1200011");

        // The Home tile 库存管理 opens it once the station's review has passed (its info completed,
        // as 完善信息 sends it).
        Server.await(LoginRegApiRepository.completeStationInfo(new HashMap<>(Map.of("stationName", "东门驿站")), StorageUtils.getUserTokenApi()));
        StockTest.tapTile(StockTest.home(), "库存管理");
        StockManagerActivity manager = Screens.next(StockManagerActivity.class);
        View m = StockTest.root(manager);
        Server.idleUntil(() -> Screens.find(m, "YT1200011") != null);
        Screens.assertSeen(Screens.find(m, "通知失败"));
        Screens.assertSeen(Screens.find(m, "筛选"));
        Screens.assertSeen(Screens.find(m, "拍照出库"));
        Screens.assertSeen(Screens.find(m, "更多")); // the words on the toolbar icons
        Screens.shot(manager, "stock-manager");

        Screens.tap(m, "标记出库");
        Map<String, Object> query = new HashMap<>();
        query.put("value", "YT1200011");
        // The 已出库 tab lists it with 撤销出库.
        Screens.tap(m, "已出库");
        Server.idleUntil(() -> Screens.find(m, "撤销出库") != null);
        assertEquals(Enums.StockStatus.PICKUP_OUT, Server.await(StockApiRepository.getFilteredStockPage(query, 1)).getData().getList().get(0).getStockStatus());

        // The Home tile 提醒件 opens 需催件, whose help word tells which parcels it holds.
        StockTest.tapTile(StockTest.home(), "提醒件");
        StockManagerActivity urgent = Screens.next(StockManagerActivity.class);
        Screens.shot(urgent, "stock-urgent");
        Screens.tap(StockTest.root(urgent), "帮助");
        Screens.tap(StockTest.dialog("需催件：是指入库4-7天的在库件包裹"), "我知道了");

        // 查件 › 模糊查询, 运单号: two characters are refused with a toast before any request.
        Screens.tap(StockTest.root(StockTest.home()), "查件");
        Screens.tap(StockTest.root(Screens.next(StockQueryActivity.class)), "模糊查询");
        StockTest.started();
        StockQueryFuzzyActivity fuzzy = Screens.next(StockQueryFuzzyActivity.class);
        View f = StockTest.root(fuzzy);
        Screens.tap(f, "运单号");
        StockTest.type(f, "请至少输入3位运单号", "YT");
        Screens.tap(f, "查询");
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("请至少输入3位运单号", toast.getText().toString());
        Screens.shot(fuzzy, "stock-query-fuzzy");
    }
}
