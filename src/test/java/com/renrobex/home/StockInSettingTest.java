package com.renrobex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.renrobex.base.request.api.ApiRepository;
import com.renrobex.base.utils.ConfigUtils;
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.home.ui.setting.StockInSettingActivity;
import com.renrobex.home.ui.setting.VoiceSettingActivity;
import com.selroren.main.Screens;
import com.selroren.main.Server;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * On 设置 as 系统设置's 入库设置 opens it: a stock-in setting picked from its list is kept on the
 * server and locally, where stock-in reads it; a voice item switched on in 语音设置 is kept under
 * its own name and shows on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StockInSettingTest {
    private StockInSettingActivity setting;
    private View root;

    @Before
    public void setUp() throws Exception {
        Server.register(Server.start(), Server.newMobile(), "secret123");
        StorageUtils.saveConfig(Server.await(ApiRepository.getConfig()).getData()); // as the Home tab keeps it on start
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StockInSettingActivity.class).putExtra("INTENT_KEY_ID_VALUE", 0);
        setting = Robolectric.buildActivity(StockInSettingActivity.class, intent).setup().get();
        root = setting.getWindow().getDecorView();
        Server.idleUntil(() -> Screens.find(root, "语音设置") != null);
        Screens.idle();
    }

    @Test
    public void pickedSettingIsKeptAndReadByStockIn() throws Exception {
        assertFalse(ConfigUtils.isMulPackageEnabled());
        Screens.tap(root, "同一客户多个包裹入库时");
        View options = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Screens.idle();
        Screens.shot(options, "stockin-setting-options");
        Screens.tap(options, "仅提醒我有多件包裹");
        Server.idleUntil(() -> Screens.find(root, "仅提醒我有多件包裹") != null);
        Screens.shot(setting, "stockin-setting");

        assertTrue(ConfigUtils.isMulPackageEnabled());
        assertEquals(2, StorageUtils.getConfig().getMulPackage());
        assertEquals(2, Server.await(ApiRepository.getConfig()).getData().getMulPackage());
        assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());
    }

    @Test
    public void spokenMobileSwitchIsKept() throws Exception {
        Screens.tap(root, "语音设置");
        VoiceSettingActivity voice = Screens.next(VoiceSettingActivity.class);
        View items = voice.getWindow().getDecorView();
        Screens.tap(items, "播报手机号");
        Server.idleUntil(() -> StorageUtils.getConfig().getTipMobile() == 1);
        Screens.idle();
        Screens.shot(voice, "voice-setting");

        assertEquals(0, StorageUtils.getConfig().getAutoPhotoGraph());
        assertEquals(1, Server.await(ApiRepository.getConfig()).getData().getTipMobile());
        View row = (View) Screens.find(items, "播报手机号").getParent();
        assertTrue(row.findViewById(R.id.switch_setting).isSelected());
    }
}
