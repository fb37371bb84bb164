package com.renrobex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.constant.ErrorCodeEnum;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.StockApiRepository;
import com.renrobex.base.request.entity.stockin.StockInEntity;
import com.renrobex.base.request.entity.stockout.StockOutEntity;
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.home.ui.stock.StockQueryActivity;
import com.renrobex.home.ui.stockout.StockOutActivity;
import com.renrobex.home.ui.stockout.StockOutSelectActivity;
import com.renrobex.home.viewmodel.stockin.StockInScanViewModel;
import com.selroren.main.Screens;
import com.selroren.main.Server;
import com.selroren.main.ui.main.MainActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;

/**
 * Stock-in, 查件 and 取件出库 of the same parcel through their screens, and the check
 * stock-in rests on (a waybill stocked in twice).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StockTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Server.start();
        Server.register(server, Server.newMobile(), "secret123");
    }

    private static HttpResult<StockInEntity> stockIn(String waybillNo) throws InterruptedException {
        return Server.stockIn(waybillNo, "13900000001", "A-", 2);
    }

    /** The main screen once its station settings have arrived. */
    static MainActivity home() throws InterruptedException {
        MainActivity main = Screens.main();
        Server.idleUntil(() -> StorageUtils.getConfig() != null);
        return main;
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Taps a Home tile by its word (取件出库, 库存, 库存管理) and waits for the screen it starts. */
    static void tapTile(MainActivity main, String word) throws InterruptedException {
        Screens.tap(root(main), word);
        started();
    }

    /** Waits until the app has started its next screen (taps throttled off the main thread start it later). */
    static void started() throws InterruptedException {
        Server.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    }

    /** Types into the field shown with this hint key by key, as a keyboard does. */
    static void type(View root, String hint, String text) {
        EditText field = field(root, hint);
        Screens.assertSeen(field);
        field.requestFocus();
        field.getText().clear();
        for (KeyEvent event : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(text.toCharArray())) {
            field.dispatchKeyEvent(event);
        }
        assertEquals(text.toUpperCase(), field.getText().toString().toUpperCase());
    }

    /** The shown field with this hint, whatever it holds. */
    static EditText field(View root, String hint) {
        if (root instanceof EditText && root.isShown() && hint.contentEquals(String.valueOf(((EditText) root).getHint()))) {
            return (EditText) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                EditText found = field(((ViewGroup) root).getChildAt(i), hint);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The shown dialog that shows this text, for a tap on its words (null if none). */
    static View dialog(String text) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            View root = shown.get(i).getWindow().getDecorView();
            if (shown.get(i).isShowing() && Screens.find(root, text) != null) return root;
        }
        return null;
    }

    /** What the stock-in screen reports for a scanned waybill. */
    private static String scanError(String waybillNo) throws InterruptedException {
        StockInScanViewModel vm = new StockInScanViewModel(null);
        vm.requestStockIn(waybillNo, "13900000001", 0);
        Server.idleUntil(() -> vm.getToastError().getValue() != null);
        return vm.getToastError().getValue();
    }

    @Test
    public void stockInSearchAndStockOut() throws Exception {
        HttpResult<StockInEntity> in = stockIn("YT1000001");
        assertTrue(in.getMsg(), in.isSuccessfully());
        assertEquals("A-1", in.getData().getSendNo());

        // 查件: the Home grid word opens the query screen; the parcel is found by its waybill number.
        MainActivity main = home();
        Screens.tap(root(main), "查件");
        StockQueryActivity query = Screens.next(StockQueryActivity.class);
        View q = root(query);
        Screens.tap(q, "运单号");
        type(q, "请输入单号/后四位", "YT1000001");
        Screens.tap(q, "查询");
        Server.idleUntil(() -> Screens.find(q, "A-1") != null);
        Screens.assertSeen(Screens.find(q, "YT1000001"));
        Screens.assertSeen(Screens.find(q, "拍照出库"));
        Screens.shot(query, "stock-query");

        // 取件出库 by waybill number: the parcel goes out, and the screen lists what matches the
        // typed number with 撤销出库 on the row.
        tapTile(main, "取件出库");
        StockOutActivity out = Screens.next(StockOutActivity.class);
        View o = root(out);
        Screens.tap(o, "单号");
        type(o, "请输入单号后四位或单号", "yt1000001");
        Screens.tap(o, "搜索");
        started();
        StockOutSelectActivity select = Screens.next(StockOutSelectActivity.class);
        View s = root(select);
        Screens.assertSeen(Screens.find(s, "取件码：A-1"));
        Screens.assertSeen(Screens.find(s, "已出库"));
        Screens.shot(select, "stock-out-select");
        assertEquals(ErrorCodeEnum.STOCK_NOT_FOUND.getCode(), pickupOut("YT1000001").getCode());

        // 撤销出库 puts it back in stock, and 出库 on the row takes it out again.
        Screens.tap(s, "撤销出库");
        Screens.tap(dialog("撤销"), "撤销");
        Server.idleUntil(() -> Screens.find(s, "出库") != null);
        Screens.tap(s, "出库");
        Server.idleUntil(() -> Screens.find(s, "撤销出库") != null);
        assertEquals(ErrorCodeEnum.STOCK_NOT_FOUND.getCode(), pickupOut("YT1000001").getCode());
    }

    private static HttpResult<StockOutEntity> pickupOut(String waybillNo) throws InterruptedException {
        return Server.await(StockApiRepository.queryPickupOut(Enums.QueryUiMode.WAYBILL_NO, waybillNo, 0, 0, 1, false));
    }

    @Test
    public void waybillStockedInTwiceIsRefused() throws Exception {
        assertTrue(stockIn("YT1000002").isSuccessfully());
        assertEquals("重复入库", scanError("YT1000002"));
        assertEquals(ErrorCodeEnum.WAYBILLNO_EXIST.getCode(), stockIn("YT1000002").getCode());
    }
}
