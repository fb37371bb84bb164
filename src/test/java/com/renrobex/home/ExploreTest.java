package com.renrobex.home;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.renrobex.home.ui.other.FunctionManagerActivity;
import com.selroren.main.Screens;
import com.selroren.main.Server;
import com.selroren.main.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExploreTest {
    @Test
    public void explore() throws Exception {
        org.robolectric.shadows.ShadowBuild.setManufacturer("UROVO");
        Server.register(Server.start(), Server.newMobile(), "secret123");
        Server.await(com.renrobex.base.request.api.LoginRegApiRepository.completeStationInfo(java.util.Map.of("stationName", "幸福驿站"), com.renrobex.base.utils.StorageUtils.getUserTokenApi()));
        com.renrobex.base.request.entity.sendno.NumberConfigEntity config = com.renrobex.base.request.entity.sendno.NumberConfigEntity.getDefault();
        config.setShelfNo("A");
        MainActivity main = Screens.main();
        Server.idleUntil(() -> !android.text.TextUtils.isEmpty(com.renrobex.base.utils.StorageUtils.getUid()));
        com.renrobex.base.utils.StorageUtils.saveNumberConfig(config);
        Screens.tap(main.getWindow().getDecorView(), "扫码入库");
        Server.idleUntil(() -> shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        com.renrobex.home.ui.stockin.StockInBaScanActivity in = Screens.next(com.renrobex.home.ui.stockin.StockInBaScanActivity.class);
        Thread.sleep(500);
        Screens.idle();
        Screens.shot(in, "bastockin");
        in.sendBroadcast(new android.content.Intent("android.intent.ACTION_DECODE_DATA").putExtra("barcode_string", "YT6000002"));
        Server.idleUntil(() -> in.binding.expressNoInput.getText().length() > 0 || in.binding.lastLayout.getVisibility() == View.VISIBLE);
        Screens.shot(in, "bastockin-scanned");
        in.binding.mobileInput.requestFocus();
        in.binding.mobileInput.setText("13900000062");
        in.binding.mobileInput.clearFocus();
        try { Server.idleUntil(() -> in.binding.lastLayout.getVisibility() == View.VISIBLE); } catch (AssertionError e) {
            System.out.println("toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            System.out.println("dialog " + d + (d != null ? Server.text(d.getWindow().getDecorView()) + " showing " + d.isShowing() : ""));
        }
        Screens.shot(in, "bastockin-done");
    }
}
