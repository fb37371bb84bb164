package com.renrobex.home;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.renrobex.base.request.api.ApiRepository;
import com.renrobex.home.ui.stockin.StockInBaScanActivity;
import com.renrobex.home.ui.stockin.StockInScanActivity;
import com.renrobex.home.ui.setting.StockInSettingActivity;
import com.selroren.main.Screens;
import com.selroren.main.Server;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBuild;

/**
 * Stock-in by scan (扫码入库): a waybill and mobile typed on the camera screen are stocked in on the
 * shelf chosen in the shelf picker; on a PDA the scan gun's waybill reaches the screen through the
 * app's scan-gun code and the scanner's answer to its image request.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StockInScanTest {

    @Test
    public void typedParcelIsStockedIn() throws Exception {
        Activity main = Station.open();
        StockInScanActivity scan = Station.open(main, "扫码入库", StockInScanActivity.class);
        View root = scan.getWindow().getDecorView();
        // The shelf picker (选择货架) lists the station's shelves; the one tapped is the parcel's shelf.
        Server.await(ApiRepository.addShelf(false, "B", ""));
        Screens.tap(root, "A-");
        View shelves = scan.shelfNoDialog.getWindow().getDecorView();
        Server.idleUntil(() -> Screens.find(shelves, "B-") != null);
        Screens.tap(shelves, "B-");
        Station.type((android.widget.EditText) Screens.find(root, "请输入运单号"), "YT0600001");
        Station.type((android.widget.EditText) Screens.find(root, "请输入手机号"), "13900000061");
        Server.idleUntil(() -> Screens.find(root, "入库成功") != null);
        Screens.shot(scan, "stock-in-scan");
        Screens.assertSeen(Screens.find(scan.getWindow().getDecorView(), "闪光灯")); // the word on the flash icon
        assertEquals("B-1", scan.binding.viewStockInfo.sendNoText.getText().toString());
        assertEquals(View.GONE, scan.binding.viewStockInfo.repeatTipText.getVisibility());
        Station.touch(Screens.find(root, "设置")); // the gear opens 入库设置, as the title's ▼ does
        Screens.shot(Screens.next(StockInSettingActivity.class), "stock-in-setting-from-scan");
    }

    @Test
    public void pdaScanIsStockedIn() throws Exception {
        ShadowBuild.setManufacturer("UROVO");
        Activity main = Station.open();
        StockInBaScanActivity scan = Station.open(main, "扫码入库", StockInBaScanActivity.class);
        View root = scan.getWindow().getDecorView();
        Screens.assertSeen(Screens.find(root, "巴枪扫描头扫描"));
        // The scan engine's decode broadcast, as the gun's trigger sends it.
        scan.sendBroadcast(new Intent("android.intent.ACTION_DECODE_DATA").putExtra("barcode_string", "YT0600002"));
        Server.idleUntil(() -> "YT0600002".contentEquals(scan.binding.expressNoInput.getText()));
        Station.type(scan.binding.mobileInput, "13900000062");
        Server.idleUntil(() -> Screens.find(root, "入库成功") != null);
        Screens.shot(scan, "stock-in-pda");
    }
}
