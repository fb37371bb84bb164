package com.renrobex.home;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.renrobex.base.utils.StorageUtils;
import com.renrobex.home.ui.photo.PhotoDetailActivity;
import com.renrobex.home.ui.photo.PhotoStorageActivity;
import com.renrobex.mine.ui.recharge.RechargeRecordActivity;
import com.selroren.main.Screens;
import com.selroren.main.Server;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * From the Mine tab's 云存储: buying needs the agreement and a package; a package bought with either
 * payment stays unpaid (payments answer unpaid) and the record list shows it; the photo detail opens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp")
public class PhotoStorageTest {

    @Before
    public void setUp() throws Exception {
        Server.register(Server.start(), Server.newMobile(), "secret123");
        StorageUtils.saveUserAcceptProtocol(true);
    }

    @Test
    public void packageBoughtStaysUnpaid() throws Exception {
        View mine = Screens.main().getWindow().getDecorView();
        Screens.tap(mine, "我的");
        Screens.tap(mine, "云存储");
        PhotoStorageActivity storage = Screens.next(PhotoStorageActivity.class);
        View root = Screens.waitFor(storage, "1000次");
        Screens.tap(root, "立即购买");
        assertEquals("请选择套餐", Screens.toast());
        Screens.tap(root, "我已阅读并同意");
        Screens.tap(root, "1000次");
        Thread.sleep(800); // the button takes one tap in 800 ms
        Screens.tap(root, "立即购买");
        assertEquals("请先阅读并接受使用协议", Screens.toast());
        Screens.tap(root, "我已阅读并同意");
        Screens.tap(root, "支付宝支付");
        Screens.shot(storage, "photo-storage");
        Thread.sleep(800);
        Screens.tap(root, "立即购买");

        Screens.tap(root, "充值记录");
        RechargeRecordActivity records = Screens.next(RechargeRecordActivity.class);
        Screens.waitFor(records, "未支付");
        Screens.shot(records, "photo-records");
        assertEquals("0", storage.binding.firstTextView.getText().toString());

        Screens.tap(root, "拍照明细");
        Screens.shot(Screens.next(PhotoDetailActivity.class), "photo-detail");
    }
}
