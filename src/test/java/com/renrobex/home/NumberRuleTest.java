package com.renrobex.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.api.LoginRegApiRepository;
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.home.ui.sendno.SendNoSettingActivity;
import com.renrobex.home.ui.stockin.StockInScanActivity;
import com.selroren.main.Screens;
import com.selroren.main.Server;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.Map;

/**
 * Pick-up code numbering: a new station's first 扫码入库 asks for a pick-up code (去设置); on
 * 设置取件码 a system rule picked under 编号规则 is saved as the number config stock-in reads.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NumberRuleTest {

    @Test
    public void ruleIsPickedAndSaved() throws Exception {
        Server.register(Server.start(), Server.newMobile(), "secret123");
        Server.await(LoginRegApiRepository.completeStationInfo(Map.of("stationName", "幸福驿站"), StorageUtils.getUserTokenApi()));
        Activity main = Screens.main();
        Screens.tap(main.getWindow().getDecorView(), "扫码入库");
        Screens.next(StockInScanActivity.class);
        // The screen asks 200 ms after it opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Server.idleUntil(() -> StockTest.dialog("您还未设置取件码，请先设置取件码") != null);
        Screens.tap(StockTest.dialog("去设置"), "去设置");
        SendNoSettingActivity setting = Screens.next(SendNoSettingActivity.class);
        View root = setting.getWindow().getDecorView();
        Screens.tap(root, "编号规则");
        View rules = setting.numberRuleDialog.getWindow().getDecorView();
        Server.idleUntil(() -> Screens.find(rules, "手机后四位") != null);
        Screens.shot(rules, "number-rule-pick");
        Screens.tap(rules, "手机后四位");
        Server.idleUntil(() -> "手机后四位".contentEquals(setting.binding.tvNumberType.getText()));
        Screens.shot(setting, "sendno-setting");
        Screens.tap(root, "保存");
        assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());
        assertEquals(Enums.NumberType.LAST_FOUR_MOBILE, StorageUtils.getNumberConfig().getNumberType());
    }
}
