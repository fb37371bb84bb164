package com.renrobex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Environment;
import android.view.View;

import com.pelvaren.camera.ui.CapturePreviewActivity;
import com.pelvaren.custom.wheelview.WheelViewPicker;
import com.renrobex.base.dialog.SelectValueDialog;
import com.renrobex.base.request.api.LoginRegApiRepository;
import com.renrobex.base.request.api.MineApiRepository;
import com.renrobex.base.request.entity.station.StationIdCardPicEntity;
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.home.ui.coll.CollectionManagerActivity;
import com.renrobex.home.ui.coll.CollectionStatusEditActivity;
import com.renrobex.home.ui.pickup.PickupCodeManagerActivity;
import com.renrobex.home.ui.sync.LogisticsSyncActivity;
import com.renrobex.mine.ui.setting.ThirdDelaySettingActivity;
import com.renrobex.mine.ui.setting.ThirdSettingActivity;
import com.renrobex.mine.ui.setting.AutoSignOutActivity;
import com.renrobex.mine.ui.setting.SystemSettingActivity;
import com.renrobex.mine.ui.station.StationImproveActivity;
import com.selroren.main.Screens;
import com.selroren.main.Server;
import com.selroren.main.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Map;

/**
 * Collection service, from 我的 › 系统设置 › 三方设置: a station without complete info is sent to
 * complete it (取件码回传); once complete, collection opened for a courier on 代收管理 shows as opened and
 * on 自动签收设置, its delay set on 三方延迟设置 is kept, and its parcels show in the Home grid's
 * 物流同步 as uploading; 代收管理's 完善服务点信息 keeps a photo taken for the 身份证头像面 slot for that side and saves it as the front.
 * (One test: ARouter keeps the first test's context for context-less routes.)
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
        MainActivity main = Screens.main();
        Screens.tap(root(main), "我的");
        Screens.tap(root(main), "系统设置");
        Screens.tap(root(Screens.next(SystemSettingActivity.class)), "三方设置");
        ThirdSettingActivity third = Screens.next(ThirdSettingActivity.class);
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

        Screens.tap(root(couriers), "自动签收设置");
        Screens.shot(await(Screens.next(AutoSignOutActivity.class), "0 天"), "coll-autosign");

        Screens.tap(root(couriers), "延时设置");
        ThirdDelaySettingActivity delay = Screens.next(ThirdDelaySettingActivity.class);
        Screens.tap(await(delay, "0 分钟"), "0 分钟");
        SelectValueDialog minutes = (SelectValueDialog) ShadowDialog.getLatestDialog();
        ((WheelViewPicker) minutes.findViewById(R.id.wvp_time)).selectPositionByTitle(0, "30 分钟");
        Screens.tap(minutes.getWindow().getDecorView(), "确定");
        await(delay, "30 分钟");
        Screens.shot(delay, "coll-delay");
        Screens.tap(root(third), "三方延迟设置");
        await(Screens.next(ThirdDelaySettingActivity.class), "30 分钟");

        assertTrue(Server.stockIn("ZT5000001", "13900000062", "A-", 2).isSuccessfully());
        assertTrue(Server.stockIn("YT5000001", "13900000062", "A-", 3).isSuccessfully());
        Screens.tap(root(main), "首页");
        Screens.tap(main.fragments[0].getView(), "物流同步");
        LogisticsSyncActivity sync = Screens.next(LogisticsSyncActivity.class);
        Screens.tap(await(sync, "上传中"), "上传中");
        await(sync, "中通快递 ZT5000001");
        Screens.shot(sync, "logistics-sync");
        Screens.assertSeen(Screens.find(root(sync), "代收上传中..."));
        assertEquals(null, Screens.find(root(sync), "圆通速递 YT5000001"));

        // 完善服务点信息 (a shop photo is in): the photo taken for the 身份证头像面 slot is kept for that side.
        File shop = new File(main.getCacheDir(), "shop.jpg");
        try (OutputStream out = new FileOutputStream(shop)) {
            Screens.photo(out);
        }
        Server.await(MineApiRepository.uploadStationPhotos(0, shop.getPath(), null, null));
        Screens.tap(root(couriers), "完善服务点信息");
        StationImproveActivity improve = Screens.next(StationImproveActivity.class);
        Server.idleUntil(() -> improve.stationPicEntity != null);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA, "android.permission.READ_MEDIA_IMAGES");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Screens.tap(improve.binding.ivIdentityFront);
        Screens.tap(Notices.lastWindow(), "从相册选择");
        CapturePreviewActivity camera = Screens.next(CapturePreviewActivity.class);
        Screens.tap(root(camera), "拍照");
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Screens.photo(jpeg);
        CapturePreviewActivity.notifyPhotoTaken(camera, jpeg.toByteArray(), 320, 240, 0);
        Screens.idle();
        Screens.tap(root(camera), "确定");
        shadowOf(improve).receiveResult(camera.getIntent(), shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        Server.idleUntil(() -> improve.frontPicPath != null || improve.backPicPath != null);
        assertEquals(null, improve.backPicPath);
        // 重新提交 sends it as the ID card's front (头像面).
        Screens.tap(Screens.waitFor(improve, "重新提交"), "重新提交");
        Server.idleUntil(improve::isFinishing);
        StationIdCardPicEntity pics = Server.await(MineApiRepository.getStationIdCardPic()).getData();
        assertNotNull(pics.getFrontPicUrl());
        assertEquals(null, pics.getBackPicUrl());
    }
}
