package com.renrobex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.home.ui.sendno.NumberRuleCreateActivity;
import com.renrobex.home.ui.sendno.SendNoSettingActivity;
import com.selroren.main.Screens;
import com.selroren.main.Server;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * J20 pick-up code numbering: a rule made on 编号规则管理 is picked on 设置取件码 (opened as the
 * stock-in screen opens it) and saved as the number config stock-in reads; a rule needs a type.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NumberRuleTest {

    @Before
    public void setUp() throws Exception {
        Server.register(Server.start(), Server.newMobile(), "secret123");
    }

    private static NumberRuleCreateActivity openCreate() {
        NumberRuleCreateActivity create = Robolectric.buildActivity(NumberRuleCreateActivity.class).setup().get();
        Screens.idle();
        return create;
    }

    @Test
    public void ruleMadeIsPickedAndSaved() throws Exception {
        NumberRuleCreateActivity create = openCreate();
        View form = create.getWindow().getDecorView();
        Screens.tap(form, "手机后四位");
        Screens.shot(create, "number-rule-create");
        Screens.tap(form, "保存");
        Server.idleUntil(create::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());

        SendNoSettingActivity setting = Robolectric.buildActivity(SendNoSettingActivity.class).setup().get();
        Screens.idle();
        View root = setting.getWindow().getDecorView();
        Screens.tap(root, "编号规则");
        View rules = setting.numberRuleDialog.getWindow().getDecorView();
        Server.idleUntil(() -> Screens.find(rules, "手机后四位") != null);
        Screens.idle();
        Screens.shot(rules, "number-rule-pick");
        Screens.tap(rules, "手机后四位");
        Server.idleUntil(() -> "手机后四位".contentEquals(setting.binding.tvNumberType.getText()));
        Screens.shot(setting, "sendno-setting");
        Screens.tap(root, "保存");
        assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());
        assertEquals(Enums.NumberType.LAST_FOUR_MOBILE, StorageUtils.getNumberConfig().getNumberType());
    }

    @Test
    public void ruleWithoutTypeIsRefused() throws Exception {
        NumberRuleCreateActivity create = openCreate();
        Screens.tap(create.getWindow().getDecorView(), "保存");
        Server.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("请在编号设置中选择编号规则", Server.text(ShadowToast.getLatestToast().getView()));
        assertFalse(create.isFinishing());
    }
}
