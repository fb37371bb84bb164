package com.renrobex.home;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.renrobex.base.constant.FunctionEnums;
import com.renrobex.base.request.HttpListResult;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.StockApiRepository;
import com.renrobex.base.request.entity.stock.StockEntity;
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.home.ui.stock.StockMoveActivity;
import com.selroren.main.Screens;
import com.selroren.main.Server;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import stubs.server.StubServer;

/**
 * 移库 from the Home grid: parcels typed on the move screen and submitted land on the chosen
 * shelf with the pick-up codes the list showed; a parcel not in stock, or typed twice, is not
 * listed again.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StockMoveTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Server.start();
        Server.register(server, Server.newMobile(), "secret123");
        StorageUtils.saveFunctionList(Arrays.asList(FunctionEnums.Function.STOCK_ARRANGE, FunctionEnums.Function.STOCK_MOVE));
    }

    @Test
    public void scannedParcelMovesToTargetShelf() throws Exception {
        StocktakeTest.addShelf("B");
        Server.stockIn("YT3000001", "13900000031", "A-", 2);
        Server.stockIn("ZT3000002", "13900000031", "A-", 2);

        Screens.tap(StockTest.root(StockTest.home()), "移库");
        StockMoveActivity move = Screens.next(StockMoveActivity.class);
        View m = StockTest.root(move);
        StocktakeTest.scan(m, "请选择移库后货架号", "B-", "YT3000001");
        Server.idleUntil(() -> Screens.find(m, "本次扫描共 1 条") != null);
        Thread.sleep(2100);
        StocktakeTest.scan(m, null, null, "ZT3000002");
        Server.idleUntil(() -> Screens.find(m, "本次扫描共 2 条") != null);
        Screens.shot(move, "stock-move");
        // The list shows the pick-up codes the parcels get on the new shelf.
        String yt = codeShown(m, "YT3000001"), zt = codeShown(m, "ZT3000002");
        assertEquals("B-1", yt);
        assertEquals("B-2", zt);

        // The same parcel typed again is refused, and one not in stock is not listed (typed input
        // is taken once per 2 s).
        Thread.sleep(2100);
        StocktakeTest.scan(m, null, null, "YT3000001");
        Server.idleUntil(() -> "已在扫描列表中".equals(Screens.toast()));
        Thread.sleep(2100);
        StocktakeTest.scan(m, null, null, "YT3000009");
        Server.idleUntil(() -> "未找到在库包裹".equals(Screens.toast()));
        Screens.assertSeen(Screens.find(m, "本次扫描共 2 条"));

        Screens.tap(m, "确认移库");
        Server.idleUntil(() -> Screens.find(m, "本次扫描共 0 条") != null);
        assertEquals(yt, sendNo("YT3000001"));
        assertEquals(zt, sendNo("ZT3000002"));
    }

    /** The code the move list shows for the parcel. */
    private static String codeShown(View m, String waybillNo) {
        View item = (View) Screens.find(m, "中通快递 " + waybillNo).getParent();
        return ((TextView) item.findViewById(R.id.tv_send_no)).getText().toString();
    }

    private static String sendNo(String waybillNo) throws InterruptedException {
        Map<String, Object> query = new HashMap<>();
        query.put("value", waybillNo);
        HttpResult<HttpListResult<StockEntity>> found = Server.await(StockApiRepository.getFilteredStockPage(query, 1));
        return found.getData().getList().get(0).getSendNo();
    }
}
