package com.renrobex.home;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.renrobex.base.constant.FunctionEnums;
import com.renrobex.base.request.api.ApiRepository;
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.home.ui.stock.StockArrangeActivity;
import com.renrobex.home.ui.stock.StockArrangeListActivity;
import com.renrobex.mine.ui.WebUrlActivity;
import com.selroren.main.Screens;
import com.selroren.main.Server;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

import stubs.server.StubServer;

/**
 * Stocktake (盘库) of a shelf from the Home grid; the scanned parcel is listed, and the result
 * list shows the shelf's parcels that were not scanned.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StocktakeTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Server.start();
        Server.register(server, Server.newMobile(), "secret123");
        // The functions a user put on the Home grid through 更多.
        StorageUtils.saveFunctionList(Arrays.asList(FunctionEnums.Function.STOCK_ARRANGE, FunctionEnums.Function.STOCK_MOVE));
    }

    /** A shelf as the shelf screen (添加货架) creates it. */
    static void addShelf(String shelfNo) throws InterruptedException {
        Server.await(ApiRepository.addShelf(false, shelfNo, null));
    }

    /** Chooses the shelf in the shelf dialog, then types a waybill number and leaves the field. */
    static void scan(View root, String shelfHint, String shelf, String waybillNo) throws InterruptedException {
        if (shelfHint != null) {
            Screens.tap(root, shelfHint);
            Server.idleUntil(() -> StockTest.dialog("选择货架") != null && Screens.find(StockTest.dialog("选择货架"), shelf) != null);
            Screens.tap(StockTest.dialog("选择货架"), shelf);
        }
        StockTest.type(root, "请输入运单号", waybillNo);
        StockTest.field(root, "请输入运单号").clearFocus();
        Screens.idle();
    }

    @Test
    public void unscannedParcelsOfShelfAreListed() throws Exception {
        addShelf("A");
        Server.stockIn("YT4000001", "13900000041", "A-", 2);
        Server.stockIn("YT4000002", "13900000041", "A-", 2);

        Screens.tap(StockTest.root(StockTest.home()), "盘库");
        StockArrangeActivity arrange = Screens.next(StockArrangeActivity.class);
        View a = StockTest.root(arrange);
        scan(a, "请选择货架", "A-", "YT4000001");
        Server.idleUntil(() -> Screens.find(a, "取件码：A-1") != null);
        Screens.assertSeen(Screens.find(a, "已扫描 1 件"));
        Screens.shot(arrange, "stocktake");

        Screens.tap(a, "盘库列表");
        StockArrangeListActivity list = Screens.next(StockArrangeListActivity.class);
        View l = StockTest.root(list);
        Server.idleUntil(() -> Screens.find(l, "运单号：中通快递 YT4000002") != null);
        Screens.assertSeen(Screens.find(l, "一键出库"));
        Screens.tap(l, "全选");
        Screens.assertSeen(Screens.find(l, "已选(1)"));
        Screens.shot(list, "stocktake-list");
        Screens.tap(l, "帮助");
        StockTest.started();
        assertEquals("盘库说明", Screens.next(WebUrlActivity.class).binding.toolbar.titleText.getText().toString());
    }
}
