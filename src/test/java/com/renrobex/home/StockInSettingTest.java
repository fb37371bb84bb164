package com.renrobex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renrobex.base.request.api.ApiRepository;
import com.renrobex.base.utils.ConfigUtils;
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.home.ui.setting.StockInSettingActivity;
import com.renrobex.home.ui.setting.VoiceSettingActivity;
import com.selroren.main.Server;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubs.server.StubServer;

/**
 * J26: a stock-in setting picked in the settings screen is kept on the server and locally, where stock-in
 * reads it; a voice setting switched on is kept under its own name.
 */
@RunWith(RobolectricTestRunner.class)
public class StockInSettingTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Server.start();
        Server.register(server, Server.newMobile(), "secret123");
    }

    /** Taps the row at position of a settings list (or the view viewId in it) once it is shown. */
    private static void tapRow(RecyclerView list, int position, int viewId) throws InterruptedException {
        Server.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (viewId == 0 ? row : row.findViewById(viewId)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pickedSettingIsKeptAndReadByStockIn() throws Exception {
        assertFalse(ConfigUtils.isMulPackageEnabled());
        StockInSettingActivity setting = Robolectric.buildActivity(StockInSettingActivity.class).setup().get();
        Server.idleUntil(() -> setting.adapter.getItemCount() > 0);
        int row = 0;
        while (!"mulPackage".equals(setting.adapter.getItem(row).getCode())) row++;
        tapRow(setting.binding.recyclerView, row, 0);

        // The picker lists "提示让我选择是否合并", "仅提醒我有多件包裹", "不需要提醒我".
        RecyclerView options = ShadowDialog.getLatestDialog().findViewById(R.id.rv_list);
        tapRow(options, 1, R.id.ll_item);
        Server.idleUntil(() -> StorageUtils.getConfig().getMulPackage() == 2);

        assertTrue(ConfigUtils.isMulPackageEnabled());
        assertEquals(2, Server.await(ApiRepository.getConfig()).getData().getMulPackage());
        assertEquals("仅提醒我有多件包裹", setting.adapter.getItem(row).getContent());
        assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());
    }

    @Test
    public void spokenMobileSwitchIsKept() throws Exception {
        StorageUtils.saveConfig(Server.await(ApiRepository.getConfig()).getData());
        VoiceSettingActivity voice = Robolectric.buildActivity(VoiceSettingActivity.class).setup().get();
        assertEquals("tipMobile", voice.adapter.getItem(3).getCode());
        tapRow(voice.binding.recyclerView, 3, 0);
        Server.idleUntil(() -> StorageUtils.getConfig().getTipMobile() == 1);

        assertEquals(0, StorageUtils.getConfig().getAutoPhotoGraph());
        assertEquals(1, Server.await(ApiRepository.getConfig()).getData().getTipMobile());
        assertTrue(voice.binding.recyclerView.findViewHolderForAdapterPosition(3).itemView
                .findViewById(R.id.switch_setting).isSelected());
    }
}
