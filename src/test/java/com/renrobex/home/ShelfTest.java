package com.renrobex.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.renrobex.home.ui.printer.PrintSettingActivity;
import com.renrobex.home.ui.sendno.ShelfCreateEditActivity;
import com.renrobex.home.ui.sendno.ShelfManagerActivity;
import com.selroren.main.Screens;
import com.selroren.main.Server;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Shelves, from the Home grid's 打印机 (批量打印's 货架号): a layered shelf added with 添加货架
 * on 新增货架 is listed in the shelf picker and on 管理货架号, and deleted there.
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
        Screens.tap(Screens.main().fragments[0].getView(), "打印机");
        PrintSettingActivity print = Screens.next(PrintSettingActivity.class);
        View screen = print.getWindow().getDecorView();
        Screens.tap(screen, "打印机功能");
        Screens.tap(screen, "打印方式");
        Screens.tap(shadowOf(print.getApplication()).getLatestPopupWindow().getContentView(), "批量打印");
        Screens.tap(screen, "货架号");
        View picker = print.shelfNoDialog.getWindow().getDecorView();
        Screens.tap(picker, "添加货架");

        ShelfCreateEditActivity add = Screens.next(ShelfCreateEditActivity.class);
        View root = add.getWindow().getDecorView();
        Screens.find(root, "请输入货架信息").setText("b");
        Screens.find(root, "请输入层数").setText("2");
        Screens.shot(add, "shelf-add");
        Screens.tap(add.binding.submitButton);
        Server.idleUntil(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        shadowOf(print).receiveResult(add.getIntent(), Activity.RESULT_OK, null);
        Server.idleUntil(() -> Screens.find(picker, "B-2-") != null);
        Screens.idle();
        Screens.shot(picker, "shelf-picker");

        Screens.tap(picker, "管理货架");
        ShelfManagerActivity manager = Screens.next(ShelfManagerActivity.class);
        View list = manager.getWindow().getDecorView();
        Server.idleUntil(() -> Screens.find(list, "B-2-") != null);
        Screens.idle();
        Screens.shot(manager, "shelf-manager");
        Screens.tap(list, "删除");
        Screens.tap(list, "B-2-");
        Screens.tap(list, "确认删除");
        Server.idleUntil(() -> Screens.find(list, "共 0 条记录") != null);
    }
}
