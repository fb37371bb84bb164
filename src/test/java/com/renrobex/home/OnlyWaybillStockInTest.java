package com.renrobex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.renrobex.base.request.api.ApiRepository;
import com.renrobex.base.request.api.TemplateApiRepository;
import com.renrobex.base.request.entity.thirdinfo.ThirdInfoEntity;
import com.renrobex.home.ui.stockin.StockOnlyWaybillNoScanActivity;
import com.renrobex.home.ui.stockin.SubmitStockOnlyWaybillNoActivity;
import com.selroren.main.Screens;
import com.selroren.main.Server;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Map;

/**
 * Waybill-only stock-in (单号入库): waybills typed on the scan screen wait on the pending list,
 * where one is deleted and the other submitted to the chosen station.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OnlyWaybillStockInTest {

    @Test
    public void waybillsAreListedDeletedAndSubmitted() throws Exception {
        Activity main = Station.open();
        StockOnlyWaybillNoScanActivity scan = Station.open(main, "单号入库", StockOnlyWaybillNoScanActivity.class);
        Station.type(scan.binding.etExpressNo, "YT0800001");
        Server.idleUntil(() -> Screens.find(scan.getWindow().getDecorView(), "提交完成（1）") != null);
        Screens.tap(scan.getWindow().getDecorView(), "继续入库");
        Station.type(scan.binding.etNumber, "2");
        Station.type(scan.binding.etExpressNo, "YT0800002");
        Server.idleUntil(() -> Screens.find(scan.getWindow().getDecorView(), "提交完成（2）") != null);
        Screens.shot(scan, "only-waybill");
        Screens.assertSeen(Screens.find(scan.getWindow().getDecorView(), "设置")); // the word on the settings gear

        SubmitStockOnlyWaybillNoActivity list = Station.open(scan, "提交完成（2）", SubmitStockOnlyWaybillNoActivity.class);
        View root = list.getWindow().getDecorView();
        Server.idleUntil(() -> Screens.find(root, "YT0800002") != null);
        Screens.tap(root, "删除");
        Screens.tap(root, "YT0800002");
        Screens.tap(list.binding.tvOption1NumDefine);
        Server.idleUntil(() -> Screens.find(root, "YT0800002") == null);
        Screens.shot(list, "only-waybill-list");
        Screens.assertSeen(Screens.find(root, "打印")); // the words on the icons
        Thread.sleep(800); // the toolbar word takes one tap in 800 ms
        Screens.tap(root, "取消");

        Server.await(TemplateApiRepository.queryTemplate(Map.of("stationName", "幸福驿站")));
        ThirdInfoEntity station = Server.await(TemplateApiRepository.listThirdInfoPage(1)).getData().get(0);
        Station.choose(list, "入库驿站", new Intent().putExtra("INTENT_KEY_THIRD_INFO_DATA", station));
        Screens.tap(root, "入库");
        Server.idleUntil(list::isFinishing);
        assertEquals(1, Server.await(ApiRepository.getCount()).getData().getStockCount());
    }

    @Test
    public void scanningStopsWhileHiddenAndStartsAgainOnReturn() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        StockOnlyWaybillNoScanActivity scan = Station.open(Station.open(), "单号入库", StockOnlyWaybillNoScanActivity.class);
        assertTrue(scan.binding.cvPreview.isStarted());
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(scan);
        assertFalse(scan.binding.cvPreview.isStarted());
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(scan);
        assertTrue(scan.binding.cvPreview.isStarted());
    }
}
