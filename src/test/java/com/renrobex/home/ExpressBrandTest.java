package com.renrobex.home;

import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.renrobex.home.ui.express.ExpressBrandActivity;
import com.renrobex.home.ui.express.ExpressBrandManagerActivity;
import com.selroren.main.Screens;
import com.selroren.main.Server;
import com.selroren.main.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** 我的 › 快递品牌: a brand unchecked on the brand manager grid is no longer among the station's handled brands. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExpressBrandTest {

    @Test
    public void uncheckedBrandIsNoLongerHandled() throws Exception {
        Server.register(Server.start(), Server.newMobile(), "secret123");
        MainActivity main = Screens.main();
        Screens.tap(main.tabs[3]);
        ExpressBrandActivity brands = Station.open(main, "快递品牌", ExpressBrandActivity.class);
        View list = brands.getWindow().getDecorView();
        Server.idleUntil(() -> Screens.find(list, "顺丰速运") != null);

        ExpressBrandManagerActivity manager = Station.open(brands, "管理品牌", ExpressBrandManagerActivity.class);
        View grid = manager.getWindow().getDecorView();
        Server.idleUntil(() -> Screens.find(grid, "确定（9）") != null);
        Screens.tap(grid, "顺丰速运");
        Screens.shot(manager, "brand-manager");
        Screens.tap(grid, "确定（8）");
        Server.idleUntil(manager::isFinishing);
        Station.returnTo(brands, manager);
        Server.idleUntil(() -> Screens.find(list, "顺丰速运") == null);
        assertNotNull(Screens.find(list, "中通快递"));
    }
}
