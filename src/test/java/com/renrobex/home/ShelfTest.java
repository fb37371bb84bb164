package com.renrobex.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.renrobex.base.constant.Enums;
import com.renrobex.home.ui.sendno.ShelfCreateEditActivity;
import com.renrobex.home.ui.sendno.ShelfManagerActivity;
import com.selroren.main.Screens;
import com.selroren.main.Server;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * J20 shelves: a layered shelf added on the 新增货架 screen is listed on 管理货架号 and deleted there.
 * Both screens are opened with the intents the shelf picker's 新增 and 管理 entries start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShelfTest {

    @Before
    public void setUp() throws Exception {
        Server.register(Server.start(), Server.newMobile(), "secret123");
    }

    @Test
    public void addedShelfIsListedAndDeleted() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShelfCreateEditActivity.class)
                .putExtra("INTENT_KEY_OP_TYPE", Enums.OpType.ADD);
        ShelfCreateEditActivity add = Robolectric.buildActivity(ShelfCreateEditActivity.class, intent).setup().get();
        Screens.idle();
        View root = add.getWindow().getDecorView();
        Screens.find(root, "请输入货架信息").setText("b");
        Screens.find(root, "请输入层数").setText("2");
        Screens.shot(add, "shelf-add");
        Screens.tap(add.binding.submitButton);
        Server.idleUntil(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        ShelfManagerActivity manager = Robolectric.buildActivity(ShelfManagerActivity.class).setup().get();
        View list = manager.getWindow().getDecorView();
        Server.idleUntil(() -> Screens.find(list, "B-2") != null);
        Screens.idle();
        Screens.shot(manager, "shelf-manager");
        Screens.tap(list, "删除");
        Screens.tap(list, "B-2");
        Screens.tap(list, "确认删除");
        Server.idleUntil(() -> Screens.find(list, "共 0 条记录") != null);
    }
}
