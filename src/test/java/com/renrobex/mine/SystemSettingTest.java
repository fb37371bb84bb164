package com.renrobex.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.renrobex.base.request.api.ApiRepository;
import com.renrobex.base.bean.WaterMarkSettingBean;
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.mine.ui.setting.SystemSettingActivity;
import com.renrobex.mine.ui.setting.WaterMarkSettingActivity;
import com.selroren.main.Screens;
import com.selroren.main.Server;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Mine › 系统设置: a switch turned on (合并出库) is kept in the station's configuration, and
 * in 水印设置 the 驿站名称 switch turns on the station name, not another item.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class SystemSettingTest {

    @Before
    public void setUp() throws Exception {
        Server.register(Server.start(), Server.newMobile(), "secret123");
        StorageUtils.saveUserAcceptProtocol(true);
    }

    /** A finger put on the switch that shows this word (the settings switches act on the touch). */
    private static void touch(View root, String word) {
        View view = Screens.find(root, word);
        Screens.assertSeen(view);
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        Screens.idle();
    }

    @Test
    public void switchesKeepWhatTheySay() throws Exception {
        MineFragment mine = MineTest.openMine();
        Screens.tap(mine.requireView(), "系统设置");
        SystemSettingActivity settings = Screens.next(SystemSettingActivity.class);
        View root = settings.getWindow().getDecorView();
        Screens.shot(settings, "system-settings");
        touch(root, "合并出库");
        Server.idleUntil(() -> settings.binding.switchThree.isChecked());
        assertEquals(1, Server.await(ApiRepository.getConfig()).getData().getMergeOut());

        Screens.tap(root, "水印设置");
        WaterMarkSettingActivity waterMark = Screens.next(WaterMarkSettingActivity.class);
        touch(waterMark.getWindow().getDecorView(), "驿站名称");
        Screens.shot(waterMark, "system-watermark");
        WaterMarkSettingBean kept = StorageUtils.getWaterMarkSetting();
        assertTrue(kept.isStationName());
        assertFalse(kept.isSendNo() || kept.isOpName() || kept.isPosition());
    }
}
