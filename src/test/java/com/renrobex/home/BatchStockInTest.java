package com.renrobex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.renrobex.base.request.api.ApiRepository;
import com.renrobex.base.request.api.TemplateApiRepository;
import com.renrobex.base.request.entity.sendno.NumberConfigEntity;
import com.renrobex.base.request.entity.thirdinfo.ThirdInfoEntity;
import com.renrobex.home.ui.notify.NotifyBatchMethodSettingActivity;
import com.renrobex.home.ui.printer.PrintSettingActivity;
import com.renrobex.home.ui.setting.StockInSettingActivity;
import com.renrobex.home.ui.stockin.NotifyStockBatchActivity;
import com.renrobex.home.ui.stockin.StockBatchScanActivity;
import com.renrobex.home.viewmodel.stockin.StockInScanBatchViewModel;
import com.selroren.main.Screens;
import com.selroren.main.Server;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/**
 * Batch stock-in (批量入库): parcels typed on the batch scan screen wait on the batch list, not yet
 * in stock, until 入库 submits them to the chosen station with a delivery method.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BatchStockInTest {

    private static int stockCount() throws InterruptedException {
        return Server.await(ApiRepository.getCount()).getData().getStockCount();
    }

    @Test
    public void batchParcelIsListedThenSubmitted() throws Exception {
        Activity main = Station.open();
        StockBatchScanActivity scan = Station.open(main, "批量入库", StockBatchScanActivity.class);
        Station.type(scan.binding.etExpressNo, "YT0700001");
        Station.type(scan.binding.etMobile, "13900000071");
        Server.idleUntil(() -> Screens.find(scan.getWindow().getDecorView(), "提交完成（1）") != null);
        assertEquals(0, stockCount());
        Screens.shot(scan, "batch-scan");
        Station.touch(Screens.find(scan.getWindow().getDecorView(), "设置")); // the gear opens 入库设置
        Screens.next(StockInSettingActivity.class);

        NotifyStockBatchActivity list = Station.open(scan, "提交完成（1）", NotifyStockBatchActivity.class);
        Server.idleUntil(() -> Screens.find(list.getWindow().getDecorView(), "YT0700001") != null);
        Screens.shot(list, "batch-list");
        Screens.assertSeen(Screens.find(list.getWindow().getDecorView(), "继续扫描")); // the words on the icons
        Station.touch(Screens.find(list.getWindow().getDecorView(), "打印")); // the word, as its icon, prints the list
        Screens.next(PrintSettingActivity.class);
        Screens.tap(list.getWindow().getDecorView(), "入库");
        assertEquals("请选择入库驿站", Server.text(ShadowToast.getLatestToast().getView()));

        NotifyBatchMethodSettingActivity method = Station.open(list, "通知方式", NotifyBatchMethodSettingActivity.class);
        Screens.tap(method.getWindow().getDecorView(), "不通知(可在不通知列表中查看)");
        Station.returnTo(list, method);
        assertNotNull(Screens.find(list.getWindow().getDecorView(), "不通知"));
        Server.await(TemplateApiRepository.queryTemplate(Map.of("stationName", "幸福驿站")));
        ThirdInfoEntity station = Server.await(TemplateApiRepository.listThirdInfoPage(1)).getData().get(0);
        Station.choose(list, "入库驿站", new Intent().putExtra("INTENT_KEY_THIRD_INFO_DATA", station));
        assertNotNull(Screens.find(list.getWindow().getDecorView(), "幸福驿站"));
        Thread.sleep(800); // 入库 takes one tap in 800 ms
        Screens.tap(list.getWindow().getDecorView(), "入库");
        Server.idleUntil(() -> list.isFinishing());
        assertEquals(1, stockCount());
    }

    @Test
    public void waybillAlreadyInBatchIsRefused() throws Exception {
        Server.register(Server.start(), Server.newMobile(), "secret123");
        NumberConfigEntity config = NumberConfigEntity.getDefault();
        config.setShelfNo("D-");
        StockInScanBatchViewModel first = new StockInScanBatchViewModel(null);
        first.setNumberConfig(config);
        first.dispatchInput("YT0700002", "13900000072", true);
        Server.idleUntil(first::hasStockInResult);

        StockInScanBatchViewModel again = new StockInScanBatchViewModel(null);
        again.setNumberConfig(config);
        again.dispatchInput("YT0700002", "13900000072", true);
        Server.idleUntil(() -> again.getToastError().getValue() != null);
        assertEquals("重复入库", again.getToastError().getValue());
    }
}
