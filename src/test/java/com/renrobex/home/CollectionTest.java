package com.renrobex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.pelvaren.custom.wheelview.WheelViewPicker;
import com.renrobex.base.dialog.SelectValueDialog;
import com.renrobex.base.request.api.LoginRegApiRepository;
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.home.ui.coll.CollectionManagerActivity;
import com.renrobex.home.ui.coll.CollectionStatusEditActivity;
import com.renrobex.home.ui.pickup.PickupCodeManagerActivity;
import com.renrobex.home.ui.sync.LogisticsSyncActivity;
import com.renrobex.mine.ui.setting.ThirdDelaySettingActivity;
import com.renrobex.mine.ui.setting.ThirdSettingActivity;
import com.renrobex.mine.viewmodel.setting.ThirdSettingViewModel;
import com.selroren.main.Screens;
import com.selroren.main.Server;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/**
 * J24 collection service, from 三方设置 (opened as 系统设置 opens it): a station without complete info
 * is sent to complete it (取件码回传); once complete, collection opened for a courier on 代收管理 shows
 * as opened, its delay is set on 三方延迟设置, and its parcels show in the Home grid's 物流同步 as
 * uploading. (One test: ARouter keeps the first test's context for context-less routes.)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollectionTest {

    @Before
    public void setUp() throws Exception {
        Server.register(Server.start(), Server.newMobile(), "secret123");
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    private static View await(Activity activity, String text) throws InterruptedException {
        Server.idleUntil(() -> Screens.find(root(activity), text) != null);
        Screens.idle();
        return root(activity);
    }

    @Test
    public void collectionOpenedOnceStationIsCompleteIsListedDelayedAndUploading() throws Exception {
        ThirdSettingActivity third = Robolectric.buildActivity(ThirdSettingActivity.class).setup().get();
        Screens.tap(root(third), "取件码回传");
        PickupCodeManagerActivity platforms = Screens.next(PickupCodeManagerActivity.class);
        Screens.tap(await(platforms, "拼多多"), "拼多多");
        CollectionStatusEditActivity refused = Screens.next(CollectionStatusEditActivity.class);
        Screens.tap(await(refused, "开通权限"), "开通权限");
        Server.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertNotNull(Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去完善"));

        Server.await(LoginRegApiRepository.completeStationInfo(Map.of("stationName", "幸福驿站", "contactNumber", "13900000061",
                "province", "浙江省", "city", "杭州市", "district", "西湖区", "detailAddress", "文三路100号",
                "longitude", "120.1", "latitude", "30.2"), StorageUtils.getUserTokenApi()));
        Screens.tap(root(third), "代收管理");
        CollectionManagerActivity couriers = Screens.next(CollectionManagerActivity.class);
        Screens.tap(await(couriers, "中通快递"), "中通快递");
        CollectionStatusEditActivity open = Screens.next(CollectionStatusEditActivity.class);
        Screens.shot(open, "coll-open");
        Screens.tap(await(open, "开通权限"), "开通权限");
        Server.idleUntil(open::isFinishing);
        shadowOf(couriers).receiveResult(open.getIntent(), shadowOf(open).getResultCode(), null);
        await(couriers, "已开通代收，当前同步物流轨迹");
        Screens.shot(couriers, "coll-manager");

        Screens.tap(root(couriers), "延时设置");
        ThirdDelaySettingActivity delay = Screens.next(ThirdDelaySettingActivity.class);
        Screens.tap(await(delay, "0 分钟"), "0 分钟");
        SelectValueDialog minutes = (SelectValueDialog) ShadowDialog.getLatestDialog();
        ((WheelViewPicker) minutes.findViewById(R.id.wvp_time)).selectPositionByTitle(0, "30 分钟");
        Screens.tap(minutes.getWindow().getDecorView(), "确定");
        await(delay, "30 分钟");
        Screens.shot(delay, "coll-delay");
        ThirdSettingViewModel settings = new ThirdSettingViewModel(null);
        settings.loadThirdSettings(0);
        Server.idleUntil(() -> settings.getThirdSettings().getValue() != null);
        assertEquals(30, settings.getThirdSettings().getValue().get(0).getCollMinute());

        assertTrue(Server.stockIn("ZT5000001", "13900000062", "A", 2).isSuccessfully());
        assertTrue(Server.stockIn("YT5000001", "13900000062", "A", 3).isSuccessfully());
        Screens.tap(Screens.main().fragments[0].getView(), "物流同步");
        LogisticsSyncActivity sync = Screens.next(LogisticsSyncActivity.class);
        Screens.tap(await(sync, "上传中"), "上传中");
        await(sync, "中通快递 ZT5000001");
        Screens.shot(sync, "logistics-sync");
        Screens.assertSeen(Screens.find(root(sync), "代收上传中..."));
        assertEquals(null, Screens.find(root(sync), "圆通速递 YT5000001"));
    }
}
